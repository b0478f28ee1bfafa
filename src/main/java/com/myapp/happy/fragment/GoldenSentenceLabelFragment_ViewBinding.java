/*
 * Binds the refresh layout, the list and the empty-state container from the inflated view into
 * GoldenSentenceLabelFragment's fields through ButterKnife lookups, and clears them again in
 * unbind.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldenSentenceLabelFragment_ViewBinding<T extends GoldenSentenceLabelFragment> implements Unbinder {
    protected T target;

    public GoldenSentenceLabelFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails construction, and
        // the error names the quoted field.
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", EmptyRecyclerView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target. After that call, the
        // fragment's three bound fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mSmartLayout = null;
        target.mRv = null;
        target.rlEmpty = null;

        this.target = null;
    }
}
