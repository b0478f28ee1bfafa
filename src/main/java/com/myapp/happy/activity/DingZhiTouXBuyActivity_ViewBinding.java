/*
 * Binds the views of the buy screen's layout to fields of a DingZhiTouXBuyActivity, and sends
 * clicks on eight of them to that activity's single OnClick(View) method, which has to tell them
 * apart by view id. The constructor looks up every view by resource id under source; ButterKnife's
 * required lookups throw if an id is missing or the view has the wrong type. Each clickable view
 * is kept in a private field so that unbind() can later detach its listener. unbind() clears the
 * target's fields and the listeners, and it may run only once, since a second call throws
 * IllegalStateException.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class DingZhiTouXBuyActivity_ViewBinding<T extends DingZhiTouXBuyActivity> implements Unbinder {
  /**
   * Holds the bound target until unbind(); unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  protected T target;

  /**
   * Each of these private view fields keeps one clickable view so unbind() can remove its
   * listener; for iv_back and rl_photo, which get no target field, these are the only references
   * kept.
   */
  private View view2131297637;

  private View view2131297632;

  private View view2131297695;

  private View view2131297388;

  private View view2131297377;

  private View view2131297594;

  private View view2131296671;

  private View view2131297385;

  /**
   * source is the root that every lookup searches, and target receives both the typed fields and
   * the click callbacks, so target's fields must not be read before this constructor finishes.
   */
  public DingZhiTouXBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // Looking the view up untyped and then casting it lets one reference serve both as the typed
    // target field and as the stored view for listener removal; the description string only feeds
    // the exception message.
    view = Utils.findRequiredView(source, R.id.tv_jia_ji, "field 'tv_jia_ji' and method 'OnClick'");
    target.tv_jia_ji = Utils.castView(view, R.id.tv_jia_ji, "field 'tv_jia_ji'", TextView.class);
    view2131297637 = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier debounced click
    // is still pending, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view through unchanged, so OnClick must switch on
        // getId() to know which control was pressed.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half, "field 'tv_half' and method 'OnClick'");
    target.tv_half = Utils.castView(view, R.id.tv_half, "field 'tv_half'", TextView.class);
    view2131297632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tv_total' and method 'OnClick'");
    target.tv_total = Utils.castView(view, R.id.tv_total, "field 'tv_total'", TextView.class);
    view2131297695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reduce, "field 'rl_reduce' and method 'OnClick'");
    target.rl_reduce = Utils.castView(view, R.id.rl_reduce, "field 'rl_reduce'", RelativeLayout.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'OnClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.et_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'et_wechat'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'OnClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view2131297594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back is bound for its click only, so the activity gets no field for it and a missing id
    // still fails here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_photo is also click-only; its only reference is the private field used in unbind().
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'OnClick'");
    view2131297385 = view;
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
    // Fails fast on a second unbind() instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references into the view hierarchy, so a
    // stale view is never used after unbinding.
    target.tv_price = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.tv_jia_ji = null;
    target.tv_half = null;
    target.tv_total = null;
    target.tv_count = null;
    target.rl_reduce = null;
    target.rl_add = null;
    target.ll_photo = null;
    target.iv = null;
    target.iv_photo = null;
    target.et_wechat = null;
    target.et_remark = null;
    target.tv_buy = null;

    // Removing each listener matters because the anonymous listeners capture target, and a view
    // that outlives the screen would otherwise keep the activity reachable.
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131297632.setOnClickListener(null);
    view2131297632 = null;
    view2131297695.setOnClickListener(null);
    view2131297695 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;

    // Clearing target last marks the binding as spent for the guard above.
    this.target = null;
  }
}
