/*
 * Binds the top-level comments of a data item and drives each row's own reply list. Each bind
 * builds a fresh DataPinglunReplyAdapter for the row. An expand tap, a more tap or a requestNew
 * call sets the row's page in pages and then calls requestReply. requestReply posts that page and
 * appends the result to the comment's list in commentsReplyLists. It then hands the whole list to
 * the row's adapter. A like tap posts to the favor endpoint and flips the bean only on success,
 * then rebinds the row. A reply tap publishes the row's target id, views and adapter to static
 * fields of DialogDataPinglun and focuses the shared EditText.
 */
package com.myapp.happy.adapter;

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

/**
 * Adapter for top-level comment rows. Each row builds its own reply list; the reply page and the
 * replies loaded so far are kept per comment id, and commId is one field shared by all rows.
 */
public class DataPinglunListAdapter extends BaseAdapter<PingLunBean> {

    /**
     * Shared input field from the constructor; every row's reply tap writes its hint and focuses
     * it, and it is passed to every reply adapter built during binding.
     */
    private EditText editText;
    /**
     * Receives delete taps; until setOnClickDeleteListener is called it is null and delete taps do
     * nothing.
     */
    private OnClickDeleteListener onClickDeleteListener;

    /**
     * pages holds each comment's last fetched reply page; commId, when non-zero, is sent as
     * ignoreCommId on every reply request.
     */
    private int commId;
    private SparseIntArray pages = new SparseIntArray();
    /**
     * Replies loaded so far per comment id; each fetched page is appended here and the whole
     * accumulated list is passed to the row's reply adapter, so pages 1 to n show together.
     */
    private SparseArray<ArrayList<PingLunBean>> commentsReplyLists = new SparseArray<>();

    public DataPinglunListAdapter(Context context, EditText editText) {
        super(context);
        this.editText = editText;
    }

    /**
     * Appends a new top-level comment at the end and notifies only that index, e.g. a list of 4
     * gets the bean at index 4 and notifyItemInserted(4).
     */
    public void addList(PingLunBean bean) {
        Log.e("原列表", mData.size() + "***+++" + bean);

        if (mData != null) {
            mData.add(mData.size(), bean);
            LogUtils.e(mData.size());
            notifyItemInserted(mData.size() - 1);
        }

        Log.e("新列表", mData.size() + "***");

    }

    /**
     * Restarts comment pid's replies from page 1 with an empty list and fetches that page without
     * any tap on the row; id is sent as DataId.
     */
    public void requestNew(int pid, int id, SmartRefreshLayout replySmartLayout, DataPinglunReplyAdapter replayAdapter, LinearLayout replyMoreLl) {
        pages.put(pid, 1);
        commentsReplyLists.put(pid, new ArrayList<PingLunBean>());
        requestReply(pid, id, replySmartLayout, replayAdapter, replyMoreLl);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_comment;
    }

