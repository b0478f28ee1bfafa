/*
 * Connects MoveBizhiFragment to its layout by looking up four views by id and storing them in the
 * fragment's fields. Clicks on the search icon are routed to onViewClicked through a debouncing
 * listener. unbind clears the fields and that listener and can run only once.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoveBizhiFragment_ViewBinding<T extends MoveBizhiFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the search icon so unbind can detach its click listener.
   */
  private View view2131297573;

  public MoveBizhiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    View view;
    // Throws if the layout has no view with this id. The quoted text names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.wenanGv = Utils.findRequiredViewAsType(source, R.id.id_gv, "field 'wenanGv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.wenanGv = null;

    view2131297573.setOnClickListener(null);
    view2131297573 = null;
  }
}
