// Stand-in for staggedrv's StaggerdRecyclerView: a staggered-grid RecyclerView inside a
// pull-to-refresh layout. Pulling down at the top reports onRefresh, scrolling to the end reports
// onLoadMore; the indicator stops when the adapter's data next changes.
package com.atech.staggedrv;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import com.atech.staggedrv.callbacks.LoadMoreAndRefresh;

public class StaggerdRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private LoadMoreAndRefresh callback;
    private boolean loading;

    public StaggerdRecyclerView(Context context) {
        this(context, null);
    }

    public StaggerdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (callback != null) {
                    callback.onRefresh();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loading && callback != null && !rv.canScrollVertically(1)) {
                    loading = true;
                    callback.onLoadMore();
                }
            }
        });
    }

    /** Shows the adapter's items in spanCount staggered columns. */
    public void link(final StaggedAdapter adapter, int spanCount) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                finished();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                finished();
            }
        });
    }

    private void finished() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    /** Items come in with the given animation resource. */
    public void addAnimation(int animRes) {
        recyclerView.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), animRes)));
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addCallbackListener(LoadMoreAndRefresh callback) {
        this.callback = callback;
    }
}
