/*
 * Supplies the pages of a team detail pager. Positions 0, 1 and 2 create the fixtures, results and
 * squad fragments, and each fragment receives the team id and sport id as arguments. The page
 * count is taken from the constructor rather than from the switch, and any position past 2 reaches
 * the default branch and returns null.
 */
package com.belsavik.score24.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavik.score24.fragments.TeamFixturesFragment;
import com.belsavik.score24.fragments.TeamResultFragment;
import com.belsavik.score24.fragments.TeamSquadFragment;

public class TeamDetailTabAdapter extends FragmentStatePagerAdapter {

    private int numOfTabs;
    private String teamId;
    private String sportId;
    /**
     * A single Bundle is created once; every case writes the same two keys into it before handing
     * it to the new fragment as arguments.
     */
    Bundle bundle = new Bundle();

    public TeamDetailTabAdapter(FragmentManager supportFragmentManager, int tabCount, String teamId, String sportId) {
        super(supportFragmentManager);
        this.numOfTabs= tabCount;
        this.teamId = teamId;
        this.sportId = sportId;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on every call; FragmentStatePagerAdapter decides when to ask
        // for a page.
        switch (position){
            case 0:
                bundle.putString("teamId",teamId);
                bundle.putString("sportId",sportId);
                TeamFixturesFragment teamFixturesFragment = new TeamFixturesFragment();
                teamFixturesFragment.setArguments(bundle);
                return teamFixturesFragment;

            case 1:
                bundle.putString("teamId",teamId);
                bundle.putString("sportId",sportId);
                TeamResultFragment teamResultFragment = new TeamResultFragment();
                teamResultFragment.setArguments(bundle);
                return teamResultFragment;

            case 2:
                bundle.putString("teamId",teamId);
                bundle.putString("sportId",sportId);
                TeamSquadFragment teamSquadFragment = new TeamSquadFragment();
                teamSquadFragment.setArguments(bundle);
                return teamSquadFragment;

            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // The tab count is returned exactly as it was passed in.
        return numOfTabs;
    }
}
