/*
 * Binds each comment row for a detail screen: avatar, VIP, sex and level badges, a like toggle
 * sent to the server, a delete button for the user's own comments, and a nested reply list loaded
 * five at a time. Reply lists and page numbers live in adapter-level maps keyed by comment id,
 * while the nested reply adapter is made anew on every bind. Expanding a row or calling requestNew
 * resets that comment to page 1 with an empty list, then requestReply posts the request and
 * appends what comes back. The "more" row raises the page first, and a failed request lowers it
 * again. The reply button and expand hand the row's adapter and views to the host activity through
 * its static fields.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.activity.HuaTiDetailActivity;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.DataPingLunBean;
import com.myapp.happy.bean.PingLunBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickDeleteListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonDataPinglunListAdapter extends BaseAdapter<PingLunBean> {

    /**
     * The shared reply input: the reply button sets its hint and focus, and it is passed to every
     * nested reply adapter.
     */
    private EditText editText;
    /**
     * Used only in instanceof checks that pick which activity's static fields receive a row's
     * reply views.
     */
    private Activity activity;

    // The last requested reply page of each comment, by comment id.
    private SparseIntArray pages = new SparseIntArray();
    /**
     * Set from row 0 when it binds with embedded children and never reset, so once it is nonzero
     * every later reply request sends it as ignoreCommId.
     */
    private int commId;

    public CommonDataPinglunListAdapter(Context context, EditText editText, Activity activity) {
        super(context);
        this.editText = editText;
        this.activity = activity;
    }

    /**
     * Appends at the end and notifies only the new position, so existing rows are not rebound;
     * with 4 items the bean lands at index 4 and notifyItemInserted(4) runs.
     */
    public void addList(PingLunBean pingLunBean) {
        Log.e("原列表", mData.size() + "***+++" + pingLunBean);
        if (mData != null) {
            mData.add(mData.size(), pingLunBean);
            LogUtils.e(mData.size());
            notifyItemInserted(mData.size() - 1);
        }
        Log.e("新列表", mData.size() + "***");
    }

    // 从第一页重新加载回复列表
    public void requestNew(final int pid, int id, SmartRefreshLayout replySmartLayout,
                           DataPinglunReplyAdapter replyAdapter, LinearLayout replyMoreLl) {
        // Resets the comment's paging and reply list before loading page 1 again.
        pages.put(pid, 1);
        commentsReplyLists.put(pid, new ArrayList<PingLunBean>());
        // The list was replaced just above, so page 1 results are appended to an empty list and
        // not after the old replies.
        requestReply(pid, id, replySmartLayout, replyAdapter, replyMoreLl);
    }

    /**
     * Binds every view of one comment row and wires its click handlers; the handlers capture data
     * and position from this bind.
     */
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final PingLunBean data) {
        // 头像
        ImageView head = holder.getView(R.id.item_comment_head_iv);
        String url = data.getUserHeadImg();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        options.centerCrop();
        options.circleCrop();
        // The suffix is the current millisecond clock modulo 100000, so it is always 0 to 99999 (a
        // clock ending in 1234567 gives 34567). The URL therefore changes over time and Glide,
        // which caches by URL, fetches the avatar again.
        String finalUrl = url + "?t=" + (int) (System.currentTimeMillis() % 100000);
        LogUtils.e(finalUrl);
        Glide.with(mContext)
                .load(finalUrl)
                .apply(options)
                .into(head);
        // Opens the author's home screen and passes the author id as a string extra.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                intent.putExtra("user_id", data.getUserid() + "");
                mContext.startActivity(intent);
            }
        });
        // 会员
        ImageView isvip = holder.getView(R.id.comment_isvip_iv);
        TextView commentName = holder.getView(R.id.item_comment_name_tv);
        // Only 1 marks a VIP, with a red name and the badge shown; any other value gets the grey
        // name and hides the badge.
        if (data.getIsVip() == 1) {
            commentName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            isvip.setVisibility(View.VISIBLE);
        } else {
            commentName.setTextColor(ColorUtils.getColor(R.color.color_777777));
            isvip.setVisibility(View.GONE);
        }
        // 男女
        int sex = data.getSex();
        ImageView sexIv = holder.getView(R.id.iv_sex);
        // Only sex 1 picks square_nan; every other value, 0 included, picks square_nv.
        if (sex == 1) {
            sexIv.setImageResource(R.mipmap.square_nan);
        } else {
            sexIv.setImageResource(R.mipmap.square_nv);
        }
        // 赞
        ImageView zanIv = holder.getView(R.id.iv_zan);
        TextView zanNumTv = holder.getView(R.id.tv_zan_num);
        zanNumTv.setText(data.getAdmireNum() + "");
        // The icon shows the like state read at bind time; the toggle flips the current state
        // only after the server reports success. Liked is 1; unliking stores -1, and any value
        // other than 1 counts as not liked. With 10 likes and agree 1, a success gives 9 and -1.
        final int agree = data.getAgree();
        if (agree == 1) {
            zanIv.setImageResource(R.mipmap.pinglun_zan);
        } else {
            zanIv.setImageResource(R.mipmap.pinglun_zan_normal);
        }
        zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = CommonData.getCommMap(mContext);
                map.put("Data", data.getId());
                // The body is the common map plus "Data" set to the comment id. On failure nothing
                // changes, so the icon and count stay as they were.
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FAVOR_DATA_COMMENT, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String json) {
                        if (data.getAgree() == 1) {
                            data.setAgree(-1);
                            data.setAdmireNum(data.getAdmireNum() - 1);
                        } else {
                            data.setAgree(1);
                            data.setAdmireNum(data.getAdmireNum() + 1);
                        }
                        // The bean is found by indexOf at response time, not by the bound
                        // position, so the right row refreshes even if rows moved; if the bean was
                        // removed, index is -1 and nothing is notified.
                        int index = mData.indexOf(data);
                        if (index >= 0) {
                            notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            }
        });

        // 等级
        String userName = data.getUserName();
        // An empty or null name is shown as 佚名 in the name text.
        if (TextUtils.isEmpty(userName)) {
            userName = "佚名";
        }
        TextView tvLevel = holder.getView(R.id.tv_level);
        // Levels up to 3, including 0 and negatives, get the my_lev_1 style with orange text; 4
        // and above get my_lev_6 with white text.
        if (data.getEmpiricalLevel() <= 3) {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
        }
        tvLevel.setText(data.getEmpiricalDisname());

        // 用户名
        holder.setText(R.id.item_comment_name_tv, userName);
        // 评论内容
        holder.setText(R.id.comment_content_tv, data.getComment());
        // 时间
        holder.setText(R.id.comment_time_tv, data.getTimeStr());
        // 回复给
        TextView toNameTV = holder.getView(R.id.item_comment_toname_tv);
        // The "reply to" name is always hidden in top-level comment rows.
        toNameTV.setVisibility(View.GONE);

        // 回复列表
        // 默认不展开二级回复
        final int replyNum = data.getReplyNum();
        final LinearLayout replyCountLl = holder.getView(R.id.item_comment_num_reply_ll);
        final TextView replyNumTv = holder.getView(R.id.item_comment_num_reply_tv);
        final LinearLayout replyMoreLl = holder.getView(R.id.item_comment_more_reply_ll);
        // A count of 3 shows "展开3条回复"; zero or a negative count hides the expand row.
        if (replyNum > 0) {
            replyCountLl.setVisibility(View.VISIBLE);
            replyNumTv.setText("展开" + replyNum + "条回复");
        } else {
            replyCountLl.setVisibility(View.GONE);
        }
        SmartRefreshLayout replySmartLayout = holder.getView(R.id.comment_item_smart_layout);
        RecyclerView replyRv = holder.getView(R.id.comment_item_rv);
        // Refresh and auto load-more are off, so replies load only when the expand row or the
        // "more" row is tapped.
        replySmartLayout.setEnableRefresh(false);
        replySmartLayout.setEnableFooterFollowWhenNoMoreData(false);
        replySmartLayout.setEnableAutoLoadMore(false);
        replyRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind gets a fresh reply adapter, so a rebound row starts empty unless the row 0
        // branch below fills it.
        final DataPinglunReplyAdapter replyAdapter = new DataPinglunReplyAdapter(mContext, editText);
        replyRv.setAdapter(replyAdapter);
        // 展开回复内容
        replyCountLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不再显示展开
                replyCountLl.setVisibility(View.GONE);
                // Expanding restarts this comment at page 1 with an empty list; other rows keep
                // their replies.
                pages.put(data.getId(), 1);
                commentsReplyLists.put(data.getId(), new ArrayList<PingLunBean>());
                int dataId = data.getDataId();
                // The expanded row's adapter is stored in the host activity's static field.
                if(activity instanceof GoldenSentenceDetailActivity){
                    GoldenSentenceDetailActivity.replayAdapter = replyAdapter;
                } else if(activity instanceof HuaTiDetailActivity){
                    HuaTiDetailActivity.replayAdapter = replyAdapter;
                }
                requestReply(data.getId(), dataId, replySmartLayout, replyAdapter, replyMoreLl);
            }
        });
        // Embedded children show only for position 0; other rows keep them hidden until expanded.
        List<PingLunBean> childrens = data.getChildrens();
        // 仅第一条评论直接显示附带的回复
        if (childrens != null && childrens.size() > 0 && position == 0) {
            replyCountLl.setVisibility(View.GONE);
            commentsReplyLists.put(data.getId(), new ArrayList<PingLunBean>());
            // The adapter is also stored in DialogDataPinglun's static field.
            DialogDataPinglun.replayAdapter = replyAdapter;
            commentsReplyLists.get(data.getId()).addAll(childrens);
            replyAdapter.refreshData(commentsReplyLists.get(data.getId()));
            replyMoreLl.setVisibility(View.VISIBLE);
            // Page 0 means the children already shown are not a page, so the first "more" tap asks
            // for page 1 (0 + 1), and commId below goes along with it as ignoreCommId.
            pages.put(data.getId(), 0);
            commId = data.getCommId();
        } else {
            replyMoreLl.setVisibility(View.GONE);
        }
        // Final copy of the row's reply adapter, captured by the "more" and reply click handlers.
        final DataPinglunReplyAdapter finalReplyAdapter = replyAdapter;
        replyMoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page rises before the request. From page 2 a tap asks for 3, and if that
                // fails onFailed puts it back to 2.
                pages.put(data.getId(), pages.get(data.getId()) + 1);
                requestReply(data.getId(), data.getDataId(), replySmartLayout, finalReplyAdapter, replyMoreLl);
            }
        });
        // 底下按钮事件
        TextView commentTV = holder.getView(R.id.comment_reply_tv);
        // The reply tap posts a task that runs 50 ms later on this thread's looper. The task sets
        // the input hint, shows the keyboard, and stores the target comment id and the row's views
        // in the host activity.
        commentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回复按钮
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setHint("回复：" + data.getUserName());
                        // Only these two activity types receive the comment id and row views; for
                        // any other activity only the hint and keyboard change.
                        if (activity instanceof GoldenSentenceDetailActivity) {
                            GoldenSentenceDetailActivity.pingId = data.getId();
                            GoldenSentenceDetailActivity.replySmartLayout = replySmartLayout;
                            GoldenSentenceDetailActivity.replyMoreLl = replyMoreLl;
                            GoldenSentenceDetailActivity.replayAdapter = finalReplyAdapter;
                        } else if (activity instanceof HuaTiDetailActivity) {
                            HuaTiDetailActivity.pingId = data.getId();
                            HuaTiDetailActivity.replySmartLayout = replySmartLayout;
                            HuaTiDetailActivity.replyMoreLl = replyMoreLl;
                            HuaTiDetailActivity.replayAdapter = finalReplyAdapter;
                        }
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the keyboard for the reply input; it stays open if already shown.
                        editText.requestFocus();
                        imm.showSoftInput(editText, 0);
                    }
                }, 50);
            }
        });

        // 删除按钮状态：仅自己的评论可删除
        View delTV = holder.getView(R.id.comment_del_tv);
        // The author id and the current user id are compared as strings, so the button shows only
        // on the user's own comments.
        String userId = MyApplication.getInstance().getUserId_2();
        if (TextUtils.equals(data.getUserid() + "", userId)) {
            delTV.setVisibility(View.VISIBLE);
        } else {
            delTV.setVisibility(View.GONE);
        }
        // The position passed on is the one captured at bind time, not looked up at click time.
        delTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onClickDelete(data.getId() + "", position);
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_comment;
    }

    /**
     * One reply list per comment id; a comment's list is replaced on expand, on requestNew and
     * when row 0 binds with children, and each of its pages is appended to it.
     */
    private SparseArray<ArrayList<PingLunBean>> commentsReplyLists = new SparseArray<>();

    /**
     * Null until set; delete taps do nothing while it is null.
     */
    private OnClickDeleteListener onClickDeleteListener;

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    // 回复数据
    private void requestReply(int pid, int id, final SmartRefreshLayout replySmartLayout,
                              final DataPinglunReplyAdapter replyAdapter,
                              final LinearLayout replyMoreLl) {
        // Posts the common map plus page, a page size of 5, the parent comment id and the data id,
        // then appends the returned replies to that comment's list.
        Map<String, Object> map = CommonData.getCommMap(mContext);
        // SparseIntArray returns 0 for a missing key, so a comment never reset or seeded asks for
        // page 0.
        map.put("Page", pages.get(pid));
        map.put("Limit", 5);
        map.put("pid", pid);
        map.put("DataId", id);
        // Sent only once row 0 has recorded a nonzero commId.
        if (commId != 0) {
            map.put("ignoreCommId", commId);
        }
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.commentsList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                DataPingLunBean replyBean = JsonUtil.parseJson(json, DataPingLunBean.class);
                // A reply that does not parse is dropped with no UI or page change.
                if (replyBean == null) {
                    return;
                }
                List<PingLunBean> list = replyBean.getList();
                if (CommUtils.listNotEmpty(list)) {
                    // Fewer than 5 replies means the last page and hides the "more" row, and
                    // exactly 5 keeps it. With 12 replies the pages bring 5, 5 and 2, and the row
                    // hides after the third.
                    if (list.size() < 5) {
                        replyMoreLl.setVisibility(View.GONE);
                    } else {
                        replyMoreLl.setVisibility(View.VISIBLE);
                    }
                    // Needs a list already stored for pid by expand, requestNew or the row 0 bind;
                    // the whole grown list is then handed to the adapter.
                    commentsReplyLists.get(pid).addAll(list);
                    replyAdapter.refreshData(commentsReplyLists.get(pid));
                } else {
                    // An empty page turns load-more off and hides the "more" row.
                    replySmartLayout.setEnableLoadMore(false);
                    replyMoreLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure load-more is turned off and the page goes back, so the next tap asks
                // for it again. The replies shown and the "more" row stay as they were.
                replySmartLayout.setEnableLoadMore(false);
                pages.put(pid, pages.get(pid) - 1);
            }
        });
    }

}
