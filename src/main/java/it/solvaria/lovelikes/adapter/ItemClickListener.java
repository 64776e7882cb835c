/*
 * Toggles a friend's selection when its photo is tapped, keeping the adapter's selected array, the
 * remainingSelections counter and the tint in step, and notifying the SelectionListener after each
 * change. Example with a limit of 3: after three picks the counter is 0, a fourth pick only shows
 * a toast, and deselecting one brings the counter back to 1.
 */
package it.solvaria.lovelikes.adapter;

import android.view.View;
import android.widget.Toast;

import it.solvaria.lovelikes.R;

final class ItemClickListener implements View.OnClickListener {

	final ImageLoadListener parent;

	private final int position;

	private final FriendViewHolder holder;

	ItemClickListener(final ImageLoadListener parent, final int position,
			final FriendViewHolder holder) {
		this.parent = parent;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Selected entries are deselected regardless of the counter, so a full selection can
		// always be reduced.
		if (!parent.adapter.selected[position]) {
			// Check for remaining selections
			if (parent.adapter.remainingSelections == 0) {
				// Create toast
				Toast.makeText(parent.adapter.context,
						R.string.scelta_terminata, Toast.LENGTH_LONG).show();
			} else {
				// Select
				holder.image.setColorFilter(parent.adapter.context
						.getResources().getColor(
								R.color.blu_facebook_transparent_dark));

				// Updates selected array
				parent.adapter.selected[position] = true;

				// Remaining selections
				parent.adapter.remainingSelections--;

				// Notify to listener
				if (parent.adapter.selectionListener != null) {
					parent.adapter.selectionListener.onChanged();
				}
			}
		} else {
			// Deselect
			holder.image.setColorFilter(parent.adapter.context.getResources()
					.getColor(android.R.color.transparent));

			// Updates selected array
			parent.adapter.selected[position] = false;
			// Remaining selections
			parent.adapter.remainingSelections++;

			if (parent.adapter.selectionListener != null) {
				parent.adapter.selectionListener.onChanged();
			}
		}
	}
}
