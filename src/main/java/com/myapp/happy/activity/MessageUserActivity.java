/*
 * Shows a private chat with one other user, whose id arrives in the "user_id" intent extra, and
 * lets the viewer send text and gifts. initData starts two requests without waiting for either:
 * getList loads the conversation into the list, and getUserData fills the title, tags and
 * signature. A pull raises page and asks for that page, whose rows go to insertData; an empty or
 * failed page lowers page again. Sending a message sets page back to 1 and reloads, so the list is
 * replaced. The callbacks share the page, otherUserId and userDataBean fields.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.LabelAdapter;
import com.myapp.happy.adapter.MessageUserAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.MessageBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class MessageUserActivity extends BaseActivity {
    /**
     * MessageUserActivity_ViewBinding fills these view fields; they are null while the activity is
     * not bound.
     */
    TextView tvTitle;
    ImageView ivGift;

    TextView tvSign;

    RecyclerView idRv;

    RecyclerView rvLabel;

    Button btnSend;
    EditText etContent;

    SmartRefreshLayout idSmartLayout;

    /**
     * The conversation page last requested. Pulls raise it, an empty or failed response lowers it
     * so the next pull asks for the same page, and a sent message sets it to 1.
     */
    private int page = 1;
    private int limit = 100;
    /**
     * The other user's id as a String. getList sends it as readForUser, send as toUserId, and
     * getUserData under the key Data.
     */
    private String otherUserId;

    private MessageUserAdapter adapter;

    /**
     * Null until getUserData succeeds; while it is null, the gift icon returns without doing
     * anything.
     */
    private UserMsgBean userDataBean;//对方用户信息

    @Override
    protected int getResourceId() {
        return R.layout.activity_message_user;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read before any request is made; if the extra is absent, otherUserId is null.
        otherUserId = getIntent().getStringExtra("user_id");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        idRv.setLayoutManager(layoutManager);
        adapter = new MessageUserAdapter(context);
        idRv.setAdapter(adapter);

        //刷新
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setEnableLoadMore(false);
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull moves to the next page rather than reloading page 1, so the first pull
                // from page 1 requests page 2.
                page++;
                refresh();
            }
        });

    }


    @Override
    protected void initData() {
        super.initData();

        // Both requests open the loading dialog, and each of their callbacks closes it.
        showDialog("加载中");
        getList();//聊天内容

        getUserData();//用户信息
    }

    private void getUserData() {
        showDialog("加载中");
        Map<String, Object> params = CommonData.getCommMap(context);
        params.put("Data", otherUserId);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getOtherUser, params, new MyNetWorkListener() {

            @Override
            public void onSuccess(int code, String json) {
                stopDialog();

                userDataBean = JsonUtil.parseJson(json, UserMsgBean.class);
                if (userDataBean != null) {
                    tvTitle.setText(userDataBean.getDisName());

                    // Tags arrive as one comma-separated string, so "a,b" becomes two labels. A
                    // value such as ",," splits into an empty array, which the length check
                    // catches so that no label list is built.
                    String tags = userDataBean.getTags();//标签
                    if (!TextUtils.isEmpty(tags)) {
                        String[] ss = tags.split(",");
                        if (ss != null && ss.length > 0) {
                            showTag(ss);
                        }
                    }

                    String userMemo = userDataBean.getUserMemo();//个性签名
                    // If the signature is empty, tvSign keeps whatever text the layout gives it.
                    if (!TextUtils.isEmpty(userMemo)) {
                        tvSign.setText("个性签名:" + userMemo);
                    }
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });

    }

    /**
     * Builds a horizontal label list with a new LabelAdapter over the tag array, then sets the
     * rounded background drawable on that adapter.
     */
    private void showTag(String[] tag) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvLabel.setLayoutManager(layoutManager);
        LabelAdapter adapter = new LabelAdapter(context, tag);
        rvLabel.setAdapter(adapter);
        adapter.setBgId(R.drawable.shape_round13_3da1f5);
    }

    private void refresh() {
        getList();
    }

    private void getList() {

        // Sends messageType "message" with readForUser set to the other user's id, plus the
        // current page and limit.
        Map<String, Object> params = CommonData.getCommMap(context);
        params.put("messageType", "message");
        params.put("readForUser", otherUserId);
        params.put("page", page);
        params.put("limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageByType, params, new MyNetWorkListener() {

            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                Log.e("获取用户指定类型消息列表", json);

                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }

                List<MessageBean> list = JsonUtil.parseJson(json, new TypeToken<List<MessageBean>>() {
                }.getType());

                if (CommUtils.listNotEmpty(list)) {
                    // The scroll target comes from the size of this response: 20 rows scroll to
                    // position 19.
                    if (page == 1) {
                        adapter.refreshData(list);
                        idRv.scrollToPosition(list.size() - 1);

                    } else {
                        adapter.insertData(list);
                        idRv.scrollToPosition(list.size() - 1);
                    }

                } else {
                    // An empty page is not kept. If page 3 comes back with no rows, page drops to
                    // 2, so the next pull asks for page 3 again. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showShort("没有更多消息");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                // A failed request undoes the increment in the same way as an empty page.
                if (page > 1) {
                    page--;
                }

                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Handles the four views that MessageUserActivity_ViewBinding binds: back closes the screen,
     * the right icon opens a WebViewActivity with a fixed title and page, send posts the typed
     * text, and the gift icon starts the gift flow.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_img_back) {
            onBackPressed();

        } else if (id == R.id.iv_right) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "私信");
            intent.putExtra("url", "https://h5.app.example/apph5/sxxz.html");
            startActivity(intent);
        } else if (id == R.id.btn_send) {
            String content = etContent.getText().toString().trim();
            // Text that is empty after trimming, such as spaces only, sends nothing.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            send(content);
        } else if (id == R.id.iv_gift) {
            //礼物
            if (userDataBean == null) {
                return;
            }
            // CommonNetUtils.getGiftConfig passes the chosen GiftBean to daShang, and daShang then
            // posts one of that gift to the other user. The listener's onSuccess and onFailed also
            // close the dialog.
            showDialog("加载中");
            CommonNetUtils.getGiftConfig(context, new DaShangNetListener() {
                @Override
                public void daShang(GiftBean giftBean) {
                    showDialog("加载中");
                    Map<String, Object> params = CommonData.getCommMap(context);
                    // Uses the id from the loaded profile rather than otherUserId from the intent,
                    // with a gift count of 1.
                    params.put("toUserId", userDataBean.getId());
                    params.put("giftId", giftBean.getId());
                    params.put("giftNum", "1");
                    OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, params, new MyNetWorkListener() {

                        @Override
                        public void onSuccess(int code, String json) {
                            stopDialog();
                            ToastUtils.showShort("打赏成功");

                            // After a successful gift, CommonNetUtils.getUserData is called to
                            // reload user data.
                            CommonNetUtils.getUserData(context);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            stopDialog();
                        }
                    });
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
    }

    /**
     * Posts the text URL-encoded as UTF-8, so "a b" is sent as "a+b". Java requires UTF-8 support,
     * so the catch branch is not reached in practice.
     */
    private void send(String content) {

        showDialog("加载中");
        Map<String, Object> params = CommonData.getCommMap(context);
        params.put("toUserId", otherUserId);
        try {
            params.put("message", URLEncoder.encode(content, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.sendMessageToUser, params, new MyNetWorkListener() {

            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                LogUtils.eTag("send", "json:" + json);

                // On success, page goes back to 1 and the list reloads through refreshData. The
                // input is cleared only here, so text that fails to send stays in the box for a
                // retry.
                page = 1;
                getList();

                etContent.setText("");
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

}
