/*
 * Lets the user search by a typed, hot or recent key, keeps a history of recent keys, and pages
 * search results into a RecyclerView inside a pull-to-refresh layout. The history lives in
 * hisString as keys joined by "@@", newest first. It is read from SPUtils under
 * "search_history_key" when the screen starts, and written back on each submitted search and again
 * in onDestroy. Clicking the search field, a hot-key cell or a history tag opens TikTokActivity
 * with the key. Pull-to-refresh and load-more call getSearchData, which reads the field text,
 * updates hisString, posts one page request and hands the parsed items to the adapter that
 * initData created. The page field holds the page being requested: refresh resets it to 1, and a
 * failed or abandoned load-more steps it back.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.adapter.BizhiAdapter;
import com.myapp.happy.adapter.SearchHotRecAdapter;
import com.myapp.happy.adapter.SearchTuwenAdapter;
import com.myapp.happy.adapter.TouxiangNewsAdapter;
import com.myapp.happy.adapter.WenAnNewAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SearchHotBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.GridRvSpaceItemDecoration;
import com.myapp.happy.view.flowlayout.FlowLayout;
import com.myapp.happy.view.flowlayout.TagAdapter;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_tv)
    EditText mSearchEt;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mHisFlowlayout;

    @BindView(R.id.content_ll)
    LinearLayout mHistoryLl;

    @BindView(R.id.id_hotsearch_rlayout)
    RelativeLayout mHistoryRLl;

    @BindView(R.id.smart_layout)
    SmartRefreshLayout mSmartLayout;

    @BindView(R.id.search_rv)
    RecyclerView mRv;

    @BindView(R.id.id_hotkey_gv)
    GridView mHotGv;
    /**
     * Only the adapters that initData creates are non-null, so refresh checks each one for null
     * before using it.
     */
    private TouxiangNewsAdapter touxiangAdapter;
    private WenAnNewAdapter wenanAdapter;
    private SearchTuwenAdapter tuwenAdapter;
    private BizhiAdapter bizhiAdapter;
    /**
     * Sent to the server as "DataType" and compared by name in getSearchData and dataError to pick
     * the adapter that receives items.
     */
    private String type;
    /**
     * 1-based page number sent as "Page". Load-more raises it before the request, and an
     * empty-text abort or a request error lowers it again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Holds the history keys split from the stored string and indexed by tag position on click.
     * Whether it is null also decides if the ten-entry trim runs during a search.
     */
    private List<String> historyList;
    /**
     * Holds the history keys joined by "@@" with the newest key first. It is the value saved to
     * SPUtils.
     */
    private String hisString;
    /**
     * Set only when the hot-key request succeeds. The hot grid's click listener indexes it by the
     * clicked position.
     */
    private List<SearchHotBean.DataBean> searchHotList;
    private SearchHotRecAdapter recAdapter;


    @Override
    protected int getResourceId() {
        return R.layout.activity_search;
    }

    /**
     * Field initializers run in declaration order while historyList is still unassigned, so this
     * adapter starts with a null list. initHisRec gives it data later through setData.
     */
    private TagAdapter mHisAdapter = new TagAdapter<String>(historyList) {
        @Override
        public View getView(TagFlowLayout parent, int position, String s) {
            // Each tag is inflated with attachToRoot false so that TagFlowLayout can add and
            // position the view itself.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_home_flowlayout, mHisFlowlayout, false);
            ((TextView) layout.findViewById(R.id.tv)).setText(s);
            return layout;
        }
    };

    /**
     * Sets up the refresh layout and the history and hot-key panels, then picks a layout manager
     * and adapter by type, and finally wires refresh and load-more to the paging requests.
     */
    @Override
    protected void initData() {
        super.initData();
        initHisRec();
        // Lets the footer stay under the last item once finishLoadMoreWithNoMoreData has been
        // called.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);//刷新
        mSmartLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        type = getIntent().getStringExtra("searchType");
        type = "ImageDataType";
        if ("ImageDataType".equals("ImageDataType")) {
            //如果是图文数据
            mRv.setLayoutManager(new GridLayoutManager(this, 2));
            // Two-column grid with 10dp spacing between cells.
            mRv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
            tuwenAdapter = new SearchTuwenAdapter(this,this);
            mRv.setAdapter(tuwenAdapter);
        } else if (type.equals("TextDataType")) {
            //如果是文案数据
            mRv.setLayoutManager(new LinearLayoutManager(this));
            wenanAdapter = new WenAnNewAdapter(this);
            mRv.setAdapter(wenanAdapter);
        } else if (type.equals("BGImageDataType")) {
            //如果是背景数据
            final StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(manager1);
            mRv.addItemDecoration(new GridItemDecoration(this, 10, 2));
            bizhiAdapter = new BizhiAdapter(this, "",this);
            mRv.setAdapter(bizhiAdapter);
        } else if (type.equals("BGLiveDataType")) {
            //如果是动态壁纸数据
            final StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(manager1);
            mRv.addItemDecoration(new GridItemDecoration(this, 10, 2));
            bizhiAdapter = new BizhiAdapter(this, "move",this);
            mRv.setAdapter(bizhiAdapter);
        } else if (type.equals("HeadImageDataType")) {
            //如果是头像数据
            touxiangAdapter = new TouxiangNewsAdapter(this,this);
            final StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(layManager);
            mRv.addItemDecoration(new GridItemDecoration(this, 10, 2));
            mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // With two spans, the staggered manager fills one slot per span with the
                    // position of that span's first completely visible item.
                    int[] firstVisibleItems = new int[2];
                    layManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                    // When scrolling stops with item 1 fully visible at the top of either span,
                    // the span assignments are recomputed so that items re-lay out into even
                    // columns.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1)) {
                        layManager.invalidateSpanAssignments();
                    }
                }
            });
            mRv.setAdapter(touxiangAdapter);
        }
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Advances the page before the request. getSearchData lowers it again if the text
                // is empty or the request fails.
                page++;
                getSearchData();
            }
        });
        //刷新
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Passes null to refreshData on each existing adapter, then asks again for page 1 from the
     * start.
     */
    private void refresh() {
        if (tuwenAdapter != null) {
            tuwenAdapter.refreshData(null);
        }

        if (wenanAdapter != null) {
            wenanAdapter.refreshData(null);
        }

        if (touxiangAdapter != null) {
            touxiangAdapter.refreshData(null);
        }

        if (bizhiAdapter != null) {
            bizhiAdapter.refreshData(null);
        }
        page = 1;
        getSearchData();
    }

    /**
     * Binds the hot-key grid, starts the asynchronous hot-key request, and fills the history tags
     * from SPUtils.
     */
    private void initHisRec() {
        recAdapter = new SearchHotRecAdapter(this);
        mHotGv.setAdapter(recAdapter);
        mHotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Puts the clicked hot key into the field as well as passing it to the new screen.
            SearchHotBean.DataBean  dataBean = searchHotList.get(position);
                mSearchEt.setText(dataBean.getDisName());

                extracted(dataBean.getDisName());
            }
        });
        getSearchHotKey();
        // Returns the empty default when no history has been saved yet, which hides the history
        // panel below.
        hisString = (String) SPUtils.get(context, "search_history_key", "");
        LogUtils.e(hisString);
        mHisFlowlayout.setAdapter(mHisAdapter);
        if (!StringUtils.isEmpty(hisString)) {
            mHistoryRLl.setVisibility(View.VISIBLE);
            // A stored value of "c@@b@@a" becomes the list [c, b, a], with the newest key first.
            historyList = Arrays.asList(hisString.split("@@"));
            mHisAdapter.setData(historyList);
            // setData alone does not redraw the tags; notifyDataChanged makes the flow layout
            // rebuild its views.
            mHisAdapter.notifyDataChanged();
        } else {
            mHistoryRLl.setVisibility(View.GONE);
        }
        //流式布局item的点击事件
        mHisFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes historyList, which holds the keys as they were read when
                // the screen started.
                mSearchEt.setText(historyList.get(position));
                extracted(historyList.get(position));
                return true;
            }
        });

    }

    /**
     * Saves hisString once more because getSearchData changes it without saving. Keys added by
     * refresh or load-more are persisted only here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(hisString);
        SPUtils.put(context, "search_history_key", hisString);
    }

    /**
     * The search field itself is clickable: clicking it submits the current text as a search.
     */
    @OnClick({R.id.search_tv, R.id.back_iv, R.id.id_img_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                String s = mSearchEt.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("搜索内容不能为空！！！");
                } else {
                    // When no history is stored, the key becomes the only entry and no "@@" is
                    // added.
                    if (StringUtils.isEmpty(hisString)) {
                        hisString = s;
                    } else {

                        if (historyList != null) {
                            // With ten entries, the oldest is cut off after the last "@@". For
                            // example, "j@@…@@b@@a" loses "@@a". The count checked is that of the
                            // entries now in hisString, and a key already stored cuts nothing.
                            if (hisString.split("@@").length >= 10 && !isInHistory(s)) {
                                hisString = hisString.substring(0, hisString.lastIndexOf("@@"));
                            }

                        } else {
                            // When historyList is null, a list is created and no trim is done on
                            // this pass. Later searches go through the trim check.
                            historyList = new ArrayList<>();

                        }
                        LogUtils.e(hisString);
                        // Each stored entry is compared whole, so "ab" is added even when "abc" is
                        // stored.
                        if (!isInHistory(s)) {
                            // For example, the key "c" with hisString "b@@a" gives "c@@b@@a".
                            hisString = s + "@@" + hisString;
                        }

                    }
                    LogUtils.e(hisString);
                    // Saved right away, so the key is kept even if the activity is killed before
                    // onDestroy.
                    SPUtils.put(context, "search_history_key", hisString);
                    extracted(s);
                }
                break;
            case R.id.id_img_delete:
                // Clears both the stored value and the in-memory string, so the next search starts
                // a new history.
                SPUtils.remove(context, "search_history_key");
                hisString = "";
                mHisFlowlayout.setVisibility(View.GONE);
                mHistoryRLl.setVisibility(View.GONE);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Opens TikTokActivity and passes the key under the extra name "searchType".
     */
    private void extracted(String s) {
        Intent intent = new Intent(this, TikTokActivity.class);
        intent.putExtra("searchType", s);
        startActivity(intent);
    }

    /**
     * Adds "Data" = "ImageHotSearch" to the common request map and posts it as JSON. tag(this)
     * groups the request under this activity in OkGo.
     */
    private void getSearchHotKey() {
        Map<String, Object> map = CommonData.getCommMap(this);
        map.put("Data", "ImageHotSearch");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GetHotSearchKey)
                .tag(this);
        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body());
                SearchHotBean bean = JsonUtil.parseJson(response.body(), SearchHotBean.class);
                // A code of 0 means success. The grid is shown only when that response also holds
                // at least one hot key, and it is hidden in every other case.
                if (bean != null && bean.getCode() == 0) {
                    searchHotList = bean.getData();
                    if (searchHotList != null && searchHotList.size() > 0) {
                        mHotGv.setVisibility(View.VISIBLE);
                        recAdapter.refresh(searchHotList);
                    } else {
                        mHotGv.setVisibility(View.GONE);
                    }
                } else {
                    mHotGv.setVisibility(View.GONE);

                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                stopDialog();
                // Shows the message carried by the failed response.
                com.myapp.happy.util.ToastUtils.showToast(SearchActivity.this, response.message());
            }
        });

    }

    /**
     * Hides the keyboard first, because this runs right after the user submits text in the field.
     */
    private void getSearchData() {

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        String s = mSearchEt.getText().toString();
        // With no text, the refresh header or load-more footer is closed so it does not spin
        // forever. A load-more also gives back the page it added.
        if (StringUtils.isEmpty(s)) {
            com.myapp.happy.util.ToastUtils.showToast(context, "请输入搜索内容");
            if (mSmartLayout.getState() == RefreshState.Refreshing) {
                mSmartLayout.finishRefresh();
            }
            if (mSmartLayout.getState() == RefreshState.Loading) {
                page--;
                mSmartLayout.finishLoadMore();
            }
            return;
        }
        // Updates the history the same way onViewClicked does, but does not save it; onDestroy
        // saves it.
        if (StringUtils.isEmpty(hisString)) {
            hisString = s;
        } else {

            if (historyList != null) {
                if (hisString.split("@@").length >= 10 && !isInHistory(s)) {
                    hisString = hisString.substring(0, hisString.lastIndexOf("@@"));
                }

            } else {
                historyList = new ArrayList<>();

            }
            LogUtils.e(hisString);
            if (!isInHistory(s)) {
                hisString = s + "@@" + hisString;
            }

        }
        LogUtils.e(hisString);
        // Swaps the history panel for the results list once a search runs.
        mHistoryLl.setVisibility(View.GONE);
        mSmartLayout.setVisibility(View.VISIBLE);
        // Pull-to-refresh and load-more already show their own header or footer, so the dialog
        // appears only when neither is running.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog("正在搜索中...");
        }
        Map<String, Object> map = CommonData.getCommMap(this);
        map.put("DataType", type);
        map.put("Page", page);
        // The page size of 10 sets the test below: a page with fewer items is taken as the last
        // one.
        map.put("Limit", 10);
        map.put("SearchKey", s);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this);
        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Closes the dialog and any running header or footer before parsing, so each of
                // the paths below starts with the indicators stopped.
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                if (bean == null) {
                    dataError();
                } else {
                    if (bean.getCode() != 0) {
                        dataError();
                    } else {
                        List<SucaiBean> dataBeanList = bean.getData();
                        if (CommUtils.listNotEmpty(dataBeanList)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // For example, a page of 7 items is below the limit of 10, so the
                            // footer shows that there is no more data and further loads stop.
                            if (dataBeanList.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Each SucaiBean is wrapped in a FeedAdListBean, because the adapters
                            // take FeedAdListBean lists.
                            List<FeedAdListBean> dataList = new ArrayList<>();
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                FeedAdListBean feedAdListBean = new FeedAdListBean();
                                feedAdListBean.setSucaiBean(dataBeanList.get(i));
                                dataList.add(feedAdListBean);
                            }
                            // Page 1 replaces the adapter's items, and any later page appends to
                            // them.
                            if (type.equals("ImageDataType")) {
                                //如果是图文数据
                                if (page == 1) {
                                    tuwenAdapter.refreshData(dataList);
                                } else {
                                    tuwenAdapter.addDataRefresh(dataList);
                                }
                            } else if (type.equals("TextDataType")) {
                                //如果是文案数据
                                if (page == 1) {
                                    wenanAdapter.refreshData(dataList);
                                } else {
                                    wenanAdapter.addDataRefresh(dataList);
                                }
                            } else if (type.equals("BGImageDataType")) {
                                //如果是背景图片数据
                                if (page == 1) {
                                    bizhiAdapter.refreshData(dataList);
                                } else {
                                    bizhiAdapter.addDataRefresh(dataList);
                                }
                            } else if (type.equals("BGLiveDataType")) {
                                //如果是动态壁纸数据
                                if (page == 1) {
                                    bizhiAdapter.refreshData(dataList);
                                } else {
                                    bizhiAdapter.addDataRefresh(dataList);
                                }
                            } else {
                                //如果是头像数据
                                if (page == 1) {
                                    touxiangAdapter.refreshData(dataList);
                                } else {
                                    touxiangAdapter.addDataRefresh(dataList);
                                }
                            }
                        } else if (page > 1) {
                            mSmartLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // An empty first page is handled like a failed response.
                            dataError();
                        }
                    }
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    // Lowers the page so the next load-more asks for the same page again.
                    page--;
                    mSmartLayout.finishLoadMore();
                }
                com.myapp.happy.util.ToastUtils.showToast(SearchActivity.this, response.message());
            }
        });
    }

    /**
     * Splits hisString on each call and matches whole keys only, so the list always reflects the
     * current string.
     */
    private boolean isInHistory(String key) {
        return Arrays.asList(hisString.split("@@")).contains(key);
    }

    /**
     * Empties the current list and stops load-more when the response is null, has a nonzero code
     * or has no items on the first page.
     */
    private void dataError() {
        // Load-more stays off until a later non-empty response turns it back on.
        mSmartLayout.setEnableLoadMore(false);
        if (type.equals("ImageDataType")) {
            //如果是图文数据
            tuwenAdapter.refreshData(null);
        } else if (type.equals("TextDataType")) {
            //如果是文案数据
            wenanAdapter.refreshData(null);
        } else if (type.equals("HeadImageDataType")) {
            //如果是头像数据
            touxiangAdapter.refreshData(null);
        } else if (type.equals("HeadImageDataType")) {
            //如果是头像数据
            touxiangAdapter.refreshData(null);
        } else if (type.equals("BGLiveDataType")) {
            //如果是动态壁纸数据
            bizhiAdapter.refreshData(null);
        }
    }
}
