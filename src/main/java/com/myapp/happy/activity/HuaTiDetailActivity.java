/*
 * Shows one topic item with its header and a paged comment list, and lets the user post comments
 * or replies and delete comments. The item comes from a sticky HUA_TI_DETAIL event when no dataId
 * was passed, or else getDetail fetches it by id; either way showData fills the header, builds the
 * hot/new sort tabs and loads page 1. The load-more listener, refresh and requestList share the
 * page, limit and currentBean state, and requestList needs currentBean set by getType first. The
 * static pingId, replayAdapter, replySmartLayout and replyMoreLl are shared with the reply UI so
 * that sendPing can route a reply there, and onDestroy clears them.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.CommonDataPinglunListAdapter;
import com.myapp.happy.adapter.DataPinglunReplyAdapter;
import com.myapp.happy.adapter.HuaTiDetailTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.DataPingLunBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.PingLunBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickDeleteListener;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.util.AndroidBug5497Workaround;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.myapp.happy.view.DialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HuaTiDetailActivity extends BaseActivity {
    LinearLayout ll_status_bar;
    LinearLayout ll_top;
    RelativeLayout rl_title;
    RecyclerView mTypeRv;
    RecyclerView idRv;
    SmartRefreshLayout mSmartLayout;
    TextView tvTitle;
    TextView tvDesc;
    TextView tv_pinglun_num;
    TextView tv_browse_num;
    ImageView head;
    TextView tv_name;
    TextView tv_focus;
    EditText mContentEt;
    TextView id_tv_send;


    /**
     * Item shown in the header; set by the sticky event or by getDetail, then read by showData,
     * the head click and the follow button.
     */
    private SucaiBean data;

    /**
     * Comment total shown in tv_pinglun_num: starts at the item's reply number, goes up on each
     * top-level comment sent and down on each delete.
     */
    private int count;
    private String nowDate;
    /**
     * Selected sort tab whose value is sent as Order; null until getType runs, which is why
     * load-more stops early while it is null.
     */
    private GiftBean currentBean;
    private HuaTiDetailTypeAdapter mTypeAdapter;
    private CommonDataPinglunListAdapter commentAdapter;
    private List<PingLunBean> commentsBeanList;
    /**
     * Static so other classes can set the reply target without a reference to this activity; a
     * non-zero pingId makes sendPing treat the next send as a reply to that comment.
     */
    public static DataPinglunReplyAdapter replayAdapter;
    public static int pingId;
    public static LinearLayout replyMoreLl;
    public static SmartRefreshLayout replySmartLayout;
    private String url;
    private String dataType = "";
    /**
     * dataId 0 means no id was passed and the sticky event supplies the item; a non-zero commId is
     * sent as CommId and stamped on the first row of page 1.
     */
    private int dataId, commId = 0;

    /**
     * Extras written here are read back in initView; passing dataId 0 makes the screen use the
     * item from a sticky HUA_TI_DETAIL event.
     */
    public static void startActivity(Context context, int dataId,String dataType,int commId) {
        Intent intent = new Intent(context, HuaTiDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        context.startActivity(intent);
    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_hua_ti_detail;
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView; the static reply fields are reset so a later
        // instance does not inherit this screen's reply target.
        EventBus.getDefault().unregister(this);
        replayAdapter = null;
        replyMoreLl = null;
        replySmartLayout = null;
        pingId = 0;
        super.onDestroy();
    }

    /**
     * Because the event is sticky, one posted before this activity registered is still delivered
     * at register time. Only HUA_TI_DETAIL events replace data, and only on a screen opened
     * without a dataId; one opened by id loads that item in getDetail.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == EventType.HUA_TI_DETAIL && dataId == 0) {
            data = messageEvent.getMessage();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Read before register below: the sticky event is delivered during register and checks
        // dataId == 0 to decide whether to take its item.
        dataId = intent.getIntExtra("dataId",0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId",0);
        AndroidBug5497Workaround.assistActivity(this);
        tv_focus.setVisibility(View.GONE);
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Registering here means a pending sticky event has already set data when initData checks
        // it.
        EventBus.getDefault().register(this);
        mTypeRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new HuaTiDetailTypeAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        // A tab click marks the tab, switches the sort order and reloads from page 1.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        idRv.setLayoutManager(manager);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Pull-to-refresh is off; page 1 reloads only through refresh() from a tab click, and the
        // footer only drives load-more.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // requestList reads currentBean.getDisValue(), so with no tab yet the footer is
                // just closed.
                if (currentBean == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request; onFailed steps it back so the next
                // load-more asks for the same page.
                page++;
                requestList();
            }
        });
        commentsBeanList = new ArrayList<>();
        commentAdapter = new CommonDataPinglunListAdapter(context, mContentEt, this);
        idRv.setAdapter(commentAdapter);
        commentAdapter.setOnClickDeleteListener(new OnClickDeleteListener() {
            @Override
            public void onClickDelete(final String id, final int position) {
                final DialogSureCancel dialogSureCancel = new DialogSureCancel(context);
                dialogSureCancel.settile("温馨提示");
                dialogSureCancel.setMsg("确定删除评论");
                dialogSureCancel.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteMoments(id,position);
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
     * Sends the comment id as Data; on success removes the row at the position captured when
     * delete was tapped and lowers the shown count.
     */
    private void deleteMoments(String data, final int position) {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("Data", data);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.deleteDataCommentFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                commentAdapter.removeItemView(position);
                count--;
                updateCount();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void refresh() {
        if(commentAdapter!=null) {
            // The list is cleared first, and resetNoMoreData re-enables load-more after a previous
            // last page.
            commentAdapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        requestList();
    }

    /**
     * page is 1-based: refresh sets it to 1 and each load-more adds 1, so with limit 10 the third
     * load asks for Page 3, Limit 10.
     */
    private int page = 1, limit = 10;

    private void requestList() {
        Map<String, Object> cmap = CommonData.getCommMap(context);
        cmap.put("Page", page);
        cmap.put("Limit", limit);
        cmap.put("DataId", dataId);
        if (commId != 0) {
            cmap.put("CommId", commId);
        }
        // Value is "hot" or "new", taken from the tabs built in getType.
        cmap.put("Order", currentBean.getDisValue());//hot new
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.commentsList, cmap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                DataPingLunBean pingLunBean = JsonUtil.parseJson(body, DataPingLunBean.class);
                // The spinners are stopped before the null check so a body that fails to parse
                // still ends the loading state.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                if (pingLunBean == null) {

                    return;
                }

                final List<PingLunBean> commentsBeanList = pingLunBean.getList();
                if (CommUtils.listNotEmpty(commentsBeanList)) {
                    // Page 1 replaces the list and later pages append; the first row of page 1 is
                    // stamped with commId.
                    if (page == 1) {
                        commentsBeanList.get(0).setCommId(commId);
                        commentAdapter.refreshData(commentsBeanList);
                    } else {
                        commentAdapter.addDataRefresh(commentsBeanList);
                    }
                } else {
                    // An empty page 1 shows an empty list, while an empty later page marks no more
                    // data so load-more stops.
                    if (page == 1) {
                        commentAdapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only a failed load-more undoes its page++; the guard keeps page from going below
                // 1.
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
            // data is non-null here only if the sticky event set it, which needs dataId 0;
            // otherwise the item is fetched by id.
            if (data != null) {
                showData();
            } else {
                getDetail();
            }
    }

    private void showData() {
        // Taking dataId from the item means list requests and sends use the real id even when the
        // screen was opened through the event.
        dataId = data.getId();
        // Must run before requestList at the end, which reads the currentBean that getType sets.
        getType();
        String bgColor = data.getBgColor();
        // Fallback colour; a non-empty value must be a string Color.parseColor accepts, such as
        // #RRGGBB, or parsing throws.
        if (TextUtils.isEmpty(bgColor)) {
            bgColor = "#3EA1F4";
        }
        ll_status_bar.setBackgroundColor(Color.parseColor(bgColor));
        rl_title.setBackgroundColor(Color.parseColor(bgColor));
        ll_top.setBackgroundColor(Color.parseColor(bgColor));
        tvTitle.setText(data.getTitile());
        tvDesc.setText(data.getDescribe());
        count = data.getReplyNum();
        updateCount();

        tv_browse_num.setText(data.getReadNum() + "次浏览");
        GlideUtils.loadCircle(context, data.getPhoto(), head);

        if (TextUtils.isEmpty(data.getUserName())) {
            tv_name.setText("佚名");
        } else {
            tv_name.setText(data.getUserName());
        }
        MyApplication.getInstance().getUserId_2();
        final int followUser = data.getFollowUser();
        updateFocus(followUser == 1, tv_focus, "已关注", "+关注");

        // Data is the user id followed by ";1" to follow or ";-1" to unfollow, chosen from
        // followUser: for user 42 not followed it is "42;1".
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> commMap = CommonData.getCommMap(context);
                if (followUser == 1) {
                    commMap.put("Data", data.getUserid() + ";-1");
                } else {
                    commMap.put("Data", data.getUserid() + ";1");
                }
                OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, commMap, new MyNetWorkListener() {
                    @Override
                    public void onFailed(int code, String msg) {

                    }
                    @Override
                    public void onSuccess(int code, String body) {
                        // The stored flag and label flip only after the server answers with
                        // success.
                        if(followUser==1) {
                            data.setFollowUser(0);

                        }
                        else {
                            data.setFollowUser(1);

                        }
                        updateFocus(data.getFollowUser()==1,tv_focus,"已关注","+关注");
                    }
                });
            }
        });
        requestList();
    }

    /**
     * Asks for the item by type and by dataId as a string; onError does nothing, so on failure the
     * header and list stay empty.
     */
    private void getDetail() {
        CommonNetUtils.getDetail(context, "ConversationDataType", "" + dataId, new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean bean) {
                data = bean;
                showData();

            }
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Picks the label from click and also sets tvDesc's selected state to the same value.
     */
    private void updateFocus(boolean click, TextView textView, String followedStr, String unfollowedStr) {
        if (click) {
            textView.setText(followedStr);
        } else {
            textView.setText(unfollowedStr);
        }
        tvDesc.setSelected(click);
    }

    /**
     * Builds the two fixed sort tabs, "hot" then "new", both with id -1, and selects index 0, so
     * the default order is hot.
     */
    private void getType() {
        List<GiftBean> beanList = new ArrayList<>();
        GiftBean giftBean = new GiftBean();
        giftBean.setDisName("热门");
        giftBean.setDisValue("hot");
        giftBean.setId(-1);
        GiftBean giftBean2 = new GiftBean();
        giftBean2.setDisName("最新");
        giftBean2.setDisValue("new");
        giftBean2.setId(-1);
        beanList.add(0, giftBean);
        beanList.add(1, giftBean2);
        mTypeAdapter.refreshData(beanList);
        mTypeAdapter.setClick(0);
        currentBean = beanList.get(0);
    }

    private void updateCount() {
        // For count 5 this shows "5条评论"; after a delete the count can reach 0 but is not floored
        // there.
        tv_pinglun_num.setText(count + "条评论");
    }


    /**
     * id  如果是数据的评论dataId为数据id 如果是回复评论 dataId为被回复评论所在的dataId
     * pid commId为被回复评论的id
     */
    public void sendPing(String commentCon, final int id, final int pid) {
        mContentEt.setText("");
        KeyboardUtils.hideSoftInput(HuaTiDetailActivity.this);


        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("dataId", id);
        // pid is left out for a top-level comment, so the server sees only dataId and content.
        if (pid != 0) {
            commMap.put("pid", pid);
        }
        try {
            // URL-encoded as UTF-8, so a space is sent as "+"; UTF-8 is always supported, so the
            // catch is never reached.
            commMap.put("content", URLEncoder.encode(commentCon, "utf-8"));//评论内容
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.sendComments, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                PingLunBean bean = JsonUtil.parseJson(body, PingLunBean.class);
                // A reply goes to the reply list: if that list is empty, the comment adapter loads
                // replies for pingId; otherwise the parsed reply is appended. Only a top-level
                // comment is added to the main list and changes count.
                if (pingId != 0) {
                    if (replayAdapter.getItemCount() == 0) {
                        commentAdapter.requestNew(pingId, id, replySmartLayout, replayAdapter, replyMoreLl);

                    } else {
                        replayAdapter.addNewBean(bean);
                    }
                } else {
                    commentAdapter.addList(bean);
                    count++;
                    updateCount();
                }
                // Resets the reply target held by the comment dialog after each successful send.
                DialogDataPinglun.pingId = 0;
                mContentEt.setText("");

            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Bound to the back, head and send views by the view binding. The head opens MyHomeActivity
     * with the uploader id as a string user_id extra; send needs non-empty text and passes pingId,
     * which is 0 for a top-level comment.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                finish();
                break;
            case R.id.head:
                Intent intent = new Intent(context, MyHomeActivity.class);
                intent.putExtra("user_id", "" + data.getUploadUserId());
                startActivity(intent);
                break;
            case R.id.id_tv_send:
                final String content = mContentEt.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (pingId != 0) {
                        sendPing(content, dataId, pingId);
                    } else {
                        sendPing(content, dataId, pingId);
                    }
                } else {
                    ToastUtils.showShort("请输入评论内容");
                }
                break;
        }
    }


    /**
     * Toggles the like on a bean: dataId, colleTye "1" and the userId saved in SPUtils are posted
     * as JSON, tagged with this activity. On code 0, agree flips between 1 and -1 and the like
     * count moves with it, e.g. agree 1 with 7 likes becomes -1 with 6. The icon changes and the
     * bean is posted on EventBus.
     */
    private void zan(SucaiBean sucaiBean, final ImageView ivLike, final TextView tvLikeNum) {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("dataId", sucaiBean.getId());
        commMap.put("colleTye", "1");
        commMap.put("userId",(String)SPUtils.get(context,"userId",""));
        JSONObject object = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL +UrlRes2.collectionData).tag(this).upJson(object).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("点赞",response.body());
                BaseRspBean bean = JsonUtil.parseJson(response.body(),BaseRspBean.class);
                if(bean!=null&&bean.getCode()==0) {
                    if (sucaiBean.getAgree() == 1) {
                        sucaiBean.setAgree(-1);
                        sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                        ivLike.setImageResource(R.mipmap.nine_pic_unlike);
                    } else {
                        sucaiBean.setAgree(1);
                        sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                        ivLike.setImageResource(R.mipmap.nine_pic_like);
                    }
                    EventBus.getDefault().post(sucaiBean);
                    Map<String, Object> commMap = new HashMap<>();
                    commMap.put("uid", sucaiBean.getId());

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(response.message());
            }
        });
    }

    /**
     * Posts the item id as a string with the given colleTye; success and failure are both ignored.
     */
    private void zan(int colleTye) {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("dataId", "" + data.getId());
        commMap.put("colleTye", colleTye);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code,String body) {
            }

            @Override
            public void onFailed(int code,String msg) {
            }
        });
    }
}
