/*
 * Plays a vertically paged feed of radio tracks, one page per screen, and lets the user share, use
 * or report the track on screen. Paged data arrive from the list endpoint, or as a single item
 * from the launching Intent or a detail request, and go through sucaiList into RadioDetailAdapter.
 * One MediaPlayer, one rotating ObjectAnimator and one Timer are shared across pages: initMp3
 * rebinds them to the current page's views, and the timer posts progress to the handler, which
 * updates the seek bar and time labels. Use and share actions are gated by a VIP flag or a daily
 * counter, and a rewarded ad or a bean-spend request unlocks them.
 */
package com.myapp.happy.activity;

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
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.tiktok.OnViewPagerListener;
import com.myapp.happy.activity.tiktok.ViewPagerLayoutManager;
import com.myapp.happy.adapter.RadioDetailAdapter;
import com.myapp.happy.base.BaseActivity;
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
import com.myapp.happy.listener.OnGetDetailListener;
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

/**
 * 电台详情
 */
public class RadioDetailActivity extends BaseActivity {
    /**
     * The activity itself, kept for the helpers and callbacks that need a Context.
     */
    private Context mCtx;
    private boolean isPlay = false;//播放状态

    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    /**
     * Every loaded page in fetch order, each item wrapped in a FeedAdListBean; useDou and zan
     * index it with clickPosition.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    private int page = 1;//页码
    /**
     * Adapter index of the page whose audio is loaded in player; initMp3 sets it, and the pager
     * callbacks compare against it to avoid reloading the same track.
     */
    private int mCurPos;
    private RadioDetailAdapter mMyadapter;//列表适配器

    private DialogShare dialogShare;//分享弹框
    private SHARE_MEDIA share_media;//分享平台
    private VipOrAdDialog mDialog;
    private int curType;//当前操作区域，1.使用 2.分享
    /**
     * Adapter index of the item whose share, use or report button was last pressed, captured
     * before any dialog or network call that later acts on it.
     */
    private int clickPosition;
    private SucaiBean sucaiBean;

    private TextView tvCurTime, tvTotalTime;
    private SeekBar seekBar;
    /**
     * The yyyy-MM-dd date taken once in initView, used to key the per-day free-use counter, so a
     * screen left open past midnight keeps the old key.
     */
    private String nowDate;
    private RotateAnimation animation;//图片旋转
    private ObjectAnimator objectAnimator;//图片旋转
    private MediaPlayer player;//播放器
    private ImageView ivPlay;
    private SucaiBean suBean;
    /**
     * True when the screen shows one item from the Intent instead of the paged feed; it turns off
     * pull-to-refresh and load-more and picks showData or getDetail.
     */
    private boolean isSingle = false;
    /**
     * Created at most once by addTimer and cancelled in onDestroy, so switching tracks reuses the
     * same polling task.
     */
    private Timer timer;
    private int dataId = 0;
    private String dataType = "";
    private int commId = 0;//收藏所需的id

