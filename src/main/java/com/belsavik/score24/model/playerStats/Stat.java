/*
 * One season row of a player's history: season, league, team and seven int totals.
 * PlayerLeagueStats starts a section with one such row and adds later rows under the same league
 * and team. It is separate from the top-scorer Stat of the same name.
 */
package com.belsavik.score24.model.playerStats;

public class Stat {

    public String season;
    public String leagueName;
    public int teamId;
    public String teamName;
    public String teamShortName;
    public int gp;
    public int gf;
    public int yc;
    public int rc;
    public int ass;
    public int pim;
    public int tp;


    public String getSeason() {
        return season;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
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

    public int getPim() {
        return pim;
    }

    public int getTp() {
        return tp;
    }
}
