/*
 * Keeps the single text view of a position header row; the adapter that uses this holder sets its
 * text.
 */
package com.belsavik.score24.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsavik.score24.R;

//Position HeaderViewholder Class
class PositionHeaderViewHolder extends RecyclerView.ViewHolder {

    TextView textViewPositionHeader;

    public PositionHeaderViewHolder(View view) {

        super(view);
        textViewPositionHeader = (TextView) view.findViewById(R.id.textViewPositionHeader);
    }

}