    @Override
    protected void onPause() {
        // isPlay is left unchanged here, so onResume can tell a track paused by leaving the screen
        // from one the user paused.
        super.onPause();
        if (player != null) {
            if(player.isPlaying()){
                player.pause();
            }
        }
        if (objectAnimator != null) {
            if(objectAnimator.isRunning()){
                objectAnimator.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On resume this restarts the player and the disc only when isPlay says the track was playing.
        if (player != null) {
            if (isPlay && !player.isPlaying()){
                player.start();
            }
        }
        if (objectAnimator != null) {
            if (isPlay && objectAnimator.isPaused()){
                objectAnimator.resume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and set to null before the timer is cancelled, and the timer task
        // returns early when player is null, so a tick that is already queued does not touch a
        // released player.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            if (player.isPlaying()){
                player.stop();
            }
            player.release();
            player = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_radio_detail;
    }


    /**
     * Passes the extras that initView reads; a nonzero dataId makes the screen load that one item
     * through getDetail instead of the feed.
     */
    public static void startActivity(Context ctx, int dataId, String dataType, int commId) {
        Intent hd = new Intent(ctx, RadioDetailActivity.class);
        hd.putExtra("dataId", dataId);
        hd.putExtra("dataType", dataType);
        hd.putExtra("commId", commId);
        ctx.startActivity(hd);
    }

    @Override
    protected void initView() {
        super.initView();
        mCtx = this;
        // A serialized SucaiBean under "ser" is the first way into single-item mode; a nonzero
        // dataId below is the second.
        suBean = (SucaiBean) getIntent().getSerializableExtra("ser");
        if (suBean != null) {
            isSingle = true;
        }
        Intent intent = getIntent();
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId", 0);
        if (dataId != 0) {
            isSingle = true;
        }
        //获取当前时间
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Registration delivers any sticky MessageEvent to event() right away, which can fill
        // sucaiList before initData checks it for null.
        EventBus.getDefault().register(this);
        // One player serves every page; initMp3 resets it and loads a new source each time the
        // visible page changes.
        player = new MediaPlayer();

        // Unlock dialog shown by ClickUsePic when a non-VIP user has no free uses left today: the
        // bean option calls useDou, the ad option calls startAds, and the VIP option opens the
        // membership screen, and each closes the dialog.
        mDialog = new VipOrAdDialog(mCtx, R.style.Dialog, "解锁电台",
                "观看一次视频可解锁电台1次", R.mipmap.ad_book_bg) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {

                    case R.id.ll_yue_dou:
                        useDou();
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                    case R.id.tv_vip:
                        startActivity(new Intent(mCtx, HuiyuanActivity.class));
                        dismiss();
                        break;
                }
            }
        };
    }

    /**
     * 花费阅读豆解锁本次图片使用
     */
    private void useDou() {
        // Asks the collection endpoint to charge beans for the item at clickPosition (colleTye 3,
        // useDouDown 1); only a success callback goes on to startUse, and a failure just closes
        // the loading dialog.
        showDialog("加载中");
        Map commMap = CommonData.getCommMap(mCtx);
        commMap.put("dataId", "" + sucaiList.get(clickPosition).getSucaiBean().getId());
        commMap.put("colleTye", "3");
        //标记当前操作类型,阅读豆抵扣
        commMap.put("useDouDown", "1");

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                stopDialog();
                startUse();
            }

            @Override
            public void onFailed(int code, String executeError) {
                stopDialog();
            }
        });
    }

    /**
     * The incoming list is copied, so later clear or addAll calls on sucaiList do not change the
     * sender's list; a null message leaves sucaiList null, and initData then replaces it with an
     * empty list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        ArrayList<FeedAdListBean> received = (ArrayList<FeedAdListBean>) event.getMessage();
        sucaiList = received == null ? null : new ArrayList<>(received);
    }

    /**
     * 播放广告
     */
    private void startAds() {
        //加载激励视频
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                // After the rewarded ad finishes, curType picks what was unlocked: 1 runs
                // startUse, 2 opens the share dialog, and any other value does nothing.
                if (curType == 1) {
                    startUse();
                } else if (curType == 2) {
                    initShare();
                }

            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Null here means no sticky list was delivered during registration.
        if (sucaiList == null) {
            sucaiList = new ArrayList<>();
        }
        //处理滑动，粘性吸顶
        mRv.setNestedScrollingEnabled(false);
        // The pager layout manager snaps one item per screen and reports init, release and
        // selection, which drive playback.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRv.setLayoutManager(viewPagerLayoutManager);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // mCurPos is still 0 at this point, so the first track to load is the one at index
                // 0.
                initMp3(mCurPos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page being scrolled away from that owns the playing track pauses the
                // player; releasing any other page leaves audio running.
                if (mCurPos == position) {
                    player.pause();
                }

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                // Pages are 10 items, so the next page is fetched when the user reaches the third
                // item from the end; for example, with page 1 loaded, landing on position 7 gives
                // 10 - 7 = 3, so page becomes 2 and getData runs.
                if (page * 10 - position == 3) {
                    LogUtils.eTag("wellon", "请求更多数据position:" + position);
                    //上滑滑动到最后一个3个位置的时候获取数据
                    page++;
                    getData();
                }

                // Selecting the page that is already loaded returns here, so the track is not
                // reset and restarted.
                if (mCurPos == position) {
                    return;
                }

                initMp3(position);

            }
        });
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the adapter is created and the
                // first data load starts only once, after mRv has been laid out and has a size.
                if (Build.VERSION.SDK_INT < 16) {
                    mRv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // The adapter exists only after this first layout; code that reaches mMyadapter
                // before that point finds it null.
                mMyadapter = new RadioDetailAdapter(mCtx, RadioDetailActivity.this);
                mRv.setAdapter(mMyadapter);
                mMyadapter.setMixOnClickListener(new MixOnClickListener() {
                    @Override
                    public void onClick(int poi, int type) {
                        clickPosition = poi;
                        // If poi is out of range the exception is caught and sucaiBean keeps the
                        // value from the previous click.
                        try {
                            sucaiBean = mMyadapter.getmData().get(poi).getSucaiBean();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sucaiBean == null) {
                            return;
                        }

                        // Button type 1 shares, 2 uses (sets curType to 1 and goes through the VIP
                        // or daily-quota gate), and 3 fetches report reasons and then reports.
                        if (type == 1) {
                            //分享
                            initShare();
                        } else if (type == 2) {
                            curType = 1;
                            //使用
                            ClickUsePic();
                        } else if (type == 3) {
                            //举报
                            getJuBaoData();
                        }
                    }
                });

                // Single-item mode shows the bean passed in the Intent if there is one, otherwise
                // fetches it by dataId; feed mode loads page 1.
                if (isSingle) {
                    if (suBean != null) {
                        showData();
                    } else {
                        getDetail();
                    }
                } else {
                    getData();
                }
            }
        });
        // Single-item mode turns off both pull gestures, because there is only one item and no
        // paging; feed mode wires pull-down to refresh and pull-up to the next page.
        if (isSingle) {
            mSmartLayout.setEnableRefresh(false);//是否启用下拉刷新功能
            mSmartLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        } else {
            mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时Footer跟随内容
            mSmartLayout.setEnableRefresh(true);//是否启用下拉刷新功能
            mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx));
            mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx));
            //加载监听
            mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(final RefreshLayout refreshLayout) {
                    // The page is incremented before the request; getData's error path steps it
                    // back so a retry asks for the same page.
                    page++;
                    getData();
                }
            });
            //刷新监听
            mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    refresh();
                }
            });
        }
    }

    /**
     * 获取详情
     */
    private void getDetail() {

        // Fetches one item by dataId; on success it is shown as a one-item list, and on error a
        // toast appears and the screen closes.
        CommonNetUtils.getDetail(context, "RadioDataType", dataId + "", new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean detailBean) {
                suBean = detailBean;
                showData();
            }

            @Override
            public void onError(int code, String message) {
                com.blankj.utilcode.util.ToastUtils.showShort(message);
                finish();
                LogUtils.e("code" + code + "msg" + message);
            }
        });
    }

    /**
     * 设置详情
     */
    private void showData() {

        // A nonzero commId from the launcher overrides the bean's own value; it is the id needed
        // for collecting the item.
        if (commId != 0) {
            suBean.setCommId(commId);
        }

        // sucaiList and the adapter each get their own list holding the same single wrapped bean,
        // so index 0 means the same item in both.
        List<FeedAdListBean> feedAdListBeans = new ArrayList<>();
        FeedAdListBean scb = new FeedAdListBean();
        scb.setSucaiBean(suBean);
        feedAdListBeans.add(scb);
        sucaiList = new ArrayList<>(feedAdListBeans);
        mMyadapter.refreshData(feedAdListBeans);

    }

    /**
     * 获取举报内容
     */
    private void getJuBaoData() {
        showDialog("资源加载中...");
        // juBao hands the fetched report text on to report(), which shows its own loading dialog;
        // the success and failure callbacks only close the dialog.
        CommonNetUtils.getJuBaoData(mCtx, new JuBaoNetListener() {
            @Override
            public void juBao(String juBaoContent) {
                report(juBaoContent);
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

    /**
     * 举报
     *
     * @param juBaoContent 举报内容
     */
    private void report(String juBaoContent) {
        showDialog("加载中...");
        // Reports the item last set by a click, sending sucaiBean's id as text.
        CommonNetUtils.report(mCtx, juBaoContent, sucaiBean.getId() + "", new CommonNetListener() {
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
     * 播放音频
     *
     * @param position
     */
    private void initMp3(int position) {
        // mCurPos is updated before anything else, so the pager callbacks treat this page as
        // current even if loading fails below.
        mCurPos = position;

        try {
            // A wrapper with no SucaiBean (for example a slot used for other feed content) pauses
            // the previous track and plays nothing.
            if (mMyadapter.getmData().get(position).getSucaiBean() == null) {
                player.pause();
                return;
            }

            // The page's view is looked up by position; if it is not attached yet, view is null
            // and the exception lands in the catch below, so no track loads.
            View view = mRv.getLayoutManager().findViewByPosition(mCurPos);
            seekBar = view.findViewById(R.id.seek_bar);
            ivPlay = view.findViewById(R.id.iv_play);
            tvCurTime = view.findViewById(R.id.tv_cur_time);
            tvTotalTime = view.findViewById(R.id.tv_total_time);
            RelativeLayout rlRound = view.findViewById(R.id.rl_round);

            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle keeps isPlay, the icon, the player and the disc rotation in step;
                    // it does nothing until onPrepared has created objectAnimator for the first
                    // time.
                    if (isPlay) {
                        if (objectAnimator == null) {
                            return;
                        }
                        objectAnimator.pause();
                        isPlay = false;
                        ivPlay.setImageResource(R.mipmap.radio_play);
                        player.pause();

                    } else {
                        if (objectAnimator == null) {
                            return;
                        }
                        objectAnimator.resume();
                        isPlay = true;
                        ivPlay.setImageResource(R.mipmap.radio_pause);
                        player.start();

                    }
                }
            });

            // No path means the page's controls are wired but the previous track keeps its state,
            // because reset is not reached.
            String path = mMyadapter.getmData().get(position).getSucaiBean().getMp3Path();
            if (TextUtils.isEmpty(path)) {
                return;
            }

            // The path field may hold several ';'-separated entries; only the first is played. For
            // "a.mp3;b.mp3" the source is "a.mp3".
            String[] arr = path.split(";");
            path = arr[0];

            //重置重新播放
            isPlay = false;
            // isPlay is cleared before the reset so onResume does not try to start a player that
            // is still preparing, and reset returns the player to the Idle state, the only state
            // that accepts setDataSource.
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
            // Looping makes the track repeat, so the completion listener below is not expected to
            // fire.
            player.setLooping(true);
            // Preparation is asynchronous; playback, the disc rotation, the progress timer and the
            // pause icon all start only when this callback fires.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    LogUtils.eTag("Voice异步文件准备完成");
                    //音频准备好后开始播放
                    player.start();

                    //获取图片，旋转图片
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                    // Any earlier rotation is cancelled first, so only the current page's disc
                    // turns; it makes one full turn every 20 seconds, linear and repeating without
                    // end.
                    objectAnimator = ObjectAnimator.ofFloat(rlRound, "rotation", 0f, 360f);
                    objectAnimator.setDuration(20 * 1000);
                    //设置动画运行的时长
                    objectAnimator.setInterpolator(new LinearInterpolator());
                    //设置动画循环运行的次数
                    objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    //设置动画播放完成后的动作//重新从头开始执行
                    objectAnimator.setRepeatMode(ObjectAnimator.RESTART);

                    objectAnimator.start();

                    // addTimer creates its timer only once, so calling it on every prepare does
                    // not add more polling tasks.
                    addTimer();
                    isPlay = true;
                    ivPlay.setImageResource(R.mipmap.radio_pause);
                }
            });

            //设置完成监听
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
     * 用签定时器刷新时间进度条
     */
    public void addTimer() {

        // Polls the player every 300 ms, starting after 5 ms, on the timer's background thread,
        // and hands duration and position to the main-thread handler in a Bundle.
        if (timer == null) {
            timer = new Timer();

            TimerTask task = new TimerTask() {
                public void run() {
                    // Set to null in onDestroy; the try blocks below fall back to 0 when the
                    // player is in a state that throws.
                    if (player == null) {
                        return;
                    }
                    int duration = 0;
                    int currentPosition = 0;
                    try {
                        duration = player.getDuration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        currentPosition = player.getCurrentPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // obtainMessage() without arguments leaves what at 0, so these progress
                    // messages always take the handler's progress branch.
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putInt("duration", duration);
                    bundle.putInt("currentPosition", currentPosition);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            };

            // The fixed-rate schedule keeps running while paused and between tracks; it stops only
            // in onDestroy.
            timer.schedule(task, 5, 300);
        }
    }

    /**
     * Runs on the main thread; messages with what equal to 6000 switch the icon to play and clear
     * isPlay, and all others are read as progress updates.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新进度
            if (msg.what == 6000) {

                ivPlay.setImageResource(R.mipmap.radio_play);
                isPlay = false;

            } else {
                try {
                    Bundle bundle = msg.getData();
                    // Both values are milliseconds and are shown as zero-padded mm:ss; for example
                    // 125000 ms gives minute 2 and second 5, shown as "02:05". Runs of 100 minutes
                    // or more show three minute digits, and exceptions such as a null seekBar are
                    // caught.
                    int duration = bundle.getInt("duration");
                    int currentPosition = bundle.getInt("currentPosition");
                    seekBar.setMax(duration);
                    seekBar.setProgress(currentPosition);
                    int minute = duration / 1000 / 60;
                    int second = duration / 1000 % 60;
                    String strMinute = null;
                    String strSecond = null;
                    if (minute < 10) {//如果时间数小于10，则在前面补"0"
                        strMinute = "0" + minute;
                    } else {
                        strMinute = minute + "";
                    }
                    if (second < 10) {
                        strSecond = "0" + second;
                    } else {
                        strSecond = second + "";
                    }
                    tvTotalTime.setText(strMinute + ":" + strSecond);
                    minute = currentPosition / 1000 / 60;
                    second = currentPosition / 1000 % 60;
                    if (minute < 10) {
                        strMinute = "0" + minute;
                    } else {
                        strMinute = minute + "";
                    }
                    if (second < 10) {
                        strSecond = "0" + second;
                    } else {
                        strSecond = second + "";
                    }
                    tvCurTime.setText(strMinute + ":" + strSecond);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * 设置分享弹框
     */
    private void initShare() {
        // A new dialog is built on each share; tapping one of the four platform entries sets
        // share_media and shares right away.
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        //微信分享
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_friend:
                        //朋友圈
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        //qq空间
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                    case R.id.id_layout_share_qq:
                        //qq
                        share_media = SHARE_MEDIA.QQ;
                        break;
                }
                // Any other clicked id still reaches shareWeb with share_media left at its
                // previous value.
                shareWeb();

            }
        };
        dialogShare.show(mCtx);
    }

    //友盟分享方法 ——————————————————————————————————————
    /**
     * 分享网页
     */
    private void shareWeb() {
        //缩略图
        UMImage image = null;
        try {
            // The thumbnail is the first ';'-separated entry of the photo field; if that throws,
            // for example when the photo is null, the bundled share logo is used.
            String[] split = sucaiBean.getPhoto().split(";");
            image = new UMImage(this, split[0]);
        } catch (Exception e) {
            image = new UMImage(mCtx, R.mipmap.share_logo);
            e.printStackTrace();
        }
        String uId = (String) SPUtils.get(mCtx, "userId", "");
        int id = sucaiBean.getId();
        // The user id, the item id and a fixed suffix are concatenated and MD5-hashed, and the
        // first five lowercase hex characters become the tt query value; if the hash is five
        // characters or shorter, tt stays empty.
        String sign = uId + id + "1234";
        String md5 = EncryptUtils.encryptMD5ToString(sign);
        String s = "";
        if (!TextUtils.isEmpty(md5) && md5.length() > 5) {
            s = md5.toLowerCase().substring(0, 5);
        }

        String url = UrlRes2.HOME_URL + "/fx/data.html?uid=" + uId + "&did=" + id + "&dty=sc&tt=" + s;
        //链接
        UMWeb web = new UMWeb(url);
        web.setTitle(sucaiBean.getTitile());//标题
        web.setThumb(image);  //缩略图
        // Every platform except WEIXIN_CIRCLE also gets the title as the description.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE){
            web.setDescription(sucaiBean.getTitile());//描述
        }

        new ShareAction(this)
                .withMedia(web)//分享链接
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * 文案复制到粘贴板
     */
    private void copyWenAn() {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Copies the item's describe text, not its title, to the system clipboard.
        ClipData mClipData = ClipData.newPlainText("Label", sucaiBean.getDescribe());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * 文字+图片分享
     */
    private void shareTextAndImage() {
        // With an image, the description is copied to the clipboard and a UMImage is built;
        // without one, the title is shared as plain text to share_media.
        if (!TextUtils.isEmpty(sucaiBean.getImg())) {
            //先复制文案到粘贴板
            copyWenAn();
            UMImage image = null;
            try {
                String[] split = sucaiBean.getImg().split(";");
                image = new UMImage(this, split[0]);//网络图片
            } catch (Exception e) {
                e.printStackTrace();
            }
            image.setThumb(new UMImage(this, R.mipmap.login_bg2));  //缩略图

        } else {
//			不带图片，只带文字
            new ShareAction(this).withText(sucaiBean.getTitile())//分享内容
                    .setPlatform(share_media).setCallback(shareListener).share();

        }

    }

    /**
     * Shared by all share actions: a successful share is recorded through zan(4), and errors or
     * cancellation only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功后调取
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

    //友盟分享方法 ——————————————————————————————————————


    /**
     *	使用->先判断是否是会员，如果是会员就直接使用，如果非会员判断今天是否有使用次数，没有就显示穿门框开通会员或者客看广告，如果有直接使用
     */
    private void ClickUsePic() {
        //如果是会员
        int user_vip_message_sp = (int) SPUtils.get(context, "user_vip_message_sp", 0);
        // A VIP flag of 1 skips the daily quota; any other value spends one free use from the
        // "radio_" plus date counter, or opens the unlock dialog when the count is 0.
        if (user_vip_message_sp == 1) {
            if (curType == 1) {//1.使用
                startUse();
            } else if (curType == 2) {//2.分享
                initShare();
            }
        } else {
            //非会员
            int busNum = SPStaticUtils.getInt("radio_" + nowDate, 0);
            // The counter defaults to 0, so a day with nothing stored under its key goes straight
            // to the unlock dialog, which is not shown again while it is open.
            if (busNum == 0) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show(mCtx);
                }
            } else {
                // One free use is spent and saved before the action runs; for example, a stored 2
                // becomes 1.
                busNum--;
                SPStaticUtils.put("radio_" + nowDate, busNum);
                if (curType == 1) {//1.使用
                    startUse();
                } else if (curType == 2) {//2.分享
                    initShare();
                }
            }
        }
    }

    /**
     * 使用分享完成后跳转中转页
     */
    private void startUse() {
        // Records the use as an analytics event whose uid parameter is the item id.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", sucaiBean.getId());
        //电台使用次数统计
        UmUtils.eventStatistics(mCtx, "BookDigest_Download_Success", params);

        // Hands the title and the raw path field, still including any ';' entries, to the shared
        // use flow, then records a use on the server.
        CommonUtils.startUse(mCtx, sucaiBean.getTitile(), sucaiBean.getMp3Path());
        zan(3);
    }

    /**
     * 点赞、分享、使用接口
     *
     * @param type 收藏类型，3使用，4分享
     */
    private void zan(int type) {
        // The server item is taken from sucaiList at clickPosition, while the local use count
        // below is updated on the adapter's item at the same index, so the two lists must line up.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("dataId", "" + sucaiList.get(clickPosition).getSucaiBean().getId());
        commMap.put("colleTye", type);
        commMap.put("userId", (String) SPUtils.get(context, "userId", ""));
        JSONObject params = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean reBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // Only a parsed response with code 0 counts; for a use (type 3) the
                        // adapter's in-memory useNum goes up by one, and shares change nothing
                        // locally.
                        if (reBean != null && reBean.getCode() == 0) {
                            if (type == 3) {
                                //成功后使用数+1
                                mMyadapter.getmData().get(clickPosition).getSucaiBean().setUseNum(mMyadapter.getmData().get(clickPosition).getSucaiBean().getUseNum() + 1);
                            }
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
     * 保存图片
     */
    private void saveImg() {

        // Passes the selected item's img field to DownloadService, which does the download.
        Intent intent = new Intent(mCtx, DownloadService.class);
        intent.putExtra("imgUrlString", mMyadapter.getmData().get(clickPosition).getSucaiBean().getImg());
        context.startService(intent);


    }

    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.id_img_back://返回
                onBackPressed();
                break;
        }

    }

    /**
     * 刷新
     */
    private void refresh() {
        // Clears the cached pages and restarts at page 1, whose success path also replaces the
        // adapter's contents.
        sucaiList.clear();
        page = 1;
        getData();
    }

    /*
    * 获取音频数据
    * */
    private void getData() {

        // The loading dialog appears only for a first-page load started in code, such as the
        // initial load; pull-to-refresh and load-more use their own header and footer.
        if (mSmartLayout.getState() != RefreshState.Refreshing
                && mSmartLayout.getState() != RefreshState.Loading && page == 1) {
            showDialog("资源加载中...");
        }

        // Limit is 10, matching the "size < 10" end-of-data check and the page * 10 prefetch rule
        // in onPageSelected.
        Map<String, Object> commMap = CommonData.getCommMap(mCtx);
        commMap.put("DataType", "RadioDataType");
        commMap.put("OrderBy", "ran");
        commMap.put("Page", page);
        commMap.put("Limit", 10);

        JSONObject params = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        stopDialog();
                        UmUtils.eventStatistics(mCtx, "Network_Request_BookDigest", null);

                        // Finishes whichever pull gesture is active before parsing, so the header
                        // or footer is released even when the response is rejected below.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            //刷新完成
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }

                        // An unparseable body or a nonzero code turns off load-more and leaves the
                        // current list untouched.
                        ResourceBean reBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        if (reBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (reBean.getCode() != 0) {//错误信息
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        List<SucaiBean> radioBeans = reBean.getData();

                        if (CommUtils.listNotEmpty(radioBeans)) {
                            mSmartLayout.setEnableLoadMore(true);
                            //没有更多数据
                            if (radioBeans.size() < 10) {
                                // A short page such as 7 items marks the end, so the footer shows
                                // no more data while the items are still added.
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }

                            List<FeedAdListBean> list = new ArrayList<>();

                            for (int i = 0; i < radioBeans.size(); i++) {
                                FeedAdListBean feedAdListBean = new FeedAdListBean();
                                feedAdListBean.setSucaiBean(radioBeans.get(i));
                                list.add(feedAdListBean);
                            }
                            // sucaiList keeps every page. Page 1 replaces the contents of both
                            // sucaiList and the adapter, and later pages are appended.
                            if (page == 1) {
                                sucaiList.clear();
                            }
                            sucaiList.addAll(list);

                            //刷新列表
                            if (page == 1) {
                                mMyadapter.refreshData(list);
                            } else {
                                mMyadapter.addDataRefresh(list);
                            }

                            // Runs after sucaiList and the adapter are updated and receives the
                            // page number, the full list and the adapter.
                            AdManager.loadDraw(mCtx, page, sucaiList, mMyadapter);
                        } else {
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
                        // Steps back the increment made by load-more or prefetch, so the failed
                        // page is requested again; for example a failed page 3 leaves page at 2,
                        // and the next load asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort(response.message());

                    }

                });
    }
}
