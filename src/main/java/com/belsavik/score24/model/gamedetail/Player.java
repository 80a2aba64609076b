/*
 * A player in a game's line-ups or a team's squad: id, names, number, an int position and a
 * country code. A first name left out of the JSON stays null.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

public class Player implements Serializable {

    public int id;
    public String firstName;
    public String lastName;
    public int number;
    public int position;
    public String countryCode;


    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getNumber() {
        return number;
    }

    public int getPosition() {
        return position;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
