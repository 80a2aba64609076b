/*
 * Shows the detail screen for one game. It reads league, game and sport ids from the launching
 * intent, chooses a toolbar label and a stats endpoint from the sport id, and fetches the game as
 * JSON through the shared Volley queue. loadJsonObj runs once in onCreate and again every 60
 * seconds from a Handler runnable that reposts itself. Each successful response is parsed into a
 * GameDetailModel, refills the header views and builds a new pager adapter whose tabs depend on
 * the coverage level. Team names and logos open TeamDetailActivity, and onDestroy stops the
 * polling and cancels this activity's tagged requests.
 */
package com.belsavik.score24;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.adapters.GameDetailViewPagerAdapter;
import com.belsavik.score24.fragments.gamedetail.CommentaryFragment;
import com.belsavik.score24.fragments.gamedetail.Head2HeadFragment;
import com.belsavik.score24.fragments.gamedetail.MatchActionsFragment;
import com.belsavik.score24.fragments.gamedetail.StatisticsFragment;
import com.belsavik.score24.fragments.gamedetail.TeamLineUpsFragment;
import com.belsavik.score24.model.gamedetail.GameDetailModel;
import com.belsavik.score24.model.gamedetail.StandingScore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class GameDetailActivity extends AppCompatActivity {
    /**
     * textViewAwayTeam is bound to R.id.textView12 and textViewArena to R.id.textView6. The
     * PlayerH/PlayerA and HSet/ASet views are bound only when the sport id is "54094", so they
     * stay null for every other sport and may be touched only under that same check.
     */
    TextView textViewLeagueName, textViewDateTime, textViewHomeTeam, textViewAwayTeam, textViewStatus, textViewScore, textViewPeriod, textViewArena, textViewrefreename, textViewreSpectatorsCount, textViewPlayerH, textViewHSet1, textViewHSet2, textViewHSet3, textViewHSet4, textViewHSet5, textViewPlayerA, textViewASet1, textViewASet2, textViewASet3, textViewASet4, textViewASet5;
    ImageView homeTeamLogo, awayTeamLogo;
    private ProgressBar progressBar;
    /**
     * These containers are switched to VISIBLE only in the success handler, and then one of the
     * two match-spec layouts is hidden again depending on the sport.
     */
    private ConstraintLayout LayoutTopHeader, layoutStandingBox, layoutMatchArena;
    private LinearLayout layoutLinearMatchspec, layoutLinearMatchspecTennis;

    /**
     * Both come from the intent extras and are sent unchanged as query parameters on every poll.
     */
    private String leagueId, gameId;
    private Gson gson;

    private String leagueName;
    /**
     * The same Runnable instance must be kept because onDestroy removes callbacks by identity, and
     * only that instance is ever posted.
     */
    private Handler refreshHandler;
    private Runnable runnable;
    private String leagueType;
    AdView mAdview;
    TabLayout tabLayout;
    ViewPager viewPager;
    GameDetailViewPagerAdapter adapter;
    /**
     * -1 means no tab position is recorded. The tab listener sets it on a selection and clears it
     * on an unselection.
     */
    private int selectedTabPos = -1;
    /**
     * Static, so every instance of this activity shares one value and each onCreate overwrites it.
     * The response handler, click listeners and fragment bundles read it when they run, not when
     * they were created.
     */
    public static String sportId;
    public Toolbar toolbar;
    public TextView toolbar_title, toolbar_subtitle;

    /**
     * Holds a base URL that ends in "&", so loadJsonObj can append "leagueId=..." directly. It
     * stays empty when the sport id matches none of the branches in onCreate.
     */
    public String gameDetailUrl = "";

    /**
     * Shared by both logo loads. The default logo shows while loading and on failure, and cached
     * images are reused on later polls.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        Bundle bundle = getIntent().getExtras();
        // getExtras() must hold all three ids. sportId is compared with equals() throughout, so it
        // cannot be null.
        leagueId = bundle.getString("leagueId");
        gameId = bundle.getString("gameId");
        sportId = bundle.getString("sportId");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so that only the custom toolbar_title and
        // toolbar_subtitle TextViews are shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This works only after setDisplayHomeAsUpEnabled(true) above has given the toolbar a
        // navigation icon; moving it earlier would leave getNavigationIcon() without the up arrow
        // to tint.
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        // Maps the sport id to the toolbar label. An id not listed here leaves the title as the
        // layout defines it.
        if (sportId.equals("6046")) {
            toolbar_title.setText("Football");
        } else if (sportId.equals("35232")) {
            toolbar_title.setText("Ice Hockey");
        } else if (sportId.equals("35709")) {
            toolbar_title.setText("Handball");
        } else if (sportId.equals("48242")) {
            toolbar_title.setText("Basketball");
        } else if (sportId.equals("54094")) {
            toolbar_title.setText("Tennis");
        } else if (sportId.equals("2133683")) {
            toolbar_title.setText("Esports");
        } else if (sportId.equals("265917")) {
            toolbar_title.setText("Table Tennis");
        } else if (sportId.equals("46957")) {
            toolbar_title.setText("Bandy");
        } else if (sportId.equals("35706")) {
            toolbar_title.setText("Floorball");
        }


        toolbar_subtitle = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);
        toolbar_subtitle.setText("Game Detail");

        // Initialises the Mobile Ads SDK with the app id before the banner's first loadAd call.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdview = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        progressBar = (ProgressBar) findViewById(R.id.progress_loader);
        LayoutTopHeader = findViewById(R.id.LayoutTopHeader);
        layoutStandingBox = (ConstraintLayout) findViewById(R.id.layoutStandingBox);
        layoutMatchArena = (ConstraintLayout) findViewById(R.id.layoutMatchArena);
        layoutLinearMatchspec = (LinearLayout) findViewById(R.id.layoutLinearMatchspec);
        layoutLinearMatchspecTennis = (LinearLayout) findViewById(R.id.layoutLinearMatchspecTennis);
        textViewLeagueName = (TextView) findViewById(R.id.textViewLeagueName);
        textViewDateTime = (TextView) findViewById(R.id.textViewDateTime);
        textViewHomeTeam = (TextView) findViewById(R.id.textViewHomeTeam);
        textViewAwayTeam = (TextView) findViewById(R.id.textView12);
        textViewStatus = (TextView) findViewById(R.id.textViewStatus);
        textViewScore = (TextView) findViewById(R.id.textViewScore);
        textViewPeriod = (TextView) findViewById(R.id.textViewPeriod);
        homeTeamLogo = findViewById(R.id.imageView2);
        awayTeamLogo = findViewById(R.id.awayTeamLogo);
        textViewArena = (TextView) findViewById(R.id.textView6);
        textViewrefreename = (TextView) findViewById(R.id.textViewrefreename);
        textViewreSpectatorsCount = (TextView) findViewById(R.id.textViewreSpectatorsCount);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The tennis set-score views exist only for this sport id. The response handler checks the
        // same id before writing to them.
        if (sportId.equals("54094")) {
            textViewPlayerH = (TextView) findViewById(R.id.textViewPlayerH);
            textViewHSet1 = (TextView) findViewById(R.id.textViewHSet1);
            textViewHSet2 = (TextView) findViewById(R.id.textViewHSet2);
            textViewHSet3 = (TextView) findViewById(R.id.textViewHSet3);
            textViewHSet4 = (TextView) findViewById(R.id.textViewHSet4);
            textViewHSet5 = (TextView) findViewById(R.id.textViewHSet5);
            textViewPlayerA = (TextView) findViewById(R.id.textViewPlayerA);
            textViewASet1 = (TextView) findViewById(R.id.textViewASet1);
            textViewASet2 = (TextView) findViewById(R.id.textViewASet2);
            textViewASet3 = (TextView) findViewById(R.id.textViewASet3);
            textViewASet4 = (TextView) findViewById(R.id.textViewASet4);
            textViewASet5 = (TextView) findViewById(R.id.textViewASet5);
        }


        // Football and ice hockey each have a dedicated endpoint, and every other listed sport
        // shares the generic one. The request shape is the same for all of them.
        if (sportId.equals("6046")) {
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-football.json?partner=demo&lang=eng&";

        } else if (sportId.equals("35232")) {
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-icehockey.json?partner=demo&lang=eng&";

        } else if (sportId.equals("35709")) {
            /* Handball */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        } else if (sportId.equals("48242")) {
            /* Basketball */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        } else if (sportId.equals("54094")) {
            /* Tennis */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        } else if (sportId.equals("2133683")) {
            /* Esports */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        } else if (sportId.equals("265917")) {
            /* Table Tennis */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        } else if (sportId.equals("46957")) {
            /* Bandy */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        } else if (sportId.equals("35706")) {
            /* Floorball */
            gameDetailUrl = "https://stats.example/scorecenter/api/stats/game/data-generic.json?partner=demo&lang=eng&";
        }

        refreshHandler = new Handler();
        // Each run fetches the game and then reposts itself 60 000 ms later. This keeps polling
        // while the screen is stopped, until onDestroy removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                loadJsonObj(gameDetailUrl);
                refreshHandler.postDelayed(this, 60000);
            }
        };

        // The loop is first scheduled 60 s ahead, and the load below gives an immediate first
        // fetch. Requests therefore go out at 0 s, 60 s, 120 s and so on.
        refreshHandler.postDelayed(runnable, 60000);
        loadJsonObj(gameDetailUrl);

        // Keeps the pager in step with a remembered tab position. A selection that arrives while a
        // position is still recorded sends the pager back to that recorded position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // No position is recorded (first selection, or an unselection just came), so this
                // tab becomes the recorded one.
                if (selectedTabPos == -1) {
                    selectedTabPos = pos;

                } else {
                    // A position is already recorded, so the pager is moved to it instead of to
                    // the newly selected tab.
                    viewPager.setCurrentItem(selectedTabPos);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the recorded position, so the selection that normally follows an
                // unselection is taken as the new position.
                selectedTabPos = -1;

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onDestroy() {
        // Stops the 60 s loop so no new request is queued after destroy, and cancels a request
        // already sent, so its answer never rebuilds the pager of a destroyed activity.
        refreshHandler.removeCallbacks(runnable);
        MySingleton.getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    /**
     * Passes through to the adapter. It is called at the end of each createViewPager* method,
     * after the new adapter is attached to the pager.
     */
    private void updateFragments() {
        adapter.updateFragments();
    }

    private void loadJsonObj(String url) {

        // The GET URL is the base plus four query parameters. For example, leagueId "12", gameId
        // "34", sportId "6046" and a default time zone of Europe/Oslo append
        // "leagueId=12&gameId=34&sportId=6046&tz=Europe/Oslo". The body is null.
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.GET, url + "leagueId=" + leagueId + "&gameId=" + gameId + "&sportId=" + sportId + "&tz=" + TimeZone.getDefault().getID(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The Volley JSONObject is turned back into a string so Gson can map it onto
                // GameDetailModel. A new Gson is built and stored in the field on every response.
                String scoreData = response.toString();
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                final GameDetailModel gameDetailModel = gson.fromJson(scoreData, GameDetailModel.class);

                String leagueTitle;
                // Adds the round when there is one. League "Cup" with round "Final" gives "Cup -
                // Final", and a null round gives just "Cup".
                if (gameDetailModel.getGame().getRoundName() == null) {
                    leagueTitle = gameDetailModel.getGame().getLeague();
                } else {
                    leagueTitle = gameDetailModel.getGame().getLeague() + " - " + gameDetailModel.getGame().getRoundName();
                }


                textViewLeagueName.setText(leagueTitle);
                textViewDateTime.setText(gameDetailModel.getGame().getDate());


                // The last assignment wins. The minute is set only for football and ice hockey,
                // and any standing status other than "-" replaces it. A status of " - " gives a
                // single space, because the first status check sets " " while the trimmed check
                // still sees "-".
                String gameStatus = "";
                if ((sportId.equals("6046") || sportId.equals("35232")) && !gameDetailModel.getStandingMinute().equals("")) {
                    gameStatus = gameDetailModel.getStandingMinute();
                }
                if (!gameDetailModel.getStandingStatus().equals("-")) {
                    gameStatus = " ";
                }

                if (!gameDetailModel.getStandingStatus().trim().equals("-")) {

                    gameStatus = gameDetailModel.getStandingStatus();
                }

                // An active football game with a non-empty minute and SCORECENTER coverage shows
                // the minute with an apostrophe, so minute "67" gives "67'". An active tennis game
                // shows the current set, for example "Set 3". Every other case shows gameStatus as
                // worked out above.
                if (gameDetailModel.getGame().getStatus().equals("ACTIVE") && sportId.equals("6046")) {

                    if (gameDetailModel.getStandingMinute() != null && !gameDetailModel.getStandingMinute().equals("") && gameDetailModel.getCoverageLevel().equals("SCORECENTER")) {
                        String min = gameDetailModel.getStandingMinute() + "'";
                        textViewStatus.setText(min);
                    } else {
                        textViewStatus.setText(gameStatus);
                    }

                } else if (gameDetailModel.getGame().getStatus().equals("ACTIVE") && sportId.equals("54094")) {
                    textViewStatus.setText("Set " + gameDetailModel.getCurrentSet());
                } else {

                    textViewStatus.setText(gameStatus);
                }


                // The listener below is attached again on every successful poll and reads the ids
                // from that poll's model.
                textViewHomeTeam.setText(gameDetailModel.getGame().getHomeName());
                /* Click Event for Hometeam */
                textViewHomeTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("teamId", String.valueOf(gameDetailModel.getGame().getHomeId()));
                        bundle.putString("teamName", String.valueOf(gameDetailModel.getGame().getHomeName()));
                        bundle.putString("teamshortName", String.valueOf(gameDetailModel.getGame().getHomeShortName()));
                        bundle.putString("sportId", sportId);

                        Intent intent = new Intent(getApplicationContext(), TeamDetailActivity.class);
                        intent.putExtras(bundle);
                        // Required because the activity is started from the application context,
                        // not from an activity context. The same pattern is used by all four team
                        // listeners.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);

                    }
                });

                textViewAwayTeam.setText(gameDetailModel.getGame().getAwayName());
                /* Click Event for Awayteam */
                textViewAwayTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("teamId", String.valueOf(gameDetailModel.getGame().getAwayId()));
                        bundle.putString("teamName", String.valueOf(gameDetailModel.getGame().getAwayName()));
                        bundle.putString("teamshortName", String.valueOf(gameDetailModel.getGame().getAwayShortName()));
                        bundle.putString("sportId", sportId);
                        Intent intent = new Intent(getApplicationContext(), TeamDetailActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);

                    }
                });

                // Writes up to five set scores, indexed by list position. Entries after the fifth
                // are ignored, and with fewer entries the later set views keep their earlier text.
                if (sportId.equals("54094")) {
                    textViewPlayerH.setText(gameDetailModel.getGame().getHomeName());
                    textViewPlayerA.setText(gameDetailModel.getGame().getAwayName());

                    List<StandingScore> prdScores = gameDetailModel.getStandingPrdScores();
                    for (int i = 0; i < prdScores.size(); i++) {
                        if (i == 0) {
                            textViewHSet1.setText(String.valueOf(prdScores.get(i).getHomeScore()));
                            textViewASet1.setText(String.valueOf(prdScores.get(i).getAwayScore()));
                        }
                        if (i == 1) {
                            textViewHSet2.setText(String.valueOf(prdScores.get(i).getHomeScore()));
                            textViewASet2.setText(String.valueOf(prdScores.get(i).getAwayScore()));
                        }
                        if (i == 2) {
                            textViewHSet3.setText(String.valueOf(prdScores.get(i).getHomeScore()));
                            textViewASet3.setText(String.valueOf(prdScores.get(i).getAwayScore()));
                        }
                        if (i == 3) {
                            textViewHSet4.setText(String.valueOf(prdScores.get(i).getHomeScore()));
                            textViewASet4.setText(String.valueOf(prdScores.get(i).getAwayScore()));
                        }
                        if (i == 4) {
                            textViewHSet5.setText(String.valueOf(prdScores.get(i).getHomeScore()));
                            textViewASet5.setText(String.valueOf(prdScores.get(i).getAwayScore()));
                        }
                    }


                }

                // adding value to Teamlogo
                if (getApplicationContext() != null) {
                    // Logo URLs are built from the team ids, so home id 1234 loads "1234.png" from
                    // the 60x60 team-logo path. Loading into the same ImageViews on each poll
                    // replaces the earlier request.
                    Glide.with(getApplicationContext())
                            .load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getHomeId() + ".png")
                            .apply(options)
                            .into(homeTeamLogo);
                    Glide.with(getApplicationContext())
                            .load("https://cdn.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getAwayId() + ".png")
                            .apply(options)
                            .into(awayTeamLogo);
                }

                // The logos open the same team screen as the names, with identical extras. For
                // tennis they are set INVISIBLE below, so they cannot be tapped.
                homeTeamLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("teamId", String.valueOf(gameDetailModel.getGame().getHomeId()));
                        bundle.putString("teamName", String.valueOf(gameDetailModel.getGame().getHomeName()));
                        bundle.putString("teamshortName", String.valueOf(gameDetailModel.getGame().getHomeShortName()));
                        bundle.putString("sportId", sportId);

                        Intent intent = new Intent(getApplicationContext(), TeamDetailActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);

                    }
                });

                awayTeamLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("teamId", String.valueOf(gameDetailModel.getGame().getAwayId()));
                        bundle.putString("teamName", String.valueOf(gameDetailModel.getGame().getAwayName()));
                        bundle.putString("teamshortName", String.valueOf(gameDetailModel.getGame().getAwayShortName()));
                        bundle.putString("sportId", sportId);
                        Intent intent = new Intent(getApplicationContext(), TeamDetailActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);

                    }
                });


                // INVISIBLE, not GONE, so the logo slots keep their space and the header layout
                // does not shift for tennis.
                if (sportId.equals("54094")) { // if sportcategory is tennis
                    homeTeamLogo.setVisibility(View.INVISIBLE);
                    awayTeamLogo.setVisibility(View.INVISIBLE);
                } else { // if sportcategory is not tennis
                    homeTeamLogo.setVisibility(View.VISIBLE);
                    awayTeamLogo.setVisibility(View.VISIBLE);
                }


                String extra = "";

                // The suffix depends on the sport and on lastPeriod. Ice hockey shows " sd" for
                // 400 and " pen" for 500, and football shows " ot" for 400 and " pen" for 500. Any
                // other sport or period adds nothing.
                if (sportId.equals("35232")) { // if sportcategory is Icehockey
                    extra = gameDetailModel.getGame().getLastPeriod() == 400 ? " sd" : "";
                    if (gameDetailModel.getGame().getLastPeriod() == 500) {
                        extra = " pen";
                    }
                }
                if (sportId.equals("6046")) { // if sportcategory is football
                    if (gameDetailModel.getGame().getLastPeriod() == 400) {
                        extra = " ot";
                    }
                    if (gameDetailModel.getGame().getLastPeriod() == 500) {
                        extra = " pen";
                    }
                }

                // Home score, then away score, then the suffix. For example, football 2-1 with
                // lastPeriod 500 shows "2 : 1 pen".
                textViewScore.setText(String.valueOf(gameDetailModel.getStandingScore().getHomeScore()) + " : " + String.valueOf(gameDetailModel.getStandingScore().getAwayScore()) + extra);


                String periods = "";

                // Joins each period score in brackets with no separator, so periods (1,0) and
                // (0,2) give "(1-0)(0-2)". A null list gives an empty string.
                if (gameDetailModel.getStandingPrdScores() != null) {
                    for (StandingScore standingScore : gameDetailModel.getStandingPrdScores()) {
                        periods += "(" + String.valueOf(standingScore.getHomeScore()) + "-" + String.valueOf(standingScore.getAwayScore()) + ")";
                    }
                }
                textViewPeriod.setText(periods);

                // Null arena or referee shows "N/A".
                textViewArena.setText(gameDetailModel.getArena() != null ? gameDetailModel.getArena() : "N/A");
                textViewrefreename.setText(gameDetailModel.getRefereeName() != null ? gameDetailModel.getRefereeName() : "N/A");
                // Attendance 0 is treated as unknown and shown as "N/A", so a real count of zero
                // cannot be shown.
                textViewreSpectatorsCount.setText(gameDetailModel.getAttendance() != 0 ? String.valueOf(gameDetailModel.getAttendance()) : "N/A");


                // The coverage level picks the tab set. SCORECENTER gets five pages, LIVE_SCORERS
                // gets four, and any other value gets two. Each successful poll builds a new
                // adapter and new fragments carrying that poll's model.
                if (gameDetailModel.getCoverageLevel().equals("SCORECENTER")) {
                    createViewPager(viewPager, gameDetailModel);
                    tabLayout.setupWithViewPager(viewPager);
                    // Icons are matched to tabs by position, so this switch must follow the
                    // addFrag order in createViewPager: commentary, match actions, line-ups,
                    // statistics, head to head.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        int icon = -1;
                        switch (i) {
                            case 0:
                                icon = R.drawable.commentary;
                                break;
                            case 1:
                                icon = R.drawable.match_history;
                                break;
                            case 2:
                                icon = R.drawable.lineup;
                                break;
                            case 3:
                                icon = R.drawable.game_stats;
                                break;
                            case 4:
                                icon = R.drawable.head_to_head;
                                break;
                        }

                        tabLayout.getTabAt(i).setIcon(icon);


                    }
                } else if (gameDetailModel.getCoverageLevel().equals("LIVE_SCORERS")) {
                    // The order here follows createViewPagerLiveScorer: match actions, line-ups,
                    // statistics, head to head. Position 1 uses the squad icon, not the lineup
                    // icon.
                    createViewPagerLiveScorer(viewPager, gameDetailModel);
                    tabLayout.setupWithViewPager(viewPager);

                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        int icon = -1;
                        switch (i) {
                            case 0:
                                icon = R.drawable.match_history;
                                break;
                            case 1:
                                icon = R.drawable.squad;
                                break;
                            case 2:
                                icon = R.drawable.game_stats;
                                break;
                            case 3:
                                icon = R.drawable.head_to_head;
                                break;
                        }

                        tabLayout.getTabAt(i).setIcon(icon);

                    }
                } else {
                    // The order here follows createViewPagerLiveAndEnd: statistics, then head to
                    // head.
                    createViewPagerLiveAndEnd(viewPager, gameDetailModel);
                    tabLayout.setupWithViewPager(viewPager);

                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        int icon = -1;
                        switch (i) {

                            case 0:
                                icon = R.drawable.game_stats;
                                break;
                            case 1:
                                icon = R.drawable.head_to_head;
                                break;
                        }

                        tabLayout.getTabAt(i).setIcon(icon);

                    }

                }


                // The header appears only after a successful response. After a failure the error
                // listener hides the loader and tells the user, and a later poll may still succeed.
                progressBar.setVisibility(View.INVISIBLE);
                // Both match-spec layouts are made visible first, and then the one that does not
                // fit the sport is hidden. The result is right whichever one was showing before
                // this poll.
                LayoutTopHeader.setVisibility(View.VISIBLE);
                layoutStandingBox.setVisibility(View.VISIBLE);
                layoutLinearMatchspec.setVisibility(View.VISIBLE);
                layoutLinearMatchspecTennis.setVisibility(View.VISIBLE);
                layoutMatchArena.setVisibility(View.VISIBLE);
                // Tennis shows the set-score block. Every other sport shows the generic match-spec
                // block.
                if (sportId.equals("54094")) { // if sportcategory is tennis
                    layoutLinearMatchspec.setVisibility(View.INVISIBLE);
                } else { // if sportcategory is not tennis
                    layoutLinearMatchspecTennis.setVisibility(View.INVISIBLE);
                }


                tabLayout.setVisibility(View.VISIBLE);


            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the loader is hidden. The header keeps whatever the last successful poll
                // showed, or stays hidden if none has succeeded yet.
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(GameDetailActivity.this, "Could not load the game. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Content-Type", "application/json");
                map.put("api_key", "YOUR_API_KEY");
                return map;
            }
        };

        // Adding request to request queue; onDestroy cancels this activity's requests by tag.
        obreq.setTag(this);
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(obreq);

    }

    /**
     * Inflates custom_tab three times and appends three custom-view tabs, in this order:
     * commentary, lineup and stats backgrounds. It adds tabs instead of replacing them, so each
     * call grows the tab count by three.
     */
    private void createTabIcons() {
        View view1 = getLayoutInflater().inflate(R.layout.custom_tab, null);
        View commIcone = view1.findViewById(R.id.icon);
        commIcone.setBackgroundResource(R.drawable.commentary);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view1));

        View view2 = getLayoutInflater().inflate(R.layout.custom_tab, null);
        View linupIcone = view2.findViewById(R.id.icon);
        linupIcone.setBackgroundResource(R.drawable.lineup);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view2));

        View view3 = getLayoutInflater().inflate(R.layout.custom_tab, null);
        View statisticsIcone = view3.findViewById(R.id.icon);
        statisticsIcone.setBackgroundResource(R.drawable.game_stats);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view3));
    }

    /**
     * Builds the five-page SCORECENTER pager. Every fragment receives the parsed model and the
     * sport id through its arguments, and the pages follow addFrag order.
     */
    private void createViewPager(ViewPager viewPager, GameDetailModel gameDetailModel) {
        adapter = new GameDetailViewPagerAdapter(getSupportFragmentManager());
        CommentaryFragment commentaryFragment = new CommentaryFragment();
        MatchActionsFragment matchActionsFragment = new MatchActionsFragment();
        TeamLineUpsFragment teamLineUpsFragment = new TeamLineUpsFragment();
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Head2HeadFragment head2HeadFragment = new Head2HeadFragment();
        Bundle bundle = new Bundle();
        // One Bundle object is set as the arguments of all five fragments. The model is stored
        // under "gameDetailModel" and the sport under "sportId".
        bundle.putSerializable("gameDetailModel", gameDetailModel);
        bundle.putString("sportId", sportId);
        commentaryFragment.setArguments(bundle);
        matchActionsFragment.setArguments(bundle);
        teamLineUpsFragment.setArguments(bundle);
        statisticsFragment.setArguments(bundle);
        head2HeadFragment.setArguments(bundle);

        adapter.addFrag(commentaryFragment);
        adapter.addFrag(matchActionsFragment);
        adapter.addFrag(teamLineUpsFragment);
        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2HeadFragment);

        // A new adapter replaces the pager's earlier one on each poll. The fragments are created
        // fresh, so they only see data through the new arguments.
        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();

        // Runs after setAdapter, so the adapter's own refresh works on the fragments just
        // attached.
        updateFragments();


    }

    /**
     * Builds the four-page LIVE_SCORERS pager. It follows the same steps as createViewPager,
     * without the commentary page.
     */
    private void createViewPagerLiveScorer(ViewPager viewPager, GameDetailModel gameDetailModel) {
        adapter = new GameDetailViewPagerAdapter(getSupportFragmentManager());

        MatchActionsFragment matchActionsFragment = new MatchActionsFragment();
        TeamLineUpsFragment teamLineUpsFragment = new TeamLineUpsFragment();
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Head2HeadFragment head2HeadFragment = new Head2HeadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameDetailModel", gameDetailModel);
        bundle.putString("sportId", sportId);

        matchActionsFragment.setArguments(bundle);
        teamLineUpsFragment.setArguments(bundle);
        statisticsFragment.setArguments(bundle);
        head2HeadFragment.setArguments(bundle);

        adapter.addFrag(matchActionsFragment);
        adapter.addFrag(teamLineUpsFragment);
        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2HeadFragment);

        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();

        updateFragments();


    }

    /**
     * Builds the two-page pager (statistics, then head to head) used for any coverage level other
     * than SCORECENTER or LIVE_SCORERS.
     */
    private void createViewPagerLiveAndEnd(ViewPager viewPager, GameDetailModel gameDetailModel) {
        adapter = new GameDetailViewPagerAdapter(getSupportFragmentManager());
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Head2HeadFragment head2HeadFragment = new Head2HeadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameDetailModel", gameDetailModel);
        bundle.putString("sportId", sportId);

        statisticsFragment.setArguments(bundle);
        head2HeadFragment.setArguments(bundle);


        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2HeadFragment);

        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();

        updateFragments();


    }

    @Override
    public void onStop() {
        // Clears MainActivity's static refreshUpdates flag each time this screen stops. The
        // refresh loop above keeps running, because only onDestroy removes it.
        MainActivity.refreshUpdates = false;
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button. Returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
