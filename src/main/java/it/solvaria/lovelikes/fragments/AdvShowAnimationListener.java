package it.solvaria.lovelikes.fragments;

import android.util.Log;
import android.view.animation.Animation;

/**
 * Animation listener that marks the ad animation as running at start and reveals the parchment
 * image at the end.
 */
final class AdvShowAnimationListener
  implements Animation.AnimationListener
{
  final SelectionFragment fragment;

  AdvShowAnimationListener(SelectionFragment paramSelectionFragment)
  {
    this.fragment = paramSelectionFragment;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    // Errors are caught so a view torn down mid-animation does not crash the app.
    try
    {
      this.fragment.parchmentImage.setVisibility(0);
      Log.v("SelectionFragment", "!!!! adv showed");
      return;
    }
    catch (Exception localException) 
    {
      localException.printStackTrace();
    }
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
    // The flag is cleared only by AnimationFlagListener, not by this listener's end callback.
    this.fragment.isAdvAnimating = true;
  }
}
