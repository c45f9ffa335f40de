/*
 * One standings row. Position, zone bounds, team id and name, six match counts, points and a
 * colour are stored as public fields, set once by the constructor.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt wiersza tabeli. Pozycja -1 oznacza nagłówek grupy.
 */
public final class Ranking {

    public int position;
    public String zoneStart;
    public String zoneEnd;
    public int teamId;
    public String team;
    public int matches;
    public int wins;
    public int draws;
    public int losses;
    public int goalsFor;
    public int goalsAgainst;
    /**
     * Taken as given; nothing here derives it from wins and draws.
     */
    public int points;
    public ArgbColor color;

    /**
     * Eight int arguments run in a row from areaId to points (areaId, matches, wins, draws,
     * losses, goalsFor, goalsAgainst, points), so a swap among them is not caught by the compiler.
     */
    public Ranking(int position, int lastRank, String zoneStart, String zoneEnd, int teamId,
                   String team, String countryCode, int areaId, int matches, int wins, int draws,
                   int losses, int goalsFor, int goalsAgainst, int points, ArgbColor color) {
        super();
        this.position = position;
        this.zoneStart = zoneStart;
        this.zoneEnd = zoneEnd;
        this.teamId = teamId;
        this.team = team;
        this.matches = matches;
        this.wins = wins;
        this.draws = draws;
        this.losses = losses;
        this.goalsFor = goalsFor;
        this.goalsAgainst = goalsAgainst;
        this.points = points;
        this.color = color;
    }

}
