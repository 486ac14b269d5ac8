// Stand-in for the support library's GridLayoutManager: it holds the column count that the
// RecyclerView stand-in lays its items out in.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
