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

/**
 * Thank-you action for a ranked friend. It builds a confirmation dialog with a snapshot of the row
 * and a suggested message.
 */
final class ThankYouListener
  implements ItemClickListener
{
  final BestFriendsFragment fragment;

  ThankYouListener(BestFriendsFragment paramBestFriendsFragment)
  {
    this.fragment = paramBestFriendsFragment;
  }

  @Override
  public final void onItemClick(View paramView, String paramString1, String paramString2, int paramInt)
  {
    Session localSession = Session.getActiveSession();
    // Needs an open session and publish permission. Otherwise it does nothing.
    if ((localSession != null) && (localSession.isOpened()) && (this.fragment.requestPublishPermission()))
    {
      if (this.fragment.isNetworkAvailable())
      {
        // Stored on the fragment so the confirmation result (request code 2) can post for this
        // friend.
        this.fragment.taggedUserId = paramString2;
        this.fragment.extraText = paramString1;
        this.fragment.photoIndex = paramInt;
        this.fragment.helpView = paramView;
        Intent localIntent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
        localIntent.putExtra("ringraziamento_user", true);
        // The drawing cache may be null. In that case no dialog is opened and nothing else
        // happens.
        Bitmap localBitmap = paramView.getDrawingCache();
        if (localBitmap != null)
        {
          ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
          // PNG is lossless, so the quality value 100 has no effect.
          localBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
          localIntent.putExtra("image", localByteArrayOutputStream.toByteArray());
          localIntent.putExtra("message", this.fragment.getResources().getString(R.string.conferma_ringraziamento_user, paramString1));
          FragmentActivity localFragmentActivity = this.fragment.getActivity();
          String str3 = this.fragment.time;
          String str4 = this.fragment.timeUnit;
          String str5 = null;
          // Turns the ranking position 0–9 into an ordinal word. Other positions leave it null.
          switch (paramInt)
          {
          case 0:
            str5 = localFragmentActivity.getResources().getString(R.string.prima);
            break;
          case 1:
            str5 = localFragmentActivity.getResources().getString(R.string.seconda);
            break;
          case 2:
            str5 = localFragmentActivity.getResources().getString(R.string.terza);
            break;
          case 3:
            str5 = localFragmentActivity.getResources().getString(R.string.quarta);
            break;
          case 4:
            str5 = localFragmentActivity.getResources().getString(R.string.quinta);
            break;
          case 5:
            str5 = localFragmentActivity.getResources().getString(R.string.sesta);
            break;
          case 6:
            str5 = localFragmentActivity.getResources().getString(R.string.settima);
            break;
          case 7:
            str5 = localFragmentActivity.getResources().getString(R.string.ottava);
            break;
          case 8:
            str5 = localFragmentActivity.getResources().getString(R.string.nona);
            break;
          case 9:
            str5 = localFragmentActivity.getResources().getString(R.string.decima);
            break;
          default:
            break;
          }
          String str8;
          // Every language except Arabic builds the period phrase from a plural prefix plus the
          // unit.
          if (Locale.getDefault().getLanguage().compareTo("ar") != 0)
          {
            // Integer.valueOf throws NumberFormatException if the time text is not a whole number.
            String str7 = localFragmentActivity.getResources().getQuantityString(R.plurals.last, Integer.valueOf(str3).intValue());
            String str6;
            // The number is only spelled out above 1. For example, 3 gives "last 3 days", but 1
            // gives "last day".
            if (Integer.valueOf(str3).intValue() > 1)
              str6 = str7.toLowerCase() + " " + str3 + " " + str4.toLowerCase();
            else
              str6 = str7.toLowerCase() + " " + str4.toLowerCase();
            str8 = localFragmentActivity.getResources().getString(R.string.ringraziamento, paramString1, str6, str5);
          }
          else
          {
            // Arabic uses dedicated phrases for each period length
            String str6;
            // In Arabic, the unit text is compared with "days" in lower case. Any other unit is
            // treated as months.
            if (str4.toLowerCase().compareTo("days") == 0)
            {
              if (Integer.valueOf(str3).intValue() == 1)
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimo_giorno);
              else if (Integer.valueOf(str3).intValue() == 2)
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimi_due_giorni);
              else if ((Integer.valueOf(str3).intValue() >= 3) && (Integer.valueOf(str3).intValue() <= 10))
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimi_da3_a10giorni, str3);
              else
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimi_da11_a30giorni, str3);
            }
            else
            {
              if (Integer.valueOf(str3).intValue() == 1)
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimo_mese);
              else if (Integer.valueOf(str3).intValue() == 2)
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimi_due_mesi);
              else if ((Integer.valueOf(str3).intValue() >= 3) && (Integer.valueOf(str3).intValue() <= 10))
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimi_da3_a10mesi, str3);
              else
                str6 = "" + localFragmentActivity.getResources().getString(R.string.ultimi_da11_a30mesi, str3);
            }
            str8 = localFragmentActivity.getResources().getString(R.string.ringraziamento, paramString1, str6, str5);
          }
          localIntent.putExtra("hint", str8 + " " + "");
          // Request code 2 returns the confirmation result to the fragment.
          this.fragment.startActivityForResult(localIntent, 2);
        }
      }
      else
      {
        try
        {
          // With no network, the connectivity alert opens only if the fragment still has a host.
          if ((!this.fragment.isDetached()) && (this.fragment.getActivity() != null))
          {
            Intent localIntent = new Intent(this.fragment.getActivity(), DialogAlertCustomActivity.class);
            localIntent.putExtra("message", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_messange));
            localIntent.putExtra("title", this.fragment.getActivity().getResources().getString(R.string.errore_connettivita_title));
            localIntent.putExtra("type", "IMG_NO_CONNECTION");
            this.fragment.startActivityForResult(localIntent, 23);
          }
        }
        catch (Resources.NotFoundException localNotFoundException)
        {
          localNotFoundException.printStackTrace();
        }
      }
    }
  }
}
