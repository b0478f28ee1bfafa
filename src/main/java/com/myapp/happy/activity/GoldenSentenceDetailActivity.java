/*
 * Displays one text item with its image, author, tags and paged comments. The user can comment,
 * reply, like, copy, tip, report and share it. The item bean arrives through a sticky
 * GOLDEN_SENTENCE EventBus event, delivered when initView registers this screen. If none arrived,
 * initData fetches the item by the dataId extra. showData renders the bean and then calls
 * requestList for the first comment page. The bean in data, the page counter and the public static
 * reply fields are shared across the screen's network callbacks and click handlers, and most
 * handlers dereference data.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.CommonDataPinglunListAdapter;
import com.myapp.happy.adapter.DataPinglunReplyAdapter;
import com.myapp.happy.adapter.MyTagAdapter;
import com.myapp.happy.adapter.TouXiangTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.DataPingLunBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.PingLunBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetListener;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.JuBaoNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.AndroidBug5497Workaround;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.VipOrAdDialog;
import com.myapp.happy.view.flowlayout.FlowLayout;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class GoldenSentenceDetailActivity extends BaseActivity {
    /**
     * Platform picked in the share dialog and read by shareWeb. WEIXIN_CIRCLE is the only value
     * that gets no description.
     */
    private SHARE_MEDIA share_media;
    ImageView head;
    TextView tv_name;
    TextView tv_time;
    ImageView iv;
    TextView tvContent;
    TagFlowLayout flowlayout;
    LinearLayout ll_zan;
    ImageView iv_zan;
    TextView tv_zan_num;
    LinearLayout ll_pinglun;
    TextView tv_pinglun_num;
    TextView id_tv_send;
    EditText mContentEt;
    SmartRefreshLayout mSmartLayout;
    RecyclerView idRv;
    LinearLayout ll_copy;
    TextView tv_copy_num;
    RecyclerView rv_label;
    LinearLayout ll_jubao;
    TextView tv_focus;
    LinearLayout ll_photo;
    TextView tv_level;
    ImageView iv_sex;
    TextView tv_nick;
    ImageView iv_vip;
    LinearLayout ll_dashang;
    TextView tv_dashang_num;
    LinearLayout ll_share;
    TextView tv_share_num;
    TextView tvTitle;
    /**
     * Read only in the startAds ad callback: 1 continues with startUse, 2 opens the share dialog,
     * and any other value does nothing after the ad.
     */
    private int curType;

    /**
     * Today's date as yyyy-MM-dd, set in initView. It is appended to "nine_split_" so each
     * calendar day has its own free-use counter key.
     */
    private String nowDate;

    /**
     * Thumbnail URL built in showData, set only when img contains ';'. The share click also stores
     * it on the bean through setMp3Path.
     */
    private String url;

    /**
     * Unlock dialog built in initView and shown by ClickUsePic when today's counter is 0. Its
     * buttons lead to an ad, the VIP screen or useDou.
     */
    private VipOrAdDialog mDialog;

    private DialogShare dialogShare;

    /**
     * A stored VIP flag of 1 skips the counter entirely. Otherwise the day's counter is spent one
     * at a time: a stored 2 becomes 1 and use goes ahead, while a stored 0 (also the default when
     * the key is absent) opens the unlock dialog instead.
     */
    private void ClickUsePic() {
        int vipType = (int) SPUtils.get(context, "user_vip_message_sp", 0);
        if (vipType == 1) {
            startUse();
            return;
        }
        int num = SPStaticUtils.getInt("nine_split_" + nowDate, 0);
        if (num == 0) {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show(context);
            }
        } else {
            num--;
            SPStaticUtils.put("nine_split_" + nowDate, num);
            startUse();
        }
    }

    /**
     * Logs an analytics event carrying the item id, hands the title and img to
     * CommonUtils.startUse, then reports colleTye 3 through the fire-and-forget zan(int). Requires
     * data to be set.
     */
    private void startUse() {
        Map<String, Object> hashMapUM = new HashMap<>();
        hashMapUM.put("uid", data.getId());
        UmUtils.eventStatistics(context, "BookDigest_Download_Success", hashMapUM);
        CommonUtils.startUse(context, data.getTitile(), data.getImg());
        zan(3);
    }

    /**
     * Unlock path from the dialog's ll_yue_dou button. It posts collectionData with colleTye "3"
     * and useDouDown "1", and continues to startUse only in onSuccess. A failure just hides the
     * loading dialog.
     */
    private void useDou() {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", data.getId() + "");
        map.put("colleTye", "3");
        map.put("useDouDown", "1");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                startUse();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_golden_sentence_detail;
    }

    /**
     * Share outcome callbacks: a completed share reports colleTye 4 to the server, while an error
     * or cancel only shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("platform = " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享已取消");
        }

    };

    /**
     * The item shown on this screen. It is set by the sticky event, by getData, or re-set by this
     * screen's own GOLDEN_SENTENCE posts, which reach event() too because the screen is
     * registered. Counts shown in the views are edited on this bean and then broadcast.
     */
    private SucaiBean data;

    /**
     * Reports an interaction type to collectionData without using the result, since both callbacks
     * are empty. Callers pass 3 (use), 4 (shared) and 5 (shown). Unlike the other overload, the
     * value goes in as an int.
     */
    private void zan(int colleTye) {
        Map<String, Object> hashMap = CommonData.getCommMap(context);
        hashMap.put("dataId", data.getId() + "");
        hashMap.put("colleTye", colleTye);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, hashMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the public static reply fields and pingId so a finished screen's adapter and
        // views are not kept reachable through them. It also ensures the next screen starts with
        // pingId at 0, meaning top-level comments.
        EventBus.getDefault().unregister(this);
        replayAdapter = null;
        replySmartLayout = null;
        replyMoreLl = null;
        pingId = 0;
        super.onDestroy();
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered on registration.
     * Only GOLDEN_SENTENCE events replace data; other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == EventType.GOLDEN_SENTENCE) {
            data = (SucaiBean) messageEvent.getMessage();
        }
    }

    /**
     * The thumbnail comes from the first ';'-separated entry of the author photo. If that throws
     * (for example a null photo), the bundled share logo is used instead.
     */
    private void shareWeb() {//这是分享url
        //采用web方式分享
        UMImage image;
        try {
            image = new UMImage(this, data.getPhoto().split(";")[0]);
        } catch (Exception e) {
            image = new UMImage(context, R.mipmap.share_logo);//资源文件
            e.printStackTrace();
        }
        String userId = (String) SPUtils.get(context, "userId", "");
        int targetId = data.getId();
        // The share token is the lowercase MD5 hex of userId, item id and a fixed suffix, cut to
        // its first 5 characters. For example userId "42" and id 7 hash the text "4271234". If the
        // hash is empty or 5 characters or shorter, the token stays empty.
        String text = userId + targetId + "1234";
        String md5 = EncryptUtils.encryptMD5ToString(text);
        String token = "";
        if (!TextUtils.isEmpty(md5) && md5.length() > 5) {
            token = md5.toLowerCase().substring(0, 5);
        }
        String url = UrlRes2.HOME_URL + "/fx/data.html?uid=" + userId + "&did=" + targetId + "&dty=sc&tt=" + token;
        UMWeb web = new UMWeb(url);
        web.setTitle(data.getTitile());//标题
        web.setThumb(image);  //缩略图
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(data.getTitile());//描述
        }
        // The share result arrives in shareListener, which reports colleTye 4 only when the share
        // succeeds.
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();

    }

    /**
     * Public static reply-thread state read by sendPing whenever pingId is nonzero; onDestroy
     * nulls all three.
     */
    public static DataPinglunReplyAdapter replayAdapter;
    public static SmartRefreshLayout replySmartLayout;
    public static LinearLayout replyMoreLl;

    /**
     * The extras are read back in initView. A commId of "0" makes requestList omit the CommId
     * parameter.
     */
    public static void startActivity(Context context, int dataId, String dataType, String commId) {
        Intent intent = new Intent(context, GoldenSentenceDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        context.startActivity(intent);
    }

    /**
     * Defaults to 0 and is replaced by the bean's id in showData, so comment requests use the id
     * of the item actually shown.
     */
    private int dataId = 0;
    private String dataType = "";
    private String commId = "";
    private CommonDataPinglunListAdapter commentAdapter;

    /**
     * Accumulates every loaded comment page; the whole list is handed to the adapter after each
     * append.
     */
    private List<PingLunBean> commentsBeanList;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getStringExtra("commId");
        AndroidBug5497Workaround.assistActivity(this);

        tv_focus.setVisibility(View.GONE);
        ll_pinglun.setVisibility(View.GONE);

        // Computed once when the screen is created, so a screen left open past midnight keeps
        // using the previous day's counter key.
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Registering here delivers any pending sticky GOLDEN_SENTENCE event at once, which is
        // what lets initData find data already set.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        idRv.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is disabled; the layout only loads more at the bottom. The footer keeps
        // following the list once no more data is flagged.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                page++;
                requestList();
            }
        });
        commentsBeanList = new ArrayList<>();
        // The adapter receives the input box and this activity, alongside the reply fields that
        // sendPing uses.
        commentAdapter = new CommonDataPinglunListAdapter(context, mContentEt, this);
        idRv.setAdapter(commentAdapter);
        // The three dialog buttons are handled by view id; each dismisses the dialog after
        // starting its path.
        mDialog = new VipOrAdDialog(context, R.style.Dialog, "解锁九宫格图片", "观看一次视频可解1次", R.mipmap.ad_book_bg) {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                    case R.id.tv_vip:
                        GoldenSentenceDetailActivity.this.startActivity(new Intent(GoldenSentenceDetailActivity.this.context, HuiyuanActivity.class));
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

    /**
     * When the ad finishes, today's counter is written as 0, so no free use is banked and the next
     * ClickUsePic shows the dialog again. The pending action then runs according to curType.
     */
    private void startAds() {
        AdManager.loadExc(context, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                SPStaticUtils.put("nine_split_" + nowDate, 0);
                if (curType == 1) {
                    startUse();
                } else if (curType == 2) {
                    initShare();
                }
            }
        });
    }

    /**
     * Each platform button sets share_media before shareWeb runs, and super.onClick is called
     * first.
     */
    private void initShare() {
        dialogShare = new DialogShare(context) {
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
                shareWeb();
            }
        };
        dialogShare.show(context);
    }

    @Override
    protected void initData() {

        // data is non-null here only if the sticky event arrived during registration; otherwise
        // the item is loaded from the server by dataId.
        if (data != null) {
            showData();
        } else {
            getData();
        }
    }

    /**
     * Fetches the item by id. Only the first element of the returned list is used. An empty list
     * shows a toast and closes the screen, and a network failure closes it silently.
     */
    private void getData() {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("DataType", "EverydayTextDataType");
        map.put("DataId", dataId);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                List<SucaiBean> list = JsonUtil.parseJson(json, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(list)) {
                    data = list.get(0);
                    showData();
                } else {
                    ToastUtils.showShort("内容已下架");
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                finish();
            }
        });
    }

    private void showData() {
        // Reports colleTye 5 every time the item is rendered, whichever way data arrived.
        zan(5);
        dataId = data.getId();
        tvTitle.setText("由" + data.getUserName() + "发布");
        String img = data.getImg();
        if (!TextUtils.isEmpty(img)) {
            // An img value without ';' is not loaded into iv. The first entry gets a thumbnail
            // query suffix requesting a 300-pixel width.
            if (img.contains(";")) {
                url = img.split(";")[0] + "?imageMogr2/thumbnail/300x";
                GlideUtils.load(context, url, iv);
            }
        }

        tvContent.setText(data.getTitile());
        tv_zan_num.setText(data.getAdmireNum() + "");
        tv_pinglun_num.setText(data.getReplyNum() + "");
        tv_copy_num.setText(data.getUseNum() + "");
        GlideUtils.loadCircle(context, data.getPhoto(), head);
        // Levels 3 and below get the first badge style; anything above gets the other.
        if (data.getEmpiricalLevel() <= 3) {
            tv_level.setBackgroundResource(R.mipmap.my_lev_1);
            tv_level.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tv_level.setBackgroundResource(R.mipmap.my_lev_6);
            tv_level.setTextColor(ColorUtils.getColor(R.color.white));
        }
        tv_level.setText(data.getEmpiricalDisname());
        if (data.getIsVip() == 1) {
            tv_name.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(ColorUtils.getColor(R.color.black_light));
            iv_vip.setVisibility(View.GONE);
        }
        // Sex 1 selects one icon; every other value, 0 included, selects the other.
        if (data.getSex() == 1) {
            iv_sex.setBackgroundResource(R.mipmap.square_nan);
        } else {
            iv_sex.setBackgroundResource(R.mipmap.square_nv);
        }
        String userRank = data.getUserRank();
        if (!TextUtils.isEmpty(userRank)) {
            tv_nick.setText(userRank);
        } else {
            tv_nick.setText("");
        }
        if (TextUtils.isEmpty(data.getUserName())) {
            tv_name.setText("佚名");
        } else {
            tv_name.setText(data.getUserName());
        }
        tv_time.setText(data.getTimeStr());
        if (data.getAgree() == 1) {
            iv_zan.setBackgroundResource(R.mipmap.zan_success);
        } else {
            iv_zan.setBackgroundResource(R.mipmap.zan);
        }
        String typeNames = data.getTypeNames();
        // The first character of typeIds is dropped before splitting. For example ",3,8" becomes
        // ["3","8"]; with names "A,B" this pairs A with 3 and B with 8. ids needs at least as many
        // entries as names, or the loop indexes past its end.
        String typeIds = TextUtils.isEmpty(data.getTypeIds()) ? "" : data.getTypeIds().substring(1);
        if (!TextUtils.isEmpty(typeNames) && !TextUtils.isEmpty(typeIds)) {
            String[] names = typeNames.split(",");
            String[] ids = typeIds.split(",");
            final List<GiftBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                GiftBean giftBean = new GiftBean();
                giftBean.setDisName(names[i]);
                giftBean.setDisValue(ids[i]);
                dataBeans.add(giftBean);
            }
            // The same tag list feeds two views: tapping a flow-layout tag only shows its name in
            // a toast, while tapping a grid tag opens the label screen for that name and id.
            final MyTagAdapter myTagAdapter = new MyTagAdapter(context, dataBeans);
            flowlayout.setAdapter(myTagAdapter);
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    ToastUtils.showShort(dataBeans.get(position).getDisName());
                    return true;
                }
            });

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            rv_label.setLayoutManager(gridLayoutManager);

            final TouXiangTypeAdapter picTypeAdapter = new TouXiangTypeAdapter(context, dataBeans);
            rv_label.setAdapter(picTypeAdapter);
            picTypeAdapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
                @Override
                public void onClick(int position) {
                    GiftBean giftBean = dataBeans.get(position);
                    GoldenSentenceLabelActivity.startActivity(context, giftBean.getDisName(), giftBean.getDisValue());
                }
            });
        }
        // Comments are requested only after the item has rendered, using the page counter's
        // current value (1 on first display).
        requestList();
    }

    /**
     * Pages are 1-based with a fixed size of 10; a short page marks the end of the list.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * CommId is sent only when commId is not the string "0". Results are appended to
     * commentsBeanList rather than replacing it.
     */
    private void requestList() {
        Map<String, Object> hashMap = CommonData.getCommMap(context);
        hashMap.put("Page", page);
        hashMap.put("Limit", limit);
        hashMap.put("DataId", dataId);
        if (!TextUtils.equals("0", commId)) {
            hashMap.put("CommId", commId);
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.commentsList, hashMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                DataPingLunBean dataPingLunBean = JsonUtil.parseJson(json, DataPingLunBean.class);
                // Whichever footer or header animation is running is finished before the result is
                // examined, so it stops even when parsing fails.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // An unparseable response returns early; the page counter keeps its raised value.
                if (dataPingLunBean == null) {
                    return;
                }
                List<PingLunBean> list = dataPingLunBean.getList();
                if (CommUtils.listNotEmpty(list)) {
                    mSmartLayout.setEnableLoadMore(true);
                    // A page shorter than limit marks the end, for example 7 results with limit
                    // 10. A full page of 10 leaves load-more open, and the next empty page
                    // disables it through the else branch.
                    if (list.size() < limit) {
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    commentsBeanList.addAll(list);
                    commentAdapter.refreshData(commentsBeanList);
                } else {
                    mSmartLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only a failed load-more rolls the page back; the first page request has nothing
                // to undo.
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    page--;
                }
            }
        });
    }

    /**
     * Called for each comment sent from this screen: adds one to the bean's reply number, which is
     * shown and broadcast to other GOLDEN_SENTENCE subscribers.
     */
    private void updateCount() {
        data.setReplyNum(data.getReplyNum() + 1);
        tv_pinglun_num.setText(data.getReplyNum() + "");
        EventBus.getDefault().post(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
    }

    /**
     * Public static id of the comment being replied to; 0 means a top-level comment. onClick
     * passes it to sendPing as pid, and onDestroy resets it.
     */
    public static int pingId;

    /**
     * The input is cleared and the keyboard hidden before the request, so typed text is gone even
     * if posting fails. pid is sent only when nonzero, and content is URL-encoded as UTF-8.
     */
    public void sendPing(String commentCon, final int id, int pid) {
        mContentEt.setText("");
        KeyboardUtils.hideSoftInput(this);
        Map<String, Object> hashMap = CommonData.getCommMap(context);
        hashMap.put("dataId", id);
        if (pid != 0) {
            hashMap.put("pid", pid);
        }
        try {
            hashMap.put("content", URLEncoder.encode(commentCon, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.sendComments, hashMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                PingLunBean pingLunBean = JsonUtil.parseJson(json, PingLunBean.class);
                // In reply mode the static replayAdapter must already be set. If the reply list is
                // still empty, commentAdapter.requestNew reloads the thread with the static layout
                // and more-button; otherwise the parsed reply is appended directly. Only top-level
                // comments raise the reply count through updateCount.
                if (pingId != 0) {
                    if (replayAdapter.getItemCount() == 0) {
                        commentAdapter.requestNew(pingId, id, replySmartLayout, replayAdapter, replyMoreLl);
                    } else {
                        replayAdapter.addNewBean(pingLunBean);
                    }
                } else {
                    commentAdapter.addList(pingLunBean);
                    updateCount();
                }
                // Resets the static pingId held by DialogDataPinglun and clears the input again.
                DialogDataPinglun.pingId = 0;
                mContentEt.setText("");
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head:
                Intent intent = new Intent(context, MyHomeActivity.class);
                intent.putExtra("user_id", data.getUploadUserId() + "");
                startActivity(intent);
                break;
            case R.id.id_img_back:
                finish();
                break;
            // Empty input shows a toast. Otherwise pingId is passed as pid, so a nonzero pingId
            // posts a reply and 0 posts a top-level comment.
            case R.id.id_tv_send:
                String content = mContentEt.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (pingId != 0) {
                        sendPing(content, dataId, pingId);
                    } else {
                        sendPing(content, dataId, pingId);
                    }
                } else {
                    ToastUtils.showShort("请输入评论内容");
                }
                break;
            // Opens the viewer on the first ';'-separated img entry. Any exception, such as a null
            // img, is caught and only printed.
            case R.id.iv:
                try {
                    Intent intent1 = new Intent(context, PhotoViewActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<String> dataList = new ArrayList<>();
                    dataList.add(data.getImg().split(";")[0]);
                    Bundle b = new Bundle();
                    b.putSerializable("dataBean", (Serializable) dataList);
                    intent1.putExtras(b);
                    intent1.putExtra("currentPosition", 0);
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_zan:
                // A missing stored phone number is treated as not logged in; liking needs a login.
                String phoneNumber = SPStaticUtils.getString("phone_number", "");
                if (TextUtils.isEmpty(phoneNumber)) {
                    CommUtils.needLogin(context);
                } else {
                    zan(data, iv_zan, null);
                }
                break;
            // The text is copied immediately. The shown use count is raised by one locally only
            // when useData's callback fires, ignoring the count it passes, and the bean is then
            // broadcast.
            case R.id.ll_copy:
                CommonUtils.copy(context, data.getTitile());
                CommonNetUtils.useData(context, data.getId() + "", new OnCountChangedLister() {
                    @Override
                    public void onCountChange(int count) {
                        int useNum = data.getUseNum();
                        data.setUseNum(++useNum);
                        tv_copy_num.setText(data.getUseNum() + "");
                        EventBus.getDefault().post(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                    }
                });
                break;
            case R.id.ll_photo:
                GoldenSentenceSetActivity.startActivity(context, data.getAboutData());
                break;
            case R.id.ll_dashang:
                // Tipping also needs a stored phone number. The callback's chosen gift is sent to
                // the uploader as a single unit, and user data is refreshed after success.
                String phone_number = SPStaticUtils.getString("phone_number", "");
                if (TextUtils.isEmpty(phone_number)) {
                    NewLoginActivity.start(context);
                    return;
                }
                CommonNetUtils.getGiftConfig(context, new DaShangNetListener() {
                    @Override
                    public void daShang(GiftBean giftBean) {
                        Map<String, Object> map1 = CommonData.getCommMap(context);
                        map1.put("toUserId", data.getUploadUserId());
                        map1.put("giftId", giftBean.getId());
                        map1.put("giftNum", "1");
                        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, map1, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int code, String json) {
                                ToastUtils.showShort("打赏成功");
                                CommonNetUtils.getUserData(context);
                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                break;
            case R.id.ll_jubao:
                // The chosen reason is reported against the item id; neither outcome updates this
                // screen.
                CommonNetUtils.getJuBaoData(context, new JuBaoNetListener() {
                    @Override
                    public void juBao(String reason) {
                        CommonNetUtils.report(context, reason, "" + data.getId(), new CommonNetListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            case R.id.ll_share:
                Intent intent1 = new Intent(context, GoldenSentenceMySetActivity.class);
                intent1.putExtra("title", "分享");
                // The thumbnail URL rides along on the bean's mp3Path field. The bean is posted
                // sticky so a subscriber registering later can still receive it, then the next
                // screen starts.
                data.setMp3Path(url);
                EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                startActivity(intent1);
                break;
        }
    }

    /**
     * Toggles the like through a direct OkGo JSON post tagged with this activity, with userId
     * added to the common map. On code 0, agree flips between 1 and -1 and the count moves with
     * it: agree 1 with 12 likes becomes -1 with 11. The icon is chosen from data, the bean the
     * ll_zan handler passes in, and the updated bean is broadcast.
     */
    private void zan(final SucaiBean sucaiBean, final ImageView ivLike, final TextView tvLikeNum) {
        final Map hashMap = CommonData.getCommMap(context);
        hashMap.put("dataId", sucaiBean.getId());
        hashMap.put("colleTye", "1");
        hashMap.put("userId", (String) SPUtils.get(context, "userId", ""));
        JSONObject jsonObject = new JSONObject(hashMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("点赞", response.body());
                BaseRspBean rspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                if (rspBean != null && rspBean.getCode() == 0) {
                    if (sucaiBean.getAgree() == 1) {//已点赞
                        sucaiBean.setAgree(-1);
                        sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                    } else {//未点赞
                        sucaiBean.setAgree(1);
                        sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                    }
                    if (data.getAgree() == 1) {
                        iv_zan.setBackgroundResource(R.mipmap.zan_success);
                    } else {
                        iv_zan.setBackgroundResource(R.mipmap.zan);
                    }
                    EventBus.getDefault().post(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                    tv_zan_num.setText(sucaiBean.getAdmireNum() + "");
                    HashMap<String, Object> hashMapUM = new HashMap<>();
                    hashMapUM.put("uid", sucaiBean.getId());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Errors only show the response message; the bean and views are left unchanged.
                ToastUtils.showShort(response.message());
            }
        });
    }
}
