/*
 * Connects MessageUserActivity to its layout through Butter Knife. The constructor finds eight
 * views by id, stores them in the activity's fields, and sends taps on the gift, send, back and
 * right icons to the activity's single onClick. Those four clickable views are also kept here so
 * that unbind can remove their listeners before clearing every field and the target. unbind may be
 * called once; a second call throws IllegalStateException.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageUserActivity_ViewBinding<T extends MessageUserActivity> implements Unbinder {
  protected T target;

  private View ivGiftView;

  private View btnSendView;

  private View imgBackView;

  private View ivRightView;

  public MessageUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // A view that is both a field and a click source is found once, cast to the field's type with
    // castView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // The send button follows the same pattern as the gift icon: it is found once, cast to Button
    // for the field, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // the view has another type. The refresh container uses the id tuwen_smart_layout.
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivGift = null;
    target.tvSign = null;
    target.idRv = null;
    target.rvLabel = null;
    target.btnSend = null;
    target.etContent = null;
    target.idSmartLayout = null;

    // Listeners are removed here so that a tap arriving after unbind cannot reach onClick once the
    // activity's fields have been cleared.
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    // Setting target to null drops the reference to the activity and marks the binding as cleared
    // for the check at the top of unbind.
    this.target = null;
  }
}
