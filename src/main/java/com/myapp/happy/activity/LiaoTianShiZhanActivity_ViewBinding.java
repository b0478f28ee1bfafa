/*
 * Connects the list activity's fields to their layout views and routes taps on the back and search
 * views to its OnClick method. The taps go through debouncing listeners that drop rapid repeat
 * taps. unbind undoes all of this and may run only once, since a second call throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiaoTianShiZhanActivity_ViewBinding<T extends LiaoTianShiZhanActivity> implements Unbinder {
  protected T target;

  /**
   * Back view, held so unbind can detach its click listener.
   */
  private View view2131296671;

  private View view2131297230;

  public LiaoTianShiZhanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    target.et_connect = Utils.findRequiredViewAsType(source, R.id.et_connect, "field 'et_connect'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    view2131297230 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.mRv = null;
    target.et_connect = null;

    // Listeners are removed so the views stop referring to the activity once it is torn down.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;

    this.target = null;
  }
}
