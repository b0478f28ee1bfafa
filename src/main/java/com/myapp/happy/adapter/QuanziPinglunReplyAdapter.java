/*
 * Shows the replies nested under one comment, using the same avatar, name, level, VIP, sex and
 * like rules as the comment rows, and also the name of the user being replied to. Likes post to
 * momentsCollection and refresh the row once the server answers. Tapping reply sets the hint and
 * DialogQuanziPinglun.pingId only, so the reply layout, more link and adapter fields keep the
 * values the parent comment row stored in them. Deleting first asks for confirmation, then posts
 * deleteMoments, and the row is removed only after the server answers with success.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.QuanziPinglunListBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.myapp.happy.view.DialogSureCancel;

import java.util.ArrayList;
import java.util.Map;

public class QuanziPinglunReplyAdapter extends BaseAdapter<QuanziPinglunListBean.DataBean> {
    private EditText editText;

    public QuanziPinglunReplyAdapter(Context context, EditText editText) {
        super(context);
        this.editText = editText;
    }

    /**
     * Appends a reply at the end and notifies that one index. For example, with 2 replies the new
     * one is inserted at index 2. When mData is null or empty, a new list is created first.
     */
    public void addNewBean(QuanziPinglunListBean.DataBean bean) {
        if (!CommUtils.listNotEmpty(mData)) {
            mData = new ArrayList<>();
        }
        mData.add(bean);
        Log.e("新列表111", mData.size() + "***");
        notifyItemInserted(mData.size() - 1);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.layout_item_comment_content;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziPinglunListBean.DataBean data) {
        ImageView headIv = (ImageView) holder.getView(R.id.item_comment_head_iv);
        String url = data.getHeadImg();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        options.centerCrop();
        options.circleCrop();
        // Takes the clock modulo 100000, from 0 to 99999, and adds it to the URL, so each bind
        // gives a new URL and Glide loads the avatar again.
        int c = (int) (System.currentTimeMillis() % 100000);
        LogUtils.e(c);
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
        String userName = data.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "佚名";
        }
        //设置用户等级
        TextView viewById = (TextView) holder.getView(R.id.tv_level);
        int empiricalLevel = data.getEmpiricalLevel();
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
        //回复
        TextView replyTv = (TextView) holder.getView(R.id.comment_reply_tv);
        TextView tv = (TextView) holder.getView(R.id.item_comment_toname_tv);
        // Shows the name of the user being replied to only when it is not empty. Otherwise the
        // view is hidden, so a recycled row shows no stale name.
        if (!StringUtils.isEmpty(data.getToUserName())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(data.getToUserName());
        } else {
            tv.setVisibility(View.GONE);

        }

        ImageView view = (ImageView) holder.getView(R.id.comment_isvip_iv);
        TextView nameTv = (TextView) holder.getView(R.id.item_comment_name_tv);
        if (data.getIsVip() == 1) {
            nameTv.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            view.setVisibility(View.VISIBLE);//显示VIP图标
        } else {
            nameTv.setTextColor(ColorUtils.getColor(R.color.color_777777));
            view.setVisibility(View.GONE);
        }
        int sex = data.getSex();
        ImageView sexIv = (ImageView) holder.getView(R.id.iv_sex);
        if (sex == 1) {
            sexIv.setImageResource(R.mipmap.square_nan);
        } else {
            sexIv.setImageResource(R.mipmap.square_nv);
        }
        ImageView zanIv = (ImageView) holder.getView(R.id.iv_zan);
        ((TextView) holder.getView(R.id.tv_zan_num)).setText("" + data.getAdmireNum());
        // The like state at bind time. Both the choice of cType and the check on success compare
        // against this value.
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
                if (agree == 1) {
                    map.put("cType", -1);
                } else {
                    map.put("cType", 1);
                }
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.momentsCollection, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String body) {
                        // The bean changes only while its state still matches the bind-time value,
                        // so repeated successes for one bind change the count once.
                        if (agree == 1 && data.getAgree() == 1) {
                            data.setAgree(-1);
                            data.setAdmireNum(data.getAdmireNum() - 1);
                        } else if (agree != 1 && data.getAgree() != 1) {
                            data.setAgree(1);
                            data.setAdmireNum(data.getAdmireNum() + 1);
                        }
                        // Looks up the bean's current index in mData instead of using the bind
                        // position. An index of -1, meaning the bean is no longer in the list,
                        // refreshes nothing.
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
        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pingId and the hint change here. The layout, more link and adapter fields
                // in DialogQuanziPinglun keep what the parent row set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editText.setHint("回复：" + data.getUserName());
                        DialogQuanziPinglun.pingId = data.getId();
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        editText.requestFocus();
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                }, 50);
            }
        });
        View view3 = holder.getView(R.id.comment_del_tv);
        if (TextUtils.equals("" + data.getUserid(), MyApplication.getInstance().getUserId_2())) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
        }
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs confirmation. The confirm button sends the delete request and
                // closes the dialog, and the cancel button only closes it.
                DialogSureCancel dialog = new DialogSureCancel(mContext);
                dialog.settile("温馨提示");
                dialog.setMsg("确定删除评论");
                dialog.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定删除
                        deleteMoments(data, position);
                        dialog.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();

                    }
                });
            }
        });
    }

    /**
     * Posts the reply id under the key "Data". Only success removes the row at the given position,
     * and a failure changes nothing in the list.
     */
    private void deleteMoments(QuanziPinglunListBean.DataBean data, int position) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("Data", data.getId());
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.deleteMoments, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                removeItemView(position);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
