package it.solvaria.lovelikes.adapter;

/**
 * Called after a friend becomes selected or deselected.
 */
public interface SelectionListener {
	public void onChanged();
}
