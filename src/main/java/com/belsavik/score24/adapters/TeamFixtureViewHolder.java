/*
 * Holds one game row for TeamFixtureAdapter. Tapping the row opens the game detail screen, and
 * tapping the star toggles the game's favourite state. The holder shares the adapter's game list
 * and finds the tapped game by its current adapter position. The star handler uses the adapter's
 * static favourite check, preference object and context, so it depends on a TeamFixtureAdapter
 * having been constructed.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.GameDetailActivity;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.fragments.gamedetail.GameDetailFragment;
import com.belsavik.score24.model.GamesToday;

import java.util.ArrayList;
import java.util.List;

class TeamFixtureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    TextView textViewHomeTeam;
    TextView textViewScore;
    TextView textViewMatchStatus;
    TextView textViewAwayTeam;
    ImageView imageViewHomeTeamLogo;
    ImageView imageViewAwayTeamLogo;
    ImageView imageViewEmptyCircle, imageViewFav;
    TextView textViewStatus;

    List<GamesToday> gamesTodayList = new ArrayList<>();
    Context ctx;

    public TeamFixtureViewHolder(View view, Context ctx, List<GamesToday> gamesTodayList) {

        super(view);

        this.gamesTodayList = gamesTodayList;
        this.ctx = ctx;

        view.setOnClickListener(this);

        textViewHomeTeam = (TextView) view.findViewById(R.id.textViewHomeTeam);
        textViewScore = (TextView) view.findViewById(R.id.textViewScore);
        textViewMatchStatus = (TextView) view.findViewById(R.id.textViewMatchStatus);
        textViewAwayTeam = (TextView) view.findViewById(R.id.textViewAwayTeam);
        // The home logo view is found by the id imageViewTeamLogo and the status icon by
        // imageTeamLogo in the game row layout.
        imageViewHomeTeamLogo = (ImageView) view.findViewById(R.id.imageViewTeamLogo);
        imageViewAwayTeamLogo = (ImageView) view.findViewById(R.id.imageViewAwayTeamLogo);
        imageViewEmptyCircle = (ImageView) view.findViewById(R.id.imageTeamLogo);

        imageViewFav = (ImageView) view.findViewById(R.id.imageViewFav);

        // Reads the stored state at tap time, then either shows the plain star and removes the
        // game id or shows the favourite icon and adds it, keyed by game id only.
        imageViewFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TeamFixtureAdapter.checkFavoriteItem(gamesTodayList.get(getAdapterPosition()).getId())){

                    imageViewFav.setImageResource(R.drawable.star);
                    TeamFixtureAdapter.sharedPreference.removeFavorite(TeamFixtureAdapter.mCtx,gamesTodayList.get(getAdapterPosition()).getId());

                }else {

                    imageViewFav.setImageResource(R.drawable.fav);
                    TeamFixtureAdapter.sharedPreference.addFavorite(TeamFixtureAdapter.mCtx,gamesTodayList.get(getAdapterPosition()).getId());
                }
            }
        });


    }


    @Override
    public void onClick(View v) {

        // The position is read at click time, so the game matches the row as currently bound.
        int position = getAdapterPosition();

        GamesToday game = gamesTodayList.get(position);
        Bundle bundle = new Bundle();

        // Both leagueType and sportId carry the game's sport id.
        bundle.putString("leagueName", game.getLeague());
        bundle.putString("leagueId", game.getLeagueId());
        bundle.putString("leagueType", game.getSportId());
        bundle.putString("gameId", game.getId());
        bundle.putString("sportId", game.getSportId());


        GameDetailFragment fragment = new GameDetailFragment();
        fragment.setArguments(bundle);

        // The same bundle is passed to GameDetailActivity as intent extras, and the activity is
        // started from the context given at creation.
        Intent intent = new Intent(this.ctx, GameDetailActivity.class);
        intent.putExtras(bundle);
        MainActivity.refreshUpdates = true;
        this.ctx.startActivity(intent);

    }

}
