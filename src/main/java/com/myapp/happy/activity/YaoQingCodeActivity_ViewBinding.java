/*
 * Connects YaoQingCodeActivity's layout to its code. The constructor looks up the text field and
 * assigns it to etContent, then attaches click listeners to the back and save views that forward
 * to target.onClick. unbind undoes all of it.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class YaoQingCodeActivity_ViewBinding<T extends YaoQingCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the listener later.
   */
  private View view2131296539;

  private View view2131297679;

  public YaoQingCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws if the view is absent from the layout.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    // The debouncing listener ignores a rapid repeat click, so a quick double tap on save sends
    // only one request.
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
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;

    this.target = null;
  }
}
