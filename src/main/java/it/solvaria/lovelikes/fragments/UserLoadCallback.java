/*
 * Receives the result of loading the logged-in Facebook user for SelectionFragment, and acts only
 * while the fragment is added. On success the user id goes to userInfoLoader before showUser
 * displays the id and first name. On failure onUserLoadError runs first, then the connectivity
 * dialog opens with request code 23 when an activity is attached.
 */
package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.content.res.Resources;

import com.facebook.model.GraphUser;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.core.UserCallback;

final class UserLoadCallback
  implements UserCallback
{
  final SelectionFragment fragment;

  UserLoadCallback(SelectionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onError(String error)
  {
    try
    {
      // The isAdded check matters because a callback can arrive after the fragment has left its
      // activity, when startActivityForResult would throw.
      if (this.fragment.isAdded())
      {
        SelectionFragment.onUserLoadError(this.fragment);
        if ((error.contains("")) && (this.fragment.getActivity() != null))
        {
          Intent intent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
          intent.putExtra("message", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_messange));
          intent.putExtra("title", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_title));
          intent.putExtra("type", "IMG_NO_CONNECTION");
          this.fragment.startActivityForResult(intent, 23);
        }
      }
    }
    catch (Resources.NotFoundException e) 
    {
      e.printStackTrace();
    }
  }

  @Override
  public final void onUserLoaded(GraphUser user)
  {
    try
    {
      if (this.fragment.isAdded())
      {
        this.fragment.userInfoLoader.setUserId(user.getId());
        SelectionFragment.showUser(this.fragment, user.getId(), user.getFirstName());
      }
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }
}
