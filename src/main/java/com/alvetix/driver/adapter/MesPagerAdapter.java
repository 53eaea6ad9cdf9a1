/*
 * Builds pager pages from an array of Fragment classes and takes their tab titles from string
 * resource ids at the same index. The two arrays must line up: the page count comes from the class
 * array, so the title array needs at least that many entries.
 */
package com.alvetix.driver.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MesPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private Class[] fragments;
    private int[] TAB_TITLES;

    public MesPagerAdapter(Context context, FragmentManager fm,Class[] fragmentClasses, int[] tabTitles) {
        super(fm);
        mContext = context;
        fragments = fragmentClasses;
        TAB_TITLES = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates the fragment from its class name with no arguments, so each class needs a public
        // no-argument constructor.
        return Fragment.instantiate(mContext, fragments[position].getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the title id for this index, so an index past the end of the title array
        // throws.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
