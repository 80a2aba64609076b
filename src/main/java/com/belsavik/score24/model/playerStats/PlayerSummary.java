/*
 * A player's summary: first and last name, country, current team id and name, and five int totals
 * named gp, gf, yc, rc and tp, read through getters. Totals that are never set read 0.
 */
package com.belsavik.score24.model.playerStats;

public class PlayerSummary {

    public String playerFName;
    public String playerLName;
    public String country;
    public int teamId;
    public String teamName;
    public int gp;
    public int gf;
    public int yc;
    public int rc;
    public int tp;


    public String getPlayerFName() {
        return playerFName;
    }

    public String getPlayerLName() {
        return playerLName;
    }

    public String getCountry() {
        return country;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getGp() {
        return gp;
    }

    public int getGf() {
        return gf;
    }

    public int getYc() {
        return yc;
    }

    public int getRc() {
        return rc;
    }

    public int getTp() {
        return tp;
    }
}
