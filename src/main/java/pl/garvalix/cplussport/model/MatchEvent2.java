/*
 * One detail event of a match, holding its code, name, person with id, team id, minute and icon in
 * public fields.
 */
package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

/**
 * Obiekt wydarzenia ze szczegółów spotkania: skład, zmiana lub kartka.
 */
public final class MatchEvent2 {

    public String code;
    public String name;
    public String person;
    public int personId;
    public int teamId;
    /**
     * Only the base minute is stored; the minuteExtra argument is not added, so an event at 90+3
     * keeps 90 here.
     */
    public int minute;
    public Bitmap icon;

    public MatchEvent2(int eventId, String code, String name, String person, int personId,
                       int teamId, int minute, int minuteExtra, Bitmap icon, String lastUpdated) {
        super();
        this.code = code;
        this.name = name;
        this.person = person;
        this.personId = personId;
        this.teamId = teamId;
        this.minute = minute;
        this.icon = icon;
    }

}
