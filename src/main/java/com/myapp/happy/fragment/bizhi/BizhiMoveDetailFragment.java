/*
 * Shows one animated wallpaper item in a layout shared with the static detail screen, so it hides
 * the image view and shows the video player. The item comes from the fragment arguments, and its
 * mp4 path serves as both the thumbnail source and the playback URL. Visibility changes and the
 * resume, pause and destroy callbacks each call a static JzVideoPlayer method, guarded against a
 * view field that is not yet bound.
 */
package com.myapp.happy.fragment.bizhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseVideoFragment;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.view.JzVideoPlayer;

/**
 * 壁纸-动态详情
 *
 */
public class BizhiMoveDetailFragment extends BaseVideoFragment {

    /**
     * Argument key under which the caller must put a Serializable SucaiBean; initView casts it
     * without a null check.
     */
    public static final String URL_STRING = "URL_String";

    JzVideoPlayer idVideo;

    ImageView idImg;
    TextView idTvTitle;

    private String url;

    private SucaiBean sucaiBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bizhi_detail_image;
    }

    @Override
    protected void initView() {
        idImg.setVisibility(View.GONE);
        idVideo.setVisibility(View.VISIBLE);
        sucaiBean = (SucaiBean) getArguments().getSerializable(URL_STRING);
        url = sucaiBean.getMp4Path();
        idVideo.titleTextView.setVisibility(View.GONE);
        idVideo.progressBar.setVisibility(View.GONE);
        Glide.with(context).load(url).into(idVideo.thumbImageView);
        idVideo.setUp(url, url);
        setView();
    }

    private void setView(){
        idTvTitle.setText(sucaiBean.getTitile());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the views are bound, so a null idVideo means there
        // is nothing to control yet.
        if(idVideo == null){
            return;
        }
        if (isVisibleToUser) {
            JzVideoPlayer.goOnPlayOnResume();
        } else {
            JzVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    protected void loadData() {
        idVideo.startVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (idVideo != null) {
            JzVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (idVideo != null) {
            JzVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (idVideo != null) {
            JzVideoPlayer.releaseAllVideos();
        }
    }

}
