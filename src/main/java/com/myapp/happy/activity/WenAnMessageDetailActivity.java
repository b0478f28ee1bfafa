/*
 * Shows one content item, loaded by id and type, with its author, tags and counters, and handles
 * the like, comment, copy, tip, share and report actions on it. startActivity puts the id, type
 * and an optional comment id into the intent. initView reads them, and getData depends on that
 * having happened, since it posts those values and keeps the first returned item in data before
 * showData fills the views. The action handlers read and change that one shared data object in
 * place and rewrite the matching counter text. Because of this, onClick ignores every tap except
 * back until loading has succeeded.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetListener;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.JuBaoNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.listener.OnShareResultListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WenAnMessageDetailActivity extends BaseActivity {

    /**
     * Id and type of the item to show, read from the intent extras and sent to the server as
     * DataId and DataType.
     */
    private String dataId = "";
    private String dataType = "";
    /**
     * Comment id passed in by the caller. 0 means none, and any other value makes the comment
     * dialog open with that id after loading. A manual tap on the comment row resets it to 0.
     */
    private int commId = 0;
    ImageView head;
    ImageView iv_sex;
    ImageView iv_vip;
    TextView tv_name;
    TextView tv_level;
    TextView tv_time;
    TextView tv_nick;
    TextView tv_focus;
    TextView tv_content;
    ImageView iv_zan;
    TextView tv_zan_num;
    TextView tv_pinglun_num;
    TextView tv_copy_num;
    TextView tv_dashang_num;
    TextView tv_share_num;
    LinearLayout ll_zan;
    LinearLayout ll_pinglun;
    LinearLayout ll_copy;
    LinearLayout ll_dashang;
    LinearLayout ll_share;
    LinearLayout ll_jubao;

    TextView tv1;
    TextView tv2;
    TextView tv3;
    /**
     * The loaded item. It stays null until getData gets a non-empty list, and the counter
     * callbacks then change it in place.
     */
    private SucaiBean data;


    /**
     * Pass commId 0 for a plain open, because any other value opens the comment dialog as soon as
     * the item is shown.
     */
    public static void startActivity(Context context, String id, String type, int commId) {
        Intent intent = new Intent(context, WenAnMessageDetailActivity.class);
        intent.putExtra("dataId", id);
        intent.putExtra("dataType", type);
        intent.putExtra("commId", commId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        tv_focus.setVisibility(View.GONE);
        Intent intent = getIntent();
        dataId = intent.getStringExtra("dataId");
        dataType = intent.getStringExtra("dataType");
        // A missing commId defaults to 0, which turns off the automatic comment dialog.
        commId = intent.getIntExtra("commId", 0);


    }

    @Override
    public void initData() {
        getData();
    }


    private void getData() {

        // Both callbacks stop this loading dialog, so it goes away whether the request succeeds or
        // fails.
        showDialog("加载中");
        Map map = CommonData.getCommMap(context);
        map.put("DataType", dataType);
        map.put("DataId", dataId);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int tag, String json) {
                stopDialog();
                // The response is parsed as a list and only its first element is used. A null or
                // empty list leaves data null, so the views stay unfilled and onClick keeps
                // ignoring action taps.
                List<SucaiBean> data = JsonUtil.parseJson(json, new TypeToken<List<SucaiBean>>() {
                }.getType());

                if (data != null && data.size() > 0) {
                    // The qualified name is needed because the local list called data hides the
                    // field.
                    WenAnMessageDetailActivity.this.data = data.get(0);
                    showData();
                }


            }

            @Override
            public void onFailed(int tag, String message) {
                stopDialog();
            }

        });
    }

    private void showData() {

        zan(5, data);
        GlideUtils.loadCircle(context, data.getPhoto(), head);
        // An empty user name falls back to a fixed placeholder label.
        if (TextUtils.isEmpty(data.getUserName())) {
            tv_name.setText("佚名");
        } else {
            tv_name.setText(data.getUserName());
        }

        // Any sex value other than 1 gets the second icon.
        if (data.getSex() == 1) {
            iv_sex.setBackgroundResource(R.mipmap.square_nan);
        } else {
            iv_sex.setBackgroundResource(R.mipmap.square_nv);
        }

        if (data.getIsVip() == 1) {
            tv_name.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(ColorUtils.getColor(R.color.black_light));
            iv_vip.setVisibility(View.GONE);
        }
        tv_level.setText(data.getEmpiricalDisname());

        // Levels up to 3 get the first badge with orange text. Level 4 and above get the other
        // badge with white text.
        if (data.getEmpiricalLevel() <= 3) {
            tv_level.setBackgroundResource(R.mipmap.my_lev_1);
            tv_level.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tv_level.setBackgroundResource(R.mipmap.my_lev_6);
            tv_level.setTextColor(ColorUtils.getColor(R.color.white));
        }

        String userRank = data.getUserRank();
        if (!TextUtils.isEmpty(userRank)) {
            tv_nick.setText(userRank);

        } else {
            // Clearing the text ensures no earlier value stays in the view when the rank is empty.
            tv_nick.setText("");
        }

        tv_time.setText(data.getTimeStr());
        tv_content.setText(data.getTitile());

        showZan(data.getAgree() == 1);

        // Each count is joined with an empty string to make text. Passing the int straight to
        // setText would make Android treat it as a string resource id.
        tv_pinglun_num.setText(data.getReplyNum() + "");
        tv_copy_num.setText(data.getUseNum() + "");
        tv_share_num.setText(data.getReprintNum() + "");


        // The comma-separated type names fill up to three tag views. For example, "a,b" sets tv1
        // to a and tv2 to b and hides tv3. Four or more names match no branch, so the tag views
        // keep their current state.
        String typeNames = data.getTypeNames();
        if (!TextUtils.isEmpty(typeNames)) {
            String[] split = typeNames.split(",");
            int length = split.length;
            if (length == 1) {
                tv1.setText(split[0]);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
            } else if (length == 2) {
                tv1.setText(split[0]);
                tv2.setText(split[1]);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
            } else if (length == 3) {
                tv1.setText(split[0]);
                tv2.setText(split[1]);
                tv3.setText(split[2]);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
            }


        } else {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }

        // Opened from a comment notification: show the comment dialog right away
        if (commId != 0) {
            showPingLun();
        }
    }

    /**
     * This one handler serves every bound clickable view and picks the action from the view id.
     * The null check lets back work before the item has loaded.
     */
    public void onClick(View view) {
        if (data == null && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {


            case R.id.iv_back:
                finish();
                break;


            case R.id.head:
                Intent intent = new Intent(context, MyHomeActivity.class);
                // The uploader id is passed to the profile screen as a string extra.
                intent.putExtra("user_id", data.getUploadUserId() + "");
                startActivity(intent);
                break;

            case R.id.ll_zan:
                // A stored phone number is the login check here. Without one, the user is sent to
                // log in and the like is not sent.
                String userName = SPStaticUtils.getString("phone_number", "");
                if (TextUtils.isEmpty(userName)) {
                    CommUtils.needLogin(context);
                    return;
                }
                zan(data, iv_zan, tv_zan_num);
                break;

            case R.id.ll_pinglun:
                String userName2 = SPStaticUtils.getString("phone_number", "");
                if (TextUtils.isEmpty(userName2)) {
                    NewLoginActivity.start(context);
                    return;
                }
                // Clearing commId makes showPingLun build the dialog without a target comment.
                commId = 0;
                showPingLun();
                break;


            case R.id.ll_copy:
                // The text is handed to the use helper first, and then the server is told. The
                // callback adds one to the local count and does not use the count it receives.
                CommonUtils.startUse(context, data.getTitile(), "");
                CommonNetUtils.useData(context, data.getId() + "", new OnCountChangedLister() {
                    @Override
                    public void onCountChange(int count) {
                        data.setUseNum(1 + data.getUseNum());
                        tv_copy_num.setText(data.getUseNum() + "");

                    }
                });
                break;

            case R.id.ll_dashang:
                String userName3 = SPStaticUtils.getString("phone_number", "");
                if (TextUtils.isEmpty(userName3)) {
                    NewLoginActivity.start(context);
                    return;
                }
                // The gift config request drives the tip flow. When a gift is chosen, daShang
                // posts one of it to the uploader and, on success, refreshes the current user's
                // own data.
                CommonNetUtils.getGiftConfig(context, new DaShangNetListener() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void daShang(GiftBean gift) {
                        Map map = CommonData.getCommMap(context);
                        map.put("toUserId", data.getUploadUserId());
                        map.put("giftId", gift.getId());
                        map.put("giftNum", "1");
                        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, map, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int tag, String json) {
                                ToastUtils.showShort("打赏成功");
                                CommonNetUtils.getUserData(context);
                            }

                            @Override
                            public void onFailed(int tag, String message) {
                            }
                        });
                    }


                });

                break;

            case R.id.ll_share:

                // Any option chosen in the share sheet shares the item, since the position is not
                // read. The share counter goes up by one only when shareWeb reports success.
                initShare(new OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        shareWeb(data, new OnShareResultListener() {
                            @Override
                            public void onSuccess() {
                                data.setReprintNum(1 + data.getReprintNum());
                                tv_share_num.setText(data.getReprintNum() + "");
                            }
                        });
                    }
                });
                break;

            case R.id.ll_jubao:

                // Report reasons are fetched first. The chosen reason is then sent with this
                // item's id, and the result callbacks do nothing.
                CommonNetUtils.getJuBaoData(context, new JuBaoNetListener() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void juBao(String content) {
                        CommonNetUtils.report(context, content, data.getId() + "", new CommonNetListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }
                });

                break;
        }
    }

    /**
     * Builds the comment dialog for the loaded item and passes commId only when it is non-zero. In
     * both cases the callback stores the new reply count in data and in the counter view.
     */
    private void showPingLun() {
        DialogDataPinglun dialogDataPinglun;
        if (commId != 0) {
            dialogDataPinglun = new DialogDataPinglun(context, data.getId(), data.getReplyNum(), commId, new OnCountChangedLister() {
                @Override
                public void onCountChange(int count) {
                    data.setReplyNum(count);
                    tv_pinglun_num.setText(count + "");
                }
            });


        } else {
            dialogDataPinglun = new DialogDataPinglun(context, data.getId(), data.getReplyNum(), new OnCountChangedLister() {
                @Override
                public void onCountChange(int count) {
                    data.setReplyNum(count);
                    tv_pinglun_num.setText(count + "");
                }
            });
        }

        // The dialog is shown only if it is not already visible.
        if (dialogDataPinglun != null && !dialogDataPinglun.isShowing()) {
            dialogDataPinglun.show(context);
        }
    }


    /**
     * Toggles the like on the server. When the reply parses with code 0, it flips bean's agree
     * flag between 1 and -1 and moves its like count by one. For example, agree 1 with count 7
     * becomes -1 with 6. The body is sent as JSON, and the request is tagged with this activity.
     */
    private void zan(SucaiBean bean, ImageView iv_zan, TextView tv_zan_num) {
        Map<String, Object> map = CommonData.getCommMap(context);

        map.put("dataId", bean.getId());
        map.put("colleTye", "1");
        // The user id comes from shared preferences and defaults to an empty string.
        map.put("userId", (String) SPUtils.get(context, "userId", ""));
        JSONObject jsonObject = new JSONObject(map);

        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this);

        ((PostRequest<String>) request.upJson(jsonObject))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // If the reply fails to parse or has a non-zero code, nothing changes and
                        // nothing is shown.
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            if (bean.getAgree() == 1) {
                                bean.setAgree(-1);
                                bean.setAdmireNum(bean.getAdmireNum() - 1);
                            } else {
                                bean.setAgree(1);
                                bean.setAdmireNum(bean.getAdmireNum() + 1);
                            }
                            // The icon is refreshed from the data field. onClick passes that same
                            // object as bean, so it already holds the flipped flag.
                            showZan(data.getAgree() == 1);

                            Map<String, Object> map = new HashMap<>();
                            map.put("uid", bean.getId());

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show the response message as a toast.
                        ToastUtils.showShort(response.message());

                    }

                });
    }

    /**
     * Switches the like icon and always rewrites the like count from data, so data must be loaded
     * before this is called.
     */
    private void showZan(boolean zan) {
        if (zan) {
            iv_zan.setBackgroundResource(R.mipmap.zan_success);
        } else {
            iv_zan.setBackgroundResource(R.mipmap.zan);
        }
        tv_zan_num.setText("" + data.getAdmireNum());

    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wen_an_message_detail;
    }
}
