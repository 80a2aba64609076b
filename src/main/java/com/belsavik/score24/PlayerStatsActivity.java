/*
 * Shows a player's profile and per-league history, using the playerId and sportId extras from the
 * launching intent. onCreate binds the views, titles the toolbar by sport and loads a banner ad,
 * then loadJsonObj sends a single GET whose response Gson turns into a PlayerStatsModelHolder. The
 * response handler fills the summary views and the team logo, groups the stats rows by league and
 * team in leagueNameSeasonToLeague, and hands the groups to PlayerStatsSectionRecyclerViewAdapter.
 * The progress loader stays up until either the response or the error handler hides it, and the
 * history layout is shown only on success.
 */
package com.belsavik.score24;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.belsavik.score24.adapters.playerstats.PlayerStatsSectionRecyclerViewAdapter;
import com.belsavik.score24.model.playerStats.PlayerLeagueStats;
import com.belsavik.score24.model.playerStats.PlayerStatsModelHolder;
import com.belsavik.score24.model.playerStats.Stat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlayerStatsActivity extends AppCompatActivity {

    public String playerId;
    /**
     * Static, so every instance of this activity shares one value: the one written by the latest
     * onCreate. The request URL, the toolbar title, the TP columns and the adapter all read it.
     */
    public static String sportId;
    public Toolbar toolbar;
    public TextView toolbar_title;
    public TextView toolbar_subtitle;

    RecyclerView recyclerViewPlayerHistory;

    private TextView playerName;
    private TextView playerCountry;
    private TextView playerCurrentTeam;
    private TextView gpValue,goalValue,ycValue,rcValue,tpValue,hTP;


    private ImageView teamLogo;

    private RelativeLayout playerHistoryLayout;
    private ProgressBar progress_loader;
    private Gson gson;
    /**
     * Groups of stats keyed by league name followed by team id. Because the map is linked, it
     * returns groups in the order their first stat appeared in the response, which becomes the
     * order of the sections on screen.
     */
    private LinkedHashMap<String, PlayerLeagueStats> leagueNameSeasonToLeague = new LinkedHashMap<>();

    /**
     * Used for the team logo: the default logo shows while loading and if the load fails, and
     * Glide keeps both the fetched file and the resized image in its disk cache.
     */
    RequestOptions options = new RequestOptions()

            .placeholder(R.drawable.defaultlogo) //image placeholder
            .error(R.drawable.defaultlogo) //image error
            .diskCacheStrategy(DiskCacheStrategy.ALL) //caching
            .priority(Priority.HIGH);

    AdView mAdview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_stats);

        Bundle bundle = getIntent().getExtras();


        // The launching intent must carry both extras; a missing bundle throws here, and a missing
        // sportId makes the equals checks below throw.
        playerId = bundle.getString("playerId");
        sportId = bundle.getString("sportId");

        recyclerViewPlayerHistory = findViewById(R.id.recyclerViewPlayerHistory);
        recyclerViewPlayerHistory.setHasFixedSize(true);
        recyclerViewPlayerHistory.setNestedScrollingEnabled(false);
        recyclerViewPlayerHistory.setLayoutManager(new LinearLayoutManager(this));

        playerName = (TextView) findViewById(R.id.playerName);
        playerCountry = (TextView) findViewById(R.id.playerCountry);
        playerCurrentTeam = (TextView) findViewById(R.id.playerCurrentTeam);


        gpValue = (TextView) findViewById(R.id.gpValue);
        gpValue = (TextView) findViewById(R.id.gpValue);

        goalValue = (TextView) findViewById(R.id.goalValue);
        ycValue = (TextView) findViewById(R.id.ycValue);
        rcValue = (TextView) findViewById(R.id.rcValue);

        hTP = (TextView) findViewById(R.id.hTP);
        tpValue = (TextView) findViewById(R.id.tpValue);
        teamLogo = (ImageView) findViewById(R.id.imageView2);

        playerHistoryLayout = (RelativeLayout) findViewById(R.id.playerHistoryLayout);
        progress_loader = findViewById(R.id.progress_loader);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tinting relies on the up arrow enabled just above; without it the toolbar has no
        // navigation icon to tint.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);

        // Maps the sport id extra to a title; an id not listed leaves the title as the layout set
        // it.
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


        toolbar_subtitle.setText("Player History");

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        mAdview = (AdView) findViewById(R.id.adView);
        AdRequest adrequest = new AdRequest.Builder().build();
        mAdview.loadAd(adrequest);

        // Runs last so that every view the response handler writes to is already bound.
        loadJsonObj();
    }

    /**
     * Sends one GET for the player's overview, built from sportId and playerId, through the app's
     * shared request queue. Volley runs the listeners later on the main thread, so the loader
     * stays visible until one of them hides it.
     */
    private void loadJsonObj() {

        String urlJsonObj = "https://sc.scorecenter.example/scorecenter/api/stats/overview/player/score24/" + sportId + "/" + playerId + "/eng/0/.json?partner=score24";

        JsonObjectRequest jsonObjectRequest;
        jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                urlJsonObj,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                        GsonBuilder builder = new GsonBuilder();
                        gson = builder.create();


                        // Gson fills the holder from the JSON text by field names; the code below
                        // takes getSummary() and getStats() to be present.
                        PlayerStatsModelHolder data = gson.fromJson(response.toString(), PlayerStatsModelHolder.class);

                        String fName, lName;

                        // A missing name part becomes an empty string, so a player with only a
                        // last name, say Smith, shows as " Smith" with a leading space.
                        if (data.getSummary().getPlayerFName() != null) {
                            fName = data.getSummary().getPlayerFName();

                        } else {
                            fName = "";
                        }

                        if (data.getSummary().getPlayerLName() != null) {
                            lName = data.getSummary().getPlayerLName();

                        } else {
                            lName = "";
                        }
                        playerName.setText(fName + " " + lName );

                        playerCountry.setText(data.getSummary().getCountry());


                        playerCurrentTeam.setText(data.getSummary().getTeamName());
                        playerCurrentTeam.setText(data.getSummary().getTeamName());
                        gpValue.setText(String.valueOf(data.getSummary().getGp()));
                        goalValue.setText(String.valueOf(data.getSummary().getGf()));
                        ycValue.setText(String.valueOf(data.getSummary().getYc()));
                        rcValue.setText(String.valueOf(data.getSummary().getRc()));

                        // The logo URL is built from the summary's team id, so it shows the
                        // player's current team.
                        Glide.with(getApplicationContext()).load("https://images.scorecenter.example/scorecenter/images/team-logo/60x60/" + data.getSummary().getTeamId() + ".png").apply(options).into(teamLogo);

                        // Only Football and Ice Hockey are handled: Football blanks the TP label
                        // and value, and Ice Hockey fills them with the summary's TP. Any other
                        // sport keeps whatever the layout holds.
                        if (sportId.equals("6046")) {
                            hTP.setText("");
                            tpValue.setText("");
                        } else if (sportId.equals("35232")) {
                            hTP.setText("TP");
                            tpValue.setText(String.valueOf(data.getSummary().getTp()));
                        }


                        List<PlayerLeagueStats> playerLeagueStatsList = new ArrayList<>();
                        List<Stat> datumList = new ArrayList<>();
                        datumList = data.getStats();


                        // Group stats by league name and team
                        for (Stat stat : datumList
                                ) {

                            // The key joins league name and team id with no separator. For stats
                            // (League A, team 5), (League A, team 5), (League A, team 7) the keys
                            // are "League A5", "League A5", "League A7". The second stat joins the
                            // first group and the third starts a new one, giving two sections.
                            String uniLeagueName = stat.getLeagueName() + String.valueOf(stat.getTeamId());
                            if (leagueNameSeasonToLeague.containsKey(uniLeagueName)) {
                                leagueNameSeasonToLeague.get(uniLeagueName).stats.add(stat);
                            } else {


                                // A new group takes its team and league details from the first
                                // stat seen for the key, and that stat is also passed in.
                                PlayerLeagueStats playerLeagueStats = new PlayerLeagueStats(stat.getTeamId(), stat.getTeamName(), stat.getTeamShortName(), stat.getLeagueName(), stat);
                                leagueNameSeasonToLeague.put(uniLeagueName, playerLeagueStats);


                            }


                        }

                        // Copies the groups out in insertion order; with no stats the list is
                        // empty and the adapter gets no sections.
                        for (String key : leagueNameSeasonToLeague.keySet()) {
                            playerLeagueStatsList.add(leagueNameSeasonToLeague.get(key));
                        }

                        PlayerStatsSectionRecyclerViewAdapter playerStatsSectionRecyclerViewAdapter = new PlayerStatsSectionRecyclerViewAdapter(getApplicationContext(), playerLeagueStatsList, sportId);
                        recyclerViewPlayerHistory.setAdapter(playerStatsSectionRecyclerViewAdapter);

                        // The content becomes visible only after every view and the adapter are
                        // filled, so a half-filled screen is not shown.
                        progress_loader.setVisibility(View.INVISIBLE);
                        playerHistoryLayout.setVisibility(View.VISIBLE);


                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The loader stops and the user is told; the content stays hidden.
                        progress_loader.setVisibility(View.INVISIBLE);
                        Toast.makeText(PlayerStatsActivity.this, "Could not load the player's stats. Please try again later.", Toast.LENGTH_LONG).show();
                    }
                }) {
            /**
             * Passing some request headers*
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls this when it sends the request, so both headers go on the one GET
                // built above.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };

        // Adding request to request queue
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as the back button; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }
}
