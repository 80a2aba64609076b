/*
 * One named standings table with its rows and a list of TableLine start and end pairs.
 */
package com.belsavik.score24.model.table;

import java.util.List;

public class Table {

    public String name;
    public List<TableRow> tableRows;
    public List<TableLine> tableLines;


    public String getName() {
        return name;
    }

    public List<TableRow> getTableRows() {
        return tableRows;
    }

    public List<TableLine> getTableLines() {
        return tableLines;
    }
}
