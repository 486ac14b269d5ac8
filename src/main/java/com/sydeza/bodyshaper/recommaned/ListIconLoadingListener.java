package com.sydeza.bodyshaper.recommaned;

/** Hides a list entry's progress bar once its icon has loaded or failed. */
public class ListIconLoadingListener extends GridIconLoadingListener {

    public ListIconLoadingListener(RecommendedFragment.ListAdapter adapter, RecommendedFragment.ListAdViewHolder holder) {
        super(holder.progressBar);
    }
}
