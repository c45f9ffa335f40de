/*
 * Swipe results: left to right, right to left, top to bottom, bottom to top, or none yet.
 */
package pl.garvalix.cplusport;

public enum SwipeDirection {
    LR, RL, TB, BT, None
}
