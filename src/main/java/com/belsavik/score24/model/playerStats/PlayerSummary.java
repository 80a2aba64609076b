package com.belsavik.score24.model.playerStats;

public class PlayerSummary {

    public String playerFName;
    public String playerLName;
    public String country;
    public int teamId;
    public String teamName;
    public int gp;
    public int gf;
    public int yc;
    public int rc;
    public int tp;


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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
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

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }
}
