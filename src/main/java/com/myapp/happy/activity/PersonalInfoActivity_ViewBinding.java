/*
 * Connects PersonalInfoActivity's view fields to the inflated layout and routes every clickable
 * row to its onClick method. The constructor looks up each view by id, casts it where a typed
 * field is needed, and attaches a debouncing listener that forwards the click. It keeps its own
 * reference to each clicked view so unbind can detach the listeners later. unbind clears the
 * activity's view fields, removes every listener and nulls the target. A second call throws,
 * because target is already null.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.RoundImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is also how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * References to views that received click listeners, kept so unbind can remove each listener.
     * The text views only need field assignment, so they have no entry here.
     */
    private View viewPhotoIv;
    private View viewImgBack;
    private View viewLlName;
    private View viewLlSex;
    private View viewLlQq;
    private View viewLlPhone;
    private View viewLlHobby;
    private View viewLlSign;
    private View viewLlWx;
    private View viewLlYqCode;

    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id. The description string names the
        // field and method for that error message. photo_iv is both a bound field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
        target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", RoundImageView.class);
        viewPhotoIv = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. This keeps a double tap from, for example, opening the avatar picker
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looks up each text view and casts it to TextView in one step. A missing view or a wrong
        // type fails here, during binding, rather than at first use.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
        target.tvYqCode = Utils.findRequiredViewAsType(source, R.id.tv_yq_code, "field 'tvYqCode'", TextView.class);

        // From here on, the views are only click sources. They get no field in the activity and
        // all share the activity's single onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
        viewLlName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        viewLlSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        viewLlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        viewLlWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
        viewLlQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onClick'");
        viewLlSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_hobby, "method 'onClick'");
        viewLlHobby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yq_code, "method 'onClick'");
        viewLlYqCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Reads target into a local before the check. Once cleared, a second call gets the
        // IllegalStateException instead of dereferencing null.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls the activity's view fields so they no longer hold on to the view tree after
        // unbinding.
        target.photoIv = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvPhone = null;
        target.tvWx = null;
        target.tvQQ = null;
        target.tvSign = null;
        target.tvHobby = null;
        target.tvYqCode = null;

        // Each listener holds the target through the final constructor parameter, so removing it
        // breaks that link before the field is dropped.
        viewPhotoIv.setOnClickListener(null);
        viewPhotoIv = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;

        viewLlName.setOnClickListener(null);
        viewLlName = null;

        viewLlSex.setOnClickListener(null);
        viewLlSex = null;

        viewLlPhone.setOnClickListener(null);
        viewLlPhone = null;

        viewLlWx.setOnClickListener(null);
        viewLlWx = null;

        viewLlQq.setOnClickListener(null);
        viewLlQq = null;

        viewLlSign.setOnClickListener(null);
        viewLlSign = null;

        viewLlHobby.setOnClickListener(null);
        viewLlHobby = null;
        viewLlYqCode.setOnClickListener(null);
        viewLlYqCode = null;

        this.target = null;
    }
}
