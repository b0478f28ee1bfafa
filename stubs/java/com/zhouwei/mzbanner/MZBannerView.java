// Stand-in for MZBanner's MZBannerView: a ViewPager over the given items, one page per item, each
// made by a holder from the creator. When it loops (the default) the pages wrap around and it
// moves to the next page every few seconds while it is on screen.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends FrameLayout {
    private static final long DELAY = 3000;
    /** Each item repeats this often in a looping pager, so it can be swiped far either way. */
    private static final int LOOP_REPEAT = 200;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> datas = new ArrayList<>();
    private MZHolderCreator creator;
    private boolean canLoop = true;
    private boolean attached;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (isLooping()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Only the pager is added; the library's page indicator is not drawn here.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (creator != null) {
            showPages();
        }
    }

    public void setPages(List<?> pages, MZHolderCreator holderCreator) {
        datas.clear();
        if (pages != null) {
            datas.addAll(pages);
        }
        creator = holderCreator;
        showPages();
    }

    private boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    private void showPages() {
        handler.removeCallbacks(advance);
        viewPager.setAdapter(new BannerAdapter());
        if (isLooping()) {
            viewPager.setCurrentItem(datas.size() * (LOOP_REPEAT / 2), false);
        }
        startAdvancing();
    }

    private void startAdvancing() {
        handler.removeCallbacks(advance);
        if (attached && isLooping()) {
            handler.postDelayed(advance, DELAY);
        }
    }

    /** A finger on the banner holds it still; it moves on again once released. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAdvancing();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unlike MZBanner, which moves on only after start() and stops at pause(), this stub needs no
     * such calls: it advances whenever it is attached, loops and holds more than one item.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startAdvancing();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? datas.size() * LOOP_REPEAT : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int index = position % datas.size();
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, datas.get(index));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
