/*
 * One participant of a team fixtures answer, holding its list of fixtures Event games.
 */
package com.belsavik.score24.model.teamFixtures;

import com.belsavik.score24.model.Fixtures.Event;

import java.util.List;

public class Participant {

    public List<Event> events;


    public List<Event> getEvents() {
        return events;
    }
}
