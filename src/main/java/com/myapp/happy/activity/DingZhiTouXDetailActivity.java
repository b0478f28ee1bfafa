/*
 * Shows a detail screen for one DingZhiTouXBean received as a sticky EventBus event, then loads a
 * two-column list of recommended items below it. Because the event is sticky, initView's
 * registration delivers the last posted event during register() when called on the main thread,
 * which is where data comes from; initData fills the header only if data is set by then, and it
 * always starts the list request. Tapping a list item posts that item as a new sticky event and
 * opens another instance of this screen, and tapping buy posts the current item and opens
 * DingZhiTouXBuyActivity. The views are assigned by the matching _ViewBinding class.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DingZhiTouXListAdapter;
import com.myapp.happy.adapter.WechatHongBaoDetailAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.DingZhiTouXBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DingZhiTouXDetailActivity extends BaseActivity {

    /**
     * Assigned by DingZhiTouXDetailActivity_ViewBinding; these are null until binding has run and
     * again after unbind().
     */
    MZBannerView banner;
    TextView    tv_price;
    TextView    tv_org_price;
    TextView    tv_buy_count;
    TextView    tv_name;
    TextView    tv_desc;
    RecyclerView    recyclerView;
    RecyclerView mRv;
    TextView    tv_buy;

    /**
     * The item on show; it is set at most once, by the first matching sticky event, and stays null
     * if none was posted.
     */
    private DingZhiTouXBean data;
    private List<String>    bannerList;
    /**
     * Adapter for the recommended grid in mRv, created in initRec and filled by getData.
     */
    private DingZhiTouXListAdapter wenAnAdapter;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        initRec();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * sticky = true lets this screen receive an item that was posted before it existed; this
     * instance also receives the events it posts itself, which is why later events must be
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(CommonMessageEvent messageEvent) {
        // Other event types, and any event once data is set, are ignored; data keeps its previous value.
        if (data == null && messageEvent.getEventType() == EventType.DING_ZHI_TOU_X) {
            data = (DingZhiTouXBean) messageEvent.getMessage();
        }
    }

    @Override
    protected void initData() {
        if (data != null) {
            // A mutable list is needed for the single-image add below, because Arrays.asList
            // returns a fixed-size list.
            bannerList = new ArrayList<>();
            String   imgs      = data.getImgs();
            if (!TextUtils.isEmpty(imgs)) {
                // A value such as "a.jpg;b.jpg" gives two banner pages and "a.jpg" gives one;
                // split drops trailing empties, so "a.jpg;" also gives one.
                if (imgs.contains(";")) {
                    bannerList = Arrays.asList(imgs.split(";"));
                } else {
                    bannerList.add(imgs);
                }
                banner.setPages(bannerList, new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
            }
            tv_price.setText("\uffe5" + data.getAndroid_price1());
            // The parentheses make the addition happen before the string concatenation; with a
            // numeric price of 10.0 the struck-through text ends in 30.0.
            String prefixStr = "\uffe5" + (data.getAndroid_price1() + 20.0);
            Spannable span          = new SpannableString(prefixStr);
            // The strikethrough spans the whole text, currency sign included.
            span.setSpan(new StrikethroughSpan(), 0, prefixStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_org_price.setText(span);
            tv_buy_count.setText(data.getSellNumAll() + "\u4eba\u5df2\u62e5\u6709");
            tv_name.setText(data.getTitle());
            tv_desc.setText(data.getDes());
            initDescImg();
        }

        // Runs even when data is null, so the recommended list still loads with an empty header.
        getData();
    }

    /**
     * Requests page 1 with 10 items ordered by "rec"; the loading dialog is closed in both
     * callbacks, so the dialog never stays up after the request completes.
     */
    private void getData() {
        showDialog("\u52a0\u8f7d\u4e2d");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Page", 1);
        map.put("Limit", 10);
        map.put("OrderBy", "rec");

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.GET_DING_ZHI_TOU_X_LIST, map,
                new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String data) {
                        stopDialog();
                        List<DingZhiTouXBean> dzgzList = JsonUtil.parseJson(data, new TypeToken<List<DingZhiTouXBean>>() {
                        }.getType());
                        // A null or empty parse result leaves the adapter untouched.
                        if (dzgzList != null && dzgzList.size() > 0) {
                            wenAnAdapter.refreshData(dzgzList);
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        stopDialog();
                    }
                });
    }

    private void initRec() {
        // Despite its variable name, this is a two-column grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
        mRv.setLayoutManager(linearLayoutManager);
        wenAnAdapter = new DingZhiTouXListAdapter(context);
        mRv.setAdapter(wenAnAdapter);
        wenAnAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DingZhiTouXBean>() {
            @Override
            public void onClick(DingZhiTouXBean data, int i) {
                // The sticky event must be posted before the new activity registers; that activity
                // receives it, while this one ignores it because data is already set.
                Intent intent = new Intent(context, DingZhiTouXDetailActivity.class);
                EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.DING_ZHI_TOU_X, data));
                startActivity(intent);
            }
        });
    }

    /**
     * Splits the description image string the same way the banner does and shows the images in a
     * vertical list; it does nothing when the string is empty.
     */
    private void initDescImg() {
        String descImgs = data.getDesImgs();
        if (!TextUtils.isEmpty(descImgs)) {
            List<String> imgUrl;
            if (descImgs.contains(";")) {
                imgUrl = Arrays.asList(descImgs.split(";"));
            } else {
                imgUrl = Arrays.asList(descImgs);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            WechatHongBaoDetailAdapter adapter = new WechatHongBaoDetailAdapter(context);
            recyclerView.setAdapter(adapter);
            adapter.refreshData(imgUrl);
        }
    }

    /**
     * Ids other than iv_back and tv_buy fall through. The buy branch posts data as it stands,
     * which is null if no event arrived.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                Intent intent = new Intent(context, DingZhiTouXBuyActivity.class);
                EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.DING_ZHI_TOU_X, data));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_ding_zhi_tou_x_detail;
    }

    /**
     * A static holder keeps no reference to the activity; onBind writes into the ImageView that
     * createView stored, so the same holder's createView must run first.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_dingzhitoux, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            GlideUtils.load(context, data, mImageView);
        }
    }
}
