/*
 * Gathers fourteen measures, thirteen as Score values and one, spectators, as a plain int. All
 * fields are public with plain accessors and no logic, so adding a measure means adding a field
 * and, if wanted, its getter and setter.
 */
package com.belsavik.score24.model.gamedetail;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class structure; adding or removing a
 * field changes it and older serialized instances then fail to deserialize.
 */
public class Summary implements Serializable {

    /**
     * Each Score field is null until set, so readers must check before dereferencing.
     */
    public Score shotsOn;
    public Score shotsOff;
    public Score ballPossession;
    public Score corners;
    public Score fouls;
    public Score offsides;
    public Score shots;
    public Score saves;
    /**
     * Stored as an int rather than a Score, so it defaults to 0 and an unreported count looks the
     * same as zero.
     */
    public int spectators;
    /**
     * No code keeps totalPIMs equal to any combination of pim2, pim5, pim10 and pim20; each is
     * stored as given.
     */
    public Score totalPIMs;
    public Score pim2;
    public Score pim5;
    public Score pim10;
    public Score pim20;


    public Score getShotsOn() {
        return shotsOn;
    }

    public void setShotsOn(Score shotsOn) {
        this.shotsOn = shotsOn;
    }

    public Score getShotsOff() {
        return shotsOff;
    }

    public void setShotsOff(Score shotsOff) {
        this.shotsOff = shotsOff;
    }

    public Score getBallPossession() {
        return ballPossession;
    }

    public void setBallPossession(Score ballPossession) {
        this.ballPossession = ballPossession;
    }

    public Score getCorners() {
        return corners;
    }

    public void setCorners(Score corners) {
        this.corners = corners;
    }

    public Score getFouls() {
        return fouls;
    }

    public void setFouls(Score fouls) {
        this.fouls = fouls;
    }

    public Score getOffsides() {
        return offsides;
    }

    public void setOffsides(Score offsides) {
        this.offsides = offsides;
    }

    public Score getShots() {
        return shots;
    }

    public void setShots(Score shots) {
        this.shots = shots;
    }

    public Score getSaves() {
        return saves;
    }

    public void setSaves(Score saves) {
        this.saves = saves;
    }

    public int getSpectators() {
        return spectators;
    }

    public void setSpectators(int spectators) {
        this.spectators = spectators;
    }

    public Score getTotalPIMs() {
        return totalPIMs;
    }

    public void setTotalPIMs(Score totalPIMs) {
        this.totalPIMs = totalPIMs;
    }

    public Score getPim2() {
        return pim2;
    }

    public void setPim2(Score pim2) {
        this.pim2 = pim2;
    }

    public Score getPim5() {
        return pim5;
    }

    public void setPim5(Score pim5) {
        this.pim5 = pim5;
    }

    public Score getPim10() {
        return pim10;
    }

    public void setPim10(Score pim10) {
        this.pim10 = pim10;
    }

    public Score getPim20() {
        return pim20;
    }

    public void setPim20(Score pim20) {
        this.pim20 = pim20;
    }
}
