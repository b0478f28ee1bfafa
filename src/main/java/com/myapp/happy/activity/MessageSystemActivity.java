/*
 * Shows system messages in a pull-to-refresh list and opens a detail screen when a message is
 * tapped. initView sets up the list, the refresh header and the tap routing, and initData opens a
 * loading dialog and makes the first request. The first load and every pull both go through
 * getList, which posts the message type, page and limit to the user-message endpoint. On success,
 * getList replaces or appends adapter rows depending on page. The refresh listener and the network
 * callbacks share the page and adapter fields, and each callback closes the dialog and ends any
 * running refresh or load.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.MessageSystemAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.MessageBean;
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

import java.util.List;
import java.util.Map;

public class MessageSystemActivity extends BaseActivity {
    /**
     * MessageSystemActivity_ViewBinding sets the title, list and refresh container from the
     * layout, so they are null before that binding runs and after it is unbound.
     */
    TextView tvTitle;

    RecyclerView idRv;

    SmartRefreshLayout idSmartLayout;

    /**
     * Starts at 1, and the refresh listener sets it back to 1, so every response here goes to
     * refreshData and replaces the rows.
     */
    private int page = 1;
    private int limit = 100;
    private int otherUserId;

    private MessageSystemAdapter adapter;


    @Override
    protected int getResourceId() {
        return R.layout.activity_message_system;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("官方通知");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        idRv.setLayoutManager(layoutManager);
        adapter = new MessageSystemAdapter(context);
        idRv.setAdapter(adapter);

        //刷新
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Only pull-down refresh is turned on; load-more is off, so this screen never offers
        // paging past page 1.
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setEnableLoadMore(false);
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads page 1, so its rows replace the list through refreshData.
                page = 1;
                refresh();
            }
        });

        // Routes a tapped message by its linked ids and passes the comment id (aboutComID) along
        // to whichever detail screen it opens.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<MessageBean>() {
            @Override
            public void onClick(MessageBean data, int pos) {
                int aboutMenID = data.getAboutMenID();
                int aboutComID = data.getAboutComID();
                int aboutDataID = data.getAboutDataID();

                // aboutMenID takes priority. A message with aboutMenID 5 and aboutDataID 9 opens
                // QuanZiDetailActivity for 5 and ignores 9. If both ids are 0 or less, the tap
                // does nothing.
                if(aboutMenID > 0) {
                    QuanZiDetailActivity.startActivity(context, aboutMenID,aboutComID );
                }else if(aboutDataID > 0){
                    String dataType = data.getDataType();
                    // Each case passes the data id, the type string and the comment id to its
                    // screen; a dataType not listed here matches no case, so nothing opens.
                    switch (dataType) {
                        case "HeadImageDataType":
                            TouXiangDetailActivity.startActivity(context, aboutDataID,dataType,aboutComID);
                            break;
                        case "ConversationDataType"://ConversationDataType 话题
                            HuaTiDetailActivity.startActivity(context, aboutDataID,dataType,aboutComID);
                            break;
                        case "TextDataType":
                            // This screen takes the data id as a String, so it is converted by
                            // concatenation; GoldenSentenceDetailActivity below does the same with
                            // the comment id.
                            WenAnMessageDetailActivity.startActivity(context,aboutDataID+"",dataType,aboutComID);
                            break;
                        case "ReadDataType":
                            BookDetailActivity.startActivity(context,aboutDataID,dataType,aboutComID);
                            break;
                        case "EverydayTextDataType":  //每日一言
                            GoldenSentenceDetailActivity.startActivity(context,aboutDataID,dataType,aboutComID+"");
                            break;
                        case "TextToImageDataType"://文配图详情
                            PublishWenConfigDetailActivity.startActivity(context,aboutDataID,dataType,aboutComID);
                            break;
                        case "Split9DataType"://九宫图列表
                            NinePicsListDetailActivity.startActivity(context,aboutDataID,dataType,aboutComID);
                            break;
                        case "RadioDataType":   //声音详情
                            RadioDetailActivity.startActivity(context,aboutDataID,dataType,aboutComID);
                            break;
                        case "ImageDataType"://抖音详情
                            TikTokActivity.startActivity(context,aboutDataID,dataType,aboutComID);
                            break;
                        case "GroupTextDataType"://文案列表详情
                            WenAnDetailActivity.startActivity(context,aboutDataID,dataType,aboutComID);
                            break;
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // Both getList callbacks call stopDialog, so this dialog closes on success and on failure.
        showDialog("加载中");
        getList();
    }

    private void refresh(){
        getList();
    }

    private void getList() {

        // Adds messageType "system" and the paging values to the common parameters;
        // MessageUserActivity calls the same endpoint with messageType "message".
        Map<String, Object> params = CommonData.getCommMap(context);
        params.put("messageType", "system");
        params.put("page", page);
        params.put("limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageByType, params, new MyNetWorkListener() {

            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                Log.e("获取用户指定类型消息列表", json);

                // The state is checked first so that only a running refresh or load is finished;
                // the first load from initData runs with neither active.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }

                // If the parsed list fails CommUtils.listNotEmpty, the else branch shows a toast
                // and leaves the current rows unchanged.
                List<MessageBean> list = JsonUtil.parseJson(json, new TypeToken<List<MessageBean>>() {
                }.getType());

                if (CommUtils.listNotEmpty(list)) {
                    // Page 1 replaces what the adapter holds; insertData would add the rows for
                    // any later page.
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.insertData(list);
                    }

                } else {
                    ToastUtils.showShort("没有更多消息");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();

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
     * MessageSystemActivity_ViewBinding attaches this to the back and right-hand icons. Only the
     * back id is handled, and it closes the screen through onBackPressed.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_img_back) {
            onBackPressed();
        }
    }
}
