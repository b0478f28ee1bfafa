/*
 * Binds QuanziMessageActivity to its layout. Five views, a RecyclerView, two LinearLayouts and two
 * TextViews, are looked up in source and stored in target fields. Three clickable views are given
 * debouncing listeners that all route to the single target.onClick. unbind clears the five fields
 * and detaches the three listeners, and it throws if called a second time.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class QuanziMessageActivity_ViewBinding<T extends QuanziMessageActivity> implements Unbinder {
  protected T target;

  /**
   * One field is kept per clickable view so unbind can remove each listener separately.
   */
  private View view2131296539;

  private View view2131296580;

  private View view2131296566;

  public QuanziMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for all three clickable views. Each one is copied to its own field
    // before the next lookup overwrites it.
    View view;
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    // The field binds id_layout_have_zan, while the click binding below uses the separate id
    // id_layout_zan. Both ids must be present in the layout.
    target.idLayoutZan = Utils.findRequiredViewAsType(source, R.id.id_layout_have_zan, "field 'idLayoutZan'", LinearLayout.class);
    target.idTvZanNum = Utils.findRequiredViewAsType(source, R.id.id_tv_zan_num, "field 'idTvZanNum'", TextView.class);
    target.idLayoutPing = Utils.findRequiredViewAsType(source, R.id.id_layout_have_ping, "field 'idLayoutPing'", LinearLayout.class);
    target.idTvPingNum = Utils.findRequiredViewAsType(source, R.id.id_tv_ping_num, "field 'idTvPingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This shares the back button's handler, so onClick has to tell the three views apart by their
    // id.
    view = Utils.findRequiredView(source, R.id.id_layout_zan, "method 'onClick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_ping, "method 'onClick'");
    view2131296566 = view;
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
    // The second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRv = null;
    target.idLayoutZan = null;
    target.idTvZanNum = null;
    target.idLayoutPing = null;
    target.idTvPingNum = null;

    // Each listener is removed before its view reference is dropped, because the listeners capture
    // target.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}
