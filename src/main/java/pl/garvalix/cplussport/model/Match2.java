/*
 * Holds one entry's name, league and table position with total, home and away statistics, plus
 * players, a label, a venue and an image. All are public fields set by a single positional
 * constructor, with no derived values and no checks between them.
 */
package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

import java.util.List;

public final class Match2 {

    /**
     * id is a plain int with no uniqueness or range rule enforced here.
     */
    public int id;

    public String name;

    public String league;

    public int position;

    public int totalMatches;

    /**
     * The won, lost and draw percentages are boxed Doubles and may be null, while the int fields
     * cannot be.
     */
    public Double totalWonPercent;

    public Double totalLostPercent;

    public Double totalDrawPercent;

    public int totalCleanSheets;

    /**
     * The home and away groups mirror the total group field for field; nothing here makes home
     * plus away add up to total.
     */
    public int homeMatches;

    public Double homeWonPercent;

    public Double homeLostPercent;

    public Double homeDrawPercent;

    public int homeCleanSheets;

    public int awayMatches;

    public Double awayWonPercent;

    public Double awayLostPercent;

    public Double awayDrawPercent;

    public int awayCleanSheets;

    /**
     * players is a raw List stored by reference, so its element type is unchecked.
     */
    public List players;

    public String label;

    public Venue venue;

    /**
     * image may be null, since the constructor accepts any Bitmap reference.
     */
    public Bitmap image;
    
    
    /**
     * All 23 values are stored unchecked.
     */
    public Match2(int id, String name, String league, int position, int totalMatches,
                  Double totalWonPercent, Double totalLostPercent, Double totalDrawPercent,
                  int totalCleanSheets, int homeMatches, Double homeWonPercent,
                  Double homeLostPercent, Double homeDrawPercent, int homeCleanSheets,
                  int awayMatches, Double awayWonPercent, Double awayLostPercent,
                  Double awayDrawPercent, int awayCleanSheets, List players,
                  String label, Venue venue, Bitmap image) {
        // Arguments follow the field order, and neighbours often share a type, so swapping
        // homeMatches and homeCleanSheets, or two Doubles, still compiles.
        super();
        this.id = id;
        this.name = name;
        this.league = league;
        this.position = position;
        this.totalMatches = totalMatches;
        this.totalWonPercent = totalWonPercent;
        this.totalLostPercent = totalLostPercent;
        this.totalDrawPercent = totalDrawPercent;
        this.totalCleanSheets = totalCleanSheets;
        this.homeMatches = homeMatches;
        this.homeWonPercent = homeWonPercent;
        this.homeLostPercent = homeLostPercent;
        this.homeDrawPercent = homeDrawPercent;
        this.homeCleanSheets = homeCleanSheets;
        this.awayMatches = awayMatches;
        this.awayWonPercent = awayWonPercent;
        this.awayLostPercent = awayLostPercent;
        this.awayDrawPercent = awayDrawPercent;
        this.awayCleanSheets = awayCleanSheets;
        this.players = players;
        this.label = label;
        this.venue = venue;
        this.image = image;
    }

}
