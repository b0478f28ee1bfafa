/*
 * Bottom-anchored comment dialog for one data item: it loads comments from the server ten per page
 * into a RecyclerView, posts new comments or replies, and deletes comments after a confirm prompt.
 * requestList is the single loader; the refresh and load-more listeners drive it by resetting or
 * advancing page, and its callback appends to commentsBeanList and hands the whole list to the
 * adapter. count feeds the header and OnCountChangedLister through updateCount. The static reply
 * fields, shared by every instance, decide whether sent text becomes a reply or a top-level
 * comment.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.DataPinglunListAdapter;
import com.myapp.happy.adapter.DataPinglunReplyAdapter;
import com.myapp.happy.bean.DataPingLunBean;
import com.myapp.happy.bean.PingLunBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickDeleteListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des:底部弹出评论
 */
public class DialogDataPinglun extends Dialog implements View.OnClickListener {
    /**
     * Holds every page loaded since the last refresh; the adapter is always given this whole list,
     * not just the newest page.
     */
    private List<PingLunBean> commentsBeanList;
    private DataPinglunListAdapter commentAdapter;
    private SmartRefreshLayout mSmartLayout;
    private EditText mContentEt;
    private TextView mCountTv;
    private Context mContext;
    private RecyclerView mRv;
    private TextView idTvSend;
    /**
     * Total shown in the header; changed locally by deletes and top-level sends, never re-read
     * from the server response.
     */
    private int count;
    private int dataId;
    private OnCountChangedLister onCountChangedLister;
    /**
     * Page number sent with each list request, starting at 1.
     */
    private int page = 1;
    /**
     * When non-zero it is sent as CommId on every list request and stamped on the first item of
     * page 1.
     */
    private int commId = 0;//回复的评论id
    /**
     * Static, so shared across instances; this class only reads it in the send path and resets it
     * to 0 after a successful send.
     */
    public static int pingId = 0;//回复parpentid
    /**
     * These three static reply views are only read here, by sendPing after a reply succeeds, so
     * they must be set before a reply is sent.
     */
    public static SmartRefreshLayout replySmartLayout;//回复smartLayout;
    public static DataPinglunReplyAdapter replayAdapter;//回复adapter
    public static LinearLayout replyMoreLl;

