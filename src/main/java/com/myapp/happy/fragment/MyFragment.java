/*
 * Builds the "my" profile screen. On view creation, initView hides the message row and home entry
 * when the app's circle feature is off, fills two RecyclerViews with fixed entry lists whose
 * clicks are dispatched by title text, and shows the app version. Each onResume sends two
 * requests. One fetches the user profile, stores the VIP flag, balances and author level in
 * preferences, and fills the header. The other sums unread message counts to toggle a dot and
 * broadcasts the total on EventBus. Being logged in means the "phone_number" preference is
 * non-empty, and most actions send a logged-out user to NewLoginActivity instead.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.AboutUsActivity;
import com.myapp.happy.activity.GiftActivity;
import com.myapp.happy.activity.HobbyActivity;
import com.myapp.happy.activity.HuaTiHuDongListActivity;
import com.myapp.happy.activity.MessageCenterActivity;
import com.myapp.happy.activity.MyFocusActivity;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.activity.MyUseActivity;
import com.myapp.happy.activity.MyWalletActivity;
import com.myapp.happy.activity.MyYueDouActivity;
import com.myapp.happy.activity.MyZanctivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.PersonalInfoActivity;
import com.myapp.happy.activity.RankActivity;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.my.TaskCenterActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.MyCommonFunctionAdapter;
import com.myapp.happy.adapter.MyOtherFunctionAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.MessageBean;
import com.myapp.happy.bean.ShareBean;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.bean.TaskCenterBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.listener.OnShareListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.LookAdDialog;
import com.myapp.happy.view.RoundImageView;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class MyFragment extends BaseFragment {

    @BindView(R.id.photo_iv)
    RoundImageView photoIv;
    @BindView(R.id.ll_my_focus)
    LinearLayout llMyFocus;
    /**
     * Despite its name, this view is bound to tv_my_msg: getUserData writes "ID:" plus the user id
     * into it, and onClick opens the message center when it is tapped.
     */
    @BindView(R.id.tv_my_msg)
    TextView tvId;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * Container and bar of the level progress display; getUserData makes ll_pb visible for a
     * logged-in user and showStep sets v_pb's width from the step string.
     */
    LinearLayout ll_pb;
    View v_pb;
    /**
     * Set to the host activity in initView and used afterwards for intents, requests, dialogs and
     * Glide, so it must be assigned before any helper that builds views.
     */
    private Context mCtx;
    @BindView(R.id.my_rv)
    RecyclerView myRv;
    @BindView(R.id.ll_my_fans)
    LinearLayout llMyFans;
    @BindView(R.id.ll_look_me)
    LinearLayout llLookMe;
    @BindView(R.id.my_other_rv)
    RecyclerView my_other_rv;
    /**
     * Last profile parsed by getUserData; stays null until the first successful response, and the
     * tag entry in the grid returns early while it is null.
     */
    private UserMsgBean userDataBean;
    @BindView(R.id.tv_my_focus_num)
    TextView tvMyFocus;
    @BindView(R.id.tv_my_fans_num)
    TextView tvMyFans;
    @BindView(R.id.tv_look_me_num)
    TextView tvLookMe;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.name)
    TextView idTvName;
    @BindView(R.id.v_dot)
    View vDot;
    @BindView(R.id.tv_my_home)
    TextView tvMyHome;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Current selection handed to AlbumPic.selectImage together with a limit of 1.
     */
    private ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
    /**
     * Becomes 1 once the user picks an avatar; from then on getUserData stops loading the server
     * photo into photoIv, so the locally picked image stays on screen for the life of this
     * fragment instance.
     */
    private int isSelectHead = 0;
    /**
     * Download cache directory built from cachePath by getAppCache during initView; clearAppCache
     * clears it before the app's files and cache directories.
     */
    private File fileDir;
    private String cachePath;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    /**
     * Unread-message entries from the last getUserHaveMessageNum response, or null before one
     * arrives; the message-center click hands this list on as a sticky event.
     */
    private List<MessageBean> msgList;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_my;
    }

    /**
     * Single handler for the header views. Every case except the avatar images reads the login
     * preference first and opens NewLoginActivity instead when it is empty.
     */
    @OnClick({R.id.ll_gift, R.id.ll_my_fans, R.id.tv_kaitong, R.id.photo_iv, R.id.ll_look_me, R.id.tv_my_msg,
            R.id.photo_iv2, R.id.ll_my_focus, R.id.name,R.id.tv_my_home})
    public void onClick(View view) {
        // Read on every click rather than cached, so a logout done on another screen is seen at
        // once.
        String phone = getPhoneNum("phone_number");
        switch (view.getId()) {
            case R.id.tv_my_home:
            case R.id.name:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                } else {
                    MyHomeActivity.startActivity(mCtx, "");
                }
                break;
            case R.id.ll_gift:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                } else {
                    startActivity(new Intent(mCtx, GiftActivity.class));
                }
                break;
            case R.id.ll_my_focus:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                } else {
                    Intent intent = new Intent(mCtx, MyFocusActivity.class);
                    // All three header counters open MyFocusActivity and differ only in DataType:
                    // 1 for this row, 3 for ll_look_me and 2 for ll_my_fans.
                    intent.putExtra("DataType", 1);
                    startActivity(intent);
                }

                break;
            case R.id.tv_my_msg:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                } else {
                    Intent intent = new Intent(mCtx, MessageCenterActivity.class);
                    // Posted sticky before startActivity so the event is still held when the new
                    // activity subscribes; it carries msgList, which is null if the count request
                    // has not answered yet.
                    EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.MESSAGE, msgList));
                    startActivity(intent);
                }
                break;
            case R.id.ll_look_me:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                } else {
                    Intent intent1 = new Intent(mCtx, MyFocusActivity.class);
                    intent1.putExtra("DataType", 3);
                    startActivity(intent1);
                }

                break;
            case R.id.ll_my_fans:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                } else {
                    Intent intent2 = new Intent(mCtx, MyFocusActivity.class);
                    intent2.putExtra("DataType", 2);
                    startActivity(intent2);
                }

                break;
            case R.id.photo_iv2:
            case R.id.photo_iv:
                // Both avatar views open the picker without a login check.
                getPhoto();
                break;

            case R.id.tv_kaitong:
                if (TextUtils.isEmpty(phone)) {
                    NewLoginActivity.start(getActivity());
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                startActivity(new Intent(getActivity(), HuiyuanActivity.class));
                break;
        }
    }

    /**
     * Returns the stored string, or "" when the key is absent; callers test it with
     * TextUtils.isEmpty, so a missing key and the "" written by logout both count as logged out.
     */
    private String getPhoneNum(String phone_number) {
        return SPStaticUtils.getString(phone_number, "");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();
        // When the circle feature is off, the message row and the home entry are hidden.
        // getUserData later sets rlMsg to VISIBLE for a logged-in user, and it does not check this
        // flag when it does so.
        if (!MyApplication.getInstance().isShowQuanZi()) {
            rlMsg.setVisibility(View.GONE);
            tvMyHome.setVisibility(View.GONE);
        }
        // showCache must run here, because clearAppCache depends on the fileDir that it sets up.
        showCache();
        initCommonFunctions();
        initOtherFunctions();
        // Logs a random integer from 0 to 99, because Math.random() is below 1 and the cast
        // truncates.
        LogUtils.e((int) (Math.random() * 100));

        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        // For example, versionName "1.2.0" with versionCode 12 shows "V1.2.0(12)".
        tvVersion.setText("V"+versionName+"("+versionCode+")");
    }

    /**
     * Vertical list of help and account entries. The click handler compares the title text, so
     * renaming a label also needs the matching branch changed.
     */
    private void initOtherFunctions() {
        my_other_rv.setLayoutManager(new LinearLayoutManager(mCtx));
        MyOtherFunctionAdapter mAdapter = new MyOtherFunctionAdapter(mCtx);
        my_other_rv.setAdapter(mAdapter);
        ArrayList<SquareTopBean> mList = new ArrayList<>();
        mList.add(new SquareTopBean("悦豆获取说明", R.mipmap.my_yuedouhuoqushuoming));
        mList.add(new SquareTopBean("会员特权说明", R.mipmap.my_huiyuanjiachengshuoming));
        mList.add(new SquareTopBean("称号奖励说明", R.mipmap.my_dengjijianglishuoming));
        mList.add(new SquareTopBean("关于我们", R.mipmap.my_dengjijianglishuoming));
        mList.add(new SquareTopBean("退出登录", R.mipmap.my_exit));
        // The account-deletion entry is added only if a user is logged in when the view is built.
        // Nothing in this class rebuilds the list later, so logging in afterwards does not add the
        // entry.
        if (!TextUtils.isEmpty(getPhoneNum("phone_number"))) {
            mList.add(new SquareTopBean("注销账户", R.mipmap.my_zhuxiao));
        }
        mList.add(new SquareTopBean("清理缓存", R.mipmap.my_cache_clear));
        mList.add(new SquareTopBean("加入群聊", R.mipmap.jiaruqunliao));
        mAdapter.addDataRefresh(mList);
        mAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SquareTopBean>() {
            @Override
            public void onClick(SquareTopBean dataBean, int pos) {
                if (TextUtils.equals(dataBean.getTitle(), "悦豆获取说明")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "悦豆获取说明");
                    intent.putExtra("url", "https://www.app-site.example/apph5/ydhqsm.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "会员特权说明")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "会员特权说明");
                    intent.putExtra("url", "https://www.app-site.example/apph5/tqsm.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "称号奖励说明")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "称号奖励说明");
                    intent.putExtra("url", "https://www.app-site.example/apph5/djjc.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "退出登录")) {
                    // Logout stores "" rather than removing the key; getPhoneNum treats that as
                    // logged out. The login screen is opened before the host activity finishes.
                    SPStaticUtils.put("phone_number", "");
                    NewLoginActivity.start(getActivity());
                    getActivity().finish();
                } else if (TextUtils.equals(dataBean.getTitle(), "注销账户")) {

                    // The dialog only gives information: the right button is hidden, the left
                    // button only dismisses it, and a back press or outside touch also closes it.
                    DialogSureCancel dialogSureCancel = new DialogSureCancel(mCtx);
                    dialogSureCancel.settile("温馨提示");
                    dialogSureCancel.setMsg("注销账户可以通过发送邮件至support@mail.example说明情况，邮件发送成功之后将会在7个工作日内注销账号。\n" +
                            "\n" +
                            "邮件内需要提供：\n" +
                            "1、账户ID（账户ID在“我的”头像右侧可以看到）\n" +
                            "2、“我的”界面截图，截图中需要显示头像和昵称\n" +
                            "账户一经注销，已绑定的手机号和第三方社交账号（包括但不限于QQ号，微信号）将会被解除绑定，您账号中的余额（包含但不限于悦豆、会员、等级、金额）将会被清除,且账户内的数据将无法恢复，请悉知");
                    dialogSureCancel.setMsgGravity();
                    dialogSureCancel.setRightVisible(false);
                    dialogSureCancel.setLeftBtn("我知道了");
                    dialogSureCancel.setCancelable(true);
                    dialogSureCancel.show(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogSureCancel.dismiss();
                        }
                    }, null);

                } else if (TextUtils.equals(dataBean.getTitle(), "关于我们")) {
                    startActivity(new Intent(mCtx, AboutUsActivity.class));
                } else if (TextUtils.equals(dataBean.getTitle(), "清理缓存")) {
                    clearAppCache();
                } else if (TextUtils.equals(dataBean.getTitle(), "加入群聊")) {
                    // The join-group page is opened through a generic VIEW intent, so whatever app
                    // handles https links shows it, not the in-app WebViewActivity.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.app-site.example/apph5/joingroup.html"));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a 4-column grid, so its 12 entries fill 3 rows. The click listener receives only a
     * position and reads the title from mList.get(pos), so the adapter must keep the same order as
     * mList.
     */
    private void initCommonFunctions() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 4);
        myRv.setLayoutManager(gridLayoutManager);
        ArrayList<SquareTopBean> mList = new ArrayList<>();
        mList.add(new SquareTopBean("我的钱包", R.mipmap.my_yuedou));
        mList.add(new SquareTopBean("悦豆铺子", R.mipmap.square_top_yuedoupuzi));
        mList.add(new SquareTopBean("排行榜", R.mipmap.square_top_paihangbang));
        mList.add(new SquareTopBean("邀请好友", R.mipmap.my_yaoqing_haoyou));
        mList.add(new SquareTopBean("我的使用", R.mipmap.my_use));
        mList.add(new SquareTopBean("点赞", R.mipmap.my_zan));
        mList.add(new SquareTopBean("任务中心", R.mipmap.square_top_renwuzhongxin));
        mList.add(new SquareTopBean("悦豆抽奖", R.mipmap.choujiang));
        mList.add(new SquareTopBean("话题互动", R.mipmap.square_top_huatitaolun));
        mList.add(new SquareTopBean("客服中心", R.mipmap.my_server));
        mList.add(new SquareTopBean("领取悦豆", R.mipmap.square_top_lingquyuedou));
        mList.add(new SquareTopBean("编辑资料", R.mipmap.my_edit));
        MyCommonFunctionAdapter mAdapter = new MyCommonFunctionAdapter(mCtx, mList);
        myRv.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // The login state is read again on each tap, as in onClick.
                String phone = getPhoneNum("phone_number");
                SquareTopBean dataBean = mList.get(pos);
                if (TextUtils.equals(dataBean.getTitle(), "我的使用")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(getActivity());
                    } else {
                        Intent intent = new Intent(mCtx, MyUseActivity.class);
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "悦豆铺子")) {
                    //积分商城
                    if (TextUtils.isEmpty(phone)) {
                        // mCtx is the host activity (see initView), so this call and the
                        // getActivity() calls elsewhere start the login screen from the same
                        // context.
                        NewLoginActivity.start(mCtx);
                    } else {
                        startActivity(new Intent(mCtx, JfscActivity.class));
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "排行榜")) {
                    // The ranking screen opens without a login check.
                    Intent intent = new Intent(mCtx, RankActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "点赞")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(getActivity());
                    } else {
                        Intent intent = new Intent(mCtx, MyZanctivity.class);
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "我的钱包")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(getActivity());
                    } else {
                        //这个条件是保证作者还是用户
                        Intent intent;
                        // author_level is written by getUserData from the last profile. A value
                        // above 0 opens the author wallet; any other value opens the user's bean
                        // page.
                        if (SPStaticUtils.getInt("author_level") > 0) {
                            //跳转钱包
                            intent = new Intent(mCtx, MyWalletActivity.class);
                        } else {
                            //用户悦豆
                            intent = new Intent(mCtx, MyYueDouActivity.class);
                        }
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "客服中心")) {
                    // Uses the customer-service contact cached in preferences if there is one.
                    // Otherwise it fetches the system config and opens a chat with the value of
                    // each entry whose disName is "CSQQ"; an error response does nothing.
                    String qq = SPStaticUtils.getString("CSQQ", "");
                    if (!TextUtils.isEmpty(qq)) {
                        callQQ(qq);
                    } else {
                        CommonNetUtils.getSysConfig(mCtx, new OnConfigListener() {
                            @Override
                            public void onSuccess(List<GiftBean> datas) {
                                LogUtils.eTag("sys", datas.size());
                                for (int i = 0; i < datas.size(); i++) {
                                    GiftBean giftBean = datas.get(i);
                                    if (TextUtils.equals("CSQQ", giftBean.getDisName())) {
                                        callQQ(giftBean.getDisValue());
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "退出登录")) {
                    SPStaticUtils.put("phone_number", "");
                    NewLoginActivity.start(getActivity());
                    getActivity().finish();
                } else if (TextUtils.equals(dataBean.getTitle(), "我的标签")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(getActivity());
                    } else {
                        // Returns without feedback until a profile has loaded, since the tag
                        // editor needs userDataBean.getTags().
                        if (userDataBean == null) return;
                        Intent intent = new Intent(mCtx, HobbyActivity.class);
                        intent.putExtra("data", userDataBean.getTags());
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "清理缓存")) {
                    clearAppCache();
                } else if (TextUtils.equals(dataBean.getTitle(), "邀请好友")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(getActivity());
                    } else {
                        // Shares a referral link, and only a successful share calls kanGG with the
                        // "NewFenXiang" code; a failed share does nothing.
                        String shareUrl = CommUtils.getTuiGuangUrl();
                        initShare(new ShareBean(shareUrl, "悦图文案，一个提供海量文案素材的App", "在文字的世界里，你可以是所有人，读别人的故事，感同身受"), new OnShareListener() {
                            @Override
                            public void onSuccess() {
                                kanGG("NewFenXiang");
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "编辑资料")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(getActivity());
                    } else {
                        Intent intent = new Intent(mCtx, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "用户服务与协议")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "用户服务协议");
                    intent.putExtra("url", "https://www.app-site.example/apph5/user.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "隐私政策")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", "https://www.app-site.example/apph5/about.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "悦豆获取说明")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "悦豆获取说明");
                    intent.putExtra("url", "https://www.app-site.example/apph5/ydhqsm.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "会员特权说明")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "会员特权说明");
                    intent.putExtra("url", "https://www.app-site.example/apph5/tqsm.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "称号奖励说明")) {
                    Intent intent = new Intent(mCtx, WebViewActivity.class);
                    intent.putExtra("title", "称号奖励说明");
                    intent.putExtra("url", "https://www.app-site.example/apph5/djjc.html");
                    startActivity(intent);
                } else if (TextUtils.equals(dataBean.getTitle(), "注销账户")) {

                    DialogSureCancel dialogSureCancel = new DialogSureCancel(mCtx);
                    dialogSureCancel.settile("温馨提示");
                    dialogSureCancel.setMsg("注销账户可以通过发送邮件至support@mail.example说明情况，邮件发送成功之后将会在7个工作日内注销账号。\n" +
                            "\n" +
                            "邮件内需要提供：\n" +
                            "1、账户ID（账户ID在“我的”头像右侧可以看到）\n" +
                            "2、“我的”界面截图，截图中需要显示头像和昵称\n" +
                            "账户一经注销，已绑定的手机号和第三方社交账号（包括但不限于QQ号，微信号）将会被解除绑定，您账号中的余额（包含但不限于悦豆、会员、等级、金额）将会被清除,且账户内的数据将无法恢复，请悉知");
                    dialogSureCancel.setMsgGravity();
                    dialogSureCancel.setRightVisible(false);
                    dialogSureCancel.setLeftBtn("我知道了");
                    dialogSureCancel.setCancelable(true);
                    dialogSureCancel.show(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogSureCancel.dismiss();
                        }
                    }, null);

                } else if (TextUtils.equals(dataBean.getTitle(), "任务中心")) {
                    if (TextUtils.isEmpty(phone)) {
                        NewLoginActivity.start(mCtx);
                    } else {
                        Intent intent = new Intent(mCtx, TaskCenterActivity.class);
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "悦豆抽奖")) {
                    // Reads the same preference as getPhoneNum, so it has the same logged-in test.
                    String phoneNum = SPStaticUtils.getString("phone_number", "");
                    if (TextUtils.isEmpty(phoneNum)) {
                        NewLoginActivity.start(mCtx);
                    } else {
                        String choujiangUrl = CommUtils.getChouJiangUrl();
                        Intent intent = new Intent(mCtx, WebViewActivity.class);
                        intent.putExtra("title", "抽奖");
                        intent.putExtra("url", choujiangUrl);
                        startActivity(intent);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "领取悦豆")) {
                    // The reward shown is the integral of the first task-center entry whose code
                    // is "NewGuangGao". For example, an entry with integral 20 makes the dialog
                    // show "20". If no entry has that code, the dialog still opens and shows "0".
                    int yueDou = 0;
                    List<TaskCenterBean> taskCenterBeans = MyApplication.getInstance().getTaskCenterList();
                    if (taskCenterBeans != null && taskCenterBeans.size() > 0) {
                        for (int i = 0; i < taskCenterBeans.size(); i++) {
                            if (TextUtils.equals("NewGuangGao", taskCenterBeans.get(i).getCode())) {
                                yueDou = taskCenterBeans.get(i).getIntegral();
                                break;
                            }
                        }
                        showLookDialog(yueDou);
                    } else {
                        // With no task list cached, the user gets a toast and the list is
                        // requested again, so a later tap can find the reward.
                        ToastUtils.showShort("无法获取配置信息，");
                        CommonNetUtils.getCommonTaskCenter(mCtx);
                    }
                } else if (TextUtils.equals(dataBean.getTitle(), "关于我们")) {
                    startActivity(new Intent(mCtx, AboutUsActivity.class));
                } else if (TextUtils.equals(dataBean.getTitle(), "话题互动")) {
                    startActivity(new Intent(mCtx, HuaTiHuDongListActivity.class));
                } else if (TextUtils.equals(dataBean.getTitle(), "加入群聊")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.app-site.example/apph5/joingroup.html"));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Subclasses LookAdDialog so that its onClick can be extended. super.onClick runs first to
     * keep the base handling, and only the tv_get button starts the ad. The amount is passed as a
     * string through "" + yueDou.
     */
    private void showLookDialog(int yueDou) {
        new LookAdDialog(mCtx, R.style.Dialog, "" + yueDou) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (v.getId() == R.id.tv_get) {
                    startAdss();
                }
            }
        }.show();
    }

    /**
     * After the ad finishes, kanGG is called with "NewGuangGao", the same code that the grid's
     * reward entry looks up in the task-center list.
     */
    private void startAdss() {
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                kanGG("NewGuangGao");
            }
        });
    }

    /**
     * If CommonUtils.isQQClientAvailable reports no client, a toast is shown. Otherwise a VIEW
     * intent opens the client's chat URI, with the contact number appended as the uin parameter.
     */
    private void callQQ(String qq) {
        if (!CommonUtils.isQQClientAvailable(mCtx)) {
            ToastUtils.showShort("您还没有安装QQ");
        } else {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Both requests run on every resume, so counts and profile data are fresh after returning from
     * the screens opened here. The two requests are independent, and their callbacks may arrive in
     * either order.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserData();
        getUserHaveMessageNum();
    }

    /**
     * Asks for the unread counts. For example, entries with num 2, 0 and 3 give count 5, which
     * shows the dot and posts MSG_COUNT 5. A failed request leaves the dot as it was.
     */
    private void getUserHaveMessageNum() {
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "0");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getUserHaveMessageNum, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int what, String json) {
                LogUtils.e(TAG, "message:" + json);
                msgList = JsonUtil.parseJson(json, new TypeToken<List<MessageBean>>() {
                }.getType());
                int count = 0;
                if (msgList != null && msgList.size() > 0) {
                    for (int i = 0; i < msgList.size(); i++) {
                        count += msgList.get(i).getNum();
                    }
                    // The dot follows the summed count. Entries whose num values total 0 hide it.
                    vDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                } else {
                    vDot.setVisibility(View.GONE);
                }
                // Posted even when count is 0, so subscribers can clear their own badge; a null or
                // empty list also gives 0.
                EventBus.getDefault().post(new CommonMessageEvent(EventType.MSG_COUNT, count));
            }

            @Override
            public void onFailed(int what, String json) {

            }
        });
    }

    /**
     * Loads the profile. A response that parses to null changes nothing. Otherwise the VIP flag is
     * stored and shown, and the header is filled only when logged in. Bean count, author money and
     * author level are stored in preferences either way.
     */
    private void getUserData() {
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int what, String json) {
                userDataBean = JsonUtil.parseJson(json, UserMsgBean.class);
                if (userDataBean != null) {
                    SPUtils.put(mCtx, "user_vip_message_sp", userDataBean.getIsVip());
                    // showVip reads back the value stored on the line above, so storing must come
                    // first.
                    showVip();
                    String phone = getPhoneNum("phone_number");

                    if (!TextUtils.isEmpty(phone)) {
                        tvId.setText("ID:" + userDataBean.getId());
                        //昵称
                        showUserMessage();
                        // Keeps a freshly picked avatar on screen instead of replacing it with the
                        // server copy, which may still be the old photo.
                        if (isSelectHead != 1) {
                            showTouxiang(userDataBean.getPhoto(), 0);
                        }
                        tvMyFocus.setText(userDataBean.getFollowNum() + "");
                        tvMyFans.setText(userDataBean.getFansNum() + "");
                        tvLookMe.setText(userDataBean.getLookMeNum() + "");
                        // Levels up to 3 get the my_lev_1 background with color_f8a212 text, and
                        // higher levels get my_lev_6 with white text. For example, level 3 uses
                        // the first style and level 4 the second.
                        if (userDataBean.getEmpiricalLevel() <= 3) {
                            tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
                            tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
                        } else {
                            tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
                            tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
                        }
                        tvLevel.setText(userDataBean.getEmpiricalDisname());
                        String empiricalStep = userDataBean.getEmpiricalStep();
                        showStep(empiricalStep);
                        tvLevel.setVisibility(View.VISIBLE);
                        ll_pb.setVisibility(View.VISIBLE);
                        rlMsg.setVisibility(View.VISIBLE);
                    } else {
                        rlMsg.setVisibility(View.GONE);
                    }
                    SPStaticUtils.put("dou_num", userDataBean.getDouNum());
                    SPStaticUtils.put("money_num", userDataBean.getAuthorMoney());
                    // The grid's wallet entry reads this value to choose between the author wallet
                    // and the bean page.
                    SPStaticUtils.put("author_level", userDataBean.getAuthorLevel());
                }
            }

            @Override
            public void onFailed(int what, String json) {

            }
        });
    }

    /**
     * Expects the step as "current/total". The bar width is dp2px(current * 42 / total), using
     * integer division, so a full step gives 42dp. For example, "30/100" gives 1260 / 100 = 12, so
     * the bar is 12dp wide. Text without "/" leaves both views unchanged. Non-numeric parts or a
     * total of 0 throw inside the try, which leaves the text set and the bar width unchanged.
     */
    private void showStep(String empiricalStep) {
        if (!TextUtils.isEmpty(empiricalStep) && empiricalStep.contains("/")) {
            tvStep.setText(empiricalStep);
            String[] split = empiricalStep.split("/");
            try {
                int num = SizeUtils.dp2px(Integer.parseInt(split[0]) * 42 / Integer.parseInt(split[1]));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_pb.getLayoutParams();
                layoutParams.width = num;
                v_pb.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***
     * 用户昵称
     */
    private void showUserMessage() {
        // Requires userDataBean to be non-null; it is called only from getUserData after that
        // check.
        idTvName.setText(userDataBean.getDisName());
    }

    /**
     * 用户VIP 是否开通
     */
    private void showVip() {
        // Reads the flag stored by getUserData, with 0 as the default. Only the value 1 counts as
        // VIP and gets the VIP icon with color_ff0d0d name text; anything else gets the normal
        // icon and white text.
        int vipNumber = (int) SPUtils.get(mCtx, "user_vip_message_sp", 0);
        if (vipNumber == 1) {//会员
            ivVip.setImageResource(R.mipmap.square_vip);
            idTvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
        } else {
            idTvName.setTextColor(ColorUtils.getColor(R.color.white));
            ivVip.setImageResource(R.mipmap.square_vip_normal);
        }
    }

    /***
     * 图片选择用
     */
    public void getPhoto() {
        // Opens the picker with a limit of 1 and uses only the first result. isSelectHead is set
        // first so that a profile refresh cannot overwrite the local image, then the image is
        // shown from its path and uploaded.
        AlbumPic.selectImage(getActivity(), albumFileArrayList, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> mAlbumFiles) {
                isSelectHead = 1;
                showTouxiang(mAlbumFiles.get(0).getPath(), 1);
                upPhoto(mAlbumFiles.get(0).getPath());
            }
        });
    }

    /**
     * With type 1 the local path is loaded as it is. Any other type adds "?t=" and the current
     * milliseconds modulo 100000, so a repeated server URL is treated as new and is not served
     * from Glide's cache. For example, a time ending in 1234567 adds "?t=34567". The image is
     * center-cropped and then cropped to a circle, with hb1 as the placeholder.
     */
    private void showTouxiang(String data, int type) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.hb1);
        requestOptions.centerCrop();
        requestOptions.circleCrop();
        String url = data;
        if (type != 1) {
            url = data + "?t=" + (int) ((System.currentTimeMillis() % 100000));
        }
        LogUtils.e(url);
        Glide.with(mCtx)
                .load(url)
                .apply(requestOptions)
                .into(photoIv);
    }

    private void upPhoto(String paht) {
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        // The Data value is the stored userId, then ";data:image/jpg;base64,", then the file's
        // bytes in Base64, so the server receives the id and a data URI in one string.
        map.put("Data", SPUtils.get(getActivity(), "userId", "") + ";data:image/jpg;base64," + ImageToBase64Utils.imageToBase64(paht));
        JSONObject jsonObject = new JSONObject(map);
        // The request is tagged with this fragment so that OkGo can cancel it by tag. The response
        // body is only logged, and an error leaves the locally shown avatar in place.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.uploadHeadImg)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("上传图片", response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Progress text filled by showStep with the raw "current/total" string.
     */
    @BindView(R.id.tv_step)
    TextView tvStep;


    /**
     * 设置缓存目录
     */
    private String getAppCache() {
        // Builds fileDir from cachePath, so it must run after showCache has set cachePath.
        fileDir = new File(cachePath);
        return "fileSizeStr";
    }

    /**
     * 计算目录的大小
     */
    private long getDirSize(File dir) {
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {//判断是否为文件
                    dirSize += file.length();//累加文件大小
                } else if (file.isDirectory()) {//判断是否为文件夹
                    dirSize += file.length();//累加文件夹大小
                    dirSize += getDirSize(file);//递归形式计算
                }
            }

        }

        return dirSize;
    }

    /**
     * Divides by 1024, 1048576 (1024²) or 1073741824 (1024³) depending on the range and formats
     * with two decimals. For example, 500 gives "500.00B" and 1536 gives "1.50KB".
     */
    private String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeStr = "";
        if (fileSize < 1024) {
            fileSizeStr = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeStr = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeStr = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeStr = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeStr;
    }

    private void showCache() {
        // Sets cachePath from the app's download path, which getAppCache then turns into fileDir.
        cachePath = AppConfig.getDownloadPath(MyApplication.context, true);
        getAppCache();
    }

    /**
     * 清除缓存
     */
    public void clearAppCache() {
        // The Handler is created on the thread that calls this method, which is the main thread
        // when it is called from a click. Its handleMessage therefore shows the toast on the UI
        // thread: what 1 means success and any other value means failure.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    ToastUtils.showShort("清理缓存完毕");
                } else {
                    ToastUtils.showShort("缓存清除失败");
                }
            }
        };
        // The deletion runs on a separate thread to keep file I/O off the UI thread. An exception
        // in any step skips the remaining directories and reports failure, but files already
        // deleted stay deleted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    // Each call takes a fresh timestamp, so any file last modified before its own
                    // call counts as old enough to delete.
                    clearCacheFolder(fileDir, System.currentTimeMillis());
                    clearCacheFolder(getActivity().getFilesDir(), System.currentTimeMillis());
                    clearCacheFolder(getActivity().getCacheDir(), System.currentTimeMillis());
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 清除缓存目录
     *
     * @param dir     目录
     * @param curTime 当前系统时间
     * @return 删除的文件数
     */
    private int clearCacheFolder(File dir, long curTime) {
        // Deletes depth-first, so a subdirectory's children are removed before the subdirectory
        // itself is tried. File.delete fails on a non-empty directory, so a directory that still
        // holds a kept file survives. The count includes directories that were deleted.
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // If listFiles returns null, the loop throws; the catch ends the loop for this
                // level, and the count so far is returned.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    // Only entries whose lastModified is earlier than curTime are deleted, so a
                    // file written during the clear can survive.
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("clearCacheFolder: 清除目录: " + dir.getAbsolutePath());
        return deletedFiles;
    }


}
