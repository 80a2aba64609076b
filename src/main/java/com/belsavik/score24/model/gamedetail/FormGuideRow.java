/*
 * Pairs one home Game with one away Game, set together by the only constructor and changeable
 * afterwards by setters or direct field writes.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class FormGuideRow implements Serializable {


    public Game home;
    public Game away;

    /**
     * Either argument may be null, since nothing here checks.
     */
    public FormGuideRow(Game homeGame, Game awayGame) {
        this.home = homeGame;
        this.away = awayGame;
    }

    public Game getHome() {
        return home;
    }

    public void setHome(Game home) {
        this.home = home;
    }

    public Game getAway() {
        return away;
    }

    public void setAway(Game away) {
        this.away = away;
    }


}
