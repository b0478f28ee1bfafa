/*
 * Connects FriendWenAnActivity to its layout: the constructor finds the two RecyclerViews and the
 * SmartRefreshLayout by id, assigns them to the target's fields and routes debounced clicks on
 * iv_back to target.OnClick. unbind clears those fields and the listener and nulls target, so
 * calling it a second time throws IllegalStateException.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendWenAnActivity_ViewBinding<T extends FriendWenAnActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  public FriendWenAnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view2131296671 = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;
    target.mSmartLayout = null;
    target.mRv = null;

    // The listener is removed before the reference is dropped so the back button no longer calls
    // into the cleared target.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;

    this.target = null;
  }
}
