/*
 * Stores home and away Game lists, reachable through public fields or matching accessors.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;
import java.util.List;

public class FormGuide implements Serializable {

    /**
     * Both lists are null until set, and the setters keep the caller's list itself, so later edits
     * to that list show here.
     */
    public List<Game> homeMatches;
    public List<Game> awayMatches;


    public List<Game> getHomeMatches() {
        return homeMatches;
    }

    public void setHomeMatches(List<Game> homeMatches) {
        this.homeMatches = homeMatches;
    }

    public List<Game> getAwayMatches() {
        return awayMatches;
    }

    public void setAwayMatches(List<Game> awayMatches) {
        this.awayMatches = awayMatches;
    }

}
