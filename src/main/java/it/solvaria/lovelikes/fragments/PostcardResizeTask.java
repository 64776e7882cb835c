/*
 * Shrinks a postcard bitmap off the main thread and then uploads it. doInBackground encodes the
 * bitmap as PNG bytes and decodes them back at half width and half height. onPostExecute, on the
 * main thread, passes the result and parent.message to uploadPostcardPhoto, or shows an upload
 * error toast when the result is null or the upload throws IllegalStateException.
 */
package it.solvaria.lovelikes.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import it.solvaria.lovelikes.R;

import java.io.ByteArrayOutputStream;

@SuppressWarnings({"javadoc", "synthetic-access"})
final class PostcardResizeTask extends AsyncTask<Bitmap, Void, Bitmap>
{
    final PostcardFragment parent;
    
    PostcardResizeTask(final PostcardFragment parent)
    {
        this.parent = parent;
    }

    @Override
    protected Bitmap doInBackground(final Bitmap... params)
    {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. Only the first bitmap passed
        // to execute is used.
        params[0].compress(Bitmap.CompressFormat.PNG, 100, baos);
        final byte[] imageData = baos.toByteArray();
        
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each side: a 1200 by 800 bitmap decodes to 600 by 400, a quarter
        // of the pixels.
        options.inSampleSize = 2;
        final Bitmap bmpResizedImg = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        Log.v("", "!!!! bmpResizedImg.getByteCount() " + bmpResizedImg.getByteCount());
        return bmpResizedImg;
    }

    @Override
    protected void onPostExecute(final Bitmap result)
    {
        super.onPostExecute(result);
        
        if (result != null)
        {
            
            try
            {
                parent.uploadPostcardPhoto(result, parent.message);
            }
            catch (final IllegalStateException e)
            {
                Toast.makeText(parent.getActivity(),
                        R.string.errore_caricamento_foto,
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
        else
        {
            Toast.makeText(parent.getActivity(),
                    R.string.errore_caricamento_foto,
                    Toast.LENGTH_LONG).show();
        }
    }
}
