/*
 * Connects WenAnDetailActivity to its layout. The constructor looks up three required views by id
 * and stores them in the activity's fields, then routes clicks on the back and play views to the
 * activity's onClick through debouncing listeners. unbind reverses this by nulling those fields
 * and removing both listeners. A second unbind call throws IllegalStateException because target is
 * already null.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenAnDetailActivity_ViewBinding<T extends WenAnDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131296539;

  private View view2131296693;

  public WenAnDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    target.llMap3 = Utils.findRequiredViewAsType(source, R.id.ll_mp3, "field 'llMap3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
    // back or play reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Cleared at the end so any later call to unbind fails fast.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.mRv = null;
    target.llMap3 = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;

    this.target = null;
  }
}
