/*
 * Tests the launch screen. The first test creates fixture videos out of date order and checks that
 * listAllVideo is sorted newest first with formatted fields, and that folders group by parent. The
 * second test starts with no permission and checks the request, the grant path that opens the
 * dashboard, and the refusal path that finishes.
 */
package com.velletec.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.SplashActivity;
import com.velletec.videoplayer.Model.FolderDetails;
import com.velletec.videoplayer.Model.VideoDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** JOBS.md 1: the launch reads the videos newest first, one folder a parent, and opens the dashboard. */
    @Test
    public void launchListsVideosAndFoldersThenOpensDashboard() throws Exception {
        // Created out of order, so the expected order must come from the stored time and not from
        // creation.
        File older = TestApp.video("DCIM/Camera/older.mp4", TestApp.DEC_10, 5000, 640, 360);
        File newest = TestApp.video("DCIM/Camera/newest.mp4", TestApp.DEC_10 + TestApp.DAY + 60000, 3725000, 640, 360);
        File movie = TestApp.video("Movies/movie.mp4", TestApp.DEC_10 + TestApp.DAY, 65000, 640, 360);

        DashboardActivity dashboard = TestApp.launch();

        assertEquals(DashboardActivity.class, dashboard.getClass());
        List<String> paths = new ArrayList<>();
        for (VideoDetails video : SplashActivity.listAllVideo) {
            paths.add(video.getVideoPath());
        }
        assertEquals(Arrays.asList(newest.getPath(), movie.getPath(), older.getPath()), paths);
        VideoDetails first = SplashActivity.listAllVideo.get(0);
        assertEquals("newest.mp4", first.getVideoName());
        assertEquals("11 Dec 2026", first.getDateTaken());
        assertEquals("10 Dec 2026", SplashActivity.listAllVideo.get(2).getDateTaken());
        assertEquals("2 KB", first.getSize());
        // 3725000 ms is 3725 seconds, which is 1 h 2 min 5 s, shown as "01:02:05".
        assertEquals("01:02:05", first.getDuration());

        // Camera comes first because it holds the newest video.
        assertEquals(2, SplashActivity.listFolder.size());
        FolderDetails camera = SplashActivity.listFolder.get(0);
        assertEquals("Camera", camera.getFolderName());
        assertEquals(newest.getParent() + "/", camera.getFolderPath());
        // VideoDetails keeps Object's equals, so this passes only if the folder holds the very
        // same objects as listAllVideo at 0 and 2.
        assertEquals(Arrays.asList(SplashActivity.listAllVideo.get(0), SplashActivity.listAllVideo.get(2)), camera.getListVideo());
        assertEquals("Movies", SplashActivity.listFolder.get(1).getFolderName());
    }

    /** Without the storage permission the launch asks for it, goes on once it is granted, and ends if refused. */
    @Test
    public void launchWaitsForTheStoragePermission() throws Exception {
        TestApp.video("Movies/movie.mp4", TestApp.DEC_10, 1000, 640, 360);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the permission missing, the request shows up as a started activity with the
        // permission-request action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Expects the media pair, so this runs at SDK 33 or later.
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES), Arrays.asList(asked));
        // Granted before the callback, because the activity checks the real grant state and not
        // grantResults.
        TestApp.allowStorage();
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SplashActivity.listAllVideo.size());

        // A fresh splash after denial asks again; the refused callback must finish it.
        shadowOf(splash.getApplication()).denyPermissions(asked);
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        refused.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
    }
}
