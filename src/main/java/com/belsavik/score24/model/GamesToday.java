/*
 * Holds one game as a list row. Both constructors copy their arguments into fields and split a
 * "yyyy-MM-dd HH:mm" start string into separate date and time strings. The longer constructor also
 * keeps the raw start string, team logos, country, parent league and period scores. Getters read
 * the fields back, and the few setters change single fields without touching the others.
 */
package com.belsavik.score24.model;

import com.belsavik.score24.model.gamedetail.StandingScore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GamesToday {
    private String id;
    private String date;
    private String homeId;
    private String homeName;
    private String homeScore;
    private String homeTeamLogo;
    private String awayId;
    private String awayName;
    private String awayScore;
    private String awayTeamLogo;
    private String league;
    private String status;
    private String sportId;
    private Boolean is_game_only;
    private String countryId;
    private String leagueId;
    private String parentLeagueId;
    /**
     * Starts as "", so getTime returns "" rather than null when the start string cannot be parsed,
     * while date has no default and stays null.
     */
    private String time="";
    private String lastPeriod;
    public List<StandingScore> periodScores;

    public String eventStartDate;

    /**
     * Leaves logos, country, parent league, period scores and eventStartDate null, since it takes
     * none of them.
     */
    public GamesToday(String id, String startDate, String homeId, String homeName, String homeScore, String awayId, String awayName, String awayScore, String leagueId, String league, String status, Boolean is_game_only, String lastPeriod, String sportId)
    {
        this.id = id;
        this.homeId = homeId;
        this.homeName = homeName;
        this.homeScore = homeScore;
        this.awayId = awayId;
        this.awayName = awayName;
        this.awayScore = awayScore;
        this.leagueId = leagueId;
        this.league = league;
        this.status = status;
        this.is_game_only = is_game_only;
        this.lastPeriod = lastPeriod;
        this.sportId = sportId;
        // Uses the default locale and time zone for both parsing and formatting, and parses
        // leniently, so out-of-range fields roll over: a clock value of 25:30 comes out as time
        // "01:30" with the date moved to the next day. Text after the minutes, such as seconds, is
        // ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Any exception from parsing is caught below, so a bad start string never stops the object
        // from being built.
        try {
            Date dateObject = format.parse(startDate);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // The pattern object is replaced only after parsing, because the parse needs the full
            // date-and-time pattern.
            format = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(dateObject);
            this.date = format.format(dateObject);

        } catch (Exception e) {
            // an unparseable start date leaves time and date unset
        }
    }

    /**
     * Parsing runs before the other fields are set, which is harmless because it writes only time
     * and date. eventStartDate keeps the string exactly as passed, even when it fails to parse.
     */
    public GamesToday(String id, String startDate, String homeId, String homeName, String homeScore, String homeTeamLogo, String awayId, String awayName, String awayScore, String awayTeamLogo, String league, String status, String sportId, String countryId, Boolean is_game_only, String leagueId, String parentLeagueId, String lastPeriod, List<StandingScore> periodScores) {
        this.id = id;
        this.eventStartDate = startDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dateObject = format.parse(startDate);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            format = new SimpleDateFormat("yyyy-MM-dd");
            time = sdf.format(dateObject);
            this.date = format.format(dateObject);

        } catch (Exception e) {
            // an unparseable start date leaves time and date unset
        }
        this.homeId = homeId;
        this.homeName = homeName;
        this.homeScore = homeScore;
        this.homeTeamLogo = homeTeamLogo;
        this.awayId = awayId;
        this.awayName = awayName;
        this.awayScore = awayScore;
        this.awayTeamLogo = awayTeamLogo;
        this.league = league;
        this.status = status;
        this.sportId = sportId;
        this.countryId = countryId;
        this.is_game_only = is_game_only;
        this.leagueId = leagueId;
        this.parentLeagueId = parentLeagueId;
        this.lastPeriod = lastPeriod;
        // The list is stored by reference, so later changes by the caller show through
        // getPeriodScores and the public field.
        this.periodScores = periodScores;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getLeague() {
        return league;
    }

    public String getStatus() {
        return status;
    }

    public String getSportId() {
        return sportId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public Boolean getIs_game_only() {
        return is_game_only;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getParentLeagueId() {
        return parentLeagueId;
    }

    public void setParentLeagueId(String parentLeagueId) {
        this.parentLeagueId = parentLeagueId;
    }

    public String getTime() {
        return time;
    }

    /**
     * Changes only time; date and eventStartDate keep their old values.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public List<StandingScore> getPeriodScores() {
        return periodScores;
    }

    public void setPeriodScores(List<StandingScore> periodScores) {
        this.periodScores = periodScores;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    /**
     * Stores the new string without re-parsing, so time and date still reflect the constructor's
     * input.
     */
    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }
}
