/*
 * One comment of a game's detail, a text and three ints, listed in GameDetailModel; it must stay
 * Serializable for that model to be serialized.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Comment implements Serializable {

    public String text;
    public int eventType;
    public int base;
    public int extra;


    public String getText() {
        return text;
    }

    public int getEventType() {
        return eventType;
    }

    public int getBase() {
        return base;
    }

    public int getExtra() {
        return extra;
    }
}
