package com.belsavik.score24.model.topscorers;

public class Stat {

    public int playerId;
    public String playerFName;
    public String playerLName;
    public int teamId;
    public String teamShortName;
    public int gp;
    public int gf;
    public int yc;
    public int rc;
    public int ass;
    public int tp;
    public String sportId;


    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerFName() {
        return playerFName;
    }

    public void setPlayerFName(String playerFName) {
        this.playerFName = playerFName;
    }

    public String getPlayerLName() {
        return playerLName;
    }

    public void setPlayerLName(String playerLName) {
        this.playerLName = playerLName;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

    public int getGp() {
        return gp;
    }

    public void setGp(int gp) {
        this.gp = gp;
    }

    public int getGf() {
        return gf;
    }

    public void setGf(int gf) {
        this.gf = gf;
    }

    public int getYc() {
        return yc;
    }

    public void setYc(int yc) {
        this.yc = yc;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getAss() {
        return ass;
    }

    public void setAss(int ass) {
        this.ass = ass;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
