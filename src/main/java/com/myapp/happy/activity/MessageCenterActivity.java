/*
 * Runs the message hub screen. Its list starts with three fixed entries (fans, interactions,
 * system notices), and pages of messages fetched from the server are added after them. A sticky
 * MESSAGE event supplies per-type counts, and initList merges them into the fixed entries, so the
 * event has to reach numList before initList runs. Pull-to-refresh rebuilds the fixed entries and
 * reloads page 1, while load-more raises page and fetches the next page. Tapping an entry marks it
 * read and opens the screen that matches its messageType.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.MessageCenterAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.MessageBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 消息中心
 */
public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.id_rv)
    EmptyRecyclerView idRv;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.empty_view_message)
    TextView emptyViewMessage;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tuwen_smart_layout)
    SmartRefreshLayout idSmartLayout;
    private MessageCenterAdapter adapter;
    /**
     * Holds the three fixed entries that initList rebuilds. The getList callback declares a local
     * of the same name for server rows, and that local shadows this field.
     */
    private List<MessageBean> msgList;

    /**
     * One-based page number. Load-more raises it before fetching and a failed load-more lowers it
     * again, so after a failure it names the last page that loaded.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size. onSuccess tests page fullness against the literal 10,
     * which equals this value.
     */
    private int limit = 10;

    /**
     * Per-messageType counts from the last sticky MESSAGE event. Only initList reads it.
     */
    private List<MessageBean> numList;

    /**
     * Because the subscription is sticky, registering in initView delivers the latest MESSAGE
     * event at once on the main thread, even if it was posted before this screen opened. Events of
     * other types leave numList unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(CommonMessageEvent messageEvent) {
        if (messageEvent.getEventType() == EventType.MESSAGE) {
            numList = (List<MessageBean>) messageEvent.getMessage();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity or calls event on it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        super.initView();

        // Registering here receives the sticky event, which fills numList in time for initList,
        // provided initData runs after initView.
        EventBus.getDefault().register(this);
        idRv.setLayoutManager(new LinearLayoutManager(context));
        idRv.setEmptyView(emptyViewMessage);
        adapter = new MessageCenterAdapter(context);
        idRv.setAdapter(adapter);

        // Routes clicks by messageType. The fixed entries use "fans", "user" or "system", and any
        // other type opens a one-to-one chat with getFromUser.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<MessageBean>() {
            @Override
            public void onClick(MessageBean data, int position) {

                String messageType = data.getMessageType();//粉丝 fans  用户互动消息 user  系统通知 system

                if (TextUtils.equals(messageType, "fans")) {//粉丝
                    data.setIsRead(1);
                    adapter.notifyItemChanged(position);

                    Intent intent = new Intent(context, MessageHuDongActivity.class);
                    // DataType 2 makes MessageHuDongActivity load "fans". The user branch below
                    // sends no extra, so that screen reads the default 0 and loads "user".
                    intent.putExtra("DataType", 2);
                    startActivity(intent);

                } else if (TextUtils.equals(messageType, "user")) {//用户 互动消息

                    data.setIsRead(1);
                    adapter.notifyItemChanged(position);

                    Intent intent = new Intent(context, MessageHuDongActivity.class);
                    startActivity(intent);


                } else if (TextUtils.equals(messageType, "system")) {//系统

                    data.setIsRead(1);
                    adapter.notifyItemChanged(position);

                    Intent intent = new Intent(context, MessageSystemActivity.class);
                    // Here user_id is an int, but the chat branch puts a String, so the receiving
                    // screen must read it with the matching getter.
                    intent.putExtra("user_id", -1);
                    startActivity(intent);

                } else {//点对点
                    Intent intent = new Intent(context, MessageUserActivity.class);
                    intent.putExtra("user_id", "" + data.getFromUser());
                    startActivity(intent);
                }

                // Runs after every branch, including the chat branch, which marks nothing read on
                // its own, so the tapped row always redraws as read.
                data.setIsRead(1);
                adapter.notifyItemChanged(position);

            }
        });


        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);// 没有下一页时将尾部固定显示
        idSmartLayout.setEnableRefresh(true);              //是否启用下拉刷新功能
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));   //设置上拉加载尾部
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));   //设置下拉刷新头部
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) { //加载更多
                // Example: after page 1 has loaded, pulling up requests page 2.
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) { //下拉刷新
                refresh();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // stopDialog in either getList callback closes this dialog.
        showDialog("加载中");
        // Shows the fixed entries with their counts at once, then fetches page 1 to add after
        // them.
        initList();
        adapter.refreshData(msgList);
        getList();
    }

    /**
     * Builds the three fixed entries, all marked read. Then, for each entry in numList, every
     * fixed entry with the same messageType takes its num and becomes unread. Example: a numList
     * holding {type "user", num 3} turns the interactions row unread with num 3. A numList entry
     * whose type matches none of the three changes nothing.
     */
    private void initList() {
        //消息列表初始数据
        msgList = new ArrayList<>();
        MessageBean bean = new MessageBean();
        bean.setMessageType("fans");
        bean.setUserName("粉丝");
        bean.setIsRead(1);
        bean.setMessageContent("前往粉丝列表查看");
        msgList.add(bean);

        MessageBean bean1 = new MessageBean();
        bean1.setMessageType("user");
        bean1.setUserName("互动消息");
        bean1.setMessageContent("查看全部互动消息");
        bean1.setIsRead(1);
        msgList.add(bean1);

        MessageBean bean2 = new MessageBean();
        bean2.setMessageType("system");
        bean2.setUserName("官方通知");
        bean2.setMessageContent("最新系统消息通知");
        bean2.setIsRead(1);
        msgList.add(bean2);

        // A null or empty numList leaves all three rows read and without a count.
        if (numList != null && numList.size() > 0) {
            for (int i = 0; i < numList.size(); i++) {
                MessageBean bean3 = numList.get(i);

                for (int j = 0; j < msgList.size(); j++) {
                    if (TextUtils.equals(msgList.get(j).getMessageType(), bean3.getMessageType())) {
                        msgList.get(j).setNum(bean3.getNum());
                        msgList.get(j).setIsRead(0);
                    }
                }

            }
        }

    }

    /**
     * Clears the old server rows and uses resetNoMoreData to bring back the load-more footer after
     * an earlier short page. It then resets page to 1 before rebuilding the fixed entries and
     * fetching. numList is not refetched, so the counts are those from the last sticky event.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        idSmartLayout.resetNoMoreData();    //将footer恢复到初始状态
        page = 1;

        initList();
        adapter.refreshData(msgList);

        getList();


    }

    private void getList() {
        // Posts the common parameters plus messageType "message", page and limit to
        // getUserMessageByType.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("messageType", "message");
        map.put("page", page);
        map.put("limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageByType, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String info) {
                stopDialog();
                Log.e("获取用户指定类型消息列表", info);
                // Only the gesture that started this request is finished. The first load from
                // initData is neither Refreshing nor Loading, so both checks skip it.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                List<MessageBean> msgList = JsonUtil.parseJson(info,  new TypeToken<List<MessageBean>>() {}.getType());
                if (CommUtils.listNotEmpty( msgList)) {
                    // Example: 7 rows means the server has run out, so the no-more footer shows;
                    // 10 rows leaves load-more on. An empty result adds nothing and leaves the
                    // footer unchanged.
                    if (msgList.size() < 10) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    adapter.addDataRefresh(msgList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    // Only a failed load-more steps page back. Example: if page 3 fails, page
                    // returns to 2 and the next pull requests 3 again; a failed refresh leaves
                    // page at 1.
                    page--;
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }


    @OnClick({
            R.id.id_img_back
    })
    public void onClick(View view) {
        if (view.getId() == R.id.id_img_back) {
            onBackPressed();
        }
    }

}
