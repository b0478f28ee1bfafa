/*
 * Wires ModifySexActivity to its layout with ButterKnife. The two sex buttons are both stored as
 * fields and made clickable, while back and save only get click listeners. Every listener forwards
 * to target.onClick. unbind clears the button fields, detaches all four listeners and drops the
 * views. It may run only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class ModifySexActivity_ViewBinding<T extends ModifySexActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131296356;

  private View view2131296357;

  private View view2131296539;

  private View view2131297679;

  public ModifySexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btn_nan and btn_nv are both fields and click sources, so each is looked up once, cast to
    // Button, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_nan, "field 'btnNan' and method 'onClick'");
    target.btnNan = Utils.castView(view, R.id.btn_nan, "field 'btnNan'", Button.class);
    view2131296356 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nv, "field 'btnNv' and method 'onClick'");
    target.btnNv = Utils.castView(view, R.id.btn_nv, "field 'btnNv'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and save have no field on the activity; only their views are kept, so the listeners can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131297679 = view;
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
    target.btnNan = null;
    target.btnNv = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // the target.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;

    this.target = null;
  }
}
