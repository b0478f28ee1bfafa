/*
 * Shows the daily sign-in rewards screen. A banner goes into the ad container, then two
 * independent POST requests fill the seven per-day reward labels, the monthly sign-in count, the
 * coin balance and today's signed state. Tapping the sign button posts a sign-in, and on success
 * it refreshes the same views, reuses showSignLayout to tick the day cells and disables the
 * button. Every request is tagged with this activity so OkGo can cancel it by tag. A second banner
 * path, built on a template express ad with render, dislike and download listeners, shares the
 * same container.
 */
package com.myapp.happy.activity.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.WebViewActivity;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.my.FuliDayBean;
import com.myapp.happy.bean.my.SignNowBean;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.myapp.happy.view.WelfareSignDayLayout;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FuliActivity extends BaseActivity {

    /**
     * Seven day cells, with day N matching index N-1 of the comma-separated reward list.
     * showSignLayout ticks them in order from day 1.
     */
    @BindView(R.id.id_layout_day1)
    WelfareSignDayLayout idLayoutDay1;
    @BindView(R.id.id_layout_day2)
    WelfareSignDayLayout idLayoutDay2;
    @BindView(R.id.id_layout_day3)
    WelfareSignDayLayout idLayoutDay3;
    @BindView(R.id.id_layout_day4)
    WelfareSignDayLayout idLayoutDay4;
    @BindView(R.id.id_layout_day5)
    WelfareSignDayLayout idLayoutDay5;
    @BindView(R.id.id_layout_day6)
    WelfareSignDayLayout idLayoutDay6;
    @BindView(R.id.id_layout_day7)
    WelfareSignDayLayout idLayoutDay7;
    /**
     * Holds the month's cumulative sign-in text, written by both the query callback and the
     * sign-in callback.
     */
    @BindView(R.id.id_tv_month_sign_num)
    TextView idTvSignNum;
    /**
     * The sign button is greyed and disabled once today's date matches the last sign date or a
     * sign-in succeeds. Nothing in this class enables it again.
     */
    @BindView(R.id.id_layout_now_sign)
    LinearLayout idLayoutSign;
    @BindView(R.id.id_tv_integral_num)
    TextView idTvNum;
    /**
     * Ad container used by both banner paths. Each express-ad fill first removes all children, so
     * it holds one ad view at a time.
     */
    @BindView(R.id.splash_container)
    FrameLayout idFrameLayout;


    @Override
    protected int getResourceId() {
        return R.layout.activity_fuli;
    }

    @Override
    protected void initView() {
        super.initView();
        // Banner loading is handed to AdManager with this activity's context and the ad container.
        AdManager.loadBanner(context, idFrameLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests go out without waiting for each other. One sets the day labels; the other
        // sets the count, the balance, the button state and the ticked days.
        getFuliDay();
        getSignMessage();
    }

    /**
     * 获取每天的福利金额
     */
    private void getFuliDay() {
        // The common parameters alone form the body here; unlike the other two requests, no user
        // id is added.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest post = OkGo.post(UrlRes2.HOME_URL + UrlRes2.getSignMessage);
        post.tag(this);
        // upJson sends the map as a JSON body, and the callback receives the raw response string.
        post.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("查询签到每天的金币", response.body());
                // Only code 0 counts as success; any other code leaves the day labels untouched.
                FuliDayBean bean = JsonUtil.parseJson(response.body(), FuliDayBean.class);
                if (bean.getCode() == 0) {
                    String signIntegral = bean.getData().getSignIntegral();
                    if (!StringUtils.isEmpty(signIntegral)) {
                        // signIntegral must hold at least seven comma-separated amounts, one per
                        // day. For example, "10,20,30,40,50,60,70" gives day 1 the text "10" and
                        // day 7 the text "70".
                        String[] split = signIntegral.split(",");
                        idLayoutDay1.setDayString(split[0]);
                        idLayoutDay2.setDayString(split[1]);
                        idLayoutDay3.setDayString(split[2]);
                        idLayoutDay4.setDayString(split[3]);
                        idLayoutDay5.setDayString(split[4]);
                        idLayoutDay6.setDayString(split[5]);
                        idLayoutDay7.setDayString(split[6]);
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failure goes only to the default StringCallback handling, so the labels are not
                // changed.
                super.onError(response);
            }
        });

    }

    /**
     * 查询签到信息
     */
    private void getSignMessage() {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        // The stored userId must be a numeric string, because Integer.parseInt throws
        // NumberFormatException for any other value.
        int userId = Integer.parseInt((String) SPUtils.get(context, "userId", ""));
        // The user id goes under the "Data" key of the common map, the same body shape that
        // singNow sends.
        commMap.put("Data", userId);
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest post = OkGo.post(UrlRes2.HOME_URL + UrlRes2.getSign);
        post.tag(this);
        post.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("查询签到信息", response.body());
                BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                if (baseBean.getCode() == 0) {
                    //签到信息返回 的天数（本月累计签到xx天）;签到日期;积分
                    String[] split = baseBean.getData().split(";");
                    // The date is read from index 1 and the coins from index 2. The variable named
                    // data holds the last sign date, not the response data.
                    String sign = split[0];
                    String integral = split[2];
                    String data = split[1];
                    idTvNum.setText("金币：" + integral);
                    //获取当前日期
                    String now = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                    //判断今天是否签到过
                    if (now.equals(data)) {
                        // The match is a plain string comparison, so the server date must use the
                        // same yyyy-MM-dd form as now. A date carrying a time part never matches,
                        // and the button stays enabled.
                        idLayoutSign.setBackgroundResource(R.drawable.shape_round_23_gray);
                        idLayoutSign.setEnabled(false);
                    }
                    //显示几天布局是签到了的
                    if (!StringUtils.isEmpty(sign)) {
                        // An empty count skips both the text and the ticks. A non-empty count must
                        // parse as an int; for example, "3" ticks days 1 to 3.
                        idTvSignNum.setText("本月累计签到" + sign + "天");
                        //显示历史签到
                        int signDay = Integer.parseInt(sign);
                        showSignLayout(signDay);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors go to the default handler and no message is shown, unlike the toast in
                // singNow.
                super.onError(response);
            }
        });
    }

    /**
     * 显示几天布局
     */
    private void showSignLayout(int signDay) {
        // Each test runs on its own, so the cells are ticked cumulatively. signDay 3 checks days
        // 1–3, zero or a negative value checks none, and anything above 7 checks all seven. Cells
        // are only ever set to true here, never cleared.
        if (signDay > 0) {
            idLayoutDay1.isChecked(true);
        }
        if (signDay > 1) {
            idLayoutDay2.isChecked(true);
        }
        if (signDay > 2) {
            idLayoutDay3.isChecked(true);
        }
        if (signDay > 3) {
            idLayoutDay4.isChecked(true);
        }
        if (signDay > 4) {
            idLayoutDay5.isChecked(true);
        }
        if (signDay > 5) {
            idLayoutDay6.isChecked(true);
        }
        if (signDay > 6) {
            idLayoutDay7.isChecked(true);
        }

    }


    /**
     * One handler serves four views. Each click arrives through a debouncing listener, and the
     * switch chooses the action by view id.
     */
    @OnClick({R.id.id_img_back, R.id.id_layout_now_sign, R.id.id_tv_strategy, R.id.id_tv_integral_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_strategy:
                // Opens the in-app web page, passing the page title and address as the "title" and
                // "url" extras.
                Intent intent1 = new Intent(context, WebViewActivity.class);
                intent1.putExtra("title", "签到攻略");
                intent1.putExtra("url", "https://www.happyapp.example/apph5/intro.html");
                startActivity(intent1);
                break;
            case R.id.id_tv_integral_detail:
                startActivity(new Intent(FuliActivity.this, IntegralDetailActivity.class));
                break;
            case R.id.id_layout_now_sign:
                //立即签到
                singNow();
                break;
            default:
                break;
        }
    }

    /**
     * 立即签到
     */
    private void singNow() {
        // Sends the same body as getSignMessage: the common parameters plus the numeric userId
        // under "Data".
        Map<String, Object> commMap = CommonData.getCommMap(context);
        int userId = Integer.parseInt((String) SPUtils.get(context, "userId", ""));
        commMap.put("Data", userId);
        JSONObject jsonObject = new JSONObject(commMap);
        PostRequest post = OkGo.post(UrlRes2.HOME_URL + UrlRes2.signNow);
        post.tag(this);
        post.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("立即签到", response.body());
                SignNowBean bean = JsonUtil.parseJson(response.body(), SignNowBean.class);
                // The success response carries the new coin total and the month's count, so the
                // views are refreshed from it without a second query. For example, continuityNum 4
                // ticks days 1–4.
                if (bean.getCode() == 0) {
                    //左边是金币；右边是本月累计签到天数
                    String integralSum = bean.getData().getIntegralSum();
                    //本月累计签到天数
                    int continuityNum = bean.getData().getContinuityNum();
                    idTvNum.setText("金币：" + integralSum);
                    idTvSignNum.setText("本月累计签到" + continuityNum + "天");
                    //更改布局显示
                    showSignLayout(continuityNum);
                    //设置为不可点击
                    idLayoutSign.setBackgroundResource(R.drawable.shape_round_23_gray);
                    idLayoutSign.setEnabled(false);
                } else {
                    // The error field is shown when present; message is the fallback when error is
                    // null or empty.
                    if (StringUtils.isEmpty(bean.getError())) {
                        ToastUtils.showShort(bean.getMessage());
                    } else {
                        ToastUtils.showShort(bean.getError());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A request failure shows a fixed retry toast and leaves the button enabled, so
                // the user can tap again.
                ToastUtils.showShort("签到失败，请稍后重试");
            }
        });

    }


    /**
     * State for the express banner path: the ad loader, the ad currently kept, and the render
     * start time used in the timing logs.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private long startTime = 0;

    /**
     * Requests up to three express banner ads sized to the screen width in dp minus 20. For
     * example, a 1080px screen at density 3 is 360dp, giving a 340 × 160dp slot. Only the first ad
     * returned is kept and rendered, and its view reaches the container in onRenderSuccess.
     */
    private void loadBannerAd() {
        //请求Banner型模板广告
        int px = ScreenUtils.getScreenWidth();
        //可根据实际情况而定
        int dip = 20;
        int px2dip = SizeUtils.px2dp(px) - dip;

        //清除之前的广告
        idFrameLayout.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setAdCount(3)
                .setDownloadType(1)
                .setExpressViewAcceptedSize(px2dip, 160)//期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                com.myapp.happy.util.ToastUtils.showToast(context, "load error : " + code + ", " + message);
                // A load error empties the container so an earlier ad is not left showing.
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list returns early and leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Sets a 30 000 ms carousel interval, then binds the listeners before render so
                // the render callbacks reach them.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();//调用render方法后，广告最终样式将由render回调得到
            }
        });
    }


    /**
     * Makes the "downloading" log print once per activity instance, since the flag is never reset.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Wires the click and render callbacks, the dislike dialog and, only for ads whose interaction
     * type is 4, the download callbacks. onRenderSuccess is the only place the ad view is put into
     * the container.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                com.myapp.happy.util.ToastUtils.showToast(context, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the milliseconds between startTime, set just before render, and the
                // failure.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                LogUtils.e("渲染成功");

                //清除之前的广告
                idFrameLayout.removeAllViews();
                // Clearing before adding leaves exactly this one view in the container.
                idFrameLayout.addView(view);
            }
        });
        bindDislike(ad);
        // 只有下载类广告才需要下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.i("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载失败，点击重新下载");

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.i("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.i("点击安装");
            }
        });
    }

    /**
     * Attaches the custom dislike dialog only when the ad supplies at least one filter word;
     * otherwise this method returns without setting one.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                com.myapp.happy.util.ToastUtils.showToast(context, "为您关闭当前广告");
                //用户选择不喜欢原因后，移除广告展示
                idFrameLayout.removeAllViews();
                // The container is hidden as well as emptied, so it no longer takes space. Nothing
                // in this class makes it visible again.
                idFrameLayout.setVisibility(View.GONE);
            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                com.myapp.happy.util.ToastUtils.showToast(context, "点击了为什么看到此广告");
            }
        });
        // Registers the configured dialog with the ad.
        ad.setDislikeDialog(dislikeDialog);
    }


    private UnifiedBannerView mBannerView;
}
