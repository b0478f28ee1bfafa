/*
 * Connects ZuoZheCenterActivity's layout to its fields and click handler. The constructor assigns
 * the list view and the label view, and routes clicks on the label and the back icon to
 * target.OnClick. unbind clears those fields and listeners in turn.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class ZuoZheCenterActivity_ViewBinding<T extends ZuoZheCenterActivity> implements Unbinder {
  protected T target;

  private View view2131297590;

  private View view2131296671;

  public ZuoZheCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    // tv_bill is both a bound field and a click source, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tv_bill' and method 'OnClick'");
    // castView throws if the view found is not a TextView.
    target.tv_bill = Utils.castView(view, R.id.tv_bill, "field 'tv_bill'", TextView.class);
    view2131297590 = view;
    // The debouncing listener ignores a rapid repeat tap on the label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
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
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;
    target.tv_bill = null;

    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;

    this.target = null;
  }
}
