/*
 * Pairs a basketball player's name with his BasketballStatistics. Both are final and read only
 * through getters; the person and team ids given to the constructor are not kept.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt koszykarza z jego statystykami.
 */
public final class Player2 {

    private final String person;
    private final BasketballStatistics statistics;

    public Player2(int personId, String person, int teamId, BasketballStatistics statistics) {
        super();
        this.person = person;
        this.statistics = statistics;
    }

    public String getPerson() {
        return person;
    }

    public BasketballStatistics getStatistics() {
        return statistics;
    }

}
