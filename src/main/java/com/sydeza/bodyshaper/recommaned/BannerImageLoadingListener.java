package com.sydeza.bodyshaper.recommaned;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The banner's icon listener: nothing to do, as with the other sections' banners. */
public class BannerImageLoadingListener extends SimpleImageLoadingListener {

    public BannerImageLoadingListener(RecommendedFragment fragment) {
    }
}
