package it.solvaria.lovelikes.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.util.Log;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.core.FriendsCallback;
import it.solvaria.lovelikes.data.Friends;

/**
 * Receives the result of a friends search. It restores the idle UI and then passes the result on
 * or reports the failure.
 */
final class FriendsLoadCallback
  implements FriendsCallback
{
  final SelectionFragment fragment;

  FriendsLoadCallback(SelectionFragment paramSelectionFragment)
  {
    this.fragment = paramSelectionFragment;
  }

  @Override
  public final void onError(String paramString)
  {
    // Clears the busy flag first, so the start button works again whatever happens below.
    this.fragment.isBusy = false;
    this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
    // Without a network the request fails with RoboSpice's "Network is not available".
    if ((paramString.contains("Network")) && (this.fragment.getActivity() != null))
    {
      Intent localIntent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
      localIntent.putExtra("message", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_messange));
      localIntent.putExtra("title", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_title));
      localIntent.putExtra("type", "IMG_NO_CONNECTION");
      // Request code 23 is the one used for the connectivity alert elsewhere in this package.
      this.fragment.startActivityForResult(localIntent, 23);
    }
    else if (this.fragment.getActivity() != null)
    {
      new AlertDialog.Builder(this.fragment.getActivity()).setMessage(paramString).show();
    }
    // The period label stays hidden until the first-use help has been completed.
    if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
    {
      this.fragment.timeView.setVisibility(0);
      this.fragment.timeUnitView.setVisibility(0);
    }
    this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
    // Puts the knob back on the chosen value. For example, 2 months gives 66, and 10 days gives
    // 20.
    if (this.fragment.isSecondPhase)
      this.fragment.seekBar.setProgress(61 + 5 * (-1 + this.fragment.progress));
    else
      this.fragment.seekBar.setProgress(2 * this.fragment.progress);
  }

  /**
   * On success, the UI is restored in the same way as on error, before the result is used.
   */
  @Override
  public final void onFriendsLoaded(Friends[] paramArrayOfFriends)
  {
    this.fragment.isBusy = false;
    if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
    {
      this.fragment.timeView.setVisibility(0);
      this.fragment.timeUnitView.setVisibility(0);
    }
    this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
    if (this.fragment.isSecondPhase)
      this.fragment.seekBar.setProgress(61 + 5 * (-1 + this.fragment.progress));
    else
      this.fragment.seekBar.setProgress(2 * this.fragment.progress);
    // A single placeholder entry ("0", "0", 0 likes) means no friends were found
    if ((this.fragment.getActivity() != null) && (paramArrayOfFriends.length == 1) && (paramArrayOfFriends[0].getId().compareTo("0") == 0) && (paramArrayOfFriends[0].getName().compareTo("0") == 0) && (paramArrayOfFriends[0].getNumLikes().intValue() == 0))
    {
      Intent localIntent = new Intent(this.fragment.getActivity().getApplicationContext(), DialogAlertCustomActivity.class);
      localIntent.putExtra("type", "IMG_ERRORE");
      localIntent.putExtra("message", this.fragment.getResources().getString(R.string.noFriends));
      this.fragment.startActivity(localIntent);
    }
    else
    {
      try
      {
        // The label texts go to the listener as the period value and its unit.
        String str3 = this.fragment.timeView.getText().toString();
        String str4 = this.fragment.timeUnitView.getText().toString();
        this.fragment.listener.onFriendsSelected(paramArrayOfFriends, str3, str4);
      }
      catch (Exception localException)
      {
        Log.v("SelectionFragment", "crash  SpannableString");
        SpannableString localSpannableString1 = (SpannableString)this.fragment.timeView.getText();
        SpannableString localSpannableString2 = (SpannableString)this.fragment.timeUnitView.getText();
        String str1 = localSpannableString1.toString();
        String str2 = localSpannableString2.toString();
        this.fragment.listener.onFriendsSelected(paramArrayOfFriends, str1, str2);
        localException.printStackTrace();
      }
    }
  }
}