    /**
     * Variant for opening on one comment: commId is forwarded to the list requests.
     */
    public DialogDataPinglun(Context context, int dataId, int count, int commId, OnCountChangedLister listener) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.onCountChangedLister = listener;
        this.dataId = dataId;
        this.count = count;
        this.commId = commId;
        initView();
    }


    /**
     * Leaves commId at 0, so list requests carry no CommId.
     */
    public DialogDataPinglun(Context context, int dataId, int count, OnCountChangedLister listener) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
        this.onCountChangedLister = listener;
        this.dataId = dataId;
        this.count = count;
        initView();
    }

    /**
     * Runs from the constructors, so the views exist and the first request is under way before
     * show(). The window is made full width, a fixed height and pinned to the bottom.
     */
    void initView() {
        setContentView(R.layout.dialog_comment);
        mCountTv = (TextView) findViewById(R.id.comment_count_tv);
        ImageView mCloseIv = (ImageView) findViewById(R.id.comment_close_iv);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.comment_smart_layout);
        mContentEt = (EditText) findViewById(R.id.comment_content_et);
        idTvSend = (TextView) findViewById(R.id.id_tv_send);
        mRv = (RecyclerView) findViewById(R.id.comment_rv);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mCloseIv.setOnClickListener(this);
        mContentEt.setOnClickListener(this);
        idTvSend.setOnClickListener(this);
        // Runs before any list data arrives so the header shows the count the caller passed in.
        updateCount();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int dataDialogHeight = DensityUtil.dip2px(mContext, 380);
        params.height = dataDialogHeight;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        commentsBeanList = new ArrayList<>();
        commentAdapter = new DataPinglunListAdapter(mContext,mContentEt);
        mRv.setAdapter(commentAdapter);
        // Deletion goes through a confirm dialog; only the positive button calls deleteMoments,
        // and both buttons cancel the prompt.
        commentAdapter.setOnClickDeleteListener(new OnClickDeleteListener() {
            @Override
            public void onClickDelete(final String id, final int position) {
                final DialogSureCancel deleteDialog = new DialogSureCancel(mContext);
                deleteDialog.settile("温馨提示");
                deleteDialog.setMsg("确定删除评论");
                deleteDialog.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteMoments(id, position);
                        deleteDialog.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.cancel();
                    }
                });
            }
        });
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Advance first so requestList asks for the next page; its failure path steps page
                // back, e.g. 2 becomes 3 and then returns to 2, so a retry asks for the same page.
                page++;
                requestList();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // A dataId of 0 skips the initial load.
        if (dataId != 0)
            requestList();
    }

    /**
     * 删除评论
     */
    private void deleteMoments(String id, final int position) {
        // Sends the comment id as Data; on success removes the row at the position captured when
        // delete was tapped, then lowers and republishes the count. A failure leaves everything
        // unchanged.
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("Data", id);
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.deleteDataCommentFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                commentAdapter.removeItemView(position);
                count--;
                updateCount();
            }

            @Override
            public void onFailed(int code, String json) {

            }
        });
    }

    /**
     * Restart from page 1: empties the adapter and the local list and clears the no-more-data flag
     * so load-more works again after the end was reached.
     */
    private void refresh() {
        if (commentAdapter != null)
            commentAdapter.refreshData(null);
        commentsBeanList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        requestList();
    }

    /**
     * Posts Page, Limit 10, DataId and, when set, CommId. The callback first finishes whichever
     * refresh or load-more animation is running, so the spinner stops even when parsing gives
     * null.
     */
    private void requestList() {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("Page", page);
        commMap.put("Limit", 10);
        if (commId != 0)//数据详情页不需要
            commMap.put("CommId", commId);
        commMap.put("DataId", dataId);
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.commentsList, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int cod, String json) {
                DataPingLunBean commentBeanList = JsonUtil.parseJson(json, DataPingLunBean.class);
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading)
                    mSmartLayout.finishLoadMore();
                if (commentBeanList == null) return;
                List<PingLunBean> list = commentBeanList.getList();
                if (CommUtils.listNotEmpty(list)) {
                // Only the first item of the first page receives commId.
                if (page == 1&&commId!=0){
                    list.get(0).setCommId(commId);
                }
                    mSmartLayout.setEnableLoadMore(true);
                    // A short page, e.g. 7 of 10, means the end was reached, so the footer
                    // switches to no more data.
                    if (list.size() < 10)
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    commentsBeanList.addAll(list);
                    commentAdapter.refreshData(commentsBeanList);
                } else {
                    // An empty page turns load-more off entirely.
                    mSmartLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailed(int code, String json) {
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    // Undo the increment made in onLoadMore so page again names the last page
                    // actually loaded.
                    page--;
                    mSmartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The argument is not used; this simply calls show().
     */
    public void show(Context main_activity) {
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_close_iv:
                dismiss();
                break;
            case R.id.id_tv_send:
                // The field is cleared before the request goes out; sendPing's failure path puts
                // the text back if the field is still empty.
                String str = mContentEt.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    mContentEt.setText("");
                    if (pingId != 0) {
                        sendPing(str, dataId, pingId);
                    } else {
                        sendPing(str, dataId, pingId);
                    }
                } else {
                    ToastUtils.showShort("请输入评论内容");
                }
                break;
        }
    }

    /**
     * Posts dataId, pid when pId is non-zero, and the text URL-encoded as UTF-8; if encoding
     * throws, content is left out of the map.
     */
    public void sendPing(final String commentCon, final int id, int pId) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", id);
        if (pId != 0)
            commMap.put("pid", pId);
        try {
            commMap.put("content", URLEncoder.encode(commentCon, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.sendComments, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                PingLunBean bean = JsonUtil.parseJson(json, PingLunBean.class);
                // Branches on the static pingId as it stands when the response arrives. For a
                // reply, an empty reply adapter is filled by asking commentAdapter to load the
                // replies; otherwise the returned bean is appended. Replies leave count unchanged.
                if (pingId != 0) {
                    if (replayAdapter.getItemCount() == 0) {
                        commentAdapter.requestNew(pingId, id, replySmartLayout, replayAdapter, replyMoreLl);
                    } else {
                        replayAdapter.addNewBean(bean);
                    }
                } else {
                    commentAdapter.addList(bean);
                    count++;
                    updateCount();
                }
                // Back to 0 so the next send is a top-level comment unless a reply target is set
                // again.
                pingId = 0;
                mContentEt.setText("");
            }

            @Override
            public void onFailed(int code, String json) {
                // Restores the text only if nothing new has been typed meanwhile, so fresh input
                // is not overwritten.
                if (TextUtils.isEmpty(mContentEt.getText().toString()))
                    mContentEt.setText(commentCon);
                ToastUtils.showShort("评论发送失败");
            }
        });
    }

    /**
     * Rewrites the header label and passes the new total to the listener when one is set; every
     * change to count goes through here.
     */
    private void updateCount() {
        mCountTv.setText("全部评论（" + count + "）");
        if (onCountChangedLister != null)
            onCountChangedLister.onCountChange(count);
    }


}
