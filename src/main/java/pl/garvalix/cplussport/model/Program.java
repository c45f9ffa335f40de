package pl.garvalix.cplussport.model;

import java.util.List;

/**
 * Obiekt programu
 * 
 * 
 */
public final class Program {

    /**
     * Kategoria.
     */
    public Venue category;

    /**
     * Lista elementów programu.
     */
    public List items;

    /**
     * Liczba elementów.
     */
    public int count;

    /**
     * Tytuł
     */
    public String title;

    /**
     * URL
     */
    public String link;

    /**
     * Słowa kluczowe.
     */
    public List tags;

    /**
     * Dodatkowa lista elementów.
     */
    public List extras;

    /**
     * count is stored as given and is never checked against items.size(). The lists are raw and
     * stored by reference.
     */
    public Program(Venue category, List items, int count, String title,
                   String link, List tags, List extras) {
        super();
        this.category = category;
        this.items = items;
        this.count = count;
        this.title = title;
        this.link = link;
        this.tags = tags;
        this.extras = extras;
    }

}
