/*
 * Connects TuWenDetailActivity to its layout by filling mSmartLayout and mRv and sending
 * back-button clicks to onClcik; unbind releases all of them.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuWenDetailActivity_ViewBinding<T extends TuWenDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296539;

  public TuWenDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Uses the same ids as the list screen's binding, tuwen_smart_layout and id_rv, so the detail
    // layout must declare them with these types or binding fails.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view2131296539 = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    view2131296539.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the listener and every field so the activity's views are no longer held; a second
    // call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.mRv = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
