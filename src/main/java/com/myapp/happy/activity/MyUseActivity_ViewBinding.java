/*
 * Binds the screen's layout to MyUseActivity. The constructor looks up the required views and
 * stores them in the activity's fields, and routes back-button clicks through a debouncing
 * listener to the activity's onClick. unbind reverses this so the activity and its views can be
 * released.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyUseActivity_ViewBinding<T extends MyUseActivity> implements Unbinder {
    protected T target;

    private View imgBackView;
    public MyUseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        // The back view is kept in a field only so that unbind can detach its listener later.
        imgBackView = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is treated as an error rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.idSmartLayout = null;
        target.idRv = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;


        this.target = null;
    }
}
