/*
 * Stores a type code, a Minute and the id of another player, each public and mirrored by plain
 * accessors.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Substitution implements Serializable {

    public int type;
    public Minute minute;
    /**
     * Defaults to 0, and minute to null, until set, since only the implicit constructor exists.
     */
    public int otherPlayerID;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Minute getMinute() {
        return minute;
    }

    public void setMinute(Minute minute) {
        this.minute = minute;
    }

    public int getOtherPlayerID() {
        return otherPlayerID;
    }

    public void setOtherPlayerID(int otherPlayerID) {
        this.otherPlayerID = otherPlayerID;
    }


}
