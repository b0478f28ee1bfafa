/*
 * Connects a JfjlActivity instance to its layout. The constructor looks up the refresh layout and
 * the list by id and assigns them to the target's fields. It also sends taps on the back image to
 * target.onClick through a debouncing listener. unbind reverses all of this and may be called only
 * once.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JfjlActivity_ViewBinding<T extends JfjlActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back image.
   */
  private View view2131296539;

  public JfjlActivity_ViewBinding(final T target, View source) {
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
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
