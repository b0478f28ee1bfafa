/*
 * Shows a vertically paged, TikTok-style feed of material items fetched page by page from a
 * server, and plays each item's video in one shared player. Paging goes in a loop: `getData` posts
 * a request, wraps each result in a `FeedAdListBean` and appends it to both the adapter and
 * `sucaiList`, and page selection or pull-to-load-more in turn triggers `getData` again. Tapping
 * "use" or "share" records the tapped position and goes through a gate. That gate is a VIP flag, a
 * per-day unlock counter, or a dialog offering coins, a rewarded ad or membership. Only then do
 * `startUse` or `initShare` run, and these report the action to the server through `zan`.
 */
package com.myapp.happy.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.XNativeView;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.tiktok.OnViewPagerListener;
import com.myapp.happy.activity.tiktok.TikTokAdapter;
import com.myapp.happy.activity.tiktok.TikTokController;
import com.myapp.happy.activity.tiktok.TikTokView;
import com.myapp.happy.activity.tiktok.Utils;
import com.myapp.happy.activity.tiktok.ViewPagerLayoutManager;
import com.myapp.happy.activity.tiktok.cache.PreloadManager;
import com.myapp.happy.base.BaseTikTokFragment;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnUseClickListener;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.VipOrAdDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * `mRefreshLayout` and `mRecyclerView` are used without being assigned here, so they must be bound
 * before `initView` runs. `mVideoView` is a single player instance that is moved between pages.
 */
public class TikTokFragment extends BaseTikTokFragment<VideoView> {

    SmartRefreshLayout mSmartLayout;

    private Context mCtx;
    /**
     * 当前播放位置
     */
    private int mCurPos;
    /**
     * Position handed to `startPlay` once the layout manager reports its first layout is complete.
     */
    private int mIndex;
 /**
  * Request `DataType`; an empty value makes `getData` send `ImageDataType` instead.
  */
 private String dataType ="";
    private TikTokController mController;

    private TikTokAdapter mTikTokAdapter;
    RecyclerView mRecyclerView;
    private  TextView tvTitle;
    private SHARE_MEDIA share_media;


    /**
     * Adapter position of the last tapped item; `use`, `useDou`, `zan` and `saveImg` all index the
     * data with it.
     */
    private int clickPosition;
    /**
     * Item picked by the share button; `shareWeb` reads its photo, id and title.
     */
    private SucaiBean sucaiBean;

    private DialogShare dialogShare;


    private VipOrAdDialog mDialog;

    /**
     * Pending action after the unlock gate: 1 means use, 2 means share; `startAds` and
     * `ClickUsePic` branch on it.
     */
    private int curType;
    /**
     * Today's date as yyyy-MM-dd, fixed when the view is created; it suffixes the
     * SharedPreferences key of the daily unlock counter.
     */
    private String nowDate;

    /**
     * Every feed entry appended so far, in the order it was appended; it is cleared on page 1, and
     * its size is the insertion index for the next batch.
     */
    private ArrayList<FeedAdListBean> sucaiList;

    /**
     * Callback for every share launched here; only a successful share is reported, as collection
     * type 4.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(mCtx, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(mCtx, "分享已取消");
        }
    };
    /**
     * Next page to request, starting at 1; failed loads step it back so a retry asks for the same
     * page.
     */
    private int page = 1;
    private String searchKey;//搜索关键词
    /**
     * Category filter; 0 means no `TypeId` is sent.
     */
    private int typeId = 0;


