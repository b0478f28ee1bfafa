/*
 * Attaches the detail screen's views and clicks. The constructor stores the video player, buy
 * button and title text on the target, and routes debounced clicks on the buy, back and tutorial
 * views to target.OnClick. The buy view is looked up once and serves both as a field and as a
 * click source. unbind detaches the three listeners, nulls every reference and throws if it is
 * called twice.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.myapp.happy.R;

public class WechatHongBaoDetailActivity_ViewBinding<T extends WechatHongBaoDetailActivity> implements Unbinder {
  protected T target;

  private View view2131297594;

  private View view2131296671;

  private View view2131297702;

  public WechatHongBaoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'OnClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'OnClick'");
    view2131297702 = view;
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
    // Guards against a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoplayer = null;
    target.tv_buy = null;
    target.tv_name = null;

    // Listeners are cleared before the view references are dropped, so clicks no longer reach the
    // released activity.
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297702.setOnClickListener(null);
    view2131297702 = null;

    this.target = null;
  }
}
