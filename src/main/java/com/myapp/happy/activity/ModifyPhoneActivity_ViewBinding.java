/*
 * Wires ModifyPhoneActivity to its layout with ButterKnife. The constructor looks up the phone and
 * code inputs and the get-code label, keeps the three clickable views, and routes their clicks to
 * target.onClick. unbind reverses this by clearing the activity's fields, detaching the listeners
 * and dropping the kept views. It may run only once, since target is null afterwards.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131296539;

  private View view2131297629;

  private View view2131297679;

  public ModifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when the layout lacks the id, so the activity never runs with
    // these fields unset.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_get_code is both a field and a click source, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297629 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call getCode
    // or checkData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the target.
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;

    this.target = null;
  }
}
