/*
 * Connects a JfscActivity to its layout. The constructor finds the refresh layout and the grid by
 * id and sets the target's fields, then attaches debouncing listeners that pass taps on the back
 * image and the record text to target.onClick. unbind nulls those fields, removes both listeners
 * and clears target, so a second call throws.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JfscActivity_ViewBinding<T extends JfscActivity> implements Unbinder {
  protected T target;

  /**
   * Both clicked views are held here so that unbind can remove their listeners.
   */
  private View view2131296539;

  private View view2131296615;

  public JfscActivity_ViewBinding(final T target, View source) {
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
    // The same local view variable is reused for the record text once the back image has been
    // stored in its field.
    view = Utils.findRequiredView(source, R.id.id_tv_record, "method 'onClick'");
    view2131296615 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;

    this.target = null;
  }
}
