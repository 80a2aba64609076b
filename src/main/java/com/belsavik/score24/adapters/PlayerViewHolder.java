/*
 * Holds one player row of a lineup list, showing a shirt number and a player name. When the row is
 * tapped, it opens the player statistics screen for the entry at the tapped adapter position,
 * using the list and context it was created with.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsavik.score24.PlayerStatsActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.LineUpDataModel;

import java.util.ArrayList;
import java.util.List;

//PlayerViewholder Class
class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    TextView textViewShirt;
    TextView textViewPlayerName;

    List<LineUpDataModel> lineUpDataModels = new ArrayList<>();
    Context ctx;

    public PlayerViewHolder(View view, Context ctx, List<LineUpDataModel> lineUpDataModels) {

        super(view);

        this.ctx = ctx;
        this.lineUpDataModels = lineUpDataModels;

        view.setOnClickListener(this);

        textViewShirt = (TextView) view.findViewById(R.id.textViewShirt);
        textViewPlayerName = (TextView) view.findViewById(R.id.textView3);

    }

    @Override
    public void onClick(View v) {

        int position = getAdapterPosition();

        // The position is read at click time, so the entry matches the row as currently bound.
        LineUpDataModel lineUpDataModel = lineUpDataModels.get(position);

        Bundle bundle = new Bundle();

        // The player id and the sport id go to PlayerStatsActivity as string extras.
        bundle.putString("playerId", String.valueOf(lineUpDataModel.getPlayer().getId()));
        bundle.putString("sportId", lineUpDataModel.getSportId());


        Intent intent = new Intent(this.ctx, PlayerStatsActivity.class);
        intent.putExtras(bundle);
        this.ctx.startActivity(intent);
    }

}
