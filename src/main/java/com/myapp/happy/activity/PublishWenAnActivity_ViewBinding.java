/*
 * Connects PublishWenAnActivity's text field and category list to its layout. Debounced clicks on
 * the back button, help entry and publish button are forwarded to target.onClick. Those three
 * views are kept in fields so unbind can detach their listeners.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishWenAnActivity_ViewBinding<T extends PublishWenAnActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131297204;

  private View view2131297670;

  /**
   * Each required lookup throws when source lacks the id, so a layout missing any of these views
   * fails here at bind time.
   */
  public PublishWenAnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onClick'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view2131297670 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.recyclerViewType = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;

    this.target = null;
  }
}
