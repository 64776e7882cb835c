package it.solvaria.lovelikes.fragments;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.core.AppPrefs;
import it.solvaria.lovelikes.view.CircularSeekBarListener;
import it.solvaria.lovelikes.view.CircularSeekBarView;

/**
 * Maps the circular seek bar to a search period. Values 1–60 mean days and 61–119 mean months.
 */
public final class SeekBarChangeListener
  implements CircularSeekBarListener
{
  final SelectionFragment fragment;

  public SeekBarChangeListener(SelectionFragment paramSelectionFragment)
  {
    this.fragment = paramSelectionFragment;
  }

  @Override
  public final void onProgressChanged(CircularSeekBarView paramCircularSeekBarView, int paramInt, boolean paramBoolean)
  {
    // On first use, a user drag plays the help animation. Its end hides the help and marks first
    // use as done.
    if ((this.fragment.getActivity() != null) && (AppPrefs.isFirstOpenSelection(this.fragment.getActivity())) && (paramBoolean))
    {
      Animation localAnimation = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.rotateonce);
      localAnimation.setAnimationListener(new HideAnimationListener(this));
      this.fragment.helpLayout.startAnimation(localAnimation);
    }
    else if (paramBoolean)
    {
      this.fragment.timeView.setVisibility(0);
      this.fragment.timeUnitView.setVisibility(0);
    }
    // Runs after the block above and decides the final label visibility. 4 is View.INVISIBLE,
    // which keeps the label's layout space.
    if ((this.fragment.getActivity() != null) && (!AppPrefs.isFirstOpenSelection(this.fragment.getActivity())))
    {
      this.fragment.timeView.setVisibility(0);
      this.fragment.timeUnitView.setVisibility(0);
    }
    else
    {
      this.fragment.timeView.setVisibility(4);
      this.fragment.timeUnitView.setVisibility(4);
    }
    // Zero and values set while busy are ignored, so the busy animation does not change the chosen
    // period.
    if ((paramInt != 0) && (!this.fragment.isBusy))
    {
      this.fragment.selectedIndex = paramInt;
      // First half of the circle selects days, second half selects months
      if (paramInt <= 60)
      {
        this.fragment.heartView.setImageResource(R.drawable.ll_heart);
        paramCircularSeekBarView.setCircleProgressColor(this.fragment.getResources().getColor(R.color.yellow_progress));
        paramCircularSeekBarView.setPointerColor(this.fragment.getResources().getColor(R.color.yellow_progress));
        paramCircularSeekBarView.setPointerHaloColor(this.fragment.getResources().getColor(R.color.yellow_progress_transparent));
        // Two ticks make one day. For example, 30 gives 15 days, 60 gives 30 days, and 1 gives 0
        // days.
        int i = paramInt / 2;
        this.fragment.timeView.setText("" + i);
        this.fragment.timeUnitView.setText(this.fragment.getResources().getQuantityString(R.plurals.giorn, i));
        this.fragment.isSecondPhase = false;
        this.fragment.progress = i;
      }
      else if (paramInt < 120)
      {
        this.fragment.heartView.setImageResource(R.drawable.ll_heart_red);
        paramCircularSeekBarView.setCircleProgressColor(Color.rgb(204, 9, 25));
        paramCircularSeekBarView.setPointerColor(Color.rgb(223, 0, 25));
        paramCircularSeekBarView.setPointerHaloColor(Color.argb(80, 204, 9, 25));
        // Five ticks make one month, starting at 1. For example, 61 gives 1, 70 gives 3, and 119
        // gives 12.
        int i = 1 + (paramInt - 60) / 5;
        this.fragment.timeView.setText("" + i);
        this.fragment.timeUnitView.setText(this.fragment.getResources().getQuantityString(R.plurals.mes, i));
        this.fragment.isSecondPhase = true;
        this.fragment.progress = i;
      }
    }
  }

  @Override
  public final void onStartTrackingTouch()
  {
    this.fragment.heartView.startPulse();
  }

  @Override
  public final void onStopTrackingTouch()
  {
    this.fragment.heartView.stopPulse();
  }
}
