/*
 * Lists a team's fixtures grouped into league sections. onCreateView reads teamId and sportId from
 * the arguments, prepares the list and calls loadJsonObj, which sends a tagged GET for that team.
 * The Gson-parsed response is flattened into GamesToday rows in event order. Whenever an event's
 * league id differs from the previous event's, a header row made from that event is added first,
 * and every event then adds its own row. The rows go to TeamFixtureAdapter, and onDestroyView
 * cancels the request by its tag.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.TeamFixtureAdapter;
import com.belsavik.score24.model.Fixtures.Event;
import com.belsavik.score24.model.GamesToday;
import com.belsavik.score24.model.teamFixtures.Participant;
import com.belsavik.score24.model.teamFixtures.TeamFixturesHolderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TeamFixturesFragment extends Fragment {


    List<GamesToday> gamesTodayList;
    RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private Gson gson;
    private ProgressBar progress_loader;
    private String teamId;
    private String sportId;
    private TextView no_team_fixtures_message;

    public TeamFixturesFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_fixtures, container, false);

        // The fragment needs arguments holding "teamId" and "sportId"; a missing bundle throws on
        // the first read.
        Bundle bundle = getArguments();
        teamId = bundle.getString("teamId");
        sportId = bundle.getString("sportId");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewTeamFixturesrows);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Each new view starts with an empty list, so rows built for an earlier view are not added
        // to.
        gamesTodayList = new ArrayList<GamesToday>();
        progress_loader = (ProgressBar) view.findViewById(R.id.progress_loader);
        no_team_fixtures_message = (TextView) view.findViewById(R.id.no_team_fixtures_message);
        loadJsonObj();
        return view;
    }

    private void loadJsonObj() {
        // Same endpoint as TeamResultFragment except for the segment after "eng", which is 1 here
        // and 0 there; the team id is the participant query value.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,"https://api.sportsfeed.example/statscenter/api/stats/fixtures/app/0/eng/1/50/.json?participant="+ teamId,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                // Starts at 0, so the first event opens a header unless its league id is 0. The
                // value carries across participants, so a participant whose first event is in the
                // previous event's league gets no new header.
                int lastLeagueId=0;
                Boolean subLeagueStarted = false;
                TeamFixturesHolderModel teamFixturesHolderModel = gson.fromJson(response.toString(),TeamFixturesHolderModel.class);
                for (Participant participant: teamFixturesHolderModel.getParticipants()) {
                    for (Event e: participant.getEvents()) {
                        // A new league starts: add a header row before its games
                        if(Integer.parseInt(e.getLeagueId()) != lastLeagueId) {
                            lastLeagueId = Integer.parseInt(e.getLeagueId());
                            subLeagueStarted = false;
                            // The header row repeats the event's data with the flag false, while
                            // the game row below always passes true.
                            gamesTodayList.add(new GamesToday(String.valueOf(e.getId()),e.getDate(),String.valueOf(e.getHomeId()),e.getHomeName(),String.valueOf(e.getHomeScore()),String.valueOf(e.getAwayId()),e.getAwayName(),String.valueOf(e.getAwayScore()),e.getLeagueId(),e.getLeague(),e.getStatus(),subLeagueStarted,String.valueOf(e.getLastPeriod()),sportId));
                        }else{
                            subLeagueStarted = true;
                        }

                        gamesTodayList.add(new GamesToday(String.valueOf(e.getId()),e.getDate(),String.valueOf(e.getHomeId()),e.getHomeName(),String.valueOf(e.getHomeScore()),String.valueOf(e.getAwayId()),e.getAwayName(),String.valueOf(e.getAwayScore()),e.getLeagueId(),e.getLeague(),e.getStatus(),true,String.valueOf(e.getLastPeriod()),sportId));
                    }

                }
                // getActivity() must be non-null when the response arrives; the tagged cancel in
                // onDestroyView keeps a response from reaching a view that is gone.
                TeamFixtureAdapter adapter= new TeamFixtureAdapter(getActivity(),gamesTodayList,getActivity().getLayoutInflater(),sportId);
                recyclerView.setAdapter(adapter);
                progress_loader.setVisibility(View.INVISIBLE);
                // On success the message shows only when no participant had any events.
                if(gamesTodayList.size()<1){
                    no_team_fixtures_message.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress_loader.setVisibility(View.INVISIBLE);
                no_team_fixtures_message.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> params = new HashMap<String,String>();
                params.put("Content-Type","application/json");
                params.put("api_key", "YOUR_API_KEY");
                return params;
            }
        };

        // Volley delivers a cancelled request to neither listener, which the cancelAll in
        // onDestroyView relies on.
        jsonObjectRequest.setTag("TEAM_FIXTURES_GAMES");
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        // The view is built again, with a new request, when the fragment comes back.
        MySingleton.getRequestQueue().cancelAll("TEAM_FIXTURES_GAMES");
        super.onDestroyView();
    }
}
