/*
 * Shows the detail of one game, named by the leagueId and gameId arguments, and keeps it current
 * by fetching it again every 60 seconds while the view exists. onCreateView binds the header
 * views, starts the repeating refresh and makes the first load. loadJsonObj sends a tagged Volley
 * GET, parses the JSON with Gson into a GameDetailModel and fills the header. Each successful
 * response then builds a fresh GameDetailViewPagerAdapter whose tab fragments are picked by the
 * coverage level, and every tab receives the same model in its arguments. onDestroyView stops the
 * refresh loop and cancels queued requests by their shared tag.
 */
package com.belsavik.score24.fragments.gamedetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.GameDetailViewPagerAdapter;
import com.belsavik.score24.model.gamedetail.GameDetailModel;
import com.belsavik.score24.model.gamedetail.StandingScore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameDetailFragment extends Fragment {


    /**
     * Read from the fragment arguments in onCreateView and sent unchanged as query parameters on
     * every load; if a key is missing, getString gives null and string concatenation puts the text
     * "null" into the query.
     */
    private String leagueId;
    private String gameId;
    private ProgressBar progressBar;
    /**
     * Fixed sport id sent as the sportId query parameter with every request; nothing in this class
     * changes it.
     */
    private String sportId="6046";

    /**
     * Header views, bound once in onCreateView and rewritten on every successful response; the
     * away name, home logo and arena use the layout ids textView12, imageView2 and textView6.
     */
    TextView textViewLeagueName, textViewDateTime, textViewHomeTeam,textViewAwayTeam,textViewStatus,textViewScore ,textViewPeriod,textViewArena ,textViewrefreename,textViewreSpectatorsCount;

    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView homeTeamLogo,awayTeamLogo;

    /**
     * Replaced by a new adapter on each successful load, so updateFragments always works on the
     * adapter built for the latest response.
     */
    GameDetailViewPagerAdapter adapter;

    /**
     * The handler and the runnable below form the refresh loop; keeping one runnable instance is
     * what lets onDestroyView remove it with removeCallbacks.
     */
    private Handler refreshHandler;
    private Runnable runnable;
    /**
     * Recreated on each response and used only inside it, so it carries nothing from one load to
     * the next.
     */
    private Gson gson;

    public GameDetailFragment() {
    }


    /**
     * getArguments must be non-null, or reading leagueId throws a NullPointerException. The first
     * load runs at once and the first timed reload 60000 ms later; after that each run posts
     * itself again, so loads happen at 0, 60, 120 seconds and so on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_detail, container, false);


        Bundle bundle = this.getArguments();
        leagueId= bundle.getString("leagueId");
        gameId = bundle.getString("gameId");

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_loader);

        textViewLeagueName = rootView.findViewById(R.id.textViewLeagueName);
        textViewDateTime = rootView.findViewById(R.id.textViewDateTime);
        textViewHomeTeam = rootView.findViewById(R.id.textViewHomeTeam);
        textViewAwayTeam = rootView.findViewById(R.id.textView12);
        textViewStatus = rootView.findViewById(R.id.textViewStatus);
        textViewScore = rootView.findViewById(R.id.textViewScore);
        textViewPeriod = rootView.findViewById(R.id.textViewPeriod);
        homeTeamLogo = rootView.findViewById(R.id.imageView2);
        awayTeamLogo = rootView.findViewById(R.id.awayTeamLogo);
        textViewArena = rootView.findViewById(R.id.textView6);
        textViewrefreename = rootView.findViewById(R.id.textViewrefreename);
        textViewreSpectatorsCount = rootView.findViewById(R.id.textViewreSpectatorsCount);



        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        //To fetch the data from the API again every 60 seconds
        //So update the game detail automatically

        refreshHandler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                loadJsonObj();
                // Posting itself from inside run is what keeps the loop going; the removeCallbacks
                // call in onDestroyView is the only place that ends it.
                refreshHandler.postDelayed(this, 60000);
            }
        };
        // Only the later reloads are scheduled here; the immediate load is the separate call that
        // follows.
        refreshHandler.postDelayed(runnable, 60000);

        loadJsonObj();


        return  rootView;
    }


    @Override
    public void onDestroyView() {
        // Removing the callbacks stops the self-repeating loop that this view's onCreateView
        // started, and the load in flight is dropped. Without this, loads would go on after the
        // view is gone.
        refreshHandler.removeCallbacks(runnable);
        // Cancels by the GAME_DETAIL tag, which loadJsonObj sets on each request before queuing
        // it; Volley does not deliver a response or error for a cancelled request, so its
        // callbacks do not touch this view's widgets. super is called last, after the loop and
        // requests are stopped.
        MySingleton.getRequestQueue().cancelAll("GAME_DETAIL");
        super.onDestroyView();
    }

    /**
     * Delegates to the current adapter, so it must run only after one of the createViewPager
     * methods has assigned it; before the first response the field is unset.
     */
    private void updateFragments() {

        adapter.updateFragments();
    }


    /**
     * Builds one GET for this league, game and sport and queues it on the MySingleton queue.
     * Volley delivers the result on the main thread, where the success path fills the header and
     * rebuilds the tabs, and both success and error hide the progress bar.
     */
    private void loadJsonObj()

    {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "https://api.sportsdata.example/scorecenter/api/stats/game/data-football.json?partner=demo&lang=eng&leagueId="+leagueId+"&gameId="+gameId+"&sportId="+sportId, null,

                new Response.Listener<JSONObject>() {

                    @Override

                    public void onResponse(JSONObject response) {


                        GsonBuilder builder = new GsonBuilder();

                        gson = builder.create();

                        // Gson maps the response onto GameDetailModel by reflection, so JSON keys
                        // must match the model's field names; keys absent from the JSON leave
                        // their fields at Java defaults.
                        final GameDetailModel gameDetailModel = gson.fromJson(response.toString(), GameDetailModel.class);

                        // With a round name the line reads league then round, e.g. "League A -
                        // Round 5"; with a null round name only the league is shown.
                        textViewLeagueName.setText(gameDetailModel.getGame().getRoundName() == null ? gameDetailModel.getGame().getLeague() : gameDetailModel.getGame().getLeague() + " - " + gameDetailModel.getGame().getRoundName());
                        textViewDateTime.setText(gameDetailModel.getGame().getDate());

                        // Show the status, or the standing minute while the status is "-"
                        String gameStatus = "";

                        // Later checks override earlier ones. Status "FT" gives "FT" whatever the
                        // minute; status "-" with minute "67'" gives "67'"; status "-" with an
                        // empty minute leaves the empty string.
                        if(!gameDetailModel.getStandingMinute().equals(""))
                        {
                            gameStatus = gameDetailModel.getStandingMinute();
                        }

                        if(!gameDetailModel.getStandingStatus().equals("-"))
                        {
                            gameStatus = " ";
                        }

                        if(!gameDetailModel.getStandingStatus().trim().equals("-"))
                        {
                            gameStatus = gameDetailModel.getStandingStatus();
                        }


                        textViewStatus.setText(gameStatus);

                        textViewHomeTeam.setText(gameDetailModel.getGame().getHomeName());
                        textViewAwayTeam.setText(gameDetailModel.getGame().getAwayName());

                        // getActivity returns null once the fragment is detached, and Glide.with
                        // needs a context, so the logo loads are skipped in that case.
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getHomeId() + ".png").into(homeTeamLogo);
                            Glide.with(getActivity()).load("https://cdn.sportsdata.example/scorecenter/images/team-logo/60x60/" + gameDetailModel.getGame().getAwayId() + ".png").into(awayTeamLogo);
                        }

                        // Both scores pass through String.valueOf, e.g. home 2 and away 1 show as
                        // "2 : 1".
                        textViewScore.setText(String.valueOf(gameDetailModel.getStandingScore().getHomeScore()) + " : " + String.valueOf(gameDetailModel.getStandingScore().getAwayScore()));

                        String period="";

                        // Each period adds one bracketed pair with no separator, so periods 1-0
                        // and 1-1 give "(1-0)(1-1)"; a null list leaves the period text empty.
                        if(gameDetailModel.getStandingPrdScores() != null)
                        {
                            for(StandingScore prdScores : gameDetailModel.getStandingPrdScores()) {
                                period += "(" + String.valueOf(prdScores.getHomeScore()) + "-" + String.valueOf(prdScores.getAwayScore()) + ")";
                            }
                        }

                        textViewPeriod.setText(period);


                        // A null arena or referee shows "N/A", and so does an attendance of 0.
                        textViewArena.setText(gameDetailModel.getArena() != null ? gameDetailModel.getArena() : "N/A");
                        textViewrefreename.setText(gameDetailModel.getRefereeName() != null ? gameDetailModel.getRefereeName() : "N/A");
                        textViewreSpectatorsCount.setText(gameDetailModel.getAttendance() != 0 ? String.valueOf(gameDetailModel.getAttendance()) : "N/A");



                        //The view pager is rebuilt with the new "gameDetailModel" data on every load,
                        //with the tabs depending on the coverage level, and stays on the tab shown.
                        int currentTab = viewPager.getCurrentItem();

                        // Three tab sets by coverage level: SCORECENTER gives five tabs,
                        // LIVE_SCORERS four, and any other value two. Each icon switch's indexes
                        // follow the order in which the matching create method calls addFrag;
                        // reordering one without the other puts icons on the wrong tabs.
                        if(gameDetailModel.getCoverageLevel().equals("SCORECENTER")) {

                                createViewPager(viewPager, gameDetailModel);
                                // setupWithViewPager removes the existing tabs and recreates them
                                // from the new adapter, dropping any icons set before, so the
                                // icons have to be set again after it on every load.
                                tabLayout.setupWithViewPager(viewPager);
                                //It will place the image inside the giving tab id with index from left to right
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                                    switch (i) {
                                        case 0:
                                            tab.setIcon(R.drawable.commentary);
                                            break;
                                        case 1:
                                            tab.setIcon(R.drawable.match_history);
                                            break;
                                        case 2:
                                            tab.setIcon(R.drawable.lineup);
                                            break;
                                        case 3:
                                            tab.setIcon(R.drawable.game_stats);
                                            break;
                                        case 4:
                                            tab.setIcon(R.drawable.head_to_head);
                                            break;
                                        default:
                                            tab.setIcon(-1);
                                            break;
                                    }
                                }

                        }else  if(gameDetailModel.getCoverageLevel().equals("LIVE_SCORERS")) {


                                createViewPagerLiveScorer(viewPager, gameDetailModel);
                                tabLayout.setupWithViewPager(viewPager);
                                //It will place the image inside the giving tab id with index from left to right
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                                    switch (i) {
                                        case 0:
                                            tab.setIcon(R.drawable.match_history);
                                            break;
                                        case 1:
                                            tab.setIcon(R.drawable.squad);
                                            break;
                                        case 2:
                                            tab.setIcon(R.drawable.game_stats);
                                            break;
                                        case 3:
                                            tab.setIcon(R.drawable.head_to_head);
                                            break;
                                        default:
                                            tab.setIcon(-1);
                                            break;
                                    }
                                }
                        }else
                        {

                               createViewPagerLiveAndEnd(viewPager, gameDetailModel);
                               tabLayout.setupWithViewPager(viewPager);

                               //It will place the image inside the giving tab id with index from left to right
                                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                                    switch (i) {
                                        case 0:
                                            tab.setIcon(R.drawable.game_stats);
                                            break;
                                        case 1:
                                            tab.setIcon(R.drawable.head_to_head);
                                            break;
                                        default:
                                            tab.setIcon(-1);
                                            break;
                                    }
                                }
                        }

                        // Restores the tab index read before the rebuild. When the new set is
                        // smaller, e.g. index 3 from the five-tab set with only two tabs now,
                        // ViewPager clamps it to the last tab, index 1.
                        viewPager.setCurrentItem(currentTab);

                        // Hidden on both success and error; nothing in this class shows it again,
                        // so timed reloads run without it.
                        progressBar.setVisibility(View.INVISIBLE);

                    }

                }, new Response.ErrorListener() {

            // On failure the header and tabs keep the data from the last good response, and the
            // next timed run tries again.
            @Override

            public void onErrorResponse(VolleyError error) {

                //Failure Callback
                progressBar.setVisibility(View.INVISIBLE);

            }

        })

        {
            /** Passing some request headers* */

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Built fresh for each request; Volley calls getHeaders when it sends the request,
                // so every timed reload carries the same two headers.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key","YOUR_API_KEY");

                return headers;

            }

        };

        // Adding the request to the queue
        jsonObjReq.setTag("GAME_DETAIL");
        // The tag set just before this call is what onDestroyView cancels by; a request queued
        // without it would not be cancelled with the view.
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjReq);

    }


    private void createTabIcons() {

        View commentryTab = getLayoutInflater().inflate(R.layout.custom_tab, null);
        commentryTab.findViewById(R.id.icon).setBackgroundResource(R.drawable.commentary);
        tabLayout.addTab(tabLayout.newTab().setCustomView(commentryTab));


        View teamlineupTab = getLayoutInflater().inflate(R.layout.custom_tab, null);
        teamlineupTab.findViewById(R.id.icon).setBackgroundResource(R.drawable.lineup);
        tabLayout.addTab(tabLayout.newTab().setCustomView(teamlineupTab));

        View gamestatsTab = getLayoutInflater().inflate(R.layout.custom_tab, null);
        gamestatsTab.findViewById(R.id.icon).setBackgroundResource(R.drawable.game_stats);
        tabLayout.addTab(tabLayout.newTab().setCustomView(gamestatsTab));

    }



    /**
     * Five-tab set in the order commentary, match actions, line-ups, statistics, head to head,
     * which is the order the SCORECENTER icon switch assumes. All five fragments share one Bundle,
     * so every tab reads the same snapshot of this response.
     */
    private void createViewPager(ViewPager viewPager, GameDetailModel gameDetailModel) {

        //Creates a new adapter and adds the fragments with the "gameDetailModel" data.



        adapter = new GameDetailViewPagerAdapter(getChildFragmentManager());

        CommentaryFragment commentaryFragment = new CommentaryFragment();
        MatchActionsFragment matchActionsFragment = new MatchActionsFragment();
        TeamLineUpsFragment teamLineUpsFragment = new TeamLineUpsFragment();
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Head2HeadFragment head2HeadFragment = new Head2HeadFragment();

        Bundle bundle = new Bundle();
        // putSerializable requires GameDetailModel to be Serializable; Head2HeadFragment reads it
        // back under this same key.
        bundle.putSerializable("gameDetailModel", gameDetailModel);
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


        // Setting the new adapter replaces the previous one on the pager before updateFragments
        // runs on the adapter just built.
        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();

        updateFragments();
    }

    /**
     * Four-tab set for LIVE_SCORERS: match actions, line-ups, statistics, head to head, matching
     * that branch's icon order. It differs from createViewPager only by having no commentary tab.
     */
    private void createViewPagerLiveScorer(ViewPager viewPager, GameDetailModel gameDetailModel) {

        //Creates a new adapter and adds the fragments with the "gameDetailModel" data.



        adapter = new GameDetailViewPagerAdapter(getChildFragmentManager());

        MatchActionsFragment matchActionsFragment = new MatchActionsFragment();
        TeamLineUpsFragment teamLineUpsFragment = new TeamLineUpsFragment();
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Head2HeadFragment head2HeadFragment = new Head2HeadFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("gameDetailModel", gameDetailModel);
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
     * Two-tab set for every other coverage level: statistics, then head to head, the order that
     * branch's two icons assume.
     */
    private void createViewPagerLiveAndEnd(ViewPager viewPager, GameDetailModel gameDetailModel) {

        //Creates a new adapter and adds the fragments with the "gameDetailModel" data.



        adapter = new GameDetailViewPagerAdapter(getChildFragmentManager());

        StatisticsFragment statisticsFragment = new StatisticsFragment();
        Head2HeadFragment head2HeadFragment = new Head2HeadFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("gameDetailModel", gameDetailModel);
        statisticsFragment.setArguments(bundle);
        head2HeadFragment.setArguments(bundle);

        adapter.addFrag(statisticsFragment);
        adapter.addFrag(head2HeadFragment);


        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();

        updateFragments();
    }
}
