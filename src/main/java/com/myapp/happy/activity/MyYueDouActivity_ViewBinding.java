/*
 * Binds the bean screen's layout to MyYueDouActivity. The constructor stores four required views
 * in the activity's fields. It also wires the back, recharge and agreement views to the activity's
 * single onClick through debouncing listeners, and onClick tells them apart by view id. unbind
 * clears the fields and listeners and drops the reference to the activity.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyYueDouActivity_ViewBinding<T extends MyYueDouActivity> implements Unbinder {
    protected T target;

    private View imgBackView;
    private View tvRechargeView;
    private View tvRightView;
    public MyYueDouActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
        // The three click targets are kept in fields only so that unbind can detach their
        // listeners. All of them forward to the same handler.
        imgBackView = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvRechargeView = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        tvRechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvRightView = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        tvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails fast instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.idSmartLayout = null;
        target.idRv = null;
        target.tvCount = null;
        target.idFrameLayout = null;

        // Removing the listeners stops them from holding the activity after it is unbound.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;


        this.target = null;
    }
}
