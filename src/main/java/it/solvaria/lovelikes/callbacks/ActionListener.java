/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package it.solvaria.lovelikes.callbacks;

public interface ActionListener {
	public void onAction();
}
