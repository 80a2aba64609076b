/*
 * Shows past head-to-head matches in a RecyclerView, one row per Head2head entry. The adapter
 * inflates a row layout and wraps it in a holder that looks up the row's views once. On each bind
 * it fills those views from the entry at that position. Team names come from a caller-supplied map
 * keyed by team ID, and Glide loads each team's logo from an image address built from that team's
 * ID.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.Head2head;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Head2HeadAdapter extends
        RecyclerView.Adapter<Head2HeadAdapter.Head2HeadViewHolder> {
    private List<Head2head> head2headList;
    private Context mCtx;
    /**
     * Holds team ID to display name; the constructor replaces this empty default with the caller's
     * map.
     */
    private Map<Integer,String> teamMap = new HashMap<>();

    public Head2HeadAdapter(Context mCtx, List<Head2head> head2headList,Map<Integer,String> teamMap) {
        this.mCtx = mCtx;
        // The list is kept as passed, not copied, so later changes to it show here once the
        // adapter is notified.
        this.head2headList = head2headList;
        this.teamMap = teamMap;
    }

    @Override
    public Head2HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.head2head_game_row, null);
        // The row is inflated without a parent, so its root layout attributes do not become layout
        // params; setting them here makes each row span the list width and take its content's
        // height.
        view.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                )
        );
        Head2HeadViewHolder holder = new Head2HeadViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Head2HeadViewHolder holder, int position) {
        Head2head head2head = head2headList.get(position);
        // A home team ID missing from teamMap gives null, so the name field shows no text.
        holder.textViewHomeTeam.setText(teamMap.get(head2head.getHomeTeamID()));
        // Scores 2 and 1 show as "2 - 1".
        holder.textViewScore.setText(head2head.getScore().getHomeScore() + " - " + head2head.getScore().getAwayScore());
        holder.textViewMatchStatus.setText(head2head.getDate());
        holder.textViewAwayTeam.setText(teamMap.get(head2head.getAwayTeamID()));
        // The logo address is the fixed path plus the team ID and ".png", so team 42 loads
        // "42.png" into the home logo view.
        Glide.with(mCtx).load("https://cdn.example/scorecenter/images/team-logo/25x25/"+head2head.getHomeTeamID() +".png").into(holder.imageViewHomeTeamLogo);
        Glide.with(mCtx).load("https://cdn.example/scorecenter/images/team-logo/25x25/"+head2head.getAwayTeamID() +".png").into(holder.imageViewAwayTeamLogo);
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return head2headList.size();
    }

    /**
     * Caches the row's child views so each bind skips searching the layout again.
     */
    class Head2HeadViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHomeTeam;
        TextView textViewScore;
        ImageView imageViewHomeTeamLogo;
        TextView textViewMatchStatus;
        TextView textViewAwayTeam;
        ImageView imageViewAwayTeamLogo;
        ImageView imageViewFav;
        ImageView imageViewEmptyCircle;
        TextView textViewStatus;

        public Head2HeadViewHolder(View view) {
            super(view);

            textViewHomeTeam = view.findViewById(R.id.textViewHomeTeam);
            textViewScore = view.findViewById(R.id.textViewScore);
            textViewMatchStatus = view.findViewById(R.id.textViewMatchStatus);
            textViewAwayTeam = view.findViewById(R.id.textViewAwayTeam);
            // The home logo is bound to the layout's imageViewTeamLogo id.
            imageViewHomeTeamLogo = view.findViewById(R.id.imageViewTeamLogo);
            imageViewAwayTeamLogo = view.findViewById(R.id.imageViewAwayTeamLogo);
        }
    }
}
