/*
 * One entry of the video list, holding the thumbnail address, the loaded thumbnail bitmap, the
 * title and the video address.
 */
package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

/**
 * Obiekt filmu. Opis "-1" oznacza wiersz "pobierz więcej".
 */
public final class VideoItem {

    public String thumbUrl;
    /**
     * Tytuł filmu.
     */
    public String description;
    public String videoUrl;
    public Bitmap thumbnail;

    public VideoItem(String thumbUrl, String title, String date, String duration,
                     String videoUrl) {
        super();
        this.thumbUrl = thumbUrl;
        // The title argument is stored in description, so the "-1" load-more marker must be passed
        // as title.
        this.description = title;
        this.videoUrl = videoUrl;
    }

}
