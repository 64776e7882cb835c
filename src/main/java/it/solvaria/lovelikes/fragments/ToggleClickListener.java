/*
 * Pulses the clicked view with the animator set from FacebookUtils.pulseView. When that animation
 * ends, ToggleAnimatorListener swaps the open and closed hand images.
 */
package it.solvaria.lovelikes.fragments;

import android.animation.AnimatorSet;
import android.view.View;

import it.solvaria.lovelikes.util.FacebookUtils;

final class ToggleClickListener
  implements View.OnClickListener
{
  final SelectionFragment fragment;

  ToggleClickListener(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    AnimatorSet animator = FacebookUtils.pulseView(view);
    animator.addListener(new ToggleAnimatorListener(this));
    animator.start();
  }
}
