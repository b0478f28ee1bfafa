/*
 * Binds a mixed feed in which each position holds either a user-posted material item or an ad,
 * choosing the row layout and the binding by view type. View type 0 fills a post card with author
 * details, review state, up to three tags, level styling and counters. It also wires click
 * handlers that open profile or detail screens, or send follow, like, tip and report requests and
 * then update the bound bean and its views. Types 1–6 attach a TTNativeExpressAd view, type 8
 * attaches a NativeExpressADView, and types 9 and 10 are passed to base-class helpers. itemType
 * and home_person are read at bind time, so callers set them before the list binds.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.happy.R;
import com.myapp.happy.activity.BookDetailActivity;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.RadioDetailActivity;
import com.myapp.happy.activity.TouXiangDetailActivity;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetListener;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.JuBaoNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.NineGridTestLayout;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WenAnNAdapter extends BaseAdListAdapter {
    /**
     * Selects how the post body is shown: 0 shows text only, 1 the first image, 3 all images in
     * the grid, and 2 the audio block. The content click handler reads it again when tapped, so
     * changing it later also changes which detail screen opens.
     */
    private int itemType = 0;
    /**
     * When 1, the follow button is hidden on every post card; any other value shows it.
     */
    private int home_person = 0;
    private Activity mActivity;
    /**
     * Holds the most recently created comment dialog; each tap on a comment area replaces it with
     * a new one.
     */
    private DialogDataPinglun mCommentDg;
    /**
     * Scratch value for the new like count, written inside the like callback and read back a few
     * lines later to set the counter text; one field is shared by all rows.
     */
    private int zanNumFinal;

    public void setHome_person(int home_person) {
        this.home_person = home_person;
    }

    private DialogSureCancel dialogSureCancel;

    /**
     * The base class keeps the Context used for intents, Glide and network calls, while the
     * Activity is kept for the comment dialog and ad binding. The confirmation dialog is
     * configured once here with the right button hidden.
     */
    public WenAnNAdapter(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        dialogSureCancel = new DialogSureCancel(activity);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);//设置确定取消按钮是否可见
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Chooses the binding from getItemViewType rather than from the data. The post branch reads
     * its bean from mData at this position and returns early when it is null, so such a row keeps
     * whatever the recycled view last showed.
     */
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean data) {
        switch (getItemViewType(position)) {
            case 0:
                SucaiBean quanZiData = mData.get(position).getSucaiBean();
                if (quanZiData == null) {
                    return;
                }
                ImageView ivHead = holder.getView(R.id.head);
                ImageView ivSex = holder.getView(R.id.iv_sex);
                ImageView ivVip = holder.getView(R.id.iv_vip);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvLevel = holder.getView(R.id.tv_level);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvNick = holder.getView(R.id.tv_nick);
                TextView tvFocus = holder.getView(R.id.tv_focus);
                TextView tvExamine = holder.getView(R.id.tv_examine);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTag1 = holder.getView(R.id.tv1);
                TextView tvTag2 = holder.getView(R.id.tv2);
                TextView tvTag3 = holder.getView(R.id.tv3);
                RelativeLayout rlContent = holder.getView(R.id.rl_content);
                RelativeLayout rlMp3 = holder.getView(R.id.rl_mp3);
                LinearLayout llLabel = holder.getView(R.id.ll_label);
                // The grid is set to ignore clicks; taps on post content go through the rlContent
                // handler below.
                NineGridTestLayout nineGridLayout = holder.getView(R.id.layout_nine_grid);
                nineGridLayout.setClickEnable(false);
                if (itemType == 0) {
                    rlContent.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                } else if (itemType == 1) {
                    // For example, "a.jpg;b.jpg" yields the single-entry list ["a.jpg"], so type 1
                    // shows only the first image.
                    String url = quanZiData.getImg().split(";")[0];
                    List<String> urlList = new ArrayList<>();
                    urlList.add(url);
                    nineGridLayout.setUrlList(urlList);
                    tvContent.setVisibility(View.GONE);
                    llLabel.setVisibility(View.GONE);
                } else if (itemType == 3) {
                    // Type 3 shows every ';'-separated image; for example, "a;b;c" fills three
                    // grid cells.
                    nineGridLayout.setUrlList(Arrays.asList(quanZiData.getImg().split(";")));
                    tvContent.setVisibility(View.GONE);
                    llLabel.setVisibility(View.GONE);
                } else if (itemType == 2) {
                    llLabel.setVisibility(View.GONE);
                    nineGridLayout.setVisibility(View.GONE);
                    rlMp3.setVisibility(View.VISIBLE);
                }
                // Opens the uploader's profile, passing the numeric id as a String extra under
                // "user_id".
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomeActivity.class);
                        intent.putExtra("user_id", quanZiData.getUploadUserId() + "");
                        mContext.startActivity(intent);
                    }
                });
                // Routes by itemType at tap time, passing the bean as the "ser" extra: 1 opens
                // book detail, 2 radio detail and 3 avatar detail. Type 0 opens nothing.
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemType == 1) {
                            Intent intent = new Intent(mContext, BookDetailActivity.class);
                            intent.putExtra("ser", quanZiData);
                            mContext.startActivity(intent);
                        } else if (itemType == 2) {
                            Intent intent = new Intent(mContext, RadioDetailActivity.class);
                            intent.putExtra("ser", quanZiData);
                            mContext.startActivity(intent);
                        } else if (itemType == 3) {
                            Intent intent = new Intent(mContext, TouXiangDetailActivity.class);
                            intent.putExtra("ser", quanZiData);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Only 1 hides the review label. -1 shows the rejected text, and any other value,
                // including 0, shows the pending text.
                int isExamineNum = quanZiData.getIsExamine();
                if (isExamineNum == 1) {
                    //审核状态 0待审核，-1 不通过，1 通过)
                    tvExamine.setVisibility(View.GONE);
                } else if (isExamineNum == -1) {
                    tvExamine.setText("审核不通过");
                    tvExamine.setVisibility(View.VISIBLE);
                } else {
                    tvExamine.setText("待审核");
                    tvExamine.setVisibility(View.VISIBLE);
                }
                //是否是主人
                if (home_person == 1) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    tvFocus.setVisibility(View.VISIBLE);
                }
                String typeNames = quanZiData.getTypeNames();
                // The tag string is split on commas, and the first three parts fill the three
                // labels; any parts beyond the third are dropped. For example, "a,b" sets tv1=a
                // and tv2=b and hides tv3. An empty or null string hides all three.
                if (!TextUtils.isEmpty(typeNames)) {
                    String[] typeList = typeNames.split(",");
                    int length = typeList.length;
                    if (length == 1) {
                        tvTag1.setText(typeList[0]);
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag2.setVisibility(View.GONE);
                        tvTag3.setVisibility(View.GONE);
                    } else if (length == 2) {
                        tvTag1.setText(typeList[0]);
                        tvTag2.setText(typeList[1]);
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag2.setVisibility(View.VISIBLE);
                        tvTag3.setVisibility(View.GONE);
                    } else if (length >= 3) {
                        tvTag1.setText(typeList[0]);
                        tvTag2.setText(typeList[1]);
                        tvTag3.setText(typeList[2]);
                        tvTag1.setVisibility(View.VISIBLE);
                        tvTag2.setVisibility(View.VISIBLE);
                        tvTag3.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTag1.setVisibility(View.GONE);
                    tvTag2.setVisibility(View.GONE);
                    tvTag3.setVisibility(View.GONE);
                }
                int level = quanZiData.getEmpiricalLevel();//1.2.3 橙色  4.5.6级
                // Levels of 3 or below, including zero or negative values, get the orange badge
                // and text; 4 and above get the other badge with white text.
                if (level <= 3) {//初级会员
                    tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
                    tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
                } else {
                    tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
                    tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
                }
                tvLevel.setText(quanZiData.getEmpiricalDisname());
                LinearLayout llContent = holder.getView(R.id.ll_content);
                LinearLayout llZan = holder.getView(R.id.ll_zan);
                ImageView ivZan = holder.getView(R.id.iv_zan);
                TextView tvZanNum = holder.getView(R.id.tv_zan_num);
                LinearLayout llPinglun = holder.getView(R.id.ll_pinglun);
                TextView tvPingLunNum = holder.getView(R.id.tv_pinglun_num);
                LinearLayout llCopy = holder.getView(R.id.ll_copy);
                TextView tvCopyNum = holder.getView(R.id.tv_copy_num);
                tvCopyNum.setText(quanZiData.getUseNum() + "");
                // Starts the use action with the post title, then reports the use to the server.
                // When the callback fires, the local count is raised by one and shown; the count
                // argument it receives is not used.
                llCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.startUse(mContext, quanZiData.getTitile(), "");
                        CommonNetUtils.useData(mContext, quanZiData.getId() + "", new OnCountChangedLister() {
                            @Override
                            public void onCountChange(int count) {
                                quanZiData.setUseNum(quanZiData.getUseNum() + 1);
                                tvCopyNum.setText(quanZiData.getUseNum() + "");
                            }
                        });
                    }
                });
                LinearLayout llDashang = holder.getView(R.id.ll_dashang);
                TextView tvDashangNum = holder.getView(R.id.tv_dashang_num);
                LinearLayout llShare = holder.getView(R.id.ll_share);
                TextView tvShareNum = holder.getView(R.id.tv_share_num);
                LinearLayout llJubao = holder.getView(R.id.ll_jubao);
                tvShareNum.setText(quanZiData.getReprintNum() + "");
                // VIP 1 colors the name red and shows the badge; any other value uses the normal
                // color and hides the badge.
                int vip = quanZiData.getIsVip();//是否vip 0不是 1是
                if (vip == 1) {
                    tvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    tvName.setTextColor(ColorUtils.getColor(R.color.black_light));
                    ivVip.setVisibility(View.GONE);
                }
                int sex = quanZiData.getSex();
                // A sex value of 1 picks one icon; any other value, including 0, picks the other.
                if (sex == 1) {
                    ivSex.setBackgroundResource(R.mipmap.square_nan);
                } else {
                    ivSex.setBackgroundResource(R.mipmap.square_nv);
                }
                // Captured once at bind time. The follow click decides between follow and unfollow
                // from this value, and the rebind after a successful request captures the updated
                // one.
                final int followUser = quanZiData.getFollowUser();//0未关注 1关注
                if (followUser == 1) {
                    tvFocus.setText("已关注");
                } else {
                    tvFocus.setText("+关注");
                }
                // The selected state mirrors the follow state, so the button styling can follow
                // it.
                tvFocus.setSelected(followUser == 1);
                String nick = quanZiData.getUserRank();//用户等级
                // An empty rank is written as "" so that a recycled row does not keep the previous
                // rank text.
                if (!TextUtils.isEmpty(nick)) {
                    tvNick.setText(nick);
                } else {
                    tvNick.setText("");
                }
                int zanNum = quanZiData.getAdmireNum();//点赞数量
                int transNum = quanZiData.getShareNum();//转发数量
                int pinglunNum = quanZiData.getReplyNum();//评论数量
                // These ids are the same views held as tvZanNum and tvPingLunNum, which the click
                // callbacks later update directly.
                holder.setText(R.id.tv_zan_num, zanNum + "");
                holder.setText(R.id.tv_pinglun_num, pinglunNum + "");
                RequestOptions requestOptions1 = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.hb1)
                        .error(R.mipmap.hb1)
                        .priority(Priority.HIGH);
                // The avatar is circle-cropped and bypasses Glide's disk cache.
                RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext).load(quanZiData.getPhoto()).apply(options1).into(ivHead);
                // An empty or null user name falls back to a fixed anonymous label.
                if (TextUtils.isEmpty(quanZiData.getUserName())) {
                    tvName.setText("佚名");
                } else {
                    tvName.setText(quanZiData.getUserName());
                }
                // A value of 1 means the viewer has already liked the post and shows the filled
                // icon.
                int isAdminer = quanZiData.getAgree();
                if (isAdminer == 1) {
                    ivZan.setBackgroundResource(R.mipmap.zan_success);
                } else {
                    ivZan.setBackgroundResource(R.mipmap.zan);
                }
                tvTime.setText(quanZiData.getTimeStr());
                tvContent.setText(quanZiData.getTitile());
                // Requires a stored phone number; otherwise it opens login and stops. Data is
                // "<uploadUserId>;-1" to unfollow or "<uploadUserId>;1" to follow, so user 42
                // already followed sends "42;-1". On success the bean's flag flips and the row is
                // rebound; a failure changes nothing.
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            NewLoginActivity.start(mContext);
                            return;
                        }
                        Map commMap = CommonData.getCommMap(mContext);
                        if (followUser == 1) {
                            commMap.put("Data", quanZiData.getUploadUserId() + ";-1");
                        } else {
                            commMap.put("Data", quanZiData.getUploadUserId() + ";" + 1);
                        }
                        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, commMap, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int code, String data) {
                                if (followUser == 1) {
                                    quanZiData.setFollowUser(0);
                                } else {
                                    quanZiData.setFollowUser(1);
                                }
                                // Rebinding refreshes the text and selected state from the updated
                                // bean and recaptures followUser for the next tap.
                                notifyItemChanged(holder.getAdapterPosition());
                            }

                            @Override
                            public void onFailed(int code, String data) {

                            }
                        });
                    }
                });
                // Uses the same login gate. It sends the post id as dataId, with colleTye -1 when
                // the post is already liked and 1 otherwise. The toggle is decided from the bean's
                // current agree flag when tapped, not from a value captured at bind time.
                llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            NewLoginActivity.start(mContext);
                            return;
                        }
                        Map commMap = CommonData.getCommMap(mContext);
                        commMap.put("dataId", quanZiData.getId());
                        if (quanZiData.getAgree() == 1) {
                            commMap.put("colleTye", -1);
                        } else {
                            commMap.put("colleTye", 1);
                        }
                        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.collectionData, commMap, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int code, String data) {
                                int pos = holder.getAdapterPosition();
                                // The holder may have been recycled for another item while the
                                // request ran. The bean is always updated, but views are touched
                                // only when the current adapter position still holds this same
                                // bean instance. For example, a liked post with 10 likes gets
                                // agree 0 and a count of 9, and shows the plain icon and "9" if it
                                // is still on screen.
                                boolean stillShown = pos >= 0 && pos < mData.size() && mData.get(pos).getSucaiBean() == quanZiData;
                                if (quanZiData.getAgree() == 1) {//点赞了
                                    quanZiData.setAgree(0);
                                    zanNumFinal = quanZiData.getAdmireNum();
                                    zanNumFinal--;
                                    quanZiData.setAdmireNum(zanNumFinal);//点赞数量减一
                                    if (stillShown) {
                                        ivZan.setBackgroundResource(R.mipmap.zan);
                                    }
                                } else {
                                    quanZiData.setAgree(1);
                                    zanNumFinal = quanZiData.getAdmireNum();
                                    zanNumFinal++;
                                    quanZiData.setAdmireNum(zanNumFinal);//点赞数量加一
                                    if (stillShown) {
                                        ivZan.setBackgroundResource(R.mipmap.zan_success);
                                    }
                                }
                                if (stillShown) {
                                    tvZanNum.setText(zanNumFinal + "");
                                }
                            }

                            @Override
                            public void onFailed(int code, String data) {

                            }
                        });
                    }
                });
                // Uses the same login gate. The dialog receives the post id and current reply
                // count. Its callback stores the new count on the bean and writes it to the
                // counter view captured at bind time.
                llPinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            NewLoginActivity.start(mContext);
                            return;
                        }
                        mCommentDg = new DialogDataPinglun(mContext, quanZiData.getId(), quanZiData.getReplyNum(), new OnCountChangedLister() {
                            @Override
                            public void onCountChange(int count) {
                                quanZiData.setReplyNum(count);
                                tvPingLunNum.setText(count + "");
                            }
                        });
                        if (mCommentDg != null && !mCommentDg.isShowing()) {
                            // The dialog is shown against the Activity rather than the base-class
                            // Context.
                            mCommentDg.show(mActivity);
                        }
                    }
                });
                // Share is handed to the external listener with action code 1 and the current
                // adapter position; nothing happens if no listener is set.
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mixOnClickListener != null) {
                            mixOnClickListener.onClick(holder.getAdapterPosition(), 1);
                        }
                    }
                });
                // Uses the login gate, then loads the gift configuration. When a gift is picked
                // through daShang, one of that gift is sent to the post's uploader. On success a
                // toast appears and the user data is refreshed; failures are ignored.
                llDashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            NewLoginActivity.start(mContext);
                            return;
                        }
                        CommonNetUtils.getGiftConfig(mContext, new DaShangNetListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void daShang(GiftBean bean) {
                                Map commMap = CommonData.getCommMap(mContext);
                                commMap.put("toUserId", quanZiData.getUploadUserId());
                                commMap.put("giftId", bean.getId());
                                commMap.put("giftNum", "1");
                                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, commMap, new MyNetWorkListener() {
                                    @Override
                                    public void onSuccess(int code, String data) {
                                        ToastUtils.showShort("打赏成功");
                                        CommonNetUtils.getUserData(mContext);
                                    }

                                    @Override
                                    public void onFailed(int code, String data) {
                                    }
                                });
                            }
                        });
                    }
                });
                // Report has no login gate. The reason text chosen through getJuBaoData is
                // reported against the post id, and the result callbacks do nothing.
                llJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonNetUtils.getJuBaoData(mContext, new JuBaoNetListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void juBao(String content) {
                                CommonNetUtils.report(mContext, content, quanZiData.getId() + "", new CommonNetListener() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onFailed() {
                                    }
                                });
                            }
                        });
                    }
                });
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 1 to 6 all carry a TTNativeExpressAd; bindData runs on the holder before
                // the ad view is attached to the container.
                TTNativeExpressAd ttFeedAd = mData.get(position).getTtFeedAd();
                ViewGroup expressAdContainer1 = holder.getView(R.id.express_ad_container);
                CsjAdvertisingUtils.bindData(holder, ttFeedAd, mActivity);
                if (expressAdContainer1 != null) {
                    View mAdView = ttFeedAd.getExpressAdView();
                    if (mAdView != null) {
                        // The container is cleared first so it holds at most this ad. An ad still
                        // attached elsewhere is detached from there, then added and rendered.
                        expressAdContainer1.removeAllViews();
                        if (mAdView.getParent() != null) {
                            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                        }
                        // After the detach above, the view normally has no parent, so it is added
                        // and rendered only once it sits in this container.
                        if (mAdView.getParent() == null) {
                            expressAdContainer1.addView(mAdView);
                            ttFeedAd.render();
                        }
                    }
                }
                break;

            case 8:
                // The ad is skipped when the container's first child is already this ad, so
                // rebinding the same row does not render it again. Otherwise old children are
                // cleared, the ad is detached from any other parent, and it is added and rendered.
                NativeExpressADView adView = mData.get(position).getAdView();
                ViewGroup expressAdContainer = holder.getView(R.id.express_ad_container);
                if (expressAdContainer.getChildCount() > 0 && expressAdContainer.getChildAt(0) == adView) {
                    return;// 重复添加时不处理
                }
                if (expressAdContainer.getChildCount() > 0) {
                    expressAdContainer.removeAllViews();// 如果之前已经包含了广告，且不是当前这个广告，则移除其他全部子元素
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                expressAdContainer.addView(adView);
                adView.render();
                break;
            case 9:
                // Types 9 and 10 are bound entirely by base-class helpers from the holder and
                // position.
                addKsXinXiAd(holder, position);
                break;
            case 10:
                addBDXinXiAd(holder, position);
                break;
            // Any other type, including 7, binds nothing here, although attachLayoutRes gives it
            // the post layout.
            default:
                break;
        }
    }

    /**
     * Receives share taps as (adapter position, 1).
     */
    private MixOnClickListener mixOnClickListener;

    public void setMixOnClickListener(MixOnClickListener mixOnClickListener) {
        this.mixOnClickListener = mixOnClickListener;
    }

    /**
     * Maps view types to layouts. Every ad type that the bind switch handles uses item_express_ad;
     * 0 and any other value use item_wenan_n. The two switches must list the same ad types.
     */
    @Override
    protected int attachLayoutRes(int viewType) {
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
                return R.layout.item_express_ad;
            default:
                return R.layout.item_wenan_n;
        }
    }
}
