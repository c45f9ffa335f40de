package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

/**
 * Obiekt łączący obraz z id i nazwą.
 * 
 */
public final class Emblem {

    int id;

    String name;

    Bitmap image;

    /**
     * Stores the values exactly as passed, with no null checks on name or image.
     */
    public Emblem(int id, String name, Bitmap image) {
        super();
        this.id = id;
        this.name = name;
        this.image = image;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the image
     */
    public Bitmap getImage() {
        return image;
    }

}
