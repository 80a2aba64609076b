/*
 * Records one meeting as a date string, two int team ids and a StandingScore, with public fields
 * mirrored by plain getters and setters.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Head2head implements Serializable {

    public String date;
    /**
     * Team ids read as 0 when never set, and the accessors spell ID in capitals while the fields
     * use Id.
     */
    public int homeTeamId;
    public StandingScore score;
    public int awayTeamId;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHomeTeamID() {
        return homeTeamId;
    }

    public void setHomeTeamID(int homeTeamID) {
        this.homeTeamId = homeTeamID;
    }

    public StandingScore getScore() {
        return score;
    }

    public void setScore(StandingScore score) {
        this.score = score;
    }

    public int getAwayTeamID() {
        return awayTeamId;
    }

    public void setAwayTeamID(int awayTeamID) {
        this.awayTeamId = awayTeamID;
    }

}
