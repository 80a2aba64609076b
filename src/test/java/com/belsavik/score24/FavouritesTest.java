/*
 * Drives MainActivity under Robolectric, seeds favourite games, teams and leagues through
 * SharedPreference, opens each favourites item of the bottom navigation and checks the visible
 * text under home_frame. collect turns the view tree into depth-first, screen-ordered text, find
 * locates the first TextView with an exact text, and row climbs from that TextView to its
 * RecyclerView item. Tests share the activity field: each test that seeds preferences builds the
 * activity first because every SharedPreference call takes it as context, and open builds one
 * lazily only when no test has.
 */
package com.belsavik.score24;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.fragments.FixturesStandingsScorerFragment;
import com.belsavik.score24.preferences.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom bar's favourites screens: My Games, My Teams, My Leagues. */
@Config(qualifiers = "w411dp-h1200dp")
public class FavouritesTest extends AppTest {

    /**
     * Empty-state text expected on My Teams; the games and leagues messages are written inline in
     * the tests.
     */
    private static final String NO_TEAMS = "You have no favourite teams yet. Tap the star on a team page to add it.";
    private final SharedPreference prefs = new SharedPreference();
    private MainActivity activity;

    /**
     * Idling the main looper after the click runs queued fragment transactions and posted work
     * before any assertion, but it does not wait for data loads, so tests that need loaded rows
     * follow with waitUntil.
     */
    private void open(int bottomItem) throws Exception {
        if (activity == null) activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(bottomItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns a fresh list on each call, so callers may mutate it, as retainAll does in the first
     * test.
     */
    private List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity.findViewById(R.id.home_frame), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Returning here skips the whole subtree, so children of an INVISIBLE or GONE parent are
        // excluded even when they are VISIBLE themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty labels are dropped so they cannot pad the list or shift positions.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Throws if the text is not on screen, because find returns null and the loop then
     * dereferences it.
     */
    private View row(String text) {
        View v = find(activity.findViewById(R.id.home_frame), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Reads the resource id the favourite icon's drawable was created from, via Robolectric's
     * shadow, so tests can compare it with R.drawable.fav or R.drawable.star.
     */
    private static int star(RecyclerView.ViewHolder row) {
        return shadowOf(((ImageView) row.itemView.findViewById(R.id.imageViewFav)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first and first match wins; unlike collect it also visits hidden views, and it returns
     * null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void myGamesListsStarredGamesUnderTheirLeagues() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs.addFavorite(activity, "5103");
        prefs.addFavorite(activity, "5014");
        open(R.id.bnavigation_favourites);
        // The last expected team name appearing marks the asynchronous load as done.
        waitUntil(() -> texts().contains("Millbrook FC"));
        List<String> t = texts();
        assertEquals("My Games", activity.toolbar_subtitle.getText().toString());
        List<String> shown = Arrays.asList("Premier Division", "Harbor Rovers", "Westmoor Wanderers", "League Cup", "Millbrook FC", "Stonebridge Albion");
        // retainAll keeps the screen order but drops every other text, such as scores and times,
        // so the assertion checks both membership and order: each league heading followed by the
        // two teams of its starred game.
        t.retainAll(shown);
        assertEquals(shown, t);
    }

    @Test
    public void myTeamsListsStarredTeamsTogglesAndOpensTeam() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Arguments are team id then sport id; the later assertions show entries stored as
        // sport-team strings, and the list read with "6046" also holds the 35232 entry.
        prefs.addFavoriteTeams(activity, "1001", "6046");
        prefs.addFavoriteTeams(activity, "2002", "35232");
        open(R.id.bnavigation_favourites_teams);
        waitUntil(() -> texts().containsAll(Arrays.asList("Northbridge United", "Frost Bears")));

        // The first tap unstars team 2002, leaving only 6046-1001; the second tap stars it again
        // and appends it at the end.
        row("Frost Bears").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList("6046-1001"), prefs.getFavoritesTeams(activity, "6046"));
        row("Frost Bears").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList("6046-1001", "35232-2002"), prefs.getFavoritesTeams(activity, "6046"));

        // Robolectric records the started activity instead of launching it, and
        // getNextStartedActivity hands that Intent back for checking.
        row("Frost Bears").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2002", intent.getStringExtra("teamId"));
        assertEquals("Frost Bears", intent.getStringExtra("teamName"));
        assertEquals("FRO", intent.getStringExtra("teamshortName"));
        assertEquals("35232", intent.getStringExtra("sportId"));
    }

    @Test
    public void myLeaguesListsStarredLeaguesTogglesAndOpensLeague() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs.addFavoriteLeagues(activity, "201");
        prefs.addFavoriteLeagues(activity, "101");
        open(R.id.bnavigation_favourites_leagues);
        waitUntil(() -> texts().containsAll(Arrays.asList("Premier Division", "Elite Hockey League")));

        row("Elite Hockey League").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList("101"), prefs.getFavoritesLeagues(activity));
        // Two leagues are listed, so 1 - unstarred is the other row's position: with the unstarred
        // league at 1, position 0 is bound. The icon must follow the bound league both ways, so a
        // recycled holder never keeps the previous row's star.
        RecyclerView leagues = (RecyclerView) row("Elite Hockey League").getParent();
        RecyclerView.ViewHolder holder = leagues.getChildViewHolder(row("Elite Hockey League"));
        RecyclerView.Adapter adapter = leagues.getAdapter();
        int unstarred = holder.getAdapterPosition();
        adapter.onBindViewHolder(holder, 1 - unstarred);   // the row recycled for the starred league
        assertEquals(R.drawable.fav, star(holder));
        adapter.onBindViewHolder(holder, unstarred);
        assertEquals(R.drawable.star, star(holder));
        row("Elite Hockey League").findViewById(R.id.imageViewFav).performClick();
        assertEquals(Arrays.asList("101", "201"), prefs.getFavoritesLeagues(activity));

        // Opening a league replaces home_frame's fragment rather than starting an activity, so the
        // test waits on the fragment manager.
        find(row("Elite Hockey League"), "Elite Hockey League").performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.home_frame) instanceof FixturesStandingsScorerFragment);
        Fragment league = activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
        assertEquals("Elite Hockey League", league.getArguments().getString("leagueName"));
        assertEquals("201", league.getArguments().getString("leagueId"));
        assertEquals("SCORECENTER", league.getArguments().getString("leagueType"));
        assertEquals("35232", league.getArguments().getString("sportId"));
        assertEquals("Ice Hockey", activity.toolbar_title.getText().toString());
        assertEquals("Elite Hockey League", activity.toolbar_subtitle.getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheScreensMessage() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs.addFavorite(activity, "5014");
        prefs.addFavoriteLeagues(activity, "101");
        // Inside offline, loads fail; each screen must fall back to its empty-state message and
        // hide the loader.
        offline(() -> {
            open(R.id.bnavigation_favourites);
            waitUntil(() -> texts().contains("There are no favourite games."));
            open(R.id.bnavigation_favourites_leagues);
            waitUntil(() -> texts().contains("There are no favourite leagues."));
            // isShown is false when the view or any ancestor is not visible.
            assertFalse(activity.findViewById(R.id.progress_loader).isShown());
        });
    }

