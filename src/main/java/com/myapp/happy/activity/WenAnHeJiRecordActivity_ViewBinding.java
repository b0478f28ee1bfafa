/*
 * Looks up the activity's refresh layout, list, empty view and date label by id and stores them in
 * its fields, then routes the date row and back button to the activity's click methods through
 * debouncing listeners. Each lookup is required, so a layout without one of these ids fails when
 * the binding is made. The two clickable views are kept so that unbind can detach them.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenAnHeJiRecordActivity_ViewBinding<T extends WenAnHeJiRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View view2131297196;

  private View view2131296539;

  /**
   * Must run after the activity's layout is inflated, because source is searched for every id.
   */
  public WenAnHeJiRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", EmptyRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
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
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.mRv = null;
    target.rlEmpty = null;
    target.tvDate = null;

    // Removing the listeners stops later clicks from reaching an activity that is being torn down.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
