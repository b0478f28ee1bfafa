/*
 * Ties QuWeiHeChengActivity's iv, its two photo containers and their previews to views under
 * source. Taps on rl_photo, rl_photo2, iv_back and tv_buy go to target.OnClick through debouncing
 * listeners. The four tapped views are kept privately so unbind can detach their listeners after
 * clearing the five fields; target is then nulled, so unbind can run only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class QuWeiHeChengActivity_ViewBinding<T extends QuWeiHeChengActivity>
        implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View view2131297385;

  private View view2131297386;

  private View view2131296671;

  private View view2131297594;

  public QuWeiHeChengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    View view;
    // One lookup both fills rl_photo and receives the listener; OnClick tells it apart from
    // rl_photo2 by id, and that choice sets selectPosition.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'OnClick'");
    target.rl_photo = Utils.castView(view, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rl_photo2' and method 'OnClick'");
    target.rl_photo2 = Utils.castView(view, R.id.rl_photo2, "field 'rl_photo2'", RelativeLayout.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'iv_photo2'", ImageView.class);
    // iv_back and tv_buy get click handlers only; no field on target points to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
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
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv = null;
    target.rl_photo = null;
    target.iv_photo = null;
    target.rl_photo2 = null;
    target.iv_photo2 = null;

    // Detaching the listeners drops their hold on target, so these views no longer keep the
    // activity reachable.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
