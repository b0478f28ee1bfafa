/*
 * Binds PublishNinePicActivity's views and clicks. The constructor looks up the caption field, the
 * add-picture container and both grids in the given root view. It routes clicks on the
 * add-picture, back, good-content and publish views to the activity's onClick. It keeps each
 * clicked view so unbind can detach its listener, clear the activity's fields and drop its own
 * target, and a second unbind then throws.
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

public class PublishNinePicActivity_ViewBinding<T extends PublishNinePicActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to tell that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View viewLlPic;

  private View viewIvBack;

  private View viewLlGood;

  private View viewTvPublish;

  public PublishNinePicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // ll_pic is both a field and a click source, so one lookup serves the cast and the listener; a
    // missing id fails at lookup with the quoted description.
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onClick'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    viewLlPic = view;
    // The debouncing listener drops clicks that come too soon after a previous one, so double taps
    // on publish do not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onClick'");
    viewLlGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    viewTvPublish = view;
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
    // Guards against a second unbind, which would otherwise null fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.llPic = null;
    target.recyclerView = null;
    target.recyclerViewType = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity once it is unbound.
    viewLlPic.setOnClickListener(null);
    viewLlPic = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlGood.setOnClickListener(null);
    viewLlGood = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;

    this.target = null;
  }
}
