/*
 * Holds the views of one league header row, looked up once from the inflated layout so that
 * GamesTodayAdapter can fill them on each bind.
 */
package com.belsavik.score24.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.R;

class GamesTodayWithLeagueViewHolder extends RecyclerView.ViewHolder {

    TextView textViewLeagueName;
    ImageView imageViewCountryFlag;
    ImageView imageViewSportIcon;
    ImageView imageViewFavLeague;

    /**
     * Each lookup can return null when the layout lacks that id.
     */
    public GamesTodayWithLeagueViewHolder(View itemView) {
        super(itemView);
        textViewLeagueName = (TextView) itemView.findViewById(R.id.textViewLeagueName);
        imageViewCountryFlag = (ImageView) itemView.findViewById(R.id.imageViewCountryFlag);
        imageViewSportIcon = (ImageView) itemView.findViewById(R.id.imageViewSportIcon);
        imageViewFavLeague = (ImageView) itemView.findViewById(R.id.imageViewFavLeague);

    }
}
