package it.solvaria.lovelikes.fragments;

import android.app.AlertDialog;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

import it.solvaria.lovelikes.R;

/**
 * Handles the result of a native share dialog.
 */
final class FacebookDialogCallback
  implements FacebookDialog.Callback
{
  final SelectionFragment fragment;

  FacebookDialogCallback(SelectionFragment paramSelectionFragment)
  {
    this.fragment = paramSelectionFragment;
  }

  @Override
  public final void onComplete(FacebookDialog.PendingCall paramPendingCall, Bundle paramBundle)
  {
    // Only a completed native dialog counts. Any other outcome is ignored.
    if (FacebookDialog.getNativeDialogDidComplete(paramBundle))
    {
      // The "cancel" gesture means the user backed out. Any other completion is treated as posted
      // and carries the post id.
      if ("cancel".equals(FacebookDialog.getNativeDialogCompletionGesture(paramBundle)))
        SelectionFragment.showCanceledResult(this.fragment);
      else
        SelectionFragment.showPostResult(this.fragment, FacebookDialog.getNativeDialogPostId(paramBundle));
    }
  }

  /**
   * Shows the exception message in a plain OK dialog. Nothing is shown if the fragment has no
   * host.
   */
  @Override
  public final void onError(FacebookDialog.PendingCall paramPendingCall, Exception paramException, Bundle paramBundle)
  {
    if (this.fragment.getActivity() != null)
      new AlertDialog.Builder(this.fragment.getActivity()).setPositiveButton(R.string.ok, null).setTitle(R.string.error_dialog_title).setMessage(paramException.getLocalizedMessage()).show();
  }
}
