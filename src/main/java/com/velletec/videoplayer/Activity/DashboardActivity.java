/*
 * Builds the main screen: a horizontal strip of played videos from AppController.databaseHelper
 * above a pager with a Videos tab and a Folders tab. onCreate sets up the views and publishes a
 * static DataChangeListener that reloads the strip. onResume reloads the strip and tells the shown
 * tab to reload too. The options menu opens the status saver screen.
 */
package com.velletec.videoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velletec.videoplayer.Adapter.VideoHistoryAdapter;
import com.velletec.videoplayer.Adapter.ViewPagerAdapter;
import com.velletec.videoplayer.Common.DataChangeListener;
import com.velletec.videoplayer.Fragment.FolderFragment;
import com.velletec.videoplayer.Fragment.VideoFragment;
import com.velletec.videoplayer.R;
import com.velletec.videoplayer.StatusData.MainStatusSaverActivity;

/**
 * The main screen: the recently played strip above the Videos and Folders tabs.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Replaced by each onCreate, so it always reaches the dashboard created last; callers use it
     * after deleting or renaming videos.
     */
    public static DataChangeListener dataChangeListener;

    private AppBarLayout appBarLayout;
    private RecyclerView rvHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout = findViewById(R.id.appBarLayout);
        rvHistory = findViewById(R.id.rvHistory);
        // Horizontal, so the history reads as one scrolling row.
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ViewPager viewPager = findViewById(R.id.viewPager);
        // Fragments and titles are matched by index, so index 0 is Videos and index 1 is Folders.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new VideoFragment(), new FolderFragment()},
                new String[]{getString(R.string.videos), getString(R.string.folders)}));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        dataChangeListener = new DataChangeListener() {
            @Override
            public void onDataSetChanged() {
                loadHistory();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player adds to the history, so the strip is reloaded whenever the dashboard returns;
        // the shown tab reloads through its setMenuVisibility hook, as on a tab switch.
        loadHistory();
        // Only the page the pager marks menu-visible passes this check, so only the shown tab is
        // told to reload.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                fragment.setMenuVisibility(true);
            }
        }
    }

    private void loadHistory() {
        // A new adapter is built on every load rather than updating the old one, so the strip
        // always reflects the database as it is now.
        rvHistory.setAdapter(new VideoHistoryAdapter(this, AppController.databaseHelper.getVideoHistory()));
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item is left to the default handling.
        if (item.getItemId() == R.id.menuStatusSaver) {
            startActivity(new Intent(this, MainStatusSaverActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
