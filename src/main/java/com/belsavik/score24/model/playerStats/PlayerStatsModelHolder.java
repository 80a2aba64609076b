/*
 * A player stats answer: one PlayerSummary and a flat list of season Stat rows.
 */
package com.belsavik.score24.model.playerStats;

import java.util.List;

public class PlayerStatsModelHolder {

    public PlayerSummary summary;
    public List<Stat> stats;


    public PlayerSummary getSummary() {
        return summary;
    }

    public List<Stat> getStats() {
        return stats;
    }
}
