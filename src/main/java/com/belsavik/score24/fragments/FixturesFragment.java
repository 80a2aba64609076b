/*
 * Shows a league's fixtures, one section per round, for either previous or upcoming games,
 * switched by a radio group. onCreateView reads the league and sport, restores the last choice and
 * calls showFixtures, and each radio change stores the new choice in MainActivity and calls it
 * again. showFixtures either passes the cached previous rounds straight to showRounds or calls
 * loadJsonArray. The answer is parsed with Gson, cached when it holds previous games of the
 * current league, and passed to showRounds. Requests carry the tag FIXTURES, so a new choice and
 * onStop can both cancel them.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belsavik.score24.Constant;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.MySingleton;
import com.belsavik.score24.R;
import com.belsavik.score24.adapters.fixtures.FixtureSectionRecyclerViewAdapter;
import com.belsavik.score24.model.Fixtures.RoundData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * A league's previous or upcoming games, one section per round. The arguments must hold
 * "leagueId" and "sportId". The last choice is kept in MainActivity.lastSelectedFixturesOption,
 * and the previous games of the last league in MainActivity.dataSourceFixturesPrevious.
 */
public class FixturesFragment extends Fragment {

    /**
     * Kept as fields because showFixtures and showRounds run later, from the listener and from the
     * network answer, and swap the adapter, loader and message.
     */
    RecyclerView recyclerViewFixtures;
    private RadioGroup radioGroup;
    private ProgressBar progressBar;
    private TextView no_fixtures_message;
    private Gson gson;
    private String leagueId;
    private String sportId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixtures, container, false);

        recyclerViewFixtures = (RecyclerView) view.findViewById(R.id.recyclerViewFixtures);
        recyclerViewFixtures.setHasFixedSize(true);
        recyclerViewFixtures.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
        no_fixtures_message = (TextView) view.findViewById(R.id.no_fixtures_message);

        Bundle bundle = getArguments();
        // getArguments must be non-null here, and a missing key gives null; the equals below is
        // called on MainActivity.lastSelectedLeagueId, so that static must be non-null too.
        leagueId = bundle.getString("leagueId");
        sportId = bundle.getString("sportId");
        // Another league drops the previous games cached for the last one.
        if (!MainActivity.lastSelectedLeagueId.equals(leagueId)) {
            // Stored before any load, so onResponse can tell whether its league is still the
            // current one when the answer arrives.
            MainActivity.lastSelectedLeagueId = leagueId;
            MainActivity.dataSourceFixturesPrevious = null;
        }

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        // The layout starts on previous; checked before the listener is set, so it loads once.
        if (MainActivity.lastSelectedFixturesOption.equals("upcoming")) {
            radioGroup.check(R.id.upcoming);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change the stored choice; any other id keeps the old
                // choice but still reloads.
                switch (checkedId) {
                    case R.id.previous:
                        MainActivity.lastSelectedFixturesOption = "previous";
                        break;
                    case R.id.upcoming:
                        MainActivity.lastSelectedFixturesOption = "upcoming";
                        break;
                }
                showFixtures();
            }
        });
        showFixtures();
        return view;
    }

    private void showFixtures() {
        // Anything other than upcoming counts as previous, so an empty string, as at a fresh
        // start, shows previous games.
        final String option = MainActivity.lastSelectedFixturesOption.equals("upcoming") ? "upcoming" : "previous";
        // The old rounds are removed and the loader is shown while the new list is fetched;
        // showRounds hides the loader again.
        recyclerViewFixtures.setAdapter(null);
        no_fixtures_message.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Only previous games are cached; upcoming games are fetched every time they are shown.
        if (option.equals("previous") && MainActivity.dataSourceFixturesPrevious != null) {
            // The cast relies on the cache holding the list stored by onResponse.
            showRounds((List<RoundData>) MainActivity.dataSourceFixturesPrevious, option);
        } else {
            loadJsonArray(option);
        }
    }

    private void showRounds(List<RoundData> roundDataList, String option) {
        FixtureSectionRecyclerViewAdapter adapter = new FixtureSectionRecyclerViewAdapter(getActivity(), roundDataList, leagueId, sportId);
        recyclerViewFixtures.setAdapter(adapter);
        progressBar.setVisibility(View.INVISIBLE);
        // An empty list still gets an adapter, then the message matching the option, e.g. the
        // upcoming text when option is upcoming.
        if (roundDataList.size() < 1) {
            no_fixtures_message.setText(option.equals("upcoming") ? Constant.MESSAGE_FIXTURES_UPCOMING_EMPTY_TABLE : Constant.MESSAGE_FIXTURES_PREVIOUS_EMPTY_TABLE);
            no_fixtures_message.setVisibility(View.VISIBLE);
        }
    }

    private void loadJsonArray(final String option) {
        // Only the answer to the latest choice may reach the list.
        MySingleton.getRequestQueue().cancelAll("FIXTURES");
        // With leagueId 101, option previous and a default time zone of Europe/Oslo, the URL ends
        // in &leagueId=101&fixtures=previous&tz=Europe/Oslo.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, Constant.FIXTURE_URL + "&leagueId=" + leagueId + "&fixtures=" + option + "&tz=" + TimeZone.getDefault().getID(), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                // Arrays.asList gives a fixed-size list backed by the parsed array, so rows cannot
                // be added or removed; this same list becomes the cache.
                List<RoundData> roundDataList = Arrays.asList(gson.fromJson(response.toString(), RoundData[].class));
                // Caching is skipped when another league has become current in the meantime, so
                // that league's cache never receives this league's games.
                if (option.equals("previous") && MainActivity.lastSelectedLeagueId.equals(leagueId)) {
                    MainActivity.dataSourceFixturesPrevious = roundDataList;
                }
                showRounds(roundDataList, option);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request sends a JSON content type and an api_key header.
                Map<String,String> params = new HashMap<String,String>();
                params.put("Content-Type","application/json");
                params.put("api_key", "YOUR_API_KEY");
                return params;
            }
        };
        jsonArrayRequest.setTag("FIXTURES");
        // getInstance creates the shared queue on first use; a cancelAll run before that acts on
        // an empty queue that is never started.
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onStop() {
        // Stopping cancels the pending load, so no answer is delivered to this stopped fragment.
        MySingleton.getRequestQueue().cancelAll("FIXTURES");
        super.onStop();
    }
}
