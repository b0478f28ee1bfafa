/*
 * Shows a vertically paged feed of items, one full screen per item, and moves a single looping
 * video player into whichever page is on screen. The data comes either as one item (passed in the
 * "ser" extra or fetched by dataId) or as a list the server returns ten items at a time. That list
 * can be filtered by uploader, by category id or by search key, and in list mode ads are loaded
 * through AdManager. Use and share taps record clickPosition and curType. Non-VIP users then pass
 * a daily counter kept in preferences, or a dialog offering membership, an ad or a paid option,
 * before the pending action runs. Completed actions are reported to the server through zan with a
 * numeric type.
 */
package com.myapp.happy.activity.tiktok;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.GroupActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.tiktok.cache.PreloadManager;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.listener.OnUseClickListener;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TTAdManagerHolder;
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
 * The generic argument ties the inherited mVideoView to the player type. initView assigns it, and
 * startPlay re-parents it into each page as that page becomes current.
 */
public class TikTokActivity extends BaseActivity<VideoView> {

    private RecyclerView mRecyclerView;
    private TikTokAdapter mTikTokAdapter;
    /**
     * Position of the page that currently hosts the player. startPlay sets it only after a video
     * actually starts, so a page without an mp4 path leaves the previous value in place.
     */
    private int mCurPos;
    /**
     * Position played when the layout manager reports its first layout. A new search or a category
     * change resets it to 0.
     */
    private int mIndex;
    private TikTokController mController;
    private TTAdNative mTTAdNative;
    private Context mCtx;
    private SucaiBean suBean;
    /**
     * A nonzero value switches the activity to single mode, and getDetail fetches that id.
     */
    private int dataId = 0;
    private String dataType = "";
    private int commId = 0;
    private SmartRefreshLayout mSmartLayout;
    /**
     * True when an item arrived in the "ser" extra or by dataId. It turns off pull refresh and
     * load more and replaces the list request with getDetail or showData.
     */
    private boolean isSingle = false;
    /**
     * Mirrors every item appended from list responses. Its size is the insertion index for the
     * next page, and it is the list handed to AdManager.loadDraw.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    private TextView tvTitle;
    /**
     * Nonzero means the list is filtered by uploader. In that mode use taps skip the VIP gate and
     * no ads are loaded.
     */
    private int userId;
    private String searchKey;
    /**
     * One-based page of the latest list request. It goes up before load-more requests and is
     * rolled back in getData's error handler.
     */
    private int page = 1;
    private static final String KEY_INDEX = "index";
    /**
     * Category id, sent as TypeId when nonzero and replaced by the GroupActivity result.
     */
    private int typeId = 0;
    /**
     * Adapter index of the item the last use or share tap targeted. useDou, use, zan and saveImg
     * all read the item at this index, and it stays 0 in single mode, which is the only item.
     */
    private int clickPosition;
    /**
     * Item picked by the last share tap. shareWeb, shareTextAndImage and copyWenAn read their
     * title, images and id from it.
     */
    private SucaiBean sucaiBean;
    private DialogShare dialogShare;
    private SHARE_MEDIA share_media;
    /**
     * Pending action: 1 continues into startUse and 2 into initShare, both in startAds and in
     * ClickUsePic. The use tap sets it to 1.
     */
    private int curType;
    /**
     * Formatted once in initView, so the daily counter key stays the same for the activity's whole
     * lifetime, even if the date changes while it is open.
     */
    private String nowDate;
    private VipOrAdDialog mDialog;


