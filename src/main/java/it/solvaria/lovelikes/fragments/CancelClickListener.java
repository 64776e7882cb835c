/*
 * Dialog button handler that cancels the clicked dialog, whichever button was pressed. The stored
 * fragment is not used by onClick.
 */
package it.solvaria.lovelikes.fragments;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final SelectionFragment fragment;

  CancelClickListener(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
