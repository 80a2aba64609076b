/*
 * Hosts the app's main screen: a toolbar, a side drawer of sports and a bottom bar of views, with
 * one fragment at a time swapped into the home_frame container by loadFragment. Picking a sport in
 * the drawer, or confirming the sports filter dialog, first calls restSettings to clear cached
 * lists and selections, then stores the sport choice in static fields and reloads HomeFragment.
 * The static fields are state shared with the fragments, which can read the chosen sport, the
 * comma-separated sport ids, the time zone and the cached data sources from here. onCreate must
 * run first, since restSettings and both navigation listeners use the toolbar and bottom bar views
 * it looks up.
 */
package com.belsavik.score24;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.belsavik.score24.fragments.FavouriteLeaguesFragment;
import com.belsavik.score24.fragments.FavouritesFragment;
import com.belsavik.score24.fragments.FixturesStandingsFragment;
import com.belsavik.score24.fragments.HomeFragment;
import com.belsavik.score24.fragments.MyTeams;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SportsFilterDialog.SportsSelectionListener {

    private BottomNavigationView navigation;
    public Toolbar toolbar;
    public TextView toolbar_title;
    public TextView toolbar_subtitle;
    public ImageView toolbar_gamesFilter;
    /**
     * Static handle to a support fragment manager, reassigned on each loadFragment call and when
     * the activity is recreated.
     */
    public static FragmentManager fragmentManager;
    /**
     * Sport id string and display name of the current drawer choice; they start as the Football
     * pair, the same values the first drawer branch sets.
     */
    public static String selectedSport = "6046";
    public static String selectedSportName = "Football";
    public static String lastSelectedFavLeague = "" ;
    private ImageView imageViewBanner;
    /**
     * Tag of the fragment last chosen from the bottom bar; an item id with no case leaves it at
     * its previous value.
     */
    public String tag = "HOME_TAG";
    public static String lastFragment = "";
    public static String lastSelectedDate = "";
    public static String lastSelectedGames = "";
    public static String lastSelectedLeagueId = "";
    public static String lastSelectedFixturesOption = "";
    /**
     * Comma-separated sport id list, e.g. "6046,54094" for Football and Tennis; set on a fresh
     * launch and by onSportsSelected, and emptied by restSettings.
     */
    public static  String sportIdParamValue = "";
    public static String timeZone ="";
    public static boolean refreshUpdates;

    public static int scrollposition = 0;
    /**
     * One flag per sport, indexed in the order the drawer branches use: Football, Ice Hockey,
     * Handball, Basketball, Tennis, Esports, Table Tennis, Bandy, Floorball.
     */
    public static boolean[] sportsFilter = new boolean[9];

    /**
     * Cached data kept between fragment swaps; restSettings nulls dataSourceLive,
     * dataSourceFixturesPrevious, dataSourceTopLeaguesList and dataSource.
     */
    public static Object dataSourceLive;

    public static Object dataSourceFixturesPrevious;

    public static Object dataSourceStanding;
    public static Object dataSourceTopScorer;
    public static Map<Integer,Map> dataSourcetableLinesMap;

    public static Object dataSourceTopLeaguesList;

    public static Object dataSource;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Start Dialog Sport Selections (filter)
        // Clear the filter, then select every sport by default. A recreated activity (e.g. after
        // a rotation) keeps the user's filter, and its restored fragment, instead.
        if (savedInstanceState == null) {
            updateSportsFilter();
            sportsFilter[0] = true;
            sportsFilter[1] = true;
            sportsFilter[2] = true;
            sportsFilter[3] = true;
            sportsFilter[4] = true;
            sportsFilter[5] = true;
            sportsFilter[6] = true;
            sportsFilter[7] = true;
            sportsFilter[8] = true;
            // End Dialog Sport Selections (filter)


            //Concat the above Ids of selected Sports
            sportIdParamValue = "6046,35232,35709,48242,54094,2133683,265917,46957,35706";
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden because the custom toolbar_title view shows the sport name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button, and syncState sets its
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // These views are looked up before any drawer or filter selection can happen, because
        // restSettings and both navigation listeners write to them.
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(selectedSportName);
        toolbar_subtitle = toolbar.findViewById(R.id.toolbar_subtitle);
        toolbar_gamesFilter = toolbar.findViewById(R.id.textView23);
        toolbar_subtitle.setText("All Games");
        // On a fresh start HomeFragment is placed under HOME_TAG; on recreation the framework
        // restores the earlier fragment, so only the static manager reference is refreshed.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment(), "HOME_TAG");
        } else {
            fragmentManager = getSupportFragmentManager();
        }


        navigation = (BottomNavigationView) findViewById(R.id.main_bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Device time zone id, read once at launch
        timeZone = TimeZone.getDefault().getID();

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default back handling run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu has no entries.
        return true;
    }

    /**
     * Each sport branch follows the same order: restSettings clears caches, the sport id and name
     * are stored, HomeFragment replaces the current fragment, and the bottom bar is moved to All
     * Games with that sport's icon before the filter is reset. The drawer is closed and true
     * returned for every id, including ids that match no branch.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_football) {
            restSettings();
            selectedSport = "6046";
            selectedSportName = "Football";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.football_footer);


            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[0] = true;

        } else if (id == R.id.nav_icehockey) {
            restSettings();
            selectedSport = "35232";
            selectedSportName = "Ice Hockey";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.icehockey_footer);


            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[1] = true;


        } else if (id == R.id.nav_handball) {
            restSettings();
            selectedSport = "35709";
            selectedSportName = "Handball";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.handball_footer);


            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[2] = true;

        } else if (id == R.id.nav_basketball) {
            restSettings();
            selectedSport = "48242";
            selectedSportName = "Basketball";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.basketball_footer);

            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[3] = true;

        } else if (id == R.id.nav_tennis) {

            restSettings();
            selectedSport = "54094";
            selectedSportName = "Tennis";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.tennis_footer);


            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[4] = true;

        } else if (id == R.id.nav_esports) {

            restSettings();
            selectedSport = "2133683";
            selectedSportName = "Esports";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.esports_footer);

            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[5] = true;

        } else if (id == R.id.nav_tabletennis) {
            restSettings();
            selectedSport = "265917";
            selectedSportName = "Table Tennis";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.tabletennis_footer);

            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[6] = true;

        } else if (id == R.id.nav_bandy) {
            restSettings();
            selectedSport = "46957";
            selectedSportName = "Bandy";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.bandy_footer);

            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[7] = true;

        } else if (id == R.id.nav_floorball) {
            restSettings();
            selectedSport = "35706";
            selectedSportName = "Floorball";
            toolbar_title.setText(selectedSportName);
            loadFragment(new HomeFragment(), "HOME_TAG");
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setChecked(true);
            navigation.getMenu().findItem(R.id.bnavigation_allGames).setIcon(R.drawable.floorball_bottom);

            // Reset the filter so only the selected sport is checked
            updateSportsFilter();
            sportsFilter[8] = true;

        } else if (id == R.id.nav_aboutUs) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context rather than from this activity.
            Intent myIntent = new Intent(getApplicationContext(), AboutActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(myIntent);
        } else if (id == R.id.nav_contactUs) {
            // Builds a mailto URI with the subject prefilled and an empty body; startActivity
            // throws ActivityNotFoundException when no app handles it, which is caught to show a
            // toast instead of crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mailto:support@feedback.example?subject=Score24-Android App feedback&body="));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No mail app found", Toast.LENGTH_LONG).show();
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Bottom bar handler: each case picks the fragment and tag, keeps the sport name as title and
     * sets the subtitle, and only All Games shows the games filter icon. An id with no case leaves
     * fragment null, so loadFragment returns false and the bar does not mark that item as
     * selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment=null;
            switch (item.getItemId()) {
                case R.id.bnavigation_allGames:
                    fragment = new HomeFragment();
                    toolbar_title.setText(selectedSportName);
                    toolbar_subtitle.setText("All Games");
                    toolbar_gamesFilter.setVisibility(View.VISIBLE);
                    tag = "HOME_TAG";
                    break;
                case R.id.bnavigation_favourites_leagues:
                    fragment= new FavouriteLeaguesFragment();
                    toolbar_title.setText(selectedSportName);
                    toolbar_subtitle.setText("My Leagues");
                    toolbar_gamesFilter.setVisibility(View.INVISIBLE);
                    tag = "FAV_LEAGUES_TAG";
                    break;
                case R.id.bnavigation_favourites_teams:
                    fragment = new MyTeams();
                    toolbar_title.setText(selectedSportName);
                    toolbar_subtitle.setText("My Teams");
                    toolbar_gamesFilter.setVisibility(View.INVISIBLE);
                    tag = "FAV_TEAMS_TAG";
                    break;
                case R.id.bnavigation_favourites:
                    fragment = new FavouritesFragment();
                    toolbar_title.setText(selectedSportName);
                    toolbar_subtitle.setText("My Games");
                    toolbar_gamesFilter.setVisibility(View.INVISIBLE);
                    tag = "FAV_GAMES_TAG";
                    break;
                case R.id.bnavigation_fixtures_standings:
                    fragment=new FixturesStandingsFragment();
                    toolbar_title.setText(selectedSportName);
                    toolbar_subtitle.setText("Fixtures/Standings");
                    toolbar_gamesFilter.setVisibility(View.INVISIBLE);
                    tag = "FS_TAG";

                    break;
            }
            return loadFragment(fragment,tag);
        }
    };


    /**
     * Reset the selections and cached static data
     */

    private void restSettings() {

        lastSelectedDate = "";
        lastSelectedGames = "";
        dataSourceLive = null;
        lastSelectedFixturesOption = "";
        dataSourceFixturesPrevious = null;
        lastSelectedLeagueId = "";
        dataSourceTopLeaguesList = null;
        lastFragment = "";
        dataSource = null;
        // Emptied here; onSportsSelected rebuilds it right after calling this method.
        sportIdParamValue = "";
        // Uses toolbar_gamesFilter and toolbar_subtitle, so this is valid only after onCreate has
        // looked those views up. Every caller shows the games list next.
        toolbar_gamesFilter.setVisibility(View.VISIBLE);
        toolbar_subtitle.setText("All Games");



    }

    /**
     * Replaces whatever is in home_frame with the given fragment under the given tag and refreshes
     * the static fragmentManager. A null fragment changes nothing and returns false, which the
     * bottom bar listener passes on as its own result. commit only schedules the transaction, so
     * the swap happens after this method returns.
     */
    private boolean loadFragment(Fragment fragment, String tag){
        fragmentManager = getSupportFragmentManager();
        if(fragment!=null){
            fragmentManager.beginTransaction().replace(R.id.home_frame, fragment,tag).commit();
            return true;
        }
        return false;
    }

    //Dialog for filter the Sports

    /**
     * Show the Filter sports Dialog
     */

    public void showSportsFilterDialog(View view) {
        // The dialog is shown under the tag my_dialog, and its result comes back through
        // onSportsSelected, which this activity implements.
        DialogFragment newFragment = new SportsFilterDialog();
        newFragment.show(getSupportFragmentManager(), "my_dialog");
    }


    @Override
    public void onSportsSelected(List<String> selectedSports) {


        //when the filter is called, reset and load the Home Fragment
        restSettings();
        //Replace the sport names in the list with their ids
        for (int i = 0; i < selectedSports.size(); i++) {

            // Mutates the caller's list in place, swapping each known sport name for its id; an
            // unknown name stays as it is and is joined unchanged. For example ["Football",
            // "Tennis"] becomes "6046,54094", and an empty list gives an empty string.
            if (selectedSports.get(i).equals("Football")) {
                selectedSports.set(i,"6046");

            } else if (selectedSports.get(i).equals("Ice Hockey")) {
                selectedSports.set(i,"35232");

            } else if (selectedSports.get(i).equals("Handball")) {
                selectedSports.set(i,"35709");

            } else if (selectedSports.get(i).equals("Basketball")) {
                selectedSports.set(i,"48242");

            } else if (selectedSports.get(i).equals("Tennis")) {
                selectedSports.set(i,"54094");

            } else if (selectedSports.get(i).equals("Esports")) {
                selectedSports.set(i,"2133683");

            } else if (selectedSports.get(i).equals("Table Tennis")) {
                selectedSports.set(i,"265917");

            } else if (selectedSports.get(i).equals("Bandy")) {
                selectedSports.set(i,"46957");

            } else if (selectedSports.get(i).equals("Floorball")) {
                selectedSports.set(i,"35706");

            }
        }
        //Comma-separated ids of the selected sports
        sportIdParamValue = TextUtils.join(",", selectedSports);
        // Only HomeFragment is reloaded here; the toolbar title, the bottom bar selection and the
        // sportsFilter flags are left as they were.
        loadFragment(new HomeFragment(),"HOME_TAG");
    }

    /**
     * Clears all nine flags; each caller in this class then sets the one or ones it wants.
     */
    public void updateSportsFilter() {
        sportsFilter[0] = false;
        sportsFilter[1] = false;
        sportsFilter[2] = false;
        sportsFilter[3] = false;
        sportsFilter[4] = false;
        sportsFilter[5] = false;
        sportsFilter[6] = false;
        sportsFilter[7] = false;
        sportsFilter[8] = false;
    }

}
