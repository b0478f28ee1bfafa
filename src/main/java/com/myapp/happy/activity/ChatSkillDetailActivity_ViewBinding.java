/*
 * Attaches ChatSkillDetailActivity's refresh layout, RecyclerView and title TextView from the
 * inflated views. It sends back-image clicks to the activity's OnClick through a debouncing
 * listener. unbind clears these fields, detaches the listener and forgets the target, so it
 * succeeds only once.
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

public class ChatSkillDetailActivity_ViewBinding<T extends ChatSkillDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so that unbind can remove its click listener.
   */
  private View view2131296671;

  public ChatSkillDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    // Each required lookup fails right away if the layout lacks that id or holds a different view
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    // The target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSmartLayout = null;
    target.mRv = null;
    target.tv_title = null;

    // Removing the listener frees the reference to the activity that the anonymous class holds.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;

    this.target = null;
  }
}