    @Test
    public void emptyFavouritesShowEachScreensMessage() throws Exception {
        // Nothing is seeded and activity is still null here, so open builds it; this relies on
        // empty favourites at the start of the test.
        open(R.id.bnavigation_favourites);
        assertTrue(texts().contains("There are no favourite games."));
        open(R.id.bnavigation_favourites_teams);
        assertTrue(texts().contains(NO_TEAMS));
        open(R.id.bnavigation_favourites_leagues);
        assertTrue(texts().contains("There are no favourite leagues."));

        // Each pair adds and then removes the same entry, so the screens must show their empty
        // messages again with no loader left on.
        prefs.addFavorite(activity, "5014");
        prefs.removeFavorite(activity, "5014");
        prefs.addFavoriteTeams(activity, "1001", "6046");
        prefs.removeFavoriteTeams(activity, "1001", "6046");
        prefs.addFavoriteLeagues(activity, "101");
        prefs.removeFavoriteLeagues(activity, "101");
        open(R.id.bnavigation_favourites);
        assertTrue(texts().contains("There are no favourite games."));
        open(R.id.bnavigation_favourites_teams);
        assertTrue(texts().contains(NO_TEAMS));
        open(R.id.bnavigation_favourites_leagues);
        assertTrue(texts().contains("There are no favourite leagues."));
        assertFalse(activity.findViewById(R.id.progress_loader).isShown());
    }
}
