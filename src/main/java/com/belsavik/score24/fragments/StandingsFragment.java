/*
 * Shows a league's standings tables in a list, with radio buttons switching it between total, home
 * and away figures. onCreateView reads leagueId and sportId from the arguments. When
 * MainActivity's static cache holds this league's tables, it builds the adapter from them;
 * otherwise it empties that cache and calls loadStandings. From the Gson-parsed response, each
 * table with table lines gets a map from position to line number, stored under the table's 1-based
 * index, and the tables and maps go to the adapter and into the cache. A radio change rebuilds the
 * adapter from the cache with the new sortType, or requests again when the cache is empty.
 */
package com.belsavik.score24.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.standing.StandingSectionRecyclerViewAdapter;
import com.belsavik.score24.model.table.StandingsHolderModel;
import com.belsavik.score24.model.table.Table;
import com.belsavik.score24.model.table.TableLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StandingsFragment extends Fragment {

    private static final String LOGO_URL_25X25 = "https://cdn.sportsfeed.example/statscenter/images/team-logo/25x25/";
    /**
     * The request URL is this base, then the league id, then "/eng/0.json?tableType=" and the
     * getTableDivision value; league 149416 gives
     * ".../app/149416/eng/0.json?tableType=conference".
     */
    private static final String STANDINGS_URL = "https://api.sportsfeed.example//statscenter/api/stats/tables/app/";
    private ProgressBar progressBar;
    RecyclerView recyclerViewStandings;
    private RadioGroup radioGroup;
    private RadioButton total;
    private RadioButton home;
    private RadioButton away;
    private Gson gson;
    /**
     * Holds "total", "home" or "away"; each adapter built in this class gets the value current at
     * that moment.
     */
    private String sortType;
    private String leagueId;
    private String leagueName;
    private String sportId;
    /**
     * Keys are 1-based table positions in the response, and values map a standing position to its
     * table-line number; a table without lines has no key.
     */
    private Map<Integer,Map> alltableLinesMap;
    List<Table> tableList;
    TextView textView;
    private StandingSectionRecyclerViewAdapter standingSectionRecyclerViewAdapter;
    private TextView no_standing_message;
    /**
     * The total view is the default until a radio button is chosen.
     */
    public StandingsFragment() {
        sortType = "total";
        alltableLinesMap = new HashMap<Integer, Map>();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standings, container, false);

        recyclerViewStandings = (RecyclerView) view.findViewById(R.id.recyclerViewStandings);
        recyclerViewStandings.setHasFixedSize(true);
        recyclerViewStandings.setNestedScrollingEnabled(false);
        recyclerViewStandings.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fragment must be created with arguments holding "leagueId" and "sportId"; without a
        // bundle, the read of leagueId below throws.
        Bundle bundle = getArguments();

        no_standing_message = (TextView) view.findViewById(R.id.no_standing_message);
        // The message appears only after a response with zero tables or a failed request.
        no_standing_message.setVisibility(View.GONE);

        leagueId = bundle.getString("leagueId");
        sportId = bundle.getString("sportId");

        tableList = new ArrayList<Table>();

        progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        total = (RadioButton) view.findViewById(R.id.total);
        home = (RadioButton) view.findViewById(R.id.home);
        away = (RadioButton) view.findViewById(R.id.away);
        // Every choice turns all three labels black and then the chosen one white, so only one
        // label stays highlighted; the rows are cleared before the new adapter is set.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                total.setTextColor(Color.BLACK);
                home.setTextColor(Color.BLACK);
                away.setTextColor(Color.BLACK);
                recyclerViewStandings.removeAllViews();
                switch (checkedId){
                    case R.id.total:
                        sortType = "total";
                        total.setTextColor(Color.WHITE);
                        // The cache is used without a league check, relying on onCreateView having
                        // emptied it when it held another league's tables.
                        if(MainActivity.dataSourceStanding != null){
                            standingSectionRecyclerViewAdapter = new StandingSectionRecyclerViewAdapter(getActivity(), (List<Table>) MainActivity.dataSourceStanding, MainActivity.dataSourcetableLinesMap,sortType,leagueId,sportId);
                            recyclerViewStandings.setAdapter(standingSectionRecyclerViewAdapter);
                        }else{
                            // An empty cache, as after a failed request, leads to a fresh request
                            // that uses the new sortType.
                            loadStandings(getTableDivision(leagueId),sortType);
                        }
                    break;
                    case R.id.home:
                        sortType = "home";
                        home.setTextColor(Color.WHITE);
                        if(MainActivity.dataSourceStanding != null){
                            standingSectionRecyclerViewAdapter = new StandingSectionRecyclerViewAdapter(getActivity(), (List<Table>) MainActivity.dataSourceStanding, MainActivity.dataSourcetableLinesMap,sortType,leagueId,sportId);
                            recyclerViewStandings.setAdapter(standingSectionRecyclerViewAdapter);
                        }else{
                            loadStandings(getTableDivision(leagueId),sortType);
                        }
                    break;
                    case R.id.away:
                        sortType = "away";
                        away.setTextColor(Color.WHITE);
                        if(MainActivity.dataSourceStanding != null){
                            standingSectionRecyclerViewAdapter = new StandingSectionRecyclerViewAdapter(getActivity(), (List<Table>) MainActivity.dataSourceStanding, MainActivity.dataSourcetableLinesMap,sortType,leagueId,sportId);
                            recyclerViewStandings.setAdapter(standingSectionRecyclerViewAdapter);
                        }else{
                            loadStandings(getTableDivision(leagueId),sortType);
                        }
                    break;
                }
            }
        });
        // lastSelectedLeagueId is read only when the cache is non-null, and must then be non-null
        // itself; reusing the cache hides the progress bar at once, since no request is sent.
        if(MainActivity.dataSourceStanding != null && MainActivity.lastSelectedLeagueId.equals(leagueId)){
            standingSectionRecyclerViewAdapter = new StandingSectionRecyclerViewAdapter(getActivity(), (List<Table>) MainActivity.dataSourceStanding, MainActivity.dataSourcetableLinesMap,sortType,leagueId,sportId);
            recyclerViewStandings.setAdapter(standingSectionRecyclerViewAdapter);
            progressBar.setVisibility(View.INVISIBLE);
        }else{
            // Another league's tables must not stand in for this league's until its answer comes.
            MainActivity.dataSourceStanding = null;
            loadStandings(getTableDivision(leagueId),sortType);
        }
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Table type query value for leagues whose standings are split into divisions or conferences.
    public String getTableDivision(String leagueId){
        // Three league ids ask for "division" tables and one for "conference"; every other league
        // gets "", which leaves the URL ending in "tableType=".
        if(leagueId.equals("35234") || leagueId.equals("2180991") || leagueId.equals("85467")){
            return "division";
        }else if (leagueId.equals("149416")){
            return "conference";
        }else{
            return "";
        }
    }
    /**
     * The listener captures the sortType parameter, not the field, so the adapter gets the value
     * in force when the request was sent, even if the selection changes before the answer arrives.
     */
    private void loadStandings(String mTableDivision, final String sortType) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,STANDINGS_URL + leagueId + "/eng/0.json?tableType="+ mTableDivision,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                // 1-based index of the table in the response; it advances for every table, with or
                // without lines, so each key matches the table's place in the list.
                int count=1;
                StandingsHolderModel standingsHolderModel = gson.fromJson(response.toString(),StandingsHolderModel.class);
                for (Table table: standingsHolderModel.getTables()) {
                    // Maps each table position to the index of the table line covering it
                    Map<Integer,Integer> tableLinesMap = new HashMap<Integer,Integer>();
                    if(table.getTableLines() != null){
                        int lineCounter = 1;
                        for (TableLine tableLine: table.getTableLines()) {
                            for(int i = tableLine.getStart();i <= tableLine.getEnd();i++){
                                tableLinesMap.put(i,lineCounter);
                            }
                            lineCounter++;
                        }

                        alltableLinesMap.put(count,tableLinesMap);
                    }
                    count++;
                }
                standingSectionRecyclerViewAdapter = new StandingSectionRecyclerViewAdapter(getActivity(),standingsHolderModel.getTables(),alltableLinesMap,sortType,leagueId,sportId);
                recyclerViewStandings.setAdapter(standingSectionRecyclerViewAdapter);
                progressBar.setVisibility(View.INVISIBLE);
                // Writing the cache after the adapter is set lets radio changes, and a later view
                // of the same league, skip the request.
                MainActivity.dataSourceStanding = standingsHolderModel.getTables();
                MainActivity.dataSourcetableLinesMap = alltableLinesMap;
                // An empty response still sets an adapter with no rows and fills the cache with an
                // empty list.
                if(standingsHolderModel.getTables().size()<1){
                    no_standing_message.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the cache stays empty, so the next radio change sends the request
                // again.
                progressBar.setVisibility(View.INVISIBLE);
                no_standing_message.setVisibility(View.VISIBLE);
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

        // Sent through the request queue held by MySingleton; the listeners above run when the
        // answer or an error arrives.
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }
}