    /**
     * Shows a rewarded ad through `AdManager`, then resumes whichever action `curType` recorded
     * before the dialog opened.
     */
    private void startAds() {
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                if (curType == 1) {//使用

                    startUse();
                } else if (curType == 2) {//分享

                    initShare();
                }
            }
        });
    }

    /**
     * Reads the typeId and DataType arguments, builds the unlock dialog, wires refresh and
     * load-more, creates the looping player and controller, sets up the list and requests the
     * first page.
     */
    @Override
    protected void initView() {

        mCtx = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getInt("typeId", 0);
            dataType = bundle.getString("DataType","");
        }

        // The date string makes the unlock counter key change each day, so yesterday's count is
        // never read today.
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // The three buttons lead to a server-side coin unlock, a rewarded ad, or the membership
        // screen; each dismisses the dialog afterwards.
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁背景图",
                "观看一次视频可解锁背景图1次", R.mipmap.ad_beijingtu_bg) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                int id = v.getId();
                if (id == R.id.ll_yue_dou) {
                    useDou();
                    dismiss();
                } else if (id == R.id.tv_ad) {
                    startAds();
                    dismiss();
                } else if (id == R.id.tv_vip) {
                    startActivity(new Intent(mCtx, HuiyuanActivity.class));
                    dismiss();
                }
            }
        };

        // Pull-to-refresh resets paging to page 1, which clears and reloads the list.
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // Load-more advances the page before requesting; `getData` steps it back if the request
        // fails.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getData();
            }
        });

        // One player serves the whole feed; `startPlay` detaches it from the old page and attaches
        // it to the new one.
        mVideoView = new VideoView(mCtx);
        mVideoView.setLooping(true);
        mController = new TikTokController(mCtx);
        mVideoView.setVideoController(mController);
        initRecyclerView();

        // Guarded so that a view recreated while the fragment instance survives keeps the list it
        // already has.
        if (sucaiList == null) {
            sucaiList = new ArrayList<>();
        }
        getData();

    }


    /**
     * Posts a use record with `useDouDown=1` for the tapped item and, only when the server answers
     * with success, hands the item to `use`.
     */
    private void useDou() {
        showDialog("加载中");

        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("dataId", "" + mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().getId());

        map.put("colleTye", "3");
        map.put("useDouDown", "1");

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                use();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }


    //刷新
    private void refresh() {
        // Clears the no-more-data flag set by a short page, so load-more works again after a
        // refresh.
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }


    /**
     * Builds and shows a new share dialog each time; picking a platform stores it in `share_media`
     * and then calls `shareWeb`.
     */
    private void initShare() {
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                }
                // Runs even if the clicked view matched no case, and then uses whatever platform
                // was stored last.
                shareWeb();
            }
        };
        dialogShare.show(mCtx);
    }

    /**
     * Shares a web link to the item's landing page, with the item's first photo as thumbnail and a
     * short hash token that ties the link to the user and the item.
     */
    private void shareWeb() {

        UMImage image;
        try {
            // Photos are stored as one `;`-separated string and only the first is used; any
            // failure here falls back to the bundled share logo.
            image = new UMImage(mCtx, sucaiBean.getPhoto().split(";")[0]);
        } catch (Exception e) {
            image = new UMImage(mCtx, R.mipmap.share_logo);
            e.printStackTrace();
        }
        String uId = (String) SPUtils.get(mCtx, "userId", "");
        int dId = sucaiBean.getId();
        // The token is the first 5 characters of the lowercase MD5 hex of userId + dataId + a
        // fixed suffix; for example, a 32-char digest starting `A1B2C3...` yields `a1b2c`.
        String shiftR = EncryptUtils.encryptMD5ToString(uId + dId + "1234");
        String mShareTwo = "";
        // Without a digest longer than 5 characters the `tt` parameter is sent empty.
        if (!TextUtils.isEmpty(shiftR) && shiftR.length() > 5) {
            mShareTwo = shiftR.toLowerCase().substring(0, 5);
        }

        String url = UrlRes2.HOME_URL + "/fx/data.html?uid=" + uId + "&did=" + dId + "&dty=sc" + "&tt=" + mShareTwo;
        UMWeb web = new UMWeb(url);
        web.setTitle(sucaiBean.getTitile());//标题
        web.setThumb(image);  //缩略图
        // The description is set for every platform except the timeline target, which gets the
        // title only.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(sucaiBean.getTitile());//描述
        }

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }


    /**
     * 分享图文，无图时分享文本
     */
    private void shareTextAndImage() {
        // Items with an image copy the title to the clipboard and share the first image; items
        // without one share the title as plain text.
        if (!TextUtils.isEmpty(sucaiBean.getImg())) {
            copyWenAn();

            UMImage image = null;

            try {
                image = new UMImage(mCtx, sucaiBean.getImg().split(";")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            image.setThumb(new UMImage(mCtx, R.mipmap.login_bg2));
            new ShareAction((Activity) mCtx).withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else {
            new ShareAction(getActivity())
                    .withText(sucaiBean.getTitile())
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();

        }
    }

    /**
     * Puts the current share item's title on the clipboard as plain text and tells the user.
     */
    private void copyWenAn() {

        ClipboardManager ceb = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", sucaiBean.getTitile());
        ceb.setPrimaryClip(clip);

        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * Pages the RecyclerView one full-screen item at a time and routes item button taps and page
     * changes back into this fragment.
     */
    private void initRecyclerView() {


        mTikTokAdapter = new TikTokAdapter(mCtx, getActivity());
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(mCtx, RecyclerView.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);

        mTikTokAdapter.setOnShareClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {

                // The lookup can throw for an invalid position, and `sucaiBean` then keeps its
                // previous value; the null check below only stops a share when no item has been
                // picked yet.
                try {
                    sucaiBean = mTikTokAdapter.getmData().get(position).getSucaiBean();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (sucaiBean == null) {
                    return;
                }
                clickPosition = position;
                initShare();
            }
        });
        // The use button always takes the unlock gate with `curType` 1.
        mTikTokAdapter.setOnUseClickListener(new OnUseClickListener() {
            @Override
            public void onClick(int position) {
                clickPosition = position;
                curType = 1;
                ClickUsePic();
            }
        });

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //初始化完成
                startPlay(mIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that currently holds the shared player releases it, so leaving any
                // other page leaves playback alone.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (isBottom) {
                    com.blankj.utilcode.util.ToastUtils.showShort("isBottom");
                }

                // Requests the next page when the user reaches the third-from-last item of the
                // loaded 10-per-page block. For example, on page 1 position 7 gives 10 - 7 = 3 and
                // loads page 2; then position 17 loads page 3.
                if (page * 10 - position == 3) {
                    LogUtils.eTag("wellon", "请求更多数据" + "position:" + position);
                    page++;
                    getData();
                }


                // Skips reselection of the page already playing, so playback does not restart.
                if (mCurPos == position) {
                    return;
                }


                startPlay(position);
            }
        });
    }

    /**
     * VIP users (stored flag == 1) go straight to the pending action. Others spend one of today's
     * unlocks if any are left, and otherwise see the unlock dialog.
     */
    private void ClickUsePic() {
        if ((int) SPUtils.get(mCtx, "user_vip_message_sp", 0) == 1) {
            if (curType == 1) {//使用

                startUse();
            } else if (curType == 2) {//分享

                initShare();
            }
        } else {
            // The counter starts at 0 each day, so with no unlocks granted the dialog appears.
            // When it is 2, the action runs and 1 is stored.
            int beijingtu = SPStaticUtils.getInt("beijingtu_" + nowDate, 0);
            if (beijingtu == 0) {
                // The isShowing check keeps repeated taps from opening the dialog twice.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show(mCtx);
                }
            } else {
                beijingtu -= 1;
                SPStaticUtils.put("beijingtu_" + nowDate, beijingtu);
                if (curType == 1) {//使用

                    startUse();
                } else if (curType == 2) {//分享

                    initShare();
                }
            }
        }
    }

    /**
     * Performs the use locally and then reports it as type 3, which raises the shown use count on
     * success.
     */
    private void startUse() {
        use();
        zan(3);
    }


    /**
     * Passes the tapped item's title and image to `CommonUtils.startUse`, then logs an analytics
     * event keyed by the item id.
     */
    private void use() {
        FeedAdListBean feedBean = mTikTokAdapter.getmData().get(clickPosition);
        SucaiBean sucai = feedBean.getSucaiBean();
        CommonUtils.startUse(mCtx, sucai.getTitile(), sucai.getImg());

        Map<String, Object> map2 = new HashMap<>();
        map2.put("uid", sucai.getId());
        UmUtils.eventStatistics(mCtx, "ImageText_Download_Success", map2);
    }

    //上报操作  colleTye（3：使用，4：分享）
    private void zan(int collType) {

        // Sends dataId, collection type and userId as a JSON body. The id is read from
        // `sucaiList`, while the success handler updates the item at the same index in the
        // adapter's data.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("dataId", "" + sucaiList.get(clickPosition).getSucaiBean().getId());
        map.put("colleTye", collType);
        map.put("userId", (String) SPUtils.get(mCtx, "userId", ""));

        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean obj = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // Only a successful use (type 3) changes local state, by adding one to the
                        // item's use count; share reports leave the item unchanged.
                        if (obj != null && obj.getCode() == 0 && collType == 3) {
                            //使用数量加1
                            mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().setUseNum(mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().getUseNum() + 1);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mCtx, response.message());
                    }
                });
    }


    /**
     * 保存
     */
    private void saveImg() {
        // Hands the item's image string to `DownloadService`, which does the saving.
        Intent intent = new Intent(mCtx, DownloadService.class);
        intent.putExtra("imgUrlString", mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().getImg());
        mCtx.startService(intent);
    }


    /**
     * Moves the shared player into the selected page and plays that item. The target view is taken
     * as child 0 of the RecyclerView, since the pager layout keeps a single full-screen item
     * visible.
     */
    private void startPlay(int position) {
        View itemView = mRecyclerView.getChildAt(0);
        FrameLayout container = itemView.findViewById(R.id.container);
        TikTokView tikTokView = itemView.findViewById(R.id.tiktok_View);
        // Release and detach first, so the player never has two parents and the previous page's
        // stream stops before the new URL is set.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        mCurPos = position;

        // Ad entries render or play their own view and then return here when they have no
        // SucaiBean. In that case the shared player is not attached, but mCurPos already points here.
        SucaiBean sucaiBean = mTikTokAdapter.getmData().get(position).getSucaiBean();
        XNativeView xNativeView = mTikTokAdapter.getmData().get(position).getxNativeView();
        if (xNativeView != null) {
            xNativeView.render();
        }
        FeedPortraitVideoView videoView = mTikTokAdapter.getmData().get(position).getFeedPortraitVideoView();
        if (videoView != null) {
            videoView.play();
        }
        if (sucaiBean == null) {
            return;
        }
        String videoUrl = sucaiBean.getMp4Path();

        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Plays through the preload cache's URL, so video already buffered by `PreloadManager` is
        // reused.
        String proxyUrl = PreloadManager.getInstance(mCtx).getPlayUrl(videoUrl);
        mVideoView.setUrl(proxyUrl);
        mController.addControlComponent(tikTokView, true);
        container.addView(mVideoView, 0);
        // The player is attached even while the fragment is hidden, but it only starts when the
        // fragment is visible to the user.
        if (getUserVisibleHint()) {//是否可见
            mVideoView.start();
            LogUtils.i("startPlay: position: " + position + "  url: " + proxyUrl + "typeId:" + typeId);
        }
        // mCurPos was already set after the player was released. onPageRelease uses it to decide
        // whether the shared player must be released.
        mCurPos = position;
    }

    /**
     * Requests one page of 10 items for the current type, category and keyword, or a random order
     * when there is no keyword. It then appends the result and ends any running refresh or
     * load-more.
     */
    private void getData() {

        // The blocking progress dialog appears only for a first-page load that the refresh layout
        // did not start; pull gestures and later pages use the layout's own indicator.
        if (mSmartLayout.getState() == RefreshState.Refreshing || mSmartLayout.getState() == RefreshState.Loading || page != 1) {

        } else {
            showDialog("资源加载中...");
        }

        Map<String, Object> prams = CommonData.getCommMap(mCtx);


        if (TextUtils.isEmpty(dataType)){
            prams.put("DataType", "ImageDataType");
        }else {
            prams.put("DataType",dataType);
        }

        if (typeId != 0) {
            prams.put("TypeId", typeId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            prams.put("SearchKey", searchKey);
        } else {
            //随机
            prams.put("OrderBy", "ran");
        }
        // The page size of 10 here must match the `10` in the page-selection prefetch check and in
        // the short-page test below.
        prams.put("Page", page);
        prams.put("Limit", 10);

        JSONObject jsonObject = new JSONObject(prams);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();

                        UmUtils.eventStatistics(mCtx, "Network_Request_ImageText",null);
                        // The refresh layout's state is checked separately for refresh and
                        // load-more, because either gesture may have started this request.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean obj = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparsable body or a non-zero code steps the page back (never below
                        // 1) and turns off load-more, so that only pull-to-refresh can retry.
                        if (obj == null) {
                            if (page > 1) page--;
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (obj.getCode() != 0) {
                            if (page > 1) page--;
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        List<SucaiBean> data = obj.getData();

                        if (CommUtils.listNotEmpty(data)) {
                            // A fresh first page replaces everything: adapter data and `sucaiList`
                            // are both emptied before appending.
                            if (page == 1) {
                                mTikTokAdapter.refreshData(null);

                                sucaiList.clear();
                            }
                            mSmartLayout.setEnableLoadMore(true);
                            // A page shorter than 10 items marks the end of the data, so the
                            // footer stops offering more.
                            if (data.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }

                            List<FeedAdListBean> feedBeanList = new ArrayList<>();

                            for (int i = 0; i < data.size(); i++) {
                                FeedAdListBean feedBean = new FeedAdListBean();
                                feedBean.setSucaiBean(data.get(i));
                                feedBeanList.add(feedBean);
                            }

                            // The new items are inserted at the old size of `sucaiList`, which
                            // keeps the adapter and the list in the same order.
                            mTikTokAdapter.addData(sucaiList.size(), feedBeanList);

                            sucaiList.addAll(feedBeanList);

                            // Passes the page number, the full list and the adapter to
                            // `AdManager.loadDraw`, so it can place feed ads among the items.
                            AdManager.loadDraw(mCtx, page, sucaiList, mTikTokAdapter);
                        } else {
                            // An empty page disables load-more, and then only a refresh (which
                            // resets the page to 1) loads again.
                            mSmartLayout.setEnableLoadMore(false);
                            com.blankj.utilcode.util.ToastUtils.showShort("没有更多数据了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        stopDialog();
                        // Steps the page back so the next load-more asks for the same page again.
                        if (page > 1) page--;
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tiktiok;
    }

    @Override
    protected void loadData() {

    }
}
