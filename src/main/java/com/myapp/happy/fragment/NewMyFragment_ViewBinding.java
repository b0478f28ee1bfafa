/*
 * Binds a NewMyFragment to the views of its layout. The constructor looks up each required view by
 * resource id under the given root and stores typed references in ten of the fragment's fields. It
 * also gives sixteen views a debouncing click listener that forwards every click to the fragment's
 * single onClick(View). Those sixteen clickable views are also kept in private fields here,
 * because unbind needs them to detach the listeners. The constructor must run after the layout
 * exists. unbind may run only once, since it clears the target and a second call throws.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * 我的
 */

public class NewMyFragment_ViewBinding<T extends NewMyFragment> implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Each of these clickable-view fields exists only so unbind can remove the listener later; the
     * fragment's own fields cover just photoIv and idLayoutShangcheng among these sixteen.
     */
    private View photoIvView;
    private View shangchengView;
    private View idRlayoutUserView;
    private View kaitongView;
    private View qiandaoView;
    private View yaoqingView;
    private View chengzhangView;
    private View idLayoutMyUseView;
    private View myGuanzhuView;
    private View idLayoutMyZanView;
    private View myDiyView;
    private View helpView;
    private View clearView;
    private View tiaokuanView;
    private View yinsiView;
    private View photoIv2View;

    /**
     * Every id looked up below must exist in source, because the required-view lookups fail with
     * an exception that names the field or method from the description string.
     */
    public NewMyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // photo_iv is both a bound field and a click target, so it is fetched once as a plain
        // View, kept for unbind, then cast with a type check to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
        target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", ImageView.class);
        photoIvView = view;
        // Each listener ignores a click that follows another too quickly, so a fast double tap
        // reaches the fragment's onClick once; the clicked view is passed on so onClick can tell
        // the source apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These seven views are only stored in fields with no listener, so unbind has nothing to
        // detach for them, only references to null.
        target.idTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'idTvName'", TextView.class);
        target.idImgVip = Utils.findRequiredViewAsType(source, R.id.comment_isvip_iv, "field 'idImgVip'", ImageView.class);
        target.idTvVipDate = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_date, "field 'idTvVipDate'", TextView.class);
        target.idTvAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'idTvAccount'", TextView.class);
        target.idTvIntegral = Utils.findRequiredViewAsType(source, R.id.id_tv_integral, "field 'idTvIntegral'", TextView.class);
        target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_size, "field 'idTvCacheSize'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // Same pattern as photo_iv: looked up once, cast to LinearLayout for the fragment's field,
        // and kept here for its click listener.
        view = Utils.findRequiredView(source, R.id.shangcheng, "field 'idLayoutShangcheng' and method 'onClick'");
        target.idLayoutShangcheng = Utils.castView(view, R.id.shangcheng, "field 'idLayoutShangcheng'", LinearLayout.class);
        shangchengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The splash container is held only as a FrameLayout field and receives no clicks.
        target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
        // From here on, each view is wired only for clicks; the fragment has no field for it, so
        // this binding's private field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.id_rlayout_user, "method 'onClick'");
        idRlayoutUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kaitong, "method 'onClick'");
        kaitongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qiandao, "method 'onClick'");
        qiandaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yaoqing, "method 'onClick'");
        yaoqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chengzhang, "method 'onClick'");
        chengzhangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_layout_my_use, "method 'onClick'");
        idLayoutMyUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_guanzhu, "method 'onClick'");
        myGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_layout_my_zan, "method 'onClick'");
        idLayoutMyZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_diy, "method 'onClick'");
        myDiyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tiaokuan, "method 'onClick'");
        tiaokuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yinsi, "method 'onClick'");
        yinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // photo_iv2 is a second click target that forwards to the same onClick as photo_iv.
        view = Utils.findRequiredView(source, R.id.photo_iv2, "method 'onClick'");
        photoIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses everything the constructor did: it drops the fragment's view references, detaches
     * all sixteen click listeners, then forgets the target.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, since every field below is already null after the first
        // one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the ten fields the constructor filled, so the fragment no longer holds views
        // after this call.
        target.photoIv = null;
        target.idTvName = null;
        target.idImgVip = null;
        target.idTvVipDate = null;
        target.idTvAccount = null;
        target.idTvIntegral = null;
        target.idTvCacheSize = null;
        target.tvVersion = null;
        target.idLayoutShangcheng = null;
        target.idFrameLayout = null;

        // Each listener captures target, so it is removed from its view before the reference is
        // dropped; otherwise a view that stays alive would keep the fragment reachable through it.
        photoIvView.setOnClickListener(null);
        photoIvView = null;
        shangchengView.setOnClickListener(null);
        shangchengView = null;
        idRlayoutUserView.setOnClickListener(null);
        idRlayoutUserView = null;
        kaitongView.setOnClickListener(null);
        kaitongView = null;
        qiandaoView.setOnClickListener(null);
        qiandaoView = null;
        yaoqingView.setOnClickListener(null);
        yaoqingView = null;
        chengzhangView.setOnClickListener(null);
        chengzhangView = null;
        idLayoutMyUseView.setOnClickListener(null);
        idLayoutMyUseView = null;
        myGuanzhuView.setOnClickListener(null);
        myGuanzhuView = null;
        idLayoutMyZanView.setOnClickListener(null);
        idLayoutMyZanView = null;
        myDiyView.setOnClickListener(null);
        myDiyView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        tiaokuanView.setOnClickListener(null);
        tiaokuanView = null;
        yinsiView.setOnClickListener(null);
        yinsiView = null;
        photoIv2View.setOnClickListener(null);
        photoIv2View = null;

        // Done last, after the local copy has been used, so the next unbind call hits the guard
        // above.
        this.target = null;
    }
}
