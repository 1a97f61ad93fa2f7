/*
 * Tests the dashboard against three fixture videos: two in DCIM/Camera on different days and one
 * in Movies. The helpers wait for idle before finding list rows, read text views, and press the
 * positive button of the latest dialog. The tests cover date headers and playback, multi-select
 * delete on both screens, folder browsing, and the history strip. After a delete they check the
 * static lists in SplashActivity and the files on disk.
 */
package com.velletec.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.SplashActivity;
import com.velletec.videoplayer.Activity.VideoListActivity;
import com.velletec.videoplayer.Activity.VideoPlayerActivity;
import com.velletec.videoplayer.Model.VideoDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private File newest, older, movie;

    @Before
    public void setUp() throws Exception {
        // The arguments appear to be path, time in ms, duration in ms, width and height. newest is
        // one minute after movie, on the later day; older is one day earlier. Durations of 3000,
        // 4000 and 5000 display as "00:03", "00:04" and "00:05".
        newest = TestApp.video("DCIM/Camera/newest.mp4", TestApp.DEC_10 + TestApp.DAY + 60000, 3000, 640, 360);
        movie = TestApp.video("Movies/movie.mp4", TestApp.DEC_10 + TestApp.DAY, 4000, 640, 360);
        older = TestApp.video("DCIM/Camera/older.mp4", TestApp.DEC_10, 5000, 640, 360);
    }

    /**
     * Idles first so layout has run; otherwise the view holder may not exist yet.
     */
    static View item(Activity activity, int recyclerView, int position) {
        TestApp.idle();
        RecyclerView list = activity.findViewById(recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Presses OK on the most recent dialog, then lets posted work finish.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    /** JOBS.md 2 and 3: the tabs, the videos under date headers, and a tap plays with the whole list. */
    @Test
    public void videosTabShowsDateHeadersAndTapPlaysWithWholeList() {
        DashboardActivity dashboard = TestApp.launch();
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout);
        assertEquals("Videos", tabs.getTabAt(0).getText());
        assertEquals("Folders", tabs.getTabAt(1).getText());

        // Rows are: 0 later-day header, 1 newest, 2 movie, 3 earlier-day header, 4 older, for 5
        // items in all.
        assertEquals("11 Dec 2026", ((TextView) item(dashboard, R.id.rvVideo, 0)).getText().toString());
        assertEquals("newest.mp4", text(item(dashboard, R.id.rvVideo, 1), R.id.tvVideoName));
        assertEquals("00:04", text(item(dashboard, R.id.rvVideo, 2), R.id.tvDuration));
        assertEquals("10 Dec 2026", ((TextView) item(dashboard, R.id.rvVideo, 3)).getText().toString());
        assertEquals(5, ((RecyclerView) dashboard.findViewById(R.id.rvVideo)).getAdapter().getItemCount());

        item(dashboard, R.id.rvVideo, 2).performClick();
        // The tapped video and the full playlist travel as the "videoDetails" and "listVideo"
        // extras; the playlist holds only the 3 real videos, without headers, newest first.
        VideoPlayerActivity player = (VideoPlayerActivity) TestApp.next(dashboard);
        assertEquals(movie.getPath(), ((VideoDetails) player.getIntent().getSerializableExtra("videoDetails")).getVideoPath());
        ArrayList<VideoDetails> playlist = (ArrayList<VideoDetails>) player.getIntent().getSerializableExtra("listVideo");
        assertEquals(3, playlist.size());
        assertEquals(older.getPath(), playlist.get(2).getVideoPath());
    }

    /** JOBS.md 4 on the Videos tab: long press, select all, and a confirmed delete. */
    @Test
    public void multiSelectDeletesTheSelectedVideos() {
        DashboardActivity dashboard = TestApp.launch();
        View selectBar = dashboard.findViewById(R.id.llSelect);
        // A long press starts selection mode and shows both the bar and the row's own mark.
        item(dashboard, R.id.rvVideo, 1).performLongClick();
        assertEquals(View.VISIBLE, selectBar.getVisibility());
        assertEquals(View.VISIBLE, item(dashboard, R.id.rvVideo, 1).findViewById(R.id.llSelect).getVisibility());

        dashboard.findViewById(R.id.imgSelectAll).performClick();
        dashboard.findViewById(R.id.imgDeleteSelection).performClick();
        confirm();

        // The folders stay in listFolder but are left empty, while listAllVideo empties and the
        // list loses its headers too.
        assertFalse(newest.exists() || movie.exists() || older.exists());
        assertTrue(SplashActivity.listAllVideo.isEmpty());
        assertTrue(SplashActivity.listFolder.get(0).getListVideo().isEmpty());
        assertTrue(SplashActivity.listFolder.get(1).getListVideo().isEmpty());
        assertEquals(View.GONE, selectBar.getVisibility());
        assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.rvVideo)).getAdapter().getItemCount());
    }

    /** JOBS.md 6, and 4 in VideoListActivity: a folder opens its videos; back cancels a selection; delete shows on return. */
    @Test
    public void folderOpensItsVideosWhereSelectionCancelsAndDeletes() {
        ActivityController<DashboardActivity> dashboardController = TestApp.start();
        DashboardActivity dashboard = dashboardController.get();
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        TestApp.idle();
        View camera = item(dashboard, R.id.rvFolder, 0);
        assertEquals("Camera", text(camera, R.id.tvFolderName));
        // Camera holds newest and older; only the Camera row shows imgIcon in this fixture.
        assertEquals("2 videos", text(camera, R.id.tvVideoCount));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.imgIcon).getVisibility());
        assertEquals(View.GONE, item(dashboard, R.id.rvFolder, 1).findViewById(R.id.imgIcon).getVisibility());

        camera.performClick();
        VideoListActivity folder = (VideoListActivity) TestApp.next(dashboard);
        assertEquals("Camera", folder.getSupportActionBar().getTitle());
        // The folder screen adds its own headers: 0 header, 1 newest, 2 header, 3 older.
        assertEquals("11 Dec 2026", ((TextView) item(folder, R.id.rvVideo, 0)).getText().toString());
        assertEquals("10 Dec 2026", ((TextView) item(folder, R.id.rvVideo, 2)).getText().toString());
        assertEquals("older.mp4", text(item(folder, R.id.rvVideo, 3), R.id.tvVideoName));

        View selectBar = folder.findViewById(R.id.llSelect);
        item(folder, R.id.rvVideo, 1).performLongClick();
        assertEquals(View.VISIBLE, selectBar.getVisibility());
        // Back with a selection open only cancels the selection; the activity stays.
        folder.onBackPressed();
        assertEquals(View.GONE, selectBar.getVisibility());
        assertFalse(folder.isFinishing());

        item(folder, R.id.rvVideo, 3).performLongClick();
        folder.findViewById(R.id.imgDeleteSelection).performClick();
        confirm();
        assertFalse(older.exists());
        assertTrue(newest.exists());
        assertEquals(2, SplashActivity.listAllVideo.size());
        assertEquals(1, SplashActivity.listFolder.get(0).getListVideo().size());
        // Deleting older also drops its day header, leaving one header and newest.
        assertEquals(2, ((RecyclerView) folder.findViewById(R.id.rvVideo)).getAdapter().getItemCount());

        folder.finish();
        // Pausing and resuming runs onResume, which tells the Folders tab to reload, so the count
        // falls from 2 to 1.
        dashboardController.pause().resume();
        assertEquals("1 videos", text(item(dashboard, R.id.rvFolder, 0), R.id.tvVideoCount));
    }

    /** JOBS.md 10 on the dashboard: the strip lists played videos newest first, drops a gone file, and plays on a tap. */
    @Test
    public void historyStripListsPlayedVideosNewestFirst() {
        ActivityController<DashboardActivity> controller = TestApp.start();
        DashboardActivity dashboard = controller.get();
        RecyclerView strip = dashboard.findViewById(R.id.rvHistory);
        // Nothing has been played yet.
        assertEquals(0, strip.getAdapter().getItemCount());

        // Plays older, then newest; next takes each started player so the following click is seen
        // on its own.
        item(dashboard, R.id.rvVideo, 4).performClick();
        TestApp.next(dashboard);
        item(dashboard, R.id.rvVideo, 1).performClick();
        TestApp.next(dashboard);
        controller.pause().resume();
        TestApp.idle();
        assertEquals(2, strip.getAdapter().getItemCount());
        // The last video played comes first: newest ("00:03"), then older ("00:05").
        assertEquals("00:03", text(item(dashboard, R.id.rvHistory, 0), R.id.tvDuration));
        assertEquals("00:05", text(item(dashboard, R.id.rvHistory, 1), R.id.tvDuration));

        newest.delete();
        // Fires the shared listener as a delete would; the test expects the strip to skip the
        // missing file.
        DashboardActivity.dataChangeListener.onDataSetChanged();
        TestApp.idle();
        assertEquals(1, strip.getAdapter().getItemCount());
        item(dashboard, R.id.rvHistory, 0).performClick();
        VideoPlayerActivity player = (VideoPlayerActivity) TestApp.next(dashboard);
        assertEquals(older.getPath(), ((VideoDetails) player.getIntent().getSerializableExtra("videoDetails")).getVideoPath());
    }
}
