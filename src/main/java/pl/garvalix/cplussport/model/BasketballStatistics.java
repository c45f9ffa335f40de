/*
 * Immutable per-player basketball totals. The constructor takes fourteen int counts and keeps six
 * of them: points, assists, steals, blocks, rebounds and minutes. Each is read back through its
 * own getter.
 */
package pl.garvalix.cplussport.model;

/**
 * Statystyki koszykarza.
 */
public final class BasketballStatistics {

    private final int points;
    private final int assists;
    private final int steals;
    private final int blocks;
    private final int rebounds;
    private final int minutes;

    /**
     * All fourteen arguments are positional ints, so a swapped pair such as steals and blocks
     * still compiles. points is the fifth argument, assists the seventh and minutes the twelfth.
     */
    public BasketballStatistics(int twoPointsIn, int twoPointsTries, int threePointsIn,
                                int threePointsTries, int points, int turnover, int assists,
                                int steals, int blocks, int rebounds, int personalFouls,
                                int minutes, int personalFoulsReceived, int blocksReceived) {
        super();
        this.points = points;
        this.assists = assists;
        this.steals = steals;
        this.blocks = blocks;
        this.rebounds = rebounds;
        this.minutes = minutes;
    }

    public int getPoints() {
        return points;
    }

    public int getRebounds() {
        return rebounds;
    }

    public int getAssists() {
        return assists;
    }

    public int getSteals() {
        return steals;
    }

    public int getBlocks() {
        return blocks;
    }

    public int getMinutes() {
        return minutes;
    }

}
