/*
 * Gives a view pager one page per class in fragments, titled by the string resource at the same
 * index of TAB_TITLES, which therefore needs at least as many entries.
 */
package com.alvetix.driver.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private Class[] fragments;
    private final Context mContext;
    private int[] TAB_TITLES;

    public SectionsPagerAdapter(Context context, FragmentManager fm,Class[] fragments,int[] TAB_TITLES) {
        super(fm);
        mContext = context;
        this.fragments = fragments;
        this.TAB_TITLES = TAB_TITLES;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds the page by reflection from the class name, so each class needs a public
        // no-argument constructor.
        return  Fragment.instantiate(mContext,this.fragments[position].getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
