/*
 * Receives the Tag Manager container load result and stores it in the shared TagManagerHolder
 * whatever its status. It moves the help screen on to the main screen only when loading succeeded;
 * on failure the screen stays where it is.
 */
package it.solvaria.lovelikes.activity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;

import it.solvaria.lovelikes.TagManagerHolder;

/**
 * 
 * Implementazione callback verso il GOOGLE CONTAINER di recupero delle impostazioni
 * 
 */
final class HelpContainerResultCallback implements ResultCallback<ContainerHolder> {
	final HelpActivity activity;

	HelpContainerResultCallback(HelpActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public final void onResult(ContainerHolder container) {
		TagManagerHolder.container = container;
		if (container.getStatus().isSuccess()) {
			TagManagerHolder.container = container;
			HelpActivity.goToMain(activity);
		}
	}

}
