/*
 * Connects FuliActivity's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each id in source, casts the view to the field's type and
 * assigns it to the target. Four views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and those views are kept so unbind can detach their listeners. unbind nulls
 * every bound field, listener and finally the target, so a second call throws
 * IllegalStateException.
 */
package com.myapp.happy.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.WelfareSignDayLayout;

public class FuliActivity_ViewBinding<T extends FuliActivity> implements Unbinder {
  protected T target;

  private View viewNowSign;

  private View viewBack;

  private View viewStrategy;

  private View viewIntegralDetail;

  /**
   * The findRequired lookups throw when an id is absent from source, naming the field or method in
   * the message. Every listed id must therefore exist in the layout.
   */
  public FuliActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idLayoutDay1 = Utils.findRequiredViewAsType(source, R.id.id_layout_day1, "field 'idLayoutDay1'", WelfareSignDayLayout.class);
    target.idLayoutDay2 = Utils.findRequiredViewAsType(source, R.id.id_layout_day2, "field 'idLayoutDay2'", WelfareSignDayLayout.class);
    target.idLayoutDay3 = Utils.findRequiredViewAsType(source, R.id.id_layout_day3, "field 'idLayoutDay3'", WelfareSignDayLayout.class);
    target.idLayoutDay4 = Utils.findRequiredViewAsType(source, R.id.id_layout_day4, "field 'idLayoutDay4'", WelfareSignDayLayout.class);
    target.idLayoutDay5 = Utils.findRequiredViewAsType(source, R.id.id_layout_day5, "field 'idLayoutDay5'", WelfareSignDayLayout.class);
    target.idLayoutDay6 = Utils.findRequiredViewAsType(source, R.id.id_layout_day6, "field 'idLayoutDay6'", WelfareSignDayLayout.class);
    target.idLayoutDay7 = Utils.findRequiredViewAsType(source, R.id.id_layout_day7, "field 'idLayoutDay7'", WelfareSignDayLayout.class);
    target.idTvSignNum = Utils.findRequiredViewAsType(source, R.id.id_tv_month_sign_num, "field 'idTvSignNum'", TextView.class);
    // The sign button is both a field and a click target, so it is looked up once, cast for the
    // field, and given the listener on the same view.
    view = Utils.findRequiredView(source, R.id.id_layout_now_sign, "field 'idLayoutSign' and method 'onClick'");
    target.idLayoutSign = Utils.castView(view, R.id.id_layout_now_sign, "field 'idLayoutSign'", LinearLayout.class);
    viewNowSign = view;
    // The debouncing wrapper drops clicks that arrive in quick succession, which limits duplicate
    // sign-in requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_num, "field 'idTvNum'", TextView.class);
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    // The back, strategy and detail views only take clicks, so only a local reference is kept for
    // them and no target field is set.
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_strategy, "method 'onClick'");
    viewStrategy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_integral_detail, "method 'onClick'");
    viewIntegralDetail = view;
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
    // A null target means the bindings were already released, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idLayoutDay1 = null;
    target.idLayoutDay2 = null;
    target.idLayoutDay3 = null;
    target.idLayoutDay4 = null;
    target.idLayoutDay5 = null;
    target.idLayoutDay6 = null;
    target.idLayoutDay7 = null;
    target.idTvSignNum = null;
    target.idLayoutSign = null;
    target.idTvNum = null;
    target.idFrameLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks into the activity.
    viewNowSign.setOnClickListener(null);
    viewNowSign = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStrategy.setOnClickListener(null);
    viewStrategy = null;
    viewIntegralDetail.setOnClickListener(null);
    viewIntegralDetail = null;

    this.target = null;
  }
}
