/*
 * Turns positions of the circular seek bar into the search period stored on SelectionFragment and
 * shown in its labels, and pulses the heart while the user drags. Positions 1 to 60 select days
 * and 61 to 119 select months. The count goes to progress and the unit choice to isSecondPhase,
 * which StartClickListener and FriendsLoadCallback read back.
 */
package it.solvaria.lovelikes.fragments;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.view.CircularSeekBarListener;
import it.solvaria.lovelikes.view.CircularSeekBarView;

public final class SeekBarChangeListener
  implements CircularSeekBarListener
{
  final SelectionFragment fragment;

  public SeekBarChangeListener(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onProgressChanged(CircularSeekBarView seekBar, int progress, boolean fromUser)
  {
    // While the first-open help is still pending, the first user drag plays the rotate animation
    // on helpLayout; HideAnimationListener then hides the layout and records the help as done.
    if ((this.fragment.getActivity() != null) && (AppPrefs.isFirstOpenSelection(this.fragment.getActivity())) && (fromUser))
    {
      Animation animation = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.rotateonce);
      animation.setAnimationListener(new HideAnimationListener(this));
      this.fragment.helpLayout.startAnimation(animation);
    }
    else if (fromUser)
    {
      this.fragment.timeView.setVisibility(View.VISIBLE);
      this.fragment.timeUnitView.setVisibility(View.VISIBLE);
    }
    // Runs after the block above and decides the final label visibility. INVISIBLE keeps the
    // label's layout space.
    if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
    {
      this.fragment.timeView.setVisibility(View.VISIBLE);
      this.fragment.timeUnitView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.fragment.timeView.setVisibility(View.INVISIBLE);
      this.fragment.timeUnitView.setVisibility(View.INVISIBLE);
    }
    // Position 0, and any change while a search is running, leave the stored period alone, so the
    // spinning knob does not overwrite the user's choice.
    if ((progress != 0) && (!this.fragment.isBusy))
    {
      this.fragment.selectedIndex = progress;
      // First half of the circle selects days, second half selects months
      if (progress <= 60)
      {
        this.fragment.heartView.setImageResource(R.drawable.ll_heart);
        seekBar.setCircleProgressColor(this.fragment.getResources().getColor(R.color.yellow_progress));
        seekBar.setPointerColor(this.fragment.getResources().getColor(R.color.yellow_progress));
        seekBar.setPointerHaloColor(this.fragment.getResources().getColor(R.color.yellow_progress_transparent));
        // Integer division gives two positions per day: 1 gives 0 days, 45 gives 22 and 60 gives
        // 30.
        int days = progress / 2;
        this.fragment.timeView.setText("" + days);
        this.fragment.timeUnitView.setText(this.fragment.getResources().getQuantityString(R.plurals.giorn, days));
        this.fragment.isSecondPhase = false;
        this.fragment.progress = days;
      }
      else if (progress < 120)
      {
        this.fragment.heartView.setImageResource(R.drawable.ll_heart_red);
        seekBar.setCircleProgressColor(Color.rgb(204, 9, 25));
        seekBar.setPointerColor(Color.rgb(223, 0, 25));
        seekBar.setPointerHaloColor(Color.argb(80, 204, 9, 25));
        // Five positions per month: 61 to 64 give 1 month, 65 gives 2 and 119 gives 12; position
        // 120 or more changes nothing.
        int months = 1 + (progress - 60) / 5;
        this.fragment.timeView.setText("" + months);
        this.fragment.timeUnitView.setText(this.fragment.getResources().getQuantityString(R.plurals.mes, months));
        this.fragment.isSecondPhase = true;
        this.fragment.progress = months;
      }
    }
  }

  @Override
  public final void onStartTrackingTouch()
  {
    // The heart pulses only while a touch is being tracked; onStopTrackingTouch stops it.
    this.fragment.heartView.startPulse();
  }

  @Override
  public final void onStopTrackingTouch()
  {
    this.fragment.heartView.stopPulse();
  }
}
