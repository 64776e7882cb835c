/*
 * Picasso transformation that scales a bitmap to a fixed width while keeping its aspect ratio, and
 * recycles the source when a new bitmap results.
 */
package it.solvaria.lovelikes.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public final class DesiredWidthTransformation implements Transformation {

    private int desiredWidth;

    public DesiredWidthTransformation(int desiredWidth) {
        this.desiredWidth = desiredWidth;
    }

    @Override
    public final Bitmap transform(Bitmap source) {

        double ratio = (double) source.getHeight() / (double) source.getWidth();

        // Example: a 400x300 source with desiredWidth 200 gives ratio 0.75 and height 150; the
        // cast drops any fraction.
        int height = (int) (ratio * desiredWidth);
        Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, height,
                false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public final String key() {
        return "transformation desiredWidth" + desiredWidth;
    }
}
