package it.solvaria.lovelikes.activity;

import it.solvaria.lovelikes.TagManagerHolder;

/**
 * 
 * Implementazione callback verso il GOOGLE CONTAINER di recupero delle impostazioni
 * 
 */
final class HelpContainerResultCallback implements com.google.android.gms.common.api.g {
	final HelpActivity activity;

	HelpContainerResultCallback(HelpActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public final void a(com.google.android.gms.common.api.f containerHolder) {
		// The cast assumes the result passed here is always a tag manager container holder.
		final com.google.android.gms.tagmanager.f container = (com.google.android.gms.tagmanager.f) containerHolder;
		// The container is stored even when the check below fails; the main screen is opened only
		// when it passes.
		TagManagerHolder.container = container;
		if (container.b().e()) {
			TagManagerHolder.container = container;
			HelpActivity.goToMain(activity);
		}
	}

}
