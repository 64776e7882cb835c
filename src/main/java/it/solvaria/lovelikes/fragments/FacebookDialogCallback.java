/*
 * Routes the result of a native Facebook share dialog back to SelectionFragment. A completed
 * dialog with the gesture "cancel" is reported as canceled, and any other completed gesture as a
 * post with the returned post id. A result that did not complete is ignored. An error shows an
 * OK-only alert with its localized message, and nothing is shown when the fragment has no
 * activity.
 */
package it.solvaria.lovelikes.fragments;

import android.app.AlertDialog;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

import it.solvaria.lovelikes.R;

final class FacebookDialogCallback
  implements FacebookDialog.Callback
{
  final SelectionFragment fragment;

  FacebookDialogCallback(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data)
  {
    if (FacebookDialog.getNativeDialogDidComplete(data))
    {
      if ("cancel".equals(FacebookDialog.getNativeDialogCompletionGesture(data)))
        SelectionFragment.showCanceledResult(this.fragment);
      else
        SelectionFragment.showPostResult(this.fragment, FacebookDialog.getNativeDialogPostId(data));
    }
  }

  @Override
  public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data)
  {
    if (this.fragment.getActivity() != null)
      new AlertDialog.Builder(this.fragment.getActivity()).setPositiveButton(R.string.ok, null).setTitle(R.string.error_dialog_title).setMessage(error.getLocalizedMessage()).show();
  }
}
