/*
 * Lists a player's statistics grouped by league, one section per PlayerLeagueStats in list order.
 * Each section shows the league and team names, a column header row and a nested RecyclerView of
 * seasons drawn by PlayerStatsRowAdapter. The sport id given here is passed unchanged to every
 * nested adapter. The header labels set for a sport name the values that the row adapter puts in
 * the same columns. Each bind builds a new nested adapter from that league's getStats list.
 */
package com.belsavik.score24.adapters.playerstats;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavik.score24.R;
import com.belsavik.score24.model.playerStats.PlayerLeagueStats;

import java.util.List;

public class PlayerStatsSectionRecyclerViewAdapter extends RecyclerView.Adapter<PlayerStatsSectionRecyclerViewAdapter.SectionViewHolder> {

    /**
     * Holds one section per element, shown in list order. Its size is the item count, so an empty
     * list shows nothing.
     */
    List<PlayerLeagueStats> playerLeagueStatsList;
    private Context context;
    private String sportId;

    public PlayerStatsSectionRecyclerViewAdapter(Context context, List<PlayerLeagueStats> playerLeagueStatsList, String sportId) {
        this.context = context;
        this.playerLeagueStatsList = playerLeagueStatsList;
        this.sportId = sportId;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_history_section_row_layout, parent, false);
        // This replaces the layout root's params, so sections span the full width and are as tall
        // as their rows.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        PlayerLeagueStats leagueStats = playerLeagueStatsList.get(position);
        holder.sectionLabel.setText(leagueStats.getLeagueName());
        holder.teamName.setText(leagueStats.getTeamName());
        // For 6046 only the Pts header is cleared, and YC and RC keep the text from the layout.
        // For 35232 all three headers are renamed because the row adapter fills those columns with
        // getAss, getPim and getTp. Other sport ids change no header text.
        if (sportId.equals("6046")) {
            holder.textViewPts.setText("");
        } else if (sportId.equals("35232")) {
            holder.textViewYC.setText("Ass.");
            holder.textViewRC.setText("PIM");
            holder.textViewPts.setText("TP");
        }
        // With nested scrolling off, the inner list does not scroll on its own and the outer list
        // handles scrolling. Fixed size tells RecyclerView that content changes will not resize
        // the inner view.
        holder.itemRecyclerView.setHasFixedSize(true);
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        // The layout manager and adapter are replaced on every bind, so a recycled section holder
        // drops the seasons of the league it showed before.
        holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        PlayerStatsRowAdapter playerStatsRowAdapter = new PlayerStatsRowAdapter(context, leagueStats.getStats(), sportId);
        holder.itemRecyclerView.setAdapter(playerStatsRowAdapter);
    }

    @Override
    public int getItemCount() {
        return playerLeagueStatsList.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView sectionLabel;
        private TextView teamName;
        private TextView textViewYC;
        private TextView textViewRC;
        private TextView textViewPts;
        private RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.sectionLabel = (TextView) itemView.findViewById(R.id.textViewSectionName);
            // The team name goes into the view with id textViewSectionLeagueName, while
            // sectionLabel shows the league name.
            this.teamName = (TextView) itemView.findViewById(R.id.textViewSectionLeagueName);
            textViewYC = (TextView) itemView.findViewById(R.id.textViewYC);
            textViewRC = (TextView) itemView.findViewById(R.id.textViewRC);
            textViewPts = (TextView) itemView.findViewById(R.id.textViewPts);
            itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerViewTableRows);
        }
    }
}
