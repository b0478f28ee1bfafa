/*
 * Shows one item passed in the intent as a serialized SucaiBean: a horizontal image strip built
 * from a semicolon-separated string, title, description, source, comma-separated tags, like count
 * and comments. The use and share buttons both go through ClickUsePic, which lets a VIP continue
 * at once and shows non-VIP users a dialog offering an ad or the VIP page. isShareOrSave remembers
 * which button was pressed so the action can resume after the ad. Using copies the title, starts
 * DownloadService and reports zan(3). Sharing picks a platform, copies and downloads, shares the
 * first image through Umeng and reports zan(4) on success. Likes go through zan(±1), whose success
 * callback flips the like flag and count.
 */
package com.myapp.happy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.JingxuanImgAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.CameraDialog;
import com.myapp.happy.view.CommentDialog;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.flowlayout.TagAdapter;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JingXuanInforActivity extends BaseActivity {

    ImageView back;
    RecyclerView recyclerView;
    TextView title;
    TextView detailTv;
    Button  mUseBtn;

    /**
     * Holds each image URL from imgListString in order; the same list object is handed to
     * JingxuanImgAdapter, so it is filled before setAdapter is called.
     */
    private List<String> images = new ArrayList<>();

    private List<String> tagList;

    private String imgListString;
    private String[] imgArray;
    private CameraDialog mDialog;
    private CameraDialog setBizhiDialog;

    private TTAdNative ttAdNative;
    /**
     * Local copy of the like count, moved by exactly one on each successful like or unlike and
     * shown in mAdmireNumTv.
     */
    private int agreeNum = 0;
    private SucaiBean detailsBean;


    /**
     * 0 means the use button and 1 means the share button; onClick sets it before ClickUsePic, and
     * startAds reads it again after the ad so the deferred action matches the button pressed.
     */
    private int isShareOrSave = 0;
    private DialogShare dialogShare;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Set by the share dialog just before shareTextAndImage runs; a click on any other view in the
     * dialog leaves the previous value in place.
     */
    private SHARE_MEDIA share_media;
    /**
     * Filled from the intent; "touxiang" hides the share button and "bizhi" relabels it and sends
     * sharing to setBizhiDialog. The literal-first equals calls also cope with a missing extra.
     */
    private String fromWhere="";
    private CommentDialog mCommentDg;

    TextView idTvQinglvtouxiangRes;
    TextView idTvImgSource;
    TextView mAdmireNumTv;  //点赞&点赞数量
    TextView idTvPing;      //评论
    ImageView mAgreeIv;
    Button idBtnShare;

    //标签
    private TagAdapter mHisAdapter = new TagAdapter<String>(tagList) {
        @Override
        public View getView(TagFlowLayout parent, int position, String o) {
            // Inflated with attachToRoot false: the flow layout adds the returned view itself and
            // only uses idFlowLayout for layout parameters.
            LinearLayout flowView = (LinearLayout) LayoutInflater.from(JingXuanInforActivity.this).inflate(R.layout.item_home_flowlayout,
                    idFlowLayout, false);
            TextView textView = (TextView) flowView.findViewById(R.id.tv);
            textView.setText((String) o);
            return flowView;
        }
    };
    TagFlowLayout idFlowLayout;

    @Override
    protected int getResourceId() {
        return R.layout.activity_jingxuan_infor;
    }


    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TTAdSdk.getAdManager().getSDKVersion());


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        fromWhere = intent.getStringExtra("home_form_which_function");
        // The bean is required here, because getImg is called on it straight away.
        detailsBean = (SucaiBean) intent.getSerializableExtra("detailsBean");
        imgListString = detailsBean.getImg();
        if (!StringUtils.isEmpty(imgListString)) {
            // For example "a.jpg;b.jpg;" gives two entries, because String.split drops trailing
            // empty strings.
            imgArray = imgListString.split(";");
            for (int i = 0; i < imgArray.length; i++) {
                images.add(imgArray[i]);
            }
        }

        if (StringUtils.isEmpty(detailsBean.getFrom())){
            idTvImgSource.setVisibility(View.GONE);
        }else {
            idTvImgSource.setVisibility(View.VISIBLE);
            idTvImgSource.setText("原文出处："+detailsBean.getFrom());
        }

        if ("touxiang".equals(fromWhere)){
            idBtnShare.setVisibility(View.GONE);
            // The extra label appears only for the touxiang entry point and only when there are
            // exactly two images.
            if (imgArray != null && imgArray.length==2){
                idTvQinglvtouxiangRes.setVisibility(View.VISIBLE);
            }
        }else if ("bizhi".equals(fromWhere)){
            idBtnShare.setText("设置");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new JingxuanImgAdapter(this, R.layout.item_jingxuan_pic, images));

        title.setText(detailsBean.getTitile());
        agreeNum=detailsBean.getAdmireNum();
        mAdmireNumTv.setText(""+agreeNum);

        // Only 1 counts as liked; any other value, including the -1 that zan stores after an
        // unlike, shows the plain icon and gray count.
        if (detailsBean.getAgree() == 1) {
            mAgreeIv.setImageResource(R.mipmap.zan_success);
            mAdmireNumTv.setTextColor(getResources().getColor(R.color.color_ff5413));
        } else {
            mAgreeIv.setImageResource(R.mipmap.zan);
            mAdmireNumTv.setTextColor(getResources().getColor(R.color.gray66));
        }

        if (!TextUtils.isEmpty(detailsBean.getDescribe())) {
            detailTv.setText(detailsBean.getDescribe());
        } else {
            detailTv.setText("暂无详情描述");
        }

        ttAdNative = LoadAds.initManager(this);

        //开通VIP会员
        mDialog = new CameraDialog(this) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                int viewId = view.getId();
                // The ad path resumes the pending use or share once the ad callback fires; the VIP
                // path only opens HuiyuanActivity and does not resume anything.
                if (viewId == R.id.btn_ads) {//看视频播放广告
                    startAds();
                } else if (viewId == R.id.btn_vip) {//开通VIP
                    startActivity(new Intent(JingXuanInforActivity.this, HuiyuanActivity.class));
                }
            }
        };

        //设置弹框
        setBizhiDialog=new CameraDialog(this){
            @Override
            public void onClick(View view) {
                super.onClick(view);
                view.getId();
            }
        };

        int id = detailsBean.getId();
        // The listener rewrites the comment label whenever the dialog reports a new count.
        mCommentDg = new CommentDialog(this, id,this);
        mCommentDg.setPinglunNumListener(new CommentDialog.GetPinglunNumListener() {
            @Override
            public void onGetPinglunNumListener(int pNum) {
                idTvPing.setText("评论（"+pNum+"）");
            }
        });

        initShare();

        String typeNames = detailsBean.getTypeNames();
        tagList = new ArrayList<>();
        // For example "funny,cute" gives two tags; an empty or null value leaves the list empty,
        // so no tags are drawn.
        if (!StringUtils.isEmpty(typeNames)){
            String[] split = typeNames.split(",");
            for (int i = 0; i < split.length; i++) {
                tagList.add(split[i]);
            }
        }

        idFlowLayout.setAdapter(mHisAdapter);
        mHisAdapter.setData(tagList);
        mHisAdapter.notifyDataChanged();

    }


    /**
     * Bound by the view binding to the four clickable views; every path except comments goes on to
     * a VIP check or a server call.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.use_btn:
                isShareOrSave=0;
                ClickUsePic();

                break;
            case R.id.ping://评论
                if (mCommentDg != null && !mCommentDg.isShowing()) {
                    mCommentDg.show(this);
                }
                break;
            case R.id.share_btn:
                isShareOrSave=1;
                ClickUsePic();
                break;
            case R.id.zanLl://点赞
                // Chooses the direction from the current flag. The flag and the count change only
                // in zan's success callback, not here.
                if (detailsBean.getAgree()==1){//取消点赞
                    zan(-1);
                }else {//添加点赞
                    zan(1);
                }

                break;
        }
    }


    private void ClickUsePic() {//查看当前vip状态

        // Reads a stored flag that defaults to 0; only the value 1 skips the dialog.
        int vipStatus = (int) SPUtils.get(this, "user_vip_message_sp", 0);
        if (vipStatus == 1) {  // 是vip

            if (isShareOrSave==0){
                startUse();
            }else {
                startShare();
            }
        } else {//开通广告和VIP页面
            // The isShowing check keeps repeated taps from opening the dialog twice.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show(this);
            }
        }
    }

    //看视频播放广告
    private void startAds() {
        // The lambda runs when AdManager reports the ad as done and repeats the choice made in
        // ClickUsePic.
        AdManager.loadExc(context, () -> {
            if (isShareOrSave==0){
                startUse();
            }else {
                startShare();
            }
        });
    }

    private void startShare(){
        // In the wallpaper entry point sharing opens setBizhiDialog; every other entry point opens
        // the platform chooser.
        if ("bizhi".equals(fromWhere)){
            setBizhiDialog.show(JingXuanInforActivity.this);
        }else {
            dialogShare.show(JingXuanInforActivity.this);
        }
    }


    private void startUse(){
        Intent intent = getIntent();
        // The title is copied to the clipboard unless the extra is true; images are downloaded in
        // both cases.
        boolean isTouxiang = intent.getBooleanExtra("isTouxiang", false);


        if (!isTouxiang){
            saveTextTitle();
        }
        saveImg();
        // Value 3 is only reported; the success handler updates the UI only for 1 and -1.
        zan(3);

    }

    /**
     * 保存文案
     */
    private void saveTextTitle() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板
        ClipData clipData = ClipData.newPlainText("Label", title.getText().toString());//创建一个新的文本clip对象
        cm.setPrimaryClip(clipData);//把clip对象放在剪贴板中

        TToast("内容已复制至剪贴板");
    }

    /**
     * 保存图片
     */
    private void saveImg() {
        // Passes the whole semicolon-joined string to the service, not the parsed list, and does
        // nothing when there are no images.
        if (images != null && images.size() > 0) {
            //开启服务，循环下载图片
            Intent downloadImgIntent = new Intent(this, DownloadService.class);
            downloadImgIntent.putExtra("imgUrlString", imgListString);
            startService(downloadImgIntent);
        }
    }


    private void zan(int colleTye) {
        // Adds dataId as a string, colleTye as an Integer and the stored userId (empty if none) to
        // the common fields, then posts them as JSON.
        Map commMap = CommonData.getCommMap(context);
        commMap.put("dataId",""+detailsBean.getId());
        commMap.put("colleTye",colleTye);
        commMap.put("userId", (String) SPUtils.get(context, "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);
        String url = UrlRes2.HOME_URL + UrlRes2.collectionData;
        // Tagging with the activity lets OkGo cancel this request by tag.
        OkGo.<String>post(url)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // A response code of 0 is treated as success; an unparsable body or any
                        // other code changes nothing.
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            if (colleTye == 1||colleTye==-1) {

                                // The branch follows the current flag, not colleTye. For example,
                                // with the flag at 1 and a count of 5, the flag becomes -1, the
                                // count becomes 4 and the icon turns gray.
                                if (detailsBean.getAgree() == 1) {
                                    ToastUtils.showToast(JingXuanInforActivity.this.context, "取消点赞成功");
                                    detailsBean.setAgree(-1);
                                    agreeNum--;
                                    mAgreeIv.setImageResource(R.mipmap.zan);
                                    mAdmireNumTv.setText(""+agreeNum);
                                    mAdmireNumTv.setTextColor(getResources().getColor(R.color.gray66));
                                } else {
                                    ToastUtils.showToast(JingXuanInforActivity.this.context, "点赞成功");
                                    detailsBean.setAgree(1);
                                    agreeNum++;
                                    mAgreeIv.setImageResource(R.mipmap.zan_success);
                                    mAdmireNumTv.setText(""+agreeNum);
                                    mAdmireNumTv.setTextColor(getResources().getColor(R.color.color_ff5413));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the HTTP response message; the like state is left unchanged.
                        ToastUtils.showToast(JingXuanInforActivity.this.context, response.message());

                    }


                });
    }


    private void initShare() {
        // Each click sets the target platform and then shares, so the chosen platform is always
        // set before ShareAction runs.
        dialogShare = new DialogShare(this) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                switch (view.getId()) {
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;

                        break;
                }
                shareTextAndImage();


            }
        };
    }


    /**
     * Only a completed share is reported, as zan(4); errors and cancels just show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(context, "分享已取消");
        }
    };



    /**
     * 分享文字和图片
     */
    private void shareTextAndImage() {
        // The download and clipboard copy happen before the empty check, so they run even when
        // there is nothing to share.
        saveImg();
        saveTextTitle();
        if (images.isEmpty()) {
            return;
        }
        // Shares only the first image URL, with a bundled resource as its thumbnail.
        UMImage image = new UMImage(this, images.get(0));//图片
        //缩略图
        UMImage thumb = new UMImage(this, R.mipmap.login_bg2);
        image.setThumb(thumb);


        new ShareAction(JingXuanInforActivity.this)
                .withText(detailsBean.getTitile())//文字
                .setPlatform(share_media)
                .withMedia(image)
                .setCallback(shareListener)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so Umeng can finish share flows that return through an
        // activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
