package net.mivorio.dev180329.app409842;

/**
 * Empty marker interface.
 */
public interface Marker {}
