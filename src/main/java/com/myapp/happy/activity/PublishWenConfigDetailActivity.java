/*
 * Shows one TextToImageDataType item: its first image, its text, the zan and reply counts, and
 * actions to use it, toggle zan, open comments and send a gift. The item arrives either from a
 * sticky PUBLISH_WEN_CONFIG event, delivered when the activity registers in initView, or from a
 * detail request made in initData when no event set data. So initView has to run before initData.
 * A non-zero commId makes the comment dialog open at that comment once, after the data is shown.
 * Every action reads the shared data field, and the zan and comment callbacks write their counts
 * back into it.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishWenConfigDetailActivity extends BaseActivity {
    ImageView iv;
    TextView tvContent;
    ImageView iv_zan;
    TextView tv_zan_num;
    TextView tv_pinglun_num;
    TextView tv_dashang_num;
    LinearLayout ll_save;
    LinearLayout ll_zan;
    LinearLayout ll_pinglun;
    LinearLayout ll_dashang;

    private SucaiBean data;
    private int dataId = 0;
    private String dataType = "";
    private int commId = 0;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_wen_config_detail;
    }

    /**
     * Starts this screen with the id, the type and an optional comment id. A commId of 0 means no
     * comment dialog opens automatically.
     */
    public static void startActivity(Context context, int dataId, String dataType, int commId) {
        Intent intent = new Intent(context, PublishWenConfigDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Registering here delivers any stored sticky event at once, so data is already set when
        // initData runs.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        // A missing extra gives 0, which skips the automatic comment dialog.
        commId = intent.getIntExtra("commId", 0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, it also receives an event posted before this screen
     * existed. Events of any other type leave data unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent eventBusEvent) {
        if (eventBusEvent.getEventType() == EventType.PUBLISH_WEN_CONFIG) {
            data = eventBusEvent.getMessage();
        }
    }


    @Override
    protected void initData() {
        // If no event supplied the item, it is fetched by dataId and shown when the response
        // arrives.
        if (data != null) {
            showData();
        } else {
            getDetail();
        }
    }

    private void showData() {
        String img = data.getImg();
        if (!TextUtils.isEmpty(img)) {
            // img holds ';'-separated URLs and only the first one is shown, with corner radius 4.
            // For example, "a.jpg;b.jpg" shows a.jpg. An empty img loads nothing.
            String[] split = img.split(";");
            GlideUtils.loadRound(context, split[0], iv, 4);
        }
        tvContent.setText(data.getTitile());
        // Appending "" turns the number into text. A bare int passed to setText would be taken as
        // a string resource id.
        tv_zan_num.setText(data.getAdmireNum() + "");
        tv_pinglun_num.setText(data.getReplyNum() + "");

        showZan(data.getAgree(), data.getAdmireNum());

        // When the screen was opened for a specific comment, the dialog opens as soon as the data
        // is shown.
        if (commId != 0) {
            showPingLun();
        }
    }

    /**
     * Both branches build a new dialog whose count callback writes the reply count into data and
     * the counter view. Only the first branch passes commId.
     */
    private void showPingLun() {
        DialogDataPinglun dialogDataPinglun = null;
        if (commId != 0) {
            // open the dialog at the given comment once, then fall back to the plain list
            dialogDataPinglun = new DialogDataPinglun(context, data.getId(), data.getReplyNum(), commId, new OnCountChangedLister() {
                @Override
                public void onCountChange(int num) {
                    data.setReplyNum(num);
                    tv_pinglun_num.setText(num + "");
                }
            });
            // Resetting commId makes every later tap open the plain comment list.
            commId = 0;
        } else {
            dialogDataPinglun = new DialogDataPinglun(context, data.getId(), data.getReplyNum(), new OnCountChangedLister() {
                @Override
                public void onCountChange(int num) {
                    data.setReplyNum(num);
                    tv_pinglun_num.setText(num + "");
                }
            });
        }


        if (dialogDataPinglun != null && !dialogDataPinglun.isShowing()) {
            dialogDataPinglun.show(context);
        }
    }

    private void getDetail() {
        // On error the screen closes, since there is no data to act on.
        CommonNetUtils.getDetail(context, "TextToImageDataType", "" + dataId, new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean dataBean) {
                data = dataBean;
                showData();
            }

            @Override
            public void onError(int code, String msg) {
                finish();
            }
        });
    }

    /**
     * Only agree == 1 shows the filled icon. Any other value, including the -1 set by a toggle,
     * shows the plain one.
     */
    private void showZan(int agree, int admireNum) {
        if (agree == 1) {
            iv_zan.setImageResource(R.mipmap.zan_success);
        } else {
            iv_zan.setImageResource(R.mipmap.zan);
        }
        tv_zan_num.setText("" + admireNum);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_save:
                // The stored flag must be an Integer for this cast to work. A value of 1 uses the
                // item at once. Otherwise initVipOrAd runs: finishing the ad calls use(), while
                // onUseDouFinish only starts the use screen.
                if (((int) SPUtils.get(context, "user_vip_message_sp", 0)) == 1) {
                    use();
                } else {
                    initVipOrAd("解锁发文配图", "观看一次视频可解锁1次", R.mipmap.ad_book_bg, data.getId() + "", new OnVipOrAdListener() {
                        @Override
                        public void onAdFinish() {
                            use();
                        }

                        @Override
                        public void onUseDouFinish() {
                            CommonUtils.startUse(context, data.getTitile(), data.getImg());
                        }
                    });
                }
                break;
            case R.id.ll_zan:
                // An empty stored phone_number is treated as logged out. This branch calls
                // needLogin, while comments and gifts open NewLoginActivity.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(context);
                    return;
                }
                zan(data, iv_zan, tv_zan_num);
                break;
            case R.id.ll_pinglun:
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                    return;
                }
                showPingLun();

                break;
            case R.id.ll_dashang:
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                    return;
                }
                // getGiftConfig hands back the chosen gift, and one unit of it is sent to the
                // item's uploader. Success shows a toast and reloads the user's data. Failures are
                // silent.
                CommonNetUtils.getGiftConfig(context, new DaShangNetListener() {
                    @Override
                    public void daShang(GiftBean giftBean) {
                        Map map = CommonData.getCommMap(context);
                        map.put("toUserId", data.getUploadUserId());
                        map.put("giftId", giftBean.getId());
                        map.put("giftNum", "1");

                        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, map, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int code, String createReportResponse) {
                                ToastUtils.showShort("打赏成功");
                                CommonNetUtils.getUserData(context);
                            }

                            @Override
                            public void onFailed(int code, String createReportResponse) {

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
        }
    }

    /**
     * Shared by the VIP path and the ad-finished path, so both start the use screen and then post
     * with zan.
     */
    private void use() {
        CommonUtils.startUse(context, data.getTitile(), data.getImg());
        zan(3, data);
    }

    /**
     * Posts collectionData with the item id and colleTye "1". The parameter data shadows the
     * field, and a failed post leaves the shown state unchanged.
     */
    private void zan(SucaiBean data, ImageView ivLike, TextView tvLikeNum) {
        Map map = CommonData.getCommMap(context);
        map.put("dataId", data.getId());
        map.put("colleTye", "1");

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            // On success, agree flips between 1 and -1 and the count moves by one. For example,
            // agree 0 with a count of 5 becomes 1 with 6, and tapping again gives -1 with 5.
            @Override
            public void onSuccess(int code, String createReportResponse) {

                // toggle the like state locally
                if (data.getAgree() == 1) {
                    data.setAgree(-1);
                    data.setAdmireNum(data.getAdmireNum() - 1);
                } else {
                    data.setAgree(1);
                    data.setAdmireNum(data.getAdmireNum() + 1);
                }
                showZan(data.getAgree(), data.getAdmireNum());
            }

            @Override
            public void onFailed(int code, String createReportResponse) {

            }
        });
    }
}
