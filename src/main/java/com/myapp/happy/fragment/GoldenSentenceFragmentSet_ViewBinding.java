/*
 * Binds the set button and the horizontal refresh layout from the inflated view into
 * GoldenSentenceFragmentSet's fields through ButterKnife lookups, and clears both fields again in
 * unbind.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

public class GoldenSentenceFragmentSet_ViewBinding<T extends GoldenSentenceFragmentSet> implements Unbinder {
    protected T target;

    public GoldenSentenceFragmentSet_ViewBinding(T target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of another type makes construction
        // fail, and the error names the quoted field.
        target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", HorizontalRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_set = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
