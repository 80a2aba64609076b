/*
 * Shows a list of leagues grouped under heading rows, lets the user star a league as a favourite,
 * and opens the league's fixtures, standings and scorers screen when its name is tapped.
 * getItemViewType picks a heading or league row from each entry's league-only flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Favourite state
 * lives in SharedPreference: checkFavoriteLeagueItem reads the saved ids on every bind and click,
 * and the star listener adds or removes the id there. updateList swaps in a copy of a new list and
 * redraws every row.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.fragments.FixturesStandingsScorerFragment;
import com.belsavik.score24.model.TopLeagues;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class TopLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCtx;
    private List<TopLeagues> topLeaguesList;
    private LayoutInflater inflater;
    /**
     * Row-kind codes shared by getItemViewType and the create and bind switches.
     */
    private final int LeaguesOnlyRows = 1;
    private final int NotLeaguesOnlyRows = 0;
    SharedPreference sharedPreference;

    public TopLeagueAdapter(Context mCtx, List<TopLeagues> topLeaguesList, LayoutInflater inflater) {
        this.mCtx = mCtx;
        this.topLeaguesList = topLeaguesList;
        this.inflater = inflater;
        sharedPreference =  new SharedPreference();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        // The constructor's inflater is replaced by one built from mCtx before any row is
        // inflated.
        inflater = LayoutInflater.from(mCtx);
        switch (viewType) {
            case NotLeaguesOnlyRows:
                // Parentless inflation loses the layout's root size, hence the explicit layout
                // params set right after it.
                View headerView = inflater.inflate(R.layout.top_league_leagueheader_layout, null);
                headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new TopLeaguesHeaderViewHolder(headerView);
                break;
            case LeaguesOnlyRows:
                View leagueView = inflater.inflate(R.layout.top_league_league_layout, null);
                leagueView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                vh = new TopLeaguesViewHolder(leagueView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Declared final so the click listeners below can capture this entry; they are reattached
        // on every bind, so a recycled row acts on the league it now shows.
        final TopLeagues topLeagues = topLeaguesList.get(position);

        int viewType = holder.getItemViewType();
        switch (viewType) {
            case NotLeaguesOnlyRows:
                TopLeaguesHeaderViewHolder topLeaguesHeaderViewHolder = (TopLeaguesHeaderViewHolder) holder;

                topLeaguesHeaderViewHolder.textViewLeagueHeader.setText(topLeagues.getLeagueHeading());
                break;
            case LeaguesOnlyRows:
                final TopLeaguesViewHolder topLeaguesViewHolder = (TopLeaguesViewHolder) holder;

                // The flag is loaded from the entry's own address string with Glide's default
                // options, so no placeholder or error image is set here.
                Glide.with(mCtx)
                        .load(topLeagues.getCountryFlag())
                        .into(topLeaguesViewHolder.imageViewCountryFlag);
                topLeaguesViewHolder.textViewLeagueName.setText(topLeagues.getLeagueName());


                // The icon is set from saved state on every bind, because a recycled holder still
                // shows the previous league's icon.
                if (checkFavoriteLeagueItem(topLeagues.getLeagueId())) {
                    topLeaguesViewHolder.imageViewFav.setImageResource(R.drawable.fav);
                } else {
                    topLeaguesViewHolder.imageViewFav.setImageResource(R.drawable.transparent);
                    topLeaguesViewHolder.imageViewFav.setImageResource(R.drawable.star);
                }
                topLeaguesViewHolder.imageViewFav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State is rechecked at click time rather than taken from bind time, so
                        // repeated taps alternate between adding and removing the id.
                        if (checkFavoriteLeagueItem(topLeagues.getLeagueId())) {
                            topLeaguesViewHolder.imageViewFav.setImageResource(R.drawable.star);
                            sharedPreference.removeFavoriteLeagues(mCtx, topLeagues.getLeagueId());
                        } else {
                            topLeaguesViewHolder.imageViewFav.setImageResource(R.drawable.fav);
                            sharedPreference.addFavoriteLeagues(mCtx, topLeagues.getLeagueId());
                        }

                    }
                });
                topLeaguesViewHolder.textViewLeagueName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("leagueName", topLeagues.getLeagueName());
                        bundle.putString("leagueId", topLeagues.getLeagueId());
                        bundle.putString("leagueType", topLeagues.getLeagueType());
                        bundle.putString("sportId", topLeagues.getSportId());
                        // The chosen league's name, id, type and sport id travel as fragment
                        // arguments; the fragment replaces home_frame through MainActivity's
                        // static fragment manager.
                        FixturesStandingsScorerFragment fixturesStandingsScorerFragment = new FixturesStandingsScorerFragment();
                        fixturesStandingsScorerFragment.setArguments(bundle);
                        // Adding to the back stack lets the back button return to this league
                        // list.
                        MainActivity.fragmentManager
                                .beginTransaction()
                                .replace(R.id.home_frame, fixturesStandingsScorerFragment, null)
                                .addToBackStack(null)
                                .commit();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return topLeaguesList.size();
    }

    /**
     * Scans the saved favourite league ids one by one. A null list counts as no favourites, and
     * equals never matches a null checkLeagueId.
     */
    public boolean checkFavoriteLeagueItem(String checkLeagueId) {
        List<String> favoritesLeagues = sharedPreference.getFavoritesLeagues(mCtx);
        if (favoritesLeagues != null) {
            for (String favoriteLeagueId : favoritesLeagues) {
                if (favoriteLeagueId.equals(checkLeagueId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {


        // A true league-only flag makes a league row; false makes a heading row that shows
        // getLeagueHeading.
        if (topLeaguesList.get(position).getIs_league_only()) {
            return LeaguesOnlyRows;
        } else if (!topLeaguesList.get(position).getIs_league_only()) {
            return NotLeaguesOnlyRows;
        }
        return -1;
    }

    public void updateList(List<TopLeagues> list) {
        // A new ArrayList is filled so later changes to the caller's list do not reach the adapter
        // until updateList is called again.
        topLeaguesList = new ArrayList<>();
        topLeaguesList.addAll(list);
        notifyDataSetChanged();
    }
}
