/*
 * Shows a vertically paged list of reading items, one item per screen, fetched ten per page from
 * the data-list endpoint and played as looping audio as each page is selected. Both the sticky
 * MessageEvent and getData write sucaiList, while the adapter holds the displayed copy; useDou and
 * zan index sucaiList by clickPosition, but use and the row update read the adapter's data. A
 * click on an item either opens the share dialog or starts a "use" flow. That flow is gated first
 * by a VIP flag, then by a per-day counter, and otherwise by an unlock dialog offering beans, an
 * ad or the VIP screen. initView must run before loadData, because it creates the player and the
 * dialog and registers for events. The adapter is created on the first global layout, just before
 * the first fetch.
 */
package com.myapp.happy.fragment;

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
import android.widget.ImageView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.tiktok.OnViewPagerListener;
import com.myapp.happy.activity.tiktok.ViewPagerLayoutManager;
import com.myapp.happy.adapter.BookDetailAdapter;
import com.myapp.happy.base.BaseRadioFragment;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.MessageEvent;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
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
 * The player field comes from BaseRadioFragment; this class creates it in initView, drives it from
 * page changes and releases it in onDestroy.
 */
public class BookDetailFragment extends BaseRadioFragment<MediaPlayer> {
    private BookDetailAdapter          mMyadapter;
    private VipOrAdDialog              mDialog;
    SmartRefreshLayout  mSmartLayout;
    RecyclerView        mRv;
    ImageView           id_img_back;
    /**
     * One-based page number sent as Page. It is incremented before each further fetch and rolled
     * back on a failed request when above 1.
     */
    private int         page     = 1;
    /**
     * Set once in initView, so the daily unlock key stays the same for as long as this fragment
     * lives.
     */
    private String      nowDate;
    private Context     mCtx;
    /**
     * Position whose audio was last loaded. It is compared with page positions to avoid reloading
     * the same track and to pause only the page that is playing.
     */
    private double      mCurPos;
    /**
     * startAds branches on this value; it is set to 1 before ClickUsePic.
     */
    private int         curType;                                // 1 使用； 2 分享；
    /**
     * Item of the most recent click, read by sharing, copying and use.
     */
    private SucaiBean   sucaiBean;
    /**
     * Adapter position of the most recent click, used to index both sucaiList and the adapter's
     * data.
     */
    private int         clickPosition;
    private DialogShare dialogShare;
    private SHARE_MEDIA share_media;
    /**
     * Replaced by the sticky event or filled by getData; it must be non-null before refresh or
     * getData touch it.
     */
    private ArrayList<FeedAdListBean> sucaiList;

