/*
 * Robolectric tests of the game detail, team detail and player stats screens, each started with
 * string extras and fed by the stub server that AppTest starts. Tests run the main looper until a
 * view shows data, then flatten the text of visible views into strings joined by '|' and compare
 * them with what the stub serves. Clicks are checked through the Intent that the shadow records.
 * Dates are compared against today because the served games are dated relative to the current day.
 * One test builds MatchActionAdapter directly from Gson-made objects and rebinds a single row.
 */
package com.belsavik.score24;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.adapters.GameDetailViewPagerAdapter;
import com.belsavik.score24.adapters.MatchActionAdapter;
import com.belsavik.score24.fragments.TeamFixturesFragment;
import com.belsavik.score24.fragments.TeamResultFragment;
import com.belsavik.score24.fragments.TeamSquadFragment;
import com.belsavik.score24.model.gamedetail.History;
import com.belsavik.score24.model.gamedetail.Player;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

    private static <T extends Activity> T launch(Class<T> type, String... extras) {
        Bundle bundle = new Bundle();
        // Extras come in key, value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key, e.g. "teamId", "1001" puts teamId 1001.
        for (int i = 0; i < extras.length; i += 2) bundle.putString(extras[i], extras[i + 1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(bundle);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** As GamesTodayViewHolder.onClick opens it. */
    private static GameDetailActivity game(String league, String leagueId, String sportId, String gameId) throws Exception {
        // The sport id is passed both as leagueType and as sportId; the wait ends once the header
        // shows, which marks the game as loaded.
        GameDetailActivity a = launch(GameDetailActivity.class, "leagueName", league, "leagueId", leagueId,
                "leagueType", sportId, "gameId", gameId, "sportId", sportId);
        waitUntil(() -> a.findViewById(R.id.LayoutTopHeader).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String text(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Joins the texts with '|' between them and none at the end, e.g. "1 : 1" and "(1-0)(0-1)"
        // give "1 : 1|(1-0)(0-1)"; each id must be a TextView, or the cast throws.
        for (int id : ids) s.append(s.length() > 0 ? "|" : "").append(((TextView) a.findViewById(id)).getText());
        return s.toString();
    }

    private static String texts(View v) {
        // INVISIBLE and GONE views add nothing, and neither do their children, so hidden texts
        // never reach an assertion.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder();
        // Depth first; every TextView, including subclasses such as Button, adds its text and then
        // a '|', e.g. labels Leo and Marsh give "Leo|Marsh|".
        if (v instanceof TextView) s.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static void shows(String texts, String... parts) {
        // A missing part is reported together with the whole text it was sought in.
        for (String part : parts) assertTrue(part + " not in " + texts, texts.contains(part));
    }

    private static int tabs(GameDetailActivity a) {
        return ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount();
    }

    private static View page(GameDetailActivity a, int tab) throws Exception {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The wait holds until the pager shows that tab and the current adapter's fragment for it
        // has a view.
        waitUntil(() -> pager.getCurrentItem() == tab && ((GameDetailViewPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        return ((GameDetailViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static String pageTexts(GameDetailActivity a, int tab) throws Exception {
        View v = page(a, tab);
        // One more idle lets lists on the page bind their rows before the texts are read.
        shadowOf(getMainLooper()).idle();
        return texts(v);
    }

    /** 60 s on, the poll's answer builds a new pager adapter. */
    private static void refresh(GameDetailActivity a) throws Exception {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Kept to compare by identity: the wait below ends when the pager holds a different
        // adapter.
        PagerAdapter first = pager.getAdapter();
        // Advancing the looper clock by 60 seconds runs whatever was posted with that delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> pager.getAdapter() != first);
    }

    private static View row(View page, int list, int index) throws Exception {
        ViewGroup rows = page.findViewById(list);
        // Only child views the list has created count, so index must fall within the rows laid
        // out.
        waitUntil(() -> rows.getChildCount() > index);
        return rows.getChildAt(index);
    }

    /** e.g. "TeamDetailActivity|1004" */
    private static String opened(Intent i, String... keys) {
        // The greedy pattern strips everything up to the last dot of the class name; an absent
        // extra appends null.
        StringBuilder s = new StringBuilder(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String k : keys) s.append('|').append(i.getStringExtra(k));
        return s.toString();
    }

    private static View tab(AppCompatActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type, or null, which texts
        // treats as empty.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    public void gameHeaderShowsLiveFootballRefreshesAndOpensTeams() throws Exception {
        GameDetailActivity a = game("Premier Division", "101", "6046", "5014");
        assertEquals("Premier Division - Round 5", text(a, R.id.textViewLeagueName));
        // The served game is dated today, so only the date prefix is fixed.
        assertTrue(text(a, R.id.textViewDateTime).startsWith(LocalDate.now().toString()));
        assertEquals("Harbor Rovers|Westmoor Wanderers|67'|1 : 1|(1-0)(0-1)", text(a, R.id.textViewHomeTeam, R.id.textView12,
                R.id.textViewStatus, R.id.textViewScore, R.id.textViewPeriod));
        assertEquals("The Harbour Lane|Paul Tierney|11890", text(a, R.id.textView6, R.id.textViewrefreename, R.id.textViewreSpectatorsCount));

        // The clicks below run after the pager rebuild, so the header's team links must still work
        // with the refreshed data.
        refresh(a);

        a.findViewById(R.id.textViewHomeTeam).performClick();
        assertEquals("TeamDetailActivity|1004|Harbor Rovers|HAR|6046", opened(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "teamId", "teamName", "teamshortName", "sportId"));
        // getNextStartedActivity takes the intent off the queue, so the next call sees the one
        // started by the logo click.
        a.findViewById(R.id.awayTeamLogo).performClick();
        assertEquals("TeamDetailActivity|1006", opened(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "teamId"));
    }

    @Test
    public void headerStatusScoreSuffixAndMissingFacts() throws Exception {
        GameDetailActivity hockey = game("Elite Hockey League", "201", "35232", "6005");
        // This hockey game shows the sd suffix on its score and four period results.
        assertEquals("Finished after overtime|3 : 2 sd|(1-1)(1-0)(0-1)(1-0)", text(hockey, R.id.textViewStatus, R.id.textViewScore, R.id.textViewPeriod));

        GameDetailActivity cup = game("League Cup", "102", "6046", "5102");
        assertEquals("1 : 2 ot", text(cup, R.id.textViewScore));

        // A game not yet played shows N/A where the referee and attendance would be.
        GameDetailActivity later = game("League Cup", "102", "6046", "5103");
        assertEquals("Not started|Millbrook Rec|N/A|N/A", text(later, R.id.textViewStatus, R.id.textView6, R.id.textViewrefreename, R.id.textViewreSpectatorsCount));

        GameDetailActivity tennis = game("City Open - Men", "301", "54094", "7003");
        // Tennis shows set scores in their own layout, and the layout used for other sports is
        // INVISIBLE.
        assertEquals("Set 3|1 : 1|A. Novak|M. Strand", text(tennis, R.id.textViewStatus, R.id.textViewScore, R.id.textViewPlayerH, R.id.textViewPlayerA));
        assertEquals("6|3|2|4|6|1", text(tennis, R.id.textViewHSet1, R.id.textViewHSet2, R.id.textViewHSet3,
                R.id.textViewASet1, R.id.textViewASet2, R.id.textViewASet3));
        assertEquals(View.VISIBLE, tennis.findViewById(R.id.layoutLinearMatchspecTennis).getVisibility());
        assertEquals(View.INVISIBLE, tennis.findViewById(R.id.layoutLinearMatchspec).getVisibility());

        // Launched directly rather than through game(), whose wait for the header would fail for a
        // game the server does not know.
        GameDetailActivity unknown = launch(GameDetailActivity.class, "leagueName", "Premier Division", "leagueId", "101",
                "leagueType", "6046", "gameId", "9999", "sportId", "6046");
        waitUntil(() -> unknown.findViewById(R.id.progress_loader).getVisibility() != View.VISIBLE);
        assertEquals("Could not load the game. Please try again later.", ShadowToast.getTextOfLatestToast());
        // Checked as not VISIBLE, so both INVISIBLE and GONE pass.
        assertFalse(unknown.findViewById(R.id.LayoutTopHeader).getVisibility() == View.VISIBLE);
    }

    @Test
    public void scoreCenterTabsFillFromTheGameAndOpenPlayers() throws Exception {
        GameDetailActivity a = game("Premier Division", "101", "6046", "5013");
        // Pages are read by index, in the order their fragments were added to the pager.
        assertEquals(5, tabs(a));
        shows(pageTexts(a, 0), "Crane completes his brace with a low finish, his sixth league goal.");
        shows(pageTexts(a, 1), "Leo Marsh|", "Nathan Price|");
        shows(pageTexts(a, 2), "Forward|", "Harry Crane|", "Max Turner|");
        shows(pageTexts(a, 3), "59 %|Ball possession|41 %|", "Premier Division|WES|1 - 2|NBU|");
        shows(pageTexts(a, 4), "Kingsport City|", "Northbridge United|");

        // The first match action's home player name opens that player's stats with the game's
        // sport.
        row(page(a, 1), R.id.recyclerViewMatchActions, 0).findViewById(R.id.textViewHomePlayer).performClick();
        assertEquals("PlayerStatsActivity|10015|6046", opened(shadowOf(a).getNextStartedActivity(), "playerId", "sportId"));
        // A click anywhere on the second home line-up row opens that row's player.
        row(page(a, 2), R.id.recyclerViewHomeTeamLineup, 1).performClick();
        assertEquals("PlayerStatsActivity|10011|6046", opened(shadowOf(a).getNextStartedActivity(), "playerId", "sportId"));

        refresh(a);
        // The rebuilt adapter's new fragments must show the commentary again.
        shows(pageTexts(a, 0), "Crane completes his brace");
    }

    @Test
    public void tabsFollowCoverageLevel() throws Exception {
        GameDetailActivity hockey = game("Elite Hockey League", "201", "35232", "6005");
        // The tab count follows the game: five for this hockey game, four for handball, and two
        // for tennis, whose second page shows its empty message.
        assertEquals(5, tabs(hockey));
        shows(pageTexts(hockey, 1), "Oskar Berg|", "R. Lindholm + J. Dvorak|");
        shows(pageTexts(hockey, 3), "35|Shots|30|");

        GameDetailActivity handball = game("Handball League", "401", "35709", "8004");
        assertEquals(4, tabs(handball));
        shows(pageTexts(handball, 0), "Anton Sjoberg|");
        shows(pageTexts(handball, 1), "Johan Ek|");

        GameDetailActivity tennis = game("City Open - Men", "301", "54094", "7003");
        assertEquals(2, tabs(tennis));
        shows(pageTexts(tennis, 0), "City Open - Men|Novak|2 - 0|Ferreira|");
        assertEquals(View.VISIBLE, page(tennis, 1).findViewById(R.id.emptyMessage_layout).getVisibility());
    }

    @Test
    public void matchActionRowShowsOnlyTheActionBoundToIt() throws Exception {
        game("Elite Hockey League", "201", "35232", "6005");
        // Gson reads the single-quoted JSON leniently; fields left out keep Java defaults, e.g.
        // firstName stays null for player 1.
        Gson gson = new Gson();
        Map<Integer, Player> home = new HashMap<>();
        home.put(1, gson.fromJson("{'id':1,'lastName':'Lind'}", Player.class));
        home.put(2, gson.fromJson("{'id':2,'firstName':'Ola','lastName':'Berg'}", Player.class));
        // Each action is bound in turn to the same row, so every assertion also checks that the
        // previous binding left nothing behind.
        List<History> actions = Arrays.asList(
                gson.fromJson("{'playerId':2,'assistentId_0':-1,'resultType':10,'timePoint':{'minutes':3}}", History.class),
                gson.fromJson("{'playerId':9,'assistentId_0':-1,'timePoint':{}}", History.class),   // no such player
                gson.fromJson("{'playerId':9,'assistentId_0':1,'assistentId_1':2,'resultType':10,'timePoint':{'minutes':12,'seconds':5}}", History.class),
                gson.fromJson("{'playerId':9,'assistentId_0':8,'timePoint':{}}", History.class));   // nor such assistant
        // Home players are looked up by id in the map; the away map is empty and the sport is the
        // hockey id.
        RecyclerView.Adapter adapter = new MatchActionAdapter(RuntimeEnvironment.getApplication(), actions, home, new HashMap<>(), "35232");
        // A null parent and view type 0 are enough to create the row here.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(null, 0);
        int[] single = {R.id.textViewHomePlayer, R.id.homeResult, R.id.textViewActionTime, R.id.textViewAwayPlayer, R.id.awayResult};
        int[] twoLine = {R.id.textViewHomePlayerdoubleRow, R.id.homeAssistDoubleRow, R.id.textViewActionTimedoubleRow};
        adapter.onBindViewHolder(row, 0);
        // Player 2 is found, so his full name and minute 3 show, and the other three fields stay
        // empty.
        assertEquals("Ola Berg||3|||", texts(row.itemView, single));
        adapter.onBindViewHolder(row, 1);
        // Player 9 is not in the map, so every field is empty.
        assertEquals("|||||", texts(row.itemView, single));
        adapter.onBindViewHolder(row, 2);
        // With two assistants the two-line layout is used: the scorer slot holds a space, a player
        // without a first name shows only the last name, one with a first name gets an initial,
        // and 12 minutes 5 seconds read 12:05.
        assertEquals(" |Lind + O. Berg|12:05|", texts(row.itemView, twoLine));
        adapter.onBindViewHolder(row, 3);
        // An assistant missing from the map blanks the row and leaves the transparent icon.
        assertEquals("|||", texts(row.itemView, twoLine));
        ImageView icon = row.itemView.findViewById(R.id.imageViewHomeActiondoubleRow);
        assertEquals(R.drawable.transparent, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private static String texts(View row, int[] ids) {
        StringBuilder s = new StringBuilder();
        // Every id adds its text and a '|', so five empty fields read "|||||".
        for (int id : ids) s.append(((TextView) row.findViewById(id)).getText()).append('|');
        return s.toString();
    }

    @Test
    public void teamDetailShowsGamesSquadAndStar() throws Exception {
        TeamDetailActivity a = launch(TeamDetailActivity.class, "teamId", "1001", "teamName", "Northbridge United",
                "teamshortName", "NBU", "sportId", "6046");
        // The name and short name come straight from the extras.
        assertEquals("Northbridge United|NBU", text(a, R.id.TeamName, R.id.TeamCountry));

        a.findViewById(R.id.fav).performClick();
        // The star stores "sportId-teamId" entries as a JSON array in the FavouriteTeams
        // preferences, and a second click removes the entry and leaves [].
        assertEquals("[\"6046-1001\"]", a.getSharedPreferences("FavouriteTeams", 0).getString("Teamids", ""));
        a.findViewById(R.id.fav).performClick();
        assertEquals("[]", a.getSharedPreferences("FavouriteTeams", 0).getString("Teamids", ""));

        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        // Upcoming games are dated tomorrow and results today, relative to the run.
        waitUntil(() -> texts(tab(a, TeamFixturesFragment.class)).contains("Premier Division|" + LocalDate.now().plusDays(1) + "|Northbridge United|20:00|Harbor Rovers|"));
        tabs.getTabAt(1).select();
        waitUntil(() -> texts(tab(a, TeamResultFragment.class)).contains("Premier Division|" + LocalDate.now() + "|Northbridge United|3 - 1|Kingsport City|"));
        tabs.getTabAt(2).select();
        waitUntil(() -> texts(tab(a, TeamSquadFragment.class)).contains("Harry Crane|"));
        View squad = tab(a, TeamSquadFragment.class);
        // The squad's loader must be hidden once its rows have arrived.
        assertFalse(squad.findViewById(R.id.progress_loader).getVisibility() == View.VISIBLE);

        row(squad, R.id.recyclerViewSquad, 0).findViewById(R.id.textViewPlayerName).performClick();
        assertEquals("PlayerStatsActivity|10011|6046", opened(shadowOf(a).getNextStartedActivity(), "playerId", "sportId"));

        // Clicking a result row opens that game's detail with its game, league and sport ids.
        row(tab(a, TeamResultFragment.class), R.id.recyclerViewTeamFixturesrows, 1).performClick();
        assertEquals("GameDetailActivity|5013|101|6046", opened(shadowOf(a).getNextStartedActivity(), "gameId", "leagueId", "sportId"));

        // Fixtures shown again and left before its games come: its request goes with it.
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        // No assertion follows: the test passes if draining the looper throws nothing after the
        // fixtures page has been left.
        for (int i = 0; i < 10; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
    }

    @Test
    public void teamDetailWithoutNetworkShowsItsMessages() throws Exception {
        // Every connection is refused, so each tab must end with its empty message and not with
        // data.
        offline(() -> {
            TeamDetailActivity a = launch(TeamDetailActivity.class, "teamId", "1001", "sportId", "6046");
            TabLayout tabs = a.findViewById(R.id.tablayout);
            waitUntil(() -> texts(tab(a, TeamFixturesFragment.class)).contains("There are no upcoming fixtures."));
            tabs.getTabAt(1).select();
            waitUntil(() -> texts(tab(a, TeamResultFragment.class)).contains("There are no results."));
            tabs.getTabAt(2).select();
            waitUntil(() -> texts(tab(a, TeamSquadFragment.class)).contains("There is no squad for this team."));
            assertFalse(tab(a, TeamSquadFragment.class).findViewById(R.id.progress_loader).getVisibility() == View.VISIBLE);
        });
    }

    @Test
    public void teamDetailHasNoSquadForTennis() throws Exception {
        TeamDetailActivity a = launch(TeamDetailActivity.class, "teamId", "3001", "teamName", "A. Novak",
                "teamshortName", "Novak", "sportId", "54094");
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // A tennis team gets two tabs, the second titled Results, and TeamCountry, which holds the
        // short name for football, is INVISIBLE.
        assertEquals("2 Results", tabs.getTabCount() + " " + tabs.getTabAt(1).getText());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.TeamCountry).getVisibility());
    }

    @Test
    public void playerStatsShowSummaryAndOneSectionPerLeague() throws Exception {
        PlayerStatsActivity a = launch(PlayerStatsActivity.class, "playerId", "10024", "sportId", "6046");
        waitUntil(() -> a.findViewById(R.id.playerHistoryLayout).getVisibility() == View.VISIBLE);
        // The summary fills the name, country, team and four totals from the player's data.
        assertEquals("Ethan Cole|England|Riverside Athletic|5|3|0|0", text(a, R.id.playerName, R.id.playerCountry,
                R.id.playerCurrentTeam, R.id.gpValue, R.id.goalValue, R.id.ycValue, R.id.rcValue));
        RecyclerView history = a.findViewById(R.id.recyclerViewPlayerHistory);
        // There are two sections, one per league, each with its own header and season rows.
        assertEquals(2, history.getAdapter().getItemCount());
        waitUntil(() -> texts(history).startsWith("Premier Division|Riverside Athletic|Season|GP|G|YC|RC||" + LocalDate.now().getYear() + "|4|2|0|0|"));
        // Scrolling makes the list create and bind the second section before its texts are read.
        history.scrollToPosition(1);
        waitUntil(() -> texts(history).contains("League Cup|Riverside Athletic|Season|GP|G|YC|RC||" + LocalDate.now().getYear() + "|1|1|0|0|"));

        // An unknown player ends with the loader hidden and an error toast.
        PlayerStatsActivity unknown = launch(PlayerStatsActivity.class, "playerId", "99999", "sportId", "6046");
        waitUntil(() -> unknown.findViewById(R.id.progress_loader).getVisibility() != View.VISIBLE);
        assertEquals("Could not load the player's stats. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerStatsShowPointsForIceHockeyOnly() throws Exception {
        PlayerStatsActivity hockey = launch(PlayerStatsActivity.class, "playerId", "20014", "sportId", "35232");
        waitUntil(() -> hockey.findViewById(R.id.playerHistoryLayout).getVisibility() == View.VISIBLE);
        // Ice hockey shows the TP header and value, and its history rows add Ass., PIM and TP
        // columns.
        assertEquals("TP|7", text(hockey, R.id.hTP, R.id.tpValue));
        waitUntil(() -> texts(hockey.findViewById(R.id.recyclerViewPlayerHistory)).contains("Ass.|PIM|TP|" + LocalDate.now().getYear() + "|4|4|3|0|7|"));

        PlayerStatsActivity football = launch(PlayerStatsActivity.class, "playerId", "10053", "sportId", "6046");
        waitUntil(() -> football.findViewById(R.id.playerHistoryLayout).getVisibility() == View.VISIBLE);
        // For football the hTP label is empty, so the joined text ends in a bare '|'.
        assertEquals("2|1|", text(football, R.id.ycValue, R.id.rcValue, R.id.hTP));
        // Football history rows end in an empty cell, giving the double '|' at the end.
        waitUntil(() -> texts(football.findViewById(R.id.recyclerViewPlayerHistory)).contains("YC|RC||" + LocalDate.now().getYear() + "|4|0|2|1||"));
    }
}
