/*
 * Binds four TextViews of DiyFragment by id and sends clicks on each of them to the fragment's
 * single onClick method. Each listener is a DebouncingOnClickListener, which drops further clicks
 * that arrive in quick succession. Each bound view is also kept in its own field so that unbind
 * can remove its listener. unbind then nulls the fragment's fields and the target, so a second
 * call throws.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class DiyFragment_ViewBinding<T extends DiyFragment> implements Unbinder {
  protected T target;

  /**
   * These view fields exist so unbind can detach click listeners; the fragment's own fields are
   * nulled separately.
   */
  private View view2131297281;

  private View view2131297276;

  private View view2131297282;

  private View view2131297327;

  public DiyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.my_sc, "field 'scTv' and method 'onClick'");
    target.scTv = Utils.castView(view, R.id.my_sc, "field 'scTv'", TextView.class);
    view2131297281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share one handler, which must branch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_dianzan, "field 'dianzanTv' and method 'onClick'");
    target.dianzanTv = Utils.castView(view, R.id.my_dianzan, "field 'dianzanTv'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_use, "field 'useTv' and method 'onClick'");
    target.useTv = Utils.castView(view, R.id.my_use, "field 'useTv'", TextView.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photos, "field 'photoTv' and method 'onClick'");
    target.photoTv = Utils.castView(view, R.id.photos, "field 'photoTv'", TextView.class);
    view2131297327 = view;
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
    // A second unbind fails fast because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scTv = null;
    target.dianzanTv = null;
    target.useTv = null;
    target.photoTv = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view reference is cleared.
    view2131297281.setOnClickListener(null);
    view2131297281 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297327.setOnClickListener(null);
    view2131297327 = null;

    this.target = null;
  }
}
