/*
 * Connects MyFragment to its layout by looking up views by id, storing 21 of them in the
 * fragment's fields and attaching click listeners to 10. All 10 listeners forward to the same
 * target.onClick, which must tell the views apart by id. unbind clears every field and listener,
 * may run only once, and depends on the clickable views having been kept in the private fields.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.RoundImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each field holds one clickable view so unbind can remove its listener. Three of these views
   * are not stored in the fragment.
   */
  private View view2131297654;
  private View view2131297320;
  private View view2131297285;
  private View view2131297202;
  private View view2131297215;
  private View view2131297214;
  private View view2131297211;
  private View view2131297321;
  private View view2131297639;
  private View view2131297655;

  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both stored and clickable is looked up once, cast to its field type, kept for
    // unbind and given a debouncing listener. Every lookup throws if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_my_home, "field 'tvMyHome' and method 'onClick'");
    target.tvMyHome = Utils.castView(view, R.id.tv_my_home, "field 'tvMyHome'", TextView.class);
    view2131297654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    // v_pb and vDot are stored as plain View, so no cast is needed.
    target.v_pb = Utils.findRequiredView(source, R.id.v_pb, "field 'v_pb'");
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The photo and the name route to the same onClick as the home entry, so onClick has to branch
    // on the view id.
    view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
    target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", RoundImageView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'idTvName' and method 'onClick'");
    target.idTvName = Utils.castView(view, R.id.name, "field 'idTvName'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // The gift, focus, fans and look-me rows are each bound as LinearLayout and made clickable.
    // Their count views are bound separately as TextView fields without listeners.
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onClick'");
    target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_focus, "field 'llMyFocus' and method 'onClick'");
    target.llMyFocus = Utils.castView(view, R.id.ll_my_focus, "field 'llMyFocus'", LinearLayout.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyFocus = Utils.findRequiredViewAsType(source, R.id.tv_my_focus, "field 'tvMyFocus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_fans, "field 'llMyFans' and method 'onClick'");
    target.llMyFans = Utils.castView(view, R.id.ll_my_fans, "field 'llMyFans'", LinearLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_pb = Utils.findRequiredViewAsType(source, R.id.ll_pb, "field 'll_pb'", LinearLayout.class);
    target.tvMyFans = Utils.findRequiredViewAsType(source, R.id.tv_my_fans, "field 'tvMyFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_look_me, "field 'llLookMe' and method 'onClick'");
    target.llLookMe = Utils.castView(view, R.id.ll_look_me, "field 'llLookMe'", LinearLayout.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLookMe = Utils.findRequiredViewAsType(source, R.id.tv_look_me, "field 'tvLookMe'", TextView.class);
    target.myRv = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'myRv'", RecyclerView.class);
    target.my_other_rv = Utils.findRequiredViewAsType(source, R.id.my_other_rv, "field 'my_other_rv'", RecyclerView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // photo_iv2, tv_kaitong and tv_my_msg only receive a click listener and never become fields.
    // The locals kept here are therefore the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.photo_iv2, "method 'onClick'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kaitong, "method 'onClick'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_msg, "method 'onClick'");
    view2131297655 = view;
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
    // Clearing target before the fields makes a repeated unbind fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 view fields, so the fragment no longer holds any view from the layout.
    target.tvMyHome = null;
    target.rlMsg = null;
    target.v_pb = null;
    target.tvStep = null;
    target.vDot = null;
    target.tvLevel = null;
    target.photoIv = null;
    target.idTvName = null;
    target.ivVip = null;
    target.llGift = null;
    target.llMyFocus = null;
    target.tvMyFocus = null;
    target.llMyFans = null;
    target.ll_pb = null;
    target.tvMyFans = null;
    target.llLookMe = null;
    target.tvLookMe = null;
    target.myRv = null;
    target.my_other_rv = null;
    target.tvVersion = null;
    target.tvId = null;

    // Detaches the listeners from all 10 retained views, including the three with no fragment
    // field, so none can still call target.onClick.
    view2131297654.setOnClickListener(null);
    view2131297654 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
  }
}
