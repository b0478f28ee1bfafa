/*
 * Binds MyHomeActivity's views using ButterKnife helpers. The constructor looks up each required
 * view by id in source, assigns it to the activity's field, and gives the five clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears those fields and
 * listeners, and it throws if called a second time.
 */
package com.myapp.happy.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;
import com.myapp.happy.view.RoundImageView;

public class MyHomeActivity_ViewBinding<T extends MyHomeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null value marks the bindings
   * as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener, including the
   * back and gift views that have no activity field.
   */
  private View tvEditView;

  private View tvFocusView;

  private View tvMsgView;

  private View idImgBackView;

  private View llGiftView;

  public MyHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // One lookup serves both the tvEdit field and its click handler; castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onClick'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", RoundImageView.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'idTvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    // The back and gift views are bound only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    idImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift, "method 'onClick'");
    llGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGift = null;
    target.tvIntro = null;
    target.tvEdit = null;
    target.tvFocus = null;
    target.tvMsg = null;
    target.rvLabel = null;
    target.photoIv = null;
    target.idTvName = null;
    target.ivVip = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.tvZanNum = null;
    target.tvFansNum = null;
    target.tvFocusNum = null;
    target.mTabLayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener objects, which hold a
    // reference to the activity through target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    idImgBackView.setOnClickListener(null);
    idImgBackView = null;
    llGiftView.setOnClickListener(null);
    llGiftView = null;

    this.target = null;
  }
}
