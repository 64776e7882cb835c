/*
 * Handles the outcome of the friend search that StartClickListener starts. Both outcomes first
 * undo the busy state: they clear isBusy, stop the pendingRunnable spin, show the period labels
 * again if the first-open help is done, and move the knob back to the stored period. An error then
 * opens either the connectivity dialog or a plain alert with the raw message. A result is either
 * recognized as the empty placeholder and reported with the noFriends dialog, or handed to the
 * fragment's listener together with the current label texts.
 */
package it.solvaria.lovelikes.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.core.FriendsCallback;
import it.solvaria.lovelikes.data.Friends;

final class FriendsLoadCallback
  implements FriendsCallback
{
  final SelectionFragment fragment;

  FriendsLoadCallback(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onError(String error)
  {
    // Clearing isBusy lets StartClickListener accept a new search and lets SeekBarChangeListener
    // update the stored period again.
    this.fragment.isBusy = false;
    // Stops the self-reposting spin runnable; removeCallbacks does nothing when no post is
    // pending.
    this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
    // Without a network the request fails with RoboSpice's "Network is not available".
    if ((error.contains("Network")) && (this.fragment.getActivity() != null))
    {
      Intent intent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
      intent.putExtra("message", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_messange));
      intent.putExtra("title", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_title));
      intent.putExtra("type", "IMG_NO_CONNECTION");
      // Request code 23 is the same code UserLoadCallback and ThankYouListener use for their
      // connectivity dialogs.
      this.fragment.startActivityForResult(intent, 23);
    }
    else if (this.fragment.getActivity() != null)
    {
      // With no activity attached, neither dialog opens and only the state reset below runs.
      new AlertDialog.Builder(this.fragment.getActivity()).setMessage(error).show();
    }
    // While the first-open help is still pending, the labels stay hidden; HideAnimationListener
    // reveals them when the help goes away.
    if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
    {
      this.fragment.timeView.setVisibility(View.VISIBLE);
      this.fragment.timeUnitView.setVisibility(View.VISIBLE);
    }
    this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
    // Puts the knob back on the chosen value. For example, 2 months gives 66, and 10 days gives
    // 20.
    if (this.fragment.isSecondPhase)
      this.fragment.seekBar.setProgress(61 + 5 * (-1 + this.fragment.progress));
    else
      this.fragment.seekBar.setProgress(2 * this.fragment.progress);
  }

  @Override
  public final void onFriendsLoaded(Friends[] friends)
  {
    this.fragment.isBusy = false;
    if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
    {
      this.fragment.timeView.setVisibility(View.VISIBLE);
      this.fragment.timeUnitView.setVisibility(View.VISIBLE);
    }
    this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
    // Same knob reset as in onError, inverting SeekBarChangeListener's mapping: 3 months gives 71,
    // which maps back to 1 + (71 - 60) / 5 = 3, and 10 days gives 20, which maps back to 20 / 2 =
    // 10.
    if (this.fragment.isSecondPhase)
      this.fragment.seekBar.setProgress(61 + 5 * (-1 + this.fragment.progress));
    else
      this.fragment.seekBar.setProgress(2 * this.fragment.progress);
    // A single placeholder entry ("0", "0", 0 likes) means no friends were found
    if ((this.fragment.getActivity() != null) && (friends.length == 1) && (friends[0].getId().compareTo("0") == 0) && (friends[0].getName().compareTo("0") == 0) && (friends[0].getNumLikes().intValue() == 0))
    {
      Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), DialogAlertCustomActivity.class);
      intent.putExtra("type", "IMG_ERRORE");
      intent.putExtra("message", this.fragment.getResources().getString(R.string.noFriends));
      this.fragment.startActivity(intent);
    }
    else
    {
      try
      {
        // Passes the label texts as shown to the user, such as "10" and the plural unit string,
        // rather than the numeric progress.
        String time = this.fragment.timeView.getText().toString();
        String timeUnit = this.fragment.timeUnitView.getText().toString();
        this.fragment.listener.onFriendsSelected(friends, time, timeUnit);
      }
      catch (Exception e)
      {
        Log.v("SelectionFragment", "crash  SpannableString");
        // Any exception from the block above leads here, including one thrown inside
        // onFriendsSelected, and then the listener is called a second time. The casts throw
        // ClassCastException if a label does not hold SpannableString text, and that exception is
        // not caught.
        SpannableString timeText = (SpannableString)this.fragment.timeView.getText();
        SpannableString timeUnitText = (SpannableString)this.fragment.timeUnitView.getText();
        String timeLabel = timeText.toString();
        String timeUnitLabel = timeUnitText.toString();
        this.fragment.listener.onFriendsSelected(friends, timeLabel, timeUnitLabel);
        e.printStackTrace();
      }
    }
  }
}
