/*
 * Binds nine views of the detail layout to fields of a DingZhiTouXDetailActivity, and sends clicks
 * on tv_buy and iv_back to its OnClick(View) method. Both clickable views are kept privately so
 * unbind() can detach their listeners, and unbind() may be called only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.zhouwei.mzbanner.MZBannerView;

public class DingZhiTouXDetailActivity_ViewBinding<T extends DingZhiTouXDetailActivity> implements Unbinder {
  /**
   * target becomes null after unbind(), and that null is what the guard in unbind() checks.
   */
  protected T target;

  private View view2131297594;

  private View view2131296671;

  /**
   * Every lookup is required, so a missing id or a wrong view type throws here rather than leaving
   * a field null.
   */
  public DingZhiTouXDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_org_price = Utils.findRequiredViewAsType(source, R.id.tv_org_price, "field 'tv_org_price'", TextView.class);
    target.tv_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tv_buy_count'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name and the resource id differ: mRv is bound to R.id.id_rv.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'OnClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back is bound only for its click, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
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
    // A second unbind() throws here rather than working on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tv_price = null;
    target.tv_org_price = null;
    target.tv_buy_count = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.recyclerView = null;
    target.mRv = null;
    target.tv_buy = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;

    this.target = null;
  }
}
