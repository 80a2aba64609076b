package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Score implements Serializable {

    public int homeScore;
    public int awayScore;


    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }
}
