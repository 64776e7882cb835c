/*
 * Click listener that runs SelectionFragment.checkConnection when its view is clicked.
 */
package it.solvaria.lovelikes.fragments;

import android.view.View;

@SuppressWarnings("javadoc")
final class SelectionClickListener implements View.OnClickListener
{
    final SelectionFragment fragment;

    SelectionClickListener(SelectionFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view)
    {
        fragment.checkConnection();
    }
}
