// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: hosts one content view that fills it,
// with a header above and a footer below. Dragging down at the top of the content (or up at its
// bottom) past the header's (footer's) height starts a refresh (load-more) and tells the listener;
// finishRefresh / finishLoadMore return it to None.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, which also accepts custom header and footer views and reports in-between
 * states while the user pulls, this stub accepts only its own ClassicsHeader and ClassicsFooter
 * and moves straight between None, Refreshing and Loading; state gates every pull, and one spinner
 * offset moves content, header and footer together.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private View content;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private int headerHeight;
    private int footerHeight;
    private final int touchSlop;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean footerFollowWhenNoMoreData;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    /** Offset of the content: positive while pulled down, negative while pulled up. */
    private float spinner;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float downSpinner;
    private int drag = DRAG_NONE;

    /** Loads more when the content is scrolled to its end without a pull. */
    private final ViewTreeObserver.OnScrollChangedListener autoLoader = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && drag == DRAG_NONE && canLoadMore() && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML: a header or footer replaces the default one, the first other view is
        // the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && child != header) {
                setRefreshHeader((ClassicsHeader) child);
                i = -1;
            } else if (child instanceof ClassicsFooter && child != footer) {
                setRefreshFooter((ClassicsFooter) child);
                i = -1;
            }
        }
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            findContent();
        }
    }

    private void findContent() {
        content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
                return;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoader);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoader);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            int w = innerWidth;
            int h = innerHeight;
            if (content.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                w = Math.max(0, w - lp.leftMargin - lp.rightMargin);
                h = Math.max(0, h - lp.topMargin - lp.bottomMargin);
            }
            content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (header != null) {
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            int cl = left;
            int ct = top;
            if (content.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                cl += lp.leftMargin;
                ct += lp.topMargin;
            }
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        moveSpinner(spinner);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch: pull down at the top to refresh, pull up at the bottom to load more ----

    private boolean canRefresh() {
        // A pull-down here needs a refresh listener as well as being enabled, while the library
        // still lets an enabled header be pulled without one.
        return enableRefresh && refreshListener != null && state == RefreshState.None;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !noMoreData && state == RefreshState.None;
    }

    /** A pull up is allowed to show the footer; with no more data only when the footer follows. */
    private boolean canPullUp() {
        return enableLoadMore && state == RefreshState.None && (!noMoreData || footerFollowWhenNoMoreData);
    }

    /** Whether the view under (x, y), or one inside it there, can still scroll in direction dir. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int dragDirection(float x, float y) {
        float dy = y - downY;
        if (content == null || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(x - downX)) {
            return DRAG_NONE;
        }
        float cx = downX - content.getLeft();
        float cy = downY - content.getTop();
        if (dy > 0 && canRefresh() && !canScroll(content, -1, cx, cy)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && canPullUp() && !canScroll(content, 1, cx, cy)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragDirection(ev.getX(), ev.getY());
                    if (drag != DRAG_NONE) {
                        startDrag(ev.getY());
                    }
                }
                break;
            default:
                break;
        }
        return drag != DRAG_NONE;
    }

    private void startDrag(float y) {
        if (animator != null) {
            animator.cancel();
        }
        downY = y;
        // A drag that starts while the other side is still sliding back starts from zero.
        downSpinner = drag == DRAG_DOWN ? Math.max(0, spinner) : Math.min(0, spinner);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragDirection(ev.getX(), ev.getY());
                    if (drag != DRAG_NONE) {
                        startDrag(ev.getY());
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                // The content follows half the finger's travel.
                float offset = downSpinner + (ev.getY() - downY) / 2;
                if (drag == DRAG_DOWN) {
                    offset = Math.max(0, offset);
                    header.onPull(offset >= headerHeight);
                } else {
                    offset = Math.min(0, offset);
                    footer.onPull(-offset >= loadThreshold());
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag == DRAG_DOWN && spinner >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (drag == DRAG_UP && -spinner >= loadThreshold()
                        && ev.getActionMasked() == MotionEvent.ACTION_UP && canLoadMore()) {
                    startLoadMore();
                } else if (drag != DRAG_NONE) {
                    animateSpinner(0);
                }
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private int loadThreshold() {
        return footerHeight > 0 ? footerHeight : dp(60);
    }

    private void moveSpinner(float offset) {
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset);
        }
        if (footer != null) {
            footer.setTranslationY(offset);
        }
    }

    private void animateSpinner(float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        header.onRefreshing();
        animateSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        footer.onLoading();
        animateSpinner(-footerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshState getState() {
        // Stays None while the content is only being pulled or released; the library also reports
        // pulling and finishing states, such as PullDownToRefresh and ReleaseToRefresh, which this
        // stub's enum lacks.
        return state;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setFooterHeight(float heightDp) {
        footerHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    /**
     * Takes only a ClassicsHeader, where the library takes any RefreshHeader; the new header is
     * added with the current header height, and a header that is already a child of this layout is
     * not added again.
     */
    @Override
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null && header != newHeader) {
            removeView(header);
        }
        header = newHeader;
        if (newHeader.getParent() != this) {
            addView(newHeader, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null && footer != newFooter) {
            removeView(footer);
        }
        footer = newFooter;
        if (newFooter.getParent() != this) {
            addView(newFooter, new MarginLayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        }
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header starts sliding back as soon as onFinish has set its text, while the library
        // first keeps the finished header in view for a short time.
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            header.onFinish();
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            footer.setNoMoreData(noMoreData);
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }
}
