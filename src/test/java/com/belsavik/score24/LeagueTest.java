/*
 * Drives MainActivity to the fixtures-and-standings bottom item, optionally switching sport
 * through the drawer menu, opens a league and checks its Standings, Fixtures and Top scorers
 * pages. A league's pages are child fragments of the fragment in home_frame; page returns the view
 * of the one of a given type that is attached to the window. shown collects visible, non-empty
 * TextViews depth-first, and texts, column, find and row are all built on it, so hidden views are
 * never read or matched. Each test runs launch, then openLeague, then selectTab or page lookups.
 */
package com.belsavik.score24;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavik.score24.adapters.fixtures.FixtureEventRowAdapter;
import com.belsavik.score24.fragments.FixturesFragment;
import com.belsavik.score24.fragments.FixturesStandingsFragment;
import com.belsavik.score24.fragments.FixturesStandingsScorerFragment;
import com.belsavik.score24.fragments.StandingsFragment;
import com.belsavik.score24.fragments.TopScorersFragment;
import com.belsavik.score24.model.Fixtures.Event;
import com.belsavik.score24.preferences.SharedPreference;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The league list and a league's Standings, Fixtures and Top scorers. */
@Config(qualifiers = "w411dp-h1200dp")
public class LeagueTest extends AppTest {

    private final SharedPreference prefs = new SharedPreference();
    private MainActivity activity;

