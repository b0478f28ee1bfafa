/*
 * Shows a horizontally paged carousel of sentence cards loaded page by page from the data-list
 * endpoint, and lets the user open a card or pair it with a picked photo. initData reads the sort
 * type and related id from the arguments and loads page 1. Pulling from the left edge reloads page
 * 1 and pulling from the right appends the next page; page is stepped back when a later page fails
 * or comes back empty. A scroll listener shrinks off-center cards vertically and records the
 * snapped position, which the set button uses to choose the bean that getPhoto fills with an image
 * path before goSet hands it on. Beans reach the next screen as sticky GOLDEN_SENTENCE events on
 * EventBus, and any event of that type arriving here redraws the matching cards.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.activity.GoldenSentenceMySetActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.GoldenSentenceSetAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.yanzhenjie.album.AlbumFile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;
import xiao.free.horizontalrefreshlayout.RefreshCallBack;
import xiao.free.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader;

public class GoldenSentenceFragmentSet extends BaseFragment {
    private RecyclerView mRecycleView;
    HorizontalRefreshLayout refreshLayout;
    TextView tv_set;
    private GoldenSentenceSetAdapter adapter;
    /**
     * Adapter position of the card the snap helper settled on when scrolling last stopped; it
     * starts at 0 and keeps its old value if the lookup fails.
     */
    private int currentPosition;
    /**
     * 1-based page index sent as Page; each request asks for 10 items.
     */
    private int page = 1;
    private int selectPosition = 0;
    /**
     * Selection handed to the album picker; the callback replaces it with an empty list after each
     * pick, so the next getPhoto call passes an empty list again.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private String type = "";
    private String nowDate;
    private int dataId;
    /**
     * Bean chosen by the set button; the album callback writes the picked image path into it and
     * goSet posts it.
     */
    private SucaiBean sucaiBean;

    private static final String TYPE = "golden_sentence_";

    /**
     * Runs on the main thread for every GOLDEN_SENTENCE event, including those this fragment posts
     * itself before starting another screen, and redraws each card whose id equals the event
     * bean's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {

        if (event.getEventType() == EventType.GOLDEN_SENTENCE) {
            SucaiBean msgBean = (SucaiBean) event.getMessage();
            if (msgBean != null) {
                try {
                    for (int i = 0; i < adapter.getmData().size(); i++) {
                        if (msgBean.getId() == adapter.getmData().get(i).getId()) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                } catch (Exception e) {
                    // If the loop throws, the trace is printed and the event is dropped without
                    // redrawing anything.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        refreshLayout.setRefreshCallback(new RefreshCallBack() {
            @Override
            public void onLeftRefreshing() {
                // A left pull restarts at page 1; the success handler then replaces the list
                // instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onRightRefreshing() {
                // The page counter moves forward before the request and is moved back on
                // failure or on an empty result.
                page += 1;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new LoadingRefreshHeader(mCtx), 0);
        refreshLayout.setRefreshHeader(new LoadingRefreshHeader(mCtx), 1);
        mRecycleView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        List<GiftBean> mList = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            mList.add(new GiftBean());
        }
        adapter = new GoldenSentenceSetAdapter(mCtx);
        mRecycleView.setAdapter(adapter);


        // The snap helper makes each fling settle on a single card, which lets
        // onScrollStateChanged read one snapped position.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecycleView);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    // The horizontal offset from the padding edge, as a fraction of the card
                    // width, is capped at MAX_SCALE. For example, a card shifted half its width
                    // gives scaleFactor 0.5 and scaleY 0.9 + 0.1 × 0.5 = 0.95. A centered card
                    // stays at 1, and a card a full width away or more shrinks to MIN_SCALE.
                    float scaleFactor = 1 - Math.min(MAX_SCALE, 1.0f * Math.abs(child.getLeft() - recyclerView.getPaddingStart()) / child.getWidth());
                    child.setScaleY(MIN_SCALE + (1 - MIN_SCALE) * scaleFactor);
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 只在停止滚动时才去获取精确的位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    if (recyclerView.getChildCount() > 0) {
                        try {
                            // If no snap view is found, the exception is swallowed and
                            // currentPosition keeps its previous value.
                            View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());

                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                            currentPosition = params.getViewAdapterPosition();

                        } catch (Exception e) {
                        }
                    }
                }
            }

        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<SucaiBean> list = adapter.getmData();
                // Uses the card last settled on when scrolling stopped. Nothing happens if no
                // card is loaded there. The bean is kept in a field so the album callback can
                // attach the picked image to it.
                if (list == null || currentPosition < 0 || currentPosition >= list.size())
                    return;
                sucaiBean = list.get(currentPosition);

                getPhoto();
            }
        });


        adapter.setMixOnClickListener(new MixOnClickListener() {
            @Override
            public void onClick(int position, int type) {
                if (type == 1) {
                    selectPosition = position;
                    SucaiBean bean = adapter.getmData().get(position);
                    String img = bean.getImg();
                    String imgUrl = "";
                    // Only an img string that contains ';' yields a URL. For example,
                    // "a.jpg;b.jpg" becomes "a.jpg?imageMogr2/thumbnail/300x". A single image
                    // without ';' leaves the URL null.
                    if (!TextUtils.isEmpty(img) && img.contains(";")) {
                        String[] images = img.split(";");
                        imgUrl = images[0];
                        imgUrl = imgUrl + "?imageMogr2/thumbnail/300x";
                    } else {
                        imgUrl = null;
                    }

                    Intent intent = new Intent(mCtx, GoldenSentenceMySetActivity.class);
                    intent.putExtra("title", "分享");
                    // The thumbnail URL travels in the mp3Path field. The bean is posted sticky so
                    // the bus still holds it when the started activity subscribes.
                    bean.setMp3Path(imgUrl);
                    EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE,bean));
                    startActivity(intent);

                }
            }
        });
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                if (data == null)
                    return;
                Intent intent = new Intent(mCtx, GoldenSentenceDetailActivity.class);
                EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                startActivity(intent);
            }
        });
    }

    public void getPhoto() {
        AlbumPic.selectImage(getActivity(), mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> mAlbumFiles) {
                GoldenSentenceFragmentSet.this.mAlbumFiles = mAlbumFiles;
                // Only the first selected file is used. Its path overwrites any mp3Path the bean
                // already had, including a thumbnail URL set by the share click.
                sucaiBean.setMp3Path(GoldenSentenceFragmentSet.this.mAlbumFiles.get(0).getPath());
                GoldenSentenceFragmentSet.this.mAlbumFiles = new ArrayList<>();
                goSet();

            }
        });
    }

    private void goSet() {
        Intent intent = new Intent(mCtx, GoldenSentenceMySetActivity.class);
        EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE, sucaiBean));
        startActivity(intent);
    }

    @Override
    public void initData() {
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, OrderBy is sent empty and aboutDataId is sent as 0.
            type = bundle.getString("type", "");
            dataId = bundle.getInt("dataId", 0);
        }
        getData();
    }

    private void getData() {
        Map<String, Object> requestMap = CommonData.getCommMap(mCtx);
        requestMap.put("DataType", "EverydayTextDataType");
        requestMap.put("Page", page);
        requestMap.put("Limit", 10);

        requestMap.put("aboutDataId", dataId);
        requestMap.put("OrderBy", type);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getDataList, requestMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                refreshLayout.onRefreshComplete();
                cancelDialog();
                List<SucaiBean> mList = JsonUtil.parseJson(json, new TypeToken<List<SucaiBean>>() {
                }.getType());
                // A non-empty page 1 replaces the adapter's data, and later pages are appended.
                if (CommUtils.listNotEmpty(mList)) {
                    if (page == 1) {
                        adapter.refreshData(mList);
                    } else {
                        adapter.addDataRefresh(mList);
                    }
                } else {
                    // An empty page 1 clears the list. An empty later page undoes the increment:
                    // on page 3 it sets page back to 2, so the next right pull asks for page 3
                    // again.
                    if (page == 1)
                        adapter.refreshData(null);
                    else {
                        page -= 1;
                        ToastUtils.showShort("没有跟多数据");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only pages above 1 are rolled back, so a failed left refresh stays on page 1.
                if (page > 1)
                    page -= 1;
                refreshLayout.onRefreshComplete();
                cancelDialog();
            }
        });

    }

    /**
     * 缩放的最大值
     */
    private static final int MAX_SCALE = 1;
    /**
     * 缩放的最小值
     */
    private static final float MIN_SCALE = 0.9f;


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_golden_sentence_set;
    }
}
