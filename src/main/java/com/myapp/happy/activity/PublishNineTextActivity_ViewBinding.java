/*
 * Wires a PublishNineTextActivity to its layout: the constructor looks up three views into the
 * activity's fields and gives four more views debounced click listeners that all forward to
 * target.onClick, and unbind undoes both. Each clickable view is held in its own field only so
 * unbind can detach its listener later. The constructor runs once per binding, and unbind may run
 * once after it.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * description : 九宫文案(文字)
 */
public class PublishNineTextActivity_ViewBinding<T extends PublishNineTextActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View view2131297236;

  private View view2131297190;

  private View view2131297229;

  private View view2131296671;

  public PublishNineTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the layout lacks the id or the
    // view has another type, so every bound field is non-null after the constructor.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
    // Every clickable view shares target.onClick, which must tell them apart by view id; the
    // debouncing listener drops a quick repeat click so one tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bg, "method 'onClick'");
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_set, "method 'onClick'");
    view2131297236 = view;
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
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.et_content = null;
    target.tv_count = null;

    // Removing each listener drops the anonymous object that holds target, so the view no longer
    // keeps the activity reachable.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297236.setOnClickListener(null);
    view2131297236 = null;

    // Cleared last, after all fields and listeners, so an earlier exception leaves target set.
    this.target = null;
  }
}
