/*
 * Lists the user's favourite teams across sports. onCreateView reads saved "sportId-teamId"
 * entries through the SharedPreference helper, collects every team id for the request and sorts
 * the ids into per-sport lists held in favTeamMap. With at least one id, loadFavouriteTeams
 * fetches the teams as a JSON array and Gson turns it into Team objects. fillSportId then stamps
 * each Team with its sport from favTeamMap before MyTeamAdapter shows them. With no saved key or
 * no ids, the progress bar is hidden and noFavouriteTeamsMessage is shown instead.
 */
package com.belsavik.score24.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.MyTeamAdapter;
import com.belsavik.score24.model.table.Team;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MyTeams extends Fragment {
    RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * teamIds holds every parsed id in stored order. The other lists hold the same ids split by
     * sport, and the same list objects are put into favTeamMap.
     */
    private List<String> teamIds, footballIds, icehockeyIds, handballIds ,basketIds, tennisIds, esportsIds, tabletennisIds, bandyIds, floorballIds;
    SharedPreference sharedPreference;
    private SharedPreferences sharedPreferences;
    /**
     * Keys are sport id strings and values are the per-sport id lists; fillSportId reads the map
     * once the response arrives.
     */
    Map<String, List<String>> favTeamMap;
    private Gson gson;
    private TextView noFavouriteTeamsMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.fragment_my_teams, container, false);
        sharedPreference=new SharedPreference();
        favTeamMap=new HashMap<>();
        teamIds=new ArrayList<>();
        footballIds=new ArrayList<>();
        icehockeyIds=new ArrayList<>();
        handballIds=new ArrayList<>();
        basketIds=new ArrayList<>();
        tennisIds=new ArrayList<>();
        esportsIds=new ArrayList<>();
        tabletennisIds=new ArrayList<>();
        bandyIds=new ArrayList<>();
        floorballIds=new ArrayList<>();

        ((MainActivity)getActivity()).toolbar_subtitle.setText("My Teams");
        // Used only to test for the "Teamids" key; the entries themselves come from the
        // SharedPreference helper.
        sharedPreferences = getActivity().getSharedPreferences("FavouriteTeams", Context.MODE_PRIVATE);

        if(sharedPreferences.contains("Teamids")) {
            // The helper is given MainActivity.selectedSport, a static value read at this moment.
            List<String> favPrefs = sharedPreference.getFavoritesTeams(getActivity(), MainActivity.selectedSport);
            // Entries are stored as "sportId-teamId"
            for (String idSport : favPrefs){
                // split("-") must yield at least two parts; an entry without a hyphen throws
                // ArrayIndexOutOfBoundsException. Example: "6046-12" gives sportId "6046" and
                // teamId "12". Any parts after a second hyphen are ignored.
                String[] splitString = idSport.split("-");
                String sportId = splitString[0];
                String teamId = splitString[1];
                teamIds.add(teamId);

                // An unrecognised sportId still adds its teamId to teamIds, so that team is
                // requested but gets no sport from fillSportId.
                if(sportId.equals("6046")){
                    footballIds.add(teamId);
                } else if(sportId.equals("35232")){
                        icehockeyIds.add(teamId);
                    } else if(sportId.equals("35232")){
                        icehockeyIds.add(teamId);
                    } else if(sportId.equals("35709")){
                        handballIds.add(teamId);
                    } else if(sportId.equals("48242")){
                        basketIds.add(teamId);
                    } else if(sportId.equals("54094")){
                        tennisIds.add(teamId);
                    } else if(sportId.equals("2133683")){
                        esportsIds.add(teamId);
                    } else if(sportId.equals("265917")){
                        tabletennisIds.add(teamId);
                    } else if(sportId.equals("46957")){
                        bandyIds.add(teamId);
                    } else if(sportId.equals("35706")){
                        floorballIds.add(teamId);
                    }
            }

            // All nine sport lists are registered even when empty; fillSportId skips the empty
            // ones.
            favTeamMap.put("6046",footballIds);
            favTeamMap.put("35232",icehockeyIds);
            favTeamMap.put("35709",handballIds);
            favTeamMap.put("48242",basketIds);
            favTeamMap.put("54094",tennisIds);
            favTeamMap.put("2133683",esportsIds);
            favTeamMap.put("265917",tabletennisIds);
            favTeamMap.put("46957",bandyIds);
            favTeamMap.put("35706",floorballIds);

            // Example: stored entries "6046-12" and "48242-7" give "12,7", which goes straight
            // into the teamIds query parameter.
            String teamIdsString= TextUtils.join(",", teamIds);

            // recyclerView, progressBar and noFavouriteTeamsMessage are assigned before the request
            // because its callbacks use them.
            if(teamIds.size()>0) {
                recyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewTeamsFav);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                progressBar=(ProgressBar)v.findViewById(R.id.progress_loader);
                noFavouriteTeamsMessage=(TextView)v.findViewById(R.id.textView13);

                loadFavouriteTeams(teamIdsString);
            } else {

                // No saved teams: hide the spinner and show noFavouriteTeamsMessage instead of the
                // list.
                progressBar=(ProgressBar)v.findViewById(R.id.progress_loader);
                progressBar.setVisibility(View.INVISIBLE);
                noFavouriteTeamsMessage=(TextView)v.findViewById(R.id.textView13);
                noFavouriteTeamsMessage.setVisibility(View.VISIBLE);
            }
        } else {

            progressBar=(ProgressBar)v.findViewById(R.id.progress_loader);
            progressBar.setVisibility(View.INVISIBLE);
            noFavouriteTeamsMessage=(TextView)v.findViewById(R.id.textView13);
            noFavouriteTeamsMessage.setVisibility(View.VISIBLE);

        }


        return  v;
    }


    /**
     * A non-empty response is mapped and shown. An empty array sets no adapter and leaves the
     * progress bar visible with no message. A Volley error hides the bar and shows the message.
     */
    private void loadFavouriteTeams(String teamIdsString) {
        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(Request.Method.GET, "https://sc.scores.example/scorecenter/api/stats/game/requested-teams.json?partner=example&teamIds="+teamIdsString+"&lang=eng", null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        GsonBuilder gsonBuilder=new GsonBuilder();
                        gson =gsonBuilder.create();

                        if(response.length()>0){
                            // Arrays.asList gives a fixed-size list backed by the array.
                            // fillSportId only calls setters on its elements, so the list size
                            // never has to change.
                            List<Team> teamsList=Arrays.asList(gson.fromJson(response.toString(), Team[].class));
                            MyTeamAdapter myTeamAdapter=new MyTeamAdapter(getActivity(), fillSportId(teamsList, favTeamMap));
                            recyclerView.setAdapter(myTeamAdapter);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.INVISIBLE);
                noFavouriteTeamsMessage.setVisibility(View.VISIBLE);
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };
        jsonArrayRequest.setTag("FAVOURITES_TEAMS");
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Matches teams to sports by turning each Team id into a string and looking it up in the id
     * list stored under each sport, then sets that sport key on the Team in place. Continuing the
     * example, team 12 gets "6046" and team 7 gets "48242". An id saved under two sports is set
     * once for each matching entry, so the value that remains depends on HashMap iteration order,
     * which is unspecified. Teams whose id matches no list keep whatever sportId Gson gave them.
     */
    private List<Team> fillSportId(List<Team> teamList, Map<String, List<String>> favTeamMap) {
        for (Map.Entry<String, List<String>> entry : favTeamMap.entrySet()) {
            String sportId = entry.getKey();
            List<String> favTeamList = entry.getValue();
            if(favTeamList.size()>0){
                for (int i=0; i<teamList.size(); i++){
                    if(favTeamList.contains(String.valueOf(teamList.get(i).getId()))){
                        teamList.get(i).setSportId(sportId);
                    }
                }
            }
          }
           return teamList;
    }
}
