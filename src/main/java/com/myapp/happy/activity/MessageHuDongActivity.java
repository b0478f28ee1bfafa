/*
 * Lists one kind of user message, fans or interactions, chosen from the DataType extra and paged
 * from the server with pull-to-refresh and load-more. initView picks messageType and the title,
 * then sets up the list, the refresh layout and the click handler. initData shows a loading dialog
 * and fetches page 1. The getList callbacks close the dialog, finish whichever gesture is running
 * and add the page, and they turn load-more off when the server runs out. Tapping a row marks it
 * read and opens the detail screen its IDs point to.
 */
package com.myapp.happy.activity;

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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.MessageHuDongAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.MessageBean;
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

import java.util.List;
import java.util.Map;

/**
 * @Description 消息 列表
 */
public class MessageHuDongActivity extends BaseActivity {
    /**
     * Set once in initView and sent with every request.
     */
    private String messageType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    private MessageHuDongAdapter adapter;
    private List<MessageBean> msgList;

    /**
     * One-based page number. Load-more raises it, refresh resets it to 1, and a failure lowers it
     * when it is above 1.
     */
    private int page = 1;
    /**
     * Sent as the page size, and onSuccess compares the returned row count against it to detect
     * the last page.
     */
    private int limit = 20;

    private List<MessageBean> numList;

    @Override
    protected int getResourceId() {
        return R.layout.activity_message_hu_dong;
    }

    @Override
    protected void initView() {
        super.initView();


        // A value of 2 selects fans. Any other value, including the default 0 when the extra is
        // absent, selects user messages; MessageCenterActivity opens the interactions entry that
        // way.
        int dataType = getIntent().getIntExtra("DataType", 0);

        if (dataType == 2) {
            messageType = "fans";
            tvTitle.setText("粉丝");
        } else {
            messageType = "user";
            tvTitle.setText("互动消息");
        }


        idRv.setLayoutManager(new LinearLayoutManager(context));
        idRv.setEmptyView(emptyViewMessage);
        adapter = new MessageHuDongAdapter(context);
        idRv.setAdapter(adapter);


        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);// 没有下一页时将尾部固定显示
        idSmartLayout.setEnableRefresh(true);              //是否启用下拉刷新功能
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));   //设置上拉加载尾部
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));   //设置下拉刷新头部
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) { //加载更多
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


        // The circle ID takes priority. Example: aboutMenID 5 with aboutDataID 9 opens
        // QuanZiDetailActivity with 5 and aboutComID and ignores 9. Otherwise the row needs
        // aboutDataID above 0 and a non-empty dataType. The row is marked read even when nothing
        // opens.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<MessageBean>() {
            @Override
            public void onClick(MessageBean data, int position) {

                data.setIsRead(1);
                adapter.notifyItemChanged(position);

                int aboutMenID = data.getAboutMenID();
                int aboutComID = data.getAboutComID();
                int aboutDataID = data.getAboutDataID();
                if (aboutMenID > 0) {
                    QuanZiDetailActivity.startActivity(context, aboutMenID, aboutComID);
                } else {
                    if (aboutDataID > 0) {

                        String dataType = data.getDataType();

                        if (TextUtils.isEmpty(dataType)) {
                            return;
                        }

                        // Each case passes aboutDataID, the type string and aboutComID to the
                        // matching detail screen. TextDataType takes the ID as a String, and
                        // EverydayTextDataType takes aboutComID as a String. An unknown type opens
                        // nothing.
                        switch (dataType) {
                            case "TextDataType":
                                WenAnMessageDetailActivity.startActivity(context, "" + aboutDataID, dataType, aboutComID);
                                break;
                            case "GroupTextDataType":
                                WenAnDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "HeadImageDataType":
                                TouXiangDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "ImageDataType":
                                TikTokActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "Split9DataType":
                                NinePicsListDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "ReadDataType":
                                BookDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "RadioDataType":
                                RadioDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "EverydayTextDataType":
                                GoldenSentenceDetailActivity.startActivity(context, aboutDataID, dataType, "" + aboutComID);
                                break;
                            case "TextToImageDataType":
                                PublishWenConfigDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            case "ConversationDataType":
                                HuaTiDetailActivity.startActivity(context, aboutDataID, dataType, aboutComID);
                                break;
                            default:
                                break;
                        }

                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // stopDialog in either getList callback closes this dialog.
        showDialog("加载中");
        // msgList is never assigned in this class, so this hands the adapter null, the same value
        // refresh uses to clear the list.
        adapter.refreshData(msgList);
        getList();
    }



    /**
     * Clears the list and restores the footer. It re-enables load-more, which the empty-page
     * branch disables, and resets page to 1 before fetching.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        idSmartLayout.resetNoMoreData();    //将footer恢复到初始状态
        idSmartLayout.setEnableLoadMore(true);
        page = 1;

        getList();
    }

    private void getList() {
        // Posts the common parameters plus the selected messageType, page and limit to
        // getUserMessageByType.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("messageType", messageType);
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
                    // Example with limit 20: if page 2 returns 12 rows, the no-more footer shows;
                    // 20 rows leaves load-more available.
                    if (msgList.size() < limit) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    adapter.addDataRefresh(msgList);
                } else {
                    // An empty page from either refresh or load-more turns load-more off; only an
                    // empty first page clears the whole list. refresh() turns load-more back on.
                    idSmartLayout.setEnableLoadMore(false);
                    if (page == 1) {
                        adapter.refreshData(null);// 刷新列表为空
                    }
                    ToastUtils.showShort("没有更多消息");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                // Any failure above page 1 steps back, whatever gesture caused it. Example: if
                // page 3 fails, page returns to 2 and the next pull requests 3 again. Page 1 stays
                // at 1, so page never reaches 0.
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


    @OnClick({
            R.id.id_img_back
    })
    public void onClick(View view) {
        if (view.getId() == R.id.id_img_back) {
            onBackPressed();
        }
    }
}
