/*
 * Shows the detail screen for one football game. It reads a league id and a game id from the
 * launching intent, fetches the game's JSON through Volley, maps it with Gson into a
 * GameDetailModel and fills the header views from it. The same model, serialized into one Bundle,
 * goes to the fragments of a tab pager, and the set of tabs depends on the game's coverage level.
 * A main-thread Handler repeats the fetch every minute, and each answer rebuilds the header and
 * the pager. onDestroy stops that loop and cancels requests tagged with this activity.
 */
package com.belsavik.score24;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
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
import java.util.Map;

import org.json.JSONObject;

public class TestActivity extends AppCompatActivity {

    private  String leagueId;
    private  String gameId;
    /**
     * Fixed sport id that goes into the query string of every game request.
     */
    private String sportId="6046";
    private String leagueType;
    private String leagueName;

    /**
     * Built anew inside each successful response and stored here, so it holds the instance from
     * the latest answer.
     */
    private Gson gson;
    private ProgressBar progressBar;


    /**
     * Bound once in onCreate and overwritten on every successful response; the away team and arena
     * views are bound to the generic ids textView12 and textView6.
     */
    TextView textViewLeagueName,textViewDateTime,textViewHomeTeam,textViewAwayTeam,textViewStatus,textViewArena,
            textViewScore,textViewPeriod,textViewrefreename,textViewreSpectatorsCount;

    ImageView homeTeamLogo,awayTeamLogo;


    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Replaced by a fresh adapter each time one of the createViewPager methods runs.
     */
    GameDetailViewPagerAdapter adapter;

    /**
     * Handler and runnable together form the one-minute timer; onDestroy needs this same runnable
     * instance to remove pending ticks.
     */
    private Handler refreshHandler;
    private Runnable runnable;

    public Toolbar toolbar;
    public TextView toolbar_title,toolbar_subtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Precondition: the launching intent carries extras with "leagueId" and "gameId" strings,
        // since both are read straight from the bundle and go into the request URL.
        Bundle bundle=getIntent().getExtras();
        leagueId=bundle.getString("leagueId");
        gameId=bundle.getString("gameId");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Football");
        toolbar_subtitle = (TextView) toolbar.findViewById(R.id.toolbar_subtitle);
        toolbar_subtitle.setText("Game Detail");
        progressBar=findViewById(R.id.progress_loader);

        textViewLeagueName=findViewById(R.id.textViewLeagueName);
        textViewDateTime=findViewById(R.id.textViewDateTime);
        textViewHomeTeam=findViewById(R.id.textViewHomeTeam);
        textViewAwayTeam=findViewById(R.id.textView12);
        textViewStatus=findViewById(R.id.textViewStatus);
        textViewScore=findViewById(R.id.textViewScore);
        textViewPeriod=findViewById(R.id.textViewPeriod);

        homeTeamLogo=findViewById(R.id.imageView2);
        awayTeamLogo=findViewById(R.id.awayTeamLogo);


