/*
 * Links PublishBookActivity's view fields and its onClick handler to views in the given layout,
 * and undoes those links in unbind. The constructor looks up each required view by id, failing if
 * one is missing or has the wrong type. It attaches a debouncing listener to four clickable views,
 * each forwarding to target.onClick. Those four views are kept in fields so that unbind can detach
 * them.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishBookActivity_ViewBinding<T extends PublishBookActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131297204;

  private View view2131297670;

  private View view2131297686;

  public PublishBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap on publish or back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onClick'");
    view2131297204 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_show, "method 'onClick'");
    view2131297686 = view;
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
    // Calling unbind a second time throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.etContent = null;
    target.rv = null;
    target.rvMusic = null;
    target.iv = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks into the activity.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;

    this.target = null;
  }
}
