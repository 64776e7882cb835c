package it.solvaria.lovelikes.fragments;

import android.animation.Animator;

/**
 * Flips the hand images between the open and closed states once the pulse animation ends.
 */
final class ToggleAnimatorListener
  implements Animator.AnimatorListener
{
  final ToggleClickListener clickListener;

  ToggleAnimatorListener(ToggleClickListener paramToggleClickListener)
  {
    this.clickListener = paramToggleClickListener;
  }

  @Override
  public final void onAnimationCancel(Animator paramAnimator)
  {
  }

  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
    // Both open images must be on screen to count as open. Any other mix is treated as closed and
    // flips to open.
    if ((this.clickListener.fragment.backOpenImage.isShown()) && (this.clickListener.fragment.nextOpenImage.isShown()))
    {
      this.clickListener.fragment.backOpenImage.setVisibility(8);
      this.clickListener.fragment.nextOpenImage.setVisibility(8);
      this.clickListener.fragment.backCloseImage.setVisibility(0);
      this.clickListener.fragment.nextCloseImage.setVisibility(0);
      this.clickListener.fragment.animateHandsOpen();
    }
    else
    {
      this.clickListener.fragment.backOpenImage.setVisibility(0);
      this.clickListener.fragment.nextOpenImage.setVisibility(0);
      this.clickListener.fragment.backCloseImage.setVisibility(8);
      this.clickListener.fragment.nextCloseImage.setVisibility(8);
      this.clickListener.fragment.animateHandsClose();
    }
  }

  @Override
  public final void onAnimationRepeat(Animator paramAnimator)
  {
  }

  @Override
  public final void onAnimationStart(Animator paramAnimator)
  {
  }
}
