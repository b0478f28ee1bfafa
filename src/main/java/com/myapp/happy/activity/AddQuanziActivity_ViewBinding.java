/*
 * Connects AddQuanziActivity's five view fields to views in its layout. Clicks on the cancel text,
 * the send text and the add-photo row are forwarded to the activity's onClick. Each required
 * lookup fails if the id is missing or the view has the wrong type. unbind reverses all of this:
 * it clears the fields, removes the three listeners and drops the target, and a second call
 * throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class AddQuanziActivity_ViewBinding<T extends AddQuanziActivity> implements Unbinder {
  protected T target;

  /**
   * The three click-bound views are kept here so unbind can detach their listeners.
   */
  private View cancelViewBound;

  private View sendViewBound;

  private View addLlViewBound;

  public AddQuanziActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view both fills a field and gets a listener, so it is looked up once and then cast
    // separately. The send text and the add row below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel, "field 'cancelTv'", TextView.class);
    cancelViewBound = view;
    // DebouncingOnClickListener lets only the first of several rapid taps reach onClick. This
    // matters most for send, which posts a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.send, "field 'sendTv'", TextView.class);
    sendViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text and the list have no click handling, so they are looked up by type directly.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'addll' and method 'onClick'");
    target.addll = Utils.castView(view, R.id.add_ll, "field 'addll'", LinearLayout.class);
    addLlViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTv = null;
    target.sendTv = null;
    target.editText = null;
    target.addll = null;
    target.recyclerView = null;

    cancelViewBound.setOnClickListener(null);
    cancelViewBound = null;
    sendViewBound.setOnClickListener(null);
    sendViewBound = null;
    addLlViewBound.setOnClickListener(null);
    addLlViewBound = null;

    this.target = null;
  }
}
