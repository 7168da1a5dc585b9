/*
 * Feeds the home tab pager one fragment and one title per position, read from the two lists as
 * passed in.
 */
package com.ixvera.longdoctor.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.longdoctor.base.LazyBaseFragments;

import java.util.List;

/**
 * Tab pages with their titles. Built with the one-argument FragmentPagerAdapter constructor, so
 * the pages get setUserVisibleHint when the tab changes.
 */
public class HomeTabViewPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<LazyBaseFragments> mFragments;

    @SuppressWarnings("deprecation")
    public HomeTabViewPagerAdapter(FragmentManager fm, List<String> titles, List<LazyBaseFragments> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only called for a position that has no fragment yet; the adapter then keeps that
        // instance and reuses it.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list alone, so the title list needs at least as many
        // entries, or getPageTitle throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
