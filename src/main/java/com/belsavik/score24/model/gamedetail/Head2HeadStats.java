/*
 * Aggregates head-to-head counts as two plain int totals plus six StandingScore values that split
 * wins and losses into total, home and away. The fields are public, so the accessors are just one
 * of two paths to the same data.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Head2HeadStats implements Serializable {

    /**
     * No code here ties totalPlayed to totalDraws or to the win and loss values; each is stored
     * exactly as given, and an unset int reads as 0.
     */
    public int totalPlayed;
    public int totalDraws;
    public StandingScore totalWins;
    public StandingScore homeWins;
    public StandingScore awayWins;

    public StandingScore totalLosses;
    public StandingScore homeLosses;
    public StandingScore awayLosses;

    public int getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(int totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public int getTotalDraws() {
        return totalDraws;
    }

    public void setTotalDraws(int totalDraws) {
        this.totalDraws = totalDraws;
    }

    /**
     * The win accessors spell WINS in capitals while the fields use Wins, so anything binding by
     * accessor name sees other property names than anything binding by field name.
     */
    public StandingScore getTotalWINS() {
        return totalWins;
    }

    public void setTotalWINS(StandingScore totalWINS) {
        this.totalWins = totalWINS;
    }

    public StandingScore getHomeWINS() {
        return homeWins;
    }

    public void setHomeWINS(StandingScore homeWINS) {
        this.homeWins = homeWINS;
    }

    public StandingScore getAwayWINS() {
        return awayWins;
    }

    public void setAwayWINS(StandingScore awayWINS) {
        this.awayWins = awayWINS;
    }

    public StandingScore getTotalLosses() {
        return totalLosses;
    }

    public void setTotalLosses(StandingScore totalLosses) {
        this.totalLosses = totalLosses;
    }

    public StandingScore getHomeLosses() {
        return homeLosses;
    }

    public void setHomeLosses(StandingScore homeLosses) {
        this.homeLosses = homeLosses;
    }

    public StandingScore getAwayLosses() {
        return awayLosses;
    }

    public void setAwayLosses(StandingScore awayLosses) {
        this.awayLosses = awayLosses;
    }

}
