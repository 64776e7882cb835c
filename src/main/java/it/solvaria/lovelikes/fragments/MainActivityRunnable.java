/*
 * Asks the hosting MainActivity to refresh, and skips the call when the fragment is detached or
 * has no activity. The cast requires the host to be a MainActivity; any exception is only logged.
 */
package it.solvaria.lovelikes.fragments;

import it.solvaria.lovelikes.activity.MainActivity;

final class MainActivityRunnable
  implements Runnable
{
  final SelectionFragment fragment;

  MainActivityRunnable(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    try
    {
      if ((!this.fragment.isDetached()) && (this.fragment.getActivity() != null))
        ((MainActivity)this.fragment.getActivity()).refresh();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
}
