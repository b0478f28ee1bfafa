/*
 * Wires the detail activity's layout into its fields and click handlers. The constructor looks up
 * the grid, title and like icon and puts debounced click listeners on back, like, download and
 * share; unbind reverses each step. The back listener calls onClcik and then onClick, while the
 * other three call only onClick, which dispatches by view id.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class NinePicsListDetailActivity_ViewBinding<T extends NinePicsListDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept so unbind can detach its listener.
     */
    private View view2131296539;
    private View view2131297210;
    private View view2131297199;
    private View view2131297232;

    public NinePicsListDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // layout must keep these ids and types.
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik' and method 'onClick'");
        view2131296539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Order matters for back: onClcik runs onBackPressed first, then onClick calls
                // finish.
                target.onClcik(p0);
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'onClick'");
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onClick'");
        view2131297199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        view2131297232 = view;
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
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idRv = null;
        target.tvTitle = null;
        target.ivLike = null;

        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297199.setOnClickListener(null);
        view2131297199 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;

        this.target = null;
    }
}
