/*
 * Wires PublishRecordActivity's list and back button to the inflated layout, and releases both in
 * unbind.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * Binds mTypeRv and routes iv_back clicks to OnClick.
 */
public class PublishRecordActivity_ViewBinding<T extends PublishRecordActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  public PublishRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field mTypeRv is filled from the view with id tuwen_type_rv; the field name and the id
    // differ.
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    // Debouncing lets only one of several rapid taps reach OnClick.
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
    // Throws on a second unbind, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;

    // Detaching the listener lets the activity be collected after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
