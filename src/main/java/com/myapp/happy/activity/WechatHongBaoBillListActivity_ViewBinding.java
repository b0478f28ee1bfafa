/*
 * Attaches the bill list screen's views and clicks. The constructor looks up the refresh layout,
 * RecyclerView and WeChat ID text in the source view and stores them on the target. It also routes
 * debounced clicks on the back and copy views to target.OnClick. The two clickable views are kept
 * in fields so unbind can detach their listeners before every reference is cleared.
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

public class WechatHongBaoBillListActivity_ViewBinding<T extends WechatHongBaoBillListActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131297602;

  public WechatHongBaoBillListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has the wrong type; the quoted string
    // names the field in that error.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'OnClick'");
    view2131297602 = view;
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
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.mRv = null;
    target.tv_wechat = null;

    // Listeners are removed before the view references are dropped, so a detached view no longer
    // calls back into the finished activity.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;

    this.target = null;
  }
}
