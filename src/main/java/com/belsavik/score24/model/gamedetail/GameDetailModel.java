/*
 * Everything one game detail holds: the Game, the live standing, period scores, venue facts,
 * comments, both line-ups, history, summary, form guide and head-to-head data, as public fields
 * with getters only. It implements Serializable, so writing it also writes every non-null field.
 * Game, Comment and Player are Serializable here, and every other field type must be as well, or
 * writing fails with NotSerializableException.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;
import java.util.List;

public class GameDetailModel implements Serializable {

    public Game game;
    public String coverageLevel;
    public String standingStatus;
    public String standingMinute;
    public int currentSet;
    public StandingScore standingScore;
    public List<StandingScore> standingPrdScores;
    public String arena;
    public String refereeName;
    /**
     * attendance and currentSet are ints and read 0 when absent, while the String and object
     * fields read null.
     */
    public int attendance;
    public List<Comment> comments;
    public List<Player> homePlayers;
    public List<Player> awayPlayers;
    public List<History> history;
    public Summary summary;
    public FormGuide formGuide;
    public List<Head2head> head2head;
    public Head2HeadStats head2HeadStats;


    public Game getGame() {
        return game;
    }

    public String getCoverageLevel() {
        return coverageLevel;
    }

    public String getStandingStatus() {
        return standingStatus;
    }

    public String getStandingMinute() {
        return standingMinute;
    }

    public int getCurrentSet() {
        return currentSet;
    }

    public StandingScore getStandingScore() {
        return standingScore;
    }

    public List<StandingScore> getStandingPrdScores() {
        return standingPrdScores;
    }

    public String getArena() {
        return arena;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public int getAttendance() {
        return attendance;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Player> getHomePlayers() {
        return homePlayers;
    }

    public List<Player> getAwayPlayers() {
        return awayPlayers;
    }

    public List<History> getHistory() {
        return history;
    }

    public Summary getSummary() {
        return summary;
    }

    public FormGuide getFormGuide() {
        return formGuide;
    }

    public List<Head2head> getHead2head() {
        return head2head;
    }

    public Head2HeadStats getHead2HeadStats() {
        return head2HeadStats;
    }
}
