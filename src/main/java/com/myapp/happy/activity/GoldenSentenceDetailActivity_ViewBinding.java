/*
 * Connects GoldenSentenceDetailActivity's view fields to its layout and routes taps to one
 * handler. The constructor either looks up a view as a given type or finds it, casts it, keeps it
 * in a private field and attaches a DebouncingOnClickListener. Every listener calls the same
 * target.onClick(p0), so the activity tells the sources apart by the view passed in. unbind
 * reverses this: it nulls all target fields, then removes each stored listener, then clears
 * target.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldenSentenceDetailActivity_ViewBinding<T extends GoldenSentenceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The ten private View fields mirror the clickable views one for one and exist only so unbind
   * can detach their listeners.
   */
  private View ivView;

  private View llPhotoView;

  private View llZanView;

  private View llCopyView;

  private View llDashangView;

  private View llShareView;

  private View llJubaoView;

  private View headView;

  private View idTvSendView;

  private View idImgBackView;

  public GoldenSentenceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view passes through it before being stored in its
    // own field.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Views that are both a field and click target are found first, then castView checks the type,
    // so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    // The same pattern, with onClick as the single receiver, repeats for ll_photo, ll_zan,
    // ll_copy, ll_dashang, ll_share, ll_jubao, head and id_tv_send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'll_photo' and method 'onClick'");
    target.ll_photo = Utils.castView(view, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'onClick'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_zan and tv_zan_num get no listener here; taps on the like area reach onClick through the
    // ll_zan container.
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    // ll_pinglun is only looked up, never given a click listener, unlike the other ll_ containers.
    target.ll_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
    // Field tv_pinglun_num is bound to R.id.tv_count, not to an id matching its name, so layout
    // changes must keep tv_count.
    target.tv_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_pinglun_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'll_copy' and method 'onClick'");
    target.ll_copy = Utils.castView(view, R.id.ll_copy, "field 'll_copy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_copy_num = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tv_copy_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dashang, "field 'll_dashang' and method 'onClick'");
    target.ll_dashang = Utils.castView(view, R.id.ll_dashang, "field 'll_dashang'", LinearLayout.class);
    llDashangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dashang_num = Utils.findRequiredViewAsType(source, R.id.tv_dashang_num, "field 'tv_dashang_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jubao, "field 'll_jubao' and method 'onClick'");
    target.ll_jubao = Utils.castView(view, R.id.ll_jubao, "field 'll_jubao'", LinearLayout.class);
    llJubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    // mContentEt gets no listener; the adjacent id_tv_send is what routes a send tap to onClick.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.comment_content_et, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_send, "field 'id_tv_send' and method 'onClick'");
    target.id_tv_send = Utils.castView(view, R.id.id_tv_send, "field 'id_tv_send'", TextView.class);
    idTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    // The back image is found for its click only, with no target field, so the activity sees it
    // solely as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    idImgBackView = view;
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
    // Running unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Thirty target fields are cleared before any listener is removed; none of these lines reads
    // the fields back.
    target.idRv = null;
    target.mSmartLayout = null;
    target.rv_label = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.iv = null;
    target.ll_photo = null;
    target.ll_zan = null;
    target.iv_zan = null;
    target.tv_zan_num = null;
    target.ll_pinglun = null;
    target.tv_pinglun_num = null;
    target.ll_copy = null;
    target.tv_copy_num = null;
    target.ll_dashang = null;
    target.tv_dashang_num = null;
    target.ll_share = null;
    target.tv_share_num = null;
    target.ll_jubao = null;
    target.head = null;
    target.iv_sex = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_time = null;
    target.tv_nick = null;
    target.tv_focus = null;
    target.mContentEt = null;
    target.id_tv_send = null;
    target.flowlayout = null;

    // Each stored view loses its listener before its reference is dropped, freeing the closures
    // that hold target.
    ivView.setOnClickListener(null);
    ivView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llDashangView.setOnClickListener(null);
    llDashangView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llJubaoView.setOnClickListener(null);
    llJubaoView = null;
    headView.setOnClickListener(null);
    headView = null;
    idTvSendView.setOnClickListener(null);
    idTvSendView = null;
    idImgBackView.setOnClickListener(null);
    idImgBackView = null;

    // Cleared last so the guard at the top sees that bindings are gone.
    this.target = null;
  }
}
