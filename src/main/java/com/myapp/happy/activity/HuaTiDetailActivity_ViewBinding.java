/*
 * Fills HuaTiDetailActivity's view fields from the inflated layout and sends clicks on the head,
 * send and back views to target.onClick. unbind reverses this: it nulls the same 15 fields,
 * detaches the three listeners and drops target, and a second call throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HuaTiDetailActivity_ViewBinding<T extends HuaTiDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners; the back view has no
     * field on the activity.
     */
    private View headView;
    private View sendView;
    private View backView;

    public HuaTiDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an exception whose message names the field if the id is missing
        // or the view has another type.
        target.ll_status_bar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'll_status_bar'", LinearLayout.class);
        target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        // Layout ids do not always match field names: mTypeRv comes from tuwen_type_rv and
        // mContentEt from comment_content_et.
        target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
        target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tv_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tv_pinglun_num'", TextView.class);
        target.tv_browse_num = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tv_browse_num'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onClick'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", ImageView.class);
        headView = view;
        // Debouncing drops a second click that arrives before the first has been handled, so a
        // double tap on send posts the comment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.comment_content_et, "field 'mContentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_tv_send, "field 'id_tv_send' and method 'onClick'");
        target.id_tv_send = Utils.castView(view, R.id.id_tv_send, "field 'id_tv_send'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is bound here, since the activity has no field for the back button.
        view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
        backView = view;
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
        // target is null only after a previous unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_status_bar = null;
        target.ll_top = null;
        target.rl_title = null;
        target.mTypeRv = null;
        target.idRv = null;
        target.mSmartLayout = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tv_pinglun_num = null;
        target.tv_browse_num = null;
        target.head = null;
        target.tv_name = null;
        target.tv_focus = null;
        target.mContentEt = null;
        target.id_tv_send = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous click handlers.
        headView.setOnClickListener(null);
        headView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
