/*
 * Placement option for showing a banner; the two-argument showBanner uses NONE.
 */
package net.mivorio.dev180329.app409842;

public enum Direction {
    NONE,
    DOWN,
    UP
}
