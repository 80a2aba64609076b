/*
 * Shows today's active games from one fixed games-today feed in a RecyclerView, grouped into runs
 * by league. onCreateView sets up the list, the progress bar and an empty entry list, then
 * loadLiveGames queues a Volley GET through MySingleton. The response callback parses the JSON,
 * builds GamesToday entries and only then installs a GamesTodayAdapter in "liveGamesView" mode.
 * Success and failure both hide the progress bar. onDestroyView cancels the request by its tag so
 * that a late response cannot reach a discarded view.
 */
package com.belsavik.score24.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.GamesTodayAdapter;
import com.belsavik.score24.model.GamesToday;
import com.belsavik.score24.model.gamedetail.StandingScore;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveNowFragment extends Fragment {

    RecyclerView recyclerViewLIve;
    private ProgressBar progressBar;
    /**
     * The feed URL fixes the sport through its sportId query parameter, so this screen asks for
     * that one sport only.
     */
    private static final String GAMES_TODAY_URL="https://sc.scores.example/scorecenter/api/stats/games-today/data.json?partner=example&sportId=6046";
    /**
     * A team logo address is this base, then the team id, then ".png"; it is built below for both
     * the home and the away side.
     */
    private static final String LOGO_URL_25x25="https://cdn.scores.example/scorecenter/images/team-logo/25x25/";//home-id/|away-id|.png
    /**
     * Entries are filled only inside the response callback. A fresh list is made on each
     * onCreateView, so a recreated view does not keep entries from an earlier load.
     */
    List<GamesToday> gamesTodayListActive;
    SharedPreference sharedPreference;
    ArrayList<String> favouriteGamesList= new ArrayList<>();
    public LiveNowFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_live_now, container, false);
        recyclerViewLIve=(RecyclerView)v.findViewById(R.id.recyclerViewGamesTodayLive);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can avoid a
        // full relayout when items change.
        recyclerViewLIve.setHasFixedSize(true);
        recyclerViewLIve.setLayoutManager(new LinearLayoutManager(getActivity()));
        gamesTodayListActive= new ArrayList<>();
        progressBar=(ProgressBar)v.findViewById(R.id.progress_loader);

        
        loadLiveGames();
        return v;
    }


    /**
     * Queues one request per call and returns at once. Parsing and view updates happen later in
     * the Volley listener, after onCreateView has already returned the view.
     */
    private void loadLiveGames() {
        StringRequest stringRequest=new StringRequest(Request.Method.GET, GAMES_TODAY_URL , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getJSONArray throws JSONException when the key is absent, which lands in the
                    // catch below.
                    JSONArray liveGames=jsonObject.getJSONArray("liveGames");
                    Boolean firstLiveGame=false;
                    // previousLeagueId starts at 0, so the first ACTIVE game gets a header unless
                    // its league id is 0. Grouping follows consecutive runs, not sorting: leagues
                    // 5, 5, 7, 5 give headers before the first 5, before the 7 and before the last
                    // 5.
                    int previousLeagueId=0;
                    ArrayList<StandingScore> stages= new ArrayList<>();

                    // Each ACTIVE game yields one entry flagged true. When its league differs from
                    // the previous ACTIVE game's league, a header entry flagged false is added
                    // before it. Example: ACTIVE games in leagues 5, 5 and 7 give five entries:
                    // false(5), true(5), true(5), false(7), true(7).
                    for(int i=0; i<liveGames.length(); i++){
                        JSONObject liveGameObject=liveGames.getJSONObject(i);
                        // Games that are not ACTIVE are skipped without touching previousLeagueId.
                        // A finished game between two games of one league therefore adds no extra
                        // header.
                        if(liveGameObject.getString("status").equals("ACTIVE")){

                            // Each new league starts with an extra entry flagged false
                            if(Integer.parseInt(liveGameObject.getString("leagueId"))!=previousLeagueId){
                                // leagueId must parse as a decimal int. parseInt throws
                                // NumberFormatException on anything else, and the catch below
                                // covers only JSONException.
                                previousLeagueId=Integer.parseInt(liveGameObject.getString("leagueId"));
                                firstLiveGame=false;
                                // The header entry is built from the same game's fields, so it
                                // differs from the game entry added next only in the flag.
                                GamesToday gamesToday=new GamesToday(liveGameObject.getString("id"), liveGameObject.getString("date"), liveGameObject.getString("homeId"),
                                        liveGameObject.getString("homeName"),                           liveGameObject.getString("homeScore"),
                                        LOGO_URL_25x25+liveGameObject.getString("homeId")+".png",
                                        liveGameObject.getString("awayId"),
                                        liveGameObject.getString("awayName"),                           liveGameObject.getString("awayScore"),
                                        LOGO_URL_25x25+liveGameObject.getString("awayId")+".png",
                                        liveGameObject.getString("league"),
                                        liveGameObject.getString("status"),                             liveGameObject.getString("sportId"),
                                        liveGameObject.getString("countryId"),                          firstLiveGame,
                                        liveGameObject.getString("leagueId"),
                                        liveGameObject.getString("parentLeagueId"),
                                        liveGameObject.getString("lastPeriod"),                         stages
                                );
                                gamesTodayListActive.add(gamesToday);
                            } else {
                                firstLiveGame=true;
                            }

                            // Every ACTIVE game is added here with the flag fixed at true, whether
                            // or not a header was added just before it.
                            GamesToday gamesToday=new GamesToday(liveGameObject.getString("id"), liveGameObject.getString("date"), liveGameObject.getString("homeId"),
                                    liveGameObject.getString("homeName"),                           liveGameObject.getString("homeScore"),
                                    LOGO_URL_25x25+liveGameObject.getString("homeId")+".png",
                                    liveGameObject.getString("awayId"),
                                    liveGameObject.getString("awayName"),                           liveGameObject.getString("awayScore"),
                                    LOGO_URL_25x25+liveGameObject.getString("awayId")+".png",
                                    liveGameObject.getString("league"),
                                    liveGameObject.getString("status"),                             liveGameObject.getString("sportId"),
                                    liveGameObject.getString("countryId"),                          true,
                                    liveGameObject.getString("leagueId"),
                                    liveGameObject.getString("parentLeagueId"),
                                    liveGameObject.getString("lastPeriod"),                         stages
                            );
                            gamesTodayListActive.add(gamesToday);

                        }
                    }
                    // The adapter is only set once the whole array has been parsed. A
                    // JSONException anywhere leaves the list empty and hides the progress bar.
                    GamesTodayAdapter gamesTodayAdapter=new GamesTodayAdapter(getActivity(), gamesTodayListActive, getActivity().getLayoutInflater(), "liveGamesView");
                    // Nothing reaches the list before this point, so a failure during parsing
                    // leaves the RecyclerView without an adapter.
                    recyclerViewLIve.setAdapter(gamesTodayAdapter);
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.INVISIBLE);
                }


            }
        }, new Response.ErrorListener() {
            // On an error the progress bar is hidden and no adapter is set.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for these headers when it sends the GET. A new map is built on each
                // call, carrying the JSON content type and the api_key value.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };

        // The tag lets onDestroyView cancel this request.
        stringRequest.setTag("LIVE_GAMES");
        // Adding the request to the shared queue starts it asynchronously; the response arrives
        // only after this method and onCreateView have returned.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroyView() {
        // A cancelled request delivers no response, so the callback will not touch views after
        // they are gone. A new view loads again.
        MySingleton.getRequestQueue().cancelAll("LIVE_GAMES");
        super.onDestroyView();
    }


}
