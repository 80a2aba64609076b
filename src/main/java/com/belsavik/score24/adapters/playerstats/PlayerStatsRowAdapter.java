/*
 * Shows one row per season of a player's statistics, using player_history_row_layout, for one
 * league section. PlayerStatsSectionRecyclerViewAdapter creates a new instance for each section it
 * binds. Each instance gets that league's Stat list and the sport id. The holder looks up its six
 * text cells once, and each bind then only sets their text from the Stat at that position. Which
 * figures go into the YC, RC and Pts cells depends on the sport id fixed at construction.
 */
package com.belsavik.score24.adapters.playerstats;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavik.score24.R;
import com.belsavik.score24.model.playerStats.Stat;

import java.util.List;

public class PlayerStatsRowAdapter extends RecyclerView.Adapter<PlayerStatsRowAdapter.ItemViewHolder> {

    private Context context;
    private List<Stat> stats;
    /**
     * Compared only with 6046 and 35232 when binding, and it must not be null because equals is
     * called on it. Any other value leaves the YC, RC and Pts cells with whatever text the layout
     * or a recycled holder already had.
     */
    private String sportId;

    public PlayerStatsRowAdapter(Context context, List<Stat> rows, String sportId) {
        this.context = context;
        this.stats = rows;
        this.sportId=sportId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_history_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Stat stat = stats.get(position);
        holder.textViewSeason.setText(stat.getSeason());
        // For 6046 the YC and RC cells show getYc and getRc, and Pts is cleared. For 35232 the
        // same two cells are reused for getAss and getPim, and Pts shows getTp. This matches the
        // Ass., PIM and TP headers that the section adapter sets for that sport.
        if (sportId.equals("6046")) {
            holder.textViewYC.setText(String.valueOf(stat.getYc()));
            holder.textViewRC.setText(String.valueOf(stat.getRc()));
            holder.textViewPts.setText("");
        } else if (sportId.equals("35232")) {
            holder.textViewYC.setText(String.valueOf(stat.getAss()));
            holder.textViewRC.setText(String.valueOf(stat.getPim()));
            holder.textViewPts.setText(String.valueOf(stat.getTp()));
        }
        // GP and G are filled for every sport id, and the G cell takes getGf.
        holder.textViewGP.setText(String.valueOf(stat.getGp()));
        holder.textViewG.setText(String.valueOf(stat.getGf()));
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewSeason;
        private TextView textViewGP;
        private TextView textViewG;
        private TextView textViewYC;
        private TextView textViewRC;
        private TextView textViewPts;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textViewSeason = (TextView) itemView.findViewById(R.id.textViewSeason);
            textViewGP = (TextView) itemView.findViewById(R.id.textViewGP);
            textViewG = (TextView) itemView.findViewById(R.id.textViewG);
            textViewYC = (TextView) itemView.findViewById(R.id.textViewYC);
            textViewRC = (TextView) itemView.findViewById(R.id.textViewRC);
            textViewPts = (TextView) itemView.findViewById(R.id.textViewPts);
        }
    }
}
