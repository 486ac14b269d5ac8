/*
 * Universal Image Loader callback that hides an entry's progress bar when its icon finishes
 * loading or fails, so the spinner does not stay up after an error. The list variant reuses it by
 * passing its own holder's bar.
 */
package com.sydeza.bodyshaper.recommaned;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Hides a grid entry's progress bar once its icon has loaded or failed. */
public class GridIconLoadingListener extends SimpleImageLoadingListener {

    private final ProgressBar progressBar;

    public GridIconLoadingListener(RecommendedFragment.GridAdapter adapter, RecommendedFragment.GridAdViewHolder holder) {
        this(holder.progressBar);
    }

    /**
     * Takes the bar directly so the list listener can pass its holder's bar through super.
     */
    GridIconLoadingListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
