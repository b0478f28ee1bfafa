/*
 * Connects the activity's view fields to the views in its layout and sends taps to the activity's
 * single onClick handler. The constructor looks up each view by id, casts it to the field's type
 * and stores it in the target. For the avatar, the back button and the six action rows, it also
 * attaches a debouncing listener that passes the tapped view to target.onClick, which chooses the
 * action from the id. Each clickable view is also kept in a field here so unbind can detach its
 * listener. unbind clears everything it set and works only once.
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

public class WenAnMessageDetailActivity_ViewBinding<T extends WenAnMessageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views only so unbind can remove their click listeners later.
   */
  private View view2131297245;

  private View view2131297221;

  private View view2131297194;

  private View view2131297195;

  private View view2131297232;

  private View view2131297207;

  private View view2131296513;

  /**
   * Holds the back button. The activity has no field for it, so this is the only reference unbind
   * can use to detach its listener.
   */
  private View view2131296671;

  /**
   * Every lookup here is a required one and throws, naming the field, if the id is missing from
   * the layout or has the wrong view type. The layout must therefore contain all of these views.
   */
  public WenAnMessageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'onClick'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    view2131297245 = view;
    // The debouncing listener drops further taps until the main thread resets it, so a fast double
    // tap runs onClick only once.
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
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'll_copy' and method 'onClick'");
    target.ll_copy = Utils.castView(view, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_copy_num = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    view2131297232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jubao, "field 'll_jubao' and method 'onClick'");
    target.ll_jubao = Utils.castView(view, R.id.ll_jubao, "field 'll_jubao'", LinearLayout.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    // The follow view must exist in the layout even though initView hides it right away.
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // The back button is looked up only to attach its click listener.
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
    // A second call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null removes the activity's references to the views after unbinding.
    target.tv_content = null;
    target.ll_zan = null;
    target.iv_zan = null;
    target.tv_zan_num = null;
    target.ll_pinglun = null;
    target.tv_pinglun_num = null;
    target.ll_copy = null;
    target.tv_copy_num = null;
    target.ll_dashang = null;
    target.tv_dashang_num = null;
    target.ll_share = null;
    target.tv_share_num = null;
    target.ll_jubao = null;
    target.head = null;
    target.iv_sex = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_time = null;
    target.tv_nick = null;
    target.tv_focus = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Each stored view loses its listener before its reference is dropped, so it no longer calls
    // into the activity.
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297232.setOnClickListener(null);
    view2131297232 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;

    // Clearing target marks the binding as released, which the check at the top relies on.
    this.target = null;
  }
}
