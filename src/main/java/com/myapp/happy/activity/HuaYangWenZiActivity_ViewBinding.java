/*
 * Finds the activity's views by id, stores them in its package-visible fields, and routes clicks
 * on iv_clear and id_img_back through debouncing listeners to onClick. findRequiredView fails when
 * an id is absent from source. unbind nulls those fields, detaches both listeners and throws if it
 * is called a second time.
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

public class HuaYangWenZiActivity_ViewBinding<T extends HuaYangWenZiActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the back button's listener.
     */
    private View view2131296539;

    private View view2131296673;

    public HuaYangWenZiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.et_connect = Utils.findRequiredViewAsType(source, R.id.et_connect, "field 'et_connect'", EditText.class);
        // iv_clear is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
        view2131296539 = view;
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
        // target is cleared at the end of unbind, so a second call reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.et_connect = null;
        target.iv_clear = null;
        target.mTypeRv = null;
        target.idRv = null;

        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;

        this.target = null;
    }
}
