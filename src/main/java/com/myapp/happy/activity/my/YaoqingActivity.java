/*
 * Shows the invite link that CommUtils.getTuiGuangUrl returns, and lets the user copy it or share
 * it as a web page through a DialogShare picker. A share reported as a success to the callback
 * triggers reportShare, which posts the NewFenXiang task; errors and cancels only show a toast.
 * inviteUrl is read once in initView and reused by both copy and share.
 */
package com.myapp.happy.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * 邀请好友: shows this user's invite link, copies it, or shares it. A finished share is reported
 * as the NewFenXiang task, as the invite entry of MyFragment does.
 */
public class YaoqingActivity extends BaseActivity {

    /**
     * Set in initView before any click can arrive, so both copy and share use the value that is on
     * screen.
     */
    private String inviteUrl;

    @Override
    protected int getResourceId() {
        return R.layout.activity_yaoqing;
    }

    @Override
    protected void initView() {
        super.initView();
        inviteUrl = CommUtils.getTuiGuangUrl();
        ((TextView) findViewById(R.id.tv_invite_url)).setText(inviteUrl);
        // One listener serves the three views and tells them apart by id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_img_back:
                        finish();
                        break;
                    case R.id.tv_copy:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The label "invite" names the clip; the text that gets pasted is
                        // inviteUrl.
                        clipboard.setPrimaryClip(ClipData.newPlainText("invite", inviteUrl));
                        ToastUtils.showShort("邀请链接已复制");
                        break;
                    case R.id.tv_share:
                        share();
                        break;
                }
            }
        };
        findViewById(R.id.id_img_back).setOnClickListener(listener);
        findViewById(R.id.tv_copy).setOnClickListener(listener);
        findViewById(R.id.tv_share).setOnClickListener(listener);
    }

    private void share() {
        // An anonymous DialogShare whose onClick runs the base handling first, then maps the
        // tapped entry to a share platform.
        new DialogShare(context) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                SHARE_MEDIA media;
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_friend:
                        media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq:
                        media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        media = SHARE_MEDIA.QZONE;
                        break;
                    default:
                        // Taps on any other view in the dialog return here without dismissing it
                        // or sharing.
                        return;
                }
                // The picker closes before the share UI opens.
                dismiss();
                // The link is shared as a web page titled with the app name and described by a
                // fixed line of text.
                UMWeb web = new UMWeb(inviteUrl);
                web.setTitle(getString(R.string.app_name));
                web.setDescription("在文字的世界里，你可以是所有人，读别人的故事，感同身受");
                new ShareAction(YaoqingActivity.this)
                        .withMedia(web)
                        .setPlatform(media)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // Only a share reported as a success reaches reportShare; errors
                                // and cancels show a toast instead.
                                reportShare();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtils.showShort("分享失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtils.showShort("分享已取消");
                            }
                        })
                        .share();
            }
        }.show();
    }

    /**
     * Reports the share task to the server with the "Data" value NewFenXiang.
     */
    private void reportShare() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Data", "NewFenXiang");
        // Both outcomes are ignored, so the user sees nothing whether the report succeeds or
        // fails.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.setTaskByUser1, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
