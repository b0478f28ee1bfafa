/*
 * Fills LoginActivity's progress layout, nickname and phone inputs, back image and send-code text
 * fields from their layout ids, and clears them again in unbind. No listeners are set here;
 * LoginActivity attaches its own in initData.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.yll.progresslayout.view.ProgressLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_pl, "field 'progressLayout'", ProgressLayout.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nickEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.id_img_back, "field 'ivBack'", ImageView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.nickEt = null;
    target.phoneEt = null;
    target.ivBack = null;
    target.getCode = null;

    this.target = null;
  }
}
