/*
 * Starts a friend search when the start button is clicked, and ignores the click while a search
 * runs or without publish permissions. Otherwise it resets the shared counters, marks the fragment
 * busy, hides the period labels and posts a runnable that spins the knob until FriendsLoadCallback
 * removes it. It then asks userInfoLoader for friends by months or by days. A zero-day choice is
 * undone at once and reported with the zeroSearch dialog.
 */
package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.view.View;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.activity.MainActivity;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.util.FacebookUtils;

final class StartClickListener
  implements View.OnClickListener
{
  final SelectionFragment fragment;

  StartClickListener(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    if ((!this.fragment.isBusy) && (this.fragment.hasPublishPermissions()))
    {
      // Resets the shared search counters before each new search.
      MainActivity.searchCount = MainActivity.interactionCount = 0;
      this.fragment.isBusy = true;
      // Hides the period label while the busy animation spins.
      this.fragment.timeView.setVisibility(View.GONE);
      this.fragment.timeUnitView.setVisibility(View.GONE);
      // Non-large screens step the knob 4 positions per tick; large screens, and a missing
      // activity, step it 20.
      if ((this.fragment.getActivity() != null) && (!FacebookUtils.isLargeScreen(this.fragment.getActivity())))
        this.fragment.pendingRunnable = new FastProgressRunnable(this);
      else
        this.fragment.pendingRunnable = new SlowProgressRunnable(this);
      // pendingRunnable is kept so that removeCallbacks elsewhere can stop exactly this instance.
      this.fragment.handler.postDelayed(this.fragment.pendingRunnable, 1L);
      if (this.fragment.isSecondPhase)
      {
        this.fragment.userInfoLoader.loadFriendsForMonths(this.fragment.progress, this.fragment.friendsLoadCallback);
      }
      else if ((this.fragment.progress == 0) && (this.fragment.getActivity() != null))
      {
        // For zero days, the busy state set above is reverted with the same steps
        // FriendsLoadCallback uses, and no load is made.
        this.fragment.isBusy = false;
        if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
        {
          this.fragment.timeView.setVisibility(View.VISIBLE);
          this.fragment.timeUnitView.setVisibility(View.VISIBLE);
        }
        this.fragment.handler.removeCallbacks(this.fragment.pendingRunnable);
        if (this.fragment.isSecondPhase)
          this.fragment.seekBar.setProgress(60 + 5 * (-1 + this.fragment.progress));
        else
          this.fragment.seekBar.setProgress(2 * this.fragment.progress);
        Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), DialogAlertCustomActivity.class);
        intent.putExtra("message", this.fragment.getResources().getString(R.string.zeroSearch));
        intent.putExtra("type", "IMG_ERRORE");
        this.fragment.startActivity(intent);
      }
      else
      {
        // Here progress is the day count from 1 to 30, or 0 when the activity was missing at the
        // check above.
        this.fragment.userInfoLoader.loadFriendsForDays(this.fragment.progress, this.fragment.friendsLoadCallback);
      }
    }
  }
}
