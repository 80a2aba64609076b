/*
 * The main facts of one game in a game detail: teams with full and short names, scores, league,
 * round, status and last period, all read through getters. Serializable like the GameDetailModel
 * that holds it, so any new field type must be serializable too.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Game implements Serializable {

    public int id;
    public String date;
    public int homeId;
    public String homeName;
    public String homeShortName;
    /**
     * Scores are primitive ints here, so an absent score reads as 0, unlike Event's boxed scores,
     * which stay null.
     */
    public int homeScore;
    public int awayId;
    public String awayName;
    public String awayShortName;
    public int awayScore;
    public String league;
    public String roundName;
    public String status;
    public int lastPeriod;


    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getLeague() {
        return league;
    }

    public String getRoundName() {
        return roundName;
    }

    public String getStatus() {
        return status;
    }

    public int getLastPeriod() {
        return lastPeriod;
    }
}
