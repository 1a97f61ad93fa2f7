/*
 * Drives the video player screen under Robolectric. setUp writes three sample videos a second
 * apart on one day and opens the dashboard, and each test taps a row of the Videos tab to start
 * the player. play keeps the started activity's controller in a field so a test can later pause,
 * stop and destroy it. The helpers read the player's VideoView through its shadow, advance the
 * paused main looper's clock so posted UI updates run, and feed gesture sequences straight to the
 * activity's onTouchEvent.
 */
package com.velletec.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.velletec.videoplayer.Activity.AppController;
import com.velletec.videoplayer.Activity.DashboardActivity;
import com.velletec.videoplayer.Activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Modified times put wide newest and tall oldest; the tests rely on rows 1 to 3 being wide,
     * turned and tall, and the player stepping through them in that order.
     */
    private File wide, turned, tall;
    private DashboardActivity dashboard;
    /**
     * Controller of the last player started by play, kept so a test can run it through pause, stop
     * and destroy.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        // TestApp.video feeds duration, width and height to the metadata shadow; 65000 ms is shown
        // by the player as 01:05.
        wide = TestApp.video("Movies/wide.mp4", TestApp.DEC_10 + 3000, 65000, 640, 360);
        // Stored wide, shown tall: a rotation of 90 swaps the sides.
        turned = TestApp.video("Movies/turned.mp4", TestApp.DEC_10 + 2000, 1000, 640, 360);
        ShadowMediaMetadataRetriever.addMetadata(turned.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        // Stored tall with no rotation, so the player should ask for portrait.
        tall = TestApp.video("Movies/tall.mp4", TestApp.DEC_10 + 1000, 1000, 360, 640);
        dashboard = TestApp.launch();
    }

    /** Plays the video at the given row of the Videos tab (row 0 is the date header). */
    private VideoPlayerActivity play(int row) {
        // The click only records an intent on the dashboard; nextController builds and sets up the
        // activity it names and idles the looper.
        DashboardTest.item(dashboard, R.id.rvVideo, row).performClick();
        controller = TestApp.nextController(dashboard);
        return (VideoPlayerActivity) controller.get();
    }

    /**
     * The shadow exposes the path, play state and completion listener the player gave the
     * VideoView.
     */
    private static ShadowVideoView video(VideoPlayerActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.video_view));
    }

    /**
     * Runs every main-looper task due within millis; an int argument picks this helper over
     * Object.wait(long).
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The first point is ACTION_DOWN, the last ACTION_UP and any between ACTION_MOVE, all sharing
     * one down time with event times 20 ms apart; two equal points make a tap, and a single point
     * sends only a down.
     */
    private static void touch(VideoPlayerActivity player, float[]... points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            player.onTouchEvent(MotionEvent.obtain(down, down + i * 20L, action, points[i][0], points[i][1], 0));
        }
    }

    /** JOBS.md 7: plays the chosen video, records it, picks the orientation, wraps round, moves on. */
    @Test
    public void playerPlaysRecordsAndWrapsRoundTheList() {
        // Row 3 is tall, the oldest; opening it must start playback and put it at the head of the
        // history.
        VideoPlayerActivity player = play(3);
        assertEquals(tall.getPath(), video(player).getVideoPath());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals(tall.getPath(), AppController.databaseHelper.getVideoHistory().get(0).getVideoPath());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals("tall.mp4", DashboardTest.text(player.getWindow().getDecorView(), R.id.title_v));

        // tall is last in the list, so forward wraps round to wide, the first; wide is 640x360,
        // hence landscape.
        player.findViewById(R.id.forward_btn).performClick();
        assertEquals(wide.getPath(), video(player).getVideoPath());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals("01:05", DashboardTest.text(player.getWindow().getDecorView(), R.id.left_time));
        assertEquals(wide.getPath(), AppController.databaseHelper.getVideoHistory().get(0).getVideoPath());

        // Rewind from wide, the first, wraps to tall, the last; a second rewind steps back to
        // turned.
        player.findViewById(R.id.rewind_btn).performClick();
        assertEquals(tall.getPath(), video(player).getVideoPath());
        player.findViewById(R.id.rewind_btn).performClick();
        assertEquals(turned.getPath(), video(player).getVideoPath());
        // turned is stored 640x360 but rotated 90, so with the sides swapped it counts as tall and
        // gets portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        player.findViewById(R.id.pause_btn).performClick();
        assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.play_btn).getVisibility());
        player.findViewById(R.id.play_btn).performClick();
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());

        ((VideoView) player.findViewById(R.id.video_view)).seekTo(5000);
        // The position label is refreshed by a task on the main looper, so it changes only when
        // the clock advances; 5000 ms then shows as 00:05.
        wait(200);
        assertEquals("00:05", DashboardTest.text(player.getWindow().getDecorView(), R.id.current_position));

        // The listener is called with a null player, so it must not use its argument; completion
        // of turned, the middle video, moves on to tall.
        video(player).getOnCompletionListener().onCompletion(null);
        assertEquals(tall.getPath(), video(player).getVideoPath());

        // Once the player is gone its time label is no longer updated.
        String shown = DashboardTest.text(player.getWindow().getDecorView(), R.id.current_position);
        // Destroying the player must stop its repeating label update, so a later seek to 9000 ms
        // and 200 ms of clock leave the text unchanged.
        controller.pause().stop().destroy();
        ((VideoView) player.findViewById(R.id.video_view)).seekTo(9000);
        wait(200);
        assertEquals(shown, DashboardTest.text(player.getWindow().getDecorView(), R.id.current_position));
    }

    /** JOBS.md 8: a tap shows the controls, a right swipe seeks 1 s, a drag on the left half sets brightness. */
    @Test
    public void gesturesShowControlsSeekAndSetBrightness() throws InterruptedException {
        // System brightness 128 of 255 is the starting value for the drag at the end of the test.
        Settings.System.putInt(dashboard.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        VideoPlayerActivity player = play(1);
        View header = player.findViewById(R.id.header_relative_lay);
        // After 3000 ms with no touch the controls are expected to have hidden themselves.
        wait(3000);
        assertEquals(View.GONE, header.getVisibility());
        touch(player, new float[]{100, 200}, new float[]{100, 200});
        wait(500);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_lay_relative).getVisibility());

        VideoView videoView = player.findViewById(R.id.video_view);
        int before = videoView.getCurrentPosition();
        // A drag 300 px to the right and only 10 px down counts as a swipe and must seek forward
        // by exactly 1000 ms.
        touch(player, new float[]{50, 200}, new float[]{150, 205}, new float[]{250, 210}, new float[]{350, 210});
        assertEquals(before + 1000, videoView.getCurrentPosition());

        // The player lets a vertical drag act one second after a seek, by the wall clock.
        // With no window override yet, the drag starts from the system brightness.
        Thread.sleep(1100);
        // Drag at x 20, on the left half, 70 px upwards from y 400 to 330; the repeated last point
        // makes the up land where the move ended.
        touch(player, new float[]{20, 400}, new float[]{20, 330}, new float[]{20, 330});
        assertEquals(View.VISIBLE, player.findViewById(R.id.brightness_seekbar).getVisibility());
        // The change is twice the dragged distance over the device height, as a fraction of full
        // brightness; at a height of 1400 px it would be 2 * 70 / 1400 = 0.1, giving about 0.502 +
        // 0.1 = 0.602.
        float dragged = 2 * 70f / VideoPlayerActivity.getDeviceHeight(player);
        assertEquals(128 / 255f + dragged, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /** JOBS.md 9: lock and unlock, the size modes, night mode, sound, orientation and the first-launch hint. */
    @Test
    public void toolsLockResizeAndToggle() {
        // Level 7 is what the sound toggle must bring back after muting.
        AudioManager audio = dashboard.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        VideoPlayerActivity player = play(1);
        ViewGroup decor = (ViewGroup) player.getWindow().getDecorView();
        // On the first opening of the player a TapTargetView hint is added as the decor view's top
        // child.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof TapTargetView);

        // Locking hides both bars and disables the buttons under them; unlocking restores both.
        player.findViewById(R.id.locked).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.header_relative_lay).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.bottom_lay_relative).getVisibility());
        assertFalse(player.findViewById(R.id.forward_btn).isEnabled());
        player.findViewById(R.id.unlock_imgview).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.header_relative_lay).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_lay_relative).getVisibility());
        assertTrue(player.findViewById(R.id.forward_btn).isEnabled());

        View videoView = player.findViewById(R.id.video_view);
        // The expected sizes scale with density, so at density 1 the 100% mode is 1000 px wide and
        // crop is 300 px high, while the 150 px left margin is not scaled.
        float density = player.getResources().getDisplayMetrics().density;
        player.findViewById(R.id.screen_fullscreen).performClick();
        assertEquals("FIT TO SCREEN", DashboardTest.text(decor, R.id.screen_sizes));
        assertEquals(player.getResources().getDisplayMetrics().widthPixels, videoView.getLayoutParams().width);
        player.findViewById(R.id.screen_hundred_size).performClick();
        assertEquals((int) (density * 1000), videoView.getLayoutParams().width);
        assertEquals(150, ((RelativeLayout.LayoutParams) videoView.getLayoutParams()).leftMargin);
        player.findViewById(R.id.screen_crop).performClick();
        assertEquals((int) (density * 300), videoView.getLayoutParams().height);
        assertEquals(View.VISIBLE, player.findViewById(R.id.screen_fullscreen).getVisibility());

        // The up arrow reveals the extra tools; night mode sets the window brightness to 0, the
        // minimum.
        player.findViewById(R.id.uparraw).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.nightmode).getVisibility());
        player.findViewById(R.id.nightmode).performClick();
        assertEquals(0f, player.getWindow().getAttributes().screenBrightness, 0f);
        // A second press must restore the earlier level 7 rather than some default.
        player.findViewById(R.id.soundonoff).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.findViewById(R.id.soundonoff).performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        player.findViewById(R.id.orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());

        // A second player opened from the same dashboard must not show the hint again, as it
        // appears only on the first launch.
        player.onBackPressed();
        ViewGroup second = (ViewGroup) play(2).getWindow().getDecorView();
        assertFalse(second.getChildAt(second.getChildCount() - 1) instanceof TapTargetView);
    }
}
