/*
 * Holds paired home and away values, each side having an int score, a time string and an int
 * minutes-ago count. It is built through a single six-argument constructor and stays freely
 * mutable through setters or its public fields.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class StandingScore implements Serializable {

    public int homeScore;
    public String homeScoreTime;
    public int awayScore;
    public String awayScoreTime;
    public int homeScoreMinutesAgo;
    public int awayScoreMinutesAgo;

    /**
     * Arguments alternate sides (home score, home time, away score, away time) and end with the
     * two minutes-ago ints. For example, new StandingScore(2, null, 1, null, 0, 0) gives homeScore
     * 2 and awayScore 1, and swapping two adjacent ints still compiles but stores wrong data.
     */
    public StandingScore(int homeScore, String homeScoreTime, int awayScore, String awayScoreTime, int homeScoreMinutesAgo, int awayScoreMinutesAgo) {
        this.homeScore = homeScore;
        this.homeScoreTime = homeScoreTime;
        this.awayScore = awayScore;
        this.awayScoreTime = awayScoreTime;
        this.homeScoreMinutesAgo = homeScoreMinutesAgo;
        this.awayScoreMinutesAgo = awayScoreMinutesAgo;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public String getHomeScoreTime() {
        return homeScoreTime;
    }

    public void setHomeScoreTime(String homeScoreTime) {
        this.homeScoreTime = homeScoreTime;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public String getAwayScoreTime() {
        return awayScoreTime;
    }

    public void setAwayScoreTime(String awayScoreTime) {
        this.awayScoreTime = awayScoreTime;
    }

    public int getHomeScoreMinutesAgo() {
        return homeScoreMinutesAgo;
    }

    public void setHomeScoreMinutesAgo(int homeScoreMinutesAgo) {
        this.homeScoreMinutesAgo = homeScoreMinutesAgo;
    }

    public int getAwayScoreMinutesAgo() {
        return awayScoreMinutesAgo;
    }

    public void setAwayScoreMinutesAgo(int awayScoreMinutesAgo) {
        this.awayScoreMinutesAgo = awayScoreMinutesAgo;
    }
}
