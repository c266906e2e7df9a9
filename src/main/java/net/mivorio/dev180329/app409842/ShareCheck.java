/*
 * One method; returning false hides every share target in the bar view and the submenu.
 */
package net.mivorio.dev180329.app409842;

/**
 * Asked by {@link ShareActionProvider} before it offers any share target.
 */
interface ShareCheck {

	boolean canShare();
}
