package com.dorletro.focustoresaojie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The mini-site pages, one fragment each, in list order. FragmentPagerAdapter keeps the same
 * fragment instances, so the activity can reach them through its own fields.
 */
public class MinisitePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public MinisitePagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.mFragments = fragments;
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
