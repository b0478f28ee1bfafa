/*
 * Fills the activity's two RecyclerView fields and its SmartRefreshLayout field from the inflated
 * layout, and sends clicks on the back and bill views to its OnClick. unbind clears those fields
 * and listeners, and calling it a second time throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WechatHongBaoListActivity_ViewBinding<T extends WechatHongBaoListActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131297590;

  public WechatHongBaoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here rather than later.
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap cannot finish twice
    // or open two bill screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'OnClick'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;
    target.mSmartLayout = null;
    target.mRv = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;

    this.target = null;
  }
}
