/*
 * Connects IntegralDetailActivity to its layout. It finds idBtnIn, idBtnOut and viewPager, and
 * sends clicks on id_btn_in, id_btn_out, id_img_back and id_img_search to the activity's onClick
 * through debouncing listeners. The two buttons serve as both fields and click targets, while the
 * back and search views are click targets only. Each clicked view is kept in a field so that
 * unbind can detach its listener; unbind then clears the three view fields and the target.
 */
package com.myapp.happy.activity.my;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

public class IntegralDetailActivity_ViewBinding<T extends IntegralDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296529;

  private View view2131296530;

  private View view2131296539;

  private View view2131296542;

  public IntegralDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast to Button for the field, and saved so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.id_btn_in, "field 'idBtnIn' and method 'onClick'");
    target.idBtnIn = Utils.castView(view, R.id.id_btn_in, "field 'idBtnIn'", Button.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_out, "field 'idBtnOut' and method 'onClick'");
    target.idBtnOut = Utils.castView(view, R.id.id_btn_out, "field 'idBtnOut'", Button.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewPager is only stored as a field and gets no click listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // id_img_search is not stored in the activity; only its clicks are routed to onClick.
    view = Utils.findRequiredView(source, R.id.id_img_search, "method 'onClick'");
    view2131296542 = view;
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
    // A second unbind call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBtnIn = null;
    target.idBtnOut = null;
    target.viewPager = null;

    // Each listener is set to null before its reference is dropped, so the views no longer point
    // back to the activity.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;

    this.target = null;
  }
}
