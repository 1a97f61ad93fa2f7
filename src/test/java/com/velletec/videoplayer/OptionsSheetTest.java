/*
 * Tests the per-video options sheet on the dashboard. choose opens a row's sheet, taps the entry
 * with the given title, and returns whatever dialog is then on top. The test then checks
 * Properties, a rename refused because of a name clash, a rename that works, a delete, and a share
 * chooser. Renames and deletes are checked on disk, in the static lists, and in the visible list.
 */
package com.velletec.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OptionsSheetTest {

    /** Opens the options sheet of the video at position and taps the row of the given title. */
    private static Dialog choose(DashboardActivity dashboard, int position, String title) {
        DashboardTest.item(dashboard, R.id.rvVideo, position).findViewById(R.id.imgOption).performClick();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < rows.getCount(); i++) {
            // If no title matches, nothing is tapped and the sheet itself is returned.
            if (rows.getItemAtPosition(i).toString().equals(title)) {
                rows.performItemClick(null, i, i);
            }
        }
        TestApp.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** JOBS.md 5: Properties, Rename, Delete and Share through the sheet. */
    @Test
    public void sheetShowsPropertiesRenamesDeletesAndShares() throws Exception {
        // first is 1000 ms newer than second, so rows are 0 header, 1 first, 2 second.
        File first = TestApp.video("Movies/first.mp4", TestApp.DEC_10 + 2000, 65000, 640, 360);
        File second = TestApp.video("Movies/second.mp4", TestApp.DEC_10 + 1000, 1000, 640, 360);
        DashboardActivity dashboard = TestApp.launch();

        Dialog properties = choose(dashboard, 1, "Properties");
        assertEquals("first.mp4", DashboardTest.text(properties.getWindow().getDecorView(), R.id.tvFile));
        assertEquals(first.getPath(), DashboardTest.text(properties.getWindow().getDecorView(), R.id.tvLocation));
        assertEquals("2 KB", DashboardTest.text(properties.getWindow().getDecorView(), R.id.tvSize));
        // 65000 ms is 65 seconds, shown as "01:05".
        assertEquals("01:05", DashboardTest.text(properties.getWindow().getDecorView(), R.id.tvDuration));
        properties.dismiss();

        // A name that another video has already is refused, and both files stay.
        EditText name = choose(dashboard, 1, "Rename").findViewById(R.id.etName);
        // The edit box holds the name without its extension.
        assertEquals("first", name.getText().toString());
        // second.mp4 already exists, so this rename must fail, leaving both files and showing the
        // toast.
        name.setText("second");
        DashboardTest.confirm();
        assertTrue(first.exists() && second.exists());
        assertEquals(first.getPath(), SplashActivity.listAllVideo.get(0).getVideoPath());
        assertEquals("Could not rename", ShadowToast.getTextOfLatestToast());

        name = choose(dashboard, 1, "Rename").findViewById(R.id.etName);
        name.setText("renamed");
        DashboardTest.confirm();
        // The extension is kept, so "renamed" becomes renamed.mp4 in the same folder.
        File renamed = new File(first.getParent(), "renamed.mp4");
        assertTrue(renamed.exists());
        assertFalse(first.exists());
        assertEquals(renamed.getPath(), SplashActivity.listAllVideo.get(0).getVideoPath());
        // The folder list sees the new name because it holds the same object as listAllVideo.
        assertEquals("renamed.mp4", SplashActivity.listFolder.get(0).getListVideo().get(0).getVideoName());
        assertEquals("renamed.mp4", DashboardTest.text(DashboardTest.item(dashboard, R.id.rvVideo, 1), R.id.tvVideoName));

        choose(dashboard, 2, "Delete");
        DashboardTest.confirm();
        assertFalse(second.exists());
        assertEquals(1, SplashActivity.listAllVideo.size());
        assertEquals(1, SplashActivity.listFolder.get(0).getListVideo().size());
        // What remains is one header and renamed.mp4.
        assertEquals(2, ((RecyclerView) dashboard.findViewById(R.id.rvVideo)).getAdapter().getItemCount());

        choose(dashboard, 1, "Share");
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(renamed), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
