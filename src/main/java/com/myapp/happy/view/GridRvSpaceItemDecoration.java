package com.myapp.happy.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps between the cells of a grid with spanCount columns: spacing pixels between columns and
 * between rows, none at the outer edges. An item that spans the whole row gets no side gaps.
 */
public class GridRvSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridRvSpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        boolean fullSpan = false;
        Object lp = view.getLayoutParams();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            column = glp.getSpanIndex();
            fullSpan = glp.getSpanSize() >= spanCount;
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            column = slp.getSpanIndex();
            fullSpan = slp.isFullSpan();
        }
        if (fullSpan) {
            outRect.left = 0;
            outRect.right = 0;
        } else {
            // Column c gets c*spacing/spanCount on the left and the rest of its share on the right,
            // so every cell keeps the same width. With 2 columns and 10px: 0|5 and 5|0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Only the cells of the first row, where nothing before them started a new row, have no
        // top gap.
        outRect.top = position < spanCount && position == column ? 0 : spacing;
    }
}
