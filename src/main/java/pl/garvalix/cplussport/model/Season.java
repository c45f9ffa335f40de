/*
 * Reduces a season to its numeric id; the other constructor arguments are not stored.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt sezonu rozgrywek.
 */
public final class Season {

    public int id;

    public Season(int id, String name, String startDate, String endDate, int serviceLevel,
                  String lastUpdated) {
        super();
        this.id = id;
    }

}
