/*
 * Binds CartoonFaceActivity's list and preview views and sends clicks on the back and buy views to
 * its OnClick through debouncing listeners. unbind reverses every assignment.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class CartoonFaceActivity_ViewBinding<T extends CartoonFaceActivity> implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * The bound view is kept so unbind can detach its listener.
   */
  private View view2131296671;

  private View view2131297594;

  public CartoonFaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or type, and the quoted field description appears in the
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    // A debouncing listener drops a click that arrives right after another, so a double tap does
    // not start two flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'OnClick'");
    view2131297594 = view;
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
    // A second unbind fails here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.iv = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
