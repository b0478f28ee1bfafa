/*
 * Binds one nine-picture post per row: review status, title, author avatar, like icon, use count
 * and a nested three-column grid of its pictures. Tapping the like icon needs a stored phone
 * number, and without one the login prompt runs. With one, zan sends a collect request and, on a
 * zero response code, flips the like state and count in the bean. Tapping any picture in the grid
 * reports the outer post and its row position to setOnClickListener.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.XCRoundImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NinePicsListAdapter extends BaseAdapter<SucaiBean> {
    private Context context;

    public NinePicsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final SucaiBean data) {
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        int isExamine = data.getIsExamine();
        // IsExamine 1 hides the status label, and -1 shows a not-approved label. Every other
        // value, including 0, shows a pending label.
        if (isExamine == 1){
            tvStatus.setVisibility(View.GONE);
        }else if(isExamine == -1){
            tvStatus.setText("审核不通过");
            tvStatus.setVisibility(View.VISIBLE);
        }else {
            tvStatus.setText("待审核");
            tvStatus.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_title, data.getTitile());
        XCRoundImageView head = (XCRoundImageView) holder.getView(R.id.head);
        GlideUtils.loadCircle(mContext, data.getPhoto(), head);


        final ImageView ivLike = (ImageView) holder.getView(R.id.iv_like);
        // The bean is stored on the icon under the iv_like key, so the like callback can tell
        // whether this view still shows the same post after recycling.
        ivLike.setTag(R.id.iv_like, data);
        if (data.getAgree() == 1) {
            ivLike.setImageResource(R.mipmap.liked);

        } else {
            ivLike.setImageResource(R.mipmap.like_nor);
        }
               holder.setText(R.id.tv_use_num, data.getUseNum() + "人使用过");




        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored phone number is taken as not logged in.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(mContext);
                } else {
                    zan(data, ivLike,null);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The nested grid is half the screen width minus 52dp, and 5dp taller than it is wide. On
        // a 1080px screen at density 3, that is (1080 - 156) / 2 = 462px wide and 477px high.
        int picWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(52)) / 2;
        layoutParams.width = picWidth;
        layoutParams.height = picWidth + SizeUtils.dp2px(5);
        recyclerView.setLayoutParams(layoutParams);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);


        // A new child adapter and layout manager are created on every bind, so the grid never
        // keeps pictures from a previous row.
        NinePicsListItemAdapter ninePicsListItemAdapter = new NinePicsListItemAdapter(context);
        recyclerView.setAdapter(ninePicsListItemAdapter);
        ninePicsListItemAdapter.setOnClickListener(new setItemOnClickListener<String>() {
            @Override
            public void onClick(String newDetailBean, int picPosition) {
               // The tapped picture and its index are ignored, and the listener gets the outer
               // post and row position instead.
               if (setOnClickListener != null)setOnClickListener.onClick(data,position);
            }
        });
        String img = data.getImg();
        // String.split drops trailing empty strings, so "a;b;" gives two pictures, and an empty
        // img leaves the grid empty.
        if (!TextUtils.isEmpty(img)){
            String[] split = img.split(";");
            ninePicsListItemAdapter.addDataRefresh(Arrays.asList(split));
        }
    }
    /**
     * Builds a JSON body from the common map plus dataId, colleTye "1" and the stored userId. It
     * posts that body tagged with this adapter, so requests can be cancelled by that tag.
     */
    private void zan(final SucaiBean sucaiBean, final ImageView ivLike, final TextView tvLikeNum) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", sucaiBean.getId());
        commMap.put("colleTye", "1");
        commMap.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)

                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // A body that fails to parse or carries a nonzero code changes nothing.
                        if (baseRspBean == null || baseRspBean.getCode() != 0) {
                            return;
                        }
                        // A liked post (agree 1) becomes -1 with one less admire, and anything
                        // else becomes 1 with one more. For example, agree 1 with 10 admires
                        // becomes -1 with 9.
                        if (sucaiBean.getAgree() == 1) {
                            // The icon is updated only if its tag is still this same bean,
                            // compared by identity.
                            if (ivLike.getTag(R.id.iv_like) == sucaiBean) ivLike.setImageResource(R.mipmap.like_nor);
                            sucaiBean.setAgree(-1);
                            sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);

                        } else {
                            if (ivLike.getTag(R.id.iv_like) == sucaiBean) ivLike.setImageResource(R.mipmap.liked);
                            sucaiBean.setAgree(1);
                            sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);

                        }
                        Map<String, Object> commMap = new HashMap<>();
                        commMap.put("uid", sucaiBean.getId());


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors show the response message as a short toast and leave the
                        // bean as it was.
                        super.onError(response);
                        ToastUtils.showShort(response.message());
                    }
                });
    }



    protected OnBtnClickListener setBtnClickListener;

    public interface OnBtnClickListener {
        void onBtnClickListener(int position);
    }


    public void setOnBtnClickListener(OnBtnClickListener setBtnClickListener) {
        this.setBtnClickListener = setBtnClickListener;
    }


    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_nine_pics_list;
    }
}
