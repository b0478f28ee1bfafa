/*
 * Bottom-anchored dialog that lists the comments of one item page by page and lets the user post a
 * new one. initView wires pull-to-refresh and load-more to requestList, which posts the common
 * parameters plus DataId, Page and limit 10, then appends each returned page to commentsBeanList
 * and hands the whole list to the adapter. The page field is shared by load-more, refresh and the
 * error path, so each must leave it pointing at the page just requested. A successful post clears
 * the input and calls refresh to reload from page 1. setPinglunNumListener must be called before
 * the first successful list response, which reports the total count through it.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.adapter.CommentAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.CommentBean;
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

import org.json.JSONObject;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * One-based page index: load-more increments it before requesting, refresh resets it to 1, and
     * a failed later page rolls it back.
     */
    private int page = 1;

    /**
     * Item whose comments are listed; 0 means no list request is made at construction.
     */
    private int id;

    private RecyclerView mRv;

    private TextView mCountTv;

    private TextView idTvSend;

    private EditText mContentEt;

    private SmartRefreshLayout mSmartLayout;

    private CommentAdapter commentAdapter;

    /**
     * Accumulates every loaded page; the adapter always receives this whole list, not just the
     * newest page.
     */
    private List<CommentBean.DataBean.ListBean> commentsBeanList;

    /**
     * Optional; used only to show and stop a progress dialog while a comment is being sent.
     */
    private BaseActivity activity;
    protected GetPinglunNumListener pinglunNumListener;

    /**
     * @param activity 在哪个界面调用就传 this
     */
    public CommentDialog(Context context, int id, BaseActivity activity) {
        super(context, R.style.bottom_dialog);

        this.mContext = context;

        if (activity != null) {
            this.activity = activity;
        }
        this.id = id;

        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_comment);


        mCountTv = findViewById(R.id.comment_count_tv);
        ImageView ivClose = findViewById(R.id.comment_close_iv);

        mSmartLayout = findViewById(R.id.comment_smart_layout);

        mContentEt = findViewById(R.id.comment_content_et);
        idTvSend = findViewById(R.id.id_tv_send);

        mRv = findViewById(R.id.comment_rv);

        mRv.setLayoutManager(new LinearLayoutManager(mContext));

        ivClose.setOnClickListener(this);
        idTvSend.setOnClickListener(this);

        //获取dialog所依附Activity的窗口对象
        Window win = this.getWindow();
        //窗口对象的布局参数对象
        WindowManager.LayoutParams lp = win.getAttributes();
        //宽度占满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fixed 380dp height converted to pixels for the screen density, below full-width.
        lp.height = DensityUtil.dip2px(mContext, 380);

        //将改动之后的布局参数重带回窗口对象中
        win.setAttributes(lp);
        //弹窗位于屏幕底部
        win.setGravity(Gravity.BOTTOM);

        commentsBeanList = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext);
        mRv.setAdapter(commentAdapter);
        /**
         * 下拉刷新上拉加载
         */
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);//启用下拉刷新功能

        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        mSmartLayout.setRefreshFooter(classicsFooter);//设置上拉加载Footer
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        mSmartLayout.setRefreshHeader(classicsHeader);//设置下拉刷新Header


        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Incremented before the request so it asks for the next page; onError decrements
                // it, so after page 3 fails the next load-more asks for page 3 again.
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

        // With id 0 the list stays empty until the user pulls to refresh.
        if (id != 0) {
            requestList();
        }
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Adapter and list are cleared before page 1 is re-requested so reloaded items are not
        // appended after the old pages; resetNoMoreData lets load-more work again after a previous
        // end.
        if (commentAdapter != null) {
            commentAdapter.refreshData(null);
        }
        commentsBeanList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        requestList();
    }

    /**
     * 请求列表
     */
    private void requestList() {
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("DataId", id);
        map.put("Page", page);
        // Page size 10 must match the size check in onSuccess, which treats a shorter page as the
        // last one.
        map.put("limit", 10);

        JSONObject jsonObject = new JSONObject(map);

        // Requests are tagged with this dialog, so they can be grouped by that tag in OkGo.
        PostRequest<String> postRequest = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.commentsList)
                .tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("评论列表", response.body());
                CommentBean commentBean = JsonUtil.parseJson(response.body(), CommentBean.class);

                // Whichever gesture started the request is finished before the body is examined,
                // so the indicator stops even when parsing fails.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }

                // An unparseable body leaves the list and page unchanged.
                if (commentBean == null) {
                    return;
                }

                List<CommentBean.DataBean.ListBean> commentsBeanList2 = commentBean.getData().getList();
                // Called with no null check, so the listener has to be set by now.
                pinglunNumListener.onGetPinglunNumListener(commentBean.getData().getTotalCount());
                mCountTv.setText("全部评论" + "（" + commentBean.getData().getTotalCount() + "）");
                if (CommUtils.listNotEmpty(commentsBeanList2)) {
                    mSmartLayout.setEnableLoadMore(true);
                    // A short page is the last one: 7 items on page 3 are still appended, and the
                    // footer switches to no more data.
                    if (commentsBeanList2.size() < 10) {
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    commentsBeanList.addAll(commentsBeanList2);
                    commentAdapter.refreshData(commentsBeanList);
                } else if (page > 1) {
                    mSmartLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartLayout.setEnableLoadMore(false);
                    commentAdapter.refreshData(null);
                    ToastUtils.showShort("暂无评论");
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
                // Undoes the increment from onLoadMore so the same page is retried.
                if (page > 1) {
                    page--;
                    return;
                }
                // A failed first-page request is shown the same way as an empty result.
                mSmartLayout.setEnableLoadMore(false);
                commentAdapter.refreshData(null);
                ToastUtils.showShort("暂无评论");
            }
        });
    }

    public void show(Context context) {
        show();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.comment_close_iv) {
            dismiss();

        } else if (i == R.id.id_tv_send) {
            // Empty input is rejected before any request or progress dialog.
            String content = mContentEt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }

            if (activity != null) {
                activity.showDialog("正在发送中...");
            }

            Map<String, Object> map = CommonData.getCommMap(mContext);
            map.put("dataId", id);
            try {
                // Content is URL-encoded as UTF-8 before being placed in the JSON body; if
                // encoding throws, the map goes out without content.
                map.put("content", URLEncoder.encode(content, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            JSONObject jsonObject = new JSONObject(map);

            PostRequest<String> postRequest = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.sendComments)
                    .tag(this);
            postRequest.upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.e("发送评论", response.body());
                    if (activity != null) {
                        activity.stopDialog();
                    }

                    BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                    // Only code 0 counts as sent: the input is cleared and the list reloads from
                    // page 1 so the new comment appears; otherwise the typed text stays.
                    if (baseRspBean != null && baseRspBean.getCode() == 0) {
                        mContentEt.setText("");
                        refresh();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (activity != null) {
                        activity.stopDialog();
                    }
                    // On a network error the whole comment dialog closes, not just the progress
                    // dialog.
                    dismiss();
                }
            });
        }
    }

    public void setPinglunNumListener(GetPinglunNumListener listener) {
        pinglunNumListener = listener;
    }

    /**
     * Receives the server's total comment count on every successful list response, including
     * refreshes.
     */
    public interface GetPinglunNumListener {
        void onGetPinglunNumListener(int pinglun);
    }
}
