/*
 * Serves a list of fragments to a FragmentPagerAdapter by index; the list is kept as passed, so
 * its size is the page count and each position must lie within it.
 */
package com.norradex.igao.igao.adapter.vp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments for the main screen's pager.
 */
public class VpFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public VpFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