    /**
     * Opens single mode, because a nonzero dataId makes initView set isSingle. A nonzero commId is
     * written onto the fetched item in showData.
     */
    public static void startActivity(Context context, int dataId, String dataType, int commId) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        context.startActivity(intent);
    }

    /**
     * Opens list mode filtered to one uploader; initView blanks the title for it.
     */
    public static void startActivity(Context context, int useId) {
        Intent intent = new Intent(context, TikTokActivity.class);
        intent.putExtra("userId", useId);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            searchKey = intent.getStringExtra("searchType");
            tvTitle.setText(searchKey);
            typeId = 0;
            mIndex = 0;
            refresh();
        }

    }

    /**
     * AdManager calls back once the ad is done, and the callback resumes whichever action curType
     * records; any other value does nothing.
     */
    private void startAds() {
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                if (curType == 1) {
                    startUse();
                } else if (curType == 2) {
                    initShare();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tu_wen_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.save;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarTransparent();
        mCtx = this;
        suBean = (SucaiBean) getIntent().getSerializableExtra("ser");
        Intent intent = getIntent();
        dataId = intent.getIntExtra("dataId", 0);
        userId = intent.getIntExtra("userId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId", 0);
        // Either a serialized item or a dataId is enough for single mode.
        if (suBean != null || dataId != 0) {
            isSingle = true;
        }

        tvTitle = findViewById(R.id.tv_title);
        if (userId != 0) {
            tvTitle.setText("");
        }
        // Title precedence follows from the order of these writes: a "content" extra overrides
        // searchType, which overrides the blank title set for uploader mode.
        searchKey = intent.getStringExtra("searchType");
        typeId = intent.getIntExtra("id", 0);
        if (!TextUtils.isEmpty(searchKey)) {
            tvTitle.setText(searchKey);
        }
        String title = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The three buttons open the membership screen, watch an ad and then resume curType, or
        // call useDou, which records the unlock on the server before using the item.
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁背景图", "观看一次视频可解锁背景图1次", R.mipmap.ad_beijingtu_bg) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.tv_vip:
                        startActivity(new Intent(mCtx, HuiyuanActivity.class));
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                    case R.id.ll_yue_dou:
                        useDou();
                        dismiss();
                        break;
                }
            }
        };

        findViewById(R.id.id_img_back).setOnClickListener(v -> onBackPressed());
        // The category picker is started with request code 2001; onActivityResult only acts on
        // result code 2002.
        findViewById(R.id.ll_more).setOnClickListener(v -> {
            Intent intent1 = new Intent(mCtx, GroupActivity.class);
            intent1.putExtra("id", typeId);
            startActivityForResult(intent1, 2001);
        });
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.tuwen_smart_layout);
        // Single mode has nothing to page through, so both pull gestures are turned off and no
        // listeners are installed.
        if (isSingle) {
            mSmartLayout.setEnableRefresh(false);
            mSmartLayout.setEnableLoadMore(false);
        } else {
            mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout pRefreshLayout) {
                    refresh();
                }
            });
            mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout pRefreshLayout) {
                    // The page is advanced before the request; if that request fails, getData's
                    // error handler steps it back.
                    page++;
                    getData();
                }
            });
        }

        // Only one player exists. Looping keeps a page's clip repeating until the user swipes
        // away.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
        initRecyclerView();
        if (sucaiList == null) {
            sucaiList = new ArrayList<>();
        }
        // Single mode fetches by id only when no serialized item was passed in.
        if (isSingle) {
            if (suBean == null) {
                getDetail();
            } else {
                showData();
            }
        } else {
            getData();
        }
    }

    /**
     * Fetches the item for dataId and shows it. Errors are ignored, so the pager stays empty on
     * failure.
     */
    private void getDetail() {
        CommonNetUtils.getDetail(mCtx, "ImageDataType", dataId + "", new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean sucaiBean) {
                suBean = sucaiBean;
                showData();
            }

            @Override
            public void onError(int error, String msg) {

            }
        });
    }

    /**
     * Wraps the single item in a one-element list that replaces the adapter contents. zan(5) then
     * reports that item, since clickPosition is still 0.
     */
    private void showData() {
        List<FeedAdListBean> list = new ArrayList<>();
        FeedAdListBean feedAdListBean = new FeedAdListBean();
        if (commId != 0) {
            suBean.setCommId(commId);
        }
        feedAdListBean.setSucaiBean(suBean);
        list.add(feedAdListBean);
        mTikTokAdapter.refreshData(list);
        zan(5);
    }

    /**
     * Posts colleTye 3 with useDouDown 1 for the clicked item and calls use only on success.
     * Calling use rather than startUse means no zan(3) follows and the local use count is not
     * bumped.
     */
    private void useDou() {
        showDialog("加载中");
        Map<String, Object> paramMap = CommonData.getCommMap(mCtx);
        paramMap.put("dataId", mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().getId() + "");
        paramMap.put("colleTye", "3");
        paramMap.put("useDouDown", "1");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, paramMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id, String result) {
                stopDialog();
                use();
            }

            @Override
            public void onFailed(int id, String content) {
                stopDialog();
            }
        });
    }

    /**
     * resetNoMoreData re-enables load more after an earlier short page. With page back at 1, a
     * successful response clears the adapter before adding items.
     */
    private void refresh() {
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    /**
     * A new share dialog is built on each call. A tap on one of the four platform views picks that
     * platform; any other id keeps the previous share_media, and shareWeb runs either way.
     */
    private void initShare() {
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                switch (view.getId()) {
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
                shareWeb();
            }
        };
        dialogShare.show(mCtx);
    }

    //创建监听器
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A successful share is reported as type 4 for the item at clickPosition.
            zan(4);
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(mCtx, "分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(mCtx, "分享已取消");
        }
    };

    /**
     * Shares a web link for sucaiBean, using the first ';'-separated photo as thumbnail. Any
     * exception there, such as a missing photo, falls back to the bundled share logo.
     */
    private void shareWeb() {
        //分享web
        UMImage img = null;
        try {
            img = new UMImage(this, sucaiBean.getPhoto().split(";")[0]); //网络图片
        } catch (Exception e) {
            img = new UMImage(mCtx, R.mipmap.share_logo);
            e.printStackTrace();
        }
        String user_id = (String) SPUtils.get(mCtx, "userId", "");
        int id = sucaiBean.getId();
        String md5 = EncryptUtils.encryptMD5ToString(user_id + id + "" + "1234");
        // MD5 hex is 32 characters long, so tt is the first five lowercase hex digits of the hash
        // of user id, item id and a fixed suffix; it is empty only when no hash came back.
        String tt = (!TextUtils.isEmpty(md5) && md5.length() > 5) ? md5.toLowerCase().substring(0, 5) : "";
        String url = UrlRes2.HOME_URL + "/fx/data.html?uid=" + user_id + "&did=" + id + "&dty=sc&tt=" + tt;
        UMWeb web = new UMWeb(url);
        web.setTitle(sucaiBean.getTitile());//标题

        web.setThumb(img);  //缩略图
        // Only the WEIXIN_CIRCLE target gets the title without a description.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(sucaiBean.getTitile());
        }
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * With no image, the title is shared as plain text. Otherwise the title is copied to the
     * clipboard and the first ';'-separated image is shared.
     */
    private void shareTextAndImage() {
        if (TextUtils.isEmpty(sucaiBean.getImg())) {
            new ShareAction(this)
                    .withText(sucaiBean.getTitile())
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
        } else {
            copyWenAn();
            UMImage imageurl = null;
            try {
                imageurl = new UMImage(this, sucaiBean.getImg().split(";")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageurl.setThumb(new UMImage(this, R.mipmap.login_bg2));
            new ShareAction(this)
                    .withMedia(imageurl)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Puts the item title on the system clipboard as plain text and confirms with a short toast.
     */
    private void copyWenAn() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", sucaiBean.getTitile());
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * ViewPagerLayoutManager turns the vertical list into full-screen pages. Its callbacks drive
     * playback and trigger prefetching of the next page.
     */
    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.id_rv);
        mTikTokAdapter = new TikTokAdapter(mCtx, this);
        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTikTokAdapter);
        mTikTokAdapter.setOnShareClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                // If the lookup throws, sucaiBean keeps whatever it held before; only a null
                // result stops the share.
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
        mTikTokAdapter.setOnUseClickListener(new OnUseClickListener() {
            @Override
            public void onClick(int position) {
                clickPosition = position;
                curType = 1;
                // Uploader mode uses the item straight away; every other mode goes through the VIP
                // or daily-counter gate.
                if (userId != 0) {
                    startUse();
                } else {
                    ClickUsePic();
                }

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
                // Released pages only stop the player when they are the page hosting it, so a
                // neighbour's release never interrupts the current video.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (isBottom) {
                    com.blankj.utilcode.util.ToastUtils.showShort("isBottom");
                }
                // Prefetches three items before the end of the loaded pages. With page 1 (ten
                // items), reaching position 7 loads page 2, and on page 2 the trigger is position
                // 17.
                if (page * 10 - position == 3) {
                    LogUtils.eTag("wellon", "请求更多数据position:" + position);
                    page++;
                    getData();
                }
                //选择的的条目
                if (mCurPos == position) {
                    return;
                }
                startPlay(position);
            }
        });
    }

    /**
     * A stored VIP flag of 1 runs the action directly. Otherwise the per-day "beijingtu_" counter
     * decides: 0 shows the unlock dialog, and a positive value is decremented and the action runs.
     * For example, a stored 2 becomes 1, then 0, and the third tap shows the dialog.
     */
    private void ClickUsePic() {
        if ((int) SPUtils.get(mCtx, "user_vip_message_sp", 0) == 1) {
            //VIP 直接使用
            if (curType == 1) {
                startUse();
            } else if (curType == 2) {
                initShare();
            }
        } else {
            int isClick = SPStaticUtils.getInt("beijingtu_" + nowDate, 0);
            if (isClick == 0) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show(mCtx);
                }
            } else {
                int newValue = --isClick;
                SPStaticUtils.put("beijingtu_" + nowDate, newValue);
                if (curType == 1) {
                    startUse();
                } else if (curType == 2) {
                    initShare();
                }
            }

        }
    }

    /**
     * Uses the item, then reports type 3. When that report succeeds, zan bumps the item's local
     * use count.
     */
    private void startUse() {
        use();
        zan(3);
    }

    /**
     * Hands the clicked item's title and image string to CommonUtils.startUse and logs an
     * analytics event keyed by the item id.
     */
    private void use() {
        SucaiBean sucaiBean = mTikTokAdapter.getmData().get(clickPosition).getSucaiBean();
        CommonUtils.startUse(mCtx, sucaiBean.getTitile(), sucaiBean.getImg());
        Map map = new HashMap();
        map.put("uid", sucaiBean.getId());
        UmUtils.eventStatistics(mCtx, "ImageText_Download_Success", map);
    }

    /**
     * Posts the shared request map plus the item id, type and stored user id as JSON. Only type 3
     * with a zero response code changes local state, and failures only show a toast.
     */
    private void zan(int type) {
        Map<String, Object> paramMap = CommonData.getCommMap(mCtx);
        paramMap.put("dataId", mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().getId() + "");
        paramMap.put("colleTye", type);
        paramMap.put("userId", (String) SPUtils.get(mCtx, "userId", ""));
        JSONObject parm = new JSONObject(paramMap);
        OkGo.post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(parm)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean bean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (bean != null && bean.getCode() == 0 && type == 3) {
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
     * Passes the clicked item's image string to DownloadService.
     */
    private void saveImg() {
        Intent intent = new Intent(mCtx, DownloadService.class);
        intent.putExtra("imgUrlString", mTikTokAdapter.getmData().get(clickPosition).getSucaiBean().getImg());
        mCtx.startService(intent);
    }

    /**
     * Hosts the player in the RecyclerView's first attached child. The player is released and
     * detached first, so it never sits in two containers, and any native ad views on the item are
     * rendered or played.
     */
    private void startPlay(int position) {
        View itemView = mRecyclerView.getChildAt(0);
        FrameLayout mPlayerContainer = itemView.findViewById(R.id.container);
        TikTokView mTikTokView = itemView.findViewById(R.id.tiktok_View);
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        SucaiBean sucaiBean = mTikTokAdapter.getmData().get(position).getSucaiBean();
        XNativeView xNativeView = mTikTokAdapter.getmData().get(position).getxNativeView();
        if (xNativeView != null) {
            xNativeView.render();
        }
        FeedPortraitVideoView feedPortraitVideoView = mTikTokAdapter.getmData().get(position).getFeedPortraitVideoView();
        if (feedPortraitVideoView != null) {
            feedPortraitVideoView.play();
        }

        // Items without a SucaiBean or an mp4 path stop here, leaving the player detached and
        // mCurPos unchanged.
        if (sucaiBean == null) {
            return;
        }
        String videoUrl = sucaiBean.getMp4Path();
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The URL goes through PreloadManager before playback, so preloading and playback share
        // one place that decides the URL.
        videoUrl = PreloadManager.getInstance(this).getPlayUrl(videoUrl);
        LogUtils.i("startPlay: " + "position: " + position + "  url: " + videoUrl);
        mVideoView.setUrl(videoUrl);
        mController.addControlComponent(mTikTokView, true);
        // Index 0 puts the player under the page's other children, which keeps the overlay views
        // drawn above the video.
        mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        mCurPos = position;
    }

    /**
     * Requests one page of ten items. The loading dialog appears only for page 1 when no pull
     * gesture is already showing progress.
     */
    private void getData() {
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            if (page == 1) {
                showDialog("资源加载中...");
            }
        }
        Map<String, Object> paramMap = CommonData.getCommMap(mCtx);
        paramMap.put("DataType", "ImageDataType");
        // Uploader mode ignores the category and search filters. Otherwise TypeId is sent when
        // set, and SearchKey when present, else random ordering.
        if (userId != 0) {
            paramMap.put("UploadUserId", userId);
        } else {
            if (typeId != 0) {
                paramMap.put("TypeId", typeId);
            }
            if (!TextUtils.isEmpty(searchKey)) {
                paramMap.put("SearchKey", searchKey);
            } else {
                paramMap.put("OrderBy", "ran");
            }
        }
        paramMap.put("Page", page);
        // The page number is captured because page may advance again before this response arrives.
        final int requestPage = page;
        paramMap.put("Limit", 10);
        JSONObject parm = new JSONObject(paramMap);
        OkGo.post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(parm)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        UmUtils.eventStatistics(mCtx, "Network_Request_ImageText", null);
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparseable body or a nonzero code turns off load more without
                        // touching the items already shown.
                        if (bean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        int code = bean.getCode();
                        if (code != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        List<SucaiBean> datas = bean.getData();
                        if (CommUtils.listNotEmpty(datas)) {
                            // A first-page response replaces everything, keeping the adapter and
                            // sucaiList in step.
                            if (requestPage == 1) {
                                mTikTokAdapter.refreshData(null);
                                sucaiList.clear();
                            }
                            mSmartLayout.setEnableLoadMore(true);
                            // A short page marks the end: for example, 7 items on page 2 shows "no
                            // more data" and stops load more.
                            if (datas.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<FeedAdListBean> list = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                FeedAdListBean bean1 = new FeedAdListBean();
                                bean1.setSucaiBean(datas.get(i));
                                list.add(bean1);
                            }
                            // New items are inserted at sucaiList's current size, then mirrored
                            // into sucaiList so the next page appends after them.
                            mTikTokAdapter.addData(sucaiList.size(), list);
                            sucaiList.addAll(list);
                            //判断是否添加广告
                            if (userId == 0) {
                                AdManager.loadDraw(mCtx, page, sucaiList, mTikTokAdapter);
                            }
                        } else {
                            // An empty page 1 clears the pager; on later pages it only turns off
                            // load more and shows a toast.
                            if (requestPage == 1) {
                                mTikTokAdapter.refreshData(null);
                                sucaiList.clear();
                            }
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
                        // The page goes back only if no newer request has advanced it. If page 3
                        // fails while page is still 3, it becomes 2 and the next load retries 3;
                        // if page is already 4, it is left alone.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == 2002) {
            int id = data.getIntExtra("id", 0);
            String content = data.getStringExtra("content");
            if (typeId != id) {
                searchKey = "";
                mIndex = 0;
                typeId = id;
                tvTitle.setText(content);
                refresh();
            }

        }
    }
}
