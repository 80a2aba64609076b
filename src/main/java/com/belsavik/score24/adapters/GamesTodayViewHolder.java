package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsavik.score24.GameDetailActivity;
import com.belsavik.score24.MainActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.fragments.gamedetail.GameDetailFragment;
import com.belsavik.score24.model.GamesToday;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder for a game row. It keeps the adapter's list so that clicks can look up the game at the
 * holder's current adapter position. Clicking the row opens GameDetailActivity, and the star
 * toggles the game as a favourite.
 */
class GamesTodayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView textViewHomeTeam;
    TextView textViewMatchStatus;
    TextView textViewAwayTeam;
    TextView textViewScore;
    ImageView imageViewHomeTeamLogo;
    ImageView imageViewAwayTeamLogo;
    ImageView imageViewEmptyCircle;
    ImageView imageViewFav;
    Context ctx;
    TextView textViewStatus;

    List<Object> gamesTodayList = new ArrayList<>();

    LinearLayout tennisGameLayout;
    TextView textViewPlayerH;
    TextView textViewHSet1;
    TextView textViewHSet2;
    TextView textViewHSet3;
    TextView textViewHSet4;
    TextView textViewHSet5;

    TextView textViewPlayerA;
    TextView textViewASet1;
    TextView textViewASet2;
    TextView textViewASet3;
    TextView textViewASet4;
    TextView textViewASet5;


    /**
     * This constructor initializes some of the objects that will be needed in the future
     *
     * @param itemView       the view whose return value is to be stored in the current instance of the holder
     * @param ctx            context of the activity who calls this constructor
     * @param gamesList      the list of items to save in the current instance of the view holder
     */
    public GamesTodayViewHolder(View itemView, Context ctx, final List<Object> gamesList) {
        super(itemView);
        // Kept by reference; the adapter points it at its current list on every bind.
        this.gamesTodayList = gamesList;
        this.ctx = ctx;
        itemView.setOnClickListener(this);
        textViewHomeTeam = (TextView) itemView.findViewById(R.id.textViewHomeTeam);
        textViewScore = (TextView) itemView.findViewById(R.id.textViewScore);
        textViewMatchStatus = (TextView) itemView.findViewById(R.id.textViewMatchStatus);
        textViewAwayTeam = (TextView) itemView.findViewById(R.id.textViewAwayTeam);
        // The field names differ from the layout ids: imageViewHomeTeamLogo is bound to
        // R.id.imageViewTeamLogo, and imageViewEmptyCircle to R.id.imageTeamLogo.
        imageViewHomeTeamLogo = (ImageView) itemView.findViewById(R.id.imageViewTeamLogo);
        imageViewAwayTeamLogo = (ImageView) itemView.findViewById(R.id.imageViewAwayTeamLogo);
        imageViewEmptyCircle = (ImageView) itemView.findViewById(R.id.imageTeamLogo);
        imageViewFav = (ImageView) itemView.findViewById(R.id.imageViewFav);
        tennisGameLayout = (LinearLayout) itemView.findViewById(R.id.tennisGameLayout);
        textViewPlayerH = (TextView) itemView.findViewById(R.id.textViewPlayerH);
        textViewHSet1 = (TextView) itemView.findViewById(R.id.textViewHSet1);
        textViewHSet2 = (TextView) itemView.findViewById(R.id.textViewHSet2);
        textViewHSet3 = (TextView) itemView.findViewById(R.id.textViewHSet3);
        textViewHSet4 = (TextView) itemView.findViewById(R.id.textViewHSet4);
        textViewHSet5 = (TextView) itemView.findViewById(R.id.textViewHSet5);

        textViewPlayerA = (TextView) itemView.findViewById(R.id.textViewPlayerA);
        textViewASet1 = (TextView) itemView.findViewById(R.id.textViewASet1);
        textViewASet2 = (TextView) itemView.findViewById(R.id.textViewASet2);
        textViewASet3 = (TextView) itemView.findViewById(R.id.textViewASet3);
        textViewASet4 = (TextView) itemView.findViewById(R.id.textViewASet4);
        textViewASet5 = (TextView) itemView.findViewById(R.id.textViewASet5);

        imageViewFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the stored favourites at tap time rather than from the current
                // icon. The icon is switched before the preference is written, using the adapter's
                // static context and preference helper. A row being removed or rebound has no
                // position, and a tap on it does nothing.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (GamesTodayAdapter.checkFavoriteItem(((GamesToday) gamesTodayList.get(getAdapterPosition())).getId())) {
                    //The item has been added to favourites
                    imageViewFav.setImageResource(R.drawable.star);
                    GamesTodayAdapter.sharedPreference.removeFavorite(GamesTodayAdapter.mCtx, ((GamesToday) gamesTodayList.get(getAdapterPosition())).getId());
                } else {
                    //The item has not been added to favourites
                    imageViewFav.setImageResource(R.drawable.fav);
                    GamesTodayAdapter.sharedPreference.addFavorite(GamesTodayAdapter.mCtx, ((GamesToday) gamesTodayList.get(getAdapterPosition())).getId());
                }

            }
        });
    }

    /**
     * This method gets the id of each game and it's corresponding league information
     * store them in a bundle and use it to start an activity to display GameDetailFragment
     *
     * @param view the view that is selected to start gameDetail activity
     */
    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final GamesToday clickedGame = (GamesToday) gamesTodayList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("leagueName", clickedGame.getLeague());
        bundle.putString("leagueId", clickedGame.getLeagueId());
        // "leagueType" and "sportId" both carry the sport id.
        bundle.putString("leagueType", clickedGame.getSportId());
        bundle.putString("gameId", clickedGame.getId());
        bundle.putString("sportId", clickedGame.getSportId());

        GameDetailFragment gameDetailFragment = new GameDetailFragment();
        gameDetailFragment.setArguments(bundle);
        Intent intent = new Intent(ctx, GameDetailActivity.class);
        intent.putExtras(bundle);
        MainActivity.refreshUpdates = true;
        ctx.startActivity(intent);

    }
}
