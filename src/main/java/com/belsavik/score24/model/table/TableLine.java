/*
 * A pair of ints, start and end, listed in a Table.
 */
package com.belsavik.score24.model.table;

public class TableLine {

    public int start;
    public int end;


    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
