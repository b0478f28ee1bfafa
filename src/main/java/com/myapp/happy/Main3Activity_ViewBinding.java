/*
 * Looks up the activity's views by resource id inside a given root view, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's single onClick method. The
 * constructor does every lookup at once. The five clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners even where the activity has no field for them.
 * unbind then nulls every field it set and clears the target, so calling it a second time throws.
 */
package com.myapp.happy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.view.NoScrollViewPager;

public class Main3Activity_ViewBinding<T extends Main3Activity> implements Unbinder {

  /**
   * The activity being bound; stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these five View fields holds one clickable view only so unbind can remove its
   * listener; the names are used as they stand.
   */
  private View view2131297182;

  private View view2131296696;

  private View view2131297184;

  private View view2131297183;

  private View view2131297185;

  public Main3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the root view or the view has
    // another type, and puts the quoted description into the error message.
    target.mainViewpage = Utils.findRequiredViewAsType(source, R.id.main_viewpage, "field 'mainViewpage'", NoScrollViewPager.class);
    // The view is found once and then cast, because the same view fills a field and also receives
    // a click listener.
    view = Utils.findRequiredView(source, R.id.linlayout_2, "field 'idLayoutQuanzi' and method 'onClick'");
    target.idLayoutQuanzi = Utils.castView(view, R.id.linlayout_2, "field 'idLayoutQuanzi'", LinearLayout.class);
    view2131297182 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view itself, so the activity's onClick must tell the
        // five sources apart by that view.
        target.onClick(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'onClick'");
    target.ivPublish = Utils.castView(view, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.imgMe = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'imgMe'", ImageView.class);
    target.txtMe = Utils.findRequiredViewAsType(source, R.id.txt_me, "field 'txtMe'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txtVideo'", TextView.class);
    target.imgFunny = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'imgFunny'", ImageView.class);
    target.txtFunny = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txtFunny'", TextView.class);
    // These three layouts get a listener but no activity field, so the stored View field is the
    // only reference to them here.
    view = Utils.findRequiredView(source, R.id.linlayout_home, "method 'onClick'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlayout_3, "method 'onClick'");
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlayout_me, "method 'onClick'");
    view2131297185 = view;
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
    // Guards against a second unbind, since the target is cleared at the very end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainViewpage = null;
    target.idLayoutQuanzi = null;
    target.ll = null;
    target.ivPublish = null;
    target.imgHome = null;
    target.txtHome = null;
    target.imgMe = null;
    target.txtMe = null;
    target.img2 = null;
    target.txtVideo = null;
    target.imgFunny = null;
    target.txtFunny = null;

    // Listeners are removed through the stored references, and those references are then dropped,
    // so neither the views nor the handlers keep the activity reachable.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;

    // Cleared last, so a repeated unbind call hits the check above instead of touching views a
    // second time.
    this.target = null;
  }
}
