/*
 * Connects QuanziFragmentCopy to its layout: it assigns four views by ID into the fragment's
 * fields and routes taps on the message layout and the add button to the fragment's onClick
 * through debouncing listeners. unbind clears all of these, and after it the target's view fields
 * are null again.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuanziFragmentCopy_ViewBinding<T extends QuanziFragmentCopy> implements Unbinder {
  protected T target;

  private View view238a;

  private View view238e;

  public QuanziFragmentCopy_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.idLayoutHaveMessage = Utils.findRequiredViewAsType(source, R.id.id_have_message, "field 'idLayoutHaveMessage'", LinearLayout.class);
    // The frame that holds the banner ads is looked up under the splash_container ID.
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    // Both clickable views share one onClick, which tells them apart by view ID.
    view238a = Utils.findRequiredView(source, R.id.id_layout_message, "method 'onClick'");
    view238a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view238e = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view238e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.recyclerView = null;
    target.idLayoutHaveMessage = null;
    target.idFrameLayout = null;

    view238a.setOnClickListener(null);
    view238a = null;
    view238e.setOnClickListener(null);
    view238e = null;

    this.target = null;
  }
}
