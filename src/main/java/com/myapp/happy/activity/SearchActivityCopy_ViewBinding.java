/*
 * Connects SearchActivityCopy to its layout. The constructor looks up seven required views by id
 * and stores them in the activity's fields. It then attaches debounced click listeners that send
 * the search, back and delete clicks to onViewClicked. The three clicked views are kept so unbind
 * can remove their listeners, and unbind clears every field it set; a second call throws
 * IllegalStateException.
 */
package com.myapp.happy.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivityCopy_ViewBinding<T extends com.myapp.happy.activity.SearchActivityCopy> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * This field and the next two keep the clicked views only so that unbind can detach their
   * listeners.
   */
  private View view2131297441;

  private View view2131296319;

  private View view2131296540;

  public SearchActivityCopy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.mHisFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_his_flowlayout, "field 'mHisFlowlayout'", TagFlowLayout.class);
    target.mHotGv = Utils.findRequiredViewAsType(source, R.id.hot_gv, "field 'mHotGv'", GridView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    target.mHistoryLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'mHistoryLl'", LinearLayout.class);
    target.mHistoryRLl = Utils.findRequiredViewAsType(source, R.id.id_rlayout_his, "field 'mHistoryRLl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view2131297441 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_delete, "method 'onViewClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the fields can be cleared before the member itself is
    // set to null at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHisFlowlayout = null;
    target.mHotGv = null;
    target.mSearchEt = null;
    target.mSmartLayout = null;
    target.mRv = null;
    target.mHistoryLl = null;
    target.mHistoryRLl = null;

    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;

    this.target = null;
  }
}
