/*
 * Draws one team per row of a standings table: position, logo, name, the figures for the split
 * chosen by sortType and a coloured zone strip. StandingSectionRecyclerViewAdapter creates one for
 * each section and passes the already sorted rows, that section's position-to-style map and the
 * league and sport ids. Logos are loaded with Glide from a URL built from the team id, using
 * request options shared by the adapter. Binding writes the sport id onto each row's team. Tapping
 * a row reads it back and opens TeamDetailActivity with the team's id, names and that sport id.
 */
package com.belsavik.score24.adapters.standing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.belsavik.score24.R;
import com.belsavik.score24.TeamDetailActivity;
import com.belsavik.score24.model.table.TableRow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StandingTableRowAdapter extends RecyclerView.Adapter<StandingTableRowAdapter.ItemViewHolder> {

    /**
     * Base path for 25x25 team logos. The team id and ".png" are appended, so a team with id 1234
     * loads the base followed by "1234.png".
     */
    private static final String LOGO_URL_25X25 = "https://logos.cdn.example/scorecenter/images/team-logo/25x25/";
    private Context context;
    private List<TableRow> tableRows;
    private LayoutInflater inflater;
    /**
     * Maps a table position to a style number, which getTableColor turns into a colour. The empty
     * HashMap is replaced by the constructor argument.
     */
    private Map<Integer, Integer> tableLinesMap = new HashMap<>();
    private String leagueId;
    private String sortType;
    private String sportId;

    /**
     * Used for every logo load from this adapter. The default logo shows while loading and on
     * failure, images are kept in Glide's disk cache in both original and transformed form, and
     * loads run at high priority.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);

    public StandingTableRowAdapter(Context context, List<TableRow> rows, Map<Integer, Integer> tableLinesMap, String sort, String leagueId, String sportId) {
        this.context = context;
        tableRows = rows;
        this.tableLinesMap=tableLinesMap;
        this.sortType=sort;
        this.leagueId=leagueId;
        this.sportId=sportId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.standing_team_row_layout, parent, false);
        // The holder keeps the same list as the adapter, so a click can look up the row at the
        // holder's current adapter position.
        return new ItemViewHolder(view, context, tableRows);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TableRow tableRow = tableRows.get(position);
        // The sport id is stored on the team because onClick reads it from the team rather than
        // from the adapter.
        tableRow.getTeam().setSportId(sportId);
        String logoUrl = null;
        // Stays empty for league 85467, whose rows get no colour strip. Otherwise it is a copy of
        // tableLinesMap made on each bind. Keys are table positions and values are styles for
        // getTableColor.
        TreeMap<Integer,Integer> linesMap = new TreeMap<Integer,Integer>();
        if(!leagueId.equals("85467")) {
           linesMap = new TreeMap<Integer,Integer>(tableLinesMap);
        }

        // Each value starts as an empty string so that any cell the chosen branch does not set is
        // cleared rather than keeping a recycled row's text. For example, GP stays empty for
        // league 85467.
        String pos = "";
        String gp = "";
        String teamName = "";
        String w = "";
        String l = "";
        String d = "";
        String pts = "";


        pos = String.valueOf(tableRow.getPos());
        teamName = tableRow.getTeam().name;

        // Every branch sets all three visibilities because holders are recycled across rows. League
        // 85467 puts pct and gb into the D and Pts cells and leaves GP empty and hidden.
        // textViewZoneColor shows only for the total split outside 85467, and rank only for total.
        // Any other sortType leaves all stat strings empty and visibilities as they were.
        if (sortType.equals("total")) {
            if(leagueId.equals("85467")){
                w = String.valueOf(tableRow.getTotal().getW());
                l = String.valueOf(tableRow.getTotal().getL());
                d = String.valueOf(tableRow.getTotal().getPct());
                pts = String.valueOf(tableRow.getTotal().getGb());

                holder.textViewZoneColor.setVisibility(View.INVISIBLE);
                holder.textViewRank.setVisibility(View.VISIBLE);
                holder.textViewGP.setVisibility(View.INVISIBLE);
            }else {
                gp = String.valueOf(tableRow.getTotal().getGp());
                w = String.valueOf(tableRow.getTotal().getW());
                l = String.valueOf(tableRow.getTotal().getL());
                d = String.valueOf(tableRow.getTotal().getD());
                pts = String.valueOf(tableRow.getTotal().getPts());

                holder.textViewZoneColor.setVisibility(View.VISIBLE);
                holder.textViewRank.setVisibility(View.VISIBLE);
                holder.textViewGP.setVisibility(View.VISIBLE);
            }
        } else if (sortType.equals("home")) {
            if(leagueId.equals("85467")){
                w = String.valueOf(tableRow.getHome().getW());
                l = String.valueOf(tableRow.getHome().getL());
                d = String.valueOf(tableRow.getHome().getPct());
                pts = String.valueOf(tableRow.getHome().getGb());

                holder.textViewZoneColor.setVisibility(View.INVISIBLE);
                holder.textViewRank.setVisibility(View.INVISIBLE);
                holder.textViewGP.setVisibility(View.INVISIBLE);
            }else {
                gp = String.valueOf(tableRow.getHome().getGp());
                w = String.valueOf(tableRow.getHome().getW());
                l = String.valueOf(tableRow.getHome().getL());
                d = String.valueOf(tableRow.getHome().getD());
                pts = String.valueOf(tableRow.getHome().getPts());

                holder.textViewZoneColor.setVisibility(View.INVISIBLE);
                holder.textViewRank.setVisibility(View.INVISIBLE);
                holder.textViewGP.setVisibility(View.VISIBLE);
            }
        } else if (sortType.equals("away")) {
            if(leagueId.equals("85467")){
                w = String.valueOf(tableRow.getAway().getW());
                l = String.valueOf(tableRow.getAway().getL());
                d = String.valueOf(tableRow.getAway().getPct());
                pts = String.valueOf(tableRow.getAway().getGb());

                holder.textViewZoneColor.setVisibility(View.INVISIBLE);
                holder.textViewRank.setVisibility(View.INVISIBLE);
                holder.textViewGP.setVisibility(View.INVISIBLE);
            }else {
                gp = String.valueOf(tableRow.getAway().getGp());
                w = String.valueOf(tableRow.getAway().getW());
                l = String.valueOf(tableRow.getAway().getL());
                d = String.valueOf(tableRow.getAway().getD());
                pts = String.valueOf(tableRow.getAway().getPts());

                holder.textViewZoneColor.setVisibility(View.INVISIBLE);
                holder.textViewRank.setVisibility(View.INVISIBLE);
                holder.textViewGP.setVisibility(View.VISIBLE);
            }
        }

        // Built from the team id on every bind. It is not cached per row, but Glide's disk cache
        // serves repeat loads.
        logoUrl = LOGO_URL_25X25 + String.valueOf(tableRow.getTeam().getId()) + ".png";
        holder.textViewRank.setText(pos);

        // Glide replaces any earlier load aimed at the same ImageView. As a result, a recycled
        // holder ends up with this row's logo rather than the previous team's.
        Glide.with(context).load(logoUrl).apply(options).into(holder.imageTeamLogo);

        holder.textViewTeam.setText(teamName);

        holder.textViewGP.setText(gp);
        holder.textViewWin.setText(w);
        holder.textViewLost.setText(l);
        holder.textViewDraw.setText(d);
        holder.textViewPts.setText(pts);

        // Looks up the row's position in linesMap, and a missing position counts as style 0, which
        // is white. With a map of {1: 1, 4: 3}, position 1 gets line1GreenColor, position 4 gets
        // line3BlueColor and position 7 gets colorWhite. The colour is set even for home and away,
        // where the strip is invisible.
        if(!leagueId.equals("85467")) {
            holder.textViewZoneColor.setBackgroundResource(getTableColor(linesMap.get(tableRow.getPos()) != null ? linesMap.get(tableRow.getPos()) : 0));
        }
    }

    @Override
    public int getItemCount() {
        return tableRows.size();
    }

    /**
     * Turns a style number into a colour resource. Styles 1 to 6 select the six line colours, and
     * 0 or any other number gives colorWhite.
     */
    public int getTableColor(int style) {
        if (style == 1) return R.color.line1GreenColor;
        if (style == 2) return R.color.line2BrownColor;
        if (style == 3) return R.color.line3BlueColor;
        if (style == 4) return R.color.line4CyanColor;
        if (style == 5) return R.color.line5OrangeColor;
        if (style == 6) return R.color.line6RedColor;
        else
            return R.color.colorWhite;
    }

    /**
     * The whole row view is the click target, and the holder is its own listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textViewRank;
        private TextView textViewTeam;
        private TextView textViewGP;
        private TextView textViewWin;
        private TextView textViewLost;
        private TextView textViewDraw;
        private TextView textViewPts;
        private TextView textViewZoneColor;
        private ImageView imageTeamLogo;
        private List<TableRow> teamList;
        Context ctx;

        public ItemViewHolder(View itemView, Context ctx, List<TableRow> tableRows) {
            super(itemView);
            itemView.setOnClickListener(this);
            textViewRank = itemView.findViewById(R.id.textViewRank);
            textViewTeam = itemView.findViewById(R.id.textViewTeam);
            textViewGP = itemView.findViewById(R.id.textViewGP);
            textViewWin = itemView.findViewById(R.id.textViewWin);
            textViewLost = itemView.findViewById(R.id.textViewLost);
            textViewDraw = itemView.findViewById(R.id.textViewDraw);
            textViewPts = itemView.findViewById(R.id.textViewPts);
            // The zone colour strip is the view with id textView14.
            textViewZoneColor = itemView.findViewById(R.id.textView14);
            imageTeamLogo = itemView.findViewById(R.id.imageViewTeamLogo);
            this.ctx = ctx;
            this.teamList = tableRows;
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // The click-time adapter position indexes the list shared with the adapter, so it
            // picks the row currently shown at this holder.
            TableRow tableRow = this.teamList.get(pos);
            Bundle bundle = new Bundle();
            // Every value is passed as a string. String.valueOf turns a null name or short name
            // into the text "null".
            bundle.putString("teamId", String.valueOf(tableRow.getTeam().getId()));
            bundle.putString("teamName", String.valueOf(tableRow.getTeam().getName()));
            bundle.putString("teamshortName", String.valueOf(tableRow.getTeam().getShortName()));
            // This is the value that onBindViewHolder wrote onto the team from the adapter's
            // sportId.
            bundle.putString("sportId", tableRow.getTeam().getSportId());
            Intent intent = new Intent(ctx, TeamDetailActivity.class);
            intent.putExtras(bundle);
            ctx.startActivity(intent);
        }
    }

}
