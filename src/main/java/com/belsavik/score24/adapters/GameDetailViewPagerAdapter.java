package com.belsavik.score24.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager for the game detail tabs, in the order the fragments are added. Every refresh builds a
 * new adapter with new fragments; none is looked up again by tag, so each page shows the new data.
 */
public class GameDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();

    public GameDetailViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public void addFrag(Fragment fragment) {
        fragmentList.add(fragment);
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void updateFragments() {
        notifyDataSetChanged();
    }
}
