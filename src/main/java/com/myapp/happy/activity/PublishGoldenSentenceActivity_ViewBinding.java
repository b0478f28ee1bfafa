/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each
 * required view, assigns four of them to activity fields, and attaches a debouncing listener to
 * five that forwards to onClick. unbind reverses this by nulling the fields and listeners, and it
 * may run only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class PublishGoldenSentenceActivity_ViewBinding<T extends PublishGoldenSentenceActivity> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null afterwards marks the binding as
     * released.
     */
    protected T target;

    /**
     * Each clicked view is kept in a field like this one only so unbind can detach its listener.
     */
    private View view2131296666;

    private View view2131297189;

    private View view2131296671;

    private View view2131297204;

    private View view2131297670;

    public PublishGoldenSentenceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The findRequiredView variants throw if the id is missing from the layout, using the
        // quoted text to name the field or method in the message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
        target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
        view2131296666 = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // is posted back to the main thread, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        view2131297189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
        // The back, ll_good and publish views are only click targets, so no field is assigned for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296671 = view;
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
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.iv = null;
        target.llAdd = null;
        target.recyclerViewType = null;

        view2131296666.setOnClickListener(null);
        view2131296666 = null;
        view2131297189.setOnClickListener(null);
        view2131297189 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
        view2131297670.setOnClickListener(null);
        view2131297670 = null;

        this.target = null;
    }
}
