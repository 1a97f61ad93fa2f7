/*
 * Shows the status images passed in extra "itemList" as pages, starting at the index in extra
 * "pos".
 */
package com.velletec.videoplayer.StatusData;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velletec.videoplayer.Adapter.ImageSliderAdapter;
import com.velletec.videoplayer.Model.WhatsappDetails;
import com.velletec.videoplayer.R;

import java.util.ArrayList;

/**
 * Pages through the status images in extra "itemList", opened at extra "pos".
 */
public class StatusImageSlideshow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_image_slideshow);
        // Unchecked cast: the extra must hold an ArrayList of WhatsappDetails.
        ArrayList<WhatsappDetails> itemList = (ArrayList<WhatsappDetails>) getIntent().getSerializableExtra("itemList");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImageSliderAdapter(this, itemList));
        // Runs after the adapter is set, so the target page exists; a missing "pos" opens the
        // first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }
}
