/*
 * Shows the games the user marked as favourites, grouped under league headers and mixed with ad
 * views. onCreateView reads the stored game ids. When there is at least one, it sets up the list
 * and requests those games; otherwise it shows an empty-state message. The response callback turns
 * each game into GamesToday entries and reads period scores for one sport id only. getBannerAds
 * then inserts AdView entries at fixed steps and loadBannerAds starts loading each of them. Only
 * after that is a GamesTodayAdapter in "favGamesView" mode attached, and the request is tagged so
 * onDestroyView can cancel it.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belsavik.score24.MainActivity;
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

public class FavouritesFragment extends Fragment {


    RecyclerView recyclerView;
    /**
     * The list holds GamesToday entries and AdView entries side by side, which is why its element
     * type is Object. Ad entries are added only after all game entries are in.
     */
    List<Object> gamesTodayList;
    private ProgressBar progressBar;
    SharedPreference sharedPreference;
    private SharedPreferences sharedPreferences;
    private TextView noFavouriteGamesMessage;
    /**
     * This is the index of the first ad. A list with fewer than eight entries gets no ad at all.
     */
    private static final int ITEM_PER_AD = 7;
    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourites, container, false);

        sharedPreference=new SharedPreference();
        ((MainActivity)getActivity()).toolbar_subtitle.setText("My Games");

        // Mobile Ads is initialised on every onCreateView, before any AdView is created in
        // getBannerAds.
        MobileAds.initialize(getActivity(),
                "YOUR_ADMOB_APP_ID");

        sharedPreferences=getActivity().getSharedPreferences("Favourite",Context.MODE_PRIVATE);


        // There are two empty states, no "ids" key or an empty stored list. Both hide the loader
        // and show noFavouriteGamesMessage.
        if(sharedPreferences.contains("ids")){
        List<String> favoriteList = sharedPreference.getFavorites(getActivity());
        // Stored ids become one comma-separated value, so ["101","205"] gives "101,205".
        String ids = TextUtils.join(",", favoriteList);

        if (favoriteList.size()>0) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewGamesFav);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            gamesTodayList = new ArrayList<>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
            noFavouriteGamesMessage = (TextView) view.findViewById(R.id.textView13);
            loadFavourites(ids);
        } else {
            progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
            progressBar.setVisibility(View.INVISIBLE);
            noFavouriteGamesMessage = (TextView) view.findViewById(R.id.textView13);
            noFavouriteGamesMessage.setVisibility(View.VISIBLE);
        }
    }
        else {
            progressBar = (ProgressBar) view.findViewById(R.id.progress_loader);
            progressBar.setVisibility(View.INVISIBLE);
            noFavouriteGamesMessage = (TextView) view.findViewById(R.id.textView13);
            noFavouriteGamesMessage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void loadFavourites(String ids) {
        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(Request.Method.GET,
                "https://api.example/scorecenter/api/stats/game/requested-games.json?partner=score24&gameIds="+ids+"&tz="+MainActivity.timeZone,
                null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {

                    Boolean alreadyAdded=false;
                    // A header opens only when the leagueId differs from the game just before it,
                    // so grouping depends on response order. Example: leagueIds 3, 8, 3 give three
                    // headers, one for each run.
                    int previousLeagueId=0;
                    for (int i=0;i<response.length();i++){
                        JSONObject favouritesJsonObjects=response.getJSONObject(i);

                        // Each game gets a fresh list, so period scores never pass from one game
                        // to the next. The header entry and the game entry of a league's first
                        // game share this one instance. Both therefore see the scores added
                        // further down, even though the header is built before they are read.
                        List<StandingScore> standingScoreList=new ArrayList<StandingScore>();
                        // the first game of a new league also adds a league header entry
                        if(Integer.parseInt(favouritesJsonObjects.getString("leagueId"))!= previousLeagueId){
                            previousLeagueId= Integer.parseInt(favouritesJsonObjects.getString("leagueId"));
                            alreadyAdded=false;
                            // This header entry passes alreadyAdded, which is false here, while
                            // the game entry below passes true. The countryId slot gets a flag
                            // image address built from the id, not the raw id.
                            GamesToday gamesToday=new GamesToday(favouritesJsonObjects.getString("id"),
                                    favouritesJsonObjects.getString("date"),
                                    favouritesJsonObjects.getString("homeId"),
                                    favouritesJsonObjects.getString("homeName"),favouritesJsonObjects.getString("homeScore"),
                                    "https://cdn.example/scorecenter/images/team-logo/25x25/"+favouritesJsonObjects.getString("homeId")+".png",
                                    favouritesJsonObjects.getString("awayId"),
                                    favouritesJsonObjects.getString("awayName"),favouritesJsonObjects.getString("awayScore"),
                                    "https://cdn.example/scorecenter/images/team-logo/25x25/"+favouritesJsonObjects.getString("awayId")+".png",
                                    favouritesJsonObjects.getString("league"),favouritesJsonObjects.getString("status"),
                                    favouritesJsonObjects.getString("sportId"),"https://cdn.example/scorecenter/images/icons/flags/gif/"+favouritesJsonObjects.getString("countryId")+".gif",
                                    alreadyAdded,
                                    favouritesJsonObjects.getString("leagueId"),
                                    favouritesJsonObjects.getString("parentLeagueId"),
                                    favouritesJsonObjects.getString("lastPeriod"),
                                    standingScoreList);
                            gamesTodayList.add(gamesToday);

                        }else {
                            alreadyAdded=true;
                        }


                        // periodScores is read for every game, whatever its sport. A game without
                        // that array throws JSONException and stops the whole parse.
                        JSONArray standingScoresArray=favouritesJsonObjects.getJSONArray("periodScores");

                        // Only games with this one sportId have their periods turned into
                        // StandingScore objects. For any other sport the list stays empty.
                        if(favouritesJsonObjects.getString("sportId").equals("54094")) {
                            if (standingScoresArray.length() > 0) {
                                for (int j = 0; j < standingScoresArray.length(); j++) {
                                    JSONObject periodScoreObject = standingScoresArray.getJSONObject(j);

                                    // Scores and minutes-ago values arrive as strings and go
                                    // through parseInt, so each must be a decimal integer. The two
                                    // score times are kept as strings.
                                    standingScoreList.add(new StandingScore(Integer.parseInt(periodScoreObject.getString("homeScore")), periodScoreObject.getString("homeScoreTime"),
                                            Integer.parseInt(periodScoreObject.getString("awayScore")), periodScoreObject.getString("awayScoreTime"),
                                            Integer.parseInt(periodScoreObject.getString("homeScoreMinutesAgo")), Integer.parseInt(periodScoreObject.getString("awayScoreMinutesAgo"))));
                                }
                            }
                        }

                        GamesToday gamesToday=new GamesToday(favouritesJsonObjects.getString("id"),
                                favouritesJsonObjects.getString("date"),
                                favouritesJsonObjects.getString("homeId"),
                                favouritesJsonObjects.getString("homeName"),favouritesJsonObjects.getString("homeScore"),
                                "https://cdn.example/scorecenter/images/team-logo/25x25/"+favouritesJsonObjects.getString("homeId")+".png",
                                favouritesJsonObjects.getString("awayId"),
                                favouritesJsonObjects.getString("awayName"),favouritesJsonObjects.getString("awayScore"),
                                "https://cdn.example/scorecenter/images/team-logo/25x25/"+favouritesJsonObjects.getString("awayId")+".png",
                                favouritesJsonObjects.getString("league"),favouritesJsonObjects.getString("status"),
                                favouritesJsonObjects.getString("sportId"),"https://cdn.example/scorecenter/images/icons/flags/gif/"+favouritesJsonObjects.getString("countryId")+".gif",
                                true,
                                favouritesJsonObjects.getString("leagueId"),
                                favouritesJsonObjects.getString("parentLeagueId"),
                                favouritesJsonObjects.getString("lastPeriod"),
                                standingScoreList);
                        gamesTodayList.add(gamesToday);


                    }

                    // Ads are inserted only after every game and header entry is in, so their
                    // positions count header entries too. Insertion must come before loading,
                    // because loadBannerAds finds the ads by scanning the list, and both must run
                    // before the adapter is built.
                    getBannerAds();
                    loadBannerAds();

                    GamesTodayAdapter adapter=new GamesTodayAdapter(getActivity(),gamesTodayList,getActivity().getLayoutInflater(),"favGamesView");
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.INVISIBLE);

                } catch (JSONException e) {
                    // On a JSONException only the stack trace is printed. The loader stays
                    // visible, no message is shown and no adapter is attached.
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error, an HTTP error status or a body that is not a JSON array all end
                // in the same view as having no favourites.
                progressBar.setVisibility(View.INVISIBLE);
                noFavouriteGamesMessage.setVisibility(View.VISIBLE);
            }
        }){
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("api_key", "YOUR_API_KEY");
                return headers;
            }
        };
        jsonArrayRequest.setTag("FAVOURITES_GAMES");
        MySingleton.getInstance(getActivity()).addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending games request so its callback cannot reach views after they are
        // gone. A new view loads again.
        MySingleton.getRequestQueue().cancelAll("FAVOURITES_GAMES");
        super.onDestroyView();
    }

    // inserts an ad entry after the first ITEM_PER_AD rows and then every 18 rows
    private void getBannerAds(){
        // The bound is re-read after each insert. With 30 entries, an ad goes in at 7 (size
        // becomes 31), the next at 25 (size 32), and 43 ends the loop. That leaves 17 game rows
        // between the two ads. Because i is always below the size when inserting, an ad never ends
        // the list.
        for(int i=ITEM_PER_AD;i<gamesTodayList.size();i+=18){
            // Each slot gets its own AdView, built on the current activity. Here it is only sized
            // and given a unit id, and loading starts in loadBannerAds.
            final AdView adView=new AdView(getActivity());
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            gamesTodayList.add(i,adView);
        }
    }

    private void loadBannerAds(){
        // The scan covers the whole list and picks out AdView items by type. Each one gets its own
        // freshly built AdRequest, so every inserted ad starts loading.
        for(int i=0;i<gamesTodayList.size();i++){
            Object item=gamesTodayList.get(i);
            if(item instanceof AdView){
                AdView adView=(AdView) item;
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }
}
