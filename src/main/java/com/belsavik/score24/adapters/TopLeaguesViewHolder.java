/*
 * Holds the name text, country flag and favourite star views of one league row, looked up once per
 * holder; the league adapter binds them and attaches click listeners to the name and star.
 */
package com.belsavik.score24.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.R;

class TopLeaguesViewHolder extends RecyclerView.ViewHolder {

    TextView textViewLeagueName;
    ImageView imageViewCountryFlag, imageViewFav;

    public TopLeaguesViewHolder(View itemView) {
        super(itemView);

        textViewLeagueName = (TextView) itemView.findViewById(R.id.textViewLeagueName);
        imageViewCountryFlag = (ImageView) itemView.findViewById(R.id.imageViewCountryFlag);
        imageViewFav = (ImageView) itemView.findViewById(R.id.imageViewFav);
    }
}
