/*
 * Declares no members of its own; it only extends AdCallbacks.
 */
package net.mivorio.dev180329.app409842;

public interface InterstitialListener extends AdCallbacks {
}
