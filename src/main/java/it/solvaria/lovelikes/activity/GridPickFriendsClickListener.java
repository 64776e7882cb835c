/*
 * Acts on a pick-friends button once its press animation has ended. The OK container confirms the
 * current selection, and the cancel container calls the activity's static cancel routine. Other
 * view ids do nothing, and the remaining animation callbacks are empty.
 */
package it.solvaria.lovelikes.activity;

import android.animation.Animator;
import android.view.View;

import it.solvaria.lovelikes.R;

/**
 * 
 * Listener che gestisce le azioni al click dei buttons
 *
 */
final class GridPickFriendsClickListener implements Animator.AnimatorListener {

	final GridPickFriendsActivity activity;
	private final View v;

	GridPickFriendsClickListener(GridPickFriendsActivity gridPickFriendsActivity, View view) {
		this.activity = gridPickFriendsActivity;
		this.v = view;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (v.getId()) {
		case R.id.okContenier:
			activity.confirmSelection();
			break;
		case R.id.cancelContenier:
			GridPickFriendsActivity.cancelSelection(activity);
			break;
		}
	}

	@Override
	public final void onAnimationCancel(Animator animation) {

	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}

	@Override
	public final void onAnimationStart(Animator animation) {
	}

}
