package net.mivorio.dev180329.app409842;

/**
 * A single-method callback, so one anonymous class can supply the action.
 */
public interface ActionListener {

	// called to perform the set action
	public void perform();
}
