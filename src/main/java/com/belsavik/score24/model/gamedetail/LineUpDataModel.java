/*
 * Holds one line-up entry: a position string, an optional Player and a Boolean flag, plus a
 * sportId that only its setter assigns. Unlike the sibling models its fields are private, so the
 * accessors are the only way in.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class LineUpDataModel implements Serializable {

    private String playerPosition;
    private Player player;
    /**
     * Boxed Boolean, so it can be null, and unboxing a null from the getter into a boolean throws
     * NullPointerException.
     */
    private Boolean is_player_only;
    private String sportId;

    /**
     * Leaves player and sportId null, so callers must check before use.
     */
    public LineUpDataModel(String playerPosition, Boolean is_player_only) {
        this.playerPosition = playerPosition;
        this.is_player_only = is_player_only;
    }

    public LineUpDataModel(String playerPosition, Player player, Boolean is_player_only) {
        this.playerPosition = playerPosition;
        this.player = player;
        this.is_player_only = is_player_only;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Boolean getIs_player_only() {
        return is_player_only;
    }

    public void setIs_player_only(Boolean is_player_only) {
        this.is_player_only = is_player_only;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
