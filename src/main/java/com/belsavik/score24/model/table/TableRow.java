/*
 * Holds one row of a standings table: the row's position, the team, and three sets of scores for
 * home games, away games and all games together. Its fields are public and also exposed through
 * plain getters and setters.
 */
package com.belsavik.score24.model.table;

public class TableRow {

    public int pos;

    public Team team;

    public TableRowScores home;

    public TableRowScores away;

    public TableRowScores total;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public TableRowScores getHome() {
        return home;
    }

    public void setHome(TableRowScores home) {
        this.home = home;
    }

    public TableRowScores getAway() {
        return away;
    }

    public void setAway(TableRowScores away) {
        this.away = away;
    }

    public TableRowScores getTotal() {
        return total;
    }

    public void setTotal(TableRowScores total) {
        this.total = total;
    }
}
