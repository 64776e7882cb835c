package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.content.res.Resources;

import com.facebook.model.GraphUser;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.core.UserCallback;

/**
 * Receives the signed-in user. Results arriving after the fragment is removed are dropped.
 */
final class UserLoadCallback
  implements UserCallback
{
  final SelectionFragment fragment;

  UserLoadCallback(SelectionFragment paramSelectionFragment)
  {
    this.fragment = paramSelectionFragment;
  }

  @Override
  public final void onError(String paramString)
  {
    try
    {
      // isAdded() guards every fragment access, because the callback can arrive after removal.
      if (this.fragment.isAdded())
      {
        SelectionFragment.onUserLoadError(this.fragment);
        if ((paramString.contains("")) && (this.fragment.getActivity() != null))
        {
          Intent localIntent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
          localIntent.putExtra("message", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_messange));
          localIntent.putExtra("title", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_title));
          localIntent.putExtra("type", "IMG_NO_CONNECTION");
          // Request code 23 matches the other connectivity alerts in this package.
          this.fragment.startActivityForResult(localIntent, 23);
        }
      }
      return;
    }
    catch (Resources.NotFoundException localNotFoundException) 
    {
      localNotFoundException.printStackTrace();
    }
  }

  @Override
  public final void onUserLoaded(GraphUser paramGraphUser)
  {
    try
    {
      if (this.fragment.isAdded())
      {
        // The user id must be set on the loader before friend searches run, since they depend on
        // it.
        this.fragment.userInfoLoader.setUserId(paramGraphUser.getId());
        SelectionFragment.showUser(this.fragment, paramGraphUser.getId(), paramGraphUser.getFirstName());
      }
      return;
    }
    catch (Exception localException) 
    {
      localException.printStackTrace();
    }
  }
}
