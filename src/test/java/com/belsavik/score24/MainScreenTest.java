/*
 * Robolectric tests drive MainActivity's games list through clicks, the drawer, the search box and
 * the sports filter dialog, then read back the request URLs and the laid-out rows. Before each
 * test a listener on the RequestQueue from MySingleton records the URL of every queued request, so
 * url() checks which sport ids and date a screen asked for. Any step that triggers a reload goes
 * through load. load snapshots the static MainActivity.dataSource, runs the step, waits for a new
 * non-null object there, then idles the main looper so the rows exist. rows() and headers() turn
 * each visible row into the space-joined text of its visible TextViews, so assertions compare
 * plain strings of status, teams and score. The listener is removed in @After so later tests do
 * not keep writing into this instance's list.
 */
package com.belsavik.score24;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.*;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.*;
import android.widget.*;

import com.android.volley.RequestQueue;
import com.belsavik.score24.adapters.GamesTodayAdapter;
import com.belsavik.score24.model.GamesToday;
import com.belsavik.score24.model.gamedetail.StandingScore;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.*;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: MainActivity, HomeFragment, GamesTodayAdapter and SportsFilterDialog. */
@Config(qualifiers = "w411dp-h2000dp")   // tall enough to lay out every row of a day
public class MainScreenTest extends AppTest {
    /**
     * The nine sport ids in the same order as the drawer items and R.array.sports.
     * eachDrawerSport... pairs index i of this split string with the i-th drawer item. The first
     * request must carry exactly this comma list.
     */
    private static final String ALL = "6046,35232,35709,48242,54094,2133683,265917,46957,35706";
    private final List<String> urls = new ArrayList<>();
    /**
     * Only REQUEST_QUEUED adds a URL, so each request is counted once however many later events it
     * raises. The size of urls therefore counts requests sent.
     */
    private final RequestQueue.RequestEventListener recorder = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) urls.add(request.getUrl());
    };
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        MySingleton.getInstance(RuntimeEnvironment.getApplication());
        // Attached before the activity is built so the very first games request is recorded.
        MySingleton.getRequestQueue().addRequestEventListener(recorder);
        // setup() takes the activity through create, start and resume, and load waits for its
        // first answer.
        load(() -> activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get());
    }

    @After
    public void stopRecording() {
        MySingleton.getRequestQueue().removeRequestEventListener(recorder);
    }

    @Test
    public void startShowsTodaysGamesOfEverySportUnderLeagueHeaders() throws Exception {
        assertEquals("Football", text(R.id.toolbar_title));
        assertEquals("All Games", text(R.id.toolbar_subtitle));
        // The trailing "&" makes the match end with the date, so a shorter sport list or another
        // day cannot pass.
        assertTrue(url().contains("sportId=" + ALL + "&date=" + day(0) + "&"));
        // live and upcoming games first, then finished ones; a header wherever the league changes
        assertEquals(Arrays.asList("Premier Division", "League Cup", "Elite Hockey League", "City Open - Men",
                "Handball League", "Premier Division", "City Open - Men", "Handball League"), headers());
        assertTrue(rows().get(1).matches("\\d+' Harbor Rovers 1 - 1 Westmoor Wanderers"));
        assertTrue(rows().containsAll(Arrays.asList("Finished Northbridge United 3 - 1 Kingsport City",
                "Active Vastby HK 17 - 14 Granberg HK", "Not Started Riverside Athletic 20:45 Eastfield Town")));
        // Position 7 of the shown data is an ad view. rows() leaves it out because it holds no
        // text.
        assertTrue(((List<?>) MainActivity.dataSource).get(7) instanceof AdView);
        int requests = urls.size();
        // Advancing the looper clock by 60 s must cause exactly one more request, with the same
        // sports and today's date.
        load(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)));   // reloads every 60 s
        assertEquals(requests + 1, urls.size());
        assertTrue(url().contains("sportId=" + ALL + "&date=" + day(0) + "&"));
    }

    @Test
    public void aDateButtonOrCalendarDayLoadsThatDay() throws Exception {
        load(() -> click(R.id.dayAftertomorrowDate));
        assertTrue(url().contains("&date=" + day(2) + "&"));
        assertEquals(Arrays.asList("Premier Division"), headers());   // three football games only
        assertEquals(4, rows().size());

        LocalDate d = LocalDate.now().minusDays(1);
        // DatePickerDialog months start at 0, hence the -1. The URL then carries month and day
        // unpadded (2001-1-5), unlike day(), which pads them.
        calendar(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        assertTrue(url().contains("&date=" + d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth() + "&"));
        assertTrue(checked(R.id.dateCalenderRadio));
        assertTrue(rows().containsAll(Arrays.asList("Finished Millbrook FC 1 - 2 ot Kingsport City",
                "Finished Frost Bears 3 - 2 sd Pine Ridge Wolves", "Finished Sjovik HF 24 - 26 Granberg HK")));

        calendar(2001, 0, 5);
        assertTrue(url().contains("&date=2001-1-5&"));
        // A date without games shows the message and lays out no rows at all.
        assertEquals("There are no games Please check some other date.", text(R.id.no_games_message));
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void aDayLoadSurvivesLeavingTheAppAndAFailedLoadEndsTheSpinner() throws Exception {
        // The activity is paused and restarted while the request is still in flight. The answer
        // must still arrive and fill the four rows.
        load(() -> { click(R.id.dayAftertomorrowDate); controller.pause().stop().restart().start().resume(); });   // left mid-load
        assertEquals(4, rows().size());

        offline(() -> {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The search query is typed before any answer has arrived, so filtering meets an empty
            // list.
            search("ro");   // before any answer
            click(R.id.tomorrowDate);
            // load cannot be used here because it waits for a new dataSource. This test instead
            // waits for the progress loader to hide.
            waitUntil(() -> !activity.findViewById(R.id.progress_loader).isShown());
            assertEquals("There are no games Please check some other date.", text(R.id.no_games_message));
        });
    }

    @Test
    public void liveKeepsOnlyActiveGamesOfToday() throws Exception {
        // The test moves to another day first, to show that Live switches the date back to today.
        load(() -> click(R.id.dayAftertomorrowDate));
        load(() -> click(R.id.liveGames));
        assertTrue(checked(R.id.TodayDate));
        assertTrue(url().contains("&date=" + day(0) + "&"));
        assertEquals(Arrays.asList("Premier Division", "Elite Hockey League", "City Open - Men", "Handball League"),
                headers());
        List<String> rows = rows();
        // Eight rows: the four headers plus one live game under each.
        assertEquals(8, rows.size());   // one live game in each
        for (String row : rows) assertFalse(row, row.contains("Not Started") || row.contains("Finished"));
        // Picking a date leaves Live and re-checks All Games.
        load(() -> click(R.id.tomorrowDate));   // a date button goes back to all games
        assertTrue(checked(R.id.allGames));
        assertTrue(rows().contains("Not Started Ironvale Steel 18:30 Pine Ridge Wolves"));

        // Basketball has no live game today, which gives the "no live games" message rather than
        // the "no games" one.
        load(() -> pick(R.id.nav_basketball));
        load(() -> click(R.id.liveGames));
        assertEquals("There are no live games Please check back later.", text(R.id.no_games_message));
    }

    @Test
    public void searchFiltersByTeamNameAndATapOpensThatRowsGame() {
        int all = rows().size();
        SearchView search = search("ro");
        // Harbor Rovers, Millbrook FC, Frost Bears, and the headers built from a matching game
        List<String> rows = rows();
        // The live row shows a minute that changes while the test runs. It is taken out and
        // matched with a pattern, and the rest is compared exactly.
        assertTrue(rows.remove(1).matches("\\d+' Harbor Rovers 1 - 1 Westmoor Wanderers"));
        assertEquals(Arrays.asList("Premier Division", "League Cup", "Not Started Millbrook FC 19:30 Stonebridge Albion",
                "Not Started Frost Bears 19:00 Ironvale Steel"), rows);

        // Adapter position 4 is the last filtered row listed above, an ice-hockey game, hence
        // sportId 35232. Positions follow the filtered list, not the full one.
        list().findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent opened = started();
        assertEquals(GameDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("6008", opened.getStringExtra("gameId"));
        assertEquals("201", opened.getStringExtra("leagueId"));
        assertEquals("35232", opened.getStringExtra("sportId"));
        list().findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imageViewFav).performClick();
        // Favourites are stored as a JSON array of game ids under "ids" in the "Favourite"
        // preferences.
        assertEquals("[\"6008\"]", prefs("Favourite", "ids"));   // so does its star

        // Clearing the query must bring back every row counted before the search.
        search.setQuery("", false);
        idle();
        assertEquals(all, rows().size());
    }

    @Test
    public void starsToggleAFavouriteGameAndLeague() {
        // Child 0 is a league header, whose star saves a league id. Child 1 is the first game row,
        // whose star saves a game id.
        toggles(list().getChildAt(1).findViewById(R.id.imageViewFav), "Favourite", "ids", "5014");
        toggles(list().getChildAt(0).findViewById(R.id.imageViewFavLeague), "FavouriteLeagues", "Leagueids", "101");
    }

    /**
     * Clicks the star twice. The first click must store the id and show the fav drawable; the
     * second must leave "[]" and show the plain star again. Checking both the preference and the
     * icon catches a click that changes only one of them.
     */
    private static void toggles(ImageView star, String file, String key, String id) {
        star.performClick();
        assertEquals("[\"" + id + "\"]", prefs(file, key));
        assertEquals(R.drawable.fav, res(star.getDrawable()));
        star.performClick();
        assertEquals("[]", prefs(file, key));
        assertEquals(R.drawable.star, res(star.getDrawable()));
    }

    @Test
    public void drawerPicksASportOpensAboutAndContactAndClosesOnBack() throws Exception {
        // pick only sends the menu action, so load is needed to wait for the new sport's games.
        load(() -> pick(R.id.nav_icehockey));
        assertEquals("Ice Hockey", text(R.id.toolbar_title));
        assertTrue(url().contains("sportId=35232&"));
        assertEquals(Arrays.asList("Elite Hockey League", "Active Lakeside Hawks 1 - 1 Pine Ridge Wolves",
                "Not Started Frost Bears 19:00 Ironvale Steel"), rows());
        assertTrue(allGames().isChecked());   // its icon per sport: see eachDrawerSport... below

        // About and Contact start activities and send no games request, so no load is needed.
        pick(R.id.nav_aboutUs);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        pick(R.id.nav_contactUs);
        Intent mail = started();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation. The first back press must close it instead of
        // finishing the activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Closing does animate: ten 100 ms steps with computeScroll move the drawer to its closed
        // position before the check.
        for (int i = 0; i < 10; i++) {   // lets the closing slide run to its end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterDialogLoadsTheTickedSportsAndCancelLoadsNothing() throws Exception {
        AlertDialog dialog = filterDialog();
        assertEquals("Select Sports", shadowOf(dialog).getTitle().toString());
        ListView sports = dialog.getListView();
        // All nine sports start ticked. Every one but indexes 1 and 4 is unticked, which by the
        // order in ALL leaves 35232 and 54094.
        for (int i = 0; i < 9; i++) {
            assertEquals(activity.getResources().getStringArray(R.array.sports)[i], sports.getItemAtPosition(i));
            assertTrue(sports.isItemChecked(i));
            if (i != 1 && i != 4) sports.performItemClick(null, i, i);
        }
        load(() -> dialog.getButton(BUTTON_POSITIVE).performClick());
        assertTrue(url().contains("sportId=35232,54094&"));
        assertEquals(Arrays.asList("Elite Hockey League", "City Open - Men", "City Open - Men"), headers());
        // Recreating the activity must send the same filtered sport list again.
        load(() -> activity = controller.recreate().get());   // e.g. a rotation keeps the filter
        assertTrue(url().contains("sportId=35232,54094&"));

        // The request count and the shown list are kept here, so that ticking and then pressing
        // Cancel can be shown to send nothing and leave the list object untouched.
        int requests = urls.size();
        Object shown = MainActivity.dataSource;
        AlertDialog again = filterDialog();
        for (int i = 0; i < 9; i++) assertEquals(i == 1 || i == 4, again.getListView().isItemChecked(i));
        again.getListView().performItemClick(null, 0, 0);
        again.getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(requests, urls.size());
        assertSame(shown, MainActivity.dataSource);

        // OK with nothing ticked falls back to the drawer's sport, which here is football, 6046.
        load(() -> activity.onSportsSelected(new ArrayList<>()));   // Ok with none ticked: the drawer's sport
        assertTrue(url().contains("sportId=6046&"));
    }

    // ------------------------------------------------------------------ the rules under the screen

    @Test
    public void eachDrawerSportPairsItsIdNameFilterFlagAndFooterIcon() throws Exception {
        int[] items = {R.id.nav_football, R.id.nav_icehockey, R.id.nav_handball, R.id.nav_basketball, R.id.nav_tennis,
                R.id.nav_esports, R.id.nav_tabletennis, R.id.nav_bandy, R.id.nav_floorball};
        int[] icons = {R.drawable.football_footer, R.drawable.icehockey_footer, R.drawable.handball_footer,
                R.drawable.basketball_footer, R.drawable.tennis_footer, R.drawable.esports_footer,
                R.drawable.tabletennis_footer, R.drawable.bandy_footer, R.drawable.floorball_bottom};
        String[] ids = ALL.split(","), names = activity.getResources().getStringArray(R.array.sports);
        for (int i = 0; i < 9; i++) {
            int item = items[i];
            load(() -> pick(item));
            assertEquals(names[i], text(R.id.toolbar_title));
            assertTrue(url(), url().contains("sportId=" + ids[i] + "&"));
            // Picking sport i leaves only flag i set in the static sportsFilter array.
            for (int j = 0; j < 9; j++) assertEquals(i == j, MainActivity.sportsFilter[j]);
            assertEquals(icons[i], res(allGames().getIcon()));
        }
    }

    @Test
    public void aGameRowShowsOnlyTheGameBoundToItAndIgnoresATapWithoutPosition() {
        // Two tennis sets, 6-4 and 3-6, shared by the two tennis games below.
        StandingScore[] sets = new Gson().fromJson("[{'homeScore':6,'awayScore':4},{'homeScore':3,'awayScore':6}]", StandingScore[].class);
        // A football game whose start uses a "T" separator, a tennis game with two sets, and a
        // tennis game with only the first set.
        List<Object> games = Arrays.asList(
                new GamesToday("1", "2026-01-02T20:00", "1", "A", "1", null, "2", "B", "0", null, "Premier Division", "ACTIVE",
                        "6046", "1", true, "101", "0", "", new ArrayList<>()),   // a start in another format
                new GamesToday("2", "2026-01-02 15:00", "3", "C", "1", null, "4", "D", "1", null, "City Open - Men", "ACTIVE",
                        "54094", "1", true, "301", "0", "", Arrays.asList(sets)),
                new GamesToday("3", "2026-01-02 16:00", "5", "E", "0", null, "6", "F", "0", null, "City Open - Men", "ACTIVE",
                        "54094", "1", true, "301", "0", "", Arrays.asList(sets[0])));
        RecyclerView.Adapter adapter = new GamesTodayAdapter(activity, games, activity.getLayoutInflater(), "");
        // A holder of view type 1 is created without a parent and bound to each game in turn, so
        // leftovers from an earlier bind would show.
        RecyclerView.ViewHolder row = adapter.createViewHolder(null, 1);
        adapter.onBindViewHolder(row, 0);
        // Even the start written in the other format yields a minute status.
        assertEquals("1'", text(row.itemView, R.id.textViewMatchStatus));
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 2);
        // After binding the game with two sets, the one-set game must leave the second-set fields
        // empty or hidden, so only the first set's 6 and 4 remain.
        assertEquals("6 4 Set 2", text(row.itemView, R.id.textViewHSet1) + " " + text(row.itemView, R.id.textViewASet1) + text(row.itemView, R.id.textViewHSet2)
                + text(row.itemView, R.id.textViewASet2) + " " + text(row.itemView, R.id.textViewMatchStatus));

        RecyclerView.ViewHolder shown = list().findViewHolderForAdapterPosition(1);
        // After notifyDataSetChanged the old holder has no adapter position. Its row tap and its
        // star tap must start nothing and store nothing.
        list().getAdapter().notifyDataSetChanged();   // a tap while the list is rebuilt
        shown.itemView.performClick();
        shown.itemView.findViewById(R.id.imageViewFav).performClick();
        assertNull(started());
        assertEquals("", prefs("Favourite", "ids"));
    }

    // ------------------------------------------------------------------ helpers

    /** Runs the action, waits for the games answer it asks for, then lays the rows out. */
    private void load(Runnable action) throws Exception {
        Object before = MainActivity.dataSource;
        action.run();
        // The snapshot is compared by identity, so a load only ends when a new object is assigned
        // to dataSource.
        waitUntil(() -> MainActivity.dataSource != null && MainActivity.dataSource != before);
        // Idling after the answer lets RecyclerView lay out the new rows before they are read.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void pick(int drawerItem) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
    }

    private String text(int id) {
        // trim drops the leading space that texts puts before every TextView.
        return texts(activity.findViewById(id)).trim();
    }

    private static String text(View root, int id) {
        return texts(root.findViewById(id)).trim();
    }

    private void calendar(int year, int month, int dayOfMonth) throws Exception {
        click(R.id.dateCalender);
        // The calendar button opens a DatePickerDialog. The latest dialog is taken as that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, dayOfMonth);
        load(() -> picker.getButton(BUTTON_POSITIVE).performClick());
    }

    private SearchView search(String query) {
        MenuItem item = activity.toolbar.getMenu().findItem(R.id.action_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        search.setQuery(query, false);
        idle();
        return search;
    }

    private AlertDialog filterDialog() {
        click(R.id.textView23);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private MenuItem allGames() {
        return ((BottomNavigationView) activity.findViewById(R.id.main_bottom_navigation)).getMenu()
                .findItem(R.id.bnavigation_allGames);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String prefs(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getString(key, "");
    }

    private String url() {
        // Returns the most recently queued URL. It throws if no request has been recorded yet.
        return urls.get(urls.size() - 1);
    }

    private static String day(int offset) {   // yyyy-MM-dd, as the date buttons send it
        // LocalDate.toString gives yyyy-MM-dd with zero padding, the form the date buttons send.
        return LocalDate.now().plusDays(offset).toString();
    }

    private boolean checked(int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    private static int res(Drawable d) {
        // The Robolectric shadow keeps the resource id the drawable was created from, so icons can
        // be compared as ids.
        return shadowOf(d).getCreatedFromResId();
    }
    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerViewGamesToday);
    }

    /** The rows on screen, each as the texts of its visible TextViews. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Only children that are currently laid out are read, which is why the test config asks
        // for a tall screen.
        for (int i = 0; i < list().getChildCount(); i++) {
            String row = texts(list().getChildAt(i)).trim();
            if (!row.isEmpty()) rows.add(row);   // an ad row has no text
        }
        return rows;
    }

    /** The league header rows: the rows without a score or a time. */
    private List<String> headers() {
        List<String> headers = new ArrayList<>();
        // Any digit marks a row as a game, because of its score, minute or time. A league name
        // containing a digit would therefore not count as a header.
        for (String row : rows()) if (!row.matches(".*\\d.*")) headers.add(row);
        return headers;
    }

    private static String texts(View v) {
        // Walks the tree depth first and puts a space before each TextView's text.
        String s = v instanceof TextView ? " " + ((TextView) v).getText() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        // A view that is not VISIBLE returns "" together with all of its children, so hidden set
        // scores and empty ad rows add nothing.
        return v.getVisibility() == View.VISIBLE ? s : "";
    }
}
