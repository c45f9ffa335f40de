/*
 * Keeps a squad member's name and position text from the constructor's five arguments.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt osoby ze składu drużyny piłkarskiej.
 */
public final class Player {

    public String name;
    public String position;

    public Player(int personId, String name, String type, String position, int nationalityId) {
        super();
        this.name = name;
        this.position = position;
    }

}
