/*
 * Supplies the pages of a tabbed league view, creating each page fragment with the same four
 * string arguments: league name, league id, league type and sport id. For sport ids 54094, 2133683
 * and 265917, every page is a fixtures list. For any other sport id, page 0 shows standings, page
 * 1 fixtures and page 2 top scorers. The page count is whatever number the caller passes in,
 * independent of the sport.
 */
package com.belsavik.score24.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belsavik.score24.fragments.FixturesFragment;
import com.belsavik.score24.fragments.StandingsFragment;
import com.belsavik.score24.fragments.TopScorersFragment;

public class FixtureStandingsTabAdapter extends FragmentStatePagerAdapter {
    /**
     * The number of pages reported to the pager, as given by the caller and never checked against
     * the sport.
     */
    private int numOfTabs;
    Bundle bundle = new Bundle();
    private String leagueName, leagueId, leagueType, sportId;

    /**
     * sportId must not be null, because getItem calls equals on it for every page.
     */
    public FixtureStandingsTabAdapter(FragmentManager fm, int NumOfTabs, String leagueName, String leagueId, String leagueType, String sportId) {
        super(fm);
        this.numOfTabs = NumOfTabs;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        this.leagueType = leagueType;
        this.sportId = sportId;
    }


    @Override
    public Fragment getItem(int position) {

        // For these three ids the position is ignored, so with a page count of 3 the pager shows
        // three fixtures pages.
        if (sportId.equals("54094") || sportId.equals("2133683") || sportId.equals("265917")) {

            // These sports only show fixtures, whatever the tab
            bundle = new Bundle();
            bundle.putString("leagueName", leagueName);// set the value
            bundle.putString("leagueId", leagueId);// set the value
            bundle.putString("leagueType", leagueType);// set the value
            bundle.putString("sportId", sportId);// set the value

            Fragment fragmentFixtures = new FixturesFragment();
            fragmentFixtures.setArguments(bundle);

            return fragmentFixtures;

        } else {


            // Position 0 writes into the bundle held in the field without making a new one, while
            // positions 1 and 2 first replace the field with a fresh bundle.
            switch (position) {
                case 0: // Standings

                    bundle.putString("leagueName", leagueName);// set the value
                    bundle.putString("leagueId", leagueId);// set the value
                    bundle.putString("leagueType", leagueType);// set the value
                    bundle.putString("sportId", sportId);// set the value

                    Fragment fragmentStanding = new StandingsFragment();
                    fragmentStanding.setArguments(bundle);

                    return fragmentStanding;
                case 1:
                    // Fixtures
                    bundle = new Bundle();
                    bundle.putString("leagueName", leagueName);// set the value
                    bundle.putString("leagueId", leagueId);// set the value
                    bundle.putString("leagueType", leagueType);// set the value
                    bundle.putString("sportId", sportId);// set the value

                    Fragment fragmentFixtures = new FixturesFragment();
                    fragmentFixtures.setArguments(bundle);

                    return fragmentFixtures;
                case 2:
                    // Top scorers
                    bundle = new Bundle();
                    bundle.putString("leagueName", leagueName);// set the value
                    bundle.putString("leagueId", leagueId);// set the value
                    bundle.putString("leagueType", leagueType);// set the value
                    bundle.putString("sportId", sportId);// set the value

                    Fragment fragmentTopScoreres = new TopScorersFragment();
                    fragmentTopScoreres.setArguments(bundle);

                    return fragmentTopScoreres;

                // Any position above 2 yields null, so a page count above 3 reaches this branch
                // for sports other than the three above.
                default:
                    return null;
            }

        }

    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
