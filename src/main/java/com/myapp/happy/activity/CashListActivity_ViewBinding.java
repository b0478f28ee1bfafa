/*
 * Attaches CashListActivity's refresh layout and RecyclerView from the inflated views, and sends
 * back-image clicks to its onClick through a debouncing listener. unbind undoes all of this and
 * can succeed only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashListActivity_ViewBinding<T extends CashListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so that unbind can detach its listener.
   */
  private View view2131296539;

  public CashListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.idSmartLayout = null;
    target.idRv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
