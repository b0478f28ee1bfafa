/*
 * Fills GetCodeActivity's view fields from the inflated layout and clears them again. The
 * constructor looks up each id in source with findRequiredViewAsType, which throws when a view is
 * absent or of another type. No click listeners are set here, since the activity attaches its own
 * in initData. unbind nulls every field and then target, so the bindings can be released once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.yll.progresslayout.view.ProgressLayout;

public class GetCodeActivity_ViewBinding<T extends GetCodeActivity> implements Unbinder {
  protected T target;

  public GetCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_pl, "field 'progressLayout'", ProgressLayout.class);
    target.getTv = Utils.findRequiredViewAsType(source, R.id.get_tv, "field 'getTv'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", EditText.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", EditText.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", EditText.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", EditText.class);
    target.num5 = Utils.findRequiredViewAsType(source, R.id.num5, "field 'num5'", EditText.class);
    target.num6 = Utils.findRequiredViewAsType(source, R.id.num6, "field 'num6'", EditText.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.getTv = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.loginTv = null;
    target.etCode = null;

    // Target is cleared last so the guard above catches any later unbind.
    this.target = null;
  }
}
