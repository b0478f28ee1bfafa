/*
 * Connects MessageSystemActivity to its layout through Butter Knife. The constructor finds the
 * title, list and refresh container by id, stores them in the activity's fields, and sends taps on
 * the back and right icons to the activity's onClick. unbind undoes this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageSystemActivity_ViewBinding<T extends MessageSystemActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View ivRightView;

  public MessageSystemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. The refresh container is looked up under tuwen_smart_layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeated taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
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
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.idRv = null;
    target.idSmartLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
