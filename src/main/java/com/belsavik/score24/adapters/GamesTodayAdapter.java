/*
 * Feeds a RecyclerView with one mixed list whose elements are GamesToday objects or AdView
 * banners, and turns each element into one of three row kinds: a game row, a league header row or
 * a banner ad row. getItemViewType picks the kind from the element's class and its game-only flag,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the element
 * at that position. Game rows work out a score line, a status label and, for sport 6046, an
 * elapsed-minute label; sport 54094 rows show per-period columns. Favourite games and leagues are
 * read and written through a static SharedPreference helper and the static context, which the game
 * view holder also uses.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.belsavik.score24.R;
import com.belsavik.score24.model.GamesToday;
import com.belsavik.score24.model.gamedetail.StandingScore;
import com.belsavik.score24.preferences.SharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GamesTodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be either an AdView or a GamesToday, because getItemViewType and
     * onBindViewHolder cast to one of these two types; any other class throws ClassCastException.
     */
    private List<Object> gamesTodayList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Static, so it is shared by all adapter instances and by GamesTodayViewHolder's favourite tap
     * handler; each constructor call overwrites it, and the most recently built adapter's context
     * is the one everyone uses.
     */
    public static Context mCtx;
    ArrayList<String> favouriteGamesList = new ArrayList<String>();
    private String gamesView;
    /**
     * View type codes returned by getItemViewType and matched in both switch statements: 1 is a
     * game row, 0 is a league header, and 3 is a banner ad.
     */
    private final int gamesOnlyRows = 1;
    private final int NotGamesOnlyRows = 0;
    private static final int ITEM_BANNER_AD = 3;
    private SharedPreferences sharedPreferences;
    /**
     * Shared Glide settings for the team logos: defaultlogo is shown while loading and when
     * loading fails, both the original and resized images are cached on disk, and the requests get
     * high priority.
     */
    RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.defaultlogo)
            .error(R.drawable.defaultlogo)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.HIGH);
    /**
     * Static so that checkFavoriteItem, which is static, and GamesTodayViewHolder can reach it
     * without an adapter instance; it stays null until the first adapter is constructed.
     */
    static SharedPreference sharedPreference;

    /**
     * GamesTodayAdapter constructor sets the values of its arguments
     *
     * @param ctx           Context of the activity that calls this constructor
     * @param gamesTodayItems the arrayList containing objects instance to be displayed in each row
     * @param inflater      the layout inflater that will be used to display all views
     * @param gamesView     the name of the view the games are shown in
     * @see Context
     */
    public GamesTodayAdapter(Context ctx, Object gamesTodayItems, LayoutInflater inflater, String gamesView) {
        this.mCtx = ctx;
        // Unchecked cast: a non-List argument fails here with ClassCastException, but the element
        // types are checked only later, when rows are typed and bound.
        this.gamesTodayList = (List<Object>) gamesTodayItems;
        this.inflater = inflater;
        // Replaces the shared static helper on every construction.
        sharedPreference = new SharedPreference();
        this.gamesView=gamesView;

    }

    /**
     * This method gets the view type of the item and returns a view holder
     * for the view with the respective layout
     *
     * @param parent   the view group to contain the newly created view
     * @param viewType the type of the element
     * @see ViewGroup
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder recyclerViewHolder = null;
        // The inflater is rebuilt from the static context on every call, so the inflater passed to
        // the constructor is replaced the first time a row is created.
        inflater = LayoutInflater.from(mCtx);
        View view;
        switch (viewType) {
            case gamesOnlyRows:
                // Inflated with no parent, so the layout's own root layout params are dropped; the
                // next line sets full width and wrapped height explicitly, and the two other
                // branches do the same.
                view = inflater.inflate(R.layout.games_today_tennis_game_layout, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerViewHolder = new GamesTodayViewHolder(view, mCtx, gamesTodayList);
                break;
            case NotGamesOnlyRows:
                view = inflater.inflate(R.layout.games_today_leagueheader_layout, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerViewHolder = new GamesTodayWithLeagueViewHolder(view);
                break;
            case ITEM_BANNER_AD:
                view = inflater.inflate(R.layout.banner_ad_container, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                recyclerViewHolder = new BannerAdViewHolder(view);
                break;
        }

        // An unknown viewType matches no case and leaves the holder null.
        return recyclerViewHolder;
    }

    /**
     * This method gets the specific type of view at that position and binds the data to its
     * respective views
     *
     * @param holder   the view holder to show in the view
     * @param position the position of the element
     * @see RecyclerView.ViewHolder
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's own type is used rather than a fresh getItemViewType call; both come from
        // the same element at this position.
        int curr_view = holder.getItemViewType();
        switch (curr_view) {
            case gamesOnlyRows:
                final GamesToday games = (GamesToday) gamesTodayList.get(position);
                final GamesTodayViewHolder gamesTodayViewHolder = (GamesTodayViewHolder) holder;
                // Keeps the holder's list pointing at the adapter's current list; updateList swaps
                // in a new list object, and without this a recycled holder's tap handlers would
                // index into the old list.
                gamesTodayViewHolder.gamesTodayList = gamesTodayList;

                // Defaults to 1 and is only recalculated for sport 6046 games with status ACTIVE
                // whose start date parses. The minute display further down reads it only in that
                // same case.
                long min=1;
                if(games.getSportId().equals("6046")){
                    // The pattern has minute precision, so the elapsed time below is counted in
                    // whole minutes.
                    final SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    // The current time is formatted and then parsed back with the same pattern,
                    // which drops seconds so that now and the start time have the same precision.
                    String nowText = dateFormater.format(new Date());
                    if (games.getStatus().equals("ACTIVE")) {
                        Date startDate = null;
                        Date now = null;
                        try {
                            // A start date that does not match the pattern leaves startDate null,
                            // and the stack trace is printed; min then stays at 1.
                            startDate = dateFormater.parse(games.getEventStartDate());
                            now = dateFormater.parse(nowText);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (startDate != null) {
                            // Worked example: a start of 19:00 and a current time of 19:50 give
                            // 3,000,000 ms, and dividing by 60,000 gives min = 50. Integer
                            // division drops any remainder.
                            long diff = now.getTime() - startDate.getTime();
                            long diffMinutes = diff / (60 * 1000);

                            min = diffMinutes;
                        }

                    }
                }


                // Rows of sport 54094 hide both team logos but keep their space (INVISIBLE), and
                // show the per-period layout; all other sports collapse that layout (GONE) and
                // load both logos.
                if (games.getSportId().equals("54094")) {

                    gamesTodayViewHolder.imageViewHomeTeamLogo.setVisibility(View.INVISIBLE);
                    gamesTodayViewHolder.imageViewAwayTeamLogo.setVisibility(View.INVISIBLE);
                    gamesTodayViewHolder.tennisGameLayout.setVisibility(View.VISIBLE);
                } else {
                    gamesTodayViewHolder.tennisGameLayout.setVisibility(View.GONE);
                    // Glide replaces whatever image the recycled view held, showing defaultlogo
                    // until the new logo arrives or if it fails to load.
                    Glide.with(mCtx).load(games.getHomeTeamLogo()).apply(options).into(gamesTodayViewHolder.imageViewHomeTeamLogo);
                    Glide.with(mCtx).load(games.getAwayTeamLogo()).apply(options).into(gamesTodayViewHolder.imageViewAwayTeamLogo);
                    gamesTodayViewHolder.imageViewHomeTeamLogo.setVisibility(View.VISIBLE);
                    gamesTodayViewHolder.imageViewAwayTeamLogo.setVisibility(View.VISIBLE);
                }
                gamesTodayViewHolder.textViewHomeTeam.setText(games.getHomeName());
                 // Reset first so that a recycled row does not keep a finished or active icon from
                 // a previous game; the status switches below set it again where needed.
                 gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.transparent);

                // Suffixes appended after the score; all stay empty unless a sport and last-period
                // pair below sets one.
                String sd = "";
                String ot = "";
                String pen = "";

                // For sport 35232, last period "400" adds " sd" and "500" adds " pen".
                if (games.getSportId().equals("35232")) {

                    if (games.getLastPeriod().equals("400")) {
                        sd = " sd";
                    }
                    if (games.getLastPeriod().equals("500")) {
                        pen = " pen";
                    }
                }

                // For sport 6046, last period "400" adds " ot" and "500" adds " pen"; the two
                // sport branches never both apply, so at most one suffix is set.
                if (games.getSportId().equals("6046")) {


                    if (games.getLastPeriod().equals("400")) {
                        ot = " ot";
                    }
                    if (games.getLastPeriod().equals("500")) {
                        pen = " pen";
                    }
                }

                    // Two display modes: the "favGamesView" list shows dates and kick-off times in
                    // place of plain status words, and every other view name gets the generic
                    // labels.
                    if(gamesView.equals("favGamesView")){

                        // The score arrives as the literal text "null" when there is no score, and
                        // in that case the kick-off time is shown instead.
                        if (games.getHomeScore().equals("null")) {
                            //getting the time here
                            gamesTodayViewHolder.textViewScore.setText(games.getTime());
                        } else {
                            // Example: a home score of "2", an away score of "1" and last period
                            // "500" on sport 6046 give "2 - 1 pen".
                            gamesTodayViewHolder.textViewScore.setText(games.getHomeScore() + " - " + games.getAwayScore() + sd + ot + pen);
                        }
                        gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.transparent);
                        // Finished statuses show the game's date with the ft icon. Not-started,
                        // cancelled, postponed, walk-over and interrupted statuses overwrite the
                        // score text with the kick-off time. ACTIVE shows "Active" with the active
                        // icon, and does not use the elapsed-minute value.
                        switch (games.getStatus()) {
                            case "CLOSED":
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getDate());
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                                break;
                            case "FINISHED_CONFIRMED_1":
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getDate());
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                                break;
                            case "FINISHED_CONFIRMED_2":
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getDate());
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                                break;
                            case "NOT_STARTED":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getDate());
                                break;
                            case "AWAITING_KICKOFF":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getDate());
                                break;
                            case "ACTIVE":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Active");
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.active_icon);

                                break;
                            case "CANCELLED":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText("Cancelled");
                                break;
                            case "POSTPONED_UNDECIDED":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText("Postponed");
                                break;
                            case "POSTPONED":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText("Postponed");
                                break;
                            case "WALK_OVER":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText("Walk Over");
                                break;

                            case "INTERRUPTED":
                                gamesTodayViewHolder.textViewScore.setText(games.getTime());
                                gamesTodayViewHolder.textViewMatchStatus.setText("Interrupted");
                                break;

                            // Any status not listed is shown as its raw text.
                            default:
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getStatus());

                        }
                    }else{
                        // The same score rule as the favourites mode; here the status switch below
                        // leaves the score or time text as set.
                        if (games.getHomeScore().equals("null")) {
                            //getting the time here
                            gamesTodayViewHolder.textViewScore.setText(games.getTime());
                        } else {
                            gamesTodayViewHolder.textViewScore.setText(games.getHomeScore() + " - " + games.getAwayScore() + sd + ot + pen);
                        }
                        // Maps each known status to a fixed label; the three finished statuses
                        // share "Finished" and the ft icon.
                        switch (games.getStatus()) {
                            case "CLOSED":

                                gamesTodayViewHolder.textViewMatchStatus.setText("Finished");
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                                break;
                            case "FINISHED_CONFIRMED_1":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Finished");
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                                break;
                            case "FINISHED_CONFIRMED_2":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Finished");
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.ft);
                                break;
                            case "NOT_STARTED":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Not Started");
                                break;
                            case "AWAITING_KICKOFF":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Not Started");
                                break;
                            case "ACTIVE":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Active");
                                // For sport 6046 the elapsed minutes replace "Active": below 46
                                // they are shown as is, for example 30 gives "30'"; 46 to 60 gives
                                // "HT"; 61 to 105 subtract a 15-minute break; above 105 gives
                                // "90+".
                                if(games.getSportId().equals("6046")) {
                                    if (min < 46) {
                                        gamesTodayViewHolder.textViewMatchStatus.setText(String.valueOf(min) + "'");
                                    } else if (min > 45 && min < 61) {
                                        gamesTodayViewHolder.textViewMatchStatus.setText("HT");
                                    } else if (min > 60 && min < 106) {
                                        // Example: min = 75 gives "60'".
                                        gamesTodayViewHolder.textViewMatchStatus.setText(String.valueOf(min - 15) + "'");
                                    } else if (min > 105) {
                                        gamesTodayViewHolder.textViewMatchStatus.setText("90+");
                                    } else {
                                        gamesTodayViewHolder.textViewMatchStatus.setText("Active");
                                    }
                                }
                                // Every ACTIVE game row gets the active icon, whatever label was
                                // chosen above.
                                gamesTodayViewHolder.imageViewEmptyCircle.setImageResource(R.drawable.active_icon);

                                break;
                            case "CANCELLED":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Cancelled");
                                break;
                            case "POSTPONED_UNDECIDED":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Postponed");
                                break;
                            case "POSTPONED":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Postponed");
                                break;
                            case "WALK_OVER":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Walk Over");
                                break;

                            case "INTERRUPTED":
                                gamesTodayViewHolder.textViewMatchStatus.setText("Interrupted");
                                break;

                            default:
                                gamesTodayViewHolder.textViewMatchStatus.setText(games.getStatus());

                        }
                    }


                // The away name is set for every game row, including rows of sport 54094, which
                // also show the names in the per-period layout.
                gamesTodayViewHolder.textViewAwayTeam.setText(games.getAwayName());
                /*
                For Data Binding of game only bar
                 */
                gamesTodayViewHolder.imageViewFav.setImageResource(R.drawable.star);

                // Reads the favourite game ids from preferences on every bind.
                if (checkFavoriteItem(games.getId())) {
                    gamesTodayViewHolder.imageViewFav.setImageResource(R.drawable.fav);
                }

                // Fills the per-period layout shown only for sport 54094, with each player's name
                // and up to five period scores.
                if (games.getSportId().equals("54094")) {

                    gamesTodayViewHolder.textViewPlayerH.setText(games.getHomeName());
                    gamesTodayViewHolder.textViewPlayerA.setText(games.getAwayName());

                    // Only the first five period scores fill the set columns, and any further
                    // entries are ignored. The columns are cleared first, so a recycled holder
                    // keeps no sets of an earlier match.
                    List<StandingScore> list = games.getPeriodScores();
                    for (TextView set : new TextView[]{gamesTodayViewHolder.textViewHSet1, gamesTodayViewHolder.textViewHSet2, gamesTodayViewHolder.textViewHSet3, gamesTodayViewHolder.textViewHSet4, gamesTodayViewHolder.textViewHSet5,
                            gamesTodayViewHolder.textViewASet1, gamesTodayViewHolder.textViewASet2, gamesTodayViewHolder.textViewASet3, gamesTodayViewHolder.textViewASet4, gamesTodayViewHolder.textViewASet5}) {
                        set.setText("");
                    }
                    // Index 0 fills the first home and away columns, index 1 the second, and so on
                    // up to index 4.
                    for (int i = 0; i < list.size(); i++) {

                        if (i == 0) {
                            gamesTodayViewHolder.textViewHSet1.setText(String.valueOf(list.get(i).getHomeScore()));
                            gamesTodayViewHolder.textViewASet1.setText(String.valueOf(list.get(i).getAwayScore()));
                        }
                        if (i == 1) {
                            gamesTodayViewHolder.textViewHSet2.setText(String.valueOf(list.get(i).getHomeScore()));
                            gamesTodayViewHolder.textViewASet2.setText(String.valueOf(list.get(i).getAwayScore()));
                        }
                        if (i == 2) {
                            gamesTodayViewHolder.textViewHSet3.setText(String.valueOf(list.get(i).getHomeScore()));
                            gamesTodayViewHolder.textViewASet3.setText(String.valueOf(list.get(i).getAwayScore()));
                        }
                        if (i == 3) {
                            gamesTodayViewHolder.textViewHSet4.setText(String.valueOf(list.get(i).getHomeScore()));
                            gamesTodayViewHolder.textViewASet4.setText(String.valueOf(list.get(i).getAwayScore()));
                        }
                        if (i == 4) {
                            gamesTodayViewHolder.textViewHSet5.setText(String.valueOf(list.get(i).getHomeScore()));
                            gamesTodayViewHolder.textViewASet5.setText(String.valueOf(list.get(i).getAwayScore()));
                        }

                    }

                        // Overrides the ACTIVE label with the number of the next period: for
                        // example, two period scores give "Set 3". With five or more entries the
                        // label set earlier stays.
                        if (games.getStatus().equals("ACTIVE") && list.size() >= 0 && list.size() < 5) {
                            gamesTodayViewHolder.textViewMatchStatus.setText("Set " + (list.size() + 1));
                        }

                }


                // Ends the game row case.
                break;

            case NotGamesOnlyRows:
                // League header rows come from a GamesToday element whose game-only flag is false,
                // and use only its league, country and sport fields.
                final GamesToday gamesToday = (GamesToday) gamesTodayList.get(position);
                final GamesTodayWithLeagueViewHolder gamesTodayWithLeagueViewHolder = (GamesTodayWithLeagueViewHolder) holder;
                // The icon is reset before the favourite check so a recycled header shows nothing
                // from its previous league.
                gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.transparent);
                gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.star);
                gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.transparent);
                /*
                For Data Binding of league bar
                 */
                if (checkFavoriteLeagueItem(gamesToday.getLeagueId())) {
                    // Reads favourite league ids from preferences on every bind.
                    gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.fav);
                } else {
                    gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.transparent);
                    gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.star);
                }

                // A new listener is attached on each bind, replacing the previous one, so the
                // captured gamesToday always belongs to the league now shown in this row.
                gamesTodayWithLeagueViewHolder.imageViewFavLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decides from the stored favourite leagues at tap time, then flips the
                        // icon and writes the change through the static helper and context.
                        if (checkFavoriteLeagueItem(gamesToday.getLeagueId())) {
                            //The item has been added to Favorites
                            gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.star);
                            sharedPreference.removeFavoriteLeagues(mCtx, gamesToday.getLeagueId());
                        } else {
                            //The item has not been added to favorites
                            gamesTodayWithLeagueViewHolder.imageViewFavLeague.setImageResource(R.drawable.fav);
                            sharedPreference.addFavoriteLeagues(mCtx, gamesToday.getLeagueId());
                        }
                    }
                });




                // The country id is passed straight to Glide as the image source, with none of the
                // shared logo options.
                gamesTodayWithLeagueViewHolder.textViewLeagueName.setText(gamesToday.getLeague());
                Glide.with(mCtx).load(gamesToday.getCountryId()).into(gamesTodayWithLeagueViewHolder.imageViewCountryFlag);

                // Each known sport id gets its own icon; an id not listed keeps the transparent
                // image set above, so no stale icon from a recycled row remains.
                if (gamesToday.getSportId().equals("6046")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.football);
                } else if (gamesToday.getSportId().equals("35232")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.icehockey);
                } else if (gamesToday.getSportId().equals("35709")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.handball);
                } else if (gamesToday.getSportId().equals("48242")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.basketball);
                } else if (gamesToday.getSportId().equals("54094")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.tennis);
                } else if (gamesToday.getSportId().equals("2133683")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.esports);
                } else if (gamesToday.getSportId().equals("265917")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.tabletennis);
                } else if (gamesToday.getSportId().equals("46957")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.bandy);
                } else if (gamesToday.getSportId().equals("35706")) {
                    gamesTodayWithLeagueViewHolder.imageViewSportIcon.setImageResource(R.drawable.floorball);
                }
                break;
            case ITEM_BANNER_AD:
                // The ad element is an AdView, held directly in the list rather than wrapped in a
                // model object.
                BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
                AdView adView = (AdView) gamesTodayList.get(position);
                ViewGroup adCardView = (ViewGroup) bannerAdViewHolder.itemView;
                // Clears the container of any ad from a previous bind before adding this one.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // Removing adView from previous parent
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // The AdView was removed from any earlier parent first, since a view can belong to
                // only one parent and Android rejects adding a view that already has one.
                adCardView.addView(adView);
                break;
        }
    }

    /**
     * This method gets the size of the contents in the gamesTodayList
     * and retuns it to the adapter layout
     *
     * @return gamesTodayList.size() size of the gamesTodayList
     */
    @Override
    public int getItemCount() {
        // Counts every element, including ads and league headers, since each one takes one row.
        return gamesTodayList.size();
    }

    /**
     * This method gets the id to be checked and uses it to compare each item in the favorites list
     *
     * @param id The gameId of the current game to be checked
     * @return true if the id matches an id of the favorites item
     * @return false if none of the ids matches the id.
     */
    public static boolean checkFavoriteItem(String id) {
        // Favourite game ids are read fresh on every call. This needs an adapter to have been
        // constructed, because it uses the static helper and context.
        List<String> favorites = sharedPreference.getFavorites(mCtx);
        // A null favourites list counts as no favourites; the id is compared with equals, one
        // entry at a time.
        if (favorites != null) {
            for (String sp : favorites) {
                if (sp.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method gets the leagueId to be checked and uses it to compare each item in the favorites league list
     *
     * @param id The leagueId of the current league
     * @return true if the leagueId matches an id of an item in the favorites league list
     * @return false if none of the ids matches the leagueId.
     */
    public boolean checkFavoriteLeagueItem(String id) {
        // The same linear lookup as checkFavoriteItem, but over the stored favourite league ids.
        List<String> favorites = sharedPreference.getFavoritesLeagues(mCtx);

        if (favorites != null) {
            for (String sp : favorites) {
                if (sp.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method gets the position and returns the view type of that specified position
     *
     * @param position Position of the item whose view type is to be returned
     * @return ITEM_BANNER_AD if the item is a banner ad
     * @return gamesOnlyRows if the item is a game row
     * @return NotGamesOnlyRows if the item is a league header row
     */

    @Override
    public int getItemViewType(int position) {
        // Ads are recognised by class alone, before the cast to GamesToday below.
        if (gamesTodayList.get(position) instanceof AdView) {
            return ITEM_BANNER_AD;
        }

        GamesToday games = (GamesToday) gamesTodayList.get(position);

        // True marks a game row and false a league header.
        if (games.getIs_game_only())
            return gamesOnlyRows;
        else if (!games.getIs_game_only())
            return NotGamesOnlyRows;

        return -1;
    }

    /**
     * This method replaces the previous things inside the ArrayList and adds all other values in the List
     * Notifies the adapter of changes
     *
     * @param newItems the list of items to replace the current list
     */
    public void updateList(List<Object> newItems) {
        // Copies the new items into a fresh list, so later changes to the caller's list do not
        // reach the adapter; holders pick up this list on their next bind.
        gamesTodayList = new ArrayList<>();
        gamesTodayList.addAll(newItems);
        // Redraws every row, because no finer change notification is given.
        notifyDataSetChanged();
    }
}
