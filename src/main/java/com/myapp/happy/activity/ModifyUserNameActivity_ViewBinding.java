/*
 * Wires ModifyUserNameActivity to its layout with ButterKnife. It looks up the username input and
 * sends back and save clicks to target.onClick through debouncing listeners. unbind clears the
 * field and both listeners, and may run only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class ModifyUserNameActivity_ViewBinding<T extends ModifyUserNameActivity> implements Unbinder {
  protected T target;

  private View view2131296539;

  private View view2131297679;

  public ModifyUserNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the layout lacks et_username, so the field is set whenever this
    // constructor returns.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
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
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etUsername = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the target.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;

    this.target = null;
  }
}
