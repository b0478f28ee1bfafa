/*
 * Binds the activity's edit text and RecyclerView into its fields and routes clicks on four views,
 * including tv_config_desc, to its single onClick method. Each clicked view is kept in a field so
 * that unbind can detach its listener and drop the reference. unbind clears the target's fields
 * and its own, and may run only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishWenConfigActivity_ViewBinding<T extends PublishWenConfigActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the iv_back view so that unbind can remove its listener.
     */
    private View view2131296671;

    private View view2131297204;

    private View view2131297670;

    private View view2131297600;

    public PublishWenConfigActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers fail with an exception if the layout lacks the view or it has
        // another type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296671 = view;
        // The debouncing listener ignores clicks that arrive in quick succession before it
        // re-enables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_good, "method 'onClick'");
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
        view2131297670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fourth binding, tv_config_desc, opens the description page in the activity's
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_config_desc, "method 'onClick'");
        view2131297600 = view;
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
        // A second unbind call throws, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.recyclerViewType = null;

        view2131296671.setOnClickListener(null);
        view2131296671 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
        view2131297670.setOnClickListener(null);
        view2131297670 = null;
        view2131297600.setOnClickListener(null);
        view2131297600 = null;

        this.target = null;
    }
}
