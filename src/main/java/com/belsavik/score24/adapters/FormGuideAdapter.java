/*
 * Binds form-guide rows, where each row pairs a past game of the home team with a past game of the
 * away team, placed side by side. Either side's game may be null, in which case that side's texts
 * are blanked. For each present game, getMatchResult judges the result from the point of view of
 * homeId or awayId, and the result picks a win, draw or loss icon. The team ids come from the
 * constructor and stay fixed for the adapter's life.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.FormGuideRow;
import com.belsavik.score24.model.gamedetail.Game;

import java.util.List;

public class FormGuideAdapter extends RecyclerView.Adapter<FormGuideAdapter.FormGuideViewHolder> {

    private Context mCtx;
    private List<FormGuideRow> formGuideRowsList;
    /**
     * homeId is used to judge games in the left column and awayId games in the right column.
     */
    private int gameId, awayId, homeId;


    /**
     * The arguments come in the order gameId, homeId, awayId, which differs from the order of the
     * field declaration above.
     */
    public FormGuideAdapter(Context mCtx, List<FormGuideRow> formGuideRowsList, int gameId, int homeId, int awayId) {
        this.mCtx = mCtx;
        this.formGuideRowsList = formGuideRowsList;
        this.gameId = gameId;
        this.homeId = homeId;
        this.awayId = awayId;
    }

    @Override
    public FormGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is not passed to inflate, so the next line sets the row's width and height
        // params explicitly.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.form_guide_row_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new FormGuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FormGuideViewHolder holder, int position) {

        final FormGuideRow formGuideRow = formGuideRowsList.get(position);


        // Both result icons are cleared first, so a recycled row shows no icon when a side is null
        // or its result is an empty string.
        holder.imageViewHomePosition.setImageResource(R.drawable.transparent);
        holder.imageViewAwayResult.setImageResource(R.drawable.transparent);


        if (formGuideRow.getHome() != null) {

            // The score is printed in fixture order, home goals first, so a 1-3 game reads "1 - 3"
            // even when homeId was the away side.
            holder.textViewHomeFTresult.setText(formGuideRow.getHome().getHomeScore() + " - " + formGuideRow.getHome().getAwayScore());
            holder.textViewHomeDate.setText(formGuideRow.getHome().getDate());
            holder.textViewHomeLeagueName.setText(formGuideRow.getHome().getLeague());
            holder.textViewHomeBoxHomeTeam.setText(formGuideRow.getHome().getHomeShortName());
            holder.textViewHomeBoxAwayTeam.setText(formGuideRow.getHome().getAwayShortName());




                // The result is judged for homeId; an empty string matches no case, which leaves
                // the icon transparent.
                switch (getMatchResult(formGuideRow.getHome(), homeId)) {


                    case "W":
                        holder.imageViewHomePosition.setImageResource(R.drawable.win_holder);
                        break;
                    case "D":
                        holder.imageViewHomePosition.setImageResource(R.drawable.draw_holder);
                        break;
                    case "L":
                        holder.imageViewHomePosition.setImageResource(R.drawable.loose_holder);
                        break;

                }




        } else {
            // Every text on the home side is blanked so that a recycled row does not keep the
            // previous row's game.
            holder.textViewHomeFTresult.setText("");
            holder.textViewHomeDate.setText("");
            holder.textViewHomeLeagueName.setText("");
            holder.textViewHomeBoxHomeTeam.setText("");
            holder.textViewHomeBoxAwayTeam.setText("");
        }

        if (formGuideRow.getAway() != null) {
            holder.textViewawayFTresult.setText(formGuideRow.getAway().getHomeScore() + " - " + formGuideRow.getAway().getAwayScore());
            holder.textViewAwayDate.setText(formGuideRow.getAway().getDate());
            holder.textViewAwayLeagueName.setText(formGuideRow.getAway().getLeague());
            holder.textViewawayboxHomeTeam.setText(formGuideRow.getAway().getHomeShortName());
            holder.textViewAwayBoxAwayTeam.setText(formGuideRow.getAway().getAwayShortName());





                // The same judgement is made for awayId against the right-hand game.
                switch (getMatchResult(formGuideRow.getAway(), awayId)) {

                    case "W":
                        holder.imageViewAwayResult.setImageResource(R.drawable.win_holder);
                        break;
                    case "D":
                        holder.imageViewAwayResult.setImageResource(R.drawable.draw_holder);
                        break;

                    case "L":
                        holder.imageViewAwayResult.setImageResource(R.drawable.loose_holder);
                        break;

                }




        } else {
            holder.textViewawayFTresult.setText("");
            holder.textViewAwayDate.setText("");
            holder.textViewAwayLeagueName.setText("");
            holder.textViewawayboxHomeTeam.setText("");
            holder.textViewAwayBoxAwayTeam.setText("");
        }

    }

    /**
     * Returns "W", "D" or "L" for the given team by comparing the game's two scores from that
     * team's side, checking the home side before the away side. For example, a team playing away
     * in a game that ended 1-3 gets "W", and in a 2-2 game it gets "D". A team id that matches
     * neither side returns an empty string.
     */
    public String getMatchResult(Game game, int teamId) {

        if (teamId == game.getHomeId()) {

            if (game.getHomeScore() > game.getAwayScore())
                return "W";
            else if (game.getHomeScore() < game.getAwayScore())
                return "L";

            else
                return "D";
        } else if (teamId == game.getAwayId()) {
            if (game.getHomeScore() < game.getAwayScore())
                return "W";
            else if (game.getHomeScore() > game.getAwayScore())
                return "L";

            else
                return "D";
        }

        return "";

    }




    @Override
    public int getItemCount() {
        return formGuideRowsList.size();
    }

    class FormGuideViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHomeFTresult, textViewHomeDate, textViewHomeLeagueName, textViewHomeBoxHomeTeam, textViewHomeBoxAwayTeam;
        ImageView imageViewHomePosition;
        TextView textViewAwayDate, textViewawayFTresult, textViewAwayLeagueName, textViewawayboxHomeTeam, textViewAwayBoxAwayTeam;
        ImageView imageViewAwayResult;


        public FormGuideViewHolder(View itemView) {
            super(itemView);

            // The home-side views are looked up by the layout's generic ids textView to
            // textView10, so this mapping must follow any change to the row layout.
            textViewHomeFTresult = itemView.findViewById(R.id.textView);
            textViewHomeDate = itemView.findViewById(R.id.textView7);
            textViewHomeLeagueName = itemView.findViewById(R.id.textView8);
            textViewHomeBoxHomeTeam = itemView.findViewById(R.id.textView9);
            textViewHomeBoxAwayTeam = itemView.findViewById(R.id.textView10);
            imageViewHomePosition = itemView.findViewById(R.id.imageViewHomePosition);
            textViewAwayDate = itemView.findViewById(R.id.textView16);
            textViewawayFTresult = itemView.findViewById(R.id.textViewawayFTresult);
            textViewAwayLeagueName = itemView.findViewById(R.id.textViewAwayLeagueName);
            textViewawayboxHomeTeam = itemView.findViewById(R.id.textViewawayboxHomeTeam);
            textViewAwayBoxAwayTeam = itemView.findViewById(R.id.textViewAwayBoxAwayTeam);
            imageViewAwayResult = itemView.findViewById(R.id.imageViewAwayResult);


        }
    }
}
