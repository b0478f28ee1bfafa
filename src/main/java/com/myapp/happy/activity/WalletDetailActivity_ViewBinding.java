/*
 * Hooks WalletDetailActivity to its layout: it fills idSmartLayout, idRv and tvCount and sends
 * clicks on three views to the single onClick method, which tells them apart by id. unbind
 * reverses all of this.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletDetailActivity_ViewBinding<T extends WalletDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296539;

  private View view2131297673;

  private View view2131297675;

  public WalletDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, so construction
    // only succeeds when the layout declares all six ids.
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view2131296539 = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    // All three listeners debounce, so a click that arrives immediately after another is ignored
    // rather than starting a screen twice.
    view2131296539.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297673 = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131297673.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297675 = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131297675.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;
    target.tvCount = null;

    // Each of the three views loses its listener and its reference, so none of them keeps the
    // activity reachable.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131297675.setOnClickListener(null);
    view2131297675 = null;

    this.target = null;
  }
}
