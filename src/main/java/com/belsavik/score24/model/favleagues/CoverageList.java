/*
 * One coverage entry: an event id, league name, country id, sport id and a coverage string, read
 * through getters. Here sportId is an int, while Event, Team and the top-scorer Stat keep it as a
 * String.
 */
package com.belsavik.score24.model.favleagues;

public class CoverageList {

    public int eventId;
    public String leagueName;
    public String countryId;
    public int sportId;
    public String coverage;


    public int getEventId() {
        return eventId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getCountryId() {
        return countryId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getCoverage() {
        return coverage;
    }
}
