/*
 * Models one row of the scores list as a Selectable entry. The constructor takes twenty-two values
 * but stores only the ids, names, scores, logos, label and event list. finished is derived from
 * status. homeEvents, awayEvents and selected keep Java's defaults (null, null and false) until
 * something else assigns them.
 */
package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Obiekt spotkania na liście wyników.
 */
public final class Match implements Selectable {

    public int matchId;
    /**
     * The team1 fields and homeLogo describe the home side; the logo listeners copy team1Id with
     * homeLogo, and team2Id with awayLogo, as the selected team.
     */
    public int team1Id;
    public String team1Name;
    public int team2Id;
    public String team2Name;
    public String homeScore;
    public String awayScore;
    public Bitmap homeLogo;
    public Bitmap awayLogo;
    /**
     * Always set by the constructor to a non-null Boolean, so unboxing it is safe for objects
     * built here.
     */
    public Boolean finished;
    /**
     * Etykieta: "TRWA 67'" albo dzień i godzina spotkania.
     */
    public String constText;
    public List events;
    /**
     * Wydarzenia w kolumnach gospodarzy i gości, wypełniane przez ScoresTab.splitGoals.
     */
    public List homeEvents;
    public List awayEvents;
    /**
     * Rozwinięty wiersz.
     */
    public boolean selected;

    public Match(int matchId, int team1Id, String team1Name, int team2Id, String team2Name,
                 String dateUtc, String timeUtc, String dateLondon, String timeLondon,
                 String status, int gameweek, String winner, String homeScore, String awayScore,
                 String lastUpdated, Bitmap homeLogo, Bitmap awayLogo, Boolean flag1,
                 Boolean flag2, String minute, String constText, List events) {
        super();
        this.matchId = matchId;
        this.team1Id = team1Id;
        this.team1Name = team1Name;
        this.team2Id = team2Id;
        this.team2Name = team2Name;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        // An exact, case-sensitive comparison: "Played" gives true, while "played" or a null
        // status gives false without throwing.
        this.finished = "Played".equals(status);
        this.constText = constText;
        this.events = events;
    }

    /**
     * A match is never a section header.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

}
