/*
 * Binds CartoonFaceDetailActivity's generated and original image views and sends clicks on the
 * back, compare, save and retry views to its single OnClick through debouncing listeners. unbind
 * detaches all four listeners and clears the fields.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class CartoonFaceDetailActivity_ViewBinding<T extends CartoonFaceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clicked view so unbind can remove its listener.
   */
  private View view2131296671;

  private View view2131297200;

  private View view2131297229;

  private View view2131297226;

  public CartoonFaceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both image lookups throw if the layout lacks the id or the type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_old = Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'iv_old'", ImageView.class);
    // The same view variable is reused for each clickable view, and the field assignments keep
    // every one reachable.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duibi, "method 'OnClick'");
    view2131297200 = view;
    // Debouncing drops an immediate second tap. This matters here because the compare toggle flips
    // state on every call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'OnClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retry, "method 'OnClick'");
    view2131297226 = view;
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
    // A repeated unbind throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.iv_old = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;

    this.target = null;
  }
}
