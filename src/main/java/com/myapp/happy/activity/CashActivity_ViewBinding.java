/*
 * Binds CashActivity's balance text and its two input fields, and sends clicks on the back and
 * withdraw views to onClick through debouncing listeners. unbind clears every field and listener.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are kept so unbind can remove their listeners.
   */
  private View view2131296539;

  private View view2131297597;

  public CashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the type, and the quoted field name appears
    // in the error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.et_alipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'et_alipay'", EditText.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    // Debouncing drops an immediate second tap on withdraw, so the same request is not posted
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onClick'");
    view2131297597 = view;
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
    // Calling unbind twice throws here instead of clearing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.et_alipay = null;
    target.et_count = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;

    this.target = null;
  }
}
