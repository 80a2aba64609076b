/*
 * Lists a squad's players by name with a country flag, and opens PlayerStatsActivity for the
 * tapped player. onCreateViewHolder builds each row holder with the adapter's context and player
 * list, onBindViewHolder fills name and flag for a position, and the holder's name click listener
 * looks the player up again by its current adapter position. The sport id given to the constructor
 * is passed on with every click.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belsavik.score24.PlayerStatsActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.Player;

import java.util.List;

public class TeamSquadAdapter extends RecyclerView.Adapter<TeamSquadAdapter.TeamSquadViewHolder> {

    private Context mCtx;
    private List<Player> playerList;
    String sportId;
    /**
     * Shared by every flag load: the default logo covers loading and failure, both original and
     * resized images are cached on disk, and requests get high priority.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    public TeamSquadAdapter(Context mCtx, List<Player> playerList, String sportId) {
        this.mCtx = mCtx;
        this.playerList = playerList;
        this.sportId = sportId;
    }

    @NonNull
    @Override
    public TeamSquadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's width and height are set on the next line.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.team_squad_row_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        TeamSquadViewHolder teamSquadViewHolder = new TeamSquadViewHolder(view, mCtx, playerList);
        return teamSquadViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamSquadViewHolder holder, int position) {
        Player player = playerList.get(position);

        // Null name parts become empty strings, so the text never shows "null"; a player with only
        // a first name gets a trailing space.
        String firstName = (player.getFirstName()!= null ? player.getFirstName() : "");
        String lastName = (player.getLastName() != null ? player.getLastName() : "");

        holder.textViewPlayerName.setText(firstName + " " + lastName);


        // The flag image is requested by the player's country code into the recycled ImageView,
        // with the default logo while it loads and when it fails.
        Glide.with(mCtx)
                .load("https://static.example/images/icons/flags/gif/"+player.getCountryCode()+".gif")
                .apply(options)
                .into(holder.imageViewCountryFlag);
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    class TeamSquadViewHolder extends RecyclerView.ViewHolder{

        TextView textViewPlayerName;
        ImageView imageViewCountryFlag;
        /**
         * Context and list are kept by the holder so the click listener can start the activity and
         * find the player without going through the adapter.
         */
        Context ctx;
        List<Player> playerList;

        public TeamSquadViewHolder(View itemView, Context ctx, List<Player> playerList) {
            super(itemView);

            this.ctx = ctx;
            this.playerList = playerList;
            textViewPlayerName = (TextView) itemView.findViewById(R.id.textViewPlayerName);
            imageViewCountryFlag = (ImageView) itemView.findViewById(R.id.imageViewCountryFlag);

            // Only the name text is clickable; the listener is attached once per holder and reads
            // the position at click time, so a recycled row opens the player it now shows.
            textViewPlayerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("playerId", String.valueOf(TeamSquadViewHolder.this.playerList.get(getAdapterPosition()).getId()));
                    // sportId is the enclosing adapter's field, reachable because this holder is
                    // an inner class.
                    bundle.putString("sportId", sportId);
                    Intent intent = new Intent(TeamSquadViewHolder.this.ctx, PlayerStatsActivity.class);
                    intent.putExtras(bundle);
                    TeamSquadViewHolder.this.ctx.startActivity(intent);
                }
            });
        }
    }
}
