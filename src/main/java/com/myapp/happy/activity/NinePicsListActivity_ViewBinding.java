/*
 * Binds the nine-picture list screen's refresh layout, RecyclerView and title into fields of the
 * target activity, and sends debounced clicks on id_img_back to its onClcik. unbind clears those
 * fields, removes the listener and drops the target, so a second call throws
 * IllegalStateException.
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

public class NinePicsListActivity_ViewBinding<T extends NinePicsListActivity> implements Unbinder {
  protected T target;

  /**
   * The target has no field for the back button, so this field is its only reference and is kept
   * so unbind can detach its listener.
   */
  private View view2131296539;

  /**
   * Each lookup throws if the id is absent from source or the view has another class.
   */
  public NinePicsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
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

    target.idSmartLayout = null;
    target.idRv = null;
    target.tvTitle = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
