/*
 * Handles a click on a friend row that offers a thank-you post. It needs an open Facebook session,
 * publish permission and a network. When all three are present, it records the friend and row on
 * BestFriendsFragment, snapshots the row as a PNG and builds a localized hint naming the friend,
 * the search period and the friend's rank. It then opens DialogAlertCustomActivity for result 2.
 * With no network it opens the connectivity dialog for result 23 instead. Without a session or
 * permission nothing happens.
 */
package it.solvaria.lovelikes.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.facebook.Session;

import it.solvaria.lovelikes.R;
import it.solvaria.lovelikes.activity.DialogAlertCustomActivity;
import it.solvaria.lovelikes.callbacks.ItemClickListener;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

final class ThankYouListener
  implements ItemClickListener
{
  final BestFriendsFragment fragment;

  ThankYouListener(BestFriendsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(View view, String name, String id, int position)
  {
    Session session = Session.getActiveSession();
    // requestPublishPermission runs only when the session exists and is open, because && stops at
    // the first false test.
    if ((session != null) && (session.isOpened()) && (this.fragment.requestPublishPermission()))
    {
      if (this.fragment.isNetworkAvailable())
      {
        // These fields are set before the snapshot check, so they change even when no dialog
        // opens.
        this.fragment.taggedUserId = id;
        this.fragment.taggedUserName = name;
        this.fragment.photoIndex = position;
        this.fragment.rowView = view;
        Intent intent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
        intent.putExtra("ringraziamento_user", true);
        // A null drawing cache means no dialog is opened.
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null)
        {
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          // PNG is lossless, so the quality value of 100 has no effect; the bytes travel in the
          // intent as the image extra.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
          intent.putExtra("image", stream.toByteArray());
          intent.putExtra("message", this.fragment.getResources().getString(R.string.conferma_ringraziamento_user, name));
          FragmentActivity activity = this.fragment.getActivity();
          String time = this.fragment.time;
          String timeUnit = this.fragment.timeUnit;
          String ordinal = null;
          // Positions 0 to 9 map to ordinal strings; any other position leaves ordinal null, and
          // the null is still passed to the hint format.
          switch (position)
          {
          case 0:
            ordinal = activity.getResources().getString(R.string.prima);
            break;
          case 1:
            ordinal = activity.getResources().getString(R.string.seconda);
            break;
          case 2:
            ordinal = activity.getResources().getString(R.string.terza);
            break;
          case 3:
            ordinal = activity.getResources().getString(R.string.quarta);
            break;
          case 4:
            ordinal = activity.getResources().getString(R.string.quinta);
            break;
          case 5:
            ordinal = activity.getResources().getString(R.string.sesta);
            break;
          case 6:
            ordinal = activity.getResources().getString(R.string.settima);
            break;
          case 7:
            ordinal = activity.getResources().getString(R.string.ottava);
            break;
          case 8:
            ordinal = activity.getResources().getString(R.string.nona);
            break;
          case 9:
            ordinal = activity.getResources().getString(R.string.decima);
            break;
          default:
            break;
          }
          String hint;
          // Every language except Arabic builds the period from the plural "last" word chosen by
          // the count.
          if (Locale.getDefault().getLanguage().compareTo("ar") != 0)
          {
            // time holds the label text from the search, so it must parse as a decimal integer;
            // otherwise Integer.valueOf throws NumberFormatException.
            String last = activity.getResources().getQuantityString(R.plurals.last, Integer.valueOf(time).intValue());
            String period;
            // A count above 1 includes the number: time "5" with unit "Days" gives the lowercased
            // plural word, then "5 days". A count of 1 drops the number.
            if (Integer.valueOf(time).intValue() > 1)
              period = last.toLowerCase() + " " + time + " " + timeUnit.toLowerCase();
            else
              period = last.toLowerCase() + " " + timeUnit.toLowerCase();
            hint = activity.getResources().getString(R.string.ringraziamento, name, period, ordinal);
          }
          else
          {
            // Arabic uses dedicated phrases for each period length
            String period;
            // Only a unit that reads "days" after lowercasing selects day phrases; any other unit
            // text falls through to the month phrases.
            if (timeUnit.toLowerCase().compareTo("days") == 0)
            {
              // Counts fall into four bands: 1, 2, 3 to 10, and everything else, which includes 11
              // and above as well as 0 or less.
              if (Integer.valueOf(time).intValue() == 1)
                period = activity.getResources().getString(R.string.ultimo_giorno);
              else if (Integer.valueOf(time).intValue() == 2)
                period = activity.getResources().getString(R.string.ultimi_due_giorni);
              else if ((Integer.valueOf(time).intValue() >= 3) && (Integer.valueOf(time).intValue() <= 10))
                period = activity.getResources().getString(R.string.ultimi_da3_a10giorni, time);
              else
                period = activity.getResources().getString(R.string.ultimi_da11_a30giorni, time);
            }
            else
            {
              if (Integer.valueOf(time).intValue() == 1)
                period = activity.getResources().getString(R.string.ultimo_mese);
              else if (Integer.valueOf(time).intValue() == 2)
                period = activity.getResources().getString(R.string.ultimi_due_mesi);
              else if ((Integer.valueOf(time).intValue() >= 3) && (Integer.valueOf(time).intValue() <= 10))
                period = activity.getResources().getString(R.string.ultimi_da3_a10mesi, time);
              else
                period = activity.getResources().getString(R.string.ultimi_da11_a30mesi, time);
            }
            hint = activity.getResources().getString(R.string.ringraziamento, name, period, ordinal);
          }
          intent.putExtra("hint", hint + " ");
          // Request code 2 tells this confirmation apart from the connectivity dialog's 23.
          this.fragment.startActivityForResult(intent, 2);
        }
      }
      else
      {
        try
        {
          // The connectivity dialog opens only while the fragment is attached to an activity.
          if ((!this.fragment.isDetached()) && (this.fragment.getActivity() != null))
          {
            Intent intent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
            intent.putExtra("message", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_messange));
            intent.putExtra("title", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_title));
            intent.putExtra("type", "IMG_NO_CONNECTION");
            this.fragment.startActivityForResult(intent, 23);
          }
        }
        catch (Resources.NotFoundException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
