/*
 * Carries one match's venue, officials, attendance and lists of lineup, substitution and booking
 * entries as public fields, with no behaviour. The lists are raw, so their element types are not
 * checked.
 */
package pl.garvalix.cplussport.model;

import java.util.List;

/**
 * Obiekt szczegółów spotkania piłkarskiego.
 * 
 */
public final class Article {

    /**
     * Stadion.
     */
    public Venue venue;

    /**
     * Sędzia główny.
     */
    public String referee;

    /**
     * Sędziowie asystenci.
     */
    public List assistantReferees;

    /**
     * Sędzia techniczny.
     */
    public String fourthOfficial;

    /**
     * Widownia.
     */
    public int attendance;

    /**
     * Wydarzenia składów.
     */
    public List lineups;

    /**
     * Zmiany.
     */
    public List substitutions;

    /**
     * Kartki.
     */
    public List bookings;

    /**
     * Each argument is stored as given, list references included, so later changes to a passed
     * list show through this object.
     */
    public Article(Venue venue, String referee, List assistantReferees, String fourthOfficial,
                   int attendance, List lineups, List substitutions, List bookings) {
        super();
        this.venue = venue;
        this.referee = referee;
        this.assistantReferees = assistantReferees;
        this.fourthOfficial = fourthOfficial;
        this.attendance = attendance;
        this.lineups = lineups;
        this.substitutions = substitutions;
        this.bookings = bookings;
    }

}
