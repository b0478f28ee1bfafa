/*
 * Binds GoldenSentenceMySetActivity's views: the constructor looks up six views in source and
 * assigns them to the activity's fields. It also sends clicks on the back, publish and share views
 * to the activity's single onClick, which chooses the action by view id. unbind clears the fields
 * and listeners and may run only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class GoldenSentenceMySetActivity_ViewBinding<T extends GoldenSentenceMySetActivity> implements Unbinder {
  protected T target;

  /**
   * Each click view is kept in its own field so unbind can detach its listener later.
   */
  private View view2131296671;

  private View view2131297670;

  private View view2131297684;

  /**
   * findRequiredViewAsType fails at bind time if a view is missing or of the wrong type, so the
   * layout must contain all six ids.
   */
  public GoldenSentenceMySetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_publish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'll_publish'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // All three clickable views share one handler; onClick tells them apart by view id (back,
    // publish, share).
    view2131296671 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener swallows rapid repeat taps, which would otherwise start duplicate
    // uploads or share flows.
    view2131296671.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297670 = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    view2131297670.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131297684 = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view2131297684.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a null value means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.ll_photo = null;
    target.tv_name = null;
    target.tv_title = null;
    target.ll_publish = null;
    target.iv = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
