package com.velletec.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import mediastore.MediaStoreProvider;

/** Sample files, and the app started the way the program joins its screens. */
public final class TestApp {
    /**
     * One day in milliseconds.
     */
    public static final long DAY = 24 * 60 * 60 * 1000L;
    // 10 Dec 2026, noon UTC
    public static final long DEC_10 = 1796904000000L;

    private TestApp() {
    }

    /** A file of the given bytes below external storage, last modified at time. */
    public static File file(String path, int bytes, long time) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The parent folders are made so nested paths work. The result is ignored, so a folder
        // that already exists is fine.
        file.getParentFile().mkdirs();
        // Writes zero bytes of the given length: only the size matters.
        Files.write(file.toPath(), new byte[bytes]);
        // Set after the write, since writing would change the modified time.
        file.setLastModified(time);
        return file;
    }

    /** A sample video: its duration, width and height are what MediaMetadataRetriever reads. */
    public static File video(String path, long time, int durationMillis, int width, int height) throws IOException {
        File file = file(path, 2048, time);
        String key = file.getAbsolutePath();
        // The metadata is keyed by the absolute path, so a lookup by another form of the path
        // finds none.
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMillis));
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        return file;
    }

    /** Registers the media store stand-in and lets the app read storage. */
    public static void allowStorage() {
        // Registered before launch so the app's first media query finds a provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Starts the launcher and follows it to the dashboard. */
    public static DashboardActivity launch() {
        allowStorage();
        // setup takes the splash screen through create, start and resume. next then builds the
        // dashboard from the intent it sent.
        return (DashboardActivity) next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Starts the launcher and opens the dashboard from the intent it sent, keeping its controller to pause and resume. */
    public static ActivityController<DashboardActivity> start() {
        allowStorage();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    /** Starts the activity that from asked for last, and lets its screen settle. */
    public static Activity next(Activity from) {
        return nextController(from).get();
    }

    /** As next, keeping the started activity's controller to take it through its lifecycle. */
    public static ActivityController<? extends Activity> nextController(Activity from) {
        // If from started nothing this is null, and the next line throws a NullPointerException.
        // Each call takes that intent, so a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // A started class that cannot be found fails the test.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs every task due now without moving the clock, unlike the timed wait in PlayerTest.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
