/*
 * Opens the fragment's unit help dialog with a checkbox each time the view it is attached to is
 * clicked.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;

final class ActionClickListener
  implements View.OnClickListener
{
  final BestFriendsFragment fragment;

  ActionClickListener(BestFriendsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.showUnitHelpDialogWithCheckbox();
  }
}
