/*
 * Stores separate int values extra, base, minutes and seconds plus a period string, with no
 * arithmetic or checks linking them.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Minute implements Serializable {

    /**
     * Unset ints read as 0 and period as null, so a zero cannot be told from a missing value.
     */
    public int extra;
    public String period;
    public int base;
    public int minutes;
    public int seconds;

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }



}
