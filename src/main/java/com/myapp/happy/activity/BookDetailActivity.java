/*
 * Shows book excerpts in a vertical one-item-per-page pager, either as a single item or as a paged
 * random list that grows as the user swipes, and plays each page's audio track. Setup runs in two
 * steps: initView reads the intent extras and builds the player and the unlock dialog, and
 * initData wires the pager and the refresh layout. The adapter is created only after the
 * RecyclerView's first layout pass, so every data load and click handler runs after that point.
 * Use and share clicks record the position and item in clickPosition and sucaiBean. Later calls
 * such as use, zan and shareWeb then read those fields.
 */
package com.myapp.happy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.tiktok.OnViewPagerListener;
import com.myapp.happy.activity.tiktok.ViewPagerLayoutManager;
import com.myapp.happy.adapter.BookDetailAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.MessageEvent;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.VipOrAdDialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookDetailActivity extends BaseActivity {
    /**
     * Always this activity; it is kept so anonymous listeners can pass it as a Context.
     */
    private Context mCtx;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private BookDetailAdapter mMyadapter;

    /**
     * Pager items as wrappers around SucaiBean. A sticky MessageEvent may fill this before
     * initData, and getData appends each loaded page to it.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    private TTAdNative ttAdNative;

    private MediaPlayer player;
    /**
     * Position of the page whose audio was last loaded. It is compared with int positions so a
     * page is not reloaded or paused by mistake.
     */
    private double mCurPos;

    /**
     * Next list page to request, 10 items per page. It is reset to 1 on pull-to-refresh and rolled
     * back when a later page fails.
     */
    private int page = 1;
    private int dataId = 0;
    private String dataType = "";
    private int commId = 0;
    /**
     * True when the screen shows one item, either passed in as "ser" or fetched by dataId. It
     * turns off refresh, load-more and list loading.
     */
    private boolean isSingle = false; //详情or列表
    /**
     * Item of the last use or share click. shareWeb, copyWenAn and use read it.
     */
    private SucaiBean sucaiBean;

    private DialogShare dialogShare;
    private SHARE_MEDIA share_media;
    /**
     * Read by startAds after the rewarded video ends to choose use (1) or share (2). It is set to
     * 1 on every use click.
     */
    private int curType; //1用  2分享
    private int clickPosition;
    /**
     * Single item passed in or fetched by id. Its uploader is compared with the current user so
     * that own uploads skip the daily quota.
     */
    private SucaiBean suBean;

    /**
     * Today as yyyy-MM-dd, taken once in initView. It keys the per-day unlock counter, so the key
     * stays the same while this activity lives.
     */
    private String nowDate;
    private VipOrAdDialog mDialog;

    /**
     * Opens the single-item screen for one id. A nonzero dataId makes initView set isSingle, and a
     * nonzero commId is later copied onto the fetched item.
     */
    public static void startActivity(Context ctx, int dataId, String dataType, int commId) {
        Intent intent = new Intent(ctx, BookDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        ctx.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        mCtx = this;

        // An item passed in directly is shown without a network call; see the isSingle branch in
        // initData.
        suBean = (SucaiBean) getIntent().getSerializableExtra("ser");
        if (suBean != null) {
            isSingle = true;
        }

        //跳转
        Intent intent = getIntent();
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId", 0);
        if (dataId != 0) {
            isSingle = true;
        }

        //获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        nowDate = sdf.format(new Date());

        // Registering here, before initData, lets a sticky MessageEvent set sucaiList first, so
        // initData's null check keeps the passed list.
        EventBus.getDefault().register(this);
        player = new MediaPlayer();
        ttAdNative = LoadAds.initManager(mCtx);

        //开通会员
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁书摘", "观看一次视频可解锁书摘1次", R.mipmap.ad_book_bg) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_vip:
                    case R.id.tv_vip:
                        //去会员
                        BookDetailActivity.this.startActivity(new Intent(mCtx, HuiyuanActivity.class));
                        dismiss();
                        break;
                    case R.id.ll_yue_dou:
                        //使用悦豆
                        useDou();
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        //看广告
                        startAds();
                        dismiss();
                        break;
                }
            }
        };
    }

    /**
     * Pays for one use with the in-app currency. It posts collectionData with colleTye 3 and
     * useDouDown 1, and on success calls use() directly, so startUse's local use-count bump is not
     * done here.
     */
    private void useDou() {
        showDialog("加载中");
        Map map = CommonData.getCommMap(mCtx);
        // Takes the item from sucaiList, not from the adapter's data, so both lists must line up
        // at clickPosition.
        map.put("dataId", sucaiList.get(clickPosition).getSucaiBean().getId() + "");
        map.put("colleTye", "3");
        map.put("useDouDown", "1");

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                stopDialog();
                use();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }


    /**
     * Sticky, so a list posted before this activity registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        sucaiList = (ArrayList<FeedAdListBean>) messageEvent.getMessage();
    }

    public void onClcik(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Restarts playback paused by onPause. The check keeps a player that is already playing from
     * being started twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before release so no late event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            // The player is released and nulled. The null checks in onPause and onResume depend on
            // this.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps a list supplied by the sticky event; otherwise starts empty for getData and
        // shoData to fill.
        if (sucaiList == null) {
            sucaiList = new ArrayList<>();
        }

        mRv.setNestedScrollingEnabled(false);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRv.setLayoutManager(viewPagerLayoutManager);
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // First page is ready, so its audio starts.
            @Override
            public void onInitComplete() {
                initMp3(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Pauses only when the page leaving the screen is the one whose audio is playing.
                if (mCurPos == position) {
                    player.pause();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Prefetches the next page three items before the end of what is loaded. For
                // example, with page 1 (10 items), selecting position 7 gives 10 - 7 == 3, so page
                // becomes 2 and getData runs; the next trigger is position 17.
                if (page * 10 - position == 3) {
                    LogUtils.eTag("wellon", "请求更多数据position:" + position);
                    page++;
                    getData();
                }

                // Selecting the page that is already playing keeps its audio running instead of
                // reloading it.
                if (mCurPos == position) {
                    return;
                }
                initMp3(position);
            }
        });
        // Runs once, after the first layout, since it removes itself. The adapter and the first
        // load are therefore created only once the RecyclerView is laid out.
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                mMyadapter = new BookDetailAdapter(mCtx, BookDetailActivity.this);
                mRv.setAdapter(mMyadapter);
                mMyadapter.setMixOnClickListener(new MixOnClickListener() {
                    @Override
                    public void onClick(int position, int flag) {
                        // Position is stored first; use, useDou and zan all index by
                        // clickPosition.
                        clickPosition = position; //点击position
                        try {
                            sucaiBean = mMyadapter.getmData().get(position).getSucaiBean();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Items with no SucaiBean ignore the click.
                        if (sucaiBean == null) {
                            return;
                        }

                        // flag 1 opens the share dialog at once; flag 2 is a use, gated by
                        // ownership, VIP status or the daily quota.
                        if (flag == 1) {
                            //分享
                            initShare();
                        } else if (flag == 2) {
                            //使用
                            curType = 1;
                            // suBean is set only in single mode, so in list mode every use goes
                            // through ClickUsePic.
                            if (suBean != null && TextUtils.equals("" + suBean.getUploadUserId(), MyApplication.getInstance().getUserId_2())) {
                                //我的上传 不计算次数
                                startUse();
                            } else {
                                ClickUsePic();
                            }
                        }
                    }
                });

                // Single mode shows the passed item at once, or fetches it by dataId; list mode
                // requests page 1.
                if (isSingle) {
                    //单条
                    if (suBean != null) {
                        shoData();
                    } else {
                        //调接口
                        getDetail();
                    }
                } else {
                    //列表
                    getData();
                }
            }
        });

        //是否加载更多
        if (isSingle) {
            mSmartLayout.setEnableRefresh(false);
            mSmartLayout.setEnableLoadMore(false);
        } else {
            mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
            mSmartLayout.setEnableRefresh(true); //是否启用下拉刷新功能
            mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx)); //设置加载的 Style
            mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx)); //设置刷新，下拉 style
            //上啦加载
            mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(final RefreshLayout refreshLayout) {
                    // A manual load-more advances the same page counter used by the swipe
                    // prefetch.
                    page++;
                    getData();
                }
            });

            //下拉刷新
            mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refresh();
                }
            });
        }
    }

    //单条详情接口
    private void getDetail() {
        // Fetches one item by dataId. On error it shows the message and closes the screen, since
        // there is nothing to show.
        CommonNetUtils.getDetail(context, "ReadDataType", dataId + "", new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean bean) {
                suBean = bean;
                shoData();
            }

            @Override
            public void onError(int erroCode, String erroMsg) {
                com.blankj.utilcode.util.ToastUtils.showShort(erroMsg);
                finish();
                LogUtils.e("code" + erroCode + "msg" + erroMsg);
            }
        });
    }

    //布局数据
    private void shoData() {
        // A nonzero commId from the intent overrides the fetched item's value.
        if (commId != 0) {
            suBean.setCommId(commId);
        }

        zan(5, suBean); //扫一次

        // Wraps the one item so the adapter and sucaiList have the same shape as in list mode.
        List<FeedAdListBean> arrayList = new ArrayList<>();
        FeedAdListBean dyBean2 = new FeedAdListBean();
        dyBean2.setSucaiBean(suBean); //设置数据
        arrayList.add(dyBean2);
        sucaiList = new ArrayList<>(arrayList);

        mMyadapter.refreshData(arrayList);
    }

    /**
     * Loads and loops the audio for one page. mCurPos is updated before anything else, so release
     * and select callbacks compare against the new page even if loading fails.
     */
    private void initMp3(int position) {
        mCurPos = position;
        try {
            // Entries with no SucaiBean have no audio, so the previous track is paused.
            if (mMyadapter.getmData().get(position).getSucaiBean() == null) {
                player.pause();
                return;
            }

            // Only the first path of a ';'-separated list is played. For example, "a.mp3;b.mp3"
            // plays a.mp3.
            String s = mMyadapter.getmData().get(position).getSucaiBean().getMp3Path().split(";")[0];
            // reset returns the player to the idle state; setDataSource is only valid there, so
            // switching tracks without it would throw.
            player.reset();
            player.setDataSource(s);
            // Preparation is async, so playback starts in onPrepared rather than right after this
            // call.
            player.prepareAsync();
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtils.eTag("Voice异步文件准备完成");
                    mediaPlayer.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShare() {
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Each option only picks the target platform; shareWeb then uses share_media.
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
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
     * Shares a link to the clicked item. The thumbnail is its first photo, or the bundled logo if
     * reading the photo throws.
     */
    private void shareWeb() {
        UMImage umPicUrl;
        try {
            umPicUrl = new UMImage(this, sucaiBean.getPhoto().split(";")[0]);
        } catch (Exception ex) {
            umPicUrl = new UMImage(mCtx, R.mipmap.share_logo);
            ex.printStackTrace();
        }

        //自己的id
        String mId = (String) SPUtils.get(mCtx, "userId", "");
        //素材id
        int dataId = sucaiBean.getId();
        // Short check token for the link: the MD5 hex of user id, item id and a fixed suffix,
        // lowercased, first 5 characters. If the digest is 5 characters or fewer, the token stays
        // empty.
        String old = mId + dataId + "1234";
        String childStr = EncryptUtils.encryptMD5ToString(old);
        String token = "";
        if (!TextUtils.isEmpty(childStr) && childStr.length() > 5) {
            token = childStr.toLowerCase().substring(0, 5);
        }
        String url = UrlRes2.HOME_URL + "/fx/data.html?uid=" + mId + "&did=" + dataId + "&dty=sc&tt=" + token;
        UMWeb web = new UMWeb(url);
        web.setTitle(sucaiBean.getTitile());
        web.setThumb(umPicUrl);

        // The moments-style target gets no description, only title and thumbnail.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(sucaiBean.getTitile());
        }

        // shareListener reports a successful share to the server as colleTye 4.
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * 复制文案
     */
    private void copyWenAn() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the clicked item's describe text, not its title.
        ClipData clipData = ClipData.newPlainText("Label", sucaiBean.getDescribe());
        cmb.setPrimaryClip(clipData);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * 使用
     */
    private void ClickUsePic() {
        // VIPs (flag 1 in preferences) skip the quota. Others spend one unit of today's counter,
        // and a zero counter opens the unlock dialog instead.
        if ((int) SPUtils.get(context, "user_vip_message_sp", 0) == 1) {
            //会员直接进入  不计算
            startUse();
        } else {
            //非会员

            int videoCount = SPStaticUtils.getInt("book_" + nowDate, 0);
            // The counter defaults to 0, so with no stored value for today the dialog is shown.
            if (videoCount == 0) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show(mCtx);
                }
            } else {
                // For example, a stored 2 becomes 1, and the use goes ahead.
                videoCount--;
                SPStaticUtils.put("book_" + nowDate, videoCount);
                startUse();
            }
        }
    }

    /**
     * Performs the use and reports it as colleTye 3; that report's success bumps the shown use
     * count.
     */
    private void startUse() {
        use();
        zan(3);
    }

    //处理下载
    private void use() {
        // Logs an analytics event keyed by the item id, then hands title and image to
        // CommonUtils.startUse.
        Map map = new HashMap();
        map.put("uid", mMyadapter.getmData().get(clickPosition).getSucaiBean().getId());
        UmUtils.eventStatistics(mCtx, "BookDigest_Download_Success", map);
        CommonUtils.startUse(mCtx, sucaiBean.getTitile(), sucaiBean.getImg());
    }


    //上报使用 分享
    private void zan(final int colleTye) {
        // Reports a use (3) or share (4) of the item at clickPosition. Failures are ignored.
        Map map = CommonData.getCommMap(context);
        map.put("dataId", mMyadapter.getmData().get(clickPosition).getSucaiBean().getId() + "");
        map.put("colleTye", colleTye); //3使用 4分享
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                // On a confirmed use, the local count goes up by one and only that row is redrawn,
                // with no reload.
                if (colleTye == 3) {
                    //使用数+1
                    mMyadapter.getmData().get(clickPosition).getSucaiBean().setUseNum(mMyadapter.getmData().get(clickPosition).getSucaiBean().getUseNum() + 1);
                    mMyadapter.notifyItemChanged(clickPosition);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    /**
     * 下拉刷新
     */
    private void refresh() {
        // Restarts the list from page 1. The adapter is replaced when page 1 returns, so only the
        // backing list is cleared here.
        sucaiList.clear();
        page = 1;
        getData();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("platform = " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a completed share is reported; errors and cancels just show a toast.
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(mCtx, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(mCtx, "分享已取消");
        }
    };


    //获取数据
    private void getData() {
        // The blocking dialog appears only on a first-page load that the refresh layout is not
        // already animating.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading && page == 1) {
            showDialog("资源加载中...");
        }

        Map map = CommonData.getCommMap(mCtx);
        map.put("DataType", "ReadDataType");
        // Random order, 10 per page. The same count is used by the swipe prefetch check and the
        // "fewer than 10" end test.
        map.put("OrderBy", "ran");
        map.put("Page", page);
        map.put("Limit", 10);
        JSONObject jsonObj = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        //网络请求
                        UmUtils.eventStatistics(mCtx, "Network_Request_BookDigest", null);

                        // Ends whichever refresh or load-more animation started this request.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }

                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }

                        ResourceBean sucaiBean = JsonUtil.parseJson(response.body(), ResourceBean.class);

                        if (sucaiBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }

                        // A nonzero code or unparseable body stops further load-more without
                        // changing the shown list.
                        if (sucaiBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }

                        List<SucaiBean> list = sucaiBean.getData();

                        if (CommUtils.listNotEmpty(list)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // A short page means the server has no more, so the footer shows the
                            // no-more-data state.
                            if (list.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }

                            List<FeedAdListBean> arrayList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                FeedAdListBean dyBean2 = new FeedAdListBean();
                                dyBean2.setSucaiBean(list.get(i)); //设置数据
                                arrayList.add(dyBean2);
                            }
                            sucaiList.addAll(arrayList);
                            // Page 1 replaces the adapter's data; later pages append.
                            if (page == 1) {
                                mMyadapter.refreshData(arrayList);
                            } else {
                                mMyadapter.addDataRefresh(arrayList);
                            }
                            AdManager.loadDraw(mCtx, page, sucaiList, mMyadapter); //加载广告

                        } else {
                            // An empty page turns off load-more and shows a toast.
                            mSmartLayout.setEnableLoadMore(false);
                            com.blankj.utilcode.util.ToastUtils.showShort("没有更多数据了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        stopDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        // Rolls the page back so the next attempt asks for the same page again;
                        // page 1 is never rolled below 1.
                        if (page > 1) {
                            page--;
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                    }
                });
    }

    /**
     * 开始激励视频广告
     */
    private void startAds() {

        //调用一次视频
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                if (curType == 1) {
                    //使用
                    startUse();
                } else if (curType == 2) {
                    //分享
                    initShare();
                }
            }
        });
    }

}
