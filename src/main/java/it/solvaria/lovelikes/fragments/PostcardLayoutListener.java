/*
 * Starts the postcard image load once the image view has been laid out, because its measured width
 * and height become the target size for Picasso. It removes itself on the first layout pass,
 * records the URI in imagePath and hands the result to PostcardImageCallback.
 */
package it.solvaria.lovelikes.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.squareup.picasso.Picasso;

import it.solvaria.lovelikes.util.FacebookUtils;

/* Deprecation is suppressed because the deprecated call is only used on older OS versions. */
@SuppressWarnings({"javadoc", "deprecation"})
final class PostcardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final PostcardFragment parent;

    private final String           path;

    private final boolean          isFile;

    PostcardLayoutListener(final PostcardFragment parent, final boolean isFile, final String path)
    {
        this.parent = parent;
        this.isFile = isFile;
        this.path = path;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout()
    {
        String uri = path;
        if (isFile)
        {
            uri = "file://" + path;
        }

        // The listener removes itself at once, so the load runs on one layout pass only.
        if (Build.VERSION.SDK_INT < 16)
        {
            parent.postcardImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else
        {
            parent.postcardImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        final int width = parent.postcardImage.getMeasuredWidth();
        final int height = parent.postcardImage.getMeasuredHeight();
        
        parent.progressBar.setVisibility(View.VISIBLE);

        parent.imagePath = uri;
        
        try
        {
            // The height is reduced by the action bar: a 1080 by 1920 view with a 168 pixel bar
            // loads at 1080 by 1752, center-cropped.
            Picasso.with(parent.activity).load(uri).centerCrop().resize(width, height - FacebookUtils.getActionBarHeight(parent.activity))
                    .into(parent.postcardImage, new PostcardImageCallback(this));
            
        }
        catch (final Exception e)
        {
            // If the load cannot even start, it follows the same error path as a failed load.
            new PostcardImageCallback(this).onError();
            e.printStackTrace();
        }
        
        parent.postcardImage.invalidate();
    }

}
