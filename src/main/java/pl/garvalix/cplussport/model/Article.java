package pl.garvalix.cplussport.model;

import java.util.List;

/**
 * Obiekt artykułu 
 * 
 */
public final class Article {

    /**
     * Kategoria.
     */
    public Venue category;

    /**
     * Tytuł artykułu.
     */
    public String title;

    /**
     * Słowa kluczowe artykułu.
     */
    public List tags;

    /**
     * URL artykułu.
     */
    public String url;

    /**
     * Id artykułu.
     */
    public int id;

    /**
     * Lista filmów.
     */
    public List videos;

    /**
     * Lista komentarzy.
     */
    public List comments;

    /**
     * Lista powiązanych artykułów.
     */
    public List related;

    /**
     * All lists are raw and stored by reference, so callers choose the element types. Nulls are
     * accepted for every field.
     */
    public Article(Venue category, String title, List tags, String url, int id,
                   List videos, List comments, List related) {
        super();
        this.category = category;
        this.title = title;
        this.tags = tags;
        this.url = url;
        this.id = id;
        this.videos = videos;
        this.comments = comments;
        this.related = related;
    }

}
