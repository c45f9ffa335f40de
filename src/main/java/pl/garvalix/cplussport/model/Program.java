package pl.garvalix.cplussport.model;

import java.util.List;

/**
 * Obiekt szczegółów spotkania koszykówki.
 * 
 * 
 */
public final class Program {

    /**
     * Hala.
     */
    public Venue venue;

    /**
     * Sędziowie.
     */
    public List referees;

    /**
     * Widownia.
     */
    public int attendance;

    /**
     * Trener gospodarzy.
     */
    public String coachTeamA;

    /**
     * Trener gości.
     */
    public String coachTeamB;

    /**
     * Zawodnicy gospodarzy.
     */
    public List playersTeamA;

    /**
     * Zawodnicy gości.
     */
    public List playersTeamB;

    /**
     * The lists are raw and stored by reference.
     */
    public Program(Venue venue, List referees, int attendance, String coachTeamA,
                   String coachTeamB, List playersTeamA, List playersTeamB) {
        super();
        this.venue = venue;
        this.referees = referees;
        this.attendance = attendance;
        this.coachTeamA = coachTeamA;
        this.coachTeamB = coachTeamB;
        this.playersTeamA = playersTeamA;
        this.playersTeamB = playersTeamB;
    }

}
