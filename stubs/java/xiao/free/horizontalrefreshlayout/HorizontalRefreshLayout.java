// Stand-in for HorizontalRefreshLayout: hosts one content view that fills it, with a header
// beyond its left and right edges. Dragging right at the content's left end (or left at its right
// end) past the header's width holds that header in view and tells the callback;
// onRefreshComplete slides it back.
package xiao.free.horizontalrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class HorizontalRefreshLayout extends ViewGroup {
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int DRAG_NONE = -1;

    private View content;
    private final View[] headers = new View[2];
    private final int headerWidth;
    private final int touchSlop;
    private RefreshCallBack callback;
    private boolean refreshing;

    /** Offset of the content: positive while pulled right, negative while pulled left. */
    private float offset;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float downOffset;
    private int drag = DRAG_NONE;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerWidth = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        this.callback = callback;
    }

    /** Puts the header at the left (0) or right (1) edge. */
    public void setRefreshHeader(View header, int side) {
        if (headers[side] != null) {
            removeView(headers[side]);
        }
        headers[side] = header;
        addView(header);
    }

    /** Ends the refresh and slides the content back. */
    public void onRefreshComplete() {
        refreshing = false;
        animateOffset(0);
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headers[LEFT] && child != headers[RIGHT]) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View c = content();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && c != null) {
            c.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = c.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
        if (c != null) {
            c.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        for (View header : headers) {
            if (header != null) {
                header.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View c = content();
        if (c != null) {
            c.layout(0, 0, width, height);
        }
        if (headers[LEFT] != null) {
            headers[LEFT].layout(-headerWidth, 0, 0, height);
        }
        if (headers[RIGHT] != null) {
            headers[RIGHT].layout(width, 0, width + headerWidth, height);
        }
        moveTo(offset);
    }

    private int dragSide(float x, float y) {
        float dx = x - downX;
        View c = content();
        if (c == null || refreshing || callback == null
                || Math.abs(dx) <= touchSlop || Math.abs(dx) < Math.abs(y - downY)) {
            return DRAG_NONE;
        }
        if (dx > 0 && headers[LEFT] != null && !c.canScrollHorizontally(-1)) {
            return LEFT;
        }
        if (dx < 0 && headers[RIGHT] != null && !c.canScrollHorizontally(1)) {
            return RIGHT;
        }
        return DRAG_NONE;
    }

    private void startDrag(float x) {
        if (animator != null) {
            animator.cancel();
        }
        downX = x;
        // A drag that starts while the other side is still sliding back starts from zero.
        downOffset = drag == LEFT ? Math.max(0, offset) : Math.min(0, offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            drag = DRAG_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == DRAG_NONE) {
            drag = dragSide(ev.getX(), ev.getY());
            if (drag != DRAG_NONE) {
                startDrag(ev.getX());
            }
        }
        return drag != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_NONE) {
                    drag = dragSide(ev.getX(), ev.getY());
                    if (drag != DRAG_NONE) {
                        startDrag(ev.getX());
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                // The content follows half the finger's travel, toward the pulled side only.
                float to = downOffset + (ev.getX() - downX) / 2;
                moveTo(drag == LEFT ? Math.max(0, to) : Math.min(0, to));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != DRAG_NONE) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= headerWidth) {
                        refreshing = true;
                        animateOffset(drag == LEFT ? headerWidth : -headerWidth);
                        if (drag == LEFT) {
                            callback.onLeftRefreshing();
                        } else {
                            callback.onRightRefreshing();
                        }
                    } else {
                        animateOffset(0);
                    }
                }
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(value);
        }
    }

    private void animateOffset(float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
