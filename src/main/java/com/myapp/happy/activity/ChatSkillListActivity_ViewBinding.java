/*
 * Attaches ChatSkillListActivity's refresh layout and RecyclerView from the inflated views. It
 * gives each of the four clickable views (back image, publish area, search area and iv image) its
 * own debouncing listener, and every listener calls the activity's single OnClick. That method
 * then tells them apart by view id. unbind clears both fields, detaches all four listeners and
 * forgets the target, which makes a second call throw.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatSkillListActivity_ViewBinding<T extends ChatSkillListActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view, so that unbind can detach each listener.
   */
  private View view2131296671;

  private View view2131297223;

  private View view2131297230;

  private View view2131296666;

  public ChatSkillListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or holds a different type, which
    // names the missing field.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each click target gets its own listener object, but they all forward to the same OnClick.
    view = Utils.findRequiredView(source, R.id.ll_publish, "method 'OnClick'");
    view2131297223 = view;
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
    view = Utils.findRequiredView(source, R.id.iv, "method 'OnClick'");
    view2131296666 = view;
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
    // The target is cleared at the end of the method, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSmartLayout = null;
    target.mRv = null;

    // Detaching each listener drops that listener's reference to the activity.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;

    this.target = null;
  }
}
