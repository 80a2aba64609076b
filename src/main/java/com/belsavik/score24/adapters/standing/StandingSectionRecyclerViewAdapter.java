/*
 * Draws a standings screen as sections, one per Table, each with a header row and a nested list of
 * team rows drawn by StandingTableRowAdapter. Each bind sets the header labels for the league,
 * sorts that table's rows by points for the chosen split and passes them to a new row adapter. The
 * row adapter also receives this section's position-to-style map. The sort type, league id and
 * sport id are fixed at construction and passed to each row adapter. The row adapter uses the same
 * values to choose which figures fill each cell.
 */
package com.belsavik.score24.adapters.standing;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsavik.score24.R;
import com.belsavik.score24.model.table.Table;
import com.belsavik.score24.model.table.TableRow;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandingSectionRecyclerViewAdapter extends RecyclerView.Adapter<StandingSectionRecyclerViewAdapter.SectionViewHolder> {

    private Context context;
    private List<Table> tableList;
    /**
     * Keyed by section number counting from 1. Each value maps a table position to a style number
     * for the row colour strip. The empty HashMap is replaced by the constructor argument.
     */
    private Map<Integer, Map> tableLinesMap = new HashMap<>();
    /**
     * Matched against "total", "home" and "away". Any other value leaves rows in their existing
     * order and rank visible.
     */
    private String sortType;
    private String leagueId;
    private String sportId;


    public StandingSectionRecyclerViewAdapter(Context context, List<Table> tableList, Map<Integer, Map> tableLinesMap, String sort, String leagueId, String sportId) {
        this.context = context;
        this.tableList = tableList;
        this.tableLinesMap=tableLinesMap;
        this.sortType=sort;
        this.leagueId=leagueId;
        this.sportId=sportId;

    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_section_row_layout, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        Table table = tableList.get(position);
        holder.sectionLabel.setText(table.getName());
        List<TableRow> tableRows = table.getTableRows();
        // Rank is first made visible so that a recycled holder that last showed a home or away
        // sort starts from visible. The home and away branches below hide it again.
        holder.textViewRank.setVisibility(View.VISIBLE);
        // For 85467 the D and Pts columns are labelled Pct. and GB and GP is hidden, because the
        // row adapter puts pct and gb in those cells for that league. Every other league gets the
        // plain labels back, since holders are reused.
        if(leagueId.equals("85467")) {
            holder.textViewGP.setVisibility(View.INVISIBLE);
            holder.textViewDraw.setText("Pct.");
            holder.textViewPts.setText("GB");
        }
        else {
            holder.textViewGP.setVisibility(View.VISIBLE);
            holder.textViewDraw.setText("D");
            holder.textViewPts.setText("Pts");
        }

        if(sortType.equals("total")) {
            tableRows = table.getTableRows();
            holder.textViewRank.setVisibility(View.VISIBLE);
            // Sorts the Table's own list in place, highest points first. For example, rows with 30
            // and 27 points compare as 27 - 30 = -3, so 30 comes first. Collections.sort is
            // stable, so equal points keep their previous order.
            Collections.sort(tableRows, (o1, o2) -> o2.getTotal().getPts() - o1.getTotal().getPts());
        } else if (sortType.equals("home")){
            Collections.sort(tableRows, (o1, o2) -> o2.getHome().getPts() - o1.getHome().getPts());
            holder.textViewRank.setVisibility(View.INVISIBLE);
        } else if (sortType.equals("away")){
            Collections.sort(tableRows, (o1, o2) -> o2.getAway().getPts() - o1.getAway().getPts());
            holder.textViewRank.setVisibility(View.INVISIBLE);
        }

        holder.itemRecyclerView.setHasFixedSize(true);
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A section at position p reads key p + 1 of the lines map, so the first section uses key
        // 1 and the third uses key 3.
        StandingTableRowAdapter standingTableRowAdapter = new StandingTableRowAdapter(context, tableRows, tableLinesMap.get(position+1), sortType, leagueId, sportId);
        holder.itemRecyclerView.setAdapter(standingTableRowAdapter);
    }


    @Override
    public int getItemCount() {
        return tableList.size();
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        private TextView sectionLabel;
        private TextView textViewRank;
        private TextView textViewGP;
        private TextView textViewDraw;
        private TextView textViewPts;
        private RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);

            this.sectionLabel = itemView.findViewById(R.id.textViewSectionName);
            this.textViewRank = itemView.findViewById(R.id.textViewRank);
            textViewGP = (TextView) itemView.findViewById(R.id.textViewGP);
            textViewDraw = (TextView) itemView.findViewById(R.id.textViewDraw);
            textViewPts = (TextView) itemView.findViewById(R.id.textViewPts);
            this.itemRecyclerView = itemView.findViewById(R.id.recyclerViewTableRows);
        }
    }

}
