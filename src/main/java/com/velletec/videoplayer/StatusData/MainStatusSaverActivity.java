/*
 * Opens the status saver. onCreate points two static File fields at the .Statuses folders of the
 * two messenger directories under the external storage root. It then sets the toolbar and a pager
 * of an image tab and a video tab. The static fields stay null until the first onCreate and are
 * set again on each one.
 */
package com.velletec.videoplayer.StatusData;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velletec.videoplayer.Adapter.ViewPagerAdapter;
import com.velletec.videoplayer.Common.Methods;
import com.velletec.videoplayer.Fragment.WhatsappImageFragment;
import com.velletec.videoplayer.Fragment.WhatsappVideoFragment;
import com.velletec.videoplayer.R;

import java.io.File;

/**
 * The status saver: Images and Videos tabs over the WhatsApp and WhatsApp Business status folders.
 */
public class MainStatusSaverActivity extends AppCompatActivity {
    /**
     * Static so other code can read the folders without a reference to this activity.
     */
    public static File WHATSAPP;
    public static File WHATSAPPBusiness;
    // True while the Videos tab shows; the fragments set it.
    public static boolean isVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_status_saver);
        // Built as paths only; nothing here checks that the folders exist.
        WHATSAPP = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        WHATSAPPBusiness = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        Methods.toolbar(this, getString(R.string.status_saver));

        ViewPager viewPager = findViewById(R.id.viewPager);
        // The image fragment is page 0 and the video fragment page 1, matching the titles.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new WhatsappImageFragment(), new WhatsappVideoFragment()},
                new String[]{getString(R.string.images), getString(R.string.videos)}));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
