/*
 * Binds GroupActivity to its layout. The constructor sets mRv from id_rv and attaches debouncing
 * click listeners to the back image and the search icon, both of which call the activity's single
 * onClick. The activity tells the two clicks apart by view id. unbind clears mRv, removes both
 * listeners and throws if the bindings were already cleared.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class GroupActivity_ViewBinding<T extends GroupActivity> implements Unbinder {
  protected T target;

  /**
   * The back image, kept so that unbind can detach its listener.
   */
  private View view15ef;

  /**
   * The search icon, held for the same reason as view15ef.
   */
  private View view20af;

  public GroupActivity_ViewBinding(final T target, View source) {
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
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view20af = view;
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
    // target is set to null at the end of unbind, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;

    view15ef.setOnClickListener(null);
    view15ef = null;
    view20af.setOnClickListener(null);
    view20af = null;

    this.target = null;
  }
}
