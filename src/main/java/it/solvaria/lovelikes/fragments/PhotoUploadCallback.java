package it.solvaria.lovelikes.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;

import it.solvaria.lovelikes.R;

/**
 * Handles the photo upload response. On success it tags the friend, and on failure it closes the
 * progress dialog.
 */
final class PhotoUploadCallback
  implements Request.Callback
{
  final BestFriendsFragment fragment;

  PhotoUploadCallback(BestFriendsFragment paramBestFriendsFragment)
  {
    this.fragment = paramBestFriendsFragment;
  }

  @Override
  public final void onCompleted(Response paramResponse)
  {
    try
    {
      // A response arriving after the fragment is removed is ignored.
      if (this.fragment.isAdded())
      {
        if (paramResponse.getError() != null)
        {
          // 1 is Toast.LENGTH_LONG.
          Toast.makeText(this.fragment.getActivity(), R.string.errore_caricamento_foto, 1).show();
          if (this.fragment.progressDialog != null)
            this.fragment.progressDialog.dismiss();
        }
        else
        {
          // The id of the new post is read from the graph object. A missing id closes the dialog
          // without tagging.
          this.fragment.postId = ((String)paramResponse.getGraphObject().getProperty("id"));
          if (this.fragment.postId != null)
          {
            Toast.makeText(this.fragment.getActivity(), R.string.foto_caricata, 1).show();
            String str = "https://www.facebook.com/photo.php?fbid=" + this.fragment.postId;
            // The progress dialog stays open on this path.
            this.fragment.tagFriend();
          }
          else if (this.fragment.progressDialog != null)
          {
            this.fragment.progressDialog.dismiss();
          }
        }
      }
    }
    catch (Resources.NotFoundException localNotFoundException)
    {
      localNotFoundException.printStackTrace();
    }
  }
}
