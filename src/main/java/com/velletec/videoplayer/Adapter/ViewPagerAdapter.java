/*
 * Serves a fixed array of fragments as pager pages, each titled by the string at the same index.
 */
package com.velletec.videoplayer.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Tabs over fixed fragments; each fragment hears through setMenuVisibility when it is shown.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments, String[] titles) {
        // With this mode only the shown page is resumed; the other pages are held at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instances it was given; titles must be at least as long as fragments,
        // or getPageTitle fails.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
