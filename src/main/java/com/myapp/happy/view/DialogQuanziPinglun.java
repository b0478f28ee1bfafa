/*
 * Shows a bottom sheet for the comments under one item identified by id, with a header count, a
 * paged list, a text field and a send button. initView loads page 1 when id is nonzero,
 * SmartRefreshLayout pull-down calls refresh to start over at page 1, and load-more raises page
 * and asks for the next batch of 10. sendPing posts either a top-level comment on id or a reply to
 * the static pingId, and it updates either the main adapter or the static reply adapter.
 * deleteMoments runs after a confirmation dialog and removes the row. count is changed by both
 * sends and deletes and is pushed to the header and the listener through updateCount.
 */
package com.myapp.happy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.adapter.QuanziPinglunListAdapter;
import com.myapp.happy.adapter.QuanziPinglunReplyAdapter;
import com.myapp.happy.bean.QuanziPinglunListBean;
import com.myapp.happy.bean.ReplyRspBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickDeleteListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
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

import org.json.JSONObject;

public class DialogQuanziPinglun extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Activity activity;
    private TextView mCountTv;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRv;
    private EditText mContentEt;
    private TextView idTvSend;

    private QuanziPinglunListAdapter commentAdapter;
    private List<QuanziPinglunListBean.DataBean> commentsBeanList;


    /**
     * Page number for requestList; it starts at 1, rises on each load-more and is set back to 1 by
     * refresh.
     */
    private int page = 1;
    private OnCountChangedLister onCountChangedLister;
    /**
     * These static reply views are read by sendPing when pingId is nonzero, so they need to be
     * assigned before a reply is sent.
     */
    public static QuanziPinglunReplyAdapter replayAdapter;
    public static SmartRefreshLayout replySmartLayout;
    public static LinearLayout replyMoreLl;

    private int id;
    /**
     * Comment total shown in the header; it is raised by a successful top-level send and lowered
     * by a successful delete.
     */
    private int count;
    /**
     * Zero means no value was given; when nonzero it goes to the adapter, into each list request
     * and onto the first item of page 1.
     */
    private int momentComId;

    public DialogQuanziPinglun(Context context, int id, Activity activity, int count,int momentComId, OnCountChangedLister onCountChangedLister) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.activity = activity;
        this.id = id;
        this.count = count;
        this.onCountChangedLister = onCountChangedLister;
        this.momentComId= momentComId;
        initView();
    }


    /**
     * momentComId is left at 0 here, so list requests leave out the MomentComId key.
     */
    public DialogQuanziPinglun(Context context, int id, Activity activity, int count, OnCountChangedLister onCountChangedLister) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.activity = activity;
        this.id = id;
        this.count = count;
        this.onCountChangedLister = onCountChangedLister;
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_comment);
        mCountTv = ((TextView) findViewById(R.id.comment_count_tv));
        ImageView ivClose = (ImageView) findViewById(R.id.comment_close_iv);
        mSmartLayout = ((SmartRefreshLayout) findViewById(R.id.comment_smart_layout));
        mContentEt = ((EditText) findViewById(R.id.comment_content_et));
        idTvSend = ((TextView) findViewById(R.id.id_tv_send));

        mRv = ((RecyclerView) findViewById(R.id.comment_rv));
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        ivClose.setOnClickListener(this);
        mContentEt.setOnClickListener(this);
        idTvSend.setOnClickListener(this);

        // Called before any data loads, so the header and the listener get the count passed to the
        // constructor right away.
        updateCount();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet is a fixed 380dp tall, converted to pixels for the current screen density, and
        // spans the full width.
        attributes.height = DensityUtil.dip2px(mContext, 380);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        // Holds every page fetched so far; each response is appended and the whole list is handed
        // to the adapter again.
        commentsBeanList = new ArrayList<>();

        commentAdapter = new QuanziPinglunListAdapter(mContext, mContentEt);
        mRv.setAdapter(commentAdapter);
        commentAdapter.setOnClickDeleteListener(new OnClickDeleteListener() {
            @Override
            public void onClickDelete(final String id,final int position) {

                final DialogSureCancel dialogSureCancel = new DialogSureCancel(mContext);
                dialogSureCancel.settile("温馨提示");
                dialogSureCancel.setMsg("确定删除评论");
                dialogSureCancel.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The comment id and adapter position go to deleteMoments only when the
                        // confirm button is pressed, and the confirmation dialog closes
                        // afterwards.
                        deleteMoments(id,position);
                        // 关闭对话框
                        dialogSureCancel.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 关闭对话框
                        dialogSureCancel.cancel();
                    }
                });


            }
        });
        commentAdapter.setMomentComId(momentComId);

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        ClassicsFooter mClassicsFooter = new ClassicsFooter(mContext);
        mSmartLayout.setRefreshFooter(mClassicsFooter);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The page number is raised before the request, so requestList asks for the next
                // batch.
                page++;
                requestList();
            }
        });

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // With an id of 0 no request is made, and the list stays empty until a refresh is
        // triggered.
        if (id != 0) {
            requestList();
        }

    }

    /**
     * Sends the comment id under the key "Data"; on success the row at position is removed and
     * count drops by one, while a failed call changes nothing.
     */
    private void deleteMoments(String id, final int position) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("Data",id);
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.deleteMoments, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                commentAdapter.removeItemView(position);
                count--;
                updateCount();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    /**
     * The adapter and the local list are both emptied and the footer's no-more-data state is
     * cleared before page 1 is requested, so an earlier last-page state cannot block load-more.
     */
    private void refresh() {
        if (commentAdapter != null) {
            commentAdapter.refreshData(null);
        }
        commentsBeanList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        requestList();
    }

    private void requestList() {

        // For page 1 with id 42 and momentComId 0, the body is the common fields plus page=1,
        // limit=10, pid=42 and MomentId=42; later pages leave out MomentId.
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("page", page);
        commMap.put("limit", 10);
        commMap.put("pid", id);
        if(momentComId!=0){
            commMap.put("MomentComId", momentComId);
        }

        if (page == 1) {
            commMap.put("MomentId", id);
        }
        // The map is sent as a JSON body, and tagging the request with this dialog ties it to the
        // dialog for OkGo's tag-based handling.
        JSONObject jsonObject = new JSONObject((commMap));
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMomentsList)//
                .tag(this)//
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取圈子评论", response.body());
                        QuanziPinglunListBean reviewBean = JsonUtil.parseJson(response.body(), QuanziPinglunListBean.class);
                        // The refresh or load-more indicator is stopped before the body is
                        // checked, so it also stops when parsing yields null.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }

                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }

                        if (reviewBean == null) {
                            return;
                        }
                        List<QuanziPinglunListBean.DataBean> list = reviewBean.getData();
                        //判断是否有数据
                        if (CommUtils.listNotEmpty(list)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // A batch smaller than the limit marks the end, so 7 items on a page
                            // show the no-more-data footer while 10 leave load-more open.
                            if (list.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            if(page==1){
                                // Only on the first page is momentComId copied onto the first
                                // returned item.
                                list.get(0).setMomentComId(momentComId);
                            }
                            commentsBeanList.addAll(list);
                            commentAdapter.refreshData(commentsBeanList);
                        } else {
                            // An empty batch turns off load-more, which stays off until a later
                            // non-empty response turns it back on.
                            mSmartLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        // Any network error turns off load-more as well, so only a pull-down
                        // refresh sends a new request.
                        mSmartLayout.setEnableLoadMore(false);

                    }
                });
    }

    /**
     * The context argument is ignored; this is the same as calling show().
     */
    public void show(Context activity) {
        show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_close_iv://关闭
                dismiss();
                break;
            case R.id.id_tv_send://发送
                String content = mContentEt.getText().toString();
                // The field is cleared as soon as sending starts, and the send error path puts the
                // text back.
                if (!TextUtils.isEmpty(content)) {
                    mContentEt.setText("");
                    // A nonzero pingId sends the text as a reply with pingId as pid, and otherwise
                    // it is a top-level comment on id.
                    if(pingId!=0){
                        sendPing(content, pingId);
                    }else{
                        sendPing(content, id);
                    }

                } else {
                    ToastUtils.showToast(activity, "请输入评论内容");
                }
                break;
        }
    }

    /**
     * Static, so the value is shared by every instance of this dialog; a successful send sets it
     * back to 0, and a failed send leaves it as it was.
     */
    public static int pingId;


    public void sendPing(final String commentCon, int id) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("pid", id);
        commMap.put("imgs", "");
        try {
            // The content is URL-encoded as UTF-8 before going into the JSON body; every Java
            // platform supports UTF-8, so the catch branch is not reached in practice.
            commMap.put("content", URLEncoder.encode(commentCon, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.sendMoments)//
                .tag(this)//
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("发布评论", response.body());
                        ReplyRspBean reviewBean = JsonUtil.parseJson(response.body(), ReplyRspBean.class);
                        if (reviewBean == null) {
                            return;
                        }
                        // Code 0 means success; any other code shows the server's error text, and
                        // the field stays cleared.
                        if (reviewBean.getCode() == 0) {
                            QuanziPinglunListBean.DataBean itemData = reviewBean.getData();
                            if (pingId != 0) {
                                // If the reply list is still empty, the main adapter loads the
                                // replies for pingId into the static reply views, and otherwise
                                // the new reply is inserted directly and the main list scrolls to
                                // the top.
                                if (replayAdapter.getItemCount()==0) {
                                    commentAdapter.requestNew( pingId, replySmartLayout, replayAdapter, replyMoreLl);
                                }else{
                                    replayAdapter.insert(itemData);
                                    mRv.scrollToPosition(0);
                                }

                            } else {
                                // Only top-level comments change count, so replies leave the
                                // header total unchanged.
                                count++;
                                updateCount();
                                commentAdapter.addList(itemData);
                            }
                            // Resetting pingId makes the next send a top-level comment unless
                            // pingId is set again.
                            pingId = 0;
                            mContentEt.setText("");
                        } else {
                            ToastUtils.showToast(mContext, reviewBean.getError());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mContentEt.setText(commentCon);
                        ToastUtils.showToast(mContext, "发送失败，请重试");
                    }
                });
    }

    /**
     * Writes the current count into the header text and passes it to the listener when one was
     * provided.
     */
    private void updateCount() {
        mCountTv.setText("全部评论（" + count + "）");
        if (onCountChangedLister != null) {
            onCountChangedLister.onCountChange(count);
        }
    }
}
