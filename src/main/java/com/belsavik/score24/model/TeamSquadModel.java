/*
 * Wraps a list of Player, the same type the game detail uses, exposed by getPlayers.
 */
package com.belsavik.score24.model;

import com.belsavik.score24.model.gamedetail.Player;

import java.util.List;

public class TeamSquadModel {

    public List<Player> players;


    public List<Player> getPlayers() {
        return players;
    }
}
