/*
 * One top-scorer row: player id and names, team id and short name, and six int totals gp, gf, yc,
 * rc, ass and tp, read through getters. sportId has only a setter and is otherwise read as the
 * public field. It is separate from the player stats Stat of the same name.
 */
package com.belsavik.score24.model.topscorers;

public class Stat {

    public int playerId;
    public String playerFName;
    public String playerLName;
    public int teamId;
    public String teamShortName;
    public int gp;
    public int gf;
    public int yc;
    public int rc;
    public int ass;
    public int tp;
    public String sportId;


    public int getPlayerId() {
        return playerId;
    }

    public String getPlayerFName() {
        return playerFName;
    }

    public String getPlayerLName() {
        return playerLName;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamShortName() {
        return teamShortName;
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

    public int getAss() {
        return ass;
    }

    public int getTp() {
        return tp;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
