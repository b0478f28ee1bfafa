/*
 * Binds AboutUsActivity's list view and sends clicks on its back icon and bill text to its OnClick
 * method through debouncing listeners. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. unbind removes the listeners and clears the
 * fields and the target, and a second call throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon is kept so unbind can remove its click listener.
   */
  private View view2131296671;

  /**
   * The bill text view is kept for the same reason.
   */
  private View view2131297590;

  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "method 'OnClick'");
    view2131297590 = view;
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;

    this.target = null;
  }
}
