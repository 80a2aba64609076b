/*
 * The figures of one standings row: five ints, gp, w, d, l and pts, plus pct and gb, which are
 * kept as Strings rather than numbers.
 */
package com.belsavik.score24.model.table;

public class TableRowScores {

    public int gp;
    public int w;
    public int d;
    public int l;
    public int pts;
    public String pct;
    public String gb;


    public int getGp() {
        return gp;
    }

    public int getW() {
        return w;
    }

    public int getD() {
        return d;
    }

    public int getL() {
        return l;
    }

    public int getPts() {
        return pts;
    }

    public String getPct() {
        return pct;
    }

    public String getGb() {
        return gb;
    }
}