    /**
     * Passing 0 keeps the default sport; any other value is a drawer menu id fired as if the item
     * were selected. Waiting for the games-today adapter lets the start screen finish loading
     * before the bottom item is clicked.
     */
    private void launch(int drawerSport) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (drawerSport != 0) ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerSport, 0);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerViewGamesToday)).getAdapter() != null);
        activity.findViewById(R.id.bnavigation_fixtures_standings).performClick();
        waitUntil(() -> shownFragment() instanceof FixturesStandingsFragment);
    }

    /**
     * The league list loads asynchronously, so the name is awaited before clicking its TextView.
     */
    private void openLeague(String name) throws Exception {
        waitUntil(() -> find(frame(), name) != null);
        find(frame(), name).performClick();
        waitUntil(() -> shownFragment() instanceof FixturesStandingsScorerFragment);
    }

    private Fragment shownFragment() { return activity.getSupportFragmentManager().findFragmentById(R.id.home_frame); }

    private View frame() { return activity.findViewById(R.id.home_frame); }

    /**
     * Returns null when no attached child of that type exists, which the tennis test relies on.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : shownFragment().getChildFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) return f.getView();
        return null;
    }

    /**
     * In these tests index 1 opens Fixtures and 2 opens Top scorers; idling lets the page switch
     * run.
     */
    private void selectTab(int i) {
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null-safe, so texts of a missing page is an empty list and a waitUntil condition keeps
     * returning false instead of throwing.
     */
    private static List<TextView> shown(View v) {
        List<TextView> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private List<String> textsOf(Class<? extends Fragment> type) { return texts(page(type)); }

    private static List<String> texts(View v) {
        return shown(v).stream().map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Picks texts by view id in screen order; the tests skip index 0 of the points column and take
     * the six rows after it.
     */
    private static List<String> column(View v, int id) {
        return shown(v).stream().filter(t -> t.getId() == id).map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Only visible TextViews are matched and the first in screen order wins; null when absent.
     */
    private static View find(View root, String text) {
        return shown(root).stream().filter(t -> t.getText().toString().equals(text)).findFirst().orElse(null);
    }

    private static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * extras alternate key and value; an odd count would index past the array. Only string extras
     * are compared.
     */
    private void assertStarted(Class<?> type, String... extras) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
    }

    @Test
    public void fixturesStandingsListsLeaguesUnderCountryHeadings() throws Exception {
        launch(0);
        waitUntil(() -> texts(frame()).contains("League Cup"));
        // Exact equality: one country heading followed by its two leagues and no other text.
        assertEquals(Arrays.asList("England", "Premier Division", "League Cup"), texts(frame()));

        // Starring League Cup stores league id 102; tapping again removes it, leaving an empty
        // list.
        row(frame(), "League Cup").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList("102"), prefs.getFavoritesLeagues(activity));
        row(frame(), "League Cup").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList(), prefs.getFavoritesLeagues(activity));

        openLeague("Premier Division");
        assertEquals("101", shownFragment().getArguments().getString("leagueId"));
        assertEquals("6046", shownFragment().getArguments().getString("sportId"));
        assertEquals("Premier Division", activity.toolbar_subtitle.getText().toString());
        // Standings, Fixtures and Top scorers, so three tabs.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void standingsSortByTotalHomeAwayWithZoneColours() throws Exception {
        launch(0);
        openLeague("Premier Division");
        waitUntil(() -> textsOf(StandingsFragment.class).contains("Eastfield Town"));
        View standings = page(StandingsFragment.class).findViewById(R.id.recyclerViewStandings);
        View radios = page(StandingsFragment.class);
        assertEquals(Arrays.asList("Northbridge United", "Harbor Rovers", "Westmoor Wanderers", "Riverside Athletic", "Kingsport City", "Eastfield Town"),
                column(standings, R.id.textViewTeam));
        // Total points descend 13, 8, 7, 4, 3, 0, matching the team order above.
        assertEquals(Arrays.asList("13", "8", "7", "4", "3", "0"), column(standings, R.id.textViewPts).subList(1, 7));
        // Zone colour by table position: first green, second and third brown, fourth and fifth
        // white, sixth blue, read from the row's ColorDrawable background.
        int[] zones = {R.color.line1GreenColor, R.color.line2BrownColor, R.color.line2BrownColor, R.color.colorWhite, R.color.colorWhite, R.color.line3BlueColor};
        for (int i = 0; i < 6; i++) assertEquals(ContextCompat.getColor(activity, zones[i]),
                ((ColorDrawable) row(standings, column(standings, R.id.textViewTeam).get(i)).findViewById(R.id.textView14).getBackground()).getColor());

        // The Home radio re-sorts the same rows: Kingsport City rises from fifth to third.
        radios.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Northbridge United", "Harbor Rovers", "Kingsport City", "Westmoor Wanderers", "Riverside Athletic", "Eastfield Town"),
                column(standings, R.id.textViewTeam));
        // The Away table sorts on away points, 6 down to 0, with Westmoor Wanderers first.
        radios.findViewById(R.id.away).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("6", "4", "3", "2", "1", "0"), column(standings, R.id.textViewPts).subList(1, 7));
        assertEquals("Westmoor Wanderers", column(standings, R.id.textViewTeam).get(0));

        row(standings, "Westmoor Wanderers").performClick();
        assertStarted(TeamDetailActivity.class, "teamId", "1006", "teamName", "Westmoor Wanderers", "teamshortName", "WES", "sportId", "6046");
    }

    @Test
    public void fixturesShowPreviousAndUpcomingRoundsOpenAndStarGames() throws Exception {
        launch(0);
        openLeague("Premier Division");
        selectTab(1);
        // Previous is the default view; Round 5 heads the list and Round 4 comes after the 3 - 1
        // result, so rounds run newest first.
        waitUntil(() -> textsOf(FixturesFragment.class).contains("3 - 1"));
        List<String> previous = textsOf(FixturesFragment.class);
        assertEquals(Arrays.asList("Previous", "Upcoming", "Round 5"), previous.subList(0, 3));
        assertTrue(previous.indexOf("Round 4") > previous.indexOf("3 - 1"));

        page(FixturesFragment.class).findViewById(R.id.upcoming).performClick();
        waitUntil(() -> textsOf(FixturesFragment.class).contains("20:45"));
        List<String> upcoming = textsOf(FixturesFragment.class);
        assertEquals("Round 5", upcoming.get(2));
        // An upcoming row reads home team, kickoff time, away team, then the next round heading.
        assertEquals(Arrays.asList("Riverside Athletic", "20:45", "Eastfield Town", "Round 6"), upcoming.subList(4, 8));

        page(FixturesFragment.class).findViewById(R.id.previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching back must restore exactly the earlier text list.
        assertEquals(previous, textsOf(FixturesFragment.class));

        row(page(FixturesFragment.class), "3 - 1").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList("5013"), prefs.getFavorites(activity));
        row(page(FixturesFragment.class), "3 - 1").performClick();
        assertStarted(GameDetailActivity.class, "gameId", "5013", "leagueId", "101", "sportId", "6046", "leagueName", "Premier Division");

        // a game with no score yet and another status shows its start time, not "null - null"
        View row = row(page(FixturesFragment.class), "3 - 1");
        // A new FixtureEventRowAdapter binds a Gson-parsed event without scores into an already
        // bound holder, so the score view must be overwritten with the time part of the event's
        // date.
        RecyclerView.ViewHolder holder = ((RecyclerView) row.getParent()).getChildViewHolder(row);
        Event postponed = new Gson().fromJson("{'id':1,'date':'2026-01-02 19:30','status':'POSTPONED_UNDECIDED'}", Event.class);
        RecyclerView.Adapter events = new FixtureEventRowAdapter(activity, Arrays.asList(postponed), "101", "6046");
        events.onBindViewHolder(holder, 0);
        assertEquals("19:30", ((TextView) row.findViewById(R.id.textViewScore)).getText().toString());
    }

    @Test
    public void topScorersRankPlayersAndOpenPlayerStats() throws Exception {
        launch(0);
        openLeague("Premier Division");
        selectTab(2);
        waitUntil(() -> textsOf(TopScorersFragment.class).contains("Harry Crane"));
        View scorers = page(TopScorersFragment.class).findViewById(R.id.recyclerViewTopscoreRows);
        assertEquals(Arrays.asList("Harry Crane", "Jordan Pike", "Dylan Foster"), column(scorers, R.id.textViewPlayer).subList(0, 3));
        assertEquals(Arrays.asList("7", "5", "4"), column(scorers, R.id.textViewG).subList(0, 3));

        row(scorers, "Harry Crane").performClick();
        assertStarted(PlayerStatsActivity.class, "playerId", "10014", "sportId", "6046");
    }

    @Test
    public void anotherLeagueReplacesTheCachedStandingsAndFixtures() throws Exception {
        launch(0);
        openLeague("Premier Division");
        waitUntil(() -> textsOf(StandingsFragment.class).contains("Northbridge United"));
        waitUntil(() -> textsOf(FixturesFragment.class).contains("Round 5"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();   // the league's pages go with its view
        // No StandingsFragment may remain anywhere in the activity's fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof StandingsFragment));
        openLeague("League Cup");
        // The new league's fixtures and empty standings must replace, not merge with, the Premier
        // Division data checked before.
        waitUntil(() -> textsOf(FixturesFragment.class).contains("Round of 16"));
        waitUntil(() -> textsOf(StandingsFragment.class).contains("There are no standings for this league."));
        assertFalse(textsOf(StandingsFragment.class).contains("Northbridge United"));
        List<String> fixtures = textsOf(FixturesFragment.class);
        assertFalse(fixtures.contains("Round 5"));
        assertTrue(fixtures.contains("1 - 2 ot"));
    }

    @Test
    public void leagueWithoutNetworkShowsMessagesNotTheCachedLeague() throws Exception {
        launch(0);
        openLeague("Premier Division");
        waitUntil(() -> textsOf(StandingsFragment.class).contains("Northbridge United"));
        activity.onBackPressed();
        // With loads failing, League Cup must show messages and never the earlier league's cached
        // rows; the loader ends INVISIBLE, not GONE.
        offline(() -> {
            openLeague("League Cup");
            waitUntil(() -> textsOf(StandingsFragment.class).contains("There are no standings for this league."));
            assertEquals(View.INVISIBLE, page(StandingsFragment.class).findViewById(R.id.progress_loader).getVisibility());
            // Switching to the Home table offline must not bring the cached teams back either.
            page(StandingsFragment.class).findViewById(R.id.home).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(textsOf(StandingsFragment.class).contains("Northbridge United"));
            selectTab(2);
            waitUntil(() -> textsOf(TopScorersFragment.class).contains("There are no top scorers for this league."));
        });
    }

    @Test
    public void iceHockeyLeagueShowsAssistsPointsAndShootouts() throws Exception {
        launch(R.id.nav_icehockey);
        openLeague("Elite Hockey League");
        selectTab(2);
        // Checked without waiting: the Ass. and TP headings are visible right after the tab is
        // selected.
        assertTrue(textsOf(TopScorersFragment.class).containsAll(Arrays.asList("Ass.", "TP")));
        waitUntil(() -> textsOf(FixturesFragment.class).contains("Round 3"));
        // At least one hockey result carries the " sd" suffix.
        assertTrue(textsOf(FixturesFragment.class).stream().anyMatch(t -> t.endsWith(" sd")));
    }

    @Test
    public void tennisLeagueShowsOnlyTheFixturesTab() throws Exception {
        launch(R.id.nav_tennis);
        openLeague("City Open - Men");
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // A tennis league gets one tab, Fixtures, and no attached StandingsFragment, so page
        // returns null.
        assertEquals(1, tabs.getTabCount());
        assertEquals("Fixtures", tabs.getTabAt(0).getText().toString());
        waitUntil(() -> textsOf(FixturesFragment.class).containsAll(Arrays.asList("Quarter-final", "Round of 16")));
        assertNull(page(StandingsFragment.class));
    }
}
