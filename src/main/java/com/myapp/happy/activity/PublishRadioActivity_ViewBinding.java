/*
 * Wires a PublishRadioActivity to its layout: the constructor fills six view fields and attaches
 * debounced click listeners to seven views, every one forwarding to target.onClick, and unbind
 * clears the fields and detaches the listeners. ll_radio and iv_play serve both as fields and as
 * click sources, so each is looked up once, cast into its field and also kept for unbind. Each
 * clickable view has its own field holding it until unbind. unbind may be called only once.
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

/**
 * description : 发布电台
 */
public class PublishRadioActivity_ViewBinding<T extends PublishRadioActivity> implements Unbinder {
  /**
   * The bound activity; cleared by unbind and checked there to refuse a second call.
   */
  protected T target;

  private View view2131296693;

  private View view2131297225;

  private View view2131296671;

  private View view2131297204;

  private View view2131297670;

  private View view2131297239;

  private View view2131296677;

  public PublishRadioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so no
    // bound field is left null.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // A single lookup serves both the llRadio field and the click listener; castView then checks
    // the type for the field.
    view = Utils.findRequiredView(source, R.id.ll_radio, "field 'llRadio' and method 'onClick'");
    target.llRadio = Utils.castView(view, R.id.ll_radio, "field 'llRadio'", LinearLayout.class);
    view2131297225 = view;
    // The activity's onClick switches on view id, so every listener can forward the same view it
    // received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.rlRadio = Utils.findRequiredViewAsType(source, R.id.rl_radio, "field 'rlRadio'", RelativeLayout.class);
    // Same pattern as ll_radio: iv_play is both the ivPlay field whose icon shows play state and
    // the play/pause button.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296671 = view;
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
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onClick'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_delete is the last listener set; after this line all seven clickable views forward to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view2131296677 = view;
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
    // A second call throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled before the listeners are removed, so the activity stops referring to the
    // views while the views stop referring to it.
    target.etContent = null;
    target.llRadio = null;
    target.llAdd = null;
    target.rlRadio = null;
    target.ivPlay = null;
    target.tvSecond = null;

    // Removing the listener drops the anonymous object that holds target, so the view no longer
    // keeps the activity reachable.
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;

    // Cleared last, so it marks the binding as fully released.
    this.target = null;
  }
}
