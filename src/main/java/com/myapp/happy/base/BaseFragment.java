/*
 * Gives the app's fragments the same lifecycle and helpers as the base activity. onCreateView
 * inflates getLayoutResID without a parent, binds ButterKnife views and sets mCtx to the host
 * activity. It then runs initView, initData and initListener in that order. The unlock dialog
 * keeps one OnVipOrAdListener that the coin request and the ad callback report to, and initShare
 * picks a platform and shares a web link in the same click. A MyDialog is shown around coin
 * requests, and onDestroyView cancels requests tagged with this fragment.
 */
package com.myapp.happy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.ShareBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnShareListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.MyDialog;
import com.myapp.happy.view.VipOrAdDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    /**
     * The simple name of the runtime subclass, so each fragment logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set to the host activity in onCreateView before the init hooks run. Helpers such as kanGG
     * therefore work only after the view has been created.
     */
    protected Context mCtx;
    public MyDialog dialog;
    protected View statusBarView;
    protected Toolbar toolbar;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not resolved against a container.
        View view = View.inflate(getActivity(), getLayoutResID(), null);
        ButterKnife.bind(this, view);
        mCtx = getActivity();
        initView(view);
        initData();
        initListener();
        return view;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public abstract int getLayoutResID();

    /**
     * Reports autoId under the key Data to the task endpoint. Both outcomes are ignored, so the
     * caller gets no feedback.
     */
    protected void kanGG(String autoId) {
        Map<String, Object> hashMap = CommonData.getCommMap(mCtx);
        hashMap.put("Data", autoId);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.setTaskByUser1, hashMap
                , new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String json) {
                    }

                    @Override
                    public void onFailed(int stateCode, String msg) {
                    }
                }
        );
    }

    /**
     * The same unlock dialog as the activity version, except that only the tv_vip id opens
     * HuiyuanActivity here. The coin row calls useDou and the ad button calls startAds, and each
     * is followed by dismiss.
     */
    protected void initVipOrAd(String desc, String title, int imgResId, String dataId, OnVipOrAdListener onVipOrAdListener) {
        this.onVipOrAdListener = onVipOrAdListener;
        VipOrAdDialog vipOrAdDialog = new VipOrAdDialog(mCtx, R.style.Dialog, desc, title, imgResId) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_vip:
                        startActivity(new Intent(mCtx, HuiyuanActivity.class));
                        dismiss();
                        break;
                    case R.id.ll_yue_dou:
                        useDou(dataId);

                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                }
            }
        };
        vipOrAdDialog.show();
    }

    /**
     * Replaced on each initVipOrAd call. useDou and startAds report to whichever listener was set
     * last.
     */
    private OnVipOrAdListener onVipOrAdListener;

    /**
     * 使用悦豆下载
     */
    private void useDou(String dataId) {
        // Posts the same coin-unlock request as the activity: dataId, colleTye 3 and useDouDown 1.
        // The dialog closes on both outcomes, but only success calls onUseDouFinish.
        showDialog(mCtx);
        Map<String, Object> commonMap = CommonData.getCommMap(mCtx);
        commonMap.put("dataId", dataId);
        commonMap.put("colleTye", "3");
        commonMap.put("useDouDown", "1");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData,
                commonMap, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String json) {
                        cancelDialog();
                        if (onVipOrAdListener != null) {
                            onVipOrAdListener.onUseDouFinish();
                        }
                    }

                    @Override
                    public void onFailed(int stateCode, String msg) {
                        cancelDialog();
                    }
                });
    }

    private void startAds() {
        // Passes the ad's finish to the stored listener as onAdFinish.
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                if (onVipOrAdListener != null) {
                    onVipOrAdListener.onAdFinish();
                }
            }
        });
    }

    /**
     * Sends a collection request of collType for the content id as JSON. It is tagged with this
     * fragment, so onDestroyView cancels it. Errors show the response message as a toast.
     */
    protected void zan(int collType, SucaiBean contentBean) {
        Map<String, Object> commonMap = CommonData.getCommMap(mCtx);
        commonMap.put("dataId", contentBean.getId());
        commonMap.put("colleTye", collType);
        JSONObject jsonObject1 = new JSONObject(commonMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this).upJson(jsonObject1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null) {
                            int code = baseRspBean.getCode();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mCtx, response.message());
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Creates a new MyDialog for the given context and keeps it in dialog, which cancelDialog
     * later dismisses.
     */
    public void showDialog(Context context) {
        dialog = MyDialog.showDialog(context);
        dialog.show();
    }

    /**
     * Does nothing if showDialog was never called.
     */
    public void cancelDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment when its view is destroyed, so zan callbacks
        // stop arriving after that point.
        OkGo.getInstance().cancelTag(this);
    }

    private DialogShare dialogShare;
    /**
     * Maps share SDK results to the listener from initShare. A result gives onSuccess, while both
     * an error and a user cancel give onFailed.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (onShareListener != null) {
                onShareListener.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (onShareListener != null) {
                onShareListener.onFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (onShareListener != null) {
                onShareListener.onFailed();
            }

        }
    };
    /**
     * The platform set by the dialog click just before shareWeb reads it. An unhandled view id
     * keeps the earlier value.
     */
    private SHARE_MEDIA share_media;

    /**
     * Does nothing when shareBean is null. Otherwise it stores the listener, and, unlike the
     * activity version, one click in the dialog both picks the platform and shares right away.
     */
    protected void initShare(ShareBean shareBean, OnShareListener onShareListener) {
        if (shareBean == null) {
            return;
        }
        this.onShareListener = onShareListener;
        dialogShare = new DialogShare(mCtx) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                }
                shareWeb(shareBean);
            }
        };
        dialogShare.show(mCtx);
    }

    private OnShareListener onShareListener;

    private void shareWeb(ShareBean shareBean) {
        // The thumbnail is always the app's share logo. If building it throws, the thumb stays
        // null.
        UMImage umImage = null;
        try {
            umImage = new UMImage(mCtx, R.mipmap.share_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The link, title and description all come from shareBean, and the description is skipped
        // for WeChat Moments.
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());
        web.setThumb(umImage);
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(shareBean.getDesc());
        }
        // Shares from the host activity, so the fragment must still be attached when the click
        // arrives.
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

}
