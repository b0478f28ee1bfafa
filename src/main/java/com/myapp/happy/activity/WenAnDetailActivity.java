/*
 * Shows one text item as a list of text and image rows. It reads an id, type and comment id from
 * the launching Intent, then uses a SucaiBean passed as the "ser" extra or fetches one by id. Its
 * JSON describe list and semicolon-separated img string become adapter rows. Tapping share on a
 * row stores that row's position and WenAnBean, opens a share dialog, and sends either an image
 * (with the text copied to the clipboard) or plain text through ShareAction. A successful share
 * posts a type 4 collection request and raises the local use count. A static Handler and static
 * view fields let messages from outside the activity drive the seek bar and time labels, and
 * onDestroy clears those fields only while they still belong to this instance.
 */
package com.myapp.happy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.adapter.WenAnDetailAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.bean.WenAnBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.service.MusicService;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WenAnDetailActivity extends BaseActivity {

    /**
     * Assigned by WenAnDetailActivity_ViewBinding from the layout, so they must stay
     * package-visible, and they are null again after that binding's unbind.
     */
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView mRv;
    LinearLayout llMap3;

    private Context mCtx;

    private WenAnDetailAdapter wenAnDetailAdapter;
    private WenAnBean wenAnBean;
    private DialogShare dialogShare;
    /**
     * Index of the row whose share button was last tapped; zan reads it when the share callback
     * arrives to find which row's SucaiBean to report and update.
     */
    private int clickPosition = 0;
    private SHARE_MEDIA share_media;
    private int dataId;
    private String dataType = "";
    private int commId = 0;
    private ArrayList<WenAnBean> dataList;
    /**
     * Static so the static handler can reach them without an activity reference; they may be null
     * once onDestroy has cleared them, which the handler checks.
     */
    public static TextView tvCurTime;
    public static TextView tvTotalTime;
    public static ImageView ivPlay;
    public static SeekBar sb;
    private MyServiceConn conn;
    private MusicService.MusicControl musicControl;
    private String mp3Path;
    private SucaiBean sucaiBean;

    /**
     * The extra keys here must match those read in initView; this entry point puts no "ser" extra,
     * so initData always fetches the detail by dataId.
     */
    public static void startActivity(Context ctx, int dataId, String dataType, int commId) {
        Intent intent = new Intent(ctx, WenAnDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        ctx.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        mCtx = this;
        Intent intent = getIntent();
        // Missing int extras fall back to 0, and a missing dataType replaces the "" initializer
        // with null.
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId", 0);

        tvCurTime = (TextView) findViewById(R.id.tv_cur_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        sb = (SeekBar) findViewById(R.id.seek_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        mRv.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mCtx, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mCtx, R.drawable.divider_14));
        mRv.addItemDecoration(dividerItemDecoration);
        mRv.getItemAnimator().setChangeDuration(0);
        // With the item animator removed, refreshData redraws rows without change animations.
        mRv.setItemAnimator(null);
        wenAnDetailAdapter = new WenAnDetailAdapter(this);
        mRv.setAdapter(wenAnDetailAdapter);
        wenAnDetailAdapter.setOnShareClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Stored before the lookup so a later zan call targets the same row that was
                // shared.
                clickPosition = position;
                try {
                    wenAnBean = wenAnDetailAdapter.getmData().get(position).getWenAnBean();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The share dialog opens only when the row yields a WenAnBean.
                if (wenAnBean == null) {
                    return;
                }
                initShare();
            }
        });
        // initData checks this to choose between showing the passed bean and fetching it over the
        // network.
        sucaiBean = (SucaiBean) getIntent().getSerializableExtra("ser");
    }

    /**
     * Set by the back button; when true, unbind leaves playback running and the service bound.
     */
    private boolean isUnbind = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbind(isUnbind);
        // Views are cleared only if the static seek bar is still this instance's own, so
        // destroying an older instance does not wipe a newer one's views.
        if (sb != null && sb == findViewById(R.id.seek_bar)) {
            tvCurTime = null;
            tvTotalTime = null;
            ivPlay = null;
            sb = null;
        }
    }

    /**
     * Pauses playback and releases the binding unless the flag is set; conn is non-null only after
     * initMp3 has bound the service.
     */
    private void unbind(boolean isUnbind) {
        if (!isUnbind) {
            if (musicControl != null) {
                musicControl.pausePlay();
            }
            if (conn != null) {
                unbindService(conn);
            }
        }
    }

    /**
     * Static and shared by all instances; toggled by the play button and set false when the
     * handler receives message 6000.
     */
    private static boolean isPlay = true;

    /**
     * Binds MusicService; playback starts in MyServiceConn.onServiceConnected with mp3Path, so
     * musicControl is null until the binding completes.
     */
    private void initMp3() {
        Intent intent = new Intent(this, MusicService.class);
        conn = new MyServiceConn();
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int max = seekBar.getMax();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The handler sets the seek bar's max to the track duration, so the released
                // progress is a position on the same scale passed straight to seekTo.
                int seekTo = seekBar.getProgress();
                musicControl.seekTo(seekTo);
            }
        });
    }

    @Override
    protected void initData() {
        // The passed bean is shown at once; otherwise showData runs from getDetail's callback.
        if (sucaiBean != null) {
            showData();
        } else {
            getDetail();
        }
    }

    private void getDetail() {
        // Errors are ignored, so on failure the list simply stays empty.
        CommonNetUtils.getDetail(context, "GroupTextDataType", "" + dataId, new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean data) {
                sucaiBean = data;
                showData();
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    /**
     * Row i pairs the i-th describe string with the i-th img entry, or "" when img is shorter;
     * e.g. describe ["a","b","c"] with img "u1;u2" gives (a,u1), (b,u2), (c,""). Extra img entries
     * beyond the describe count are dropped. Every row holds the same sucaiBean, which zan reads.
     */
    private void showData() {
        HashMap<String, Object> uid = new HashMap<String, Object>();
        uid.put("uid", sucaiBean.getId());
        UmUtils.eventStatistics(mCtx, "Enter_Text_Detail", null);
        String describe = sucaiBean.getDescribe();
        String img = sucaiBean.getImg();
        llMap3.setVisibility(View.GONE);
        // A parse failure or a null describe or img is caught here and printed, leaving the
        // adapter's current rows in place.
        try {
            List<String> list = (List<String>) JsonUtil.parseJson(describe, new TypeToken<List<String>>() {
            }.getType());
            String[] split = img.split(";");
            List<FeedAdListBean> wenAnBeanList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    FeedAdListBean feedAdBean = new FeedAdListBean();
                    WenAnBean wenAnBean = new WenAnBean();
                    wenAnBean.setContent(list.get(i));
                    if (i > (split.length - 1)) {
                        wenAnBean.setUrl("");
                    } else {
                        wenAnBean.setUrl(split[i]);
                    }
                    feedAdBean.setWenAnBean(wenAnBean);
                    feedAdBean.setSucaiBean(sucaiBean);
                    wenAnBeanList.add(feedAdBean);
                }
            }
            // The adapter is refreshed only when at least one row was built.
            if (wenAnBeanList.size() > 0) {
                wenAnDetailAdapter.refreshData(wenAnBeanList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initShare() {
        // A new dialog is created for each share tap; each of the four layout ids selects a target
        // platform before shareTextAndImage runs.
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
                shareTextAndImage();
            }
        };
        dialogShare.show(mCtx);
    }

    /**
     * An image share carries only the UMImage, so the text is placed on the clipboard first;
     * without a URL, the content goes out as plain text.
     */
    private void shareTextAndImage() {
        if (!TextUtils.isEmpty(wenAnBean.getUrl())) {
            copyWenAn();
            UMImage image = new UMImage(this, wenAnBean.getUrl());
            UMImage thumb = new UMImage(this, R.mipmap.login_bg2);
            image.setThumb(thumb);
            new ShareAction(this).withMedia(image).setPlatform(share_media)
                    .setCallback(shareListener).share();
        } else {
            new ShareAction(this).withText(wenAnBean.getContent()).setPlatform(share_media)
                    .setCallback(shareListener).share();
        }
    }

    private void copyWenAn() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", wenAnBean.getContent());
        cm.setPrimaryClip(mClipData);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
    }

    /**
     * Only a successful result records the share through zan(4); errors and cancels just show a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(context, "分享已取消");
        }
    };

    /**
     * Posts the common parameters plus the row's SucaiBean id, colleTye and clickPosition as JSON
     * to the collection endpoint, and the request is tagged with this activity.
     */
    private void zan(final int colleTye) {
        Map commMap = CommonData.getCommMap(mCtx);
        commMap.put("dataId", "" + wenAnDetailAdapter.getmData().get(clickPosition).getSucaiBean().getId());
        commMap.put("colleTye", colleTye);
        commMap.put("index", clickPosition);
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest<String> loginRequestString = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData).tag(this);
        loginRequestString.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("点赞", response.body());
                BaseRspBean entity = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                // On code 0 with type 4 the use count rises by one; because every row shares one
                // SucaiBean, the count changes for all rows. A null entity or a non-zero code
                // leaves it unchanged.
                if (entity != null && entity.getCode() == 0) {
                    if (colleTye == 4) {
                        wenAnDetailAdapter.getmData().get(clickPosition).getSucaiBean().setUseNum(wenAnDetailAdapter.getmData().get(clickPosition).getSucaiBean().getUseNum() + 1);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mCtx, response.message());
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wen_an_detail;
    }

    // what == 6000 resets the play button; other messages carry duration and position
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 6000 shows the play icon and marks playback stopped, so the next tap on play
            // resumes.
            if (msg.what == 6000) {
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.mipmap.mp3_play);
                }
                isPlay = false;
            } else {
                // Views are null after onDestroy, so late messages are dropped.
                if (sb == null) {
                    return;
                }
                Bundle bundle = msg.getData();
                int duration = bundle.getInt("duration");
                int currentPosition = bundle.getInt("currentPosition");
                sb.setMax(duration);
                sb.setProgress(currentPosition);
                // Milliseconds to zero-padded mm:ss; e.g. 125000 gives 125 s, so minute 2, second
                // 5, shown as "02:05". Minutes of 100 or more print three digits.
                int minute = duration / 1000 / 60;
                int second = duration / 1000 % 60;

                String m = minute < 10 ? "0" + minute : minute + "";
                String s = second < 10 ? "0" + second : second + "";
                tvTotalTime.setText(m + ":" + s);

                // The current position uses the same formatting as the total.
                int minute2 = currentPosition / 1000 / 60;
                int second2 = currentPosition / 1000 % 60;
                String m2 = minute2 < 10 ? "0" + minute2 : minute2 + "";
                String s2 = second2 < 10 ? "0" + second2 : second2 + "";
                tvCurTime.setText(m2 + ":" + s2);
            }
        }
    };

    /**
     * Called through the bindings for the back and play views. Back sets isUnbind before leaving,
     * so onDestroy keeps the service bound. Play flips isPlay, shows the pause icon while playing,
     * and needs musicControl from a completed service connection.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                isUnbind = true;
                onBackPressed();
                break;
            case R.id.iv_play:
                if (isPlay) {
                    isPlay = false;
                    ivPlay.setImageResource(R.mipmap.mp3_play);
                    musicControl.pausePlay();
                } else {
                    isPlay = true;
                    ivPlay.setImageResource(R.mipmap.mp3_pause);
                    musicControl.continuePlay();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI complete the share flow and report to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class MyServiceConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast directly to MusicControl, and play starts at once with mp3Path.
            musicControl = (MusicService.MusicControl) service;
            musicControl.play(mp3Path);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
