/*
 * A top-scorers answer: its list of top-scorer Stat rows.
 */
package com.belsavik.score24.model.topscorers;

import java.util.List;

public class TopScorerHolderModel {

    public List<Stat> stats;


    public List<Stat> getStats() {
        return stats;
    }
}
