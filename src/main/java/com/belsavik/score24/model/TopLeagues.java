/*
 * Holds one entry of a league list. An entry is either a bare heading built by the two-argument
 * constructor or a full league record built by the long one. Every field is a plain value with a
 * getter and setter, and nothing is checked or derived.
 */
package com.belsavik.score24.model;

public class TopLeagues {
    private String leagueId;
    private String leagueName;
    private String parentLeagueId;
    private String parentLeagueName;
    private String sportId;
    private String sportName;
    private String countryId;
    private String countryName;
    private String coverageLevel;
    private String leagueStage;
    private String leagueType;
    /**
     * The flags are Boolean objects and can be null; unboxing a null one in a condition throws
     * NullPointerException.
     */
    private Boolean is_top_league;
    private Boolean is_league_only;
    /**
     * Filled from the title argument of either constructor, so heading entries and full entries
     * both carry it.
     */
    private String leagueHeading;
    private String countryFlag;

    /**
     * A heading entry: only is_league_only and leagueHeading are set, and every other field,
     * including is_top_league, stays null.
     */
    public TopLeagues(Boolean is_league_only, String title){
        this.is_league_only=is_league_only;
        this.leagueHeading=title;
    }
    /**
     * Full entry. title fills leagueHeading.
     */
    public TopLeagues(String leagueId, String leagueName, String parentLeagueId, String parentLeagueName, String sportId, String sportName, String countryId, String countryName, String coverageLevel, String leagueStage, String leagueType, Boolean is_top_league, Boolean is_league_only, String title, String countryFlag){
        this.leagueId=leagueId;
        this.leagueName=leagueName;
        this.parentLeagueId=parentLeagueId;
        this.parentLeagueName=parentLeagueName;
        this.sportId=sportId;
        this.sportName=sportName;
        this.countryId=countryId;
        this.countryName=countryName;
        this.coverageLevel=coverageLevel;
        this.leagueStage=leagueStage;
        this.leagueType=leagueType;
        this.is_top_league=is_top_league;
        this.is_league_only=is_league_only;
        this.leagueHeading=title;
        this.countryFlag=countryFlag;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getParentLeagueId() {
        return parentLeagueId;
    }

    public void setParentLeagueId(String parentLeagueId) {
        this.parentLeagueId = parentLeagueId;
    }

    public String getParentLeagueName() {
        return parentLeagueName;
    }

    public void setParentLeagueName(String parentLeagueName) {
        this.parentLeagueName = parentLeagueName;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCoverageLevel() {
        return coverageLevel;
    }

    public void setCoverageLevel(String coverageLevel) {
        this.coverageLevel = coverageLevel;
    }

    public String getLeagueStage() {
        return leagueStage;
    }

    public void setLeagueStage(String leagueStage) {
        this.leagueStage = leagueStage;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    /**
     * Returns null for heading entries, since the two-argument constructor never sets this flag.
     */
    public Boolean getIs_top_league() {
        return is_top_league;
    }

    public void setIs_top_league(Boolean is_top_league) {
        this.is_top_league = is_top_league;
    }

    /**
     * Both constructors set this flag, but it is still null when null was passed in.
     */
    public Boolean getIs_league_only() {
        return is_league_only;
    }

    public void setIs_league_only(Boolean is_league_only) {
        this.is_league_only = is_league_only;
    }

    public String getLeagueHeading() {
        return leagueHeading;
    }

    public void setLeagueHeading(String leagueHeading) {
        this.leagueHeading = leagueHeading;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }
}
