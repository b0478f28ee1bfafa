/*
 * Backs a RecyclerView with a list of FeedAdListBean entries that mix ordinary items with entries
 * carrying one of several kinds of ad object. getItemViewType turns each entry's getWhichAd value
 * into a view type, subclasses map that type to a layout in attachLayoutRes and fill the row in
 * toBindViewHolder, and the protected XinXi helpers move an entry's ad view into the row's
 * express_ad_container. View type 0 marks an ordinary item, and every other type is stretched
 * across the full width in grid and staggered layouts. All methods share mData, and the
 * add...ToPosition helpers change it without notifying the RecyclerView.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.happy.R;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdListAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    protected int mLayoutResId;
    protected Context mContext;
    protected List<FeedAdListBean> mData;

    protected setItemOnClickListener setOnClickListener;
    protected OnItemLongClickListener onItemLongClickListener;


    /**
     * Leaves mData null, so getItemCount reports 0 until refreshData, clearData, addDataRefresh or
     * addData creates a list.
     */
    public BaseAdListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is replaced by an empty one; otherwise the caller's list is kept by reference,
     * so its later changes appear here once the adapter is notified.
     */
    public BaseAdListAdapter(Context mContext, List<FeedAdListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        this.mContext = mContext;

    }

    /**
     * Receives a value produced by getItemViewType and returns the layout id handed straight to
     * BaseViewHolder.get.
     */
    protected abstract int attachLayoutRes(int viewType);


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mLayoutResId = attachLayoutRes(viewType);
        return BaseViewHolder.get(mContext, parent, mLayoutResId);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // Both listeners capture the position of this bind and read mData at that index, so after
        // items shift they are right again only once the row is rebound, which the remove methods
        // force through notifyDataSetChanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(mData.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onClick(mData.get(position), position);
                }
                // The long press is consumed even when no listener is set, so a normal click is
                // not delivered afterwards.
                return true;
            }
        });
        toBindViewHolder(holder, position, mData.get(position));
    }

    protected abstract void toBindViewHolder(BaseViewHolder holder, final int position, FeedAdListBean adListBean);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
    public List<FeedAdListBean> getmData() {
        return mData;
    }

    /**
     * Swaps in the given list, or an empty one for null, and redraws every row.
     */
    public void refreshData(List<FeedAdListBean> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * Appends to the current list; when mData is null a new list is made first, and on that path a
     * null argument adds nothing.
     */
    public void addDataRefresh(List<FeedAdListBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
            if (data != null) {
                mData.addAll(data);
            }
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * position must lie in 0..size or List.addAll throws; with 10 items and 3 new ones at position
     * 10, rows 10 to 12 are announced as inserted. When mData is null the new list is empty, so
     * only position 0 is accepted.
     */
    public void addData(int position, List<FeedAdListBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
            mData.addAll(position, data);
        } else {
            mData.addAll(position, data);
        }
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * Inserts the entry before the item now at position, shifting the rest down by one. Positions
     * outside 0..size-1 are ignored, so nothing can be appended after the last item, and an entry
     * whose NativeExpressADView is null is dropped. No notify call is made.
     */
    public void addADViewToPosition(int position, FeedAdListBean position1) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (position1.getAdView() != null) {
            mData.add(position, position1);
        }
    }

    /**
     * Same rule as addADViewToPosition, keyed on the TTNativeExpressAd; the BD and Ks variants
     * below differ only in which getter must return non-null.
     */
    public void addCsjToPosition(int position, FeedAdListBean position1) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (position1.getTtFeedAd() != null) {
            mData.add(position, position1);
        }
    }

    public void addBDToPosition(int position, FeedAdListBean position1) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (position1.getExpressResponse() != null) {
            mData.add(position, position1);
        }
    }
    public void addBDPortraitToPosition(int position, FeedAdListBean position1) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (position1.getNativeResponse() != null) {
            mData.add(position, position1);
        }
    }
    public void addKsDrawAdPosition(int position, FeedAdListBean position1) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (position1.getKsDrawAd() != null) {
            mData.add(position, position1);
        }
    }

    public void addKsToPosition(int position, FeedAdListBean position1) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (position1.getKsFeedAd() != null) {
            mData.add(position, position1);
        }
    }

    /**
     * Removes the entry, then reports the removal, a full data change and a changed range of
     * size-1 rows from 0; the full change rebinds every row, which refreshes the positions
     * captured by the click listeners.
     */
    public void removeADView(int position, NativeExpressADView ad) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        notifyItemRangeChanged(0, mData.size() - 1);
    }

    public void removeADView(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
        notifyItemRangeChanged(0, mData.size() - 1);
    }

    public void removeItemView(int index) {
        mData.remove(index);
        notifyItemRemoved(index);
        notifyDataSetChanged();
        notifyItemRangeChanged(0, mData.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps getWhichAd to a view type: 1 is resolved by CsjAdvertisingUtils.getAdType from the
        // list and position, 2, 3 and 4 become 8, 9 and 10, 20 stays 20, and any other value gives
        // 0. For example an entry with getWhichAd 3 is reported as type 9.
        if (mData.get(position).getWhichAd() == 1){
            return CsjAdvertisingUtils.getAdType(mData, position);
        }else if (mData.get(position).getWhichAd() == 2){
            return 8;
        }else if (mData.get(position).getWhichAd() == 3){
            return 9;
        }else if (mData.get(position).getWhichAd() == 4){
            return 10;
        }else if (mData.get(position).getWhichAd() == 20){
            return 20;
        }else {
            return 0;
        }


    }

    public void setOnClickListener(setItemOnClickListener<FeedAdListBean> onClickListener) {
        this.setOnClickListener = onClickListener;
    }
    public void setOnLongClickListener(OnItemLongClickListener<FeedAdListBean> onClickListener) {
        this.onItemLongClickListener = onClickListener;
    }

    /**
     * 条目点击事件
     */
    public interface setItemOnClickListener<FeedAdListBean> {
        void onClick(FeedAdListBean s, int position);
    }

    /**
     * 条目长按事件
     */
    public interface OnItemLongClickListener<FeedAdListBean> {
        void onClick(FeedAdListBean s, int position);
    }

    /**
     * 设置网格布局的条目占据行数
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter attaches gets this lookup. In a
        // 3-column grid a type 0 row takes 1 span and any other row takes all 3.
        if (manager != null && manager instanceof GridLayoutManager) {
            //非普通条目（广告）占据网格的所有位置
            final GridLayoutManager manager1 = (GridLayoutManager) manager;
            manager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == 0) {
                        return 1;
                    }

                    return manager1.getSpanCount();
                }
            });
        }
    }

    /**
     * 设置瀑布流的条目占据行数
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null &&
                lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // The type is looked up by layout position; type 0 rows keep default params and so
            // occupy one column.
            if (getItemViewType(holder.getLayoutPosition()) != 0) {
                //非普通条目（广告）占据瀑布流的所有位置
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
    /******************信息流广告****************/
    protected void addCsjAdXinXi(BaseViewHolder holder,  final int position) {
        // Requires the entry at position to carry a TTNativeExpressAd; a row without
        // express_ad_container is left as it is.
        final TTNativeExpressAd ad = mData.get(position).getTtFeedAd();
        ViewGroup mExpressContainer = holder.getView(R.id.express_ad_container);
        if (mExpressContainer != null) {
            View adView = ad.getExpressAdView();
            if (adView != null) {
                // The container is cleared first. If the ad view was already in this container, it
                // becomes parentless and is re-added and rendered. If it belongs to another
                // container, it is detached from there first.
                mExpressContainer.removeAllViews();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                if (adView.getParent() == null) {
                    mExpressContainer.addView(adView);
                    ad.render();
                }
            }
        }

    }
    protected void addKsXinXiAd(BaseViewHolder holder, final int position) {
        ViewGroup feedContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
        // The feed view is added only when it has no parent; one still attached elsewhere leaves
        // this container unchanged, showing whatever it held before.
        View feedView = mData.get(position).getKsFeedAd().getFeedView(mContext);
        if (feedView != null &&feedView.getParent() == null) {
            feedContainer.removeAllViews();
            feedContainer.addView(feedView);
        }

    }

    protected void addBDXinXiAd(BaseViewHolder holder, final int position) {
        ViewGroup feedContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
        // Same rule as addKsXinXiAd, using the view from getExpressResponse; nothing is rendered
        // here.
        View adView = mData.get(position).getExpressResponse().getExpressAdView();
        if (adView != null &&adView.getParent() == null) {
            feedContainer.removeAllViews();
            // 添加广告View
            feedContainer.addView(adView);
        }
    }
    /**
     * Unlike the two helpers above, this one detaches the NativeExpressADView from any other
     * parent instead of skipping it, and calls render after each re-add.
     */
    protected void addTxXinXiAd(BaseViewHolder holder, final int position) {
        NativeExpressADView adView = mData.get(position).getAdView();
        ViewGroup express_ad_container = holder.getView(R.id.express_ad_container);
        //防止重复添加
        if (express_ad_container.getChildCount() > 0
                && express_ad_container.getChildAt(0) == adView) {
            return;
        }
        //先移除
        if (express_ad_container.getChildCount() > 0) {
            express_ad_container.removeAllViews();
        }
        //如果ad是新的则先从原有父布局中移除
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        express_ad_container.addView(adView);
        adView.render();
    }
}
