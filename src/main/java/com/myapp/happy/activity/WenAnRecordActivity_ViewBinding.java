/*
 * Fills tv_title and imageView of WenAnRecordActivity from the inflated layout and clears them in
 * unbind. No listener is set here.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * Binds the title and the back image; initView sets the back image's click itself.
 */
public class WenAnRecordActivity_ViewBinding<T extends WenAnRecordActivity> implements Unbinder {
  protected T target;

  public WenAnRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view with id iv_back is bound as a plain ImageView field; with no listener here, the
    // screen handles its taps itself.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    // Nulling the fields is all unbind has to do, because this binding attached no listeners.
    target.imageView = null;

    this.target = null;
  }
}
