/*
 * Lists per-player stats for one league in a RecyclerView with a row of column headers.
 * onCreateView reads the league, league type and sport ids from the fragment arguments and
 * relabels two headers for one sport id. It then always calls loadJsonObj, which queues a GET
 * whose URL path carries the sport and league ids. On success Gson maps the body onto
 * TopScorerHolderModel, whose stats go both to TopScorerAdapter and to the static
 * MainActivity.dataSourceTopScorer. Either callback hides the loader, and the request's tag lets
 * onDestroyView cancel it.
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
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.TopScorerAdapter;
import com.belsavik.score24.model.topscorers.Stat;
import com.belsavik.score24.model.topscorers.TopScorerHolderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TopScorersFragment extends Fragment {
    RecyclerView recyclerViewTopscoreRows;
    List<Stat> topScorerList;
    /**
     * Read from the "leagueId" argument; it becomes the path segment after the sport id in the
     * stats URL.
     */
    private String leagueId;
    private String leagueType;
    private String sportId;
    private String leagueName;
    private TextView no_topScorer_message;
    private ProgressBar progressBar;
    private Gson gson;
    private TextView textViewRC,textViewYC,textViewG,textViewGP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_top_scorers, container, false);
        no_topScorer_message=(TextView) view.findViewById(R.id.no_topScorer_message);
        // Starts hidden and is shown only when a successful response has no stats or the request
        // fails.
        no_topScorer_message.setVisibility(View.GONE);

        textViewRC = (TextView)view.findViewById(R.id.textViewRC);
        textViewYC = (TextView)view.findViewById(R.id.textViewYC);
        textViewG = (TextView)view.findViewById(R.id.textViewG);
        textViewGP = (TextView)view.findViewById(R.id.textViewGP);

        recyclerViewTopscoreRows = (RecyclerView) view.findViewById(R.id.recyclerViewTopscoreRows);
        recyclerViewTopscoreRows.setHasFixedSize(true);
        // Leaves scroll gestures to any scrolling parent, so the list does not scroll separately
        // inside it.
        recyclerViewTopscoreRows.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewTopscoreRows.setLayoutManager(layoutManager);

        // The arguments must hold "sportId"; a null Bundle or sportId throws on the equals call
        // below.
        Bundle bundle = getArguments();
        leagueId = bundle.getString("leagueId");
        leagueType = bundle.getString("leagueType");
        sportId = bundle.getString("sportId");
        // Only for sport id 35232 do the RC and YC headers get the texts "Ass." and "TP"; every
        // other sport keeps the labels set in the layout.
        if(sportId.equals("35232")){
            sportId = "35232";
            textViewYC.setText("Ass.");
            textViewRC.setText("TP");
        }
        topScorerList=new ArrayList<Stat>();
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);

            loadJsonObj();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void loadJsonObj() {
        JsonObjectRequest jsonObjRequest =new JsonObjectRequest(Request.Method.GET,"https://sc.sportfeed.example/scorecenter/api/stats/overview/players/sportfeed/"+sportId+"/"+leagueId+"/eng/50/0/.json",null, new Response.Listener < JSONObject > ()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                // display response
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                // The body is reparsed from its string form, and Gson fills TopScorerHolderModel
                // by matching JSON keys to its fields.
                TopScorerHolderModel topScorerHolderModel = gson.fromJson(response.toString(),TopScorerHolderModel.class);
                TopScorerAdapter adapter = new TopScorerAdapter(getActivity(),topScorerHolderModel.getStats(),sportId);
                recyclerViewTopscoreRows.setAdapter(adapter);
                // Publishes the stats through a static field so code outside this fragment can
                // read the latest result; each success replaces it, while a failure leaves the
                // earlier value in place.
                MainActivity.dataSourceTopScorer = topScorerHolderModel.getStats();
                progressBar.setVisibility(View.INVISIBLE);
                // An empty stats list still gets an adapter, so the message appears alongside an
                // empty list.
                if(topScorerHolderModel.getStats().size()<1){
                    no_topScorer_message.setVisibility(View.VISIBLE);
                }

            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                progressBar.setVisibility(View.INVISIBLE);
                // Network errors, timeouts, error statuses and bodies that are not JSON objects
                // all end here with the same message.
                no_topScorer_message.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };
        // Must match the tag passed to cancelAll in onDestroyView; because the tag is shared, that
        // call also cancels a pending request from another instance.
        jsonObjRequest.setTag("TOP_SCORERS");
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjRequest);
    }

    @Override
    public void onDestroyView() {
        // The view is built again, with a new request, when the fragment comes back.
        MySingleton.getRequestQueue().cancelAll("TOP_SCORERS");
        super.onDestroyView();
    }

}
