/*
 * Connects a QuanZiDetailActivity instance to the views of its layout. The constructor looks up
 * each required view by id in source, casts it to the expected widget type and stores it in the
 * matching target field. It then wires the iv_back view to target.onClcik through a debouncing
 * listener. unbind reverses this work by clearing the target's view fields and detaching the
 * listener, so the views no longer hold the activity. The constructor must run first, and unbind
 * may succeed only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.myapp.happy.R;
import com.myapp.happy.view.NineGridTestLayout;

public class QuanZiDetailActivity_ViewBinding<T extends QuanZiDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. unbind sets it to null, which makes any later
   * unbind call throw.
   */
  protected T target;

  /**
   * The view bound to onClcik, kept so unbind can remove its click listener.
   */
  private View view2131296671;

  public QuanZiDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class. The quoted string names the field in that error. Every id below must
    // therefore exist in the layout with the stated type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'ivHead'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    target.tvExamine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tvExamine'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
    target.layoutNineGrid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layoutNineGrid'", NineGridTestLayout.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.llPingLun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPingLun'", LinearLayout.class);
    target.tvPingLunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tvPingLunNum'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.tvCopyNum = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tvCopyNum'", TextView.class);
    target.llDaShang = Utils.findRequiredViewAsType(source, R.id.ll_dashang, "field 'llDaShang'", LinearLayout.class);
    target.tvDaShangNum = Utils.findRequiredViewAsType(source, R.id.tv_dashang_num, "field 'tvDaShangNum'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llJuBao = Utils.findRequiredViewAsType(source, R.id.ll_jubao, "field 'llJuBao'", LinearLayout.class);
    // This is the only view bound to a method rather than a field. The quoted string names that
    // method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClcik'");
    view2131296671 = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the main thread has
    // run, so a quick double tap calls onClcik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. Because target is set to null just below, a repeat call
    // fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree.
    target.ivHead = null;
    target.ivSex = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.tvNick = null;
    target.tvFocus = null;
    target.tvExamine = null;
    target.tvContent = null;
    target.rlContent = null;
    target.videoplayer = null;
    target.layoutNineGrid = null;
    target.llZan = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.llPingLun = null;
    target.tvPingLunNum = null;
    target.llCopy = null;
    target.tvCopyNum = null;
    target.llDaShang = null;
    target.tvDaShangNum = null;
    target.llShare = null;
    target.tvShareNum = null;
    target.llJuBao = null;

    // The anonymous listener captures target, so removing it from the view also removes that path
    // back to the activity.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
  }
}
