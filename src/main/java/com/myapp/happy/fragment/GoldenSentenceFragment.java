/*
 * Shows daily sentences as a horizontal pager, one card per snap, loading them ten at a time in
 * batches that replace the whole list. The batch number is stored per calendar day under the TYPE
 * prefix plus the date, so reopening on the same day resumes the last batch that loaded. A full
 * batch gets an empty placeholder card appended at index 10. The adapter's type-10 click fetches
 * the next batch directly for users whose stored VIP flag is 1, and otherwise only after the ad or
 * bean flow of initVipOrAd. EventBus links the cards to the detail screen: a tap posts the bean as
 * a sticky event before opening the screen, and GOLDEN_SENTENCE events redraw the card with the
 * same id.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.GoldenSentenceAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.ShareBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnShareListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class GoldenSentenceFragment extends BaseFragment {
    private RecyclerView mRecycleView;
    private GoldenSentenceAdapter adapter;
    private String nowDate;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == EventType.GOLDEN_SENTENCE) {
            SucaiBean message = (SucaiBean) messageEvent.getMessage();
            if (message != null) {
                try {
                    for (int i = 0; i < adapter.getmData().size(); i++) {
                        if (message.getId() == adapter.getmData().get(i).getId()) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void initView(View view) {
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecycleView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(mCtx);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        List<GiftBean> listdata = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            listdata.add(new GiftBean());
        }
        adapter = new GoldenSentenceAdapter(mCtx);
        mRecycleView.setAdapter(adapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecycleView);
        // Scales each visible card vertically by its distance from the start padding, so the
        // snapped card is full height and its neighbours shrink.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    float rate = 0;
                    //子View左边与RecyclerView起始内边距的偏移量
                    float childStart = Math.abs(child.getLeft() - recyclerView.getPaddingStart());
                    // For example, a 300-pixel card offset by 60 gives rate 1 - 60/300 = 0.8 and
                    // scale 0.8 * 0.1 + 0.9 = 0.98. An offset of a full width or more gives the
                    // minimum of 0.9.
                    if (childStart < child.getWidth()) {
                        //rate在0-1之间
                        rate = 1 - childStart * 1.0f / child.getWidth();
                    } else {
                        rate = 0;
                    }
                    //在0.9-1.0之间 变化
                    float sc = rate * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
                    child.setScaleY(sc);
                }
            }
        });

        adapter.setMixOnClickListener(new MixOnClickListener() {
            @Override
            public void onClick(int position, int type) {
                //分享
                if (type == 1) {
                    // Share builds its link from the tapped item's id. Only a successful share
                    // calls zan with 4 and the item.
                    SucaiBean sucaiBean = adapter.getmData().get(position);
                    String url = CommUtils.getDataShareWebUrl(sucaiBean.getId());
                    ShareBean bean = new ShareBean(url,
                            sucaiBean.getTitile(), "悦图文案");
                    initShare(bean, new OnShareListener() {
                        @Override
                        public void onSuccess() {
                            zan(4, sucaiBean);
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
                //解锁并加载更多句子
                else if (type == 10) {
                    // A stored flag with default 0; only the value 1 skips the unlock dialog.
                    int uservip = (Integer) SPUtils.get(mCtx, "user_vip_message_sp", 0);
                    //有权限
                    if (uservip == 1) {
                        getMore();
                    }
                    //无权限
                    else {
                        // The first card's id is passed as a string. Finishing the ad and
                        // finishing the bean payment both load the next batch.
                        initVipOrAd("解锁句子", "观看一次视频可解锁10条句子",
                                R.mipmap.ad_book_bg, adapter.getmData().get(0).getId() + "", new OnVipOrAdListener() {
                                    @Override
                                    public void onAdFinish() {
                                        getMore();
                                    }

                                    @Override
                                    public void onUseDouFinish() {
                                        getMore();
                                    }
                                });
                    }
                }


            }
        });

        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                if (data == null){
                    return;
                }
                // Index 10 is the placeholder card added after a full batch, so tapping it opens
                // nothing.
                if (position == 10){
                   return;
                }
                Intent intent = new Intent(mCtx
                        , GoldenSentenceDetailActivity.class);
                // Posted as sticky before starting the activity, so the detail screen can still
                // receive the bean after it registers.
                EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                startActivity(intent);
            }
        });

    }

    private static final float MIN_SCALE = 0.9f;
    /**
     * Kept as an int. The scale formula mixes it with the float MIN_SCALE, giving a range of 0.1.
     */
    private static final int MAX_SCALE = 1;
    /**
     * Batch number sent as Page. initData restores it from storage and getMore increments it.
     */
    private int page;
    private static final String TYPE ="golden_sentence_" ;


    private void getMore(){
        // If this request fails, onFailed restores page from storage, so the batch number only
        // advances after a success.
        page++;
        getData();
    }


    @Override
    public void initData() {
        // Date part of the storage key. A new day gives a new key, so paging starts again at the
        // default of 1.
        nowDate=   new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        page = SPStaticUtils.getInt(TYPE + nowDate,1);
        getData();
    }

    private void getData() {
        // The dialog is shown on every call, since this list has no refresh gestures.
        showDialog(mCtx);
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("DataType", "EverydayTextDataType");
        map.put("Page", page);
        map.put("Limit", 10);
        JSONObject mJsonObj = new JSONObject(map);

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String jsonData) {
                cancelDialog();
                // Saved before the list is checked, so even an empty batch moves the stored page
                // forward.
                SPStaticUtils.put(TYPE  +  nowDate,page);
                List<SucaiBean> list = (List<SucaiBean>) JsonUtil.parseJson(jsonData, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(list)) {

                    // Clearing first makes the new batch replace the old one instead of merging
                    // with it, and scrolling to 0 shows its first card.
                    adapter.refreshData(null);
                    // A full batch of 10 gets the placeholder; a shorter batch gets none.
                    if (list.size() == 10) {
                        list.add(new SucaiBean());
                    }
                    adapter.refreshData(list);
                    mRecycleView.scrollToPosition(0);

                } else {
                    ToastUtils.showShort("暂无数据");
                }
            }

            @Override
            public void onFailed(int code, String jsonData) {
                cancelDialog();
                // For example, with stored page 3, getMore raises page to 4; if the request fails,
                // page goes back to 3.
                page = SPStaticUtils.getInt(TYPE + nowDate, 1);
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_golden_sentence;
    }
}
