/*
 * Connects HuiyuanActivity to its layout. It finds tvExpire, tvPay, mRv and mRvHy in the source
 * view and sends clicks on tv_pay, id_img_back and tv_yt_hy_xy to the activity's onClick through
 * debouncing listeners. The clicked views are kept in fields so that unbind can remove their
 * listeners and clear every reference.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class HuiyuanActivity_ViewBinding<T extends HuiyuanActivity> implements Unbinder {
  protected T target;

  private View view2131297662;

  private View view2131296539;

  private View view2131297708;

  public HuiyuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    // tv_pay is both a field and a click target, so it is looked up once, cast for the field, and
    // saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRvHy = Utils.findRequiredViewAsType(source, R.id.rv_hy, "field 'mRvHy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yt_hy_xy, "method 'onClick'");
    view2131297708 = view;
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
    // unbind may be called only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExpire = null;
    target.tvPay = null;
    target.mRv = null;
    target.mRvHy = null;

    // Removing the listeners and clearing the fields stops the views from holding the activity
    // after unbind.
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297708.setOnClickListener(null);
    view2131297708 = null;

    this.target = null;
  }
}
