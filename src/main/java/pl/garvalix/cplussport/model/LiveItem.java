package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

/**
 * Obiekt transmisji na liście Live w TV. Tytuł "-1" oznacza wiersz "pobierz więcej".
 */
public final class LiveItem {

    /**
     * Tytuł.
     */
    public String title;
    public String competitionName;
    public String eventName;
    public String eventDate;
    /**
     * Kanał.
     */
    public String eventCan;
    /**
     * Adres zdjęcia pobieranego po załadowaniu strony.
     */
    public String image;
    public Bitmap logo;
    /**
     * Pobrane zdjęcie, pokazywane w rozwiniętym wierszu.
     */
    public Bitmap bitmap;
    public Boolean selected;

    public LiveItem(String title, String detail, String lead, String date, String image,
                    String channel, String logoUrl, Bitmap logo, Boolean selected) {
        super();
        this.title = title;
        this.competitionName = detail;
        this.eventName = lead;
        this.eventDate = date;
        this.image = image;
        this.eventCan = channel;
        this.logo = logo;
        this.selected = selected;
    }

}
