/*
 * A pair of int scores, home and away; Serializable, like the game detail models.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Score implements Serializable {

    public int homeScore;
    public int awayScore;


    public int getHomeScore() {
        return homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }
}
