package com.belsavik.score24.model.table;

import java.util.List;

public class Table {

    public String name;
    public List<TableRow> tableRows;
    public List<TableLine> tableLines;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TableRow> getTableRows() {
        return tableRows;
    }

    public void setTableRows(List<TableRow> tableRows) {
        this.tableRows = tableRows;
    }

    public List<TableLine> getTableLines() {
        return tableLines;
    }

    public void setTableLines(List<TableLine> tableLines) {
        this.tableLines = tableLines;
    }
}
