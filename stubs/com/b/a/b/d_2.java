// Stand-in for the short-named image loader (com.b.a.b.d_2): it hands every call on to the real
// Universal Image Loader's ImageLoader.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 {

    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView imageView, c_2 options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }
}