    /**
     * Every bind makes a new reply adapter and re-registers every listener; the listeners capture
     * data, position and the row's views as they were at bind time.
     */
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, PingLunBean data) {
        ImageView iv = holder.getView(R.id.item_comment_head_iv);
        String picUrl = data.getUserHeadImg();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        RequestOptions transforms = options.circleCropTransform();
        transforms = options.circleCrop();

        // 追加时间参数，避免头像缓存
        String string = picUrl + "?t=" + (int) (System.currentTimeMillis() % 100000);
        LogUtils.e(string);

        Glide.with(mContext)
                .load(string)
                .apply(transforms)
                .into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, MyHomeActivity.class);
                i.putExtra("user_id", "" + data.getUserid());
                mContext.startActivity(i);
            }
        });

        ImageView imgVip = holder.getView(R.id.comment_isvip_iv);
        TextView itemNameTv = holder.getView(R.id.item_comment_name_tv);
        int isVip = data.getIsVip(); //是否是vip.  1:是

        if (isVip == 1) {
            itemNameTv.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            imgVip.setVisibility(View.VISIBLE);
        } else {
            itemNameTv.setTextColor(ColorUtils.getColor(R.color.color_777777));
            imgVip.setVisibility(View.GONE);
        }

        int sex = data.getSex();
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        // Only sex 1 gets the square_nan icon; any other value, including 0, gets square_nv.
        if (sex == 1) {
            iv_sex.setImageResource(R.mipmap.square_nan);
        } else {
            iv_sex.setImageResource(R.mipmap.square_nv);
        }

        ImageView iv_zan = holder.getView(R.id.iv_zan);
        TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
        tv_zan_num.setText("" + data.getAdmireNum());
        // agree is captured at bind time for the icon; the toggle below flips from the current
        // value. notifyItemChanged rebinds the row and captures the new value.
        final int agree = data.getAgree();
        if (agree == 1) {
            iv_zan.setImageResource(R.mipmap.pinglun_zan);
        } else {
            iv_zan.setImageResource(R.mipmap.pinglun_zan_normal);
        }

        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = CommonData.getCommMap(mContext);
                map.put("Data", data.getId());
                // Posts the comment id as Data; the bean changes only in onSuccess, so a failed
                // request leaves the icon and count as they were.
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FAVOR_DATA_COMMENT, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Flips from the bean's current state rather than the bind-time agree: 1
                        // becomes -1 with one fewer like, any other value becomes 1 with one more;
                        // e.g. agree 1 with admireNum 5 becomes -1 and 4.
                        if (data.getAgree() == 1) {
                            data.setAgree(-1);
                            data.setAdmireNum(data.getAdmireNum() - 1);
                        } else {
                            data.setAgree(1);
                            data.setAdmireNum(data.getAdmireNum() + 1);
                        }
                        // The index is looked up again at response time because rows may have
                        // moved since binding; if the bean is no longer in mData nothing is
                        // redrawn.
                        int index = mData.indexOf(data);
                        if (index >= 0) {
                            notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onFailed(int code, String s) {

                    }
                });
            }
        });


        String userName = data.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "佚名";
        }

        TextView tv_level = holder.getView(R.id.tv_level);
        int empiricalLevel = data.getEmpiricalLevel();

        // Levels up to 3, including 0 or below, get the my_lev_1 badge with color_f8a212 text; 4
        // and above get my_lev_6 with white text.
        if (empiricalLevel <= 3) {
            tv_level.setBackgroundResource(R.mipmap.my_lev_1);
            tv_level.setTextColor(ColorUtils.getColor(R.color.color_f8a212));

        } else {
            tv_level.setBackgroundResource(R.mipmap.my_lev_6);
            tv_level.setTextColor(ColorUtils.getColor(R.color.white));
        }

        tv_level.setText(data.getEmpiricalDisname());
        holder.setText(R.id.item_comment_name_tv, userName);
        holder.setText(R.id.comment_content_tv, data.getComment());


        holder.setText(R.id.comment_time_tv, data.getTimeStr());
        // Top-level rows always hide the to-name view.
        holder.getView(R.id.item_comment_toname_tv).setVisibility(View.GONE);
        //回复的数量
        int replyNum = data.getReplyNum();
        LinearLayout reply_num_ll = holder.getView(R.id.item_comment_num_reply_ll);
        TextView itemNumReplyTv = holder.getView(R.id.item_comment_num_reply_tv);
        LinearLayout itemMoreReplyLl = holder.getView(R.id.item_comment_more_reply_ll);

        // The expand bar shows the server's reply count, e.g. replyNum 7 shows 展开7条回复; a count of
        // 0 or less hides it.
        if (replyNum > 0) {
            reply_num_ll.setVisibility(View.VISIBLE);
            itemNumReplyTv.setText("展开" + replyNum + "条回复");
        } else {
            reply_num_ll.setVisibility(View.GONE);
        }

        SmartRefreshLayout reply_smart_layout = holder.getView(R.id.comment_item_smart_layout);
        RecyclerView replay_rv = holder.getView(R.id.comment_item_rv);
        // Replies load only through the more bar: pull-to-refresh and auto load-more are off, and
        // the footer does not follow when there is no more data.
        reply_smart_layout.setEnableRefresh(false);
        reply_smart_layout.setEnableFooterFollowWhenNoMoreData(false);
        reply_smart_layout.setEnableAutoLoadMore(false);

        replay_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter per bind starts empty; only the position-0 branch below or a later expand,
        // more or requestNew fetch fills it.
        DataPinglunReplyAdapter replyAdapter = new DataPinglunReplyAdapter(mContext, editText);
        replay_rv.setAdapter(replyAdapter);

        reply_num_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding starts this comment's replies again from page 1; other rows keep
                // theirs.
                reply_num_ll.setVisibility(View.GONE);
                pages.put(data.getId(), 1);
                commentsReplyLists.put(data.getId(), new ArrayList<PingLunBean>());
                int dataId = data.getDataId();

                // Marks this row's adapter as the dialog's current reply adapter before fetching
                // page 1.
                DialogDataPinglun.replayAdapter = replyAdapter;
                requestReply(data.getId(), dataId, reply_smart_layout, replyAdapter, itemMoreReplyLl);
            }
        });

        List<PingLunBean> childrens = data.getChildrens();
        // Only the row at position 0 shows replies embedded in the bean. Its list is rebuilt from
        // childrens, the expand bar is hidden and the more bar is shown. The page is set to 0, so
        // the first more tap asks for page 1.
        if (childrens != null && childrens.size() > 0 && position == 0) {
            reply_num_ll.setVisibility(View.GONE);

            commentsReplyLists.put(data.getId(), new ArrayList<PingLunBean>());

            DialogDataPinglun.replayAdapter = replyAdapter;
            commentsReplyLists.get(data.getId()).addAll(childrens);
            replyAdapter.refreshData(commentsReplyLists.get(data.getId()));
            itemMoreReplyLl.setVisibility(View.VISIBLE);
            pages.put(data.getId(), 0);
            // commId is a single field, so once this runs, every later requestReply for any row
            // sends this value as ignoreCommId.
            commId = data.getCommId();
        } else {
            // All other rows start with the more bar hidden; it is shown again only when a fetch
            // returns a full page.
            itemMoreReplyLl.setVisibility(View.GONE);
        }

        itemMoreReplyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SparseIntArray.get returns 0 for an id never stored, so for such an id this tap
                // asks for page 1; otherwise it asks for the stored page plus one.
                pages.put(data.getId(), pages.get(data.getId()) + 1);
                requestReply(data.getId(),data.getDataId(), reply_smart_layout, replyAdapter, itemMoreReplyLl);
            }
        });

        TextView comment_reply_tv = holder.getView(R.id.comment_reply_tv);
        comment_reply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is created on the click's thread. The hint, dialog targets and
                // keyboard request run 50 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        editText.setHint("回复：" + data.getUserName());
                        DialogDataPinglun.pingId = data.getId();
                        DialogDataPinglun.replySmartLayout = reply_smart_layout;
                        DialogDataPinglun.replyMoreLl = itemMoreReplyLl;
                        DialogDataPinglun.replayAdapter = replyAdapter;

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the keyboard for the reply input; it stays open if already shown.
                        editText.requestFocus();
                        imm.showSoftInput(editText, 0);
                    }
                }, 50);
            }
        });

        // Delete shows only when the commenter's id, as a string, equals the logged-in id from
        // MyApplication.getUserId_2().
        View comment_del_tv = holder.getView(R.id.comment_del_tv);
        if (TextUtils.equals("" + data.getUserid(), MyApplication.getInstance().getUserId_2())) {
            comment_del_tv.setVisibility(View.VISIBLE);
        } else {
            comment_del_tv.setVisibility(View.GONE);
        }
        comment_del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the comment id as a string along with the bind-time position.
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onClickDelete(data.getId() + "", position);
                }
            }
        });

    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    /**
     * Fetches one page of replies, 3 per page, and appends it to the replies of comment pid.
     */
    private void requestReply(int pid, int id, SmartRefreshLayout reply_smart_layout, DataPinglunReplyAdapter replyAdapter, LinearLayout itemMoreReplyLl) {
        Map<String, Object> map = CommonData.getCommMap(mContext);
        // The caller sets the page before this call: 1 on expand or requestNew, and the previous
        // page plus one on a more tap.
        map.put("Page", pages.get(pid));
        map.put("Limit", 3);
        map.put("pid", pid);
        map.put("DataId", id);
        // ignoreCommId is sent only after a position-0 bind has stored a non-zero commId.
        if (commId != 0) {
            map.put("ignoreCommId", commId);
        }


            OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.commentsList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String response) {
                DataPingLunBean info = JsonUtil.parseJson(response, DataPingLunBean.class);
                // An unparsable response is dropped without changing the more bar, load-more or
                // the page counter.
                if (info == null) {
                    return;
                }

                List<PingLunBean> list = info.getList();
                if (CommUtils.listNotEmpty(list)) {
                    // A short page marks the end. For example, 2 results hide the more bar.
                    // Exactly 3 keep it visible, and the next tap then gets an empty page and
                    // hides it.
                    if (list.size() < 3) {
                        itemMoreReplyLl.setVisibility(View.GONE);
                    } else {
                        itemMoreReplyLl.setVisibility(View.VISIBLE);
                    }
                    // Appends to the list created by the expand tap, by requestNew or by the
                    // position-0 branch, then hands refreshData the whole list.
                    commentsReplyLists.get(pid).addAll(list);
                    replyAdapter.refreshData(commentsReplyLists.get(pid));
                } else {
                    // An empty page turns off load-more and hides the more bar; the page counter
                    // is not rolled back and stays on the empty page's number.
                    reply_smart_layout.setEnableLoadMore(false);
                    itemMoreReplyLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String s) {
                // Failure disables load-more and keeps the replies shown; the page goes back so
                // the next tap asks for it again.
                reply_smart_layout.setEnableLoadMore(false);
                pages.put(pid, pages.get(pid) - 1);
            }
        });
    }


}
