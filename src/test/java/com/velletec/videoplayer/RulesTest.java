/*
 * Calls the static helpers of Methods, PreferenceManager and the app's DatabaseHelper directly,
 * without opening any screen, and pins their outputs on edge values such as zero and negative
 * sizes, dotted names and repeated history entries. Robolectric gives each test a fresh
 * application with empty shared preferences, which the first-launch and name checks rely on.
 */
package com.velletec.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.velletec.videoplayer.Activity.AppController;
import com.velletec.videoplayer.Common.DatabaseHelper;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Common.PreferenceManager;
import com.velletec.videoplayer.Model.VideoDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JOBS.md 13 and 10: the rules of Methods, PreferenceManager and the play history. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void sizesAndDurationsAreFormatted() {
        assertEquals("0", Methods.getFileSizeInFormat(0));
        // Zero and negative sizes both give the bare string 0, with no unit.
        assertEquals("0", Methods.getFileSizeInFormat(-5));
        // Units step by 1024: 1023 stays in bytes with a grouping comma, 1024 is 1 KB, and 1572864
        // = 1.5 × 1024 × 1024 is 1.5 MB.
        assertEquals("1,023 B", Methods.getFileSizeInFormat(1023));
        assertEquals("1 KB", Methods.getFileSizeInFormat(1024));
        assertEquals("1.5 MB", Methods.getFileSizeInFormat(1572864));
        // 3725000 ms is 3725 s = 1 h 2 min 5 s; under an hour only minutes and seconds are shown,
        // and 999 ms truncates to 00:00.
        assertEquals("01:02:05", Methods.getFileDurationInFormat(3725000));
        assertEquals("01:05", Methods.getFileDurationInFormat(65000));
        assertEquals("00:00", Methods.getFileDurationInFormat(999));
    }

    @Test
    public void fileNamesAndExtensionsComeFromThePath() {
        assertEquals("clip.mp4", Methods.getFileNameFromPath("/sdcard/Movies/clip.mp4"));
        assertEquals("clip.mp4", Methods.getFileNameFromPath("clip.mp4"));
        // Only the last extension is cut, and a name whose only dot is its first character is kept
        // whole.
        assertEquals("clip.old", Methods.getFileNameFromPathNoExtension("/sdcard/Movies/clip.old.mp4"));
        assertEquals(".nomedia", Methods.getFileNameFromPathNoExtension("/sdcard/Movies/.nomedia"));
        // The extension keeps its dot and is taken from the last one.
        assertEquals(".mp4", Methods.getExtensionFromPath("/sdcard/Movies/clip.old.mp4"));
    }

    @Test
    public void firstLaunchIsTrueOnlyOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // The first call records the launch, so the second call in the same test sees it.
        assertTrue(Methods.isFirstLaunch(context));
        assertFalse(Methods.isFirstLaunch(context));
    }

    @Test
    public void networkCheckNeedsAConnectedNetwork() {
        // Robolectric starts with a connected active network; clearing it must make the check
        // false.
        assertTrue(Methods.isNetworkConnected());
        ConnectivityManager connectivity = AppController.getContext().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Methods.isNetworkConnected());
    }

    @Test
    public void preferencesKeepTheNameUntilCleared() {
        // An unset name reads as a single space, and clearing all preferences returns to it.
        assertEquals(" ", PreferenceManager.getName());
        PreferenceManager.editorString("name", "Asha");
        assertEquals("Asha", PreferenceManager.getName());
        PreferenceManager.clearSharedPreferences();
        assertEquals(" ", PreferenceManager.getName());
    }

    /**
     * Collects file names, not paths, in the order the history is returned.
     */
    private static List<String> history(DatabaseHelper database) {
        List<String> paths = new ArrayList<>();
        for (VideoDetails video : database.getVideoHistory()) {
            paths.add(video.getVideoName());
        }
        return paths;
    }

    private static VideoDetails played(String path) throws Exception {
        File file = TestApp.file(path, 10, TestApp.DEC_10);
        // The date, size and duration strings are fixed; only the path and name differ between
        // entries.
        return new VideoDetails(file.getPath(), file.getName(), "10 Dec 2026", "10 B", "00:01", false);
    }

    @Test
    public void historyIsNewestFirstOneRowAPathAndDropsGoneFiles() throws Exception {
        DatabaseHelper database = AppController.databaseHelper;
        VideoDetails first = played("Movies/first.mp4");
        VideoDetails second = played("Movies/second.mp4");
        VideoDetails third = played("Movies/third.mp4");
        database.addVideoHistory(first);
        database.addVideoHistory(second);
        database.addVideoHistory(third);
        // Adding first again keeps one row for it and moves it to the front, newest first.
        database.addVideoHistory(first);
        assertEquals(Arrays.asList("first.mp4", "third.mp4", "second.mp4"), history(database));

        // A deleted file drops out, and recreating it does not bring it back, so the read must
        // remove the row rather than just skip it.
        new File(third.getVideoPath()).delete();
        assertEquals(Arrays.asList("first.mp4", "second.mp4"), history(database));
        new File(third.getVideoPath()).createNewFile();
        assertEquals(Arrays.asList("first.mp4", "second.mp4"), history(database));

        database.deleteVideoHistory();
        assertTrue(database.getVideoHistory().isEmpty());
    }
}