        textViewArena=findViewById(R.id.textView6);
        textViewrefreename=findViewById(R.id.textViewrefreename);
        textViewreSpectatorsCount=findViewById(R.id.textViewreSpectatorsCount);

        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewpager);
        // A Handler built with no looper argument binds to the current thread's looper, here the
        // main thread, so the timed reloads and their view updates run on the UI thread.
        refreshHandler=new Handler();
        // reloads the game data once a minute
        runnable=new Runnable() {
            @Override
            public void run() {
                Log.d("test","test");
                loadJsonObj();

                // Re-posting from inside run keeps the chain going: each tick schedules exactly
                // one next tick until onDestroy removes it.
                refreshHandler.postDelayed(this,60000 );
            }
        };
        // The first tick fires a minute after creation, and the direct call below does the
        // immediate load, so loads happen at about 0 s, 60 s, 120 s and onward.
        refreshHandler.postDelayed(runnable,60000);
        Log.d("devlog",gameId);
        loadJsonObj();
        Log.d("hahah",gameId);

    }

    @Override
    public void onDestroy() {
        // Drops the pending tick; without it the handler would keep calling loadJsonObj on a
        // destroyed activity.
        refreshHandler.removeCallbacks(runnable);
        // A request still in flight is cancelled too, so its answer never rebuilds the pager
        // through this destroyed activity's fragment manager.
        MySingleton.getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    private void updateFragments(){

        adapter.updateFragments();

    }
    /**
     * Each call rebuilds the whole screen, including a fresh pager adapter, so every refresh
     * replaces the tabs. On failure the loader hides and a message shows, and the views keep their
     * last values.
     */
    private void loadJsonObj(){
        // The ids are joined into the query by plain string concatenation with no encoding; a null
        // id becomes the text "null".
        String getFootGameScore="https://scores.example/scorecenter/api/stats/game/data-football.json?partner=example&lang=eng&leagueId="+leagueId+"&gameId="+gameId+"&sportId="+sportId;

    JsonObjectRequest request=new JsonObjectRequest(Request.Method.GET,
            getFootGameScore, null, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            GsonBuilder gsonBuilder=new GsonBuilder();
            gson=gsonBuilder.create();
            // Gson maps the whole response into the model; fields absent from the JSON keep their
            // Java defaults, null for objects and 0 for numbers, which is what the null and zero
            // checks below rely on.
            GameDetailModel model=gson.fromJson(response.toString(),GameDetailModel.class);

            // With a round name the text is "League - Round"; with a null round name only the
            // league is shown.
            textViewLeagueName.setText(model.getGame().getRoundName()==null?model.getGame().getLeague():model.getGame().getLeague() + " - " + model.getGame().getRoundName());
            textViewDateTime.setText(model.getGame().getDate());

            // Status text trace: when the status is "-", the minute is shown, for example "67'".
            // Any other status, such as "FT", replaces the minute with that status.
            String s =!model.getStandingMinute().equals("")?model.getStandingMinute():"";
            if(!model.getStandingStatus().equals("-"))
            {
                s=" ";
            }

            if(!model.getStandingStatus().trim().equals("-"))
            {
                s=model.getStandingStatus();
            }

            textViewStatus.setText(s);
            textViewHomeTeam.setText(model.getGame().getHomeName());
            textViewAwayTeam.setText(model.getGame().getAwayName());

            // Both logos are loaded from a CDN path built from each team's id, using the
            // application context rather than the activity.
            if(getApplicationContext()!=null) {
                Glide.with(getApplicationContext()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + model.getGame().getHomeId() + ".png").into(homeTeamLogo);
                Glide.with(getApplicationContext()).load("https://cdn.example/scorecenter/images/team-logo/60x60/" + model.getGame().getAwayId() + ".png").into(awayTeamLogo);
            }

            // Shows home then away, for example 2 and 1 give "2 : 1".
            textViewScore.setText(String.valueOf(model.getStandingScore().getHomeScore())+" : "+String.valueOf(model.getStandingScore().getAwayScore()));

            // Each period score is appended in brackets with no separator, so periods 1-0 and 2-1
            // give "(1-0)(2-1)"; a null list leaves the text empty.
            String period="";
            if(model.getStandingPrdScores() !=null) {
                for (StandingScore periodModel : model.getStandingPrdScores()
                ) {
                    period += "(" + String.valueOf(periodModel.getHomeScore()) + "-" + String.valueOf(periodModel.getAwayScore()) + ")";
                }
            }
            textViewPeriod.setText(period);

            textViewArena.setText(model.getArena()!=null ? model.getArena() : "N/A");
            textViewrefreename.setText(model.getRefereeName()!=null ? model.getRefereeName() : "N/A");
            // An attendance of 0, which is also the result when the JSON lacks it, shows "N/A".
            textViewreSpectatorsCount.setText(model.getAttendance()!=0 ? String.valueOf(model.getAttendance()) :  "N/A");


            // The coverage level picks the tab set: five tabs for "SCORECENTER", four for
            // "LIVE_SCORERS" and two for any other value; equals is called on the value, so it
            // must be non-null.
            if (model.getCoverageLevel().equals("SCORECENTER")) {
                createViewPager(viewPager,model);

                // setupWithViewPager rebuilds the tabs from the new adapter, so icons can only be
                // set after this call.
                tabLayout.setupWithViewPager(viewPager);
                // Icon positions mirror the addFrag order in createViewPager: commentary, match
                // actions (match_history icon), lineups, statistics, head to head.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    int tabIcon=-1;
                    switch (i) {
                        case 0:
                            tabIcon = R.drawable.commentary;
                            break;
                        case 1:
                            tabIcon = R.drawable.match_history;
                            break;
                        case 2:
                            tabIcon = R.drawable.lineup;
                            break;
                        case 3:
                            tabIcon = R.drawable.game_stats;
                            break;
                        case 4:
                            tabIcon = R.drawable.head_to_head;
                            break;
                    }
                    tabLayout.getTabAt(i).setIcon(tabIcon);
                }
            } else if (model.getCoverageLevel().equals("LIVE_SCORERS")) {
                // Four tabs in the order match actions, lineups (squad icon), statistics, head to
                // head, matching createViewPagerLiveScorer.
                createViewPagerLiveScorer(viewPager,model);
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    int tabIcon=-1;
                    switch (i) {
                        case 0:
                            tabIcon = R.drawable.match_history;
                            break;
                        case 1:
                            tabIcon = R.drawable.squad;
                            break;
                        case 2:
                            tabIcon = R.drawable.game_stats;
                            break;
                        case 3:
                            tabIcon = R.drawable.head_to_head;
                            break;
                    }
                    tabLayout.getTabAt(i).setIcon(tabIcon);
                }
            } else {
                // Any other coverage level gets only statistics and head to head, in the order
                // createViewPagerLiveAndEnd adds them.
                createViewPagerLiveAndEnd(viewPager,model);
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    int tabIcon=-1;
                    switch (i) {
                        case 0:
                            tabIcon = R.drawable.game_stats;
                            break;
                        case 1:
                            tabIcon = R.drawable.head_to_head;
                            break;
                    }
                    tabLayout.getTabAt(i).setIcon(tabIcon);
                }
            }
            Log.d("devlog","devlog");
            // A successful response hides the loader; so does a failure, which tells the user.
            progressBar.setVisibility(View.INVISIBLE);
        }
    },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // After a failure the views keep their old values, and the next timer tick is
                    // the only retry.
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(TestActivity.this, "Could not load the game. Please try again later.", Toast.LENGTH_LONG).show();
                }
            })
    {


        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Every request sends a JSON content type and an api_key header built fresh on each
            // call.
            HashMap<String,String> headers=new HashMap<String,String>();
            headers.put("Content-Type","application/json");
            headers.put("api_key","YOUR_API_KEY");
            return headers;
        }
    };
        // Tagging with this activity lets cancelAll(this) in onDestroy find the request.
        request.setTag(this);
        // The request goes into the shared queue that MySingleton holds, reached through the
        // application context.
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(request);
}

    private void createTabIcons() {

        View tabComentry = getLayoutInflater().inflate(R.layout.custom_tab, null);
        tabComentry.findViewById(R.id.icon).setBackgroundResource(R.drawable.commentary);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabComentry));

        View tabLineUps= getLayoutInflater().inflate(R.layout.custom_tab,null);
        tabLineUps.findViewById(R.id.icon).setBackgroundResource(R.drawable.lineup);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabLineUps));

        View tabStatistics= getLayoutInflater().inflate(R.layout.custom_tab,null);
        tabStatistics.findViewById(R.id.icon).setBackgroundResource(R.drawable.game_stats);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabStatistics));
    }

    /**
     * Builds the five-tab pager. A new adapter on the support fragment manager replaces any
     * earlier one, and the addFrag order fixes the tab positions that the icon switch in
     * loadJsonObj assumes.
     */
    private void createViewPager(ViewPager viewPager, GameDetailModel model) {
        adapter = new GameDetailViewPagerAdapter(getSupportFragmentManager());

        CommentaryFragment commentaryFragment=new CommentaryFragment();
        MatchActionsFragment matchActionsFragment=new MatchActionsFragment();
        TeamLineUpsFragment teamLineUpsFragment =new TeamLineUpsFragment();
        StatisticsFragment statisticsFragment =new StatisticsFragment();
        Head2HeadFragment head2headFragment =new Head2HeadFragment();


        // One Bundle instance is passed to every fragment, with the model stored under the key
        // "gameDetailModel"; putSerializable requires GameDetailModel to be Serializable.
        Bundle bundle=new Bundle();
        bundle.putSerializable("gameDetailModel",model);

        commentaryFragment.setArguments(bundle);
        matchActionsFragment.setArguments(bundle);
        teamLineUpsFragment.setArguments(bundle);
        statisticsFragment.setArguments(bundle);
        head2headFragment.setArguments(bundle);

        adapter.addFrag(commentaryFragment);
        adapter.addFrag(matchActionsFragment);
        adapter.addFrag(teamLineUpsFragment);
        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2headFragment);

        // The adapter is attached first, then notified and asked to update its fragments, so the
        // pager shows this response's model.
        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();
        adapter.updateFragments();

    }

    /**
     * Builds the four-tab pager for LIVE_SCORERS coverage, with the same shared-Bundle setup as
     * createViewPager but without commentary.
     */
    private void createViewPagerLiveScorer(ViewPager viewPager,GameDetailModel model) {
        adapter = new GameDetailViewPagerAdapter(getSupportFragmentManager());


        MatchActionsFragment matchActionsFragment=new MatchActionsFragment();
        TeamLineUpsFragment teamLineUpsFragment =new TeamLineUpsFragment();
        StatisticsFragment statisticsFragment =new StatisticsFragment();
        Head2HeadFragment head2headFragment =new Head2HeadFragment();


        Bundle bundle=new Bundle();
        bundle.putSerializable("gameDetailModel",model);


        matchActionsFragment.setArguments(bundle);
        teamLineUpsFragment.setArguments(bundle);
        statisticsFragment.setArguments(bundle);
        head2headFragment.setArguments(bundle);

        adapter.addFrag(matchActionsFragment);
        adapter.addFrag(teamLineUpsFragment);
        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2headFragment);

        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();
        adapter.updateFragments();

    }


    /**
     * Builds the two-tab pager used for any coverage level other than the two named ones, keeping
     * only statistics and head to head.
     */
    private void createViewPagerLiveAndEnd(ViewPager viewPager,GameDetailModel model) {
        adapter = new GameDetailViewPagerAdapter(getSupportFragmentManager());


        StatisticsFragment statisticsFragment =new StatisticsFragment();
        Head2HeadFragment head2headFragment =new Head2HeadFragment();


        Bundle bundle=new Bundle();
        bundle.putSerializable("gameDetailModel",model);

        statisticsFragment.setArguments(bundle);
        head2headFragment.setArguments(bundle);

        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2headFragment);

        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();
        adapter.updateFragments();

    }





}
