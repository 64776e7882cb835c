/*
 * Swaps SelectionFragment's hand images after the toggle pulse finishes. If both open images are
 * on screen, it hides them, shows the closed images and plays the hands-open animation. In every
 * other case, including when only one open image is shown, it shows the open images, hides the
 * closed ones and plays the hands-close animation. Cancel, repeat and start events do nothing.
 */
package it.solvaria.lovelikes.fragments;

import android.animation.Animator;
import android.view.View;

final class ToggleAnimatorListener
  implements Animator.AnimatorListener
{
  final ToggleClickListener clickListener;

  ToggleAnimatorListener(ToggleClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public final void onAnimationCancel(Animator animator)
  {
  }

  @Override
  public final void onAnimationEnd(Animator animator)
  {
    // isShown also requires every ancestor view to be visible.
    if ((this.clickListener.fragment.backOpenImage.isShown()) && (this.clickListener.fragment.nextOpenImage.isShown()))
    {
      this.clickListener.fragment.backOpenImage.setVisibility(View.GONE);
      this.clickListener.fragment.nextOpenImage.setVisibility(View.GONE);
      this.clickListener.fragment.backCloseImage.setVisibility(View.VISIBLE);
      this.clickListener.fragment.nextCloseImage.setVisibility(View.VISIBLE);
      this.clickListener.fragment.animateHandsOpen();
    }
    else
    {
      this.clickListener.fragment.backOpenImage.setVisibility(View.VISIBLE);
      this.clickListener.fragment.nextOpenImage.setVisibility(View.VISIBLE);
      this.clickListener.fragment.backCloseImage.setVisibility(View.GONE);
      this.clickListener.fragment.nextCloseImage.setVisibility(View.GONE);
      this.clickListener.fragment.animateHandsClose();
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public final void onAnimationStart(Animator animator)
  {
  }
}