    /**
     * 注销事件并释放播放器
     */
    @Override
    public void onDestroy() {
        // Unregisters first so no event handler runs against a released player.
        EventBus.getDefault().unregister(this);
        // The player is stopped only if it is playing, then released and nulled so it is not
        // released twice.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initView() {
        mCtx = getActivity();
        id_img_back.setVisibility(View.GONE);
        // The date string is part of the per-day counter key read in ClickUsePic.
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // 注册事件
        EventBus.getDefault().register(this);
        // The paging callbacks set up in loadData call methods on this instance, so it must exist
        // before loadData runs.
        player = new MediaPlayer();
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁书摘", "观看一次视频可解锁书摘1次",
                R.mipmap.ad_book_bg) {
            @Override
            public void onClick(View view) {
                // Each branch acts and then dismisses: spend beans, watch an ad, or open
                // HuiyuanActivity; other views do nothing.
                switch (view.getId()) {
                    case R.id.ll_yue_dou:
                        useDou();
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                    case R.id.tv_vip:
                        startActivity(new Intent(BookDetailFragment.this.mCtx, HuiyuanActivity.class));
                        dismiss();
                        break;
                    default:
                }
            }
        };
    }

    /**
     * 使用豆子解锁
     */
    private void useDou() {
        showDialog("加载中");
        Map<String, Object> map = com.myapp.happy.util.CommonData.getCommMap(mCtx);
        // The id is read from sucaiList at clickPosition, so that list must line up with the
        // adapter rows.
        map.put("dataId", sucaiList.get(clickPosition).getSucaiBean().getId() + "");
        map.put("colleTye", "3");
        map.put("useDouDown", "1");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map,
                new com.myapp.happy.listener.MyNetWorkListener() {
                    @Override
                    public void onSuccess(int what, String result) {
                        // The loading dialog is closed on both outcomes; only success goes on to
                        // use(), without the zan(3) count update that startUse adds.
                        stopDialog();
                        use();
                    }

                    @Override
                    public void onFailed(int what, String failed) {
                        stopDialog();
                    }
                });
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("platform = " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A completed share reports colleTye 4 for the clicked item; errors and cancels only
            // show a toast.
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

    /**
     * Being sticky, an event posted before register() is delivered during initView. The cast
     * assumes the message is an ArrayList of FeedAdListBean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        sucaiList = (ArrayList<FeedAdListBean>) messageEvent.getMessage();
    }

    private void startAds() {
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                // curType picks what the ad unlocks; a value other than 1 or 2 does nothing after
                // the ad.
                if (curType == 1) {
                    startUse();
                } else if (curType == 2) {
                    initShare();
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Kept non-null because refresh clears it and getData appends to it.
        if (sucaiList == null) {
            sucaiList = new ArrayList<>();
        }
        mRv.setNestedScrollingEnabled(false);
        // One item fills the screen, so page changes here are item changes.
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(mCtx, OrientationHelper.VERTICAL);
        mRv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Starts audio for the first item once the layout manager has settled.
                initMp3(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Pauses only when the page leaving the screen is the one whose audio is loaded.
                if (mCurPos == position) {
                    player.pause();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // Prefetch trigger: with page 2, twenty items are expected; selecting position 17
                // gives 20 - 17 = 3, so page becomes 3 and the next batch loads. Only one position
                // per page matches exactly.
                if (page * 10 - position == 3) {
                    LogUtils.eTag("wellon", "请求更多数据position:" + position);
                    page++;
                    getData();
                }
                // Reselecting the current position keeps the track running instead of restarting
                // it.
                if (mCurPos == position) {
                    return;
                }
                initMp3(position);
            }
        });
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the adapter is built
                        // and the first fetch sent only once. The older removal method is used
                        // below API 16, where the newer one does not exist.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            mRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        // The adapter is created here, and getData below runs after it, so the
                        // first response always finds mMyadapter set.
                        mMyadapter = new BookDetailAdapter(mCtx, getActivity());
                        mRv.setAdapter(mMyadapter);
                        mMyadapter.setMixOnClickListener(new MixOnClickListener() {
                            @Override
                            public void onClick(int position, int type) {
                                clickPosition = position;
                                try {
                                    sucaiBean = mMyadapter.getmData().get(position).getSucaiBean();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Clicks on items without a SucaiBean are ignored.
                                if (sucaiBean == null) {
                                    return;
                                }
                                // Click type 1 shares the item; type 2 starts the gated use flow
                                // with curType 1.
                                if (type == 1) {
                                    initShare();
                                } else if (type == 2) {
                                    curType = 1;
                                    ClickUsePic();
                                }
                            }
                        });
                        getData();
                    }
                });
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load more advances the page before fetching; getData steps it back if the
                // request fails.
                page++;
                getData();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh restarts from page 1.
                refresh();
            }
        });
    }

    private void initMp3(int position) {
        // The position is recorded before the lookup, so even a failed load counts as the current
        // track.
        mCurPos = position;
        try {
            // An item with no SucaiBean has no audio, so the previous track is paused instead.
            if (mMyadapter.getmData().get(position).getSucaiBean() == null) {
                player.pause();
                return;
            }
            // Only the first ';'-separated path is played; for "a.mp3;b.mp3" the source is
            // "a.mp3".
            String src = mMyadapter.getmData().get(position).getSucaiBean().getMp3Path().split(";")[0];
            // MediaPlayer accepts setDataSource only in its idle state, which reset() restores
            // after a previous track.
            player.reset();
            //设置要播放的文件
            player.setDataSource(src);
            // Preparation is asynchronous; playback starts in the prepared callback, not here.
            player.prepareAsync();
            //循环播放
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.eTag("Voice异步文件准备完成");
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (Exception e) {
            // Bad paths or indexes are only printed, leaving the player stopped until another page
            // is selected.
            e.printStackTrace();
        }
    }

    /**
     * 初始化分享
     */
    private void initShare() {
        // A new share dialog is built on every call. Its click handler picks the platform and then
        // shares.
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                // The base handler runs first, before the platform is chosen.
                super.onClick(v);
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
                    // Other views leave share_media at its previous value, which is null before
                    // any platform was chosen, and still call shareWeb.
                    default:
                        break;
                }
                shareWeb();
            }
        };
        dialogShare.show(mCtx);
    }

    private void shareWeb() {
        UMImage imageurl;
        try {
            // The thumbnail is the first ';'-separated photo. Any failure, such as a null photo,
            // falls back to the bundled share_logo.
            imageurl = new UMImage(mCtx, sucaiBean.getPhoto().split(";")[0]);
        } catch (Exception e) {
            // 默认图片
            imageurl = new UMImage(mCtx, com.myapp.happy.R.mipmap.share_logo);
            e.printStackTrace();
        }
        String userId = (String) SPUtils.get(mCtx, "userId", "");
        int id = sucaiBean.getId();
        // The hash input is userId, item id and "1234" concatenated; for userId "42" and id 7 it
        // is "4271234". tt is the first five lowercase hex characters, or stays empty if the hash
        // is five characters or shorter.
        String string = EncryptUtils.encryptMD5ToString(userId + id + "1234");
        String tt = "";
        if (!TextUtils.isEmpty(string) && string.length() > 5) {
            tt = string.toLowerCase().substring(0, 5);
        }
        String url1 = UrlRes2.HOME_URL + "/fx/data.html?uid=" + userId + "&did=" + id + "&dty=sc&tt=" + tt;
        UMWeb web = new UMWeb(url1);
        web.setTitle(sucaiBean.getTitile());
        web.setThumb(imageurl);
        // Every platform except SHARE_MEDIA.WEIXIN_CIRCLE also gets the title as its description.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(sucaiBean.getTitile());
        }
        // The result comes back to shareListener, which reports a successful share with zan(4).
        new ShareAction(getActivity()).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }

    /**
     * 复制文案
     */
    private void copyWenAn() {
        ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", sucaiBean.getDescribe());
        clipboard.setPrimaryClip(clipData);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * 点击使用图片
     */
    private void ClickUsePic() {
        // A stored VIP flag of 1 skips the daily counter entirely.
        if ((int) SPUtils.get(mCtx, "user_vip_message_sp", 0) == 1) {
            startUse();
        } else {
            // The counter key changes each day, for example "book_" plus the date captured in
            // initView. The counter is only ever decremented here; with no stored value the
            // default 0 opens the unlock dialog.
            String tt = "book_" + nowDate;
            int i = SPStaticUtils.getInt(tt, 0);
            if (i == 0) {
                // The check avoids stacking a second show on a visible dialog.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show(mCtx);
                }
            } else {
                // A counter of 2 is stored as 1 and the item is used straight away.
                i--;
                SPStaticUtils.put(tt, i);
                startUse();
            }
        }
    }

    /**
     * 开始使用
     */
    private void startUse() {
        use();
        // colleTye 3 marks a use; on success zan raises the row's displayed use count.
        zan(3);
    }

    private void use() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", sucaiBean.getId());
        // The item id is sent in the analytics map under the key "uid".
        UmUtils.eventStatistics(mCtx, "BookDigest_Download_Success", map);
        CommonUtils.startUse(mCtx, sucaiBean.getTitile(), sucaiBean.getImg());
    }

    private void zan(int colleTye) {
        Map<String, Object> map = com.myapp.happy.util.CommonData.getCommMap(mCtx);
        // dataId comes from sucaiList, while the success handler updates the adapter's row at the
        // same index.
        map.put("dataId", sucaiList.get(clickPosition).getSucaiBean().getId() + "");
        map.put("colleTye", colleTye);
        map.put("userId", (String) SPUtils.get(mCtx, "userId", ""));
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map,
                new com.myapp.happy.listener.MyNetWorkListener() {
                    @Override
                    public void onSuccess(int what, String result) {
                        // Only a use (type 3) changes local state; the row's useNum grows by one
                        // and only that row is redrawn. Failures are ignored.
                        if (colleTye == 3) {
                            mMyadapter.getmData().get(clickPosition).getSucaiBean()
                                    .setUseNum(mMyadapter.getmData().get(clickPosition).getSucaiBean().getUseNum()
                                            + 1);
                            mMyadapter.notifyItemChanged(clickPosition);
                        }
                    }

                    @Override
                    public void onFailed(int what, String failed) {
                    }
                });
    }

    private void refresh() {
        // Clearing the list and resetting to page 1 makes the next response replace the adapter's
        // data rather than append to it.
        sucaiList.clear();
        this.page = 1;
        getData();
    }


    private void getData() {
        // The blocking dialog appears only for a first page the refresh layout is not already
        // animating, such as the initial load.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading &&
                page == 1) {
            showDialog("加载中");
        }
        Map<String, Object> map = com.myapp.happy.util.CommonData.getCommMap(mCtx);
        map.put("DataType", "ReadDataType");
        map.put("OrderBy", "ran");
        // Limit 10 matches the 10 in the prefetch check and the end-of-data check below.
        map.put("Page", page);
        map.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this).upJson(jsonObject).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        UmUtils.eventStatistics(mCtx, "Network_Request_BookDigest", null);
                        // Whichever refresh or load-more indicator is running is closed before the
                        // body is inspected.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        // This local ResourceBean shadows the sucaiBean field; the field is not
                        // changed here.
                        ResourceBean sucaiBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparsable body or a non-zero code keeps the current list and turns
                        // off load more.
                        if (sucaiBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (sucaiBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        List<SucaiBean> data = sucaiBean.getData();
                        if (CommUtils.listNotEmpty(data)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // A short page, for example 7 items, means the server has no more, so
                            // the footer shows the end state.
                            if (data.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Each SucaiBean is wrapped in a FeedAdListBean, the row type the
                            // adapter and sucaiList hold.
                            List<FeedAdListBean> adlist = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                FeedAdListBean adListBean = new FeedAdListBean();
                                adListBean.setSucaiBean(data.get(i));
                                adlist.add(adListBean);
                            }
                            // Page 1 replaces the list, so a refresh never keeps old items.
                            if (page == 1) {
                                sucaiList.clear();
                            }
                            sucaiList.addAll(adlist);

                            // Page 1 replaces the adapter's rows; later pages are appended.
                            if (page == 1) {
                                mMyadapter.refreshData(adlist);
                            } else {
                                mMyadapter.addDataRefresh(adlist);
                            }

                            // AdManager receives the page number, the full list and the adapter.
                            AdManager.loadDraw(mCtx, page, sucaiList, mMyadapter);
                        } else {
                            // An empty page turns off load more; page stays at the number just
                            // requested.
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
                        // On failure the page is stepped back, so if page 3 fails the counter
                        // returns to 2 and the next load more asks for page 3 again. Page 1 is
                        // never reduced.
                        if (page > 1) {
                            page--;
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                    }
                });
    }


}
