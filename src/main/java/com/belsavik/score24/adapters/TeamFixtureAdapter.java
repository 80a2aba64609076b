/*
 * Lists a team's games in a RecyclerView with two kinds of row. League header rows carry a
 * favourite-league star, and game rows show team logos, the score or start time, a status line and
 * a favourite-game star. getItemViewType picks the row kind from each item's game-only flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Favourite
 * leagues and games are kept in SharedPreference. The static context and preference object set in
 * the constructor are also used by TeamFixtureViewHolder's star handler, so the adapter must be
 * built before any game row handles a tap.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belsavik.score24.R;
import com.belsavik.score24.model.GamesToday;
import com.belsavik.score24.preferences.SharedPreference;

import java.util.ArrayList;
import java.util.List;

public class TeamFixtureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<GamesToday> gamesTodayList;
    /**
     * Static, shared with TeamFixtureViewHolder through TeamFixtureAdapter.mCtx; each newly
     * constructed adapter replaces it.
     */
    public static Context mCtx;
    ArrayList<String> favouriteGamesList= new ArrayList<>();
    static SharedPreference sharedPreference;
    private LayoutInflater inflater;
    private SharedPreferences sharedPreferences;
    /**
     * View type codes: 1 marks a game row and 0 marks a league header row; getItemViewType returns
     * them and both switches below branch on them.
     */
    private final int gamesOnlyRows = 1;
    private final int NotGamesOnlyRows = 0;
    /**
     * The sport of the team whose games are listed; when it equals one fixed id, the team logos
     * are hidden in every game row.
     */
    private String sportId;

    RequestOptions options;

    public TeamFixtureAdapter(Context mCtx, List<GamesToday> gamesTodays, LayoutInflater inflater, String sportId) {
        options = new RequestOptions()
                .placeholder(R.drawable.defaultlogo)
                .error(R.drawable.defaultlogo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        this.mCtx = mCtx;
        this.gamesTodayList = gamesTodays;
        this.inflater=inflater;
        sharedPreference = new SharedPreference();
        this.sportId = sportId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Replaces the inflater passed to the constructor with one built from mCtx.
        inflater = LayoutInflater.from(mCtx);

        // viewHolder stays null for any view type other than the two codes.
        switch (viewType){

            case NotGamesOnlyRows:
                View view = inflater.inflate(R.layout.games_today_leagueheader_layout, null);

                //setting the view to fill parent layout
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                //creating the view holder and setting it to our view holder class
                viewHolder = new TeamFixtureWithLeagueViewHolder(view);
                break;

            case gamesOnlyRows:
                view = inflater.inflate(R.layout.games_today_game_layout, null);

                //setting the view to fill parent layout
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));

                //creating the view holder and setting it to our view holder class
                viewHolder = new TeamFixtureViewHolder(view, mCtx, gamesTodayList);
                break;

        }

        //returning the viewholder
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both row kinds read the same GamesToday item; a header row uses only its league id and
        // league name.
        final GamesToday game = gamesTodayList.get(position);

        switch (holder.getItemViewType()){

            case NotGamesOnlyRows:
                final TeamFixtureWithLeagueViewHolder gamesTodayWithLeagueViewHolder =
                        (TeamFixtureWithLeagueViewHolder) holder;
                // The icon is reset before the stored state is checked, because a recycled holder
                // may still show the previous league's state.
                gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.transparent);
                gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.star);

                if (checkFavoriteLeagueItem(game.getLeagueId())) {
                    gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.fav);
                }else {
                    gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.transparent);
                    gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.star);
                }

                // A new listener is attached on every bind and captures this item's league id, so
                // a recycled header toggles the league it currently shows. It reads the stored
                // state at tap time, then flips both the icon and the stored league entry.
                gamesTodayWithLeagueViewHolder.imageViewFavLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkFavoriteLeagueItem(game.getLeagueId())){

                            gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.star);
                            sharedPreference.removeFavoriteLeagues(mCtx,game.getLeagueId());

                        }else {

                            gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.fav);
                            sharedPreference.addFavoriteLeagues(mCtx,game.getLeagueId());

                        }
                    }
                });



                gamesTodayWithLeagueViewHolder.textViewLeagueName.setText(game.getLeague());

                break;

            case gamesOnlyRows:
                TeamFixtureViewHolder gamesTodayViewHolder = (TeamFixtureViewHolder) holder;

                // For the one fixed sport id, both logo views are hidden. Otherwise the 60x60
                // logos are loaded by home and away id, and the views are made visible again,
                // which a recycled holder needs if it was hidden for an earlier row.
                if (sportId.equals("54094")) {
                    gamesTodayViewHolder.imageViewHomeTeamLogo.setVisibility(View.INVISIBLE);
                    gamesTodayViewHolder.imageViewAwayTeamLogo.setVisibility(View.INVISIBLE);
                } else {

                    Glide.with(mCtx).load("https://static.example/images/team-logo/60x60/" + game.getHomeId() + ".png").apply(options).into(gamesTodayViewHolder.imageViewHomeTeamLogo);
                    Glide.with(mCtx).load("https://static.example/images/team-logo/60x60/" + game.getAwayId() + ".png").apply(options).into(gamesTodayViewHolder.imageViewAwayTeamLogo);
                    gamesTodayViewHolder.imageViewHomeTeamLogo.setVisibility(View.VISIBLE);
                    gamesTodayViewHolder.imageViewAwayTeamLogo.setVisibility(View.VISIBLE);

                }

                    gamesTodayViewHolder.textViewHomeTeam.setText(game.getHomeName());
                    // The suffix appended to the score stays empty unless the game's sport id is
                    // one of two fixed ids and its last period is "400" or "500", which pick the
                    // suffix shown; for example, last period "500" turns "2 - 2" into "2 - 2 pen".
                    String extraTimeSign = "";

                    if (game.getSportId().equals("35232") && game.getLastPeriod().equals("400")) {
                        extraTimeSign = " sd";
                    }
                    if (game.getSportId().equals("35232") && game.getLastPeriod().equals("500")) {
                        extraTimeSign = " pen";
                    }

                if (game.getSportId().equals("6046") && game.getLastPeriod().equals("400")) {
                    extraTimeSign = " ot";
                }
                if (game.getSportId().equals("6046") && game.getLastPeriod().equals("500")) {
                    extraTimeSign = " pen";
                }

                    // A game with no score yet shows its start time; otherwise the status
                    // decides between the start time and the score line.
                    if (game.getHomeScore().equals("null")) {
                        gamesTodayViewHolder.textViewScore.setText(game.getTime());
                    }
                    else if (game.getStatus().equals("NOT_STARTED")) {
                        gamesTodayViewHolder.textViewScore.setText(game.getTime());
                    } else {
                        // The score line joins the home score, " - ", the away score and the
                        // suffix; home "3", away "1" and suffix " ot" give "3 - 1 ot".
                        gamesTodayViewHolder.textViewScore.setText(game.getHomeScore() + " - " + game.getAwayScore() + extraTimeSign);
                    }


                    // The status icon is cleared first, because only the finished and active cases
                    // below set one.
                    gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.transparent);
                    // The three finished statuses show the date and the full-time icon, the
                    // cancelled and postponed statuses show fixed words, the not-started and
                    // awaiting statuses show the date, and any other status is shown as raw text.
                    switch (game.getStatus()) {

                        case "NOT_STARTED":
                            gamesTodayViewHolder.textViewMatchStatus.setText(game.getDate());
                            break;

                        case "FINISHED_CONFIRMED_1":
                            gamesTodayViewHolder.textViewMatchStatus.setText(game.getDate());
                            gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                            break;
                        case "CLOSED":
                            gamesTodayViewHolder.textViewMatchStatus.setText(game.getDate());
                            gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                            break;

                        case "FINISHED_CONFIRMED_2":
                            gamesTodayViewHolder.textViewMatchStatus.setText(game.getDate());
                            gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                            break;

                        case "CANCELLED":

                            gamesTodayViewHolder.textViewMatchStatus.setText("Cancelled");
                            break;

                        case "ACTIVE":
                            gamesTodayViewHolder.textViewMatchStatus.setText("Active");
                            gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.active_icon);
                            break;

                        case "AWAITING_KICKOFF":
                            gamesTodayViewHolder.textViewMatchStatus.setText(game.getDate());
                            break;

                        case "POSTPONED_UNDECIDED":
                            gamesTodayViewHolder.textViewMatchStatus.setText("Postponed");
                            break;

                        default:
                            gamesTodayViewHolder.textViewMatchStatus.setText(game.getStatus());
                            break;

                    }

                    gamesTodayViewHolder.textViewAwayTeam.setText(game.getAwayName());
                    // Reset to the plain star, then switched to the favourite icon if the game id
                    // is among the stored favourite games.
                    gamesTodayViewHolder.imageViewFav.setImageResource(R.drawable.star);

                    if (checkFavoriteItem(game.getId())){
                        gamesTodayViewHolder.imageViewFav.setImageResource(R.drawable.fav);
                    }

                    break;

        }
    }

    @Override
    public int getItemCount() {
        return gamesTodayList.size();
    }

    /**
     * Static so that TeamFixtureViewHolder can call it without an adapter reference. It looks for
     * an exact match of the id in the stored favourite games and returns false when the list is
     * null or has no match.
     */
    public static boolean checkFavoriteItem(String checkItem){
        boolean check = false;
        List<String> favorites = sharedPreference.getFavorites(mCtx);
        if (favorites != null) {
            for (String game : favorites) {
                if (game.equals(checkItem)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Works like checkFavoriteItem but against the stored favourite leagues, comparing by exact
     * league id.
     */
    public boolean checkFavoriteLeagueItem(String checkItem){

        boolean check = false;
        List<String> favoritesLeagues = sharedPreference.getFavoritesLeagues(mCtx);
        if (favoritesLeagues != null) {
            for (String league : favoritesLeagues) {
            if (league.equals(checkItem)) {
                check = true;
                break;
           }
         }
        }
        return check;
    }

    @Override
    public int getItemViewType(int position) {
        if (gamesTodayList.get(position).getIs_game_only()) {
            return gamesOnlyRows;
        } else if(!gamesTodayList.get(position).getIs_game_only()) {
            return NotGamesOnlyRows;
        }
        return -1;
    }
}
