/*
 * Plays one video from a list passed in the launching intent, and lets the user step through that
 * list, seek, lock the screen and change volume and brightness by touch. onCreate reads the list
 * and the chosen entry, passes it to addVideoHistory, sets the path, requests an orientation from
 * the file's frame size and wires the buttons. loadVideo repeats the path, history and orientation
 * steps whenever forward, rewind or completion changes the current index. Touches go through
 * onTouchEvent into a GestureDetector backed by SimpleGesture and into GestureDetection, whose
 * callbacks land in onSwipe and the scroll handlers. Two Handlers drive timed work: one refreshes
 * the seek bar and time labels, the other hides the controls a few seconds after they appear.
 */
package com.velletec.videoplayer.Activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.velletec.videoplayer.Common.GestureDetection;
import com.velletec.videoplayer.Common.ISize;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Common.SizeFromVideoFile;
import com.velletec.videoplayer.Model.VideoDetails;
import com.velletec.videoplayer.R;

import java.util.ArrayList;

public class VideoPlayerActivity extends AppCompatActivity implements GestureDetection.SimpleGestureListener {
    Boolean istouchdisable = true;
    VideoView video_view;
    TextView video_scroll;
    RelativeLayout header_relative_lay;
    RelativeLayout bottom_lay_relative;
    ImageView back;
    TextView title_v;
    Context context;
    ImageView downarrow;
    ImageView uparraw;
    ImageView nightmode;
    /**
     * 1 means the night-mode override is off and the normal icon shows; 2 means the window
     * brightness was forced to 0. The nightmode listener flips between the two.
     */
    int nightmodeset = 1;
    /**
     * 1 while sound is on, 2 after the sound button muted the music stream; the starting value is
     * set in onCreate from the stream volume.
     */
    int soundonoffset = 1;
    ImageView soundonoff;
    /**
     * Gate for drag seeking in onHorizontalScroll. The lock and the forward/rewind buttons clear
     * it, and loadVideo and unlock set it again.
     */
    boolean seekEnabled = true;
    TextView current_position;
    TextView remainingDurationTv;
    int heightvideo;
    int widthvideo;
    int orient;
    ImageButton orientation;
    private SeekBar seekbar_firstside;
    private SeekBar seekbar_secondside;
    SeekBar seekbar_vplay;
    /**
     * In this class controllsVisibilityHandler only runs hideScreenControllsRunnable and
     * durationHandler only runs the seek bar refresh. Because they are separate, removeCallbacks
     * on one leaves the other's schedule untouched.
     */
    private Handler controllsVisibilityHandler = new Handler();
    private Handler durationHandler = new Handler();
    private Runnable hideScreenControllsRunnable = new Hidecontrolls();
    private Runnable horizontalScrollRunnable = new HorizontalRunnable();
    /**
     * True while a single tap has put the controls up; a tap while it is true hides them instead,
     * and Hidecontrolls resets it.
     */
    boolean isControllVisible = false;
    boolean isPlaying = false;
    TextView screen_sizes;
    private Activity mContext;
    private AudioManager mAudioManager;
    /**
     * Times of the last accepted horizontal seek step and the last vertical volume/brightness
     * step. onScroll checks each kind against the other kind's time, so one kind of drag is
     * ignored until a second has passed since the other.
     */
    Long lastSeekUpdateTime = null;
    Long lastVolumeUpdateTime = null;
    // sound
    private SeekBar volumebar;
    ImageView screen_fullscreen;
    ImageView screen_hundred_size;
    ImageView screen_crop;
    ImageView play_btn;
    ImageView pause_btn;
    // progress
    ImageView forward_btn;
    ImageView rewind_btn;
    //volume----
    private int mMaxVolume;
    // lock
    ImageView unlock_imgview;
    ImageView locked;
    /**
     * True between a lock click and an unlock click. While it is true, Hidecontrolls, double tap
     * and single tap put the locked layout back instead of toggling the controls.
     */
    boolean lock_click = false;
    //brightness
    private int brightness;
    private SeekBar brightbar;
    /**
     * Window brightness (0..1) at the start of the current drag, or -1 when it has not been read
     * yet. onTouchEvent resets it to -1 on finger up, so the next drag reads the window value
     * again.
     */
    private float mCurBrightness = -1;
    /**
     * Music stream volume at the start of the current drag. It uses the same -1 convention as
     * mCurBrightness and is reset on finger up in the same way.
     */
    private int mCurVolume = -1;
    Bundle extras;
    Activity activity;
    boolean played = false;
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new SimpleGesture();
    /**
     * Both detectors get every event from onTouchEvent: gestureDetector reports taps and scrolls
     * to SimpleGesture, and gestureDetection reports swipes to this activity's listener methods.
     */
    GestureDetector gestureDetector = new GestureDetector(simpleOnGestureListener);
    GestureDetection gestureDetection = new GestureDetection(this);
    Runnable updateSeekBarTime = new UpdateSeekBar();
    private ContentResolver cResolver;
    TextView textvolume;
    TextView textbrightness;
    /**
     * Static, so the value outlives this activity instance within the same process. Once it is set
     * to 1, later launches skip the extra setMax in onCreate.
     */
    public static int oneTimeOnly = 0;
    MediaPlayer mediaPlayer;

