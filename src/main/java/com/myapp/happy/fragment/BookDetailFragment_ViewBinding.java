/*
 * Fills BookDetailFragment's three package-private view fields from the inflated layout by id.
 * findRequiredViewAsType throws, naming the field, if a view is missing or of the wrong type.
 * unbind nulls those fields and the target, so the fragment loses its view references. A second
 * unbind call throws.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookDetailFragment_ViewBinding<T extends BookDetailFragment> implements Unbinder {
    protected T target;

    public BookDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
        target.id_img_back = Utils.findRequiredViewAsType(source, R.id.id_img_back, "field 'id_img_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSmartLayout = null;
        target.mRv = null;
        target.id_img_back = null;

        this.target = null;
    }
}
