/*
 * Runs a keyword search screen for one content type, chosen by the "searchType" intent extra, with
 * hot keywords, saved search history and paged results. initData sets up the refresh layout and
 * picks a layout manager and adapter for the type. initHisRec then loads hot keywords from the
 * server and history from SPUtils. Every search path goes through getSearchData: the search
 * button, a hot keyword, a history tag, refresh and load more. getSearchData reads the text box,
 * puts the key at the front of the "@@"-joined hisString and posts a request for the current page.
 * Page 1 replaces the list and later pages append to it, and hisString is written back to
 * preferences in onDestroy.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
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
import com.myapp.happy.util.ToastUtils;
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

/**
 * The view fields without a modifier are package-visible so that SearchActivityCopy_ViewBinding
 * can assign them directly.
 */
public class SearchActivityCopy extends BaseActivity {

    TagFlowLayout mHisFlowlayout;
    GridView mHotGv;
    EditText mSearchEt;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;

    private SearchHotRecAdapter recAdapter;
    private List<SearchHotBean.DataBean> searchHotList;
    /**
     * A 1-based page sent as "Page". Every new search and every refresh resets it to 1, and load
     * more adds one. It steps back by one when a load-more attempt is aborted or fails.
     */
    private int page = 1;
    /**
     * initData creates only the adapter that matches type and leaves the others null, which is why
     * refresh checks each one for null.
     */
    private BizhiAdapter bizhiAdapter;
    private SearchTuwenAdapter tuwenAdapter;
    private WenAnNewAdapter wenanAdapter;
    private TouxiangNewsAdapter touxiangAdapter;
    LinearLayout mHistoryLl;
    /**
     * The value of the "searchType" extra, sent as "DataType" and used to choose the adapter.
     * initData calls equals on it, so if the extra is absent it throws NullPointerException.
     */
    private String type;
    RelativeLayout mHistoryRLl;
    /**
     * Search history as one string, newest entry first, with entries joined by "@@". An empty
     * string means there is no history. This is the value saved under "search_history_key".
     */
    private String hisString;
    /**
     * The entries shown as history tags and read by the tag click handler. initHisRec sets it by
     * splitting hisString, and Arrays.asList makes it a fixed-size list.
     */
    private List<String> historyList;

    /**
     * Each history tag inflates item_home_flowlayout without attaching it to the parent, then sets
     * the entry on its tv child. historyList is still null when this field is built, so initHisRec
     * hands the data over later through setData.
     */
    private TagAdapter mHisAdapter = new TagAdapter<String>(historyList) {

        @Override
        public View getView(TagFlowLayout parent, int position, String t) {
            LinearLayout mFlowLayout = (LinearLayout) LayoutInflater.from(SearchActivityCopy.this).inflate(R.layout.item_home_flowlayout, mHisFlowlayout,
                    false);
            TextView tv = (TextView) mFlowLayout.findViewById(R.id.tv);
            tv.setText(t);
            return mFlowLayout;
        }
    };

    @Override
    protected int getResourceId() {
        return R.layout.activity_search;
    }

