/*
 * Connects PublishBeiJingTuActivity to its layout. The constructor finds the views in source,
 * fills the activity's six view fields, and gives five views a debounced click listener that calls
 * the activity's onClick. unbind clears those fields and listeners and works once: a second call
 * throws IllegalStateException.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishBeiJingTuActivity_ViewBinding<T extends PublishBeiJingTuActivity> implements Unbinder {
  protected T target;

  /**
   * Click-target views are kept so unbind can remove their listeners, including those for ids with
   * no activity field.
   */
  private View llPicView;

  private View llVideoView;

  private View ivBackView;

  private View llGoodView;

  private View tvPublishView;

  public PublishBeiJingTuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a view missing from the layout fails with the given description.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onClick'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    llPicView = view;
    // The debouncing listener collapses rapid repeated taps, so one quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    // iv_back, ll_good and tv_publish get only a listener, no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onClick'");
    llGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    tvPublishView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.llAdd = null;
    target.llPic = null;
    target.llVideo = null;
    target.recyclerView = null;
    target.recyclerView2 = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    llPicView.setOnClickListener(null);
    llPicView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGoodView.setOnClickListener(null);
    llGoodView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    // Clearing target makes any later unbind call throw.
    this.target = null;
  }
}
