/*
 * Fills a RecyclerView with one row per match event from a list of History items. Each row shows
 * the acting player's name in the home or away column, with the event time, the running score and
 * an icon for the event. The constructor receives the events and two maps from player ID to
 * Player, one per team. onBindViewHolder looks the event's player up in both maps, and the map
 * that holds the player decides the column. Ice hockey events with a first assistant switch the
 * row to a second layout that also lists assistants, and tapping a shown name opens
 * PlayerStatsActivity with the player and sport IDs.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsavik.score24.GameDetailActivity;
import com.belsavik.score24.PlayerStatsActivity;
import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.History;
import com.belsavik.score24.model.gamedetail.Player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Branching on sport inside onBindViewHolder reads the static GameDetailActivity.sportId. The
 * sportId passed to the constructor is only copied into each History, so the click handlers can
 * forward it.
 */
public class MatchActionAdapter extends RecyclerView.Adapter<MatchActionAdapter.MactchActionViewHolder>{

    /**
     * Holds the views of both row variants of match_action_row_layout at once. onBindViewHolder
     * shows one variant and sets the other to GONE, so each view is looked up once here rather
     * than on every bind.
     */
    class MactchActionViewHolder extends RecyclerView.ViewHolder{
        /**
         * Given the adapter's context and the very same list object, so a click can read the item
         * at the holder's current position and start an activity.
         */
        Context ctx;
        List<History> historyList;

        TextView homeResult, textViewHomePlayer, textViewActionTime, textViewAwayPlayer, awayResult;
        ImageView imageViewHomeAction, imageViewAwayAction;

        ConstraintLayout singleRow, doubleRow;

        TextView textViewActionTimedoubleRow, textViewHomePlayerdoubleRow, textViewAwayPlayerdoubleRow, homeResultdoubleRow, awayResultdoubleRow, awayAssistDoubleRow, homeAssistDoubleRow;
        ImageView imageViewHomeActiondoubleRow, imageViewHomeActionAssistdoubleRow, imageViewAwayActiondoubleRow, imageViewAwayActionAssistdoubleRow;


