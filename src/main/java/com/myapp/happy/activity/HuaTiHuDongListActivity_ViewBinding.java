/*
 * Connects HuaTiHuDongListActivity to its layout. The constructor looks up the refresh layout, the
 * list and the two tab views by ID into the activity's fields. It routes clicks on the two tabs,
 * the back button and the publish area to the activity's OnClick, which switches on the view ID.
 * Each clickable view is also kept in a field here so unbind can detach its listener and clear
 * every reference.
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

public class HuaTiHuDongListActivity_ViewBinding<T extends HuaTiHuDongListActivity> implements Unbinder {
  protected T target;

  private View view2131297223;

  private View view2131296671;

  private View view2131297672;

  private View view2131297634;

  public HuaTiHuDongListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the ID is absent from the
    // layout or the view has another type, so a layout mismatch fails at bind time.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_recent, "field 'tv_recent' and method 'OnClick'");
    target.tv_recent = Utils.castView(view, R.id.tv_recent, "field 'tv_recent'", TextView.class);
    view2131297672 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'OnClick'");
    target.tv_hot = Utils.castView(view, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    view2131297634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button and publish area have no field in the activity. Only their listeners are
    // set, and this class alone holds these views.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'OnClick'");
    view2131297223 = view;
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
    // unbind may run only once. A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.mRv = null;
    target.tv_recent = null;
    target.tv_hot = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    view2131297672.setOnClickListener(null);
    view2131297672 = null;
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;

    this.target = null;
  }
}
