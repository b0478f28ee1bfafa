/*
 * Connects ChengzhangActivity to its layout by finding the list and the banner container by id and
 * storing them in the activity's fields. Clicks on the back button and the record label are routed
 * to the activity's onClick. unbind clears those fields and listeners, and it can run only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class ChengzhangActivity_ViewBinding<T extends ChengzhangActivity> implements Unbinder {
  protected T target;

  private View view2131296539;

  private View view2131296615;

  public ChengzhangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    // The banner container field is filled from the splash_container id, so the layout must hold a
    // FrameLayout with that id.
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // target is set to null at the end of unbind, so a second unbind throws here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idRv = null;
    target.idFrameLayout = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;

    this.target = null;
  }
}
