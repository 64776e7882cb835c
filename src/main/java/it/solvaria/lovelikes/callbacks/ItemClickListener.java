/*
 * Callback receiving the clicked view plus a name, id and position.
 */
package it.solvaria.lovelikes.callbacks;

import android.view.View;

public interface ItemClickListener {
	void onItemClick(View v, String name, String id, int position);
}
