// Stand-in for the short-named display options (com.b.a.b.c_2) and their builder c_2.a: they
// build the real Universal Image Loader DisplayImageOptions.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {

    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {
        /** Image shown while loading, for an empty uri and on failure. */
        public int a, b, c;
        /** Cache in memory, cache on disk. */
        public boolean h, i;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public a a(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public c_2 a() {
            return new c_2(new DisplayImageOptions.Builder()
                    .showImageOnLoading(a)
                    .showImageForEmptyUri(b)
                    .showImageOnFail(c)
                    .cacheInMemory(h)
                    .cacheOnDisk(i)
                    .bitmapConfig(config)
                    .build());
        }
    }
}
