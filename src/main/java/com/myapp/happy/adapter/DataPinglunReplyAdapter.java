/*
 * Binds the reply rows shown inside one top-level comment. Each row gets the same avatar, VIP,
 * sex, level and like handling as a top-level row, plus a to-name label. The parent adapter fills
 * it with whole lists through refreshData, and addNewBean appends one reply at a time. A reply tap
 * sets DialogQuanziPinglun.pingId and focuses the shared EditText. A delete tap asks for
 * confirmation and posts the delete, and it removes the row by its bind-time position only after
 * the server reports success.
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
import com.myapp.happy.bean.PingLunBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.myapp.happy.view.DialogSureCancel;

import java.util.ArrayList;
import java.util.Map;

public class DataPinglunReplyAdapter extends BaseAdapter<PingLunBean> {
    /**
     * Shared input passed down from the parent adapter; reply taps set its hint and focus it.
     */
    private EditText editText;

    public DataPinglunReplyAdapter(Context context, EditText editText) {
        super(context);
        this.editText = editText;
    }

    /**
     * Appends one reply at the end and notifies its index; when CommUtils.listNotEmpty rejects
     * mData, a new ArrayList replaces it first, so an empty adapter ends with one item at index 0.
     */
    public void addNewBean(PingLunBean bean) {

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
    protected void toBindViewHolder(BaseViewHolder holder, int position, PingLunBean data) {
        ImageView img = holder.getView(R.id.item_comment_head_iv);
        String picUrl = data.getUserHeadImg();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        RequestOptions transforms = options.circleCropTransform();
        transforms = options.circleCrop();
        // 追加时间参数，避免头像缓存
        int time = (int) (System.currentTimeMillis() % 100000);
        LogUtils.e(time);
        String string = picUrl + "?t=" + time;
        LogUtils.e(string);
        Glide.with(mContext)
                .load(string)
                .apply(transforms)
                .into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, MyHomeActivity.class);
                i.putExtra("user_id", "" + data.getUserid());
                mContext.startActivity(i);
            }
        });

        String userName = data.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = "佚名";
        }

        TextView tv_level = holder.getView(R.id.tv_level);
        int empiricalLevel = data.getEmpiricalLevel();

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
        TextView comment_reply_tv = holder.getView(R.id.comment_reply_tv);

        TextView itemToNameTv = holder.getView(R.id.item_comment_toname_tv);
        // The to-name label shows only when the reply names a target user; an empty value hides
        // it.
        if (!StringUtils.isEmpty(data.getToUserName())){
            itemToNameTv.setVisibility(View.VISIBLE);
            itemToNameTv.setText(data.getToUserName());
        }else {
            itemToNameTv.setVisibility(View.GONE);
        }


        ImageView imgViplogo = holder.getView(R.id.comment_isvip_iv);
        TextView itemNameTv = holder.getView(R.id.item_comment_name_tv);
        int isVip = data.getIsVip(); //是否是vip.  1:是

        if (isVip == 1) {
            itemNameTv.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            imgViplogo.setVisibility(View.VISIBLE);
        } else {
            itemNameTv.setTextColor(ColorUtils.getColor(R.color.color_777777));
            imgViplogo.setVisibility(View.GONE);
        }

        int sex = data.getSex();
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        if (sex == 1) {
            iv_sex.setImageResource(R.mipmap.square_nan);
        } else {
            iv_sex.setImageResource(R.mipmap.square_nv);
        }

        ImageView iv_zan = holder.getView(R.id.iv_zan);
        TextView tv_zan_num = holder.getView(R.id.tv_zan_num);
        tv_zan_num.setText("" + data.getAdmireNum());
        final int agree = data.getAgree();
        if (agree == 1) {
            iv_zan.setImageResource(R.mipmap.pinglun_zan);
        } else {
            iv_zan.setImageResource(R.mipmap.pinglun_zan_normal);
        }

        // Same toggle as top-level rows: the bean flips only on a successful post, from 1 to -1
        // with one fewer like or otherwise to 1 with one more. The row is then rebound at its
        // current index.
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = CommonData.getCommMap(mContext);
                map.put("Data", data.getId());
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FAVOR_DATA_COMMENT, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String response) {
                        if (data.getAgree() == 1) {
                            data.setAgree(-1);
                            data.setAdmireNum(data.getAdmireNum() - 1);
                        } else {
                            data.setAgree(1);
                            data.setAdmireNum(data.getAdmireNum() + 1);
                        }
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

        comment_reply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs 50 ms after the tap on a Handler tied to the tapping thread; unlike
                // top-level rows it records only the reply target id, here in DialogQuanziPinglun,
                // not views or an adapter.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        editText.setHint("回复：" + data.getUserName());
                        DialogQuanziPinglun.pingId = data.getId();

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Shows the keyboard for the reply input; it stays open if already shown.
                        editText.requestFocus();
                        imm.showSoftInput(editText, 0);
                    }
                }, 50);
            }
        });
        View comment_del_tv = holder.getView(R.id.comment_del_tv);
        // Delete shows only for the logged-in user's own replies, comparing the string form of the
        // id with getUserId_2().
        if (TextUtils.equals("" + data.getUserid(), MyApplication.getInstance().getUserId_2())) {
            comment_del_tv.setVisibility(View.VISIBLE);
        } else {
            comment_del_tv.setVisibility(View.GONE);
        }
        comment_del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogSureCancel dialogSureCancel = new DialogSureCancel(mContext);
                dialogSureCancel.settile("温馨提示");
                dialogSureCancel.setMsg("确定删除评论");
                // The first listener confirms and deletes, the second only dismisses; both close
                // the dialog.
                dialogSureCancel.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when this row was bound, and that index
                        // is what gets removed later.
                        deleteMoments(data, position);
                        dialogSureCancel.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSureCancel.cancel();
                    }
                });
            }
        });
    }

    /**
     * Posts the reply id as Data and removes the row only on success; a failed delete changes
     * nothing on screen.
     */
    private void deleteMoments(PingLunBean data, int position) {
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("Data", data.getId());
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.deleteDataCommentFromUser, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String response) {
                removeItemView(position);
            }

            @Override
            public void onFailed(int code, String s) {
            }
        });
    }


}
