/*
 * Holds one color as four ints in alpha, red, green, blue order, with a few shared constants.
 * Values are stored without range checks, and the getters return the public fields unchanged.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt kolor przeźroczysty.
 * 
 * 
 */

public final class ArgbColor {

    /**
     * These constants are public, non-final and mutable, so changing one through any reference
     * changes it for every user.
     */
    public static ArgbColor translucentPurple = new ArgbColor(100, 128, 0, 128);
    public static ArgbColor translucentMaroon = new ArgbColor(100, 128, 0, 0);
    public static ArgbColor translucentGreen = new ArgbColor(100, 0, 128, 0);
    public static ArgbColor translucentTeal = new ArgbColor(100, 0, 128, 128);

    /**
     * The constructor takes alpha first: purple has alpha 0 and the same red, green and blue as
     * translucentPurple.
     */
    public static ArgbColor purple = new ArgbColor(0, 128, 0, 128);

    public int alpha;
    public int red;
    public int green;
    public int blue;

    public ArgbColor(int a, int r, int g, int b) {
        this.alpha = a;
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    /**
     * @return the alpha
     */
    public int getAlpha() {
        return alpha;
    }

    /**
     * @return the red
     */
    public int getRed() {
        return red;
    }

    /**
     * @return the green
     */
    public int getGreen() {
        return green;
    }

    /**
     * @return the blue
     */
    public int getBlue() {
        return blue;
    }

}
