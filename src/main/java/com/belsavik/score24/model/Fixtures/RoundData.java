package com.belsavik.score24.model.Fixtures;

import java.util.List;

public class RoundData {

    public String name;
    public List<Event> events;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }
}
