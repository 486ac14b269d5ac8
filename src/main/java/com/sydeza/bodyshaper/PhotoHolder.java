package com.sydeza.bodyshaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

public class PhotoHolder {

    public static Typeface typeface;
    public static int screenWidth;
    public static int screenHeight;
    /** The photo being edited. */
    public static Bitmap bitmap;

    /** The largest power of two that keeps both sides of the decoded image at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
