/*
 * A standings answer: its list of Table entries.
 */
package com.belsavik.score24.model.table;

import java.util.List;

public class StandingsHolderModel {

    public List<Table> tables;


    public List<Table> getTables() {
        return tables;
    }
}
