/*
 * Lists top scorers with team, games, goals and two sport-dependent columns, and opens
 * PlayerStatsActivity for a tapped row. onBindViewHolder fills a row and writes the adapter's
 * sport id into the Stat, and the holder's click handler later reads that id back from the same
 * Stat, so a row must be bound before its click is handled. Each holder shares the adapter's list
 * reference, which it indexes by current adapter position on click.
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
import com.belsavik.score24.model.topscorers.Stat;

import java.util.List;

public class TopScorerAdapter extends RecyclerView.Adapter<TopScorerAdapter.TopScorerViewHolder> {

    private Context mCtx;
    private List<Stat> topScorerList;
    String sportId;
    /**
     * Used for every team logo load: the default logo shows while loading and on failure, all
     * image variants are cached on disk, and loads run at high priority.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    public TopScorerAdapter(Context mCtx, List<Stat> topScorerList, String sportId) {
        this.mCtx = mCtx;
        this.topScorerList = topScorerList;
        this.sportId = sportId;
    }

    @NonNull
    @Override
    public TopScorerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Parentless inflation drops the root layout size, which the next line restores as full
        // width and content height.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.top_scorer_row_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        TopScorerViewHolder topScorerViewHolder = new TopScorerViewHolder(view, mCtx, topScorerList);
        return topScorerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopScorerViewHolder holder, int position) {
        Stat stat = topScorerList.get(position);
        // Stamping the sport id here is what supplies stat.sportId to the row's click handler.
        stat.setSportId(sportId);
        // Null name parts become empty strings, so a missing first name leaves a leading space
        // before the last name.
        String firstName = (stat.getPlayerFName()!= null ? stat.getPlayerFName() : "");
        String lastName = (stat.getPlayerLName() != null ? stat.getPlayerLName() : "");

        holder.textViewPlayer.setText(firstName + " " + lastName);
        holder.textViewTeamName.setText(stat.getTeamShortName());
        holder.textViewGP.setText(String.valueOf(stat.getGp()));
        holder.textViewG.setText(String.valueOf(stat.getGf()));
        // Sport "6046" shows cards; other sports show assists and points in the same columns
        if (sportId.equals("6046")) {
            holder.textViewYC.setText(String.valueOf(stat.getYc()));
            holder.textViewRC.setText(String.valueOf(stat.getRc()));
        } else {
            // For other sports the same two text views show getAss and getTp, so the YC and RC
            // view names only match the card case.
            holder.textViewYC.setText(String.valueOf(stat.getAss()));
            holder.textViewRC.setText(String.valueOf(stat.getTp()));
        }

        // The logo address is built from the numeric team id, so each team maps to one cached
        // image.
        Glide.with(mCtx)
                .load("https://static.example/images/team-logo/25x25/" + String.valueOf(stat.getTeamId())+".png")
                .apply(options)
                .into(holder.imageViewTeamLogo);
    }

    @Override
    public int getItemCount() {
        return topScorerList.size();
    }


    class TopScorerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        Context ctx;
        TextView textViewPlayer, textViewTeamName, textViewGP, textViewG, textViewYC, textViewRC;
        ImageView imageViewTeamLogo;
        List<Stat> topScorerList;

        public TopScorerViewHolder(View itemView, Context ctx, List<Stat> topScorerList) {
            super(itemView);

            this.ctx = ctx;
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
            this.topScorerList = topScorerList;
            textViewPlayer = (TextView) itemView.findViewById(R.id.textViewPlayer);
            textViewTeamName = (TextView) itemView.findViewById(R.id.textViewTeamName);
            textViewGP = (TextView) itemView.findViewById(R.id.textViewGP);
            textViewG = (TextView) itemView.findViewById(R.id.textViewG);
            textViewYC = (TextView) itemView.findViewById(R.id.textViewYC);
            textViewRC = (TextView) itemView.findViewById(R.id.textViewRC);
            imageViewTeamLogo = (ImageView) itemView.findViewById(R.id.imageViewTeamLogo);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so a recycled holder opens the player it
            // currently shows.
            int position = getAdapterPosition();
            Stat stat = topScorerList.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("playerId", String.valueOf(stat.getPlayerId()));
            bundle.putString("sportId", stat.sportId);
            Intent intent = new Intent(ctx, PlayerStatsActivity.class);
            intent.putExtras(bundle);
            ctx.startActivity(intent);
        }
    }
}