    /**
     * Target position in milliseconds computed by the last drag or swipe seek.
     */
    private int currentPosition;
    ArrayList<VideoDetails> listVideo = new ArrayList<>();
    /**
     * Index into listVideo of the video now playing. Forward, rewind and completion move it with
     * wrap-around, and loadVideo reads it.
     */
    int current;
    VideoDetails videoDetails;
    LinearLayout ll_main_lay;

    /**
     * Width of the current default display in pixels. onScroll uses it to tell left-half drags
     * (brightness) from right-half drags (volume).
     */
    public static int getDeviceWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Display height in pixels. onScroll divides the vertical drag distance by it so the change
     * becomes a fraction of the screen; for example, 500 px on a 2000 px screen gives 0.25.
     */
    public static int getDeviceHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoDetails = new VideoDetails();
        // Both timestamps start at now, so for the first second neither a seek drag nor a
        // volume/brightness drag passes the one-second gate in onScroll.
        lastSeekUpdateTime = lastVolumeUpdateTime = System.currentTimeMillis();
        setContentView(R.layout.activity_video_player);
        activity = this;

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_main_lay = findViewById(R.id.ll_main_lay);
        video_view = findViewById(R.id.video_view);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        header_relative_lay = findViewById(R.id.header_relative_lay);
        bottom_lay_relative = findViewById(R.id.bottom_lay_relative);
        title_v = findViewById(R.id.title_v);
        context = this;
        mContext = this;
        extras = getIntent().getExtras();

        // The list and the chosen entry arrive as Serializable extras. The loop takes the index
        // whose path equals the chosen video's path; if paths repeat, the last match wins, and if
        // none matches, current stays 0.
        listVideo = (ArrayList<VideoDetails>) getIntent().getSerializableExtra("listVideo");
        videoDetails = (VideoDetails) getIntent().getSerializableExtra("videoDetails");
        // Each video that starts is passed to addVideoHistory, both here and in loadVideo.
        AppController.databaseHelper.addVideoHistory(videoDetails);
        for (int i = 0; i < listVideo.size(); i++) {
            if (listVideo.get(i).getVideoPath().equals(videoDetails.getVideoPath())) {
                current = i;
            }
        }

        uparraw = findViewById(R.id.uparraw);
        downarrow = findViewById(R.id.downarrow);
        nightmode = findViewById(R.id.nightmode);
        soundonoff = findViewById(R.id.soundonoff);
        video_scroll = findViewById(R.id.video_scroll);
        current_position = findViewById(R.id.current_position);
        remainingDurationTv = findViewById(R.id.left_time);
        // Until UpdateSeekBar starts writing, the time-left label shows the entry's stored
        // duration string.
        remainingDurationTv.setText(videoDetails.getDuration());

