/*
 * A team in the standings package: id, name, short name and a sportId String that can be set after
 * parsing; it is the only field with a setter.
 */
package com.belsavik.score24.model.table;

public class Team {

    public int id;
    public String name;
    public String shortName;
    public String sportId;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
