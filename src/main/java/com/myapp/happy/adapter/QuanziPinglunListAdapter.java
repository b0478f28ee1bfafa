/*
 * Shows a post's top-level comments, where each row holds its own reply list, like button, reply
 * button and delete button. Each bind builds a new QuanziPinglunReplyAdapter for the row. Tapping
 * the expand link or the more link calls requestReply, which posts a page of 3 replies per request
 * and appends the result to that comment's list in commentsReplyLists, then hands the whole list
 * to the row's reply adapter. Tapping reply stores the row's reply layout, more link, reply
 * adapter and comment id in static fields of DialogQuanziPinglun, then focuses the shared
 * editText. Likes post to momentsCollection and change the local count only after success.
 * Deleting a comment is passed to onClickDeleteListener.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.QuanziPinglunListBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickDeleteListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adapter for the comment list, where each row holds its own nested reply list. The reply page and
 * the replies loaded so far are kept per comment id; momentComId belongs to the adapter, not to a
 * row, so whichever row last expanded sets it.
 */
public class QuanziPinglunListAdapter extends BaseAdapter<QuanziPinglunListBean.DataBean> {
    /**
     * Page number last requested for each comment id. SparseIntArray.get returns 0 for an id it
     * doesn't hold, so the first more click on such an id asks for page 1.
     */
    private SparseIntArray pages = new SparseIntArray();
    /**
     * Replies loaded so far for each comment id. requestReply appends to this entry and passes the
     * whole list to the row's reply adapter.
     */
    private SparseArray<ArrayList<QuanziPinglunListBean.DataBean>> commentsReplyLists = new SparseArray<>();//评论的回复
    private EditText editText;
    private OnClickDeleteListener onClickDeleteListener;
    /**
     * Sent as MomentComId with every reply request while it is nonzero. setMomentComId and the
     * expand click both overwrite it.
     */
    private int momentComId;

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public QuanziPinglunListAdapter(Context context, EditText editText) {
        super(context);
        this.editText = editText;
    }

    /**
     * Puts the new comment at position 0, which is the only position that shows its preloaded
     * childrens inline. Only the first item is notified as inserted.
     */
    public void addList(QuanziPinglunListBean.DataBean bean) {
        Log.e("原列表", mData.size() + "***+++" + bean);
        if (mData != null) {
            mData.add(0, bean);
            LogUtils.e(mData.size());
            notifyItemInserted(0);
        }
        Log.e("新列表", mData.size() + "***");
    }

