package it.solvaria.lovelikes.activity;

import android.animation.Animator;
import android.view.View;

import it.solvaria.lovelikes.R;

/**
 * Finita la pulsazione del bottone: indietro, avanti o chiusura della pagina web.
 */
final class AnimationEndListener implements Animator.AnimatorListener {
	final DetailsWebViewActivity activity;
	private final View v;

	AnimationEndListener(DetailsWebViewActivity detailsWebViewActivity, View view) {
		this.activity = detailsWebViewActivity;
		this.v = view;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		switch (v.getId()) {
		case R.id.back:
			activity.webView.goBack();
			break;
		case R.id.forward:
			activity.webView.goForward();
			break;
		case R.id.chiudi_webview:
			activity.finish();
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
