/*
 * Holds the league name text, country flag and favourite-league image of one row, looked up once
 * so binding code can set them without repeated view searches.
 */
package com.belsavik.score24.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.R;

class TeamFixtureWithLeagueViewHolder extends RecyclerView.ViewHolder{

    TextView textViewLeagueName;
    ImageView imageViewCountryFlag, imageViewFavLeague;

    public TeamFixtureWithLeagueViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null if the row layout lacks that id, and any later binding of that
        // view would then fail.
        textViewLeagueName = (TextView) itemView.findViewById(R.id.textViewLeagueName);
        imageViewCountryFlag = (ImageView) itemView.findViewById(R.id.imageViewCountryFlag);
        imageViewFavLeague = (ImageView) itemView.findViewById(R.id.imageViewFavLeague);

    }
}
