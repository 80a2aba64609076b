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

    public void setGame(Game game) {
        this.game = game;
    }

    public String getCoverageLevel() {
        return coverageLevel;
    }

    public void setCoverageLevel(String coverageLevel) {
        this.coverageLevel = coverageLevel;
    }

    public String getStandingStatus() {
        return standingStatus;
    }

    public void setStandingStatus(String standingStatus) {
        this.standingStatus = standingStatus;
    }

    public String getStandingMinute() {
        return standingMinute;
    }

    public void setStandingMinute(String standingMinute) {
        this.standingMinute = standingMinute;
    }

    public int getCurrentSet() {
        return currentSet;
    }

    public void setCurrentSet(int currentSet) {
        this.currentSet = currentSet;
    }

    public StandingScore getStandingScore() {
        return standingScore;
    }

    public void setStandingScore(StandingScore standingScore) {
        this.standingScore = standingScore;
    }

    public List<StandingScore> getStandingPrdScores() {
        return standingPrdScores;
    }

    public void setStandingPrdScores(List<StandingScore> standingPrdScores) {
        this.standingPrdScores = standingPrdScores;
    }

    public String getArena() {
        return arena;
    }

    public void setArena(String arena) {
        this.arena = arena;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<Player> getHomePlayers() {
        return homePlayers;
    }

    public void setHomePlayers(List<Player> homePlayers) {
        this.homePlayers = homePlayers;
    }

    public List<Player> getAwayPlayers() {
        return awayPlayers;
    }

    public void setAwayPlayers(List<Player> awayPlayers) {
        this.awayPlayers = awayPlayers;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public FormGuide getFormGuide() {
        return formGuide;
    }

    public void setFormGuide(FormGuide formGuide) {
        this.formGuide = formGuide;
    }

    public List<Head2head> getHead2head() {
        return head2head;
    }

    public void setHead2head(List<Head2head> head2head) {
        this.head2head = head2head;
    }

    public Head2HeadStats getHead2HeadStats() {
        return head2HeadStats;
    }

    public void setHead2HeadStats(Head2HeadStats head2HeadStats) {
        this.head2HeadStats = head2HeadStats;
    }
}
