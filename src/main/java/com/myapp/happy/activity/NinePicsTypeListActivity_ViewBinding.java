/*
 * Binds the category screen's refresh layout and grid into its fields and sends debounced
 * back-button clicks to onClcik; unbind clears both fields and the listener.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NinePicsTypeListActivity_ViewBinding<T extends NinePicsTypeListActivity> implements Unbinder {
    protected T target;

    private View view2131296539;

    public NinePicsTypeListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes these lookups fail, so the layout must keep both
        // ids and types.
        target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
        view2131296539 = view;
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
        // Throws on a second call, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idSmartLayout = null;
        target.idRv = null;

        view2131296539.setOnClickListener(null);
        view2131296539 = null;

        this.target = null;
    }
}
