package it.solvaria.lovelikes.fragments;

import android.view.animation.Animation;

/**
 * Clears the ad animation flag set by AdvShowAnimationListener when this animation ends.
 */
final class AnimationFlagListener
  implements Animation.AnimationListener
{
  final SelectionFragment fragment;

  AnimationFlagListener(SelectionFragment paramSelectionFragment)
  {
    this.fragment = paramSelectionFragment;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.fragment.isAdvAnimating = false;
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
