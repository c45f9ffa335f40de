package pl.garvalix.cplussport.model;

import android.graphics.Bitmap;

import java.util.List;

public final class Match2 {

    public int id;

    public String name;

    public String description;

    public int count;

    public int total;

    /**
     * The rating, price and time statistics are boxed Doubles and may be null, while the int
     * fields cannot be.
     */
    public Double ratingAverage;

    public Double ratingMin;

    public Double ratingMax;

    public int index;

    public int limit;

    public Double priceAverage;

    public Double priceMin;

    public Double priceMax;

    public int offset;

    public int pageSize;

    public Double timeAverage;

    public Double timeMin;

    public Double timeMax;

    public int type;

    public List events;

    public String label;

    public Venue category;

    public Bitmap image;
    
    
    /**
     * All 23 values are stored unchecked. No min, max or average ordering is enforced, and offset,
     * limit and pageSize are not validated.
     */
    public Match2(int id, String name, String description, int count, int total,
                  Double ratingAverage, Double ratingMin, Double ratingMax,
                  int index, int limit, Double priceAverage, Double priceMin,
                  Double priceMax, int offset, int pageSize, Double timeAverage,
                  Double timeMin, Double timeMax, int type, List events,
                  String label, Venue category, Bitmap image) {
        super();
        this.id = id;
        this.name = name;
        this.description = description;
        this.count = count;
        this.total = total;
        this.ratingAverage = ratingAverage;
        this.ratingMin = ratingMin;
        this.ratingMax = ratingMax;
        this.index = index;
        this.limit = limit;
        this.priceAverage = priceAverage;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.offset = offset;
        this.pageSize = pageSize;
        this.timeAverage = timeAverage;
        this.timeMin = timeMin;
        this.timeMax = timeMax;
        this.type = type;
        this.events = events;
        this.label = label;
        this.category = category;
        this.image = image;
    }

}
