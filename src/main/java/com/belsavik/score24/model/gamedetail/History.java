/*
 * Holds one record as a flat set of values: type and result type codes, a player id, two assistant
 * id slots, two Minute values, two Score values, a pim count and a sportId string. Every field is
 * public and has a same-typed getter and setter with no logic, so nothing here enforces which
 * fields a given type fills.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class History implements Serializable {

    /**
     * There is no declared constructor, so a new instance has every int at 0 and every object
     * field null, and an id of 0 cannot be told apart from an unset one.
     */
    public int type;
    public int playerId;
    public Score result;
    public Minute minute;
    public Minute timePoint;
    public int resultType;
    /**
     * Two fixed slots rather than a list hold these ids, so a third cannot be stored.
     */
    public int assistentId_0;
    public int assistentId_1;
    public Score score;
    public int pim;
    public String sportId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Score getResult() {
        return result;
    }

    public void setResult(Score result) {
        this.result = result;
    }

    public int getPlayerID() {
        return playerId;
    }

    public void setPlayerID(int playerId) {
        this.playerId = playerId;
    }

    public Minute getMinute() {
        return minute;
    }

    public void setMinute(Minute minute) {
        this.minute = minute;
    }

    public Minute getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(Minute timePoint) {
        this.timePoint = timePoint;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getAssistentId_0() {
        return assistentId_0;
    }

    public void setAssistentId_0(int assistentId_0) {
        this.assistentId_0 = assistentId_0;
    }

    public int getAssistentId_1() {
        return assistentId_1;
    }

    public void setAssistentId_1(int assistentId_1) {
        this.assistentId_1 = assistentId_1;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public int getPim() {
        return pim;
    }

    public void setPim(int pim) {
        this.pim = pim;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
