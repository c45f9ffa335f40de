/*
 * One substitution row: two player names, a minute text and a team logo. The names and time are
 * public and mutable, while the logo is final and read through getLogo.
 */
package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

/**
 * Obiekt zmiany: schodzący i wchodzący zawodnik, minuta i logo drużyny.
 */
public final class LineupEntry {

    public String name1;
    public String name2;
    public String time;
    private final Bitmap logo;

    public LineupEntry(String name1, String name2, String time, Bitmap logo) {
        super();
        this.name1 = name1;
        this.name2 = name2;
        this.time = time;
        this.logo = logo;
    }

    public Bitmap getLogo() {
        return logo;
    }

}
