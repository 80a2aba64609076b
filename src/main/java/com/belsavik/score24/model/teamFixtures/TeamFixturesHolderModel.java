/*
 * A team fixtures answer: its list of Participant entries.
 */
package com.belsavik.score24.model.teamFixtures;

import java.util.List;

public class TeamFixturesHolderModel {

    public List<Participant> participants;


    public List<Participant> getParticipants() {
        return participants;
    }
}
