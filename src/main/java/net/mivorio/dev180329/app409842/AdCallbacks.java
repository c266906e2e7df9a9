package net.mivorio.dev180329.app409842;

/**
 * Callbacks of an ad. No caller uses a member of it.
 */
public interface AdCallbacks {
}
