/*
 * Connects PublishHuaTiActivity to its layout through ButterKnife helpers: it looks up the
 * required views, stores them in the activity's fields, and gives four of them debounced click
 * listeners that all forward to the activity's onClick. The clickable views are also kept here so
 * that unbind can remove their listeners. unbind clears the activity's view fields and the
 * listeners, and it may run only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishHuaTiActivity_ViewBinding<T extends PublishHuaTiActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296666;

  private View view2131297189;

  private View view2131296671;

  private View view2131297670;

  /**
   * Each required lookup fails with an exception naming the described field or method if its id is
   * missing from source; every listener forwards to the same onClick, which switches on the view
   * id.
   */
  public PublishHuaTiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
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
    // A second unbind fails with this exception instead of repeating the cleanup on
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.etTitle = null;
    target.iv = null;
    target.llAdd = null;
    target.recyclerViewType = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;

    // Dropping the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
