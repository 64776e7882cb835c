/*
 * Handles the response of the Graph request that uploads the thank-you photo. Nothing happens once
 * the fragment is no longer added. An error shows a toast and dismisses the progress dialog. A
 * success stores the returned post id, shows a toast and continues with tagFriend, leaving the
 * dialog open. A response without an id only dismisses the dialog.
 */
package it.solvaria.lovelikes.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;

import it.solvaria.lovelikes.R;

final class PhotoUploadCallback
  implements Request.Callback
{
  final BestFriendsFragment fragment;

  PhotoUploadCallback(BestFriendsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onCompleted(Response response)
  {
    try
    {
      if (this.fragment.isAdded())
      {
        if (response.getError() != null)
        {
          Toast.makeText(this.fragment.getActivity(), R.string.errore_caricamento_foto, Toast.LENGTH_LONG).show();
          if (this.fragment.progressDialog != null)
            this.fragment.progressDialog.dismiss();
        }
        else
        {
          this.fragment.postId = (String) response.getGraphObject().getProperty("id");
          if (this.fragment.postId != null)
          {
            Toast.makeText(this.fragment.getActivity(), R.string.foto_caricata, Toast.LENGTH_LONG).show();
            this.fragment.tagFriend();
          }
          else if (this.fragment.progressDialog != null)
          {
            this.fragment.progressDialog.dismiss();
          }
        }
      }
    }
    catch (Resources.NotFoundException e)
    {
      e.printStackTrace();
    }
  }
}
