/*
 * Builds the league screen for one sport: it inflates a tab layout and a view pager, drops tabs
 * for some sports, and backs the pager with a FixtureStandingsTabAdapter built from the fragment
 * arguments. Two listeners keep the pager and the tabs in step in both directions. The host
 * MainActivity's toolbar title and subtitle are set from the arguments. The arguments must hold
 * sportId, leagueName, leagueId and leagueType strings before onCreateView runs, and onStop puts
 * the subtitle back.
 */
package com.belsavik.score24.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsavik.score24.MainActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.FixtureStandingsTabAdapter;

public class FixturesStandingsScorerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_fixtures_standings_scorer, container, false);

        final TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tablayout);
        final ViewPager viewPager=(ViewPager)v.findViewById(R.id.viewPager);

        // getArguments must return a Bundle with a non-null sportId, because every equals call
        // below is made on that string.
        Bundle data = getArguments();

        // Tennis, esports and table tennis don't show every tab
        if(data.getString("sportId").equals("54094") || data.getString("sportId").equals("2133683") || data.getString("sportId").equals("265917")){
            // Removing index 0 shifts the remaining tabs down by one, so the next call removes the
            // tab that sat at index 2 in the layout. The original second tab stays.
            tabLayout.removeTabAt(0);
            tabLayout.removeTabAt(1);
        }

        // The tab count is read after any removal, so the adapter is sized for the tabs actually
        // left.
        final FixtureStandingsTabAdapter fixtureStandingsTabAdapter=new FixtureStandingsTabAdapter(getChildFragmentManager(),tabLayout.getTabCount(),
                                                                        data.getString("leagueName"), data.getString("leagueId"), data.getString("leagueType"),
                                                                        data.getString("sportId"));
        viewPager.setAdapter(fixtureStandingsTabAdapter);
        // Swiping the pager moves the tab indicator; the tab listener below handles the opposite
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        ((MainActivity)getActivity()).toolbar_subtitle.setText(data.getString("leagueName"));

        // A sportId matched by no branch leaves the toolbar title as it was.
        if(data.getString("sportId").equals("6046")){
            ((MainActivity)getActivity()).toolbar_title.setText("Football");
        } else if(data.getString("sportId").equals("35232")){
            ((MainActivity)getActivity()).toolbar_title.setText("Ice Hockey");
        } else if(data.getString("sportId").equals("35709")){
            ((MainActivity)getActivity()).toolbar_title.setText("Handball");
        } else if(data.getString("sportId").equals("48242")){
            ((MainActivity)getActivity()).toolbar_title.setText("Basketball");
        } else if(data.getString("sportId").equals("54094")){
            ((MainActivity)getActivity()).toolbar_title.setText("Tennis");
        } else if(data.getString("sportId").equals("2133683")){
            ((MainActivity)getActivity()).toolbar_title.setText("Esports");
        } else if(data.getString("sportId").equals("265917")){
            ((MainActivity)getActivity()).toolbar_title.setText("Table Tennis");
        } else if(data.getString("sportId").equals("46957")){
            ((MainActivity)getActivity()).toolbar_title.setText("Bandy");
        } else if(data.getString("sportId").equals("35706")){
            ((MainActivity)getActivity()).toolbar_title.setText("Floorball");
        }

        // Only selection is handled: picking a tab shows the pager page at the same position,
        // which relies on tabs and adapter pages sharing one order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return v;
    }


    /**
     * Restores the subtitle that onCreateView replaced with the league name; the cast requires the
     * host activity to be MainActivity.
     */
    @Override
    public void onStop() {
        ((MainActivity)getActivity()).toolbar_subtitle.setText("Fixtures/Standings");
        super.onStop();
    }

}
