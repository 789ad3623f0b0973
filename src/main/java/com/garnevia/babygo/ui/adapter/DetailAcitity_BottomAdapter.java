/*
 * Feeds a list of fragments to a pager: getItem returns the fragment at a position, and getCount
 * returns the list size, with a null list counting as zero pages.
 */
package com.garnevia.babygo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DetailAcitity_BottomAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmensList;

    public DetailAcitity_BottomAdapter(FragmentManager fm, List<Fragment> fragmensList) {
        super(fm);
        this.fragmensList = fragmensList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmensList.get(position);
    }

    @Override
    public int getCount() {
        return fragmensList == null ? 0 : fragmensList.size();
    }

    public List<Fragment> getFragmensList() {
        return fragmensList;
    }

    /**
     * Swaps only the list reference; getItem and getCount read the new list from then on.
     */
    public void setFragmensList(List<Fragment> fragmensList) {
        this.fragmensList = fragmensList;
    }
}
