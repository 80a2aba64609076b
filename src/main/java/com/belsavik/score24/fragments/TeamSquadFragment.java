/*
 * Shows one team's squad in a vertical RecyclerView, or a no-squad message in its place.
 * onCreateView reads the team and sport ids from the fragment arguments. Except for a fixed set of
 * sport ids, it calls loadJsonObj, which queues a GET on the app's shared Volley queue. On success
 * Gson maps the body onto TeamSquadModel, and its players go to TeamSquadAdapter together with the
 * sport id. Either callback hides the loader, and the request's tag lets onDestroyView cancel it.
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
import com.belsavik.score24.adapters.TeamSquadAdapter;
import com.belsavik.score24.model.TeamSquadModel;
import com.belsavik.score24.model.gamedetail.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TeamSquadFragment extends Fragment {
    private Gson gson;
    private TextView no_team_squad_message;
    private ProgressBar progressBar;
    List<Player> playerList;
    RecyclerView recyclerView;
    private String sportId;

    public TeamSquadFragment() {
        // Required empty public constructor
    }
    /**
     * Taken from the "teamId" argument and appended as the teamId query parameter of the squad
     * request.
     */
    private String teamId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_team_squad, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewSquad);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        playerList = new ArrayList<Player>();
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
        no_team_squad_message=(TextView) view.findViewById(R.id.no_team_squad_message);


        // The fragment must be created with an arguments Bundle holding "teamId" and "sportId"; a
        // missing Bundle or sportId throws a NullPointerException on the lines below.
        Bundle bundle = getArguments();
        teamId = bundle.getString("teamId");
        sportId = bundle.getString("sportId");

        // These sports have no squad data
        if(sportId.equals("35709") || sportId.equals("46957") || sportId.equals("35706") || (sportId.equals("48242")) || (sportId.equals("54094")) || (sportId.equals("2133683")) || sportId.equals("265917")){
            // No request is sent in this branch, so the loader is hidden here rather than in a
            // response callback.
            no_team_squad_message.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }else{
            loadJsonObj();
        }
        return view;
    }
    private void loadJsonObj() {
        JsonObjectRequest jsonObjRequest =new JsonObjectRequest(Request.Method.GET,"https://sc.sportfeed.example/scorecenter/api/stats/overview/team/players/sportfeed/eng.json?teamId="+teamId,null, new Response.Listener < JSONObject > ()
        {
            @Override
            public void onResponse(JSONObject response)
            {

                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                // The response object is turned back into a string and parsed by Gson, which fills
                // TeamSquadModel by matching JSON keys to its fields.
                TeamSquadModel teamSquadModel = gson.fromJson(response.toString(),TeamSquadModel.class);

                // The adapter is attached before the size check, so an empty player list leaves an
                // empty list attached alongside the message.
                TeamSquadAdapter adapter = new TeamSquadAdapter(getActivity(),teamSquadModel.getPlayers(),sportId);
                recyclerView.setAdapter(adapter);
                // A response with an empty players list shows the no-squad message; the loader
                // is hidden either way.
                if(teamSquadModel.getPlayers().size()<1){
                    no_team_squad_message.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.INVISIBLE);

            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Any Volley failure, such as no network, a timeout, an error status or a body
                // that is not a JSON object, ends in the same message as an empty squad.
                no_team_squad_message.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        })
        {
            @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json");
            headers.put("api_key", "YOUR_API_KEY");
            return headers;
        }
    };
        // This tag must match the one passed to cancelAll in onDestroyView. Volley does not deliver
        // callbacks for a cancelled request, so this response cannot reach views that are gone.
        jsonObjRequest.setTag("TEAM_SQUAD");
        // The request runs asynchronously: onCreateView returns with the loader showing, and one
        // of the listeners above settles the view later.
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjRequest);
    }
    @Override
    public void onDestroyView() {
        // Cancels every queued request tagged "TEAM_SQUAD" on the shared queue, including any
        // started by another instance of this fragment. A new view sends the request again.
        MySingleton.getRequestQueue().cancelAll("TEAM_SQUAD");
        super.onDestroyView();

    }
}
