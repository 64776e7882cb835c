/*
 * Spins the knob during a search in large steps. Each run moves selectedIndex 20 positions, wraps
 * it to 0 at 120, sets the seek bar and posts itself again after 1 ms, until the handler's
 * callbacks are removed.
 */
package it.solvaria.lovelikes.fragments;

final class SlowProgressRunnable
  implements Runnable
{
  final StartClickListener clickListener;

  SlowProgressRunnable(StartClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      this.clickListener.fragment.selectedIndex = (20 + this.clickListener.fragment.selectedIndex);
      if (this.clickListener.fragment.selectedIndex == 120)
        this.clickListener.fragment.selectedIndex = 0;
      this.clickListener.fragment.seekBar.setProgress(this.clickListener.fragment.selectedIndex);
      this.clickListener.fragment.handler.postDelayed(this, 1L);
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
}