        public MactchActionViewHolder(View itemView, Context ctx, List<History> historyList) {
            super(itemView);
            this.ctx = ctx;
            this.historyList = historyList;

            // Views of the single-line variant: one name, result and icon per team around a shared
            // time column.
            homeResult = (TextView) itemView.findViewById(R.id.homeResult);
            textViewHomePlayer = (TextView) itemView.findViewById(R.id.textViewHomePlayer);
            textViewActionTime = (TextView) itemView.findViewById(R.id.textViewActionTime);
            textViewAwayPlayer = (TextView) itemView.findViewById(R.id.textViewAwayPlayer);
            awayResult = (TextView) itemView.findViewById(R.id.awayResult);

            imageViewHomeAction = (ImageView) itemView.findViewById(R.id.imageViewHomeAction);
            imageViewAwayAction = (ImageView) itemView.findViewById(R.id.imageViewAwayAction);

            // Containers of the two variants; their visibility is what switches a row between one
            // and two lines.
            singleRow = (ConstraintLayout) itemView.findViewById(R.id.singleRow);
            doubleRow = (ConstraintLayout) itemView.findViewById(R.id.doubleRow);

            // Views of the two-line variant, which adds an assistant line per team under the
            // scorer's name.
            textViewActionTimedoubleRow = (TextView) itemView.findViewById(R.id.textViewActionTimedoubleRow);
            textViewHomePlayerdoubleRow = (TextView) itemView.findViewById(R.id.textViewHomePlayerdoubleRow);
            textViewAwayPlayerdoubleRow = (TextView) itemView.findViewById(R.id.textViewAwayPlayerdoubleRow);
            homeResultdoubleRow = (TextView) itemView.findViewById(R.id.homeResultdoubleRow);
            awayResultdoubleRow = (TextView) itemView.findViewById(R.id.awayResultdoubleRow);
            awayAssistDoubleRow = (TextView) itemView.findViewById(R.id.awayAssistDoubleRow);
            homeAssistDoubleRow = (TextView) itemView.findViewById(R.id.homeAssistDoubleRow);

            imageViewHomeActiondoubleRow = (ImageView) itemView.findViewById(R.id.imageViewHomeActiondoubleRow);
            imageViewHomeActionAssistdoubleRow = (ImageView) itemView.findViewById(R.id.imageViewHomeActionAssistdoubleRow);
            imageViewAwayActiondoubleRow = (ImageView) itemView.findViewById(R.id.imageViewAwayActiondoubleRow);
            imageViewAwayActionAssistdoubleRow = (ImageView) itemView.findViewById(R.id.imageViewAwayActionAssistdoubleRow);

            // A name view left empty by the bind means this side has no player for the event, so
            // the click does nothing; otherwise it opens the stats screen. getAdapterPosition is
            // read at click time rather than captured here, because a recycled holder moves
            // between positions.
            textViewHomePlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!textViewHomePlayer.getText().equals("")) {

                        Bundle bundle = new Bundle();
                        // Both extras are strings: the player ID is turned into text, and the
                        // sport ID is the one onBindViewHolder wrote into this History, so a row
                        // must have been bound before its click can pass it on.
                        bundle.putString("playerId", String.valueOf(historyList.get(getAdapterPosition()).getPlayerID()));
                        bundle.putString("sportId", historyList.get(getAdapterPosition()).getSportId());
                        Intent intent = new Intent(ctx, PlayerStatsActivity.class);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    }
                }
            });

            // Same launch for the two-line variant. There the name view holds the event's player,
            // so the ID sent is the event's player ID, never an assistant's.
            textViewHomePlayerdoubleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!textViewHomePlayerdoubleRow.getText().equals("")) {

                        Bundle bundle = new Bundle();
                        bundle.putString("playerId", String.valueOf(historyList.get(getAdapterPosition()).getPlayerID()));
                        bundle.putString("sportId", historyList.get(getAdapterPosition()).getSportId());
                        Intent intent = new Intent(ctx, PlayerStatsActivity.class);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    }
                }
            });

            // Away counterpart of the home listener. Both sides send the same event player ID,
            // since a bind leaves text on at most one side of a row.
            textViewAwayPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!textViewAwayPlayer.getText().equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("playerId", String.valueOf(historyList.get(getAdapterPosition()).getPlayerID()));
                        bundle.putString("sportId", historyList.get(getAdapterPosition()).getSportId());
                        Intent intent = new Intent(ctx, PlayerStatsActivity.class);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    }
                }
            });

            // Away name in the two-line variant, with the same empty-text guard and the same
            // extras.
            textViewAwayPlayerdoubleRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!textViewAwayPlayerdoubleRow.getText().equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("playerId", String.valueOf(historyList.get(getAdapterPosition()).getPlayerID()));
                        bundle.putString("sportId", historyList.get(getAdapterPosition()).getSportId());
                        Intent intent = new Intent(ctx, PlayerStatsActivity.class);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * Context used both to inflate rows and to start PlayerStatsActivity from clicks.
     */
    private Context mCtx;
    /**
     * Copied into each History during binding so the holder's click handlers can read it back with
     * getSportId.
     */
    private String sportId;
    /**
     * Held by reference, not copied; its order is the row order and its size is the item count.
     */
    private List<History> historyList;
    /**
     * Keyed by player ID. These empty initial maps are replaced by the constructor's arguments.
     * When an ID is in both maps, binding uses the home entry, because the home check comes first.
     */
    private Map<Integer,Player> homePlayerMap = new HashMap<>();
    private Map<Integer,Player> awayPlayerMap = new HashMap<>();

    /**
     * Stores every argument as given; nothing is read until the RecyclerView asks for views and
     * bindings.
     */
    public MatchActionAdapter(Context mCtx, List<History> historyList, Map<Integer,Player> homePlayerMap, Map<Integer,Player> awayPlayerMap, String sportId) {
        this.mCtx = mCtx;
        this.historyList = historyList;
        this.homePlayerMap = homePlayerMap;
        this.awayPlayerMap = awayPlayerMap;
        this.sportId = sportId;
    }


    /**
     * Builds a holder for any row; there is a single view type, and both variants live in the same
     * layout.
     */
    @Override
    public MactchActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows are inflated with mCtx, not with the parent's context.
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        // Inflating with a null parent drops the layout params the XML root would have had. The
        // next line therefore sets them by hand: full width, height fitted to the content.
        View view = inflater.inflate(R.layout.match_action_row_layout, null);

        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each holder gets the adapter's own list, so its click handlers read the same items that
        // were bound.
        MactchActionViewHolder mactchActionViewHolder = new MactchActionViewHolder(view, mCtx, historyList);
        return mactchActionViewHolder;
    }

    /**
     * Picks the row variant and side for one event, then fills name, time, score and icon. Every
     * text and icon is reset first, because the holder may still carry a previous row's content.
     */
    @Override
    public void onBindViewHolder(MactchActionViewHolder holder, int position) {

        // Writing the sport ID into the item here is what lets a later click read it from the same
        // History.
        History hist = historyList.get(position);
        hist.setSportId(sportId);

        // The event's player is looked up in both team maps. Home is tried first. An ID found in
        // neither map leaves both lookups null, and the row shows no name.
        Player homePlayer = homePlayerMap.get(hist.getPlayerID());
        Player awayPlayer = awayPlayerMap.get(hist.getPlayerID());

        // All icons are reset to transparent first. An event whose type matches no switch case
        // then shows no icon instead of the icon left by the previous row.
        holder.imageViewHomeAction.setImageResource(R.drawable.transparent);
        holder.imageViewAwayAction.setImageResource(R.drawable.transparent);

        holder.imageViewHomeActionAssistdoubleRow.setImageResource(R.drawable.transparent);
        holder.imageViewAwayActionAssistdoubleRow.setImageResource(R.drawable.transparent);
        holder.imageViewHomeActiondoubleRow.setImageResource(R.drawable.transparent);
        holder.imageViewAwayActiondoubleRow.setImageResource(R.drawable.transparent);

        // Ice hockey actions with an assistant use the two-line row
        if (GameDetailActivity.sportId.equals("35232") && hist.getAssistentId_0() != -1) {

            // The two-line variant is used only when the static sport ID is "35232" and the first
            // assistant ID is not -1, which the code treats as "no assistant". Every other event,
            // for any sport, goes to the single-line variant below.
            holder.singleRow.setVisibility(View.GONE);
            holder.doubleRow.setVisibility(View.VISIBLE);
            // Texts left by a previous binding are cleared, so an assistant in neither team map
            // leaves an empty row.
            holder.textViewHomePlayerdoubleRow.setText("");
            holder.homeAssistDoubleRow.setText("");
            holder.homeResultdoubleRow.setText("");
            holder.textViewAwayPlayerdoubleRow.setText("");
            holder.awayAssistDoubleRow.setText("");
            holder.awayResultdoubleRow.setText("");
            holder.textViewActionTimedoubleRow.setText("");

            // The first assistant's team decides the side. If the assistant is in the home map,
            // the event is drawn on the home side; if only in the away map, on the away side. The
            // event player's own team is not consulted for this choice.
            Player homeAssistantPlayer = homePlayerMap.get(hist.getAssistentId_0());
            Player awayAssistantPlayer = awayPlayerMap.get(hist.getAssistentId_0());

            if (homeAssistantPlayer != null){

                // Name parts default to empty strings, so the text never contains "null"; a scorer
                // missing from the home map shows as a single space.
                String homeplayerFirstName = (homePlayer != null && homePlayer.getFirstName() != null) ? homePlayer.getFirstName() : "";
                String homeplayerLastName = (homePlayer != null && homePlayer.getLastName() != null) ? homePlayer.getLastName() : "";
                String homeAssistantPlayerFirstName = (homeAssistantPlayer.getFirstName() != null) ? homeAssistantPlayer.getFirstName() : "";
                String homeAssistantPlayerLastName = (homeAssistantPlayer.getLastName() != null) ? homeAssistantPlayer.getLastName() : "";
                String homePlayerFullName = homeplayerFirstName + " " + homeplayerLastName;

                holder.textViewHomePlayerdoubleRow.setText(homePlayerFullName);

                // A second assistant switches the assist line to the short two-name form. It is
                // looked up only in the home map, and if it is absent there, it contributes empty
                // parts.
                if (hist.getAssistentId_1() != -1){
                    Player secondAssistantPlayer = homePlayerMap.get(hist.getAssistentId_1());
                    String secondAssistantFirstName = (secondAssistantPlayer != null && secondAssistantPlayer.getFirstName() != null) ? secondAssistantPlayer.getFirstName() : "";
                    String secondAssistantLastName = (secondAssistantPlayer != null && secondAssistantPlayer.getLastName() != null) ? secondAssistantPlayer.getLastName() : "";
                    // Two assistants are shown as initial plus last name, e.g. "A. Smith + B.
                    // Jones", with no initial for an empty first name. A single assistant is
                    // shown with the full first and last name instead.
                    String homeAssistantFullPlayerName = (homeAssistantPlayerFirstName.isEmpty() ? "" : homeAssistantPlayerFirstName.charAt(0) + ". ") + homeAssistantPlayerLastName + " + " + (secondAssistantFirstName.isEmpty() ? "" : secondAssistantFirstName.charAt(0) + ". ") + secondAssistantLastName;
                    holder.homeAssistDoubleRow.setText(homeAssistantFullPlayerName);
                }
                else {
                    // With one assistant, the full first and last names are shown, separated by a
                    // space.
                    String homeAssistantFullPlayerName = homeAssistantPlayerFirstName + " " + homeAssistantPlayerLastName;
                    holder.homeAssistDoubleRow.setText(homeAssistantFullPlayerName);
                }

                if (GameDetailActivity.sportId.equals("35232")) {
                    // Time is the minutes, then, only when seconds are non-zero, a colon and the
                    // seconds padded to two digits. Traced: 12 min 0 s gives "12", 12 min 5 s
                    // gives "12:05", and 12 min 34 s gives "12:34".
                    String timeString = String.valueOf(hist.timePoint.getMinutes()) + ((hist.timePoint.getSeconds() == 0) ? "" : ":");

                    if (hist.timePoint.getSeconds() > 0 && hist.timePoint.getSeconds() < 10)
                        timeString += "0" + hist.timePoint.getSeconds();
                    else
                        timeString += (hist.timePoint.getSeconds() == 0) ? "" : hist.timePoint.getSeconds();

                    holder.textViewActionTimedoubleRow.setText(timeString);
                }

                if (GameDetailActivity.sportId.equals("35232")) {
                    // The score is written home then away, e.g. 2-1, on the side where the event
                    // sits; a null score leaves it blank.
                    if (hist.getScore() != null)
                        holder.homeResultdoubleRow.setText(String.valueOf(hist.getScore().getHomeScore()) + "-" + String.valueOf(hist.getScore().getAwayScore()));
                    else
                        holder.homeResultdoubleRow.setText("");
                }

                // The away columns are kept empty, so only the home side carries text in this row.
                holder.textViewAwayPlayerdoubleRow.setText("");
                holder.awayAssistDoubleRow.setText("");
                holder.awayResultdoubleRow.setText("");
                // The assist line always gets the stick icon. The main icon follows the result
                // type: 10, 20 and 30 pick the puck, whistle and stick drawables, and any other
                // value keeps the transparent reset.
                holder.imageViewHomeActionAssistdoubleRow.setImageResource(R.drawable.icehockey_stick);

                if (GameDetailActivity.sportId.equals("35232")){
                    switch (hist.getResultType()){
                        case 10:
                            holder.imageViewHomeActiondoubleRow.setImageResource(R.drawable.icehockey_puck);
                            break;
                        case 20:
                            holder.imageViewHomeActiondoubleRow.setImageResource(R.drawable.whistle);
                            break;
                        case 30:
                            holder.imageViewHomeActiondoubleRow.setImageResource(R.drawable.icehockey_stick);
                            break;
                    }
                }

            }

            else if(awayAssistantPlayer != null){

                // Mirror of the home branch, using the away map and the away views. A scorer
                // missing from the away map again shows as a single space.
                String awayplayerFirstName = (awayPlayer != null && awayPlayer.getFirstName() != null) ? awayPlayer.getFirstName() : "";
                String awayplayerLastName = (awayPlayer != null && awayPlayer.getLastName() != null) ? awayPlayer.getLastName() : "";
                String awayAssistantPlayerFirstName = (awayAssistantPlayer.getFirstName() != null) ? awayAssistantPlayer.getFirstName() : "";
                String awayAssistantPlayerLastName = (awayAssistantPlayer.getLastName() != null) ? awayAssistantPlayer.getLastName() : "";
                String awayPlayerFullName = awayplayerFirstName + " " + awayplayerLastName;

                holder.textViewAwayPlayerdoubleRow.setText(awayPlayerFullName);

                if (hist.getAssistentId_1() != -1) {

                    // The second assistant is looked up only in the away map, matching the side
                    // chosen from the first assistant.
                    Player secondAssistantPlayer = awayPlayerMap.get(hist.getAssistentId_1());
                    String secondAssistantPlayerFirstName = (secondAssistantPlayer != null && secondAssistantPlayer.getFirstName() != null) ? secondAssistantPlayer.getFirstName() : "";
                    String secondAssistantPlayerLastName = (secondAssistantPlayer != null && secondAssistantPlayer.getLastName() != null) ? secondAssistantPlayer.getLastName() : "";
                    String awayAssistantFullPlayerName = (awayAssistantPlayerFirstName.isEmpty() ? "" : awayAssistantPlayerFirstName.charAt(0) + ". ") + awayAssistantPlayerLastName + " + " + (secondAssistantPlayerFirstName.isEmpty() ? "" : secondAssistantPlayerFirstName.charAt(0) + ". ") + secondAssistantPlayerLastName;
                    holder.awayAssistDoubleRow.setText(awayAssistantFullPlayerName);
                }
                else{
                    String awayAssistantFullPlayerName = awayAssistantPlayerFirstName + " " + awayAssistantPlayerLastName;
                    holder.awayAssistDoubleRow.setText(awayAssistantFullPlayerName);
                }

                if (GameDetailActivity.sportId.equals("35232")) {
                    // Same minutes-and-padded-seconds format as on the home side, written to the
                    // shared time view.
                    String timeString = String.valueOf(hist.timePoint.getMinutes()) + ((hist.timePoint.getSeconds() == 0) ? "" : ":");

                    if (hist.timePoint.getSeconds() > 0 && hist.timePoint.getSeconds() < 10)
                        timeString += "0" + hist.timePoint.getSeconds();
                    else
                        timeString += (hist.timePoint.getSeconds() == 0) ? "" : hist.timePoint.getSeconds();

                    holder.textViewActionTimedoubleRow.setText(timeString);
                }

                if (GameDetailActivity.sportId.equals("35232")) {
                    // The score keeps home-away order even in the away column, e.g. 1-3 when the
                    // away team leads.
                    if (hist.getScore() != null)
                        holder.awayResultdoubleRow.setText(String.valueOf(hist.getScore().getHomeScore()) + "-" + String.valueOf(hist.getScore().getAwayScore()));
                    else
                        holder.awayResultdoubleRow.setText("");
                }

                // Home columns are cleared, so only the away side carries text in this row.
                holder.textViewHomePlayerdoubleRow.setText("");
                holder.homeAssistDoubleRow.setText("");
                holder.homeResultdoubleRow.setText("");
                // As on the home side, the assist icon is the stick, and the main icon follows
                // result types 10, 20 and 30.
                holder.imageViewAwayActionAssistdoubleRow.setImageResource(R.drawable.icehockey_stick);

                if (GameDetailActivity.sportId.equals("35232")){
                    switch (hist.getResultType()){
                        case 10:
                            holder.imageViewAwayActiondoubleRow.setImageResource(R.drawable.icehockey_puck);
                            break;
                        case 20:
                            holder.imageViewAwayActiondoubleRow.setImageResource(R.drawable.whistle);
                            break;
                        case 30:
                            holder.imageViewAwayActiondoubleRow.setImageResource(R.drawable.icehockey_stick);
                            break;
                    }
                }

            }

        }

        else{

            // Single-line variant: used for every sport other than "35232" and for ice hockey
            // events with no first assistant.
            holder.singleRow.setVisibility(View.VISIBLE);
            holder.doubleRow.setVisibility(View.GONE);
            // Texts left by a previous binding are cleared, so a player in neither team map, such
            // as an event with no player, leaves an empty row.
            holder.textViewHomePlayer.setText("");
            holder.homeResult.setText("");
            holder.textViewActionTime.setText("");
            holder.textViewAwayPlayer.setText("");
            holder.awayResult.setText("");

            // Here the event's own player decides the side: found in the home map, everything goes
            // to the home columns. The two-line variant decides by the assistant instead.
            if (homePlayer != null){

                String playerFirstName = (homePlayer.getFirstName() != null) ? homePlayer.getFirstName() : "";
                String playerLastName = (homePlayer.getLastName() != null) ? homePlayer.getLastName() : "";
                String fullPlayerName = playerFirstName + " " + playerLastName;

                holder.textViewHomePlayer.setText(fullPlayerName);

                if (GameDetailActivity.sportId.equals("6046")) {
                    // For "6046", time is the base minute and an apostrophe, plus "+" and the
                    // extra minutes only when extra is non-zero. Base 45, extra 2 gives "45'+2";
                    // base 30, extra 0 gives "30'". A sport ID other than the two handled leaves
                    // the time blank.
                    holder.textViewActionTime.setText(String.valueOf(hist.getMinute().getBase()) + "'" + ((hist.getMinute().getExtra() != 0) ? "+" : "")
                            + ((hist.getMinute().getExtra() != 0 ? String.valueOf(hist.getMinute().getExtra()) : "")));
                }
                else if (GameDetailActivity.sportId.equals("35232")) {
                    String timeString = String.valueOf(hist.timePoint.getMinutes()) + ((hist.timePoint.getSeconds() == 0) ? "" : ":");

                    if (hist.timePoint.getSeconds() > 0 && hist.timePoint.getSeconds() < 10)
                        timeString += "0" + hist.timePoint.getSeconds();
                    else
                        timeString += (hist.timePoint.getSeconds() == 0) ? "" : hist.timePoint.getSeconds();

                    // Ice hockey uses the same minutes-and-padded-seconds format as the two-line
                    // variant.
                    holder.textViewActionTime.setText(timeString);
                }

                // The two sports keep the score in different fields: getResult for "6046" and
                // getScore for "35232". Any other sport ID leaves the result empty after the
                // reset.
                if (GameDetailActivity.sportId.equals("6046")) {
                    if (hist.getResult() != null)
                        holder.homeResult.setText(String.valueOf(hist.getResult().getHomeScore()) + "-" + String.valueOf(hist.getResult().getAwayScore()));
                    else
                        holder.homeResult.setText("");
                }

                if (GameDetailActivity.sportId.equals("35232")) {
                    if (hist.getScore() != null)
                        holder.homeResult.setText(String.valueOf(hist.getScore().getHomeScore()) + "-" + String.valueOf(hist.getScore().getAwayScore()));
                    else
                        holder.homeResult.setText("");
                }

                // The away columns are cleared, so only the home side carries text.
                holder.textViewAwayPlayer.setText("");
                holder.awayResult.setText("");

                // For "6046", the icon comes from getType. The values -1, 1, 3, 4, 5 and 6 each
                // map to the drawable named in their case, and any other type keeps the
                // transparent icon.
                if (GameDetailActivity.sportId.equals("6046")){
                    switch (hist.getType()){
                        case -1:
                            holder.imageViewHomeAction.setImageResource(R.drawable.subsituteout);
                            break;
                        case 1:
                            holder.imageViewHomeAction.setImageResource(R.drawable.subsitutein);
                            break;
                        case 3:
                            holder.imageViewHomeAction.setImageResource(R.drawable.yellowcard);
                            break;
                        case 4:
                            holder.imageViewHomeAction.setImageResource(R.drawable.red_to_yellow);
                            break;
                        case 5:
                            holder.imageViewHomeAction.setImageResource(R.drawable.redcard);
                            break;
                        case 6:
                            holder.imageViewHomeAction.setImageResource(R.drawable.football_icon);
                            break;
                    }
                }
                else if (GameDetailActivity.sportId.equals("35232")){
                    // Ice hockey chooses the icon by getResultType instead, with the same 10, 20
                    // and 30 mapping as the two-line variant.
                    switch (hist.getResultType()){
                        case 10:
                            holder.imageViewHomeAction.setImageResource(R.drawable.icehockey_puck);
                            break;
                        case 20:
                            holder.imageViewHomeAction.setImageResource(R.drawable.whistle);
                            break;
                        case 30:
                            holder.imageViewHomeAction.setImageResource(R.drawable.icehockey_stick);
                            break;
                    }
                }

            }
            else if (awayPlayer != null){

                // Reached only when the home map has no entry for the player. The event is
                // mirrored onto the away views, with the same time, score and icon rules as the
                // home side.
                String playerFirstName = (awayPlayer.getFirstName() != null) ? awayPlayer.getFirstName() : "";
                String playerLastName = (awayPlayer.getLastName() != null) ? awayPlayer.getLastName() : "";
                String fullPlayerName = playerFirstName + " " + playerLastName;

                holder.textViewAwayPlayer.setText(fullPlayerName);

                if (GameDetailActivity.sportId.equals("6046")) {
                    holder.textViewActionTime.setText(String.valueOf(hist.getMinute().getBase()) + "'" + ((hist.getMinute().getExtra() != 0) ? "+" : "")
                            + ((hist.getMinute().getExtra() != 0 ? String.valueOf(hist.getMinute().getExtra()) : "")));
                }
                else if (GameDetailActivity.sportId.equals("35232")) {
                    String timeString = String.valueOf(hist.timePoint.getMinutes()) + ((hist.timePoint.getSeconds() == 0) ? "" : ":");

                    if (hist.timePoint.getSeconds() > 0 && hist.timePoint.getSeconds() < 10)
                        timeString += "0" + hist.timePoint.getSeconds();
                    else
                        timeString += (hist.timePoint.getSeconds() == 0) ? "" : hist.timePoint.getSeconds();

                    holder.textViewActionTime.setText(timeString);
                }

                if (GameDetailActivity.sportId.equals("6046")) {
                    if (hist.getResult() != null)
                        holder.awayResult.setText(String.valueOf(hist.getResult().getHomeScore()) + "-" + String.valueOf(hist.getResult().getAwayScore()));
                    else
                        holder.awayResult.setText("");
                }

                if (GameDetailActivity.sportId.equals("35232")) {
                    if (hist.getScore() != null)
                        holder.awayResult.setText(String.valueOf(hist.getScore().getHomeScore()) + "-" + String.valueOf(hist.getScore().getAwayScore()));
                    else
                        holder.awayResult.setText("");
                }

                // The home columns are cleared, so only the away side carries text.
                holder.textViewHomePlayer.setText("");
                holder.homeResult.setText("");

                if (GameDetailActivity.sportId.equals("6046")){
                    // Same getType mapping as the home side, applied to the away icon.
                    switch (hist.getType()){
                        case -1:
                            holder.imageViewAwayAction.setImageResource(R.drawable.subsituteout);
                            break;
                        case 1:
                            holder.imageViewAwayAction.setImageResource(R.drawable.subsitutein);
                            break;
                        case 3:
                            holder.imageViewAwayAction.setImageResource(R.drawable.yellowcard);
                            break;
                        case 4:
                            holder.imageViewAwayAction.setImageResource(R.drawable.red_to_yellow);
                            break;
                        case 5:
                            holder.imageViewAwayAction.setImageResource(R.drawable.redcard);
                            break;
                        case 6:
                            holder.imageViewAwayAction.setImageResource(R.drawable.football_icon);
                            break;
                    }
                }
                else if (GameDetailActivity.sportId.equals("35232")){
                    switch (hist.getResultType()){
                        case 10:
                            holder.imageViewAwayAction.setImageResource(R.drawable.icehockey_puck);
                            break;
                        case 20:
                            holder.imageViewAwayAction.setImageResource(R.drawable.whistle);
                            break;
                        case 30:
                            holder.imageViewAwayAction.setImageResource(R.drawable.icehockey_stick);
                            break;
                    }
                }

            }


        }

    }

    @Override
    public int getItemCount() {
        // One row per History in the shared list, which is read live rather than copied.
        return historyList.size();
    }

}
