/*
 * Connects the post-publishing screen's views to the activity's fields and routes clicks on five
 * views to its onClick, then undoes all of it in unbind. The constructor finds each required view
 * in source. The view references it keeps let unbind detach the listeners later. Calling unbind a
 * second time throws, because target is already null by then.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishDongTaiActivity_ViewBinding<T extends PublishDongTaiActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the ll_pic, ll_video, iv_back, ll_good and tv_publish views, in that
   * order, so unbind can remove their listeners.
   */
  private View view2131297220;

  private View view2131297239;

  private View view2131296671;

  private View view2131297204;

  private View view2131297670;

  public PublishDongTaiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // ll_pic is both a field and a click source, so it is looked up once, then cast into the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onClick'");
    target.llPic = Utils.castView(view, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    view2131297220 = view;
    // Each listener forwards the tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // iv_back, ll_good and tv_publish only get listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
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
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.llAdd = null;
    target.llPic = null;
    target.llVideo = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // callbacks.
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;

    this.target = null;
  }
}
