/*
 * Shows a category bar and a paged list of text items loaded from the server, with
 * pull-to-refresh, load-more, sharing and, for the signed-in user's own list, delete on
 * long-press. initView reads the arguments first, then initData builds both lists and asks for the
 * categories, and the first answer loads page one. refresh, the category clicks and load-more all
 * go through getData, which keeps page, currentBean and the refresh layout state in step. A share
 * that succeeds is reported back with zan, which bumps the shared row's reprint count.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.WenAnNAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.DialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文案
 */

public class WenAnFragment extends BaseFragment {


    RecyclerView mTypeRv;
    RelativeLayout rl_type;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    /**
     * 1-based page of the list; load-more raises it before requesting, and a failed request lowers
     * it again.
     */
    private int page = 1;
    private WenAnNAdapter wenAnAdapter;

    /**
     * Category the list shows; it stays null until getType answers or a tab is clicked, and
     * getData overwrites it on every request.
     */
    private DateTypeRspBean.DataBean currentBean;
    private DateTypeAdapter mTypeAdapter;
    private ArrayList<FeedAdListBean> sucaiList;
    /**
     * Sent as DataType with each list request; initView falls back to "TextDataType" when no
     * argument gives one.
     */
    private String dataType = "";
    /**
     * Row layout variant for the adapter: 0 for text, 1 to 3 for the other DataType values matched
     * in initView.
     */
    private int itemType = 0;
    /**
     * Row whose share button was tapped, so zan can redraw just that row after the share is
     * counted.
     */
    private int selectPosition = 0;
    private DialogShare dialogShare;
    private SucaiBean sucaiBean;
    /**
     * When non-empty, the list holds this user's uploads instead of a category, and the category
     * bar is hidden.
     */
    private String userId;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("user_id");
            dataType = arguments.getString("DataType");
            // Maps the DataType argument to a row variant, for example "RadioDataType" gives 2;
            // any other value keeps 0.
            if (TextUtils.equals(dataType, "ReadDataType"))
                itemType = 1;
            else if (TextUtils.equals(dataType, "RadioDataType"))
                itemType = 2;
            else if (TextUtils.equals(dataType, "HeadImageDataType"))
                itemType = 3;
            if (!TextUtils.isEmpty(userId)) {
                rl_type.setVisibility(View.GONE);
            }
        }
        // Runs outside the null check, so a fragment created without arguments still sends a
        // DataType.
        if (TextUtils.isEmpty(dataType)) {
            dataType = "TextDataType";
        }
    }

    @Override
    public void initData() {
        super.initData();
        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        // A tab click highlights it and restarts from page one for that category.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });
        // Asynchronous; the list adapter below is created before the answer arrives, because the
        // answer calls getData.
        getType();

        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenAnAdapter = new WenAnNAdapter(getActivity(), getActivity());
        mRv.setAdapter(wenAnAdapter);
        // Forwarded before any data arrives so every row is built with the right layout.
        wenAnAdapter.setItemType(itemType);
        if (!TextUtils.isEmpty(userId)) {
            wenAnAdapter.setHome_person(1);
        }

        wenAnAdapter.setMixOnClickListener(new MixOnClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Type 1 is the share action; the tapped row's item and position are kept for
                // shareWeb and zan.
                if (type == 1) {
                    selectPosition = position;
                    FeedAdListBean bean = wenAnAdapter.getmData().get(position);
                    sucaiBean = bean.getSucaiBean();
                    if (sucaiBean != null) {
                        initShare();

                    }
                }


            }
        });

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);//启用刷新
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // page grows before the request so getData sends the next page number; onError gives it
        // back on failure.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                page++;
                getData(currentBean);

            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Long-press delete is wired only when the list belongs to the user id held by the
        // application.
        if (TextUtils.equals(userId, MyApplication.getInstance().getUserId_2())) {
            wenAnAdapter.setOnLongClickListener(new BaseAdListAdapter.OnItemLongClickListener<FeedAdListBean>() {
                @Override
                public void onClick(final FeedAdListBean data, final int position) {
                    final DialogSureCancel dialogSureCancel = new DialogSureCancel(mCtx);
                    dialogSureCancel.settile("提示");
                    dialogSureCancel.setMsg("确定删除");
                    dialogSureCancel.show(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed right away; the row is removed only when the
                            // server reports success.
                            deleteMoments(data, position);
                            dialogSureCancel.cancel();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogSureCancel.cancel();
                        }
                    });
                }
            });

        }

    }

    /**
     * Asks the server to delete the item by id and drops its row on success; position is the one
     * captured at long-press.
     */
    private void deleteMoments(FeedAdListBean data, final int position) {
        Map commMap = CommonData.getCommMap(mCtx);
        commMap.put("Data", data.getSucaiBean().getId());
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL+ UrlRes2.deleteDataFromUser, commMap,
                new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String response) {
                        wenAnAdapter.removeItemView(position);
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });

    }

    private void initShare() {
        // Every click on the share dialog picks a platform from the tapped view's id and then
        // shares at once.
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_friend://朋友圈
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;

                        break;
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;

                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;

                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;

                        break;

                }
                shareWeb();

            }
        };
        dialogShare.show(mCtx);


    }
    /**
     * Platform chosen in the share dialog; shareWeb and its description rule read it.
     */
    private SHARE_MEDIA share_media;
    /**
     * Shares a web page for sucaiBean with a thumbnail, a title and a short check value in its
     * query string.
     */
    private void shareWeb() {
        UMImage urlImage;
        try {
            // First entry of the semicolon-separated photo list; any failure, such as a missing
            // photo, falls back to the app logo.
            urlImage = new UMImage(mCtx, sucaiBean.getPhoto().split(";")[0]);
        }catch (Exception e){
            urlImage = new UMImage(mCtx, R.mipmap.share_logo);
            e.printStackTrace();

        }
        // Local userId from preferences, not the field, so the link carries the signed-in user.
        String userId = (String) SPUtils.get(mCtx, "userId", "");
        int id = sucaiBean.getId();
        // The check value is the first five characters of the lowercased MD5 hex of userId, item
        // id and a fixed suffix; it stays empty when the digest is empty or five characters or
        // fewer.
        String postWord = userId + id + "1234";
        String md5 = EncryptUtils.encryptMD5ToString(postWord);
        String att = "";
        if (!TextUtils.isEmpty(md5) && md5.length() > 5) {
            att = md5.toLowerCase().substring(0, 5);
        }


        String httpUrl = UrlRes2.HOME_URL + "/fx/data.html?uid=" + userId + "&did=" + id + "&dty=sc&tt=" + att;
        UMWeb web = new UMWeb(httpUrl);
        web.setTitle(sucaiBean.getTitile());//标题
        web.setThumb(urlImage);  //缩略图
        // Only shares to other than the WeChat moments platform get a description.
        if(share_media!= SHARE_MEDIA.WEIXIN_CIRCLE){
            web.setDescription(sucaiBean.getTitile());//描述
        }

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only a completed share is reported to the server; errors and cancels just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            zan(SHARE);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(mCtx,"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(mCtx,"分享已取消");
        }
    };

    /**
     * Kind code sent as colleTye when a share is reported.
     */
    private static final int SHARE =4;

    /**
     * Posts the item id with the given kind code; on success bumps the local reprint count and
     * redraws selectPosition.
     */
    private void zan(int colleTye) {
        Map commMap = CommonData.getCommMap(mCtx);
        commMap.put("dataId", "" + sucaiBean.getId());
        commMap.put("colleTye", colleTye);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL+ UrlRes2.collectionData, commMap,
                new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String response) {
                        LogUtils.eTag("");
                        // Counted locally so the row updates without reloading the page.
                        sucaiBean.setReprintNum(sucaiBean.getReprintNum()+1);
                        wenAnAdapter.notifyItemChanged(selectPosition);

                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });

    }

    /**
     * Empties the list, resets the layout's no-more-data flag and returns to page one before
     * loading again.
     */
    private void refresh() {
        if (wenAnAdapter != null)
            wenAnAdapter.refreshData(null);
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        // Without a user id getData reads the category's id, which getType sets. Until then the
        // categories are requested again instead.
        if (currentBean == null && TextUtils.isEmpty(userId)) {
            mSmartLayout.finishRefresh();
            // A type request still out is cancelled, so only one answer loads the first page.
            OkGo.getInstance().cancelTag(this);
            getType();
            return;
        }
        getData(currentBean);
    }

    /**
     * Loads the category tabs, adds local sort tabs in front and loads page one of the first
     * entry.
     */
    private void getType() {
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        // Always asks for text categories, whatever dataType holds.
        commMap.put("PValue", "TextDataType");
        JSONObject jsonObject = new JSONObject(commMap);

        // Tagged with this fragment so refresh can cancel an outstanding request through
        // cancelTag.
        OkGo.<String>post(UrlRes2.HOME_URL+ UrlRes2.getDateType)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DateTypeRspBean rspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        if (rspBean != null && rspBean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> list = rspBean.getData();
                            // Local tabs carry id -1 so getData sends their path as OrderBy
                            // instead of TypeId.
                            list.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                            list.add(1, new DateTypeRspBean.DataBean(-1, "热门", "hot"));
                            // The follow tab is added at index 2 only when a phone number is
                            // stored.
                            if (!TextUtils.isEmpty(SPStaticUtils.getString("phone_number")))
                                list.add(2, new DateTypeRspBean.DataBean(-1, "关注", "follow"));
                            mTypeAdapter.refreshData(list);
                            mTypeAdapter.setClick(0);
                            // Loads for the element at index 0 of getData() and selects tab 0.
                            getData(rspBean.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });
    }

    /**
     * Requests one page of 10 items and either replaces or extends the list depending on page.
     */
    private void getData(DateTypeRspBean.DataBean dataBean) {
        currentBean = dataBean;
        // A gesture already shows the layout's own indicator, so the dialog appears only for loads
        // not started by a pull.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading)
            showDialog(getActivity());
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        commMap.put("DataType", dataType);
        commMap.put("Page", page);
        commMap.put("Limit", 10);
        // A user's list ignores the category, so dataBean is read only in the else branch.
        if (!TextUtils.isEmpty(userId)) {
            commMap.put("UploadUserId", userId);
        } else {
            // Server categories are filtered by TypeId; local tabs send their path, such as "hot",
            // as OrderBy.
            if (dataBean.getId() != -1)
                commMap.put("TypeId", dataBean.getId());
            else
                commMap.put("OrderBy", dataBean.getIdpath());//最新，排序

        }

        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL+ UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        // Whichever gesture started this load is closed before the result is
                        // handled.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean rspBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unreadable body or a nonzero code clears the list and turns load-more
                        // off.
                        if (rspBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                            return;
                        }
                        if (rspBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                            return;
                        }
                        List<SucaiBean> data = rspBean.getData();
                        if (CommUtils.listNotEmpty(data)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // A short page is the last one: 7 items on page 3 means no page 4 is
                            // requested.
                            if (data.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Each item is wrapped in a list bean because the adapter holds
                            // FeedAdListBean rows.
                            ArrayList<FeedAdListBean> feedAdListBeans = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                FeedAdListBean bean = new FeedAdListBean();
                                bean.setSucaiBean(data.get(i));
                                feedAdListBeans.add(bean);
                            }

                            sucaiList.addAll(feedAdListBeans);
                            // Page one replaces the rows; later pages append to them.
                            if (page == 1) {
                                wenAnAdapter.refreshData(feedAdListBeans);
                            } else {
                                wenAnAdapter.addDataRefresh(feedAdListBeans);
                            }
                        } else {
                            // An empty later page only marks no more data. An empty first page
                            // clears the list and disables load-more.
                            if (page > 1) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the list is left unchanged, the gesture is finished
                        // and a failed load-more gives its page back.
                        super.onError(response);
                        cancelDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        // A failed load-more of page 3 sets page back to 2, so the next pull asks
                        // for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }

    /**
     * The search icon opens the search screen for text items.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuwen_search_iv://搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", "TextDataType");
                startActivity(intent);
                break;
        }
    }
}
