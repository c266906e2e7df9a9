package net.mivorio.dev180329.app409842;

/**
 * Host handed to a banner when it is shown. No caller uses a member of it.
 */
public interface AdHost {
}
