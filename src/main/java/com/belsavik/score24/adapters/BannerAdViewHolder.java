/*
 * Holds a RecyclerView row view and binds no fields of its own.
 */
package com.belsavik.score24.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class BannerAdViewHolder extends RecyclerView.ViewHolder {


    public BannerAdViewHolder(View itemView) {
        super(itemView);



    }

}
