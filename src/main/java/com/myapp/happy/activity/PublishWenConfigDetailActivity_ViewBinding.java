/*
 * Connects a PublishWenConfigDetailActivity's views to its fields and click handling, then undoes
 * that later. The constructor looks up each view by id under source, casts it to the field's type
 * and stores it on target. Six of the views also get a DebouncingOnClickListener that forwards to
 * target.onClick, and those six are kept in private fields. unbind clears the target's view
 * fields, detaches the six listeners and drops target, so it must follow the constructor and can
 * run only once.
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

public class PublishWenConfigDetailActivity_ViewBinding<T extends PublishWenConfigDetailActivity>
        implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Each private view is kept only so unbind can remove the listener it was given.
   */
  private View view2131296666;

  private View view2131297245;

  private View view2131297221;

  private View view2131297195;

  private View view2131297229;

  private View view2131296671;

  public PublishWenConfigDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
        TextView.class);
    View view;
    // One lookup serves both the field assignment and the click listener, so target.iv and
    // view2131296666 hold the same View.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    view2131296666 = view;
    // The debouncing listener ignores further clicks until the main thread has run its next queued
    // task, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same onClick with the tapped view, so that method must
        // tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'onClick'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'll_pinglun' and method 'onClick'");
    target.ll_pinglun = Utils.castView(view, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tv_pinglun_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dashang, "field 'll_dashang' and method 'onClick'");
    target.ll_dashang = Utils.castView(view, R.id.ll_dashang, "field 'll_dashang'", LinearLayout.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dashang_num = Utils.findRequiredViewAsType(source, R.id.tv_dashang_num, "field 'tv_dashang_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back gets only a click handler; no field on target refers to it, so view2131296671 is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContent = null;
    target.iv = null;
    target.ll_zan = null;
    target.iv_zan = null;
    target.tv_zan_num = null;
    target.ll_pinglun = null;
    target.tv_pinglun_num = null;
    target.ll_dashang = null;
    target.tv_dashang_num = null;
    target.ll_save = null;

    // Removing each listener drops the anonymous listener's hold on target, so these views no
    // longer keep the activity reachable.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;

    this.target = null;
  }
}
