/*
 * Runs a task-center screen: it shows a banner ad, a seven-column grid of sign-in days, the user's
 * bean count and a vertical task list. initData loads the sign-in reward config, from the
 * application cache or from a "SignDou" config request, then the sign-in status and the task list.
 * Task buttons dispatch on a code string to sharing, signing in, the market review page, a reward
 * ad, or a publish or profile screen (closing this one). Share, review and ad completions report
 * their code through kanGG, whose integer reply picks what is refreshed. taskList is shared state:
 * getQianDaoDou assigns it before calling getSignMessage, which hands it to the day adapter.
 */
package com.myapp.happy.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyYueDouActivity;
import com.myapp.happy.activity.PersonalInfoActivity;
import com.myapp.happy.activity.PublishBookActivity;
import com.myapp.happy.activity.PublishDongTaiActivity;
import com.myapp.happy.activity.PublishGoldenSentenceActivity;
import com.myapp.happy.activity.PublishTouXiangActivity;
import com.myapp.happy.activity.PublishWenAnActivity;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.adapter.TaskCenterAdapter;
import com.myapp.happy.adapter.TaskCenterDayAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.TaskCenterBean;
import com.myapp.happy.bean.my.SignBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*任务中心*/

public class TaskCenterActivity extends BaseActivity {

