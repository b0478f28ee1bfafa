/*
 * Connects TaskCenterActivity's annotated fields to views found under the source view and routes
 * clicks on four views (sign layout, back image, strategy text, integral detail text) to the
 * activity's onClick through debouncing listeners. The sign layout is found once and used both as
 * a field and as a click source. unbind does the reverse: it nulls the fields, removes the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class TaskCenterActivity_ViewBinding<T extends TaskCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The view fields are kept only so unbind can detach their click listeners.
   */
  private View view2131296565;

  private View view2131296539;

  private View view2131296622;

  private View view2131296600;

  public TaskCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.idTvSignNum = Utils.findRequiredViewAsType(source, R.id.id_tv_month_sign_num, "field 'idTvSignNum'", TextView.class);
    view2131296565 = Utils.findRequiredView(source, R.id.id_layout_now_sign, "field 'idLayoutSign' and method 'onClick'");
    // castView checks that the view already found for the click is a LinearLayout before storing
    // it in the field.
    target.idLayoutSign = Utils.castView(view2131296565, R.id.id_layout_now_sign, "field 'idLayoutSign'", LinearLayout.class);
    // The debouncing listener drops a click that comes too soon after the previous one.
    view2131296565.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_num, "field 'idTvNum'", TextView.class);
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    view2131296539 = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296622 = Utils.findRequiredView(source, R.id.id_tv_strategy, "method 'onClick'");
    view2131296622.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296600 = Utils.findRequiredView(source, R.id.id_tv_integral_detail, "method 'onClick'");
    view2131296600.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target marks the bindings as already released, so a second unbind fails instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.tvDay = null;
    target.tvDes = null;
    target.idTvSignNum = null;
    target.idLayoutSign = null;
    target.idTvNum = null;
    target.rvDay = null;
    target.rvTask = null;
    target.idFrameLayout = null;

    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;

    this.target = null;
  }
}
