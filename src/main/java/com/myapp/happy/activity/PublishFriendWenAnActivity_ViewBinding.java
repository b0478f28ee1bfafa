/*
 * Connects the text-publishing screen: finds etContent and recyclerViewType in source, and routes
 * clicks on iv_back, ll_good and tv_publish to the activity's onClick. unbind clears those fields
 * and listeners, and throws if it is called a second time.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishFriendWenAnActivity_ViewBinding<T extends PublishFriendWenAnActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the iv_back, ll_good and tv_publish views, in that order, so unbind
   * can detach their listeners.
   */
  private View view2131296671;

  private View view2131297204;

  private View view2131297670;

  public PublishFriendWenAnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
    // The listener passes the tapped view to onClick, which picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onClick'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view2131297670 = view;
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
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.recyclerViewType = null;

    // Clearing the listeners stops these views from keeping the activity reachable through their
    // callbacks.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;

    this.target = null;
  }
}
