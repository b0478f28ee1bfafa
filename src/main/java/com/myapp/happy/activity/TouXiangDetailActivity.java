/*
 * Shows avatar images one per screen in a vertical, snapping RecyclerView. It works in one of two
 * modes: a pageable list, or a single item. The list arrives through a sticky EventBus event. The
 * single item comes from the intent or is fetched by id. In list mode, pages of 10 are loaded from
 * the server on pull-to-refresh, on load-more, or when a snap lands on a position ending in 7;
 * each reply is wrapped in FeedAdListBean, appended to sucaiList and given to the adapter and
 * AdManager. An adapter click stores clickPosition and sucaiBean, which the share, use, coin and
 * download paths then read. Using an image goes through a VIP flag, a date-keyed counter in
 * preferences, an ad or a coin purchase, and ends with a DownloadService start and a usage report.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.myapp.happy.adapter.TouXiangDetailAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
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
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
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

/**
 * mSmartLayout and mRv are package-private so the generated binding class can assign them.
 */
public class TouXiangDetailActivity extends BaseActivity {
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;

    /**
     * Holds the last requested page number. Load-more, the snap trigger and refresh change it
     * before calling getData, and a failed request for a later page steps it back.
     */
    private int page = 1;
    private DialogShare dialogShare;
    private SHARE_MEDIA share_media;

    private TouXiangDetailAdapter mMyadapter;

    private ArrayList<FeedAdListBean> sucaiList;
    private SucaiBean sucaiBean;
    private Context mCtx;

    private TTAdNative ttAdNative;
    private VipOrAdDialog mDialog;
    private boolean isSingle = false; //是否是单个资源，不是列表，也不需要翻页
    private String nowDate;
    private int dataId = 0; //如果是单图的情况下，图片id
    private String dataType = ""; //类型

    /**
     * TypeId sent with every list request; -1 when the intent lacks the "id" extra.
     */
    private int id;
    /**
     * List index scrolled to once the adapter is first filled; -1 when absent.
     */
    private int defaultPosition;
    /**
     * When non-zero, copied onto the single item before it is shown.
     */
    private int commId = 0;

    /**
     * The single item, taken from the "ser" extra or from getDetail. It is non-null only in single
     * mode, and the use branch of the click handler compares its uploader with the current user.
     */
    private SucaiBean suBean;

    /**
     * 返回
     *
     * @param view
     */
    public void onClcik(View view) {
        // Bound to the back image by the generated binding; any other view is ignored.
        if (view.getId() == R.id.id_img_back) {
            onBackPressed();
        }
    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_tou_xiang_detail;
    }


