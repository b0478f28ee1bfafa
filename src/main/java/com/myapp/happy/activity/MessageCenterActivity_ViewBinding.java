/*
 * Connects MessageCenterActivity's annotated fields to the views in its layout and sends
 * back-button clicks to its onClick. The constructor finds each view by id and casts it to the
 * field's type, and it throws if one is missing. unbind undoes this once: it nulls the fields and
 * detaches the click listener, and a second call throws.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View idImgBackView;

  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.emptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'emptyViewMessage'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    idImgBackView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // calls onBackPressed only once.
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
    // A second unbind reaches this check after target was nulled, and it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idRv = null;
    target.ivEmpty = null;
    target.emptyViewMessage = null;
    target.rlEmpty = null;
    target.idSmartLayout = null;

    // Detaching the listener drops its reference to target, so the view no longer keeps the
    // activity alive.
    idImgBackView.setOnClickListener(null);
    idImgBackView = null;
    this.target = null;
  }
}
