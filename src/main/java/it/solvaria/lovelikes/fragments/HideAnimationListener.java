package it.solvaria.lovelikes.fragments;

import android.view.animation.Animation;

import it.solvaria.lovelikes.core.AppPrefs;

/**
 * Ends the first-use help. It hides the overlay, saves that the help was done, and shows the
 * period label.
 */
final class HideAnimationListener
  implements Animation.AnimationListener
{
  final SeekBarChangeListener seekBarListener;

  HideAnimationListener(SeekBarChangeListener paramSeekBarChangeListener)
  {
    this.seekBarListener = paramSeekBarChangeListener;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.seekBarListener.fragment.helpLayout.setVisibility(8);
    // Once this is saved, the seek bar listener stops replaying the help animation.
    AppPrefs.setFirstOpenSelectionDone(this.seekBarListener.fragment.getActivity());
    this.seekBarListener.fragment.timeView.setVisibility(0);
    this.seekBarListener.fragment.timeUnitView.setVisibility(0);
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
