// Stand-in for staggedrv's GridItemDecoration: even gaps (in dp) between the tiles of a grid or
// staggered grid with the given column count, and around its edges.
package com.atech.staggedrv;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridItemDecoration(Context context, int spaceDp, int spanCount) {
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column;
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            column = slp.isFullSpan() ? 0 : slp.getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else {
            column = position < 0 ? 0 : position % spanCount;
        }
        column = Math.max(0, column);
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.top = position >= 0 && position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
