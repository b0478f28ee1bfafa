/*
 * Fills the activity's view fields and hooks its click handler, then undoes all of it in unbind.
 * The constructor looks up three required views in the source view and assigns them to fields on
 * the target. It also attaches debouncing listeners to the back and copy views, and both listeners
 * call target.OnClick. Those two views are kept in fields so unbind can detach their listeners
 * before clearing every reference.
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

public class DingZhiTouXBillListActivity_ViewBinding<T extends DingZhiTouXBillListActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131297602;

  public DingZhiTouXBillListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if a view is absent or of the wrong type; the description
    // string names the field in that error.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    // Debounced so that quick repeated taps do not reach OnClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'OnClick'");
    view2131297602 = view;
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
    // target is null after a first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.mRv = null;
    target.tv_wechat = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;

    this.target = null;
  }
}
