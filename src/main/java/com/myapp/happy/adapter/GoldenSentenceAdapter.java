/*
 * Feeds a list of SucaiBean entries using two row types: position 10 is a more row that reports
 * taps to the MixOnClickListener, and every other position is a content card. A card shows a
 * thumbnail, the title, and the reply, use and like counts, and it handles three actions. Copy
 * copies the title and reports a use, which raises the count. Like checks login, then calls zan,
 * which flips the bean's state when the server answers with code 0. Share checks login, then
 * passes the bean to GoldenSentenceMySetActivity through a sticky EventBus event.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.GoldenSentenceMySetActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoldenSentenceAdapter extends BaseAdapter<SucaiBean> {
    
    /**
     * Type ids returned by getItemViewType and checked in attachLayoutRes and toBindViewHolder.
     * attachLayoutRes gives the more layout to any type other than normal.
     */
    private final int normal = 1;
    private final int more = 2;
    
    /**
     * Receives taps on the more row. It is null until setMixOnClickListener is called, and while
     * it is null those taps do nothing.
     */
    private MixOnClickListener mixOnClickListener;

    
    
    public GoldenSentenceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {


        // The type is worked out again from the position using the same rule that chose the
        // layout, so the views looked up below exist in the inflated row.
        int viewType = getItemViewType(position);

        if(viewType==normal){
            ImageView iv = (ImageView) holder.getView(R.id.iv);


            String imgUrl = data.getImg();

            String url = null;
            // A semicolon-separated value loads its first entry, a single URL loads as is, both
            // with a 400px-wide thumbnail suffix. An empty value loads nothing, and url stays null.
            if (!TextUtils.isEmpty(imgUrl)) {
                if(imgUrl.contains(";")){
                    String[] split = imgUrl.split(";");
                    url = split[0]+ "?imageMogr2/thumbnail/400x";
                }else {
                    url = imgUrl + "?imageMogr2/thumbnail/400x";
                }
                GlideUtils.loadRound(mContext, url, iv, 10);

            }

            holder.setText(R.id.tv_title, data.getTitile());

            LinearLayout ll_zan = (LinearLayout) holder.getView(R.id.ll_zan);
            ImageView iv_zan  = (ImageView) holder.getView(R.id.iv_zan);
            TextView zan_num = (TextView) holder.getView(R.id.tv_zan_num);

            LinearLayout ll_pinglun = (LinearLayout) holder.getView(R.id.ll_pinglun);
            TextView pinglun_num = (TextView) holder.getView(R.id.tv_pinglun_num);
            // The counts are set on every bind, so a recycled row never keeps the numbers of the
            // entry it showed before.
            pinglun_num.setText(""+data.getReplyNum());

            LinearLayout ll_copy = (LinearLayout) holder.getView(R.id.ll_copy);
            TextView tvCopyNum = (TextView) holder.getView(R.id.tv_copy_num);
            tvCopyNum.setText(""+data.getUseNum());
            ll_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy happens at once. The shown use count goes up by one only when
                    // useData calls back, and the count passed to the callback is ignored; the
                    // bean's own count is incremented instead.
                    CommonUtils.copy(mContext,data.getTitile());
                    CommonNetUtils.useData(mContext, data.getId() + "", new OnCountChangedLister() {
                        @Override
                        public void onCountChange(int count) {
                            data.setUseNum(data.getUseNum()+1);
                            tvCopyNum.setText(""+data.getUseNum());
                        }
                    });
                }
            });

            LinearLayout ll_share = (LinearLayout) holder.getView(R.id.ll_share);

            if(data.getAgree()==1){//1为点赞，-1为取消点赞
                iv_zan.setBackgroundResource(R.mipmap.zan_success);
            }else {
                iv_zan.setBackgroundResource(R.mipmap.zan);
            }

            zan_num.setText(""+data.getAdmireNum());
            // The bean is stored as the count view's tag so that zan's response handler can check
            // whether this view still shows the same entry before it updates the view.
            zan_num.setTag(data);
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞

                    String phone_number = SPStaticUtils.getString("phone_number", "");
                    // An empty or missing phone_number counts as not logged in. The login prompt
                    // is shown and no request is sent.
                    if(TextUtils.isEmpty(phone_number)){
                        CommUtils.needLogin(mContext);
                        return;
                    }

                    zan(data, iv_zan, zan_num);

                }
            });

            // Copied into a local that never changes, because url is reassigned above and an
            // anonymous class can only capture variables that are effectively final.
            String finalUrl = url;
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String phone_number = SPStaticUtils.getString("phone_number", "");
                    // Same login check as for liking. Without a login the bean is not changed and
                    // no screen is started.
                    if(TextUtils.isEmpty(phone_number)){
                        CommUtils.needLogin(mContext);
                        return;
                    }


                    Intent intent = new Intent(mContext, GoldenSentenceMySetActivity.class);
                    intent.putExtra("title","分享");

                    // The thumbnail URL, or null when the entry has no image, is stored in mp3Path
                    // so that the next screen receives the image through that field.
                    data.setMp3Path(finalUrl);
                    //传过去的不是文库里的文字，也不是音频

                    EventBus.getDefault().postSticky(new MessageEvent<SucaiBean>(EventType.GOLDEN_SENTENCE,data));
                    // The sticky event is posted before the activity starts, and EventBus keeps
                    // it, so the new screen can still read it after it registers.
                    mContext.startActivity(intent);
                }
            });
        }else if(viewType==more){
            LinearLayout ll_more = (LinearLayout) holder.getView(R.id.ll_more);
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mixOnClickListener != null) {
                        // Passes 10 for both arguments, the same position that getItemViewType
                        // keeps for this row.
                        mixOnClickListener.onClick(10,10);
                    }
                }
            });
        }
    }

    


    public void setMixOnClickListener(MixOnClickListener mixOnClickListener) {
        this.mixOnClickListener = mixOnClickListener;
    }
    
    
    /**
     * 点赞
     */
    private void zan(SucaiBean sucaiBean, ImageView ivZan, TextView tvZan) {

        // The request body is the common map from CommonData plus dataId, colleTye set to "1" and
        // the stored userId. It is posted as JSON to collectionData.
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId",sucaiBean.getId());
        commMap.put("colleTye",""+1);
        commMap.put("userId", (String) SPUtils.get(mContext, "userId", ""));//点赞人id
        JSONObject jsonObject = new JSONObject(commMap);


        PostRequest<String> post = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData);
        // Tagged with this adapter so that OkGo can cancel pending like requests by this tag.
        post.tag(this);
        post.upJson(jsonObject);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Log.e("点赞",response.body());
                BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);

                // Only a response that parses and carries code 0 changes anything. A failed parse
                // or any other code leaves the bean and the views as they are and shows nothing.
                if(baseRspBean!=null){
                    if(baseRspBean.getCode()==0){

                        //点赞成功
                        //1收藏，-1取消收藏
                        if(sucaiBean.getAgree()==1){
                            sucaiBean.setAgree(-1);//取消收藏
                            sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                        }else {
                            sucaiBean.setAgree(1);//收藏

                            sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);

                        }

                        // Icon and count are refreshed from the updated bean, using the views
                        // captured when the row was bound, if they still show this entry.
                        if(tvZan.getTag()==sucaiBean){
                            if(sucaiBean.getAgree()==1){//1为点赞，-1为取消点赞
                                ivZan.setBackgroundResource(R.mipmap.zan_success);
                            }else {
                                ivZan.setBackgroundResource(R.mipmap.zan);
                            }

                            tvZan.setText(""+sucaiBean.getAdmireNum());
                        }


                        // The analytics event is sent after every successful toggle, in either
                        // direction, with the entry id as uid.
                        Map<String,Object> map = new HashMap<>();
                        map.put("uid",sucaiBean.getId());
                        UmUtils.eventStatistics(mContext,"BookDigest_ThumbsUp" ,map);

                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or HTTP failure only shows a short toast with the response message;
                // the like state stays as it was.
                ToastUtils.showShort(response.message());
            }
        });



    }

    @Override
    protected int attachLayoutRes(int viewType) {
        if(viewType==normal){
            return R.layout.item_golden_sentence;
        }else {
            return R.layout.item_golden_sentence_more;
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Only position 10 is the more row. Every other position, before or after it, is a normal
        // card, e.g. position 11 is normal.
        if(position==10){
            return more;
        }

        return normal;
    }
}