    /**
     * Resets the comment to page 1 with an empty list before requesting. The reply list then shows
     * the first 3 replies again, not the replies that were loaded before.
     */
    public void requestNew(int pid, SmartRefreshLayout replySmartLayout, QuanziPinglunReplyAdapter replayAdapter, LinearLayout replyMoreLl) {
        pages.put(pid, 1);
        commentsReplyLists.put(pid, new ArrayList<QuanziPinglunListBean.DataBean>());
        requestReply(pid, replySmartLayout, replayAdapter, replyMoreLl);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziPinglunListBean.DataBean data) {
        ImageView headIv = (ImageView) holder.getView(R.id.item_comment_head_iv);
        String url = data.getHeadImg();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        options.centerCrop();
        options.circleCrop();
        // A value from 0 to 99999 taken from the clock and added as ?t= to the avatar URL. For
        // example, a time ending in ...123456789 gives "?t=56789", so a later bind gives a
        // different URL and Glide loads the image again instead of reusing the cached copy.
        int c = (int) (System.currentTimeMillis() % 100000);
        String quanziPinglun = url + "?t=" + c;
        LogUtils.e(quanziPinglun);
        Glide.with(mContext).load(quanziPinglun)//
                .apply(options)//
                .into(headIv);
        headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                intent.putExtra("user_id", data.getUserid() + "");
                mContext.startActivity(intent);
            }
        });
        ImageView view = (ImageView) holder.getView(R.id.comment_isvip_iv);
        TextView nameTv = (TextView) holder.getView(R.id.item_comment_name_tv);
        // Both branches set the name color and the icon visibility, so a recycled view never keeps
        // the last row's VIP look.
        if (data.getIsVip() == 1) {
            nameTv.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            view.setVisibility(View.VISIBLE);//显示VIP图标
        } else {
            nameTv.setTextColor(ColorUtils.getColor(R.color.color_777777));
            view.setVisibility(View.GONE);
        }
        int sex = data.getSex();
        ImageView sexIv = (ImageView) holder.getView(R.id.iv_sex);
        // Only 1 selects square_nan. Any other value, 0 included, shows square_nv.
        if (sex == 1) {
            sexIv.setImageResource(R.mipmap.square_nan);
        } else {
            sexIv.setImageResource(R.mipmap.square_nv);
        }
        ImageView zanIv = (ImageView) holder.getView(R.id.iv_zan);

        ((TextView) holder.getView(R.id.tv_zan_num)).setText("" + data.getAdmireNum());
        // The like state at bind time. The click handler below uses this value, not the bean's
        // state when the click happens.
        int agree = data.getAgree();
        if (agree == 1) {
            zanIv.setImageResource(R.mipmap.pinglun_zan);
        } else {
            zanIv.setImageResource(R.mipmap.pinglun_zan_normal);
        }
        zanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = CommonData.getCommMap(mContext);
                map.put("momId", data.getId());
                // -1 takes back an existing like and 1 adds one.
                if (agree == 1) {
                    map.put("cType", -1);
                } else {
                    map.put("cType", 1);
                }
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.momentsCollection, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String body) {
                        // The bean changes only if its state still matches the bind-time value.
                        // For example, with agree 1 and 5 likes, the first success sets agree -1
                        // and the count to 4. A second success for the same bind then matches
                        // neither branch, so the like is not counted twice.
                        if (agree == 1 && data.getAgree() == 1) {
                            data.setAgree(-1);
                            data.setAdmireNum(data.getAdmireNum() - 1);
                        } else if (agree != 1 && data.getAgree() != 1) {
                            data.setAgree(1);
                            data.setAdmireNum(data.getAdmireNum() + 1);
                        }
                        // Asks for the row's current position, because rows can move before the
                        // response comes back. NO_POSITION means the holder is no longer bound, so
                        // nothing is refreshed.
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            notifyItemChanged(pos);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
            }
        });
        String userName = data.getUserName();
        // A null or empty name falls back to the default display name.
        if (TextUtils.isEmpty(userName)) {
            userName = "佚名";

        }
        //设置用户等级
        TextView viewById = (TextView) holder.getView(R.id.tv_level);
        int empiricalLevel = data.getEmpiricalLevel();
        // Levels 3 and below, including 0 and negatives, use the my_lev_1 badge. Anything higher
        // uses my_lev_6.
        if (empiricalLevel <= 3) {
            viewById.setBackgroundResource(R.mipmap.my_lev_1);
            viewById.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            viewById.setBackgroundResource(R.mipmap.my_lev_6);
            viewById.setTextColor(ColorUtils.getColor(R.color.white));
        }
        viewById.setText(data.getEmpiricalDisname());
        holder.setText(R.id.item_comment_name_tv, userName);
        holder.setText(R.id.comment_content_tv, data.getContent());
        holder.setText(R.id.comment_time_tv, data.getTimeStr());
        ((TextView) holder.getView(R.id.item_comment_toname_tv)).setVisibility(View.GONE);
        //回复数量
        int replyNum = data.getReplyNum();
        LinearLayout numLl = (LinearLayout) holder.getView(R.id.item_comment_num_reply_ll);
        TextView numTv = (TextView) holder.getView(R.id.item_comment_num_reply_tv);
        LinearLayout moreLl = (LinearLayout) holder.getView(R.id.item_comment_more_reply_ll);
        // The expand link shows the server's reply count, for example "展开5条回复" for 5. With no
        // replies the link is hidden.
        if (replyNum > 0) {
            numLl.setVisibility(View.VISIBLE);
            numTv.setText("展开" + replyNum + "条回复");
        } else {
            numLl.setVisibility(View.GONE);
        }
        SmartRefreshLayout replySmartLayout = (SmartRefreshLayout) holder.getView(R.id.comment_item_smart_layout);
        RecyclerView replyRv = (RecyclerView) holder.getView(R.id.comment_item_rv);
        // Pull-down refresh and automatic load-more are both turned off. More replies load only
        // when the more link is tapped.
        replySmartLayout.setEnableRefresh(false);//禁止刷新
        replySmartLayout.setEnableFooterFollowWhenNoMoreData(false);
        replySmartLayout.setEnableAutoLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        replyRv.setLayoutManager(linearLayoutManager);
        // A new reply adapter on every bind. Replies appear only through the preload below for row
        // 0 or through refreshData after a request.
        QuanziPinglunReplyAdapter replayAdapter = new QuanziPinglunReplyAdapter(mContext, editText);
        replyRv.setAdapter(replayAdapter);
        numLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from page 1 again. Row 0 keeps its existing list, so the new page is
                // appended to what it shows. Any other row starts from an empty list.
                numLl.setVisibility(View.GONE);
                pages.put(data.getId(), 1);
                if (commentsReplyLists.get(data.getId()) != null && 0 == position) {
                } else {
                    commentsReplyLists.put(data.getId(), new ArrayList<QuanziPinglunListBean.DataBean>());
                }
                int pId = data.getId();
                // The static adapter and this row's momentComId are set before the request, so
                // they apply to this row's reply page.
                DialogQuanziPinglun.replayAdapter = replayAdapter;
                momentComId = data.getMomentComId();
                requestReply(pId, replySmartLayout, replayAdapter, moreLl);
            }
        });

        //先显示默认的回复信息
        List<QuanziPinglunListBean.DataBean> replyList = data.getChildrens();
        // Only row 0 shows its preloaded childrens inline. Setting page to 0 makes the first tap
        // on the more link request page 1.
        if (replyList != null && replyList.size() > 0 && 0 == position) {
            pages.put(data.getId(), 0);
            numLl.setVisibility(View.GONE);
            // The list is rebuilt from childrens on every bind of row 0, replacing any replies
            // that were loaded for it before.
            commentsReplyLists.put(data.getId(), new ArrayList<QuanziPinglunListBean.DataBean>());
            commentsReplyLists.get(data.getId()).addAll(replyList);
            DialogQuanziPinglun.replayAdapter = replayAdapter;
            replayAdapter.refreshData(commentsReplyLists.get(data.getId()));

            moreLl.setVisibility(View.VISIBLE);
        } else {
            moreLl.setVisibility(View.GONE);
        }
        moreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the page forward before requesting. For example, 0 becomes 1 for a
                // preloaded row 0, and 1 becomes 2 after an expand.
                pages.put(data.getId(), pages.get(data.getId()) + 1);
                requestReply(data.getId(), replySmartLayout, replayAdapter, moreLl);
            }
        });
        TextView replyTv = (TextView) holder.getView(R.id.comment_reply_tv);
        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint, the static fields and the keyboard are set 50 ms later, through a
                // Handler on the thread that handled the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setHint("回复：" + data.getUserName());
                        // These static fields store the target comment and the widgets of this row
                        // for DialogQuanziPinglun.
                        DialogQuanziPinglun.pingId = data.getId();
                        //记录评论的位置
                        DialogQuanziPinglun.replySmartLayout = replySmartLayout;
                        DialogQuanziPinglun.replyMoreLl = moreLl;
                        DialogQuanziPinglun.replayAdapter = replayAdapter;

                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The input field takes focus and the keyboard is shown for it.
                        editText.requestFocus();
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                }, 50);

            }
        });
        View view3 = holder.getView(R.id.comment_del_tv);
        // The delete button shows only when the user id, compared as a string, matches the current
        // user. The listener receives the id as a string and the row's current position.
        if (TextUtils.equals("" + data.getUserid(), MyApplication.getInstance().getUserId_2())) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
        }

        // No confirmation is shown here; onClickDeleteListener gets the id and the row's current
        // position.
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onClickDelete(data.getId() + "", holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Sets the id sent as MomentComId, where 0 leaves that field out of reply requests.
     */
    public void setMomentComId(int momentComId) {
        this.momentComId = momentComId;
    }

    /**
     * Requests one page of replies to comment id, using the page stored in pages, which is 0 if
     * none was set. The JSON body is sent with this adapter as its OkGo tag.
     */
    private void requestReply(int id, SmartRefreshLayout replySmartLayout, QuanziPinglunReplyAdapter
            replayAdapter, LinearLayout replyMoreLl) {
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("page", pages.get(id));
        map.put("limit", 3);
        map.put("pid", id);
        if (momentComId != 0) {
            map.put("MomentComId", momentComId);
        }
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMomentsList).tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取评论的评论", response.body());
                        QuanziPinglunListBean quanziPinglunListBean = JsonUtil.parseJson(response.body(), QuanziPinglunListBean.class);
                        // A body that cannot be parsed is ignored, and both the page and the more
                        // link stay as they are.
                        if (quanziPinglunListBean == null) {
                            return;
                        }
                        List<QuanziPinglunListBean.DataBean> data = quanziPinglunListBean.getData();
                        if (CommUtils.listNotEmpty(data)) {
                            // Fewer than 3 results marks the last page, so the more link is
                            // hidden. Exactly 3 keeps it visible, and if the next page is empty
                            // the else branch hides it then.
                            if (data.size() < 3) {
                                replyMoreLl.setVisibility(View.GONE);
                            } else {
                                replyMoreLl.setVisibility(View.VISIBLE);
                            }
                            // Results are appended, so the comment's list must be created by
                            // requestNew or the expand click before the first request. Its page
                            // moves forward in the more click and back when a request fails.
                            commentsReplyLists.get(id).addAll(data);
                            replayAdapter.refreshData(commentsReplyLists.get(id));
                        } else {
                            // An empty page turns off load-more and hides the more link. The page
                            // number is kept.
                            replySmartLayout.setEnableLoadMore(false);
                            replyMoreLl.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        replySmartLayout.setEnableLoadMore(false);
                        // Moves the page back so the next more click asks for the same page again.
                        // For example, a failed page 2 returns to 1, and the click makes it 2
                        // again.
                        pages.put(id, pages.get(id) - 1);
                    }
                });
    }

}
