package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Obiekt rozgrywek (ligi) z jej sezonami. Id -1 oznacza "Aktualne spotkania".
 */
public final class Competition {

    public int id;
    public String name;
    public Bitmap logo;
    public List<Season> seasons;

    public Competition(int id, int areaId, String name, Bitmap logo, List<Season> seasons) {
        super();
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.seasons = seasons;
    }

}
