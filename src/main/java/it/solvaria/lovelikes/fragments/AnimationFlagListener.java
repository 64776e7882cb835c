/*
 * Clears SelectionFragment's isAdvAnimating flag when the watched animation ends. It pairs with
 * AdvShowAnimationListener, which sets the flag on start. Start and repeat events are ignored.
 */
package it.solvaria.lovelikes.fragments;

import android.view.animation.Animation;

final class AnimationFlagListener
  implements Animation.AnimationListener
{
  final SelectionFragment fragment;

  AnimationFlagListener(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    this.fragment.isAdvAnimating = false;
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