    /**
     * These fields are assigned by TaskCenterActivity_ViewBinding from the ids in their
     * annotations and set back to null on unbind, so they can only be used between bind and
     * unbind.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.id_tv_month_sign_num)
    TextView idTvSignNum;
    /**
     * Doubles as the sign-in button: clicks reach onClick, and getSignMessage greys and disables
     * it when the last sign-in date is today; nothing here enables it again.
     */
    @BindView(R.id.id_layout_now_sign)
    LinearLayout idLayoutSign;
    @BindView(R.id.id_tv_integral_num)
    TextView idTvNum;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;//签到日期列表
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.splash_container)
    FrameLayout idFrameLayout;

    private TaskCenterDayAdapter dayAdapter;
    private TaskCenterAdapter taskAdapter;
    /**
     * Each entry's memo2 may hold the broken-streak value copied in by getQianDaoDou; the list is
     * passed whole to the day adapter.
     */
    private List<GiftBean> taskList;//签到悦豆配置

    @Override
    protected int getResourceId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        super.initView();
        // The banner is loaded into the splash_container frame, independently of the data requests
        // started in initData.
        AdManager.loadBanner(context, idFrameLayout);
        initDayRv();
        initTaskRv();
    }

    private void initTaskRv() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvTask.setLayoutManager(manager);
        taskAdapter = new TaskCenterAdapter(context);
        rvTask.setAdapter(taskAdapter);
        // Codes with a reward tracked here call kanGG, at once or after the action completes;
        // publish and profile codes open their screen and finish this one, so the list is rebuilt
        // when the user comes back.
        taskAdapter.setOnBtnClickListener(new TaskCenterAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(String codeString) {
                /*任务代码*/
                switch (codeString) {
                    case "NewFenXiang":
                        //分享
                        initShare();
                        break;
                    case "NewQianDao":
                        //签到
                        singNow();
                        break;
                    case "NewHaoPing":
                        //好评
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                            kanGG("NewHaoPing");
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "NewXiaZai":
                        //下载
                        finish();
                        break;
                    case "NewFaTouXiang":
                        //发布头像
                        startActivity(new Intent(context, PublishTouXiangActivity.class));
                        finish();
                        break;
                    case "NewShouChong":
                        //首充
                        startActivity(new Intent(context, MyYueDouActivity.class));
                        finish();
                        break;
                    // These cases fall through on purpose: every profile-related code opens
                    // PersonalInfoActivity.
                    case "NewQianMing":
                        //签名
                    case "NewNiCheng":
                        //昵称
                    case "NewXingBie":
                        //性别
                    case "NewBangQQ":
                        //绑定QQ
                    case "NewBangWeiXin":
                        //绑定微信
                    case "NewTouXiang":
                        //头像
                    case "NewBangDianHua":
                        //绑定电话
                        startActivity(new Intent(context, PersonalInfoActivity.class));
                        finish();
                        break;
                    case "NewPingLun":
                        //评论
                    case "NewDaShang":
                        //打赏
                    case "NewDianZan":
                        //点赞
                        finish();
                        break;
                    case "NewGuangGao":
                        //广告
                        startAds();
                        break;
                    case "NewFaWenAn":
                        //发布文案
                        startActivity(new Intent(context, PublishWenAnActivity.class));
                        finish();
                        break;
                    case "NewFaDongTai":
                        //发布动态
                        startActivity(new Intent(context, PublishDongTaiActivity.class));
                        finish();
                        break;
                    case "NewFaShuZhai":
                        //发布书斋
                        startActivity(new Intent(context, PublishBookActivity.class));
                        finish();
                        break;
                    case "NewFaJinJu":
                        //发布金句
                        startActivity(new Intent(context, PublishGoldenSentenceActivity.class));
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * A finished share and a failed share both report the share task through kanGG; a cancelled
     * share reports nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            System.out.println("platform = " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            kanGG("NewFenXiang");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            kanGG("NewFenXiang");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    /**
     * Set by the share dialog's click handler and read by shareWeb to pick the target platform.
     */
    private SHARE_MEDIA share_media;
    private DialogShare dialogShare;

    private void initShare() {
        dialogShare = new DialogShare(context) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Any other view id leaves share_media at its previous value, and shareWeb still
                // runs with it.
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

    private void shareWeb() {
        // If the thumbnail cannot be built, image stays null and the share goes ahead with a null
        // thumb.
        UMImage image = null;
        try {
            image = new UMImage(context, R.mipmap.share_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tuiGuangUrl = CommUtils.getTuiGuangUrl();
        UMWeb web = new UMWeb(tuiGuangUrl);
        web.setTitle(StringUtils.getString(R.string.app_name));//标题
        web.setThumb(image);  //缩略图
        // The WeChat Moments target gets a title and thumb but no description; every other
        // platform also gets the app name as description.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(StringUtils.getString(R.string.app_name));//描述
        }
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }

    private void startAds() {
        AdManager.loadExc(context, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                kanGG("NewGuangGao");
            }
        });
    }

    /**
     * Posts the task code as "Data" with the common parameters and reads an integer reply: 1
     * reloads sign-in info, 0 reloads the task list and shows a daily-limit toast, -1 shows a
     * missing-task toast. For "NewHaoPing" the list is reloaded again afterwards, so a reply of 0
     * fetches it twice.
     */
    private void kanGG(String data) {
        Map map = CommonData.getCommMap(context);
        map.put("Data", data);
        OkGoUtils.post(context, UrlRes2.HOME_URL+UrlRes2.setTaskByUser1, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                Integer integer = JsonUtil.parseJson(json, Integer.class);
                if (integer == 1) {
                    //获取签到信息
                    getSignMessage();
                } else if (integer == 0) {
                    getTask();//刷新任务列表
                    ToastUtils.showShort("今日次数已用完");
                } else if (integer == -1) {
                    ToastUtils.showShort("任务不存在");
                }
                /*好评后刷新任务列表*/
                if (TextUtils.equals(data, "NewHaoPing")) {
                    getTask();//刷新任务列表
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void initDayRv() {
        // Seven columns, one row per seven-day sign-in cycle described in showSignLayout.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        rvDay.setLayoutManager(manager);
        dayAdapter = new TaskCenterDayAdapter(context);
        rvDay.setAdapter(dayAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // With a non-empty cached config the reward fetch is skipped; getTask below runs in either
        // case, alongside the sign-in requests.
        taskList = MyApplication.getInstance().getTaskList();
        if (taskList != null && taskList.size() > 0) {
            getSignMessage();
        } else {
            getQianDaoDou();
        }
        getTask();//获取任务列表
    }

    /*今日任务*/
    private void getTask() {
        Map map = CommonData.getCommMap(context);
        OkGoUtils.post(context, UrlRes2.HOME_URL+UrlRes2.getTaskListByUser, map, new MyNetWorkListener() {


            @Override
            public void onSuccess(int code, String json) {
                List<TaskCenterBean> list1 = JsonUtil.parseJson(json, new TypeToken<List<TaskCenterBean>>() {
                }.getType());
                /*排序*/
                if (list1!=null&&list1.size()>0){
                    List<TaskCenterBean> list2=new ArrayList<>();
                    List<TaskCenterBean> list3=new ArrayList<>();
                    for (int i = 0; i <list1.size() ; i++) {
                        if (list1.get(i).getNo()==-1){
                            list2.add(list1.get(i));
                        }else {
                            list3.add(list1.get(i));
                        }
                    }
                    list3.addAll(list2);
                    // The adapter is cleared with null before the sorted list is set.
                    taskAdapter.refreshData(null);
                    taskAdapter.refreshData(list3);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The loading dialog opened here is not closed on success; getSignMessage opens its own and
     * closes it when its reply arrives, and only an error closes it here.
     */
    private void getQianDaoDou() {
        showDialog("加载中");
        CommonNetUtils.getCommonConfig(context, "SignDou", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> datas) {
                /*判断是否断签*/
                String duanDou = "";
                // Looks for the entry whose disName is "-1"; if several match, the last one's
                // disValue wins.
                for (int i = 0; i < datas.size(); i++) {
                    GiftBean bean = datas.get(i);
                    if (TextUtils.equals("-1", bean.getDisName())) {
                        duanDou = bean.getDisValue();
                    }
                }
                if (!TextUtils.isEmpty(duanDou)) {
                    // A non-empty broken-streak value is copied into memo2 of every entry, the
                    // "-1" entry included: seven day entries plus a "-1" entry with value "5" all
                    // end up with memo2 "5".
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setMemo2(duanDou);
                    }
                }
                taskList = datas;
                getSignMessage();
            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
            }
        });
    }

    /*获取签到信息*/
    private void getSignMessage() {
        showDialog("加载中");
        Map map = CommonData.getCommMap(context);
        // The stored userId string is parsed to an int before sending.
        map.put("Data", Integer.parseInt((String) SPUtils.get(context, "userId", "")));
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getSign, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                String string = JsonUtil.parseJson(json, String.class);
                // The reply is "days;lastDate;beans", with the last sign-in date in the second
                // field: "3;<date>;120" shows 120 beans and a 3-day cycle.
                String[] split = string.split(";");
                String signDayString = split[0];
                String yueDouString = split[2];
                String lastTimeString = split[1];
                /*显示悦豆数*/
                tvCount.setText(yueDouString);
                /*日期显示*/
                dayAdapter.refreshData(taskList);
                /*判断今日是否签过到*/
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String nowTimeString = TimeUtils.getNowString(format);
                // Today is formatted as yyyy-MM-dd so it can be compared as text with the server's
                // last sign-in date.
                if (nowTimeString.equals(lastTimeString)) {
                    idLayoutSign.setBackgroundResource(R.drawable.shape_round_23_gray);
                    idLayoutSign.setEnabled(false);
                }
                // An empty day count leaves the monthly label and the cycle display untouched.
                if (!StringUtils.isEmpty(signDayString)) {
                    idTvSignNum.setText("本月累计签到" + signDayString + "天");
                    int signDay = Integer.parseInt(signDayString);
                    showSignLayout(signDay);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    /**
     * Called both from getSignMessage with the server's day count and from singNow with the new
     * streak, so both paths show the same cycle text.
     */
    private void showSignLayout(int day) {
        dayAdapter.setSignDay(day);
        tvDay.setText(day + "");
        tvDes.setText("已签" + day + "/7天，7天为一个周期，断签或者签完将重新开始");
    }

    /**
     * Wired by the binding class to the sign layout, the back image, the strategy text and the
     * integral-detail text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_layout_now_sign:
                //立即签到
                singNow();
                break;
            case R.id.id_tv_integral_detail:
                //积分明细
                Intent intent = new Intent(this, IntegralDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.id_tv_strategy:
                //签到攻略
                Intent strategyIntent = new Intent(context, WebViewActivity.class);
                strategyIntent.putExtra("title", "签到攻略");
                strategyIntent.putExtra("url", "https://www.app.example/apph5/intro.html");
                startActivity(strategyIntent);
                break;
        }
    }

    /**
     * Sends the parsed userId, then shows the returned bean total and streak and reloads the task
     * list; a null bean leaves the screen unchanged. The sign button is not disabled here, only in
     * getSignMessage.
     */
    private void singNow() {
        Map map = CommonData.getCommMap(context);
        map.put("Data", Integer.parseInt((String) SPUtils.get(context, "userId", "")));
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.signNow, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                SignBean bean = JsonUtil.parseJson(json, SignBean.class);
                if (bean != null) {
                    tvCount.setText(bean.getIntegralSum() + "");
                    int dayCount = bean.getContinuityNum();
                    showSignLayout(dayCount);
                    getTask();//刷新任务列表
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
