/*
 * Binds the activity's view fields from the inflated layout by ID and routes clicks on four views
 * to the target's onClick. unbind clears the fields, detaches those listeners and throws if it is
 * called a second time.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.flowlayout.TagFlowLayout;

public class JingXuanInforActivity_ViewBinding<T extends JingXuanInforActivity> implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131297451;

  private View view2131297330;

  private View view2131297760;

  private View view2131297799;

  /**
   * Butter Knife's findRequired methods throw if a view ID is missing or has the wrong type; the
   * description string names the field or method in that error.
   */
  public JingXuanInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.use_btn, "field 'mUseBtn' and method 'onClick'");
    target.mUseBtn = Utils.castView(view, R.id.use_btn, "field 'mUseBtn'", Button.class);
    view2131297760 = view;
    // The debouncing listener ignores a click that arrives while another click from the same frame
    // is being handled, which limits double requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flow_layout_tag, "field 'idFlowLayout'", TagFlowLayout.class);
    target.idTvQinglvtouxiangRes = Utils.findRequiredViewAsType(source, R.id.id_tv_qinglvtouxiang_res, "field 'idTvQinglvtouxiangRes'", TextView.class);
    target.idTvImgSource = Utils.findRequiredViewAsType(source, R.id.id_tv_img_source, "field 'idTvImgSource'", TextView.class);
    target.mAdmireNumTv = Utils.findRequiredViewAsType(source, R.id.admirenum, "field 'mAdmireNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ping, "field 'idTvPing' and method 'onClick'");
    target.idTvPing = Utils.castView(view, R.id.ping, "field 'idTvPing'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAgreeIv = Utils.findRequiredViewAsType(source, R.id.admireIv, "field 'mAgreeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'idBtnShare' and method 'onClick'");
    target.idBtnShare = Utils.castView(view, R.id.share_btn, "field 'idBtnShare'", Button.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.zanLl, "method 'onClick'");
    view2131297799 = view;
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

    target.back = null;
    target.recyclerView = null;
    target.title = null;
    target.detailTv = null;
    target.mUseBtn = null;
    target.idFlowLayout = null;
    target.idTvQinglvtouxiangRes = null;
    target.idTvImgSource = null;
    target.mAdmireNumTv = null;
    target.idTvPing = null;
    target.mAgreeIv = null;
    target.idBtnShare = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131297760.setOnClickListener(null);
    view2131297760 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297799.setOnClickListener(null);
    view2131297799 = null;

    this.target = null;
  }
}
