/*
 * Lists the leagues the user marked as favourites. onCreateView reads the stored league ids. With
 * at least one id, it sets up the RecyclerView and starts one GET that asks for coverage of all of
 * them at once. Otherwise it hides the loader and shows the empty-state message. The response is
 * mapped by Gson into a FavLeagueHolder, whose coverage list feeds a FavLeaguesAdapter, and the
 * request is tagged so onDestroyView can cancel it.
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.FavLeaguesAdapter;
import com.belsavik.score24.model.favleagues.CoverageList;
import com.belsavik.score24.model.favleagues.FavLeagueHolder;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FavouriteLeaguesFragment extends Fragment {

    RecyclerView recyclerViewFavLeagues;
    List<CoverageList> coverageLists;
    private Gson gson;
    private ProgressBar progress_loader;
    SharedPreference sharedPreference;
    private SharedPreferences sharedPreferences;
    private TextView no_favLeagues_message;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourite_leagues, container, false);

        sharedPreference = new SharedPreference();

        ((MainActivity) getActivity()).toolbar_subtitle.setText("My Leagues");

        // There are two empty states with the same result: no "Leagueids" key in this preferences
        // file, or a stored list with no ids. In both cases no request is made, the loader is
        // hidden and the message is shown.
        sharedPreferences = getActivity().getSharedPreferences("FavouriteLeagues", Context.MODE_PRIVATE);

        if (sharedPreferences.contains("Leagueids")) {
        List<String> favoriteList = sharedPreference.getFavoritesLeagues(getActivity());
        // All ids are sent as one comma-separated query value, so ["12","40"] becomes "12,40". The
        // join runs before the size check, but its result is used only when the list is non-empty.
        String ids = TextUtils.join(",", favoriteList);


        if (favoriteList.size() > 0) {
            // recyclerViewFavLeagues is assigned only on this branch. This is the only place
            // loadJsonObj is called, so the response callback finds the view set.
            recyclerViewFavLeagues = (RecyclerView) view.findViewById(R.id.recyclerViewFavLeagues);
            recyclerViewFavLeagues.setHasFixedSize(true);
            recyclerViewFavLeagues.setLayoutManager(new LinearLayoutManager(getActivity()));
            coverageLists = new ArrayList<>();
            progress_loader = (ProgressBar) view.findViewById(R.id.progress_loader);
            no_favLeagues_message = (TextView) view.findViewById(R.id.no_favLeagues_message);
            loadJsonObj(ids);
        } else {
            progress_loader = (ProgressBar) view.findViewById(R.id.progress_loader);
            progress_loader.setVisibility(View.INVISIBLE);
            no_favLeagues_message = (TextView) view.findViewById(R.id.no_favLeagues_message);
            no_favLeagues_message.setVisibility(View.VISIBLE);
        }
        }else{
            progress_loader = (ProgressBar) view.findViewById(R.id.progress_loader);
            progress_loader.setVisibility(View.INVISIBLE);
            no_favLeagues_message = (TextView) view.findViewById(R.id.no_favLeagues_message);
            no_favLeagues_message.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void loadJsonObj(String ids) {
        // The ids go straight into the query string, and the null argument means the GET carries
        // no request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.example/scorecenter/api/stats/league/coverage.json?partner=score24&ids=" + ids, null , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                // Gson reads text, so the org.json object is turned back into a string first.
                // Fields of FavLeagueHolder are then filled from the matching JSON names.
                FavLeagueHolder coverage = gson.fromJson(response.toString(), FavLeagueHolder.class);
                FavLeaguesAdapter favLeaguesAdapter = new FavLeaguesAdapter(getActivity(),coverage.getCoverageList());
                recyclerViewFavLeagues.setAdapter(favLeaguesAdapter);
                progress_loader.setVisibility(View.INVISIBLE);
                // The adapter is attached even when the coverage list is empty. In that case the
                // empty-state message is also made visible, so the result looks the same as having
                // no favourites.
                if(coverage.getCoverageList().size()<1){
                    no_favLeagues_message.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure ends in the same view as having no stored favourites: the
                // loader is hidden and the message is shown. This includes a network error, an
                // HTTP error status or a body that is not a JSON object.
                progress_loader.setVisibility(View.INVISIBLE);
                no_favLeagues_message.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request, so both headers go on this
                // GET.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };
        // The tag lets onDestroyView cancel this request.
        jsonObjectRequest.setTag("FAVOURITES_LEAGUES");
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        // A cancelled Volley request delivers no response, so the callback will not touch views
        // after they are gone. A new view loads again.
        MySingleton.getRequestQueue().cancelAll("FAVOURITES_LEAGUES");
        super.onDestroyView();
    }
}
