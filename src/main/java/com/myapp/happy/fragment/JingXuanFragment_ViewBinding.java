/*
 * Sets the feed and banner fields on the fragment from the inflated view, and keeps the fragment
 * in target until unbind clears both fields.
 */
package com.myapp.happy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atech.staggedrv.StaggerdRecyclerView;
import com.myapp.happy.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds the banner and the staggered feed before initView runs.
 */
public class JingXuanFragment_ViewBinding<T extends JingXuanFragment> implements Unbinder {
  protected T target;

  public JingXuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so both str and banner
    // must be in the layout.
    target.str = Utils.findRequiredViewAsType(source, R.id.str, "field 'str'", StaggerdRecyclerView.class);
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.str = null;
    target.mMZBanner = null;

    // Clearing target last makes any later unbind throw instead of clearing the fields twice.
    this.target = null;
  }
}