        orientation = findViewById(R.id.orientation);
        seekbar_firstside = findViewById(R.id.seekbar_firstside);
        seekbar_secondside = findViewById(R.id.seekbar_secondside);
        textvolume = findViewById(R.id.textvolume);
        textbrightness = findViewById(R.id.textbrightness);
        pause_btn = findViewById(R.id.pause_btn);
        play_btn = findViewById(R.id.play_btn);
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);

        forward_btn = findViewById(R.id.forward_btn);
        rewind_btn = findViewById(R.id.rewind_btn);
        seekbar_vplay = findViewById(R.id.video_seekbar);

        unlock_imgview = findViewById(R.id.unlock_imgview);
        locked = findViewById(R.id.locked);


        video_view.setVideoPath(videoDetails.getVideoPath());

        // The frame size read from the file sets the requested orientation: taller than wide gives
        // portrait and wider gives landscape. A square frame leaves -1, the unspecified
        // orientation, so the system chooses.
        ISize size = new SizeFromVideoFile(videoDetails.getVideoPath());


        orient = -1;
        if (size.width() < size.height())
            orient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (size.width() > size.height())
            orient = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(orient);


        // The else branch holds the start-up path and all the listener wiring below; none of it
        // runs when the view already reports playing.
        if (video_view.isPlaying()) {
            video_view.stopPlayback();
            video_view.setZOrderOnTop(true);
        } else {

            // getDuration is read here before the player is prepared; UpdateSeekBar sets the bar's
            // maximum again once playback has moved past zero.
            seekbar_vplay.setMax(video_view.getDuration());
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            /* these code are responsible for hiding status bar */
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            play_btn.setVisibility(View.INVISIBLE);
            pause_btn.setVisibility(View.VISIBLE);
            seekbar_vplay.setVisibility(View.VISIBLE);
            video_view.setZOrderOnTop(false);
            video_view.start();

            // START_FROM carries a start offset in milliseconds. Removing it after the seek means
            // it is applied only once for this intent.
            if (getIntent().hasExtra("START_FROM")) {
                video_view.seekTo(extras.getInt("START_FROM"));
                getIntent().removeExtra("START_FROM");
            }

            seekbar_vplay.setProgress(video_view.getCurrentPosition());
            // Starts the UpdateSeekBar loop, which reposts itself every 100 ms until onDestroy
            // removes it.
            durationHandler.postDelayed(updateSeekBarTime, 10);

            bottom_lay_relative.setVisibility(View.VISIBLE);
            header_relative_lay.setVisibility(View.VISIBLE);
            if (oneTimeOnly == 0) {
                seekbar_vplay.setMax(video_view.getDuration());
                oneTimeOnly = 1;
            }

            // Once the player is prepared, the view's background is made transparent so frames
            // show through, and the player and its frame size are kept in fields.
            video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    video_view.setBackgroundColor(Color.TRANSPARENT);

                    mediaPlayer = mp;
                    widthvideo = mediaPlayer.getVideoWidth();
                    heightvideo = mediaPlayer.getVideoHeight();


                }
            });

            title_v.setText(videoDetails.getVideoName());

            brightbar = findViewById(R.id.brightness_seekbar);
            volumebar = findViewById(R.id.volume_seekbar);

            cResolver = getContentResolver();


            // The volume and brightness bars and their labels start hidden; a vertical drag
            // reveals one of them.
            brightbar.setVisibility(View.GONE);
            volumebar.setVisibility(View.GONE);
            textvolume.setVisibility(View.GONE);
            textbrightness.setVisibility(View.GONE);


            unlock_imgview.setVisibility(View.GONE);
            seekbar_vplay.setVisibility(View.VISIBLE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            screen_crop = findViewById(R.id.screen_crop);
            screen_fullscreen = findViewById(R.id.screen_fullscreen);
            screen_sizes = findViewById(R.id.screen_sizes);


            // Of the three size buttons, only crop is visible at start. Each size click hides its
            // own button and shows the next one, giving the cycle crop, fit to screen, 100%, then
            // crop again.
            screen_crop.setVisibility(View.VISIBLE);
            screen_sizes.setVisibility(View.GONE);
            screen_fullscreen.setVisibility(View.GONE);
            screen_hundred_size = findViewById(R.id.screen_hundred_size);
            screen_hundred_size.setVisibility(View.GONE);


            getWindowManager().getDefaultDisplay();
            // The controls shown at start hide after 3000 ms unless a tap or a pause cancels the
            // runnable first.
            controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);

            // lock

            locked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locking hides both bars and the extra buttons, disables the seek, size,
                    // volume and brightness controls, and shows only the unlock icon. lock_click
                    // stays true until unlock, which makes Hidecontrolls and the tap handlers
                    // restore this state.
                    seekEnabled = false;
                    lock_click = true;
                    bottom_lay_relative.setVisibility(View.GONE);
                    header_relative_lay.setVisibility(View.GONE);
                    unlock_imgview.setVisibility(View.VISIBLE);
                    ll_main_lay.setEnabled(false);
                    screen_fullscreen.setEnabled(false);
                    screen_hundred_size.setEnabled(false);
                    screen_sizes.setEnabled(false);
                    seekbar_firstside.setEnabled(false);
                    seekbar_secondside.setEnabled(false);
                    volumebar.setEnabled(false);
                    brightbar.setEnabled(false);
                    seekbar_vplay.setEnabled(false);
                    rewind_btn.setEnabled(false);
                    play_btn.setEnabled(false);
                    forward_btn.setEnabled(false);
                    locked.setTag("a");
                    bottom_lay_relative.setEnabled(false);
                    downarrow.setVisibility(View.GONE);
                    uparraw.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                    istouchdisable = false;
                }
            });

            // 100% mode sets the width to 1000 dp converted to pixels with the display density,
            // plus 150 px side margins. The height keeps whatever value the previous mode left.
            screen_hundred_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    screen_sizes.setVisibility(View.VISIBLE);
                    screen_sizes.setText("100%");
                    // The size label shows for 2000 ms before SizeRunnable hides it; the other two
                    // size buttons do the same with their own runnables.
                    screen_sizes.postDelayed(new SizeRunnable(), 2000);
                    screen_fullscreen.setVisibility(View.GONE);
                    screen_hundred_size.setVisibility(View.GONE);
                    screen_crop.setVisibility(View.VISIBLE);

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();

                    params.width = (int) (displayMetrics.density * 1000);
                    params.leftMargin = 150;
                    params.rightMargin = 150;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    video_view.setLayoutParams(params);

                }
            });


            // Fit-to-screen mode gives the view the full display width and height in pixels, with
            // no margins.
            screen_fullscreen.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    screen_sizes.setVisibility(View.VISIBLE);
                    screen_sizes.setText("FIT TO SCREEN");
                    screen_sizes.postDelayed(new SizeRunnable2(), 2000);
                    screen_fullscreen.setVisibility(View.GONE);
                    screen_crop.setVisibility(View.GONE);
                    screen_hundred_size.setVisibility(View.VISIBLE);

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();

                    params.width = displayMetrics.widthPixels;
                    params.height = displayMetrics.heightPixels;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    video_view.setLayoutParams(params);

                }
            });

            // Crop mode uses a 400 by 300 dp box inset by 150 px on every side; at density 3 that
            // is 1200 by 900 px.
            screen_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    screen_sizes.setVisibility(View.VISIBLE);
                    screen_sizes.setText("CROP");
                    screen_sizes.postDelayed(new SizeRunnable3(), 2000);
                    screen_fullscreen.setVisibility(View.VISIBLE);
                    screen_crop.setVisibility(View.GONE);
                    screen_hundred_size.setVisibility(View.GONE);

                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();

                    params.width = (int) (displayMetrics.density * 400);
                    params.height = (int) (displayMetrics.density * 300);
                    params.leftMargin = 150;
                    params.rightMargin = 150;
                    params.topMargin = 150;
                    params.bottomMargin = 150;
                    video_view.setLayoutParams(params);

                }
            });
            unlock_imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlocking returns the view to the fit-to-screen layout, shows the fullscreen
                    // size button, re-enables the controls and shows both bars. Play or pause is
                    // chosen from whether the video is playing at that moment.
                    seekEnabled = true;
                    screen_crop.setVisibility(View.GONE);
                    screen_fullscreen.setVisibility(View.VISIBLE);
                    screen_hundred_size.setVisibility(View.GONE);
                    screen_crop.setEnabled(true);
                    screen_fullscreen.setEnabled(true);
                    screen_hundred_size.setEnabled(true);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video_view.getLayoutParams();

                    params.width = displayMetrics.widthPixels;
                    params.height = displayMetrics.heightPixels;
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.topMargin = 0;
                    params.bottomMargin = 0;
                    video_view.setLayoutParams(params);

                    ll_main_lay.setEnabled(true);
                    unlock_imgview.setVisibility(View.GONE);
                    seekbar_firstside.setEnabled(true);
                    seekbar_secondside.setEnabled(true);
                    volumebar.setEnabled(true);
                    brightbar.setEnabled(true);
                    bottom_lay_relative.setEnabled(true);
                    seekbar_vplay.setEnabled(true);
                    rewind_btn.setEnabled(true);
                    play_btn.setEnabled(true);
                    forward_btn.setEnabled(true);
                    lock_click = false;
                    unlock_imgview.setTag("b");


                    seekbar_vplay.setVisibility(View.VISIBLE);
                    rewind_btn.setVisibility(View.VISIBLE);
                    forward_btn.setVisibility(View.VISIBLE);
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    header_relative_lay.setVisibility(View.VISIBLE);

                    if (video_view.isPlaying()) {

                        pause_btn.setVisibility(View.VISIBLE);
                        play_btn.setVisibility(View.INVISIBLE);
                    } else {
                        pause_btn.setVisibility(View.GONE);
                        play_btn.setVisibility(View.VISIBLE);
                        uparraw.setVisibility(View.VISIBLE);
                        istouchdisable = true;
                    }
                }
            });


            // pause_btn
            pause_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    play_btn.setVisibility(View.VISIBLE);
                    pause_btn.setVisibility(View.GONE);
                    // Cancelling the pending hide keeps the controls on screen while playback is
                    // paused.
                    controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
                    video_view.pause();
                }
            });
            // play button
            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pause_btn.setVisibility(View.VISIBLE);
                    play_btn.setVisibility(View.INVISIBLE);
                    // After a resume, the controls hide one second later.
                    controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 1000);
                    video_view.start();
                }
            });


            forward_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekEnabled = false;

                    // Moves to the next entry and wraps from the last index to 0; with 5 videos,
                    // index 4 goes to 0. seekEnabled stays cleared until loadVideo sets it again.
                    if (current + 1 == listVideo.size()) {
                        current = 0;
                    } else {
                        current = current + 1;
                    }
                    loadVideo();

                }
            });

            rewind_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekEnabled = false;
                    // Moves back one entry and wraps from index 0 to the last; with 5 videos,
                    // index 0 goes to 4.
                    if (current == 0) {
                        current = listVideo.size() - 1;
                    } else {
                        current = current - 1;
                    }
                    loadVideo();
                }
            });

            seekbar_vplay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                    if (video_view != null) {
                        // Only user drags seek. The progress updates from UpdateSeekBar arrive
                        // with fromUser false and are ignored here, so they do not feed back into
                        // seekTo.
                        if (fromUser) {
                            progress = progressValue;
                            video_view.seekTo(progress);
                        }
                    }
                }


                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            /*
             * Video completetion listenser
             * */
            video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After the last video, the list restarts at index 0 and the controls are
                    // hidden at once. After any earlier video, playback advances through the
                    // forward button's handler.
                    if (current + 1 == listVideo.size()) {
                        play_btn.setVisibility(View.VISIBLE);
                        pause_btn.setVisibility(View.GONE);
                        current = 0;
                        loadVideo();
                        controllsVisibilityHandler.post(hideScreenControllsRunnable);
                    } else {
                        forward_btn.performClick();
                    }


                }
            });

            // Keeps the display awake while the video view is on screen.
            video_view.setKeepScreenOn(true);

            /* orientation on click listener*/
            orientation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check reads the live configuration rather than the orient field, so the
                    // toggle follows whatever orientation is showing now.
                    if (getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    }
                }
            });


            brightbar.setMax(100);
            seekbar_secondside.setMax(100);

            // The volume bar's range is the raw stream steps, and it starts at the stream's
            // current level.
            volumebar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            int value = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumebar.setProgress(value);

            volumebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    // Every progress change, including those made by changeVolume, is written to
                    // the music stream and shown as a percent of the maximum. For example,
                    // progress 12 with a maximum of 15 shows 80.
                    int volume = (progress > 0) ? (progress * 100 / mMaxVolume) : progress;
                    textvolume.setText(String.valueOf(volume));

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            volumebar.setKeyProgressIncrement(1);
            brightbar.setKeyProgressIncrement(1);
            try {
                // System brightness on a 0..255 scale is the starting point changeBrightness uses
                // when the window has no brightness override. If the read fails, brightness stays
                // 0.
                brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);

            } catch (Settings.SettingNotFoundException e) {
                Log.e("Error", "Cannot access system brightness");
                e.printStackTrace();
            }


            video_view.requestFocus();


            // Giving the bottom bar a click listener makes it clickable, so taps on it are handled
            // there and do nothing.
            bottom_lay_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // first time after launch functionality
            if (Methods.isFirstLaunch(VideoPlayerActivity.this)) {

                // On first launch a walkthrough runs: the up arrow's target shows first, and
                // tapping it starts this sequence, which then highlights the lock button.
                final TapTargetSequence sequence = new TapTargetSequence(this)
                        .targets(
                                TapTarget.forView(findViewById(R.id.locked), "See...", "You can lock wall video screen from here...").cancelable(false).drawShadow(true).outerCircleColor(R.color.colorPrimary).targetCircleColor(R.color.colorAccent).transparentTarget(true).textColor(android.R.color.white)
                        ).listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {


                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                            }
                        });


                SpannableString ss = new SpannableString("You can use other option from here...");
                // Underlines the last ten characters of the hint text.
                ss.setSpan(new UnderlineSpan(), ss.length() - 10, ss.length(), 0);

                TapTargetView.showFor(this,              // `this` is an Activity
                        TapTarget.forView(findViewById(R.id.uparraw), "See...",
                                ss)
                                .cancelable(false)
                                .drawShadow(true)
                                .outerCircleColor(R.color.colorPrimary).targetCircleColor(R.color.colorAccent).transparentTarget(true).textColor(android.R.color.white).tintTarget(false),

                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);

                                sequence.start();
                            }

                            @Override
                            public void onOuterCircleClick(TapTargetView view) {
                                super.onOuterCircleClick(view);
                                Toast.makeText(view.getContext(), "You clicked the outer circle!", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                            }
                        });
            }


            // volume, moon, up arraw

            uparraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The up arrow expands the extra button row (night mode and sound), and the
                    // down arrow collapses it again.
                    uparraw.setVisibility(View.GONE);
                    downarrow.setVisibility(View.VISIBLE);
                    nightmode.setVisibility(View.VISIBLE);
                    soundonoff.setVisibility(View.VISIBLE);
                }
            });

            downarrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uparraw.setVisibility(View.VISIBLE);
                    downarrow.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                }
            });


            nightmode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // State 1 forces the window brightness to 0 and switches to the second icon.
                    // State 2 writes 100 and goes back to the first icon.
                    if (nightmodeset == 1) {
                        nightmode.setImageResource(R.drawable.ic_nightmode2);
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.screenBrightness = 0;
                        getWindow().setAttributes(attributes);
                        nightmodeset = 2;

                    } else if (nightmodeset == 2) {
                        nightmode.setImageResource(R.drawable.ic_nightmode);
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.screenBrightness = 100;
                        getWindow().setAttributes(attributes);
                        nightmodeset = 1;
                    }


                }
            });


            // Read once at creation. The sound button later restores this level, not the level in
            // effect when it muted.
            final int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


            if (currentVolume == 0) {
                soundonoff.setImageResource(R.drawable.ic_soundoff);
                soundonoffset = 2;
            } else if (currentVolume > 0) {
                soundonoff.setImageResource(R.drawable.ic_soundon);
                soundonoffset = 1;
            }


            soundonoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (soundonoffset == 1) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        soundonoff.setImageResource(R.drawable.ic_soundoff);
                        soundonoffset = 2;

                    } else if (soundonoffset == 2) {
                        // Unmuting restores the creation-time volume, or step 20 when the sound
                        // was already off at creation. For example, a creation volume of 7 comes
                        // back as 7.
                        if (currentVolume == 0) {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
                            soundonoff.setImageResource(R.drawable.ic_soundon);

                        } else {
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                            soundonoff.setImageResource(R.drawable.ic_soundon);
                        }
                        soundonoffset = 1;
                    }
                }
            });

        }
    }

    @Override
    public void onStart(Boolean status) {

    }

    /**
     * Type 1 comes from a left-half drag and changes brightness; any other type changes volume.
     * The screen-height fraction is doubled, so a drag over half the screen height moves through
     * the full range.
     */
    public void onVerticalScroll(float distance, int type) {
        if (type == 1) {
            this.changeBrightness(distance * 2.0f);
        } else {
            this.changeVolume(distance * 2.0f);
        }

    }

    public void onHorizontalScroll(boolean dir) {
        // Seeks 700 ms per accepted scroll event in the drag direction, as long as the player
        // allows that direction and seeking is enabled. The music stream is muted during the drag.
        // horizontalScrollRunnable is removed and reposted, so one unmute check stays pending, due
        // 1000 ms after the latest step.
        if (dir == true && video_view.canSeekForward() || dir == false && video_view.canSeekBackward()) {
            if (this.seekEnabled) {
                if (bottom_lay_relative.getVisibility() == View.GONE) {
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                }
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                video_view.removeCallbacks(horizontalScrollRunnable);
                if (video_scroll.getVisibility() == View.GONE) {
                    video_scroll.setVisibility(View.VISIBLE);
                }
                video_view.postDelayed(horizontalScrollRunnable, 1000);
                if (dir == true) {
                    currentPosition = video_view.getCurrentPosition() + 700;
                    video_view.seekTo(currentPosition);
                } else {
                    currentPosition = video_view.getCurrentPosition() - 700;
                    video_view.seekTo(currentPosition);
                }
            }
        }
    }

    /**
     * Sets the window brightness override to the drag-start value plus delta, clamped to
     * 0.01..1.0, and shows it as 0..100. Because onScroll measures from the gesture's first touch,
     * delta is cumulative and is added to the start value, not to the last applied one. For
     * example, start 0.3 with delta 0.5 gives 0.8, which shows as 80.
     */
    private void changeBrightness(float delta) {
        float newBrightness;
        float appliedBrightness;
        volumebar.setVisibility(View.GONE);
        textvolume.setVisibility(View.GONE);
        // mCurBrightness holds the window brightness at the start of the drag. A window that has
        // no override reports a negative value, and then the drag starts from the system
        // brightness (0..255) read in onCreate.
        if (mCurBrightness == -1) {
            mCurBrightness = mContext.getWindow().getAttributes().screenBrightness;
            if (mCurBrightness < 0)
                mCurBrightness = brightness / 255f;
        }

        // The start value gets the same 0.01 floor that is applied to the result below.
        if (mCurBrightness <= 0.01f) {
            mCurBrightness = 0.01f;
        }

        brightbar.setVisibility(View.VISIBLE);
        textbrightness.setVisibility(View.VISIBLE);
        newBrightness = mCurBrightness + delta;
        WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        attributes.screenBrightness = newBrightness;
        if (attributes.screenBrightness >= 1.0f) {
            attributes.screenBrightness = 1.0f; // set to max
        } else if (attributes.screenBrightness <= 0.01f) {
            attributes.screenBrightness = 0.01f;  // set to min
        }
        mContext.getWindow().setAttributes(attributes);
        // The value is read back after setAttributes, so the bar and label show what the window
        // actually holds.
        appliedBrightness = mContext.getWindow().getAttributes().screenBrightness;
        brightbar.setProgress((int) (appliedBrightness * 100));
        textbrightness.setText(String.valueOf((int) (appliedBrightness * 100)));
    }

    /**
     * Sets the volume bar to the drag-start volume plus delta times the stream maximum, clamped to
     * 0..mMaxVolume; the bar's listener then writes the stream and the percent text. For example,
     * max 15, start 5 and delta 0.5 give (int)7.5 = 7, plus 5, which is 12.
     */
    private void changeVolume(float delta) {
        int newVolume;
        brightbar.setVisibility(View.GONE);
        textbrightness.setVisibility(View.GONE);
        volumebar.setVisibility(View.VISIBLE);
        textvolume.setVisibility(View.VISIBLE);
        // volume at the start of the gesture
        if (mCurVolume == -1) {
            mCurVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mCurVolume < 0.01f) {
                mCurVolume = 0;
            }
        }
        newVolume = (int) (mMaxVolume * delta) + mCurVolume;
        if (newVolume > mMaxVolume) {
            newVolume = mMaxVolume;
        }
        if (newVolume < 0.01f)
            newVolume = 0;

        volumebar.setProgress(newVolume);

    }

    /**
     * Hides the size label; it is posted 2000 ms after a size button click.
     */
    class SizeRunnable implements Runnable {
        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops playback if the video is running, then finishes the activity.
        if (video_view != null) {
            if (video_view.isPlaying())
                video_view.stopPlayback();
        }
        finish();
    }

    class SizeRunnable2 implements Runnable {
        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }

    class SizeRunnable3 implements Runnable {
        @Override
        public void run() {
            screen_sizes.setVisibility(View.GONE);
        }
    }


    /**
     * Refreshes the seek bar and the time labels, then reposts itself after 100 ms. Removing any
     * queued copy first keeps only one in the queue, even when loadVideo posts again. Maximum and
     * progress are set only once the position is past 0; video_scroll copies the formatted
     * position for the seek overlay.
     */
    class UpdateSeekBar implements Runnable {
        @Override
        public void run() {
            durationHandler.removeCallbacks(updateSeekBarTime);
            if (video_view.getCurrentPosition() > 0) {
                seekbar_vplay.setMax(video_view.getDuration());
                seekbar_vplay.setProgress(video_view.getCurrentPosition());
            }
            current_position.setText(Methods.getFileDurationInFormat(video_view.getCurrentPosition()));
            video_scroll.setText(current_position.getText());
            durationHandler.postDelayed(this, 100);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the time label updates, which would otherwise go on after the player is gone.
        durationHandler.removeCallbacks(updateSeekBarTime);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On finger up, the drag-start volume and brightness are reset so the next drag reads
        // fresh values, and the bars and labels hide 3000 ms later. Every event then goes to both
        // detectors and is reported as consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCurVolume = -1;
            mCurBrightness = -1;

            volumebar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    volumebar.setVisibility(View.GONE);
                }
            }, 3000);
            textvolume.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textvolume.setVisibility(View.GONE);
                }
            }, 3000);
            brightbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    brightbar.setVisibility(View.GONE);
                }
            }, 3000);
            textbrightness.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textbrightness.setVisibility(View.GONE);
                }
            }, 3000);
        }
        gestureDetector.onTouchEvent(event);
        gestureDetection.onTouchEvent(event);
        return true;
    }


    /**
     * Direction codes 4 and 3 from GestureDetection seek forward and back by 1000 ms; codes 1 and
     * 2 do nothing.
     */
    @Override
    public void onSwipe(int direction) {
        switch (direction) {
            case 4:
                currentPosition = video_view.getCurrentPosition() + 1000;
                video_view.seekTo(currentPosition);
                break;
            case 3:
                currentPosition = video_view.getCurrentPosition() - 1000;
                video_view.seekTo(currentPosition);
                break;
            case 2:
                break;
            case 1:
                break;
        }
    }

    /**
     * Switches to listVideo at index current: it stops the old video, records the new one,
     * requests its orientation, resets the labels and starts playback. The volume and brightness
     * bars are disabled, and seekEnabled is turned back on after forward or rewind cleared it.
     */
    public void loadVideo() {

        video_view.stopPlayback();
        videoDetails = listVideo.get(current);
        AppController.databaseHelper.addVideoHistory(videoDetails);
        volumebar.setEnabled(false);
        brightbar.setEnabled(false);
        seekEnabled = true;

        video_view.setVideoPath(videoDetails.getVideoPath());

        ISize size = new SizeFromVideoFile(videoDetails.getVideoPath());

        orient = -1;
        if (size.width() < size.height())
            orient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (size.width() > size.height())
            orient = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(orient);


        title_v.setText(videoDetails.getVideoName());
        // Seeks to 100 ms before starting. The position label resets to 00:00, and the overlay
        // shows the new duration until UpdateSeekBar overwrites it.
        video_view.seekTo(100);
        current_position.setText("00:00");
        remainingDurationTv.setText(videoDetails.getDuration());
        video_scroll.setText(videoDetails.getDuration());
        played = false;
        seekbar_vplay.setMax(video_view.getDuration());
        play_btn.setVisibility(View.INVISIBLE);
        pause_btn.setVisibility(View.VISIBLE);
        seekbar_vplay.setVisibility(View.VISIBLE);
        video_view.setZOrderOnTop(false);
        video_view.start();

        seekbar_vplay.setProgress(video_view.getCurrentPosition());
        // UpdateSeekBar removes its queued copy before reposting, so posting here does not start a
        // second loop.
        durationHandler.postDelayed(updateSeekBarTime, 100);

        bottom_lay_relative.setVisibility(View.VISIBLE);
        // The controls shown for the new video hide after 3000 ms.
        controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 3000);
    }

    /**
     * When the screen is unlocked, this hides both bars and the extra buttons, clears
     * isControllVisible and sets fullscreen. When it is locked, it puts the locked state back
     * instead, so the bars stay hidden and only the unlock icon shows.
     */
    class Hidecontrolls implements Runnable {
        @Override
        public void run() {

            if (lock_click == false) {
                isControllVisible = false;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);

            }
            if (lock_click == true) {
                GestureDetector mDetector1 = new GestureDetector(context, simpleOnGestureListener);
                mDetector1.setOnDoubleTapListener(null);
                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;
            }
        }
    }

    class HorizontalRunnable implements Runnable {
        @Override
        public void run() {
            // Runs 1000 ms after a seek step and reschedules itself until a full second has passed
            // since lastSeekUpdateTime. Then it unmutes music, hides the time overlay and, if the
            // video is playing, hides the bottom bar and the extra buttons.
            if (System.currentTimeMillis() >= lastSeekUpdateTime + 1000) {
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                video_scroll.setVisibility(View.GONE);
                if (video_view.isPlaying()) {
                    bottom_lay_relative.setVisibility(View.GONE);
                    downarrow.setVisibility(View.GONE);
                    uparraw.setVisibility(View.GONE);
                    nightmode.setVisibility(View.GONE);
                    soundonoff.setVisibility(View.GONE);
                }
                video_view.removeCallbacks(horizontalScrollRunnable);
            } else {
                video_view.postDelayed(horizontalScrollRunnable, 1000);
            }
        }


    }


    /**
     * Receives the taps, double taps and scrolls that gestureDetector recognises.
     */
    class SimpleGesture extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // When unlocked, a double tap while playing with the controls visible hides them at
            // once. When locked, it restores the locked state and returns false.
            if (lock_click == false) {
                if (video_view.isPlaying()) {
                    if (isControllVisible == true) {
                        controllsVisibilityHandler.post(hideScreenControllsRunnable);
                    }
                }
            } else if (lock_click == true) {
                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                GestureDetector mDetector1 = new GestureDetector(context, simpleOnGestureListener);
                mDetector1.setOnDoubleTapListener(null);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;

                return false;
            }

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Deltas run from the gesture's first touch (e1) to the latest point (e2), so they
            // grow through a single drag. Moving right makes deltaX negative and seeks forward;
            // moving up makes deltaY positive and raises brightness or volume.
            float deltaX = e1.getRawX() - e2.getRawX();
            float deltaY = e1.getRawY() - e2.getRawY();
            Long currentTime = System.currentTimeMillis();
            mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A sideways seek needs more than 20 px and one second since the last
            // volume/brightness step. A vertical change needs more than 60 px and one second since
            // the last seek step, so within that second a drag cannot switch from one kind to the
            // other.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                //Horizontal Scrool
                if (Math.abs(deltaX) > 20f && currentTime >= lastVolumeUpdateTime + 1000) {
                    lastSeekUpdateTime = currentTime;
                    boolean dir;
                    if (deltaX < 0) {
                        dir = true;
                    } else {
                        dir = false;
                    }
                    onHorizontalScroll(dir);
                }
            } else {
                //Vertical
                if (Math.abs(deltaY) > 60f && currentTime >= lastSeekUpdateTime + 1000) {
                    // A drag starting exactly on the middle line matches neither half and changes
                    // nothing.
                    if (e1.getX() < getDeviceWidth(context) * 0.5) {    //left half of the screen
                        lastVolumeUpdateTime = currentTime;
                        onVerticalScroll(deltaY / getDeviceHeight(context), 1);
                    } else if (e1.getX() > getDeviceWidth(context) * 0.5) {     //right half of the screen
                        lastVolumeUpdateTime = currentTime;
                        onVerticalScroll(deltaY / getDeviceHeight(context), 2);
                    }
                }
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Any pending hide is cancelled first, so every tap restarts the timer.
            controllsVisibilityHandler.removeCallbacks(hideScreenControllsRunnable);
            if (lock_click == false) {
                // When unlocked, a tap while the controls are visible hides them now; otherwise it
                // shows the bars and the up arrow for 5000 ms.
                if (isControllVisible) {
                    controllsVisibilityHandler.post(hideScreenControllsRunnable);
                } else {
                    isControllVisible = true;
                    bottom_lay_relative.setVisibility(View.VISIBLE);
                    header_relative_lay.setVisibility(View.VISIBLE);
                    uparraw.setVisibility(View.VISIBLE);
                    controllsVisibilityHandler.postDelayed(hideScreenControllsRunnable, 5000);
                }
                return super.onSingleTapConfirmed(e);
            } else if (lock_click == true) {
                new GestureDetector(context, simpleOnGestureListener);
                seekEnabled = false;
                lock_click = true;
                bottom_lay_relative.setVisibility(View.GONE);
                header_relative_lay.setVisibility(View.GONE);
                unlock_imgview.setVisibility(View.VISIBLE);
                ll_main_lay.setEnabled(false);
                screen_fullscreen.setEnabled(false);
                screen_hundred_size.setEnabled(false);
                screen_sizes.setEnabled(false);
                seekbar_firstside.setEnabled(false);
                seekbar_secondside.setEnabled(false);
                volumebar.setEnabled(false);
                brightbar.setEnabled(false);
                seekbar_vplay.setEnabled(false);
                rewind_btn.setEnabled(false);
                play_btn.setEnabled(false);
                forward_btn.setEnabled(false);
                locked.setTag("a");
                bottom_lay_relative.setEnabled(false);
                downarrow.setVisibility(View.GONE);
                uparraw.setVisibility(View.GONE);
                nightmode.setVisibility(View.GONE);
                soundonoff.setVisibility(View.GONE);
                istouchdisable = false;
                return false;
            }

            return true;
        }
    }


}