    @Override
    protected void onDestroy() {
        //解注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A non-zero dataId makes initView switch to single mode, in which the item is fetched by that
     * id; commId is later copied onto the item.
     */
    public static void startActivity(Context ac, int dataId, String dataType, int commId) {
        Intent intent = new Intent(ac, TouXiangDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        ac.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        mCtx = this;
        // Either a serialized item under "ser" or a non-zero dataId turns on single mode; the
        // first is shown directly, the second is fetched later.
        suBean = (SucaiBean) getIntent().getSerializableExtra("ser");
        if (suBean != null) {
            isSingle = true;
        }
        //获取到跳转到当前activity的intent对象
        Intent intent = getIntent();
        //获取intent中保存的数据,并赋值
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId", 0);
        if (dataId != 0) {
            isSingle = true;
        }
        // The date string is part of the preferences key for the unlock counter, so each day reads
        // and writes its own key, touxiang_ followed by the yyyy-MM-dd date.
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        //注册
        EventBus.getDefault().register(this);

        ttAdNative = LoadAds.initManager(mCtx);

        // The dialog offers three routes: the membership screen, watching an ad (startAds), or
        // paying with coins (useDou); each one closes the dialog after starting.
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁头像", "观看一次视频可解锁头像1次", R.mipmap.ad_touxiang_bg) {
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
    }

    //下载
    private void useDou() {
        // Reads the item at clickPosition, so it depends on an earlier adapter click. The request
        // posts collection type 3 with the coin flag set, and the image is downloaded only on
        // success; a failure just closes the progress dialog.
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("dataId", "" + mMyadapter.getmData().get(clickPosition).getSucaiBean().getId());
        map.put("colleTye", "3");
        map.put("useDouDown", "1");//是否使用斗币下载
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String response) {
                stopDialog();
                saveImg();
            }

            @Override
            public void onFailed(int i, String s) {
                stopDialog();
            }
        });
    }

    /**
     * The event is sticky, so a list posted before this screen opened still arrives. The message
     * must be an ArrayList<FeedAdListBean>, or the cast throws. It is copied, so pages loaded here
     * do not grow the caller's list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        sucaiList = new ArrayList<>((ArrayList<FeedAdListBean>) messageEvent.getMessage());
    }

    private void startAds() {
        // When the ad finishes, the date-keyed counter is set to 0 and the image is used at once,
        // so a watched ad unlocks this one use and stores none for later.
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                SPStaticUtils.put("touxiang_" + nowDate, 0);
                startUse();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // List-mode extras: id becomes the TypeId, index the current page (1 if absent), position
        // the item shown first.
        id = getIntent().getIntExtra("id", -1);
        page = getIntent().getIntExtra("index", 1);
        defaultPosition = getIntent().getIntExtra("position", -1);
        // If no sticky event arrived, start from an empty list so the later clear and addAll calls
        // have a list to work on.
        if (sucaiList == null) sucaiList = new ArrayList<>();
        mRv.setNestedScrollingEnabled(false); // 禁止滑动冲突
        //根据RecyclerView快速定位到等一页
        PagerSnapHelper snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                Log.e("xiaxl: ", "---findTargetSnapPosition---");
                int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                Log.e("xiaxl: ", "targetPos: " + targetPos);
                // Pages hold 10 items, so a snap landing on position 7, 17, 27 and so on requests
                // the next page early. For example, landing on 17 while page is 2 sets page to 3
                // and fetches it.
                if (targetPos % 10 == 7) {
                    page++;
                    getData();
                }
                return targetPos;
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                Log.e("xiaxl: ", "---findSnapView---");
                // 寻找上一步确定的那个滑动到屏幕中的View
                View view = super.findSnapView(layoutManager);
                Log.e("xiaxl: ", "tag: " + view.getTag());
                return view;
            }
        };
        snapHelper.attachToRecyclerView(mRv);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // The adapter is created only after the RecyclerView's first layout pass. The listener
        // removes itself first so this setup runs once. The removal method was renamed in Jelly
        // Bean, hence the version branch.
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 只需在首次布局完成时执行一次
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                mMyadapter = new TouXiangDetailAdapter(mCtx, TouXiangDetailActivity.this);
                mRv.setAdapter(mMyadapter);
                mMyadapter.setMixOnClickListener(new MixOnClickListener() {
                    @Override
                    public void onClick(int position, int type) {
                        // clickPosition and sucaiBean are stored before any branch because share,
                        // use, coin purchase, zan and saveImg all read them later, including from
                        // network callbacks.
                        clickPosition = position;
                        sucaiBean = mMyadapter.getmData().get(position).getSucaiBean();
                        if (sucaiBean == null) return;
                        switch (type) {
                            case 1://分享
                                initShare();
                                break;
                            case 2://使用
                                // The unlock check is skipped when the shown single item was
                                // uploaded by the current user, with the ids compared as strings.
                                // In list mode suBean is null, so ClickUsePic always runs.
                                if (suBean != null && TextUtils.equals("" + suBean.getUploadUserId(), MyApplication.getInstance().getUserId_2())) {
                                    startUse();
                                } else {
                                    ClickUsePic();
                                }
                                break;
                        }
                    }
                });
                // Single mode shows the passed item or fetches it by dataId. List mode hands the
                // adapter a copy of sucaiList, so later appends to sucaiList do not reach that
                // list, and then jumps to defaultPosition.
                if (isSingle) {
                    if (suBean != null) {
                        shoData();
                    } else {
                        getDetail();
                    }
                } else {
                    mMyadapter.refreshData(new ArrayList<>(sucaiList));
                    mRv.scrollToPosition(defaultPosition);
                }
            }
        });

        // Single mode has nothing to page through, so both pull gestures are switched off. List
        // mode wires refresh to reload page 1 and load-more to fetch the next page.
        if (isSingle) {
            mSmartLayout.setEnableRefresh(false);//禁用刷新
            mSmartLayout.setEnableLoadMore(false);//禁用加载
        } else {

            mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时底部跟随内容
            mSmartLayout.setEnableRefresh(true);//启用刷新
            mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx));
            mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx));//刷新头
            mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(final RefreshLayout refreshlayout) {
                    page++;
                    getData();
                }
            });
            mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refresh();
                }
            });
        }
    }

    //只有一个时
    private void shoData() {
        // A caller-supplied commId is attached to the item before it is reported and shown.
        if (commId != 0) {
            suBean.setCommId(commId);
        }
        zan(5, suBean);
        // The item is wrapped like a list entry so the same adapter and click handling serve both
        // modes; clicks on it arrive as position 0.
        List<FeedAdListBean> feedAdListBeans = new ArrayList<>();
        FeedAdListBean feedAdListBean = new FeedAdListBean();
        feedAdListBean.setSucaiBean(suBean);
        feedAdListBeans.add(feedAdListBean);
        mMyadapter.refreshData(feedAdListBeans);
    }

    private void getDetail() {

        // Fetches the item by dataId. On success it becomes suBean and is shown; on error the
        // message is toasted and the screen closes, since single mode has nothing else to show.
        CommonNetUtils.getDetail(context, "HeadImageDataType", dataId + "", new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean bean) {

                suBean = bean;

                shoData();
            }

            @Override
            public void onError(int code, String msg) {
                com.blankj.utilcode.util.ToastUtils.showShort(msg);
                finish();
                LogUtils.e("code" + code + "msg" + msg);
            }
        });
    }

    private void initShare() {

        // Each platform button sets share_media before shareWeb builds the link; shareWeb runs for
        // every click the dialog passes on and uses whatever share_media then holds.
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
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

    private void shareWeb() {
        UMImage image;
        try {
            //有图片的话，拿服务器上的缩略图作为图标分享，没有，则使用本地应用的图标分享
            image = new UMImage(this, sucaiBean.getPhoto().split(";")[0]);//网络图片
        } catch (Exception e) {
            image = new UMImage(mCtx, R.mipmap.share_logo);//资源文件
            e.printStackTrace();
        }
        String currentUid = (String) SPUtils.get(mCtx, "userId", "");
        int cid = sucaiBean.getId();
        // The hash input is the user id, then the item id, then a fixed suffix. For example, user
        // u and item 42 give u + "42" + suffix, and only the first five characters of the
        // lowercase digest go into tt.
        String guid = EncryptUtils.encryptMD5ToString(currentUid + cid + "1234");
        String postfix = "";

        // An MD5 hex string has 32 characters, so this passes whenever a digest was returned;
        // otherwise tt stays empty.
        if (!TextUtils.isEmpty(guid) && guid.length() > 5) {
            postfix = guid.toLowerCase().substring(0, 5);
        }

        String webpageUrl = UrlRes2.HOME_URL + "/fx/data.html?uid=" + currentUid + "&did=" + cid + "&dty=sc&tt=" + postfix;
        UMWeb web = new UMWeb(webpageUrl);
        web.setTitle("头像分享");//标题
        web.setThumb(image);  //缩略图
        // The description is left out only for the WEIXIN_CIRCLE target.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(sucaiBean.getTitile());//描述
        }
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * Only a successful share reports back, as collection type 4 for the item at clickPosition;
     * errors and cancels just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            zan(4);//分享成功统计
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

    private void ClickUsePic() {
        // VIP users (flag 1) use the image directly. Everyone else goes through the date-keyed
        // counter: at 0 the unlock dialog opens, otherwise the counter is decremented and the
        // image used. For example, a stored 2 becomes 1.
        if ((int) SPUtils.get(context, "user_vip_message_sp", 0) == 1) {
            startUse();
        } else {
            int startadNum = SPStaticUtils.getInt("touxiang_" + nowDate, 0);
            if (startadNum == 0) {
                // The isShowing check keeps repeated taps from showing the dialog again while it
                // is open.
                if (mDialog != null && !mDialog.isShowing()) mDialog.show(mCtx);
            } else {
                startadNum--;
                SPStaticUtils.put("touxiang_" + nowDate, startadNum);
                startUse();
            }
        }
    }

    private void startUse() {
        // The download starts before the usage report, and neither waits for the other's result.
        saveImg();
        //使用即统计
        zan(3);

    }

    /**
     * Reports an action of collectType for the item at clickPosition as a JSON POST tagged with
     * this activity. Only a code-0 reply to a use report (type 3) adds one to that item's use
     * count locally and redraws its row, so the count shown matches without a reload.
     */
    private void zan(int collectType) {

        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", "" + mMyadapter.getmData().get(clickPosition).getSucaiBean().getId());
        map.put("colleTye", collectType);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)//
                .tag(this)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean bean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (bean != null && bean.getCode() == 0)
                            if (collectType == 3) {//使用
                                mMyadapter.getmData().get(clickPosition).getSucaiBean().setUseNum(mMyadapter.getmData().get(clickPosition).getSucaiBean().getUseNum() + 1);
                                mMyadapter.notifyItemChanged(clickPosition);
                            }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(context, response.message());
                    }
                });
    }

    /**
     * Adapter position of the last clicked item; 0 until the first click. Every action method
     * indexes the adapter's data with it.
     */
    private int clickPosition;

    //保存图片
    private void saveImg() {
        // Logs a download event with the item id, then starts DownloadService with the item's
        // image URL under imgUrlString.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("uid", mMyadapter.getmData().get(clickPosition).getSucaiBean().getId());
        UmUtils.eventStatistics(mCtx, "Avatar_Download_Success", eventMap);
        Intent intent = new Intent(mCtx, DownloadService.class);
        intent.putExtra("imgUrlString", mMyadapter.getmData().get(clickPosition).getSucaiBean().getImg());
        context.startService(intent);
    }

    /**
     * Clearing sucaiList and resetting page to 1 makes the next reply replace the adapter's data
     * instead of appending to it.
     */
    private void refresh() {
        sucaiList.clear();
        page = 1;
        getData();
    }

    private void getData() {
        // The blocking progress dialog appears only for a page-1 load that the pull layout is not
        // already showing as refreshing or loading.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            if (page == 1) {
                showDialog("资源加载中...");
            }
        }
        Map<String, Object> params = CommonData.getCommMap(mCtx);
        params.put("DataType", "HeadImageDataType");
        params.put("TypeId", id);
        params.put("Page", page);
        // Captures the page this request is for, since page may change again from scrolling before
        // the reply arrives.
        final int requestPage = page;
        params.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(params);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)//
                .tag(this)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        // Whichever pull gesture started the load is closed before the reply is
                        // examined.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean loginBean = JsonUtil.parseJson(response.body(), ResourceBean.class);

                        // A reply that cannot be parsed, or one with a non-zero code, turns
                        // load-more off and leaves the list unchanged.
                        if (loginBean == null) {
                            mSmartLayout.setEnableLoadMore(false);//禁用加载
                            return;
                        }

                        if (loginBean.getCode() != 0) {

                            mSmartLayout.setEnableLoadMore(false);//禁用加载
                            return;
                        }
                        List<SucaiBean> sucais = loginBean.getData();
                        // An empty page means the end: load-more is disabled, a toast says so, and
                        // nothing is added.
                        if (CommUtils.listNotEmpty(sucais)) {
                            mSmartLayout.setEnableLoadMore(true);//启用加载
                        } else {//没东西了
                            mSmartLayout.setEnableLoadMore(false);//禁用加载
                            com.blankj.utilcode.util.ToastUtils.showShort("没有更多数据了");
                            return;
                        }

                        // Fewer than 10 items, the page size, marks the last page. For example, 4
                        // items on page 3 shows the no-more-data footer.
                        if (sucais.size() < 10)
                            mSmartLayout.finishLoadMoreWithNoMoreData();

                        List<FeedAdListBean> list = new ArrayList<>();
                        for (int i = 0; i < sucais.size(); i++) {
                            FeedAdListBean bean = new FeedAdListBean();
                            bean.setSucaiBean(sucais.get(i));
                            list.add(bean);
                        }
                        // sucaiList keeps every loaded item and is passed to the ad loader. The
                        // adapter gets only this page: it replaces the adapter's data for page 1
                        // and is appended otherwise.
                        sucaiList.addAll(list);
                        if (requestPage == 1) {
                            mMyadapter.refreshData(list);
                        } else {
                            mMyadapter.addDataRefresh(list);
                        }
                        AdManager.loadXinXiLiu(mCtx, page, sucaiList, mMyadapter);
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
                        // A failed later page steps page back so the next load-more asks for it
                        // again, but only if no newer request has moved page since. For example, a
                        // failed page 3 while page is still 3 resets page to 2.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                    }
                });


    }
}
