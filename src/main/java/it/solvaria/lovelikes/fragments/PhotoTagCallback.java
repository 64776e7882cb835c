/*
 * Handles the completion of a Facebook request. If the fragment is still attached, it shows an
 * error toast, or a success toast with fragment.taggedUserName plus a sendGreetings analytics
 * event carrying the photo index. In both cases it then dismisses the fragment's progress dialog,
 * if there is one.
 */
package it.solvaria.lovelikes.fragments;

import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import it.solvaria.lovelikes.R;

final class PhotoTagCallback
  implements Request.Callback
{
  final BestFriendsFragment fragment;

  PhotoTagCallback(BestFriendsFragment bestFriendsFragment)
  {
    fragment = bestFriendsFragment;
  }

  @Override
  public final void onCompleted(Response response)
  {
    try
    {
      // Skips all UI work when the fragment was detached before the response came, because
      // getActivity would then be null.
      if (fragment.isAdded())
      {
        FacebookRequestError error = response.getError();
        if (error != null)
        {
          Log.e("Error", error.getErrorMessage());
          Toast.makeText(fragment.getActivity(), R.string.errore_tagging_amici, Toast.LENGTH_LONG).show();
        }
        else
        {
          Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.foto_taggata, fragment.taggedUserName), Toast.LENGTH_LONG).show();
          TagManager.getInstance(fragment.getActivity()).getDataLayer()
            .push(DataLayer.mapOf("event", "sendGreetings", "greetingsPosition", "" + fragment.photoIndex));
        }
        if (fragment.progressDialog != null)
          fragment.progressDialog.dismiss();
      }
    }
    catch (Resources.NotFoundException e)
    {
      e.printStackTrace();
    }
  }
}
