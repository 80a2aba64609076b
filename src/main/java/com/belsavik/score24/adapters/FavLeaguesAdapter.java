/*
 * Shows a list of leagues, each with its name, a country flag, a sport icon and a favourite star,
 * and lets the user manage favourites and open a league. Favourites are a list of event-id strings
 * held through SharedPreference, which this adapter reads on every bind and every star tap and
 * writes on each toggle. Tapping a league name builds an argument bundle from the row's league and
 * opens FixturesStandingsScorerFragment through MainActivity's static fragment manager, recording
 * the league name in a static field of MainActivity.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.fragments.FixturesStandingsScorerFragment;
import com.belsavik.score24.model.favleagues.CoverageList;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.List;

public class FavLeaguesAdapter extends RecyclerView.Adapter<FavLeaguesAdapter.FavLeaguesViewHolder> {

    private Context mCtx;
    private List<CoverageList> coverageLists;
    /**
     * The single store for favourite leagues, created in the constructor and used by both
     * checkFavoriteLeagueItem and the star's click handler.
     */
    SharedPreference sharedPreference;

    public FavLeaguesAdapter(Context mCtx, List<CoverageList> coverageLists) {
        this.mCtx = mCtx;
        this.coverageLists = coverageLists;
        sharedPreference = new SharedPreference();

    }

    @Override
    public FavLeaguesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not passed to inflate, so the layout params are set by hand to keep the
        // row full width and content height.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.fav_league_row_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new FavLeaguesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavLeaguesViewHolder holder, int position) {
        final CoverageList coverageList = coverageLists.get(position);


        holder.textViewLeagueName.setText(coverageList.getLeagueName());
        // The flag image is fetched asynchronously by Glide, using the league's country id as the
        // GIF file name.
        Glide.with(mCtx).load("https://images.example/scorecenter/images/icons/flags/gif/" + coverageList.getCountryId() + ".gif").into(holder.imageViewCountryFlag);
        // Resetting to transparent first keeps a recycled row from showing the previous league's
        // sport icon when this sport id matches none of the branches below.
        holder.imageViewSportIcon.setImageResource(R.drawable.transparent);
        // The sport id is compared as its decimal string, and nine ids map to icons.
        if (String.valueOf(coverageList.getSportId()).equals("6046")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.football);
        } else if (String.valueOf(coverageList.getSportId()).equals("35232")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.icehockey);
        } else if (String.valueOf(coverageList.getSportId()).equals("35709")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.handball);
        } else if (String.valueOf(coverageList.getSportId()).equals("48242")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.basketball);
        } else if (String.valueOf(coverageList.getSportId()).equals("54094")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.tennis);
        } else if (String.valueOf(coverageList.getSportId()).equals("2133683")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.esports);
        } else if (String.valueOf(coverageList.getSportId()).equals("265917")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.tabletennis);
        } else if (String.valueOf(coverageList.getSportId()).equals("46957")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.bandy);
        } else if (String.valueOf(coverageList.getSportId()).equals("35706")) {
            holder.imageViewSportIcon.setImageResource(R.drawable.floorball);
        }

        // Favourites are keyed by the league's event id as a string. The icon shows the stored
        // state on bind, and stored favourites are read again on every tap, so each tap toggles
        // against the current saved state.
        if (checkFavoriteLeagueItem(String.valueOf(coverageList.getEventId()))) {
            holder.imageViewFav.setImageResource(R.drawable.fav);
        } else {
            holder.imageViewFav.setImageResource(R.drawable.star);
        }
        // The listener captures this row's league and holder, and the star image is switched
        // before the stored list is updated, so the icon changes at once.
        holder.imageViewFav.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (checkFavoriteLeagueItem(String.valueOf(coverageList.getEventId()))) {
                    holder.imageViewFav.setImageResource(R.drawable.star);
                    sharedPreference.removeFavoriteLeagues(mCtx, String.valueOf(coverageList.getEventId()));
                } else {
                    holder.imageViewFav.setImageResource(R.drawable.fav);
                    sharedPreference.addFavoriteLeagues(mCtx, String.valueOf(coverageList.getEventId()));
                }
            }
        });


        // Tapping the league name passes the league name, event id (as leagueId), coverage (as
        // leagueType) and sport id as strings to the new fragment.
        holder.textViewLeagueName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("leagueName",coverageList.getLeagueName());// set the value
                bundle.putString("leagueId",String.valueOf(coverageList.getEventId()));// set the value
                bundle.putString("leagueType",coverageList.getCoverage());// set the value
                bundle.putString("sportId",String.valueOf(coverageList.getSportId()));// set the value
                MainActivity.lastSelectedFavLeague=coverageList.getLeagueName();//Save the last selected favourite league
                FixturesStandingsScorerFragment fragment = new FixturesStandingsScorerFragment();
                fragment.setArguments(bundle);


                // The fragment replaces the content of home_frame and is added to the back stack
                // under FAV_LEAGUES_TAG, so Back returns to this list.
                MainActivity.fragmentManager.beginTransaction()
                        .replace(R.id.home_frame, fragment, null)
                        .addToBackStack("FAV_LEAGUES_TAG").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return coverageLists.size();
    }


    class FavLeaguesViewHolder extends RecyclerView.ViewHolder {
        TextView textViewLeagueName;
        ImageView imageViewCountryFlag;
        ImageView imageViewFav, imageViewSportIcon;

        public FavLeaguesViewHolder(View itemView) {
            super(itemView);

            textViewLeagueName = itemView.findViewById(R.id.textViewLeagueName);
            imageViewCountryFlag = itemView.findViewById(R.id.imageViewCountryFlag);
            imageViewFav = itemView.findViewById(R.id.imageViewFav);
            imageViewSportIcon = itemView.findViewById(R.id.imageViewSportIcon);


        }
    }


    /**
     * Reports whether the given id is in the stored favourites by scanning the list for an exact
     * string match, returning false when the store yields null. Matching is on the exact text, so
     * "12" does not match "012". The list is read fresh on each call, so the result reflects the
     * latest add or remove.
     */
    public boolean checkFavoriteLeagueItem(String checkEventName) {
        boolean check = false;
        List<String> favorites = sharedPreference.getFavoritesLeagues(mCtx);
        if (favorites != null) {
            for (String eventName : favorites) {
                if (eventName.equals(checkEventName)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }


}
