/*
 * Plays the file path in extra "videoPath" as soon as the screen is created.
 */
package com.velletec.videoplayer.StatusData;

import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.velletec.videoplayer.R;

/**
 * Plays the status video in extra "videoPath".
 */
public class StatusPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_player);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        // Playback starts at once; no media controller is attached here.
        videoView.start();
    }
}
