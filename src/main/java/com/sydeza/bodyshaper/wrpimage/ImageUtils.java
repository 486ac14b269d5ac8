/*
 * Image helpers: converting dp to px, decoding a uri sampled down with
 * PhotoHolder.calculateInSampleSize, and scaling a bitmap while keeping its aspect ratio.
 */
package com.sydeza.bodyshaper.wrpimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sydeza.bodyshaper.PhotoHolder;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        // e.g. 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Decodes the image behind a file:// or content:// uri, sampled down towards the given size. */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri, float width, float height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream bounds = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(bounds, null, options);
        bounds.close();
        // For a 4000x3000 photo and a 360x360 target, halving while both sides stay >= 360 gives a
        // sample size of 8, which decodes to 500x375.
        options.inSampleSize = PhotoHolder.calculateInSampleSize(options, (int) width, (int) height);
        options.inJustDecodeBounds = false;
        // The first stream has been consumed, so a fresh one is opened for the real decode.
        InputStream in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // decodeStream returns null for data it cannot decode; turning that into an IOException
        // gives callers a single failure path.
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        return bitmap;
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio makes both sides fit, e.g. 1000x500 into 300x300 gives a scale of 0.3
        // and a 300x150 result.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Sides are at least 1 because createScaledBitmap rejects a width or height of 0, which a
        // tiny scale could round to.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
