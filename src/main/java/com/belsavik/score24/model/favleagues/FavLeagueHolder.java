/*
 * Wraps a coverageList array as a list of CoverageList entries.
 */
package com.belsavik.score24.model.favleagues;

import java.util.List;

public class FavLeagueHolder {

    public List<CoverageList> coverageList;


    public List<CoverageList> getCoverageList() {
        return coverageList;
    }
}
