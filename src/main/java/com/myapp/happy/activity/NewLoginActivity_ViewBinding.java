/*
 * Binds the login screen's views into fields of a NewLoginActivity and sends clicks on eight views
 * to its onClcik method. The constructor looks up each view in source and stores it on the target.
 * For clickable views it also keeps its own reference and attaches a debouncing listener. unbind
 * reverses all of this: it clears the target's fields, detaches every listener and drops the
 * target. Because unbind drops the target, it can run once, and a second call throws.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.yll.progresslayout.view.ProgressLayout;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * These view fields hold the clickable views so unbind can detach their listeners after the
   * target's own fields are cleared. The R.id.ll view has no target field, so its field here is
   * its only reference.
   */
  private View view2131297629;

  private View view2131297645;

  private View view2131297669;

  private View view2131297583;

  private View view2131297647;

  private View view2131297646;

  private View view2131296539;

  private View view2131297188;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class, so the
   * layout must contain every one of these ids. The quoted text names the field or method in that
   * error.
   */
  public NewLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_pl, "field 'progressLayout'", ProgressLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // The raw view is found first and then cast for the field. That way the same object can be
    // kept in a binding field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClcik'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131297629 = view;
    // ButterKnife's DebouncingOnClickListener drops repeated taps that arrive before the main
    // thread re-enables clicks, so a quick double tap reaches onClcik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClcik'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClcik'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClcik'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131297583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'onClcik'");
    target.tvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "field 'tvLoginQq' and method 'onClcik'");
    target.tvLoginQq = Utils.castView(view, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    // The check box gets no click listener, so it has no binding field and only the target field
    // is cleared in unbind.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "field 'ivBack' and method 'onClcik'");
    target.ivBack = Utils.castView(view, R.id.id_img_back, "field 'ivBack'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
    // R.id.ll is bound only for its click and has no field on the target.
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClcik'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  /**
   * Nulling the target's fields releases the views held by the activity. Detaching the listeners
   * releases the anonymous listeners, which each capture target. A call after this has already run
   * finds this.target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.phoneEt = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvPrivacy = null;
    target.tvAgreement = null;
    target.tvLoginWx = null;
    target.tvLoginQq = null;
    target.checkBox = null;
    target.ivBack = null;

    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;

    // Cleared last, so any later unbind fails at the null check above instead of touching fields
    // again.
    this.target = null;
  }
}
