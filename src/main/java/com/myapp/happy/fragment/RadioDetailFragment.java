/*
 * Shows a vertically paged feed of audio items in which each page, once it settles, loads its
 * audio into one shared MediaPlayer, spins a cover view and drives a seek bar and two time labels.
 * Items arrive in pages of 10 from a JSON POST, and a list posted earlier as a sticky EventBus
 * event can seed sucaiList. A Timer samples the player every 300 ms and posts the values to a
 * Handler, which formats them onto the current page's views. Per-item actions are share, report
 * and use; use is gated by a VIP flag or a per-day counter, with a dialog offering membership, an
 * ad or a paid unlock. initView must run before loadData, because it creates the player and
 * registers for the event that loadData's callbacks depend on.
 */
package com.myapp.happy.fragment;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.myapp.happy.adapter.RadioDetailAdapter;
import com.myapp.happy.base.BaseRadioFragment;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.MessageEvent;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetListener;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.JuBaoNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RadioDetailFragment extends BaseRadioFragment<MediaPlayer>  {
    RecyclerView mRv;
    SmartRefreshLayout mSmartLayout;
    private DialogShare dialogShare;
    private SHARE_MEDIA share_media;
    /**
     * Adapter index of the page whose audio was last handed to initMp3; starts at 0, which is what
     * onInitComplete plays first.
     */
    private int mCurPos;
    private RadioDetailAdapter mMyadapter;
    /**
     * 1-based page number sent to the server; raised both by the pager's prefetch and by the
     * pull-up load-more, and lowered again by getData when a later page fails.
     */
    private int page = 1;
    /**
     * clickPosition is the adapter index of the last clicked item, which zan and useDou also read
     * from sucaiList; curType picks what runs after a successful unlock: 1 runs startUse, 2 runs
     * initShare.
     */
    private int clickPosition, curType;
    private Context mCtx;
    /**
     * Every item loaded so far, wrapped as FeedAdListBean; it must stay index-aligned with the
     * adapter's data because zan and useDou look items up in it by clickPosition.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    /**
     * Item targeted by share, report and use; set on each adapter click and otherwise keeps its
     * previous value.
     */
    private SucaiBean sucaiBean;
    /**
     * Today's date as yyyy-MM-dd, taken once in initView; it forms the key of the daily use
     * counter, so a view left open past midnight keeps using the earlier day's key.
     */
    private String nowDate;
    private ObjectAnimator objectAnimator;
    private VipOrAdDialog mDialog;
    private SeekBar seekBar;
    private ImageView ivPlay;
    private TextView tvCurTime;
    private TextView tvTotalTime;
    private Timer timer;
    private RotateAnimation animation;
    /**
     * Tracks whether audio is playing, so the play button knows whether to pause or resume; set
     * true when preparation finishes.
     */
    private boolean isPlay = false;
    ImageView id_img_back;

    @Override
    public void onDestroy() {
        // Teardown runs in this order: stop receiving events, cancel the timer so no more sampling
        // messages are queued, drop any messages already queued, then release the player. Setting
        // player to null also makes any timer task still running return early.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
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
        return R.layout.activity_radio_detail;
    }

    @Override
    protected void initView() {
        // getActivity is stored as mCtx and used by the dialogs, network calls and share calls
        // that follow.
        mCtx=getActivity();

        id_img_back.setVisibility(View.GONE);

        // Formatted once, for example "2000-01-31", and combined into the "radio_" key that
        // ClickUsePic reads and decrements.
        nowDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new Date());

        // Registering here delivers any sticky MessageEvent at once, on the main thread, so
        // sucaiList may already hold data before loadData runs.
        EventBus.getDefault().register(this);
        player = new MediaPlayer();

        // Unlock dialog shown to non-VIP users whose daily count is used up. Its three buttons
        // open the membership screen, play an ad through startAds, or call useDou, and each one
        // dismisses the dialog.
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁电台", "观看一次视频可解锁电台1次", R.mipmap.ad_book_bg) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.tv_vip://会员
                        startActivity(new Intent(mCtx, HuiyuanActivity.class));
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                    case R.id.ll_yue_dou://使用跃豆下载
                        useDou();
                        dismiss();
                        break;
                }
            }
        };
    }

    /**
     * Paid unlock. Posts a use record for the clicked item with useDouDown set to 1, and on
     * success runs startUse, which then posts its own colleTye 3 record through zan. The loading
     * dialog is closed on both success and failure.
     */
    private void useDou() {
        showDialog("加载中");

        Map<String, Object> map = CommonData.getCommMap(mCtx);

        map.put("dataId",  "" + sucaiList.get(clickPosition).getSucaiBean().getId());
        map.put("colleTye",  "3");//点赞1、取消点赞2、使用数据3、分享4
        map.put("useDouDown",  "1");//使用数据的时候是否跃豆下载0不下载,1下载

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String s) {
                stopDialog();
                startUse();
            }

            @Override
            public void onFailed(int i, String errorMsg) {
                stopDialog();
            }
        });
    }

    /**
     * Sticky, so a list posted before this fragment registered is still delivered. The unchecked
     * cast expects the message to be an ArrayList of FeedAdListBean, and the received list
     * replaces sucaiList.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        sucaiList = (ArrayList<FeedAdListBean>) messageEvent.getMessage();
    }

    /**
     * After the ad finishes, curType decides the action: 1 runs startUse and 2 runs initShare. Any
     * other value does nothing.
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
    public void loadData() {

        // Covers the case where no sticky event arrived, so later addAll and get calls have a list
        // to work on.
        if (sucaiList == null) {
            sucaiList = new ArrayList<>();
        }

        mRv.setNestedScrollingEnabled(false);

        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(mCtx, OrientationHelper.VERTICAL);
        mRv.setLayoutManager(manager);

        // The pager callbacks tie playback to paging: each newly settled page loads its audio, and
        // releasing the current page pauses the shared player.
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                initMp3(mCurPos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Pauses only when the released page is the one currently playing, because mCurPos
                // is updated in initMp3 and the release of an older page must not stop new audio.
                if (mCurPos == position) {
                    player.pause();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Prefetch trigger that fires when the user reaches the item 3 before the end of
                // the loaded pages. With page 1 it fires at position 7 (10 - 7 = 3); page then
                // becomes 2, so the next trigger is position 17.
                if (page * 10 - position == 3) {
                    LogUtils.eTag("devtag", "请求更多数据" + "position:" + position);
                    page++;
                    getData();
                }

                // Skips reloading audio when the same page settles again, which would otherwise
                // restart the track.
                if (mCurPos == position) return;

                initMp3(position);
            }
        });

        // The adapter is built and the first getData is sent only after the RecyclerView's first
        // layout. The listener removes itself first so this block runs once; SDK 16 renamed the
        // removal method, which is why there are two branches.
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    mRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                mMyadapter = new RadioDetailAdapter(mCtx, getActivity());
                mRv.setAdapter(mMyadapter);
                mMyadapter.setMixOnClickListener(new MixOnClickListener() {
                    @Override
                    public void onClick(int position, int type) {
                        // Clicks come from the adapter with a type code: 1 shares at once without
                        // gating, 2 goes through the use gate with curType 1, and 3 starts a
                        // report.
                        clickPosition = position;
                        try {
                            // If the lookup throws, sucaiBean keeps the bean of an earlier click,
                            // so the null check below only stops items whose bean is null.
                            sucaiBean = mMyadapter.getmData().get(position).getSucaiBean();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sucaiBean == null) return;
                        if (type == 1) {//分享
                            initShare();
                        } else if (type == 2) {//辑入素材
                            curType = 1;
                            ClickUsePic();
                        } else if (type == 3) {//举报
                            getJuBaoData();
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
        // Pull-up load-more and the prefetch in onPageSelected both advance page, and getData uses
        // page to choose between replacing the list and appending to it.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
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


    /**
     * Two-step report: this call fetches the report content and passes it through juBao to report,
     * which posts it against sucaiBean's id. The loading dialog is closed when either call ends.
     */
    private void getJuBaoData() {
        showDialog("资源加载中...");
        CommonNetUtils.getJuBaoData(mCtx, new JuBaoNetListener() {
            @Override
            public void juBao(String jubao) {
                report(jubao);
            }

            @Override
            public void onSuccess() {
                stopDialog();
            }

            @Override
            public void onFailed() {
                stopDialog();
            }
        });
    }

    private void report(String content) {
        showDialog("加载中...");
        CommonNetUtils.report(mCtx, content, "" + sucaiBean.getId(), new CommonNetListener() {
            @Override
            public void onSuccess() {
                stopDialog();
            }

            @Override
            public void onFailed() {
                stopDialog();
            }
        });
    }

    /**
     * 播放Mp3
     */
    private void initMp3(int position) {
        // Set first so that onPageRelease and the page views looked up below refer to the new
        // page, even when the method returns early.
        mCurPos = position;
        try {
            String mp3 = "";
            // An item without a SucaiBean has no audio, so the player is paused and any track from
            // the previous page stops.
            if (mMyadapter.getmData().get(position).getSucaiBean() == null) {
                player.pause();
                return;
            }

            // The seek bar, play button, time labels and cover are looked up on the visible view
            // of this position and kept in fields for the Handler. If the view is not laid out,
            // the null dereference lands in the catch block below.
            View view = mRv.getLayoutManager().findViewByPosition(mCurPos);
            seekBar = ((SeekBar) view.findViewById(R.id.seek_bar));
            ivPlay = ((ImageView) view.findViewById(R.id.iv_play));
            tvCurTime = ((TextView) view.findViewById(R.id.tv_cur_time));
            tvTotalTime = ((TextView) view.findViewById(R.id.tv_total_time));
            RelativeLayout rlRound = (RelativeLayout) view.findViewById(R.id.rl_round);

            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles both the cover rotation and the player. It does nothing until
                    // onPrepared has created the animator once.
                    if (isPlay) {
                        if (objectAnimator == null) return;
                        objectAnimator.pause();
                        isPlay = false;
                        ivPlay.setImageResource(R.mipmap.radio_play);
                        player.pause();
                    } else {
                        if (objectAnimator == null) return;
                        objectAnimator.resume();
                        isPlay = true;
                        ivPlay.setImageResource(R.mipmap.radio_pause);
                        player.start();
                    }
                }
            });

            mp3 = mMyadapter.getmData().get(position).getSucaiBean().getMp3Path();

            if (TextUtils.isEmpty(mp3)) return;
            // The path may hold several entries separated by ";"; only the first is played, so
            // "a.mp3;b.mp3" plays a.mp3.
            String[] spliPng = mp3.split(";");
            String mp3Url = spliPng[0];
            // reset returns the shared player to its idle state from whatever the previous track
            // left it in, which setDataSource requires.
            player.reset();
            player.setDataSource(mp3Url);
            player.prepareAsync();
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Runs once asynchronous preparation finishes. It starts playback, replaces
                    // any running cover animation with a new one, starts the sampling timer if it
                    // is not already running, and shows the pause icon.
                    LogUtils.eTag("Voice异步文件准备完成");

                    mediaPlayer.start();

                    //播放图片动画
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                    // One full turn every 20 seconds at constant speed, restarting forever, until
                    // it is cancelled by the next track or paused by the play button.
                    objectAnimator = ObjectAnimator.ofFloat(rlRound, "rotation",
                            0f, 360f);
                    objectAnimator.setDuration(20000);//设置动画运行的时长
                    objectAnimator.setInterpolator(new LinearInterpolator());//设置变化速率
                    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);//设置循环次数
                    objectAnimator.setRepeatMode(ObjectAnimator.RESTART);//设置动画重复模式

                    objectAnimator.start();

                    addTimer();
                    isPlay = true;
                    ivPlay.setImageResource(R.mipmap.radio_pause);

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

    /**
     * Creates the sampling timer only once; later tracks reuse it because it always reads the
     * current player. Its first run comes after 5 ms, then every 300 ms, until onDestroy cancels
     * it.
     */
    public void addTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (player == null) {
                        return;
                    }
                    int duration = 0;
                    try {
                        // Each read sits in its own try, so a player that cannot report a value
                        // yields 0 for that value instead of stopping the task.
                        duration = player.getDuration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int currentPosition = 0;
                    try {
                        currentPosition = player.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //传递信息
                    Message msg = handler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putInt("duration", duration);
                    data.putInt("currentPosition",
                            currentPosition);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            };
            timer.schedule(timerTask, 5, 300);
        }

    }

    /**
     * Formats the sampled values onto the current page's views. A message with what 6000 instead
     * only resets the play icon and isPlay.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6000) {
                ivPlay.setImageResource(R.mipmap.radio_play);
                isPlay = false;
                return;
            }
            try {
                Bundle getData = msg.getData();
                int duration = getData.getInt("duration");
                int currentPosition = getData.getInt("currentPosition");
                // The seek bar's range is the track length in ms, so progress maps straight to the
                // playback position.
                seekBar.setMax(duration);
                seekBar.setProgress(currentPosition);
                // Turns ms into a zero-padded mm:ss string. For 125000 ms: 125 s gives minutes 2
                // and seconds 5, so the label reads "02:05". With 600000 ms or more, minutes are
                // not padded, for example "10:00".
                int minutes = duration / 1000 / 60;
                int seconds = duration / 1000 % 60;

                String durationStr = "";

                if (minutes < 10) {
                    durationStr += ("0" + minutes);
                } else {
                    durationStr += (minutes + "");
                }
                if (seconds < 10) {
                    durationStr += (":0" + seconds);
                } else {
                    durationStr += (":" + seconds);
                }
                tvTotalTime.setText(durationStr);

                minutes = currentPosition / 1000 / 60;
                seconds = currentPosition / 1000 % 60;

                String currentPositionStr = "";

                if (minutes < 10) {
                    currentPositionStr += ("0" + minutes);
                } else {
                    currentPositionStr += (minutes + "");
                }
                if (seconds < 10) {
                    currentPositionStr += (":0" + seconds);
                } else {
                    currentPositionStr += (":" + seconds);
                }
                tvCurTime.setText(currentPositionStr);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each call builds a fresh share dialog. Tapping one of the four platform rows sets
     * share_media, and every click then calls shareWeb; any other view id leaves share_media at
     * its previous value.
     */
    private void initShare() {
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.id_layout_share_weixin://微信好友
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_friend://朋友圈
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq://QQ
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_qq_zone://QQ空间
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                }
                shareWeb();
            }
        };
        dialogShare.show(mCtx);
    }

    /**
     * 分享网页
     */
    private void shareWeb() {
        UMImage umImage = null;
        try {
            // The thumbnail is the first ";"-separated photo URL. A null photo throws inside the
            // try and the bundled share_logo is used instead.
            umImage = new UMImage(mCtx, sucaiBean.getPhoto().split(";")[0]);//网络图片
        } catch (Exception e) {
            umImage = new UMImage(mCtx, R.mipmap.share_logo);//drawable文件下的图片资源
            e.printStackTrace();
        }

        String userId = (String) SPUtils.get(mCtx, "userId", "");
        int dataId = sucaiBean.getId();
        // The link's tt parameter is the first five lowercase hex characters of the MD5 of userId,
        // dataId and the fixed suffix joined as text. For userId "42" and dataId 7, the hashed
        // input starts "427".
        String md5 = EncryptUtils.encryptMD5ToString(userId + dataId + "1234");
        String tt = "";
        if (!TextUtils.isEmpty(md5) && md5.length() > 5) {
            tt = md5.toLowerCase().substring(0, 5);
        }

        String url = UrlRes2.HOME_URL + "/fx/data.html?uid=" + userId + "&did=" + dataId + "&dty=sc&tt=" + tt;
        UMWeb web = new UMWeb(url);
        web.setTitle(sucaiBean.getTitile());//标题
        web.setThumb(umImage);  //缩略图

        // Every platform gets the title as its description except WEIXIN_CIRCLE, which gets only
        // title and thumbnail.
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
     * 复制文案到剪切板
     */
    private void copyWenAn() {
        // Puts the item's describe text on the system clipboard as plain text and confirms with a
        // short toast.
        ClipboardManager clipboard = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", sucaiBean.getDescribe());
        clipboard.setPrimaryClip(clip);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * 文字和图片分享
     */
    private void shareTextAndImage() {
        // Items with an image copy the text to the clipboard and build an image from the first ";"
        // entry with a bundled thumbnail. Items without one share the title as plain text on
        // share_media.
        if (!TextUtils.isEmpty(sucaiBean.getImg())) {
            copyWenAn();
            UMImage image = null;
            try {
                image = new UMImage(mCtx, sucaiBean.getImg().split(";")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //本地文件或图片资源
            UMImage thumb = new UMImage(mCtx, R.mipmap.login_bg2);  //自定义网络、本地图标
            image.setThumb(thumb);  //自定义图片
        } else {
            new ShareAction(getActivity())
                    .withText(sucaiBean.getTitile())
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功时回调
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败时回调
            ToastUtils.showToast(mCtx, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_type) {
            ToastUtils.showToast(mCtx, "分享已取消");
        }
    };

    private void ClickUsePic() {
        // A stored VIP flag of 1 bypasses the daily counter and runs the action chosen by curType
        // at once.
        final int vip = (int) SPUtils.get(context, "user_vip_message_sp", 0);//用户是否为vip
        if (vip == 1) {//已经是vip
            if (curType == 1) {
                startUse();
            } else if (curType == 2) {
                initShare();
            }
            return;
        }
        // 非会员每天按剩余次数使用，次数用完时弹出解锁对话框
        int isUse = SPStaticUtils.getInt("radio_" + nowDate, 0);
        if (isUse == 0) {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show(mCtx);
            }
        } else {
            isUse--;
            SPStaticUtils.put("radio_" + nowDate, isUse);
            if (curType == 1) {//辑入素材
                startUse();
            } else if (curType == 2) {//分享文案
                initShare();
            }
        }
    }

    /**
     * Logs an analytics event keyed by the item id, hands title and mp3 path to
     * CommonUtils.startUse, and then records the use on the server with zan(3).
     */
    private void startUse() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", sucaiBean.getId());
        UmUtils.eventStatistics(mCtx, "BookDigest_Download_Success", params);

        CommonUtils.startUse(mCtx, sucaiBean.getTitile(), sucaiBean.getMp3Path());
        zan(3);
    }

    /**
     * Posts a collection record as JSON, tagged with this fragment. The dataId comes from
     * sucaiList at clickPosition, so it relies on sucaiList staying index-aligned with the
     * adapter's data.
     */
    private void zan(int colleTye) {
        Map<String, Object> map = CommonData.getCommMap(context);

        map.put("dataId", "" + sucaiList.get(clickPosition).getSucaiBean().getId());
        map.put("colleTye", colleTye);//点赞1、取消点赞2、使用数据3、分享4
        map.put("userId", (String) SPUtils.get(context, "userId", ""));

        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);

                        // Only a use (colleTye 3) answered with code 0 raises the local useNum of
                        // the clicked adapter item by one; likes and shares change nothing
                        // locally.
                        if (baseRspBean != null && baseRspBean.getCode() == 0 && colleTye == 3) {//使用数据点击加1
                            mMyadapter.getmData().get(clickPosition).getSucaiBean().setUseNum(mMyadapter.getmData().get(clickPosition).getSucaiBean().getUseNum() + 1);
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
     * Starts DownloadService with the clicked item's raw img string, which may hold several
     * ";"-separated URLs.
     */
    private void saveImg() {
        Intent intent = new Intent(mCtx, DownloadService.class);
        intent.putExtra("imgUrlString", mMyadapter.getmData().get(clickPosition).getSucaiBean().getImg());
        context.startService(intent);
    }

    /**
     * Empties the list in place and restarts from page 1. getData then replaces the adapter's data
     * and gives sucaiList a new list on success.
     */
    private void refresh() {
        sucaiList.clear();
        page = 1;
        getData();
    }

    private void getData() {
        // The blocking loading dialog appears only for a first-page load that the refresh layout
        // did not start. Pull-to-refresh and load-more show their own header and footer instead.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading && page == 1) {
            showDialog("资源加载中...");
        }

        Map<String, Object> map = CommonData.getCommMap(mCtx);

        map.put("DataType", "RadioDataType");
        map.put("OrderBy", "ran");
        map.put("Page", page);
        map.put("Limit", 10);

        JSONObject jsonObject = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        UmUtils.eventStatistics(mCtx, "Network_Request_BookDigest", null);

                        // Closes whichever refresh or load-more animation started this request, so
                        // the layout can accept the next gesture.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }

                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparsable body or a non-zero code turns load-more off until a later
                        // successful page turns it back on.
                        if (resourceBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (resourceBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }

                        List<SucaiBean> sucaiBeans = resourceBean.getData();
                        if (CommUtils.listNotEmpty(sucaiBeans)) {

                            mSmartLayout.setEnableLoadMore(true);
                            // A short page means the server has nothing more. For example, 4 items
                            // shows the no-more-data footer while still adding those 4.
                            if (sucaiBeans.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }

                            List<FeedAdListBean> data = new ArrayList<>();
                            for (int i = 0; i < sucaiBeans.size(); i++) {
                                FeedAdListBean feedAdListBean = new FeedAdListBean();
                                feedAdListBean.setSucaiBean(sucaiBeans.get(i));
                                data.add(feedAdListBean);
                            }

                            // sucaiList accumulates every page, in the same order as the adapter's
                            // data. Page 1 starts a new list, so a list that came with the sticky
                            // event is dropped here, not emptied under its sender.
                            if (page == 1) {
                                sucaiList = new ArrayList<>();
                            }
                            sucaiList.addAll(data);

                            // Page 1 replaces the adapter's contents and any later page appends,
                            // mirroring the sucaiList handling just above.
                            if (page == 1) {
                                mMyadapter.refreshData(data);
                            } else {
                                mMyadapter.addDataRefresh(data);
                            }

                            // Passes the page number, the full accumulated list and the adapter to
                            // AdManager after each successful page.
                            AdManager.loadDraw(mCtx, page, sucaiList, mMyadapter);
                        } else {//暂无数据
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
                        // Undoes the increment made before the request, so the next load-more asks
                        // for the same page again. If page 3 fails, page goes back to 2 and the
                        // next attempt requests 3. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                    }
                });
    }

}
