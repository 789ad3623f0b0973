/*
 * Feeds a ViewPager from a list of ready-made fragments. FragmentStatePagerAdapter calls getItem
 * for a position, may destroy that fragment off-screen and later ask again, and each time gets the
 * same list entry back.
 */
package com.garnevia.babygo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ListingPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmensList;


    public ListingPagerAdapter(FragmentManager fm, List<Fragment> fragmensList) {
        super(fm);
        this.fragmensList = fragmensList;
    }

    @Override
    public int getCount() {
        return fragmensList==null?0:fragmensList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmensList.get(position);
    }

    public List<Fragment> getFragmensList() {
        return fragmensList;
    }

    /**
     * Swapping the list does not notify the pager by itself.
     */
    public void setFragmensList(List<Fragment> fragmensList) {
        this.fragmensList = fragmensList;
    }

}
