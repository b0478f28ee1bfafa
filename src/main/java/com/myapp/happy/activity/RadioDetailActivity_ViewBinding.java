/*
 * Binds RadioDetailActivity's SmartRefreshLayout and RecyclerView fields from source. Clicks on
 * id_img_back are routed to target.onClcik through a debouncing listener. unbind clears both
 * fields and the listener, and a second call throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioDetailActivity_ViewBinding<T extends RadioDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296539;

  public RadioDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.mSmartLayout = null;
    target.mRv = null;

    // Detaching the listener releases its captured reference to target.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
