/*
 * Picasso transformation that crops a bitmap to a centered square and paints that square as an
 * anti-aliased circle on a new bitmap, recycling the intermediate images. The square's side comes
 * from the constructor's width and height when both are non-zero, otherwise from the source's own
 * size.
 */
package it.solvaria.lovelikes.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public final class CircleTransformation implements Transformation {

    private int height;
    private int width;

    public CircleTransformation() {
    }

    public CircleTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        int size;
        int x, y;
        // Example with a 300x200 source and no sizes given: size is 200, x is 50 and y is 0, so
        // the middle 200x200 square is taken.
        if (width != 0 && height != 0) {
            size = Math.min(width, height);
            x = (width - size) / 2;
            y = (height - size) / 2;
        } else {
            size = Math.min(source.getWidth(), source.getHeight());
            x = (source.getWidth() - size) / 2;
            y = (source.getHeight() - size) / 2;
        }
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when the crop covers all of it, and
        // recycling it then would destroy pixels still needed.
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squaredBitmap.recycle();
        return bitmap;
    }

    @Override
    public final String key() {
        return "circle";
    }
}
