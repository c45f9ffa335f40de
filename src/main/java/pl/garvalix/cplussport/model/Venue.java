/*
 * Keeps a venue's name and city as public fields; the id argument is not stored.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt stadionu (hali).
 */
public final class Venue {

    public String name;
    public String city;

    public Venue(int id, String name, String city) {
        super();
        this.name = name;
        this.city = city;
    }

}
