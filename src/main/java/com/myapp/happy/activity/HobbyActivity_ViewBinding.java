/*
 * Binds HobbyActivity to its layout. The constructor sets mRv from id_rv and attaches debouncing
 * click listeners to the back image and the save text, both of which call the activity's onClick.
 * The activity dispatches on view id. unbind clears mRv, removes both listeners and throws on a
 * second call.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class HobbyActivity_ViewBinding<T extends HobbyActivity> implements Unbinder {
  protected T target;

  /**
   * The back image, kept so that unbind can remove its listener.
   */
  private View view15ef;

  /**
   * The save control, held so that unbind can detach the listener that triggers checkData.
   */
  private View view2134;

  public HobbyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view15ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2134 = view;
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
    // target is nulled at the end of unbind, which makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    view15ef.setOnClickListener(null);
    view15ef = null;
    view2134.setOnClickListener(null);
    view2134 = null;

    this.target = null;
  }
}
