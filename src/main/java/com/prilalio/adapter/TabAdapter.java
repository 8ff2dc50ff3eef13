/*
 * Pages fragments from a list of titles: the page count is the title list size, and each page is a
 * new MainTabFragment built with its position. setTITLES replaces the list. The pager reads it
 * through getCount and getPageTitle.
 */
package com.prilalio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prilalio.fragment.MainTabFragment;

import java.util.ArrayList;

public class TabAdapter extends FragmentPagerAdapter {

    private ArrayList<String> TITLES = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTITLES(ArrayList<String> titles) {
        TITLES = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return new MainTabFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles repeat by modulo. Example: with 3 titles, position 4 shows title 1. An empty or
        // null list gives "".
        return TITLES != null && TITLES.size() > 0 ? TITLES.get(position % TITLES.size()) : "";
    }

    @Override
    public int getCount() {
        return TITLES.size();
    }
}
