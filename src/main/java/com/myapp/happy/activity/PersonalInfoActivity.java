/*
 * Shows and edits the signed-in user's profile: avatar, name, sex, phone, signature, hobbies,
 * WeChat/QQ binding and invitation code. initData fetches the profile into userDataBean, which
 * fills the labels and supplies the current values passed to each editor screen. Editor screens
 * return through onActivityResult, which updates both userDataBean and the matching label.
 * QQ/WeChat binding goes through UMShareAPI: onClick starts authorization, onActivityResult
 * forwards unmatched results to the SDK, and umAuthListener posts the returned openid to the
 * server via bind. Picking an avatar runs getPhoto, then upPhoto, then showTouxiang.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.MyConstants;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.RoundImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.Map;

public class PersonalInfoActivity extends BaseActivity {
    RoundImageView photoIv;
    TextView tvName;
    TextView tvSex;
    TextView tvPhone;
    TextView tvWx;
    TextView tvQQ;
    TextView tvSign;
    TextView tvHobby;
    TextView tvYqCode;

    private Context mCtx;

    /**
     * Selection list passed to AlbumPic.selectImage. The picker callback only reads the first
     * returned file.
     */
    private ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
    /**
     * Hobby text shared by the server load, HobbyActivity's result and the extra sent to
     * HobbyActivity. It starts as "" so the hobby row can open before the profile arrives.
     */
    private String hobby = "";
    /**
     * Request codes that route onActivityResult to the right editor result. Any code not listed
     * here falls through to the UMShareAPI forwarder.
     */
    public static final int REQUEST_HOBBY_CODE = 0x02;
    private static final int REQUEST_USERNAME_CODE = 0x01;
    public static final int REQUEST_SEX_CODE = 0x03;
    public static final int REQUEST_PHONE_CODE = 0x04;
    public static final int REQUEST_SIGN_CODE = 0x05;
    public static final int REQUEST_YQ_CODE = 0x06;
    /**
     * Null until getUserData or bind succeeds. The editor rows in onClick check it before opening,
     * so they do nothing until the profile has loaded.
     */
    private UserMsgBean userDataBean;

    private UMShareAPI umShareAPI;
    private UMAuthListener umAuthListener;
    @Override
    protected void initView() {
        mCtx = this;

    }

    @Override
    protected void initData() {
        super.initData();
        getUserData();

        // Setting isNeedAuthOnGetUserInfo(true) makes getPlatformInfo ask the user to authorize
        // again instead of reusing a stored session.
        umShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Records the platform code (QQ is 3, WeChat is 2) and sends the server the
                // "openid" entry from the SDK's user info map. Other platforms are ignored.
                switch (share_media) {
                    case QQ:
                        loginType = 3;
                        String openid = map.get("openid");
                        bind("qq", openid);
                        break;
                    case WEIXIN:
                        loginType = 2;
                        String openidWx = map.get("openid");
                        bind("wx", openidWx);
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(context, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Platform code set by umAuthListener when authorization completes: 2 for WeChat, 3 for QQ.
     */
    private int loginType;

    /**
     * Posts the platform type ("qq" or "wx") and openid with the common request parameters. A
     * loading dialog is shown, and both callbacks close it.
     */
    private void bind(String type, String value) {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("type", type);
        map.put("value", value);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.bindUserToken, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                stopDialog();
                // Replaces the whole cached profile with the server's reply, then refreshes only
                // the binding labels from it.
                userDataBean = JsonUtil.parseJson(data, UserMsgBean.class);
                if (userDataBean != null) {
                    showWxQQ();
                }
            }

            @Override
            public void onFailed(int code, String errMeg) {
                stopDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the social SDK instance obtained in initData once the screen is gone.
        UMShareAPI.get(this).release();
    }

    /**
     * Loads the profile asynchronously; every label is filled only inside onSuccess. Empty strings
     * leave the layout's default text in place. A failure is silently ignored, so userDataBean
     * stays null and the editor rows stay inert.
     */
    private void getUserData() {
        Map<String, Object> map = CommonData.getCommMap(context);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                userDataBean = JsonUtil.parseJson(data, UserMsgBean.class);
                if (userDataBean != null) {

                    String photo = userDataBean.getPhoto();
                    // time-based query parameter so the cached avatar is not reused
                    int nowTime = (int) (System.currentTimeMillis() % 100000);
                    LogUtils.e(nowTime);
                    // Worked example: if the clock in millis ends in 1234567, the modulus gives
                    // 34567 and Glide loads photo + "?t=34567".
                    photo = photo + "?t=" + nowTime;
                    Glide.with(context).load(photo).into(photoIv);

                    String disName = userDataBean.getDisName();
                    if (!TextUtils.isEmpty(disName)) {
                        tvName.setText(disName);
                    }
                    int sex = userDataBean.getSex();
                    setSex(sex);
                    String phone = userDataBean.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        tvPhone.setText(phone);
                    }
                    hobby = userDataBean.getTags();
                    setHobby();
                    String userMemo = userDataBean.getUserMemo();
                    if (!TextUtils.isEmpty(userMemo)) {
                        tvSign.setText(userMemo);
                    }
                    showWxQQ();
                    String yqCode = userDataBean.getYqCode();
                    if (!TextUtils.isEmpty(yqCode)) {
                        tvYqCode.setText(yqCode);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errMeg) {

            }
        });
    }

    /**
     * Writes the bound marker to each label whose token is non-empty. Once written, onClick stops
     * starting authorization for that platform.
     */
    private void showWxQQ() {
        if (!TextUtils.isEmpty(userDataBean.getWXToken())) {
            tvWx.setText("已绑定");
        }
        if (!TextUtils.isEmpty(userDataBean.getQQToken())) {
            tvQQ.setText("已绑定");
        }
    }

    /**
     * A value of 1 shows male. Any other value, including the default 0 from a sex result without
     * the extra, shows female.
     */
    private void setSex(int sex) {
        if (sex == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
    }

    /**
     * Click target for every row registered by the view binding. The back button and avatar work
     * at any time; most editor rows need userDataBean to be loaded.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.photo_iv:
                getPhoto();
                break;
            case R.id.ll_name:
                if (userDataBean != null) {
                    Intent intent = new Intent(context, ModifyUserNameActivity.class);
                    intent.putExtra("user_sex", userDataBean.getSex());
                    intent.putExtra("user_name", userDataBean.getDisName());
                    startActivityForResult(intent, REQUEST_USERNAME_CODE);
                }
                break;
            case R.id.ll_sex:
                if (userDataBean != null) {
                    Intent intent = new Intent(context, ModifySexActivity.class);
                    intent.putExtra("user_sex", userDataBean.getSex());
                    intent.putExtra("user_name", userDataBean.getDisName());
                    startActivityForResult(intent, REQUEST_SEX_CODE);
                }
                break;
            case R.id.ll_phone:
                if (userDataBean != null) {
                    Intent intent = new Intent(context, ModifyPhoneActivity.class);
                    startActivityForResult(intent, REQUEST_PHONE_CODE);
                }
                break;
            case R.id.ll_qq:
                // Authorization starts only while the QQ label's text is empty. After showWxQQ
                // writes the bound marker, tapping again does nothing.
                String qq = tvQQ.getText().toString().trim();
                if (TextUtils.isEmpty(qq)) {
                    UMShareAPI.get(PersonalInfoActivity.this).getPlatformInfo(PersonalInfoActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case R.id.ll_wx:
                String wx = tvWx.getText().toString().trim();
                if (TextUtils.isEmpty(wx)) {
                    UMShareAPI.get(PersonalInfoActivity.this).getPlatformInfo(PersonalInfoActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case R.id.ll_sign:
                if (userDataBean != null) {
                    Intent intent = new Intent(context, ModifySignActivity.class);
                    intent.putExtra("user_sign", userDataBean.getUserMemo());
                    startActivityForResult(intent, REQUEST_SIGN_CODE);
                }
                break;
            case R.id.ll_hobby:
                // Opens even before the profile loads, passing the current hobby string (possibly
                // "") as the "data" extra.
                Intent intent = new Intent(mCtx, HobbyActivity.class);
                intent.putExtra("data", hobby);
                startActivityForResult(intent, REQUEST_HOBBY_CODE);
                break;
            case R.id.ll_yq_code:
                // The invitation code can only be entered while its label is empty; once a code is
                // shown, the row no longer opens the entry screen.
                if (TextUtils.isEmpty(tvYqCode.getText().toString().trim())) {
                    Intent intent1 = new Intent(mCtx, YaoQingCodeActivity.class);
                    startActivityForResult(intent1, REQUEST_YQ_CODE);
                }
                break;
        }
    }

    /**
     * Opens the album picker limited to one image and uploads the first path it returns.
     */
    public void getPhoto() {
        AlbumPic.selectImage(this, albumFileArrayList, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> list) {
                upPhoto(list.get(0).getPath());
            }
        });
    }

    /**
     * Loads the avatar with a placeholder and center crop. When is != 1, a time-based "?t=" suffix
     * is appended so the new image is fetched rather than a cached copy.
     */
    private void showTouxiang(String url, int is) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        options.centerCrop();

        if (is != 1) {
            int nowTime = (int) (System.currentTimeMillis() % 100000);
            LogUtils.e(nowTime);
            url = url + "?t=" + nowTime;
        }
        LogUtils.e(url);
        Glide.with(mCtx).load(url)
                .apply(options)
                .into(photoIv);
    }

    /**
     * Sends the image as a Data field shaped "userId;data:image/jpg;base64,<encoded>". The userId
     * comes from SPUtils with "" as the default.
     */
    private void upPhoto(String url) {
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        String userId = (String) SPUtils.get(context, "userId", "");
        String imageToBase64 = ImageToBase64Utils.imageToBase64(url);
        imageToBase64 = userId + ";data:image/jpg;base64," + imageToBase64;
        map.put("Data", imageToBase64);

        showDialog("加载中");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.uploadHeadImg, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                stopDialog();
                // The reply is parsed as a plain string holding the new avatar URL. An empty reply
                // leaves the current avatar unchanged.
                String s = JsonUtil.parseJson(data, String.class);
                if (!TextUtils.isEmpty(s)) {
                    showTouxiang(s, 0);
                }
            }

            @Override
            public void onFailed(int code, String errMeg) {
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is updated, and the result is not forwarded to UMShareAPI
        // either.
        if (data == null)
            return;
        if (requestCode == REQUEST_HOBBY_CODE && resultCode == MyConstants.COMMON_RESULT_CODE) {
            hobby = data.getStringExtra("data");
            setHobby();
        } else if (requestCode == REQUEST_USERNAME_CODE && resultCode == MyConstants.COMMON_RESULT_CODE) {
            String stringExtra = data.getStringExtra("user_name");
            userDataBean.setDisName(stringExtra);
            tvName.setText(stringExtra);
        } else if (requestCode == REQUEST_SEX_CODE && resultCode == MyConstants.COMMON_RESULT_CODE) {
            int sexInt = data.getIntExtra("user_sex", 0);
            userDataBean.setSex(sexInt);
            setSex(sexInt);
        } else if (requestCode == REQUEST_SIGN_CODE && resultCode == MyConstants.COMMON_RESULT_CODE) {
            String stringExtra = data.getStringExtra("user_sign");
            userDataBean.setUserMemo(stringExtra);
            tvSign.setText(stringExtra);
        } else if (requestCode == REQUEST_PHONE_CODE && resultCode == MyConstants.COMMON_RESULT_CODE) {
            String phoneS = data.getStringExtra("phone_number");
            userDataBean.setPhone(phoneS);
            tvPhone.setText(phoneS);
        } else if (requestCode == REQUEST_YQ_CODE && resultCode == MyConstants.COMMON_RESULT_CODE) {
            String yqCode = data.getStringExtra("user_yq_code");
            if (userDataBean != null) {
                userDataBean.setYqCode(yqCode);
            }
            tvYqCode.setText(yqCode);
        } else {
            // Results that match no editor request code go to the social SDK, so it can finish the
            // QQ/WeChat authorization started in onClick and call umAuthListener.
            UMShareAPI.get(PersonalInfoActivity.this).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Keeps the label's existing text when the hobby string is null or empty.
     */
    private void setHobby() {
        if (!TextUtils.isEmpty(hobby)) {
            tvHobby.setText(hobby);
        }
    }
}
