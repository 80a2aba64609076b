/*
 * One game inside a fixtures round or a team's fixture list, read through getters; Gson fills the
 * public fields when FixturesFragment parses RoundData.
 */
package com.belsavik.score24.model.Fixtures;

public class Event {

    public int id;
    public String date;
    public int homeId;
    public String homeName;
    /**
     * Boxed, unlike the int ids, so a score missing from the JSON stays null rather than 0;
     * unboxing a null score throws NullPointerException.
     */
    public Integer homeScore;
    public int awayId;
    public String awayName;
    public Integer awayScore;
    public String leagueId;
    public String league;
    public String status;
    public int lastPeriod;
    /**
     * sportId is the only field with a setter, so it can be filled in after parsing.
     */
    public String sportId;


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

    public Integer getHomeScore() {
        return homeScore;
    }

    public int getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeague() {
        return league;
    }

    public String getStatus() {
        return status;
    }

    public int getLastPeriod() {
        return lastPeriod;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
