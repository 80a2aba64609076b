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

/**
 * Each row pairs an optional recent game of the home team with one of the away team. Either side
 * may be null and is then shown blank.
 */
public class FormGuideAdapter extends RecyclerView.Adapter<FormGuideAdapter.FormGuideViewHolder> {

    private Context mCtx;
    private List<FormGuideRow> formGuideRowsList;
    private int gameId, awayId, homeId;


    /**
     * Argument order is homeId then awayId. homeId rates the left column's game and awayId the
     * right column's.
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.form_guide_row_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new FormGuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FormGuideViewHolder holder, int position) {

        final FormGuideRow formGuideRow = formGuideRowsList.get(position);


        // Result icons are reset so a recycled row shows none, and so does a game in which the
        // team played on neither side.
        holder.imageViewHomePosition.setImageResource(R.drawable.transparent);
        holder.imageViewAwayResult.setImageResource(R.drawable.transparent);


        if (formGuideRow.getHome() != null) {

            // The score reads home side then away side of that game, e.g. "2 - 1".
            holder.textView.setText(String.valueOf(formGuideRow.getHome().getHomeScore() + " - " + formGuideRow.getHome().getAwayScore()));
            holder.textView7.setText(formGuideRow.getHome().getDate());
            holder.textView8.setText(formGuideRow.getHome().getLeague());
            holder.textView9.setText(formGuideRow.getHome().getHomeShortName());
            holder.textView10.setText(formGuideRow.getHome().getAwayShortName());




                // Rated from the home team's point of view, whichever side it played on in that
                // game.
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
            // Cleared so that a recycled row shows no game from an earlier position.
            holder.textView.setText("");
            holder.textView7.setText("");
            holder.textView8.setText("");
            holder.textView9.setText("");
            holder.textView10.setText("");
        }

        if (formGuideRow.getAway() != null) {
            holder.textViewawayFTresult.setText(String.valueOf(formGuideRow.getAway().getHomeScore() + " - " + formGuideRow.getAway().getAwayScore()));
            holder.textView16.setText(formGuideRow.getAway().getDate());
            holder.textViewAwayLeagueName.setText(formGuideRow.getAway().getLeague());
            holder.textViewawayboxHomeTeam.setText(formGuideRow.getAway().getHomeShortName());
            holder.textViewAwayBoxAwayTeam.setText(formGuideRow.getAway().getAwayShortName());





                // Rated from the away team's point of view, whichever side it played on in that
                // game.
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
            holder.textView16.setText("");
            holder.textViewAwayLeagueName.setText("");
            holder.textViewawayboxHomeTeam.setText("");
            holder.textViewAwayBoxAwayTeam.setText("");
        }

    }

    /**
     * Returns the outcome for teamId: "W", "D" or "L" as its side scored more, the same or less.
     * For example, teamId as the away side of a 1–3 game gives "W". Returns "" when teamId played
     * on neither side, which matches no icon case. If teamId equals both ids, the home branch
     * decides.
     */
    public String getMatchResult(Game row, int teamId) {

        if (teamId == row.getHomeId()) {

            if (row.getHomeScore() > row.getAwayScore())
                return "W";
            else if (row.getHomeScore() < row.getAwayScore())
                return "L";

            else
                return "D";
        } else if (teamId == row.getAwayId()) {
            if (row.getHomeScore() < row.getAwayScore())
                return "W";
            else if (row.getHomeScore() > row.getAwayScore())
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
        TextView textView, textView7, textView8, textView9, textView10;
        ImageView imageViewHomePosition;
        TextView textView16, textViewawayFTresult, textViewAwayLeagueName, textViewawayboxHomeTeam, textViewAwayBoxAwayTeam;
        ImageView imageViewAwayResult;


        public FormGuideViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.textView);
            textView7 = itemView.findViewById(R.id.textView7);
            textView8 = itemView.findViewById(R.id.textView8);
            textView9 = itemView.findViewById(R.id.textView9);
            textView10 = itemView.findViewById(R.id.textView10);
            imageViewHomePosition = itemView.findViewById(R.id.imageViewHomePosition);
            textView16 = itemView.findViewById(R.id.textView16);
            textViewawayFTresult = itemView.findViewById(R.id.textViewawayFTresult);
            textViewAwayLeagueName = itemView.findViewById(R.id.textViewAwayLeagueName);
            textViewawayboxHomeTeam = itemView.findViewById(R.id.textViewawayboxHomeTeam);
            textViewAwayBoxAwayTeam = itemView.findViewById(R.id.textViewAwayBoxAwayTeam);
            imageViewAwayResult = itemView.findViewById(R.id.imageViewAwayResult);


        }
    }
}
