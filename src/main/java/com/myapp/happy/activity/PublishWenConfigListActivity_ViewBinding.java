/*
 * Assigns the list activity's refresh layout and RecyclerView from source, and routes taps on
 * iv_back and ll_publish to target.OnClick through debouncing listeners. unbind clears the two
 * fields, detaches both listeners and nulls target, so a second call throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishWenConfigListActivity_ViewBinding<T extends PublishWenConfigListActivity>
        implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove their listeners; neither view is stored on target.
   */
  private View view2131296671;

  private View view2131297223;

  public PublishWenConfigListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    View view;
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
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSmartLayout = null;
    target.mRv = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;

    this.target = null;
  }
}
