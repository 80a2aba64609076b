/*
 * Loads the leagues of MainActivity.selectedSport and flattens them into one list, in which a
 * heading row comes before each run of leagues from one country. That list is cached in
 * MainActivity.dataSourceTopLeaguesList and shown through TopLeagueAdapter. onCreateView either
 * reuses the cached list or starts loadJsonObj, whose answer ends in showLeagues. The pending
 * request is tagged TOP_LEAGUES and cancelled in onStop.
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
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belsavik.score24.Constant;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.TopLeagueAdapter;
import com.belsavik.score24.model.TopLeagues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the leagues of the selected sport under one heading per country. The rows are cached in
 * MainActivity.dataSourceTopLeaguesList until the sport changes.
 */
public class FixturesStandingsFragment extends Fragment {

    RecyclerView recyclerViewTopLeagues;
    /**
     * Either the cached list itself or a new list that onResponse fills and then caches, so rows
     * added here are also in the cache.
     */
    List<TopLeagues> topLeaguesList;
    private ProgressBar progress_loader;
    private TextView no_leagues_message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fixtures_standings, container, false);

        recyclerViewTopLeagues = (RecyclerView) view.findViewById(R.id.recyclerViewTopLeagues);
        recyclerViewTopLeagues.setHasFixedSize(true);
        recyclerViewTopLeagues.setLayoutManager(new LinearLayoutManager(getActivity()));
        progress_loader = (ProgressBar) view.findViewById(R.id.progress_loader);
        no_leagues_message = (TextView) view.findViewById(R.id.no_leagues_message);

        // restSettings clears the cache whenever the sport changes, so a cached list is this
        // sport's.
        if (MainActivity.dataSourceTopLeaguesList != null) {
            // The cached list is reused by reference, not copied.
            topLeaguesList = (List<TopLeagues>) MainActivity.dataSourceTopLeaguesList;
            showLeagues();
        } else {
            topLeaguesList = new ArrayList<>();
            loadJsonObj();
        }
        return view;
    }

    private void showLeagues() {
        // The adapter gets one flat list with heading and league rows mixed; INVISIBLE hides the
        // loader but keeps its space in the layout.
        TopLeagueAdapter topLeagueAdapter = new TopLeagueAdapter(getActivity(), topLeaguesList, getActivity().getLayoutInflater());
        recyclerViewTopLeagues.setAdapter(topLeagueAdapter);
        progress_loader.setVisibility(View.INVISIBLE);
        if (topLeaguesList.size() < 1) {
            no_leagues_message.setVisibility(View.VISIBLE);
        }
    }

    private void loadJsonObj() {
        // The sport id is read from MainActivity.selectedSport when the request is built, e.g.
        // &sportId=6046.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Constant.TOP_LEAGUES_URL + "&sportId=" + MainActivity.selectedSport, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing leagues array throws JSONException and skips the loop, so an empty
                    // list is cached and the empty message is shown.
                    JSONArray leagues = response.getJSONArray("leagues");
                    // Starting from null makes the first league always open a heading, since
                    // equals(null) is false.
                    String countryName = null;
                    for (int i = 0; i < leagues.length(); i++) {
                        JSONObject league = leagues.getJSONObject(i);
                        // A heading row (flag false) starts each run of leagues of one country
                        if (!league.getString("countryName").equals(countryName)) {
                            // Leagues from countries A, A, B, A give heading A, two leagues,
                            // heading B, one league, then heading A again with one league. Runs
                            // are grouped, not whole countries, so the order of the answer decides
                            // the headings.
                            countryName = league.getString("countryName");
                            topLeaguesList.add(new TopLeagues(false, countryName));
                        }
                        // League rows carry the flag true and the country name twice; the flag
                        // image URL is COUNTRY_FLAG_URL plus countryId plus .gif, e.g. countryId
                        // 12 gives a URL ending in 12.gif.
                        topLeaguesList.add(new TopLeagues(league.getString("leagueId"), league.getString("leagueName"),
                                league.getString("parentLeagueId"), league.getString("parentLeagueName"),
                                league.getString("sportId"), league.getString("sportName"),
                                league.getString("countryId"), countryName,
                                league.getString("coverageLevel"), league.getString("leagueStage"),
                                league.getString("leagueType"), league.getBoolean("is_top_league"), true, countryName,
                                Constant.COUNTRY_FLAG_URL + league.getString("countryId") + ".gif"));
                    }
                } catch (JSONException e) {
                    // A missing key or wrong type stops parsing at that league; rows added before
                    // it stay, and they are cached and shown below.
                    e.printStackTrace();
                }
                MainActivity.dataSourceTopLeaguesList = topLeaguesList;
                showLeagues();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                // Each request sends a JSON content type and an api_key header.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };
        // The tag lets onStop cancel this request.
        jsonObjectRequest.setTag("TOP_LEAGUES");
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onStop() {
        // Cancels the pending load when the fragment stops, so its answer is not delivered.
        MySingleton.getRequestQueue().cancelAll("TOP_LEAGUES");
        super.onStop();
    }
}
