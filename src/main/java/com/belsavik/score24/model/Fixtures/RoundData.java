/*
 * One fixtures round, a name and its games, as Gson parses it in FixturesFragment.
 */
package com.belsavik.score24.model.Fixtures;

import java.util.List;

public class RoundData {

    public String name;
    public List<Event> events;


    public String getName() {
        return name;
    }
}
