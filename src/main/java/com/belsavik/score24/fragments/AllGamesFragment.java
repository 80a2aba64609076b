/*
 * Shows the day's live games for one sport in a vertical list. onCreateView sets up the
 * RecyclerView and an empty entry list, then starts one GET through the shared MySingleton queue.
 * The response callback parses the liveGames array into GamesToday entries, attaches a
 * GamesTodayAdapter in its "homeGamesView" mode and hides the loader. Entries are grouped by runs
 * of equal leagueId, and each run is led by a header entry. The request is tagged so onDestroyView
 * can cancel it along with the view.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllGamesFragment extends Fragment{
    /**
     * The partner and sportId query values are fixed in this constant, so every load asks for the
     * same sport.
     */
    private static final String GAMES_TODAY_URL="https://staging.example:9090/scorecenter/api/stats/games-today/data.json?partner=score24&sportId=6046";
    /**
     * A logo URL is this prefix, then a team id, then ".png". A homeId of "17" gives the prefix
     * followed by "17.png".
     */
    private static final String LOGO_URL_25X25="https://cdn.example/scorecenter/images/team-logo/25x25/";
    RecyclerView recyclerView;
    /**
     * Only the response callback fills this list. onCreateView makes a fresh one each time, so
     * entries from a destroyed view are not carried into a new one.
     */
    List<GamesToday> gamesTodayList;
    private ProgressBar progressBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_all_games, container, false);

        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerViewGamesToday);
        // setHasFixedSize(true) assumes that adapter content never changes the RecyclerView's own
        // size. Here the adapter is attached once, after parsing.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This list must exist before loadAllGames runs, because the response callback appends to
        // it and never creates it.
        gamesTodayList=new ArrayList<>();
        progressBar=(ProgressBar)view.findViewById(R.id.progress_loader);
        loadAllGames();
        return view;

    }

    /**
     * Fetches the live games, turns them into list entries and attaches the adapter. On a
     * JSONException or a failed request no adapter is attached and the loader is hidden.
     */
    private void loadAllGames() {
        StringRequest stringRequest=new StringRequest(Request.Method.GET,
                GAMES_TODAY_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing works on the raw response string. A body that is not a JSON
                            // object, or that has no liveGames array, throws JSONException and
                            // goes to the catch below.
                            JSONObject object = new JSONObject(response);

                            JSONArray array=object.getJSONArray("liveGames");

                            Boolean alreadyAdded=false;
                            List<StandingScore> standingScoreList=new ArrayList<StandingScore>();
                            // The value starts at 0, so the first game opens a header unless its
                            // leagueId parses to 0. Example: leagueIds 5, 5, 7 give header(5),
                            // game, game, header(7), game, which is five entries for three games.
                            int previousLeagueId=0;
                            for (int i=0;i<array.length();i++){
                              JSONObject gamesTodayObjects=array.getJSONObject(i);

                                // the first game of a new league also adds a league header entry
                                if(Integer.parseInt(gamesTodayObjects.getString("leagueId"))!= previousLeagueId){
                                    // parseInt needs leagueId to be a decimal integer string. The
                                    // comparison is on the parsed value, so "05" and "5" count as
                                    // the same league.
                                    previousLeagueId= Integer.parseInt(gamesTodayObjects.getString("leagueId"));
                                    alreadyAdded=false;
                                    // getJSONArray throws JSONException when a league's first game
                                    // has no periodScores array. That ends the whole parse in the
                                    // catch, and no adapter is attached.
                                    JSONArray standingScoresArray =gamesTodayObjects.getJSONArray("periodScores");
                                    for (int j=0;j<standingScoresArray.length();j++){
                                        JSONObject jsonObject=standingScoresArray.getJSONObject(j);
                                    }
                                    // The header entry copies the data of the league's first game
                                    // but passes alreadyAdded, which is false here. That flag is
                                    // what sets it apart from the game entry added right after it.
                                    GamesToday gamesToday=new GamesToday(gamesTodayObjects.getString("id"),
                                            gamesTodayObjects.getString("date"),
                                            gamesTodayObjects.getString("homeId"),
                                            gamesTodayObjects.getString("homeName"),gamesTodayObjects.getString("homeScore"),
                                            LOGO_URL_25X25+gamesTodayObjects.getString("homeId")+".png",
                                            gamesTodayObjects.getString("awayId"),
                                            gamesTodayObjects.getString("awayName"),gamesTodayObjects.getString("awayScore"),
                                            LOGO_URL_25X25+gamesTodayObjects.getString("awayId")+".png",
                                            gamesTodayObjects.getString("league"),gamesTodayObjects.getString("status"),
                                            gamesTodayObjects.getString("sportId"),gamesTodayObjects.getString("countryId"),
                                            alreadyAdded, gamesTodayObjects.getString("leagueId"), gamesTodayObjects.getString("parentLeagueId"), gamesTodayObjects.getString("lastPeriod"),standingScoreList);
                                    gamesTodayList.add(gamesToday);
                                }else {
                                    alreadyAdded=true;
                                }
                                // Every game gets this entry with the flag set to true, whether or
                                // not it opened a header. All entries share the one
                                // standingScoreList instance, and nothing is added to it in this
                                // method.
                                GamesToday gamesToday=new GamesToday(gamesTodayObjects.getString("id"),
                                        gamesTodayObjects.getString("date"),
                                        gamesTodayObjects.getString("homeId"),
                                        gamesTodayObjects.getString("homeName"),gamesTodayObjects.getString("homeScore"),
                                        LOGO_URL_25X25+gamesTodayObjects.getString("homeId")+".png",
                                        gamesTodayObjects.getString("awayId"),
                                        gamesTodayObjects.getString("awayName"),gamesTodayObjects.getString("awayScore"),
                                        LOGO_URL_25X25+gamesTodayObjects.getString("awayId")+".png",
                                        gamesTodayObjects.getString("league"),gamesTodayObjects.getString("status"),
                                        gamesTodayObjects.getString("sportId"),gamesTodayObjects.getString("countryId"),
                                        true, gamesTodayObjects.getString("leagueId"), gamesTodayObjects.getString("parentLeagueId"), gamesTodayObjects.getString("lastPeriod"),standingScoreList);

                                gamesTodayList.add(gamesToday);
                            }

                            // The adapter is built only after the whole array is parsed, so a
                            // failure on any single game leaves the list without an adapter.
                            // getActivity() has to be non-null at this point.
                            GamesTodayAdapter adapter=new GamesTodayAdapter(getActivity(),gamesTodayList, getActivity().getLayoutInflater(), "homeGamesView");
                            recyclerView.setAdapter(adapter);
                            progressBar.setVisibility(View.INVISIBLE);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.INVISIBLE);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request. Both headers go on this GET
                // as well.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };

        // The tag lets onDestroyView cancel this request.
        stringRequest.setTag("ALL_GAMES_TODAY");
        // The request joins the shared queue held by MySingleton. onDestroyView reaches that same
        // queue to cancel the request by its tag.
        MySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    @Override
    public void onDestroyView() {
        // A cancelled request delivers no response, so the callback will not touch views after
        // they are gone. A new view loads again.
        MySingleton.getRequestQueue().cancelAll("ALL_GAMES_TODAY");
        super.onDestroyView();
    }

}
