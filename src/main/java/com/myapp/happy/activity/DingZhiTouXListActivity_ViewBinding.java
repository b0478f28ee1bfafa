/*
 * Connects DingZhiTouXListActivity to its layout: the constructor finds the two RecyclerViews and
 * the SmartRefreshLayout by id and assigns them to the target's fields, and routes debounced
 * clicks on iv_back and tv_bill to target.OnClick. unbind reverses this, clearing the fields and
 * both listeners, and works only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DingZhiTouXListActivity_ViewBinding<T extends DingZhiTouXListActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131297590;

  /**
   * The activity's view fields are set only here, so this must run before initView uses them; each
   * required lookup fails if its id is absent from source.
   */
  public DingZhiTouXListActivity_ViewBinding(final T target, View source) {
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
    view2131297590 = Utils.findRequiredView(source, R.id.tv_bill, "method 'OnClick'");
    view2131297590.setOnClickListener(new DebouncingOnClickListener() {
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

    // Listeners are removed before the references are dropped so the views no longer call into the
    // cleared target.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;

    this.target = null;
  }
}
