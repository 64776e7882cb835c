/*
 * Picks the help dialog on click: the variant with a checkbox while helpIcon is on screen, and the
 * plain one when the icon or an ancestor is hidden.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;

final class VisibilityClickListener
  implements View.OnClickListener
{
  final BestFriendsFragment fragment;

  VisibilityClickListener(BestFriendsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    if (this.fragment.helpIcon.isShown())
      this.fragment.showUnitHelpDialogWithCheckbox();
    else
      this.fragment.showUnitHelpDialog();
  }
}