    /**
     * Sets up history and hot keywords first, then the refresh layout, then the list for type. If
     * type matches none of the branches, mRv gets no layout manager or adapter.
     */
    @Override
    protected void initData() {
        super.initData();
        initHisRec();
        //跟随滚动
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        //默认可以在Header进行下拉刷新
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        type = getIntent().getStringExtra("searchType");
        // Each branch chooses a layout manager, an item decoration and an adapter for one content
        // type. The two wallpaper types share BizhiAdapter and differ only in its second
        // constructor argument, "" or "move".
        if (type.equals("ImageDataType")) {
            //图文
            mRv.setLayoutManager(new GridLayoutManager(this, 2));
            mRv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10F)));
            tuwenAdapter = new SearchTuwenAdapter(this, SearchActivityCopy.this);
            mRv.setAdapter(tuwenAdapter);
        } else if (type.equals("TextDataType")) {
            //文案
            mRv.setLayoutManager(new LinearLayoutManager(this));
            wenanAdapter = new WenAnNewAdapter(this);
            mRv.setAdapter(wenanAdapter);
        } else if (type.equals("BGImageDataType")) {
            //背景
            StaggeredGridLayoutManager sgLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(sgLayoutManager);
            mRv.addItemDecoration(new GridItemDecoration(this, 10,2));
            bizhiAdapter = new BizhiAdapter(this, "", SearchActivityCopy.this);
            mRv.setAdapter(bizhiAdapter);
        } else if (type.equals("BGLiveDataType")) {//动态壁纸
            StaggeredGridLayoutManager sgLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(sgLayoutManager);
            mRv.addItemDecoration(new GridItemDecoration(this, 10,2));
            bizhiAdapter = new BizhiAdapter(this, "move",
                    SearchActivityCopy.this);
            mRv.setAdapter(bizhiAdapter);
        } else if (type.equals("HeadImageDataType")) {//头像

            touxiangAdapter = new TouxiangNewsAdapter(this, SearchActivityCopy.this);
            StaggeredGridLayoutManager layManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            mRv.setLayoutManager(layManager);
            mRv.addItemDecoration(new GridItemDecoration(this, 10,2));
            mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                                 int newState) {
                    // findFirstCompletelyVisibleItemPositions fills one slot per span, so the
                    // array size must match the two spans of layManager.
                    int[] position = new int[2];
                    layManager.findFirstCompletelyVisibleItemPositions(position);
                    //没有下滚 && (空格在第一个格 || 空格在第二个格)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (position[0] == 1 || position[1] == 1) ) {
                        // Makes the staggered manager reassign items to columns on its next layout
                        // pass, which can close a gap left at the top of a column.
                        layManager.invalidateSpanAssignments();
                    }
                }
            });
            mRv.setAdapter(touxiangAdapter);
        }

        //加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page is raised before the request is sent. getSearchData lowers it again if the
                // key is empty or the request fails while loading more.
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
     * Empties whichever adapter exists, then requests page 1 again using the current text. The
     * list stays empty until the response arrives.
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
     * Both click handlers below copy their text into mSearchEt and search from page 1, because
     * getSearchData reads the key only from that field.
     */
    private void initHisRec() {
        recAdapter = new SearchHotRecAdapter(this);
        mHotGv.setAdapter(recAdapter);
        mHotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes searchHotList, the same list getSearchHotKey passes to
                // recAdapter, so the grid's items and this list stay in step.
                SearchHotBean.DataBean dataBean = searchHotList.get(position);
                mSearchEt.setText(dataBean.getDisName());
                page = 1;
                getSearchData();
            }
        });

        // The hot-keyword request runs asynchronously. History is read right away from
        // preferences, with "" as the default.
        getSearchHotKey();
        //历史
        hisString = (String) SPUtils.get(context, "search_history_key", "");
        LogUtils.e(hisString);
        mHisFlowlayout.setAdapter(mHisAdapter);

        if (StringUtils.isEmpty(hisString)) {
            mHistoryRLl.setVisibility(View.GONE);
        } else {
            mHistoryRLl.setVisibility(View.VISIBLE);
            // Splitting on "@@" gives the entries in stored order, newest first. For example,
            // "cat@@dog" gives [cat, dog].
            historyList = Arrays.asList(hisString.split("@@"));
            mHisAdapter.setData(historyList);
            mHisAdapter.notifyDataChanged();
        }

        mHisFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the entry from historyList as it was built at startup, not from hisString.
                mSearchEt.setText(historyList.get(position));
                page = 1;
                getSearchData();

                return true;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(hisString);
        // Saves under the same key that initHisRec reads. An empty hisString, left for example by
        // the delete button, is read back as no history.
        SPUtils.put(context, "search_history_key", hisString);

    }

    /**
     * Click target for the three views that SearchActivityCopy_ViewBinding binds.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search button resets to page 1 before searching.
            case R.id.search_tv:
                page = 1;
                getSearchData();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.id_img_delete:
                // Clears the stored and in-memory history and hides both history views. Because
                // hisString is now empty, the next search starts a fresh history holding only its
                // key.
                SPUtils.remove(context, "search_history_key");
                hisString = "";
                mHisFlowlayout.setVisibility(View.GONE);
                mHistoryRLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Posts the common parameters plus "Data" = "ImageHotSearch" whatever the search type. The
     * grid is shown and filled only when code is 0 and the list is non-empty; otherwise it is
     * hidden.
     */
    private void getSearchHotKey() {
        Map<String, Object> map = CommonData.getCommMap(this);
        map.put("Data", "ImageHotSearch");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> stringPostRequest = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GetHotSearchKey)
                .tag(this);


        stringPostRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body());
                SearchHotBean searchHotBean = JsonUtil.parseJson(response.body(),
                        SearchHotBean.class);
                if (searchHotBean != null && searchHotBean.getCode() == 0) {
                    searchHotList = searchHotBean.getData();
                    if (searchHotList == null || searchHotList.size() <= 0) {
                        mHotGv.setVisibility(View.GONE);
                        return;
                    }
                    mHotGv.setVisibility(View.VISIBLE);
                    recAdapter.refresh(searchHotList);
                } else {
                    mHotGv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                stopDialog();
                ToastUtils.showToast(SearchActivityCopy.this, response.message());
            }
        });
    }

    /**
     * The shared entry for every search. It hides the keyboard, checks the key, updates hisString,
     * shows a progress dialog for a fresh search, then posts the page and key. Callers set page
     * before calling.
     */
    private void getSearchData() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        String key = mSearchEt.getText().toString();
        if (StringUtils.isEmpty(key)) {
            ToastUtils.showToast(context, "请输入搜索内容");
            // With an empty key during load more, the page++ from onLoadMore is undone and the
            // footer or header animation is closed so the layout does not keep spinning.
            if (mSmartLayout.getState() == RefreshState.Loading) {
                page--;
                mSmartLayout.finishLoadMore();
            }
            if (mSmartLayout.getState() == RefreshState.Refreshing) {
                mSmartLayout.finishRefresh();
            }
            return;
        }
        if (StringUtils.isEmpty(hisString)) {
            // The first key starts the history string with no separator.
            hisString = key;
        } else {
            if (historyList == null) {
                // historyList is null only when history was empty at startup. An empty list takes
                // its place.
                historyList = new ArrayList<>();
            }
            // With 10 entries stored, the oldest is cut off at the last "@@" before a new key is
            // added. Example: "a@@b@@c" becomes "a@@b".
            if (hisString.split("@@").length >= 10 && !isInHistory(key)) {
                // After trimming and prepending, history holds at most 10 entries. With k1 to k10
                // stored and a new key x, the result is x followed by k1 to k9. Trimming happens
                // only for a key that is not already stored.
                int lastSplit = hisString.lastIndexOf("@@");
                if (lastSplit >= 0) {
                    hisString = hisString.substring(0, lastSplit);
                }
            }
            LogUtils.e(hisString);
            // Each stored entry is compared whole, so "ca" is added even when "cat@@dog" is
            // stored.
            if (!isInHistory(key)) {
                // New keys go in front, so the first entry is the latest distinct key. A key that
                // is searched again keeps its old place.
                hisString = key + "@@" + hisString;
            }
        }
        LogUtils.e(hisString);

        // Hides the history area and shows the result list once a non-empty key is searched.
        mHistoryLl.setVisibility(View.GONE);
        mSmartLayout.setVisibility(View.VISIBLE);
        // The dialog is shown only for searches that were not started by pull-to-refresh or load
        // more, since those already show a header or footer animation.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog("正在搜索中...");
        }

        Map<String, Object> map = CommonData.getCommMap(this);
        map.put("DataType", type);//头像（HeadImageDataType）、背景（BGImageDataType）、文案（TextDataType）、图片（ImageDataType）
        map.put("Page", page);
        // 10 is the page size. onSuccess treats a page with fewer than 10 items as the last one.
        map.put("Limit", 10);
        map.put("SearchKey", key);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> stringPostRequest = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this);
        stringPostRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                stopDialog();
                // Finishes whichever animation started this request before parsing, so a response
                // that fails to parse or carries an error code still stops the spinner.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }

                ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                if (resourceBean == null) {
                    dataError();
                    return;
                }
                if (resourceBean.getCode() != 0) {
                    dataError();
                    return;
                }
                List<SucaiBean> sucaiBeanList = resourceBean.getData();
                if (CommUtils.listNotEmpty(sucaiBeanList)) {
                    mSmartLayout.setEnableLoadMore(true);
                    // For example, a page of 7 items turns load more on and then marks that there
                    // is no more data, so the footer shows the end instead of calling onLoadMore
                    // again.
                    if (sucaiBeanList.size() < 10) {
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Wraps each item in a FeedAdListBean with only its SucaiBean set, the form
                    // every adapter's refreshData and addDataRefresh take.
                    List<FeedAdListBean> feedAdListBeanList = new ArrayList<>();
                    for (int i = 0; i < sucaiBeanList.size(); i++) {
                        FeedAdListBean adListBean = new FeedAdListBean();
                        adListBean.setSucaiBean(sucaiBeanList.get(i));
                        feedAdListBeanList.add(adListBean);
                    }
                    // For each type, page 1 replaces the adapter's list and any later page appends
                    // to it.
                    if (type.equals("ImageDataType")) {
                        //图文
                        if (page == 1) {
                            tuwenAdapter.refreshData(feedAdListBeanList);
                        } else {
                            tuwenAdapter.addDataRefresh(feedAdListBeanList);
                        }
                    } else if (type.equals("TextDataType")) {
                        //文案
                        if (page == 1) {
                            wenanAdapter.refreshData(feedAdListBeanList);
                        } else {
                            wenanAdapter.addDataRefresh(feedAdListBeanList);
                        }
                    } else if (type.equals("BGImageDataType")) {
                        //背景
                        if (page == 1) {
                            bizhiAdapter.refreshData(feedAdListBeanList);
                        } else {
                            bizhiAdapter.addDataRefresh(feedAdListBeanList);
                        }
                    } else if (type.equals("BGLiveDataType")) {
                        //动态壁纸
                        if (page == 1) {
                            bizhiAdapter.refreshData(feedAdListBeanList);
                        } else {
                            bizhiAdapter.addDataRefresh(feedAdListBeanList);
                        }
                    } else {
                        //头像
                        if (page == 1) {
                            touxiangAdapter.refreshData(feedAdListBeanList);
                        } else {
                            touxiangAdapter.addDataRefresh(feedAdListBeanList);
                        }
                    }

                } else if (page > 1) {
                    mSmartLayout.finishLoadMoreWithNoMoreData();
                } else {
                    dataError();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    // A failed load more undoes page++, so the next pull asks for the same page
                    // again.
                    page--;
                    mSmartLayout.finishLoadMore();
                }
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                ToastUtils.showToast(SearchActivityCopy.this, response.message());
            }
        });
    }

    private boolean isInHistory(String key) {
        // Compares key with whole entries, never substrings. getSearchData calls this before and
        // after trimming. Trimming runs only when the key is absent and only removes an entry, so
        // both calls give the same answer.
        return Arrays.asList(hisString.split("@@")).contains(key);
    }

    /**
     * Stops load-more and empties the list for the current type.
     */
    private void dataError() {
        // Turning load more off first keeps the footer from asking for further pages of a search
        // that failed or came back empty.
        mSmartLayout.setEnableLoadMore(false);
        if (type.equals("ImageDataType")) {
            //图文
            tuwenAdapter.refreshData(null);
        } else if (type.equals("TextDataType")) {
            //文案
            wenanAdapter.refreshData(null);
        } else if (type.equals("HeadImageDataType")) {
            //头像
            touxiangAdapter.refreshData(null);
        } else if (type.equals("BGImageDataType")) {
            //背景
            bizhiAdapter.refreshData(null);
        } else if (type.equals("BGLiveDataType")) {
            //动态壁纸
            bizhiAdapter.refreshData(null);
        }
    }
}
