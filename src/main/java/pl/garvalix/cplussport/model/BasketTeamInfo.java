/*
 * Holds a basketball team's name, venue and player list in public fields, filled once by the
 * constructor.
 */
package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Obiekt drużyny koszykarskiej.
 */
public final class BasketTeamInfo {

    public String name;
    public Venue venue;
    /**
     * Raw List, so the element type is not fixed by this class.
     */
    public List players;

    public BasketTeamInfo(int id, String name, Venue venue, Bitmap logo, List players) {
        super();
        this.name = name;
        this.venue = venue;
        this.players = players;
    }

}
