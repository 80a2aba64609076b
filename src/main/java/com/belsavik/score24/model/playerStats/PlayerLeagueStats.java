package com.belsavik.score24.model.playerStats;

import java.util.ArrayList;
import java.util.List;

/**
 * One history section of a player: a league played for one team, with its season rows.
 */
public class PlayerLeagueStats {

    public int teamId;
    public String teamName;
    public String teamShortName;
    public String leagueName;
    public List<Stat> stats = new ArrayList<>();

    /**
     * Starts the section with its first season row; later rows are added to stats.
     */
    public PlayerLeagueStats(int teamId, String teamName, String teamShortName, String leagueName, Stat stat) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamShortName = teamShortName;
        this.leagueName = leagueName;
        this.stats.add(stat);
    }

    public String getTeamName() {
        return teamName;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public List<Stat> getStats() {
        return stats;
    }
}
