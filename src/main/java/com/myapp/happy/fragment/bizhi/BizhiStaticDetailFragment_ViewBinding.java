/*
 * Binds seven view fields of the static detail fragment and attaches click listeners to five
 * layout views. Each listener forwards the clicked view to the fragment's onClick, which branches
 * on the view id. unbind clears the fields, removes the listeners and drops the stored views, and
 * it may be called only once.
 */
package com.myapp.happy.fragment.bizhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.JzVideoPlayer;

public class BizhiStaticDetailFragment_ViewBinding<T extends BizhiStaticDetailFragment> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the views that received click listeners, so unbind can set those
   * listeners back to null.
   */
  private View view2131296568;

  private View view2131296569;

  private View view2131296558;

  private View view2131296560;

  private View view2131296555;

  public BizhiStaticDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for every click target before it is stored in its own field.
    View view;
    target.idVideo = Utils.findRequiredViewAsType(source, R.id.id_jz_video, "field 'idVideo'", JzVideoPlayer.class);
    target.idImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'idImg'", ImageView.class);
    target.idTvLikeNum = Utils.findRequiredViewAsType(source, R.id.id_tv_like_num, "field 'idTvLikeNum'", TextView.class);
    target.idImgLike = Utils.findRequiredViewAsType(source, R.id.id_img_like, "field 'idImgLike'", ImageView.class);
    target.idTvMessageNum = Utils.findRequiredViewAsType(source, R.id.id_tv_message_num, "field 'idTvMessageNum'", TextView.class);
    target.idTvDownloadNum = Utils.findRequiredViewAsType(source, R.id.id_tv_download_num, "field 'idTvDownloadNum'", TextView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_sucai_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_layout_set_bizhi, "method 'onClick'");
    view2131296568 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one, and this state is shared across its instances, so a quick double tap on these
    // layouts does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_set_lock, "method 'onClick'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_like, "method 'onClick'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_message, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_download, "method 'onClick'");
    view2131296555 = view;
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
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idVideo = null;
    target.idImg = null;
    target.idTvLikeNum = null;
    target.idImgLike = null;
    target.idTvMessageNum = null;
    target.idTvDownloadNum = null;
    target.idTvTitle = null;

    // The listeners capture the fragment as target, so removing them stops the views from holding
    // the fragment through them.
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
