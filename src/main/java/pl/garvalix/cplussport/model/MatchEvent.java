package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

/**
 * Obiekt wydarzenia spotkania (gol) lub wyniku kwarty w koszykówce.
 */
public final class MatchEvent {

    /**
     * Id wydarzenia, w koszykówce numer kwarty.
     */
    public int id;
    /**
     * Kod wydarzenia (G, OG, PG), w koszykówce wynik kwarty.
     */
    public String type;
    /**
     * Strzelec.
     */
    public String playerName;
    public String time;
    public int minute;
    public int teamId;
    public int playerId;
    public int period;
    public Bitmap icon;
    public String comment;
    /**
     * Wynik po tym wydarzeniu, np. "1-0".
     */
    public String detail;

    public MatchEvent(int id, String type, String playerName, String time, int minute,
                      int teamId, int playerId, int period, Bitmap icon, String comment,
                      String detail) {
        super();
        this.id = id;
        this.type = type;
        this.playerName = playerName;
        this.time = time;
        this.minute = minute;
        this.teamId = teamId;
        this.playerId = playerId;
        this.period = period;
        this.icon = icon;
        this.comment = comment;
        this.detail = detail;
    }

}
