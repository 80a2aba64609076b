/*
 * Holds the heading text view of a league-list heading row, found once when the holder is built so
 * binding only has to set its text.
 */
package com.belsavik.score24.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsavik.score24.R;

class TopLeaguesHeaderViewHolder  extends RecyclerView.ViewHolder {

    TextView textViewLeagueHeader;

    public TopLeaguesHeaderViewHolder(View itemView) {
        super(itemView);

        textViewLeagueHeader = (TextView) itemView.findViewById(R.id.textViewLeagueHeader);
    }
}
