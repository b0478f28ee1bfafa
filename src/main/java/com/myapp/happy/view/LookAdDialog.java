/*
 * Shows a dialog whose title text is the given title followed by a fixed suffix, with a close
 * image and a "get" text that both dismiss it. Every constructor calls initView, which inflates
 * the layout and wires the clicks. The close image uses its own anonymous listener, while the get
 * text goes through the dialog's onClick. show(Context) ignores its argument.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;

public class LookAdDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title;
    private String desc;
    private int resId;

    public LookAdDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LookAdDialog(Context context, int themeResId) {
        super(context, themeResId);
        new LookAdDialog(context);
        initView();
    }


    /**
     * The title is stored before initView runs, so the text includes it. The other constructors
     * leave it null, and only the suffix appears.
     */
    public LookAdDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        new LookAdDialog(context);
        this.title = title;
        initView();
    }

    void initView() {
        this.setContentView(R.layout.dialog_look_ad);
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_get = findViewById(R.id.tv_get);
        // A null title, from the one- or two-argument constructors, shows as "悦豆" alone.
        tv_title.setText((title == null ? "" : title) + "悦豆");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookAdDialog.this.dismiss();
            }
        });
        tv_get.setOnClickListener(this);
    }

    /**
     * Same as show(); the context argument is not used.
     */
    public void show(Context context) {

        show();
    }


    @Override
    public void onClick(View v) {
        // Only the get text is routed here; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_get:
                this.dismiss();
                break;
        }
    }

}
