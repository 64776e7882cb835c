/*
 * Ends the first-open help: when helpLayout's rotate animation finishes, it removes the layout,
 * records in AppPrefs that the help is done and shows the period labels. SeekBarChangeListener
 * keeps those labels invisible until AppPrefs reports the help as done.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;
import android.view.animation.Animation;

import it.solvaria.lovelikes.core.AppPrefs;

final class HideAnimationListener
  implements Animation.AnimationListener
{
  final SeekBarChangeListener seekBarListener;

  HideAnimationListener(SeekBarChangeListener seekBarListener)
  {
    this.seekBarListener = seekBarListener;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.seekBarListener.fragment.helpLayout.setVisibility(View.GONE);
    AppPrefs.setFirstOpenSelectionDone(this.seekBarListener.fragment.getActivity());
    this.seekBarListener.fragment.timeView.setVisibility(View.VISIBLE);
    this.seekBarListener.fragment.timeUnitView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
