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

    public void setText(String text) {
        this.text = text;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
