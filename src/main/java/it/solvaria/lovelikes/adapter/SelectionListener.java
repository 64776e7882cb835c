package it.solvaria.lovelikes.adapter;

/**
 * Called after a friend becomes selected.
 */
public interface SelectionListener {
	public void onChanged();
}
