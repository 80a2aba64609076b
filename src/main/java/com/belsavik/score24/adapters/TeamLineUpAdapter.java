/*
 * Shows one team's line-up as a RecyclerView list mixing position header rows and player rows,
 * with separate home and away layouts chosen by the isHome flag. getItemViewType reads each
 * model's player-only flag to pick the row kind, onCreateViewHolder inflates the matching layout
 * for that kind and side, and onBindViewHolder fills it from the same list entry. The adapter
 * keeps the caller's list reference rather than a copy, so the list must not change without a
 * matching notify call.
 */
package com.belsavik.score24.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belsavik.score24.R;
import com.belsavik.score24.model.gamedetail.LineUpDataModel;

import java.util.List;

public class TeamLineUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCtx;
    private List<LineUpDataModel> lineUpDataModels;
    private LayoutInflater inflater;
    private boolean isHome;
    private String sportId;
    /**
     * View-type codes returned by getItemViewType and matched in both the create and bind
     * switches; the two values must stay distinct.
     */
    private final int playerOnlyRows = 1;
    private final int NotPlayerOnlyRows = 0;

    public TeamLineUpAdapter(Context mCtx, List<LineUpDataModel> lineUpDataModels, LayoutInflater inflater, Boolean isHome, String sportId) {
        this.mCtx = mCtx;
        this.lineUpDataModels = lineUpDataModels;
        this.inflater = inflater;
        this.isHome = isHome;
        this.sportId = sportId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // The inflater passed to the constructor is replaced here by one built from mCtx, so every
        // row is inflated from that context.
        inflater = LayoutInflater.from(mCtx);
        switch (viewType) {
            case NotPlayerOnlyRows:
                if(isHome) {
                    // Inflating without a parent drops the layout's root size, so the next line
                    // sets full width and content height explicitly.
                    View headerView = inflater.inflate(R.layout.team_line_up_position_header, null);
                    headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    vh = new PositionHeaderViewHolder(headerView);
                } else {
                    View headerView = inflater.inflate(R.layout.team_line_up_away_position_header, null);
                    headerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    vh = new PositionHeaderViewHolder(headerView);
                }
                break;
            case playerOnlyRows:
                if(isHome) {
                    View playerView = inflater.inflate(R.layout.team_line_up_player_row, null);
                    playerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    // Home and away player rows differ only in layout; both holders receive the
                    // adapter's context and list.
                    vh = new PlayerViewHolder(playerView, mCtx, lineUpDataModels);
                } else {
                    View playerView = inflater.inflate(R.layout.team_line_up_away_player_row, null);
                    playerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    vh = new PlayerViewHolder(playerView, mCtx, lineUpDataModels);
                }
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LineUpDataModel lineUpDataModel = lineUpDataModels.get(position);
        // Every bound model is stamped with this adapter's sport id, overwriting any earlier
        // value.
        lineUpDataModel.setSportId(sportId);
        // The holder's own view type is used so the cast below matches the holder created for that
        // type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case NotPlayerOnlyRows:
                PositionHeaderViewHolder positionHeaderViewHolder = (PositionHeaderViewHolder) holder;

                positionHeaderViewHolder.textViewPositionHeader.setText(lineUpDataModel.getPlayerPosition());
                break;
            case playerOnlyRows:

                PlayerViewHolder itemRowViewHolder = (PlayerViewHolder) holder;

                // Missing name parts become empty strings, so a player with only a last name is
                // shown with a leading space.
                String firstName = (lineUpDataModel.getPlayer().getFirstName() != null ? lineUpDataModel.getPlayer().getFirstName() : "");
                String lastName = (lineUpDataModel.getPlayer().getLastName() != null ? lineUpDataModel.getPlayer().getLastName() : "");

                // A shirt number of 0 shows as empty text, while 10 shows as "10".
                itemRowViewHolder.textViewShirt.setText(String.valueOf(lineUpDataModel.getPlayer().getNumber() != 0 ? lineUpDataModel.getPlayer().getNumber() : ""));
                itemRowViewHolder.textViewPlayerName.setText(firstName + " " + lastName);
        }
    }

    @Override
    public int getItemCount() {
        return lineUpDataModels.size();
    }

    @Override
    public int getItemViewType(int position) {


        // A true player-only flag gives a player row; false gives a position header row.
        if (lineUpDataModels.get(position).getIs_player_only()) {
            return playerOnlyRows;
        } else if (!lineUpDataModels.get(position).getIs_player_only()) {
            return NotPlayerOnlyRows;
        }
        return -1;
    }
}
