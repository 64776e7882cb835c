/*
 * Controls the parchment image's show animation for SelectionFragment. When the animation starts
 * it sets isAdvAnimating. When it ends it makes parchmentImage visible. The flag is not cleared
 * here; AnimationFlagListener clears it when its own animation ends.
 */
package it.solvaria.lovelikes.fragments;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

final class AdvShowAnimationListener
  implements Animation.AnimationListener
{
  final SelectionFragment fragment;

  AdvShowAnimationListener(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // Any failure while revealing the image is only logged, so the animation callback never
    // throws.
    try
    {
      this.fragment.parchmentImage.setVisibility(View.VISIBLE);
      Log.v("SelectionFragment", "!!!! adv showed");
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
    this.fragment.isAdvAnimating = true;
  }
}
