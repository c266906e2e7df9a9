/*
 * A final class with no fields or methods, only the implicit constructor.
 */
package net.mivorio.dev180329.app409842;

public final class EmptyHolder {}
