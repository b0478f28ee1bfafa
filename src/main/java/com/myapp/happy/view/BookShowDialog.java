/*
 * Shows a dialog whose layout is filled by the three-argument constructor: it Base64-decodes the
 * title text, then has Glide load a fixed remote image into the layout's image view. The
 * one-argument constructor only stores the context and sets no content view.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.happy.R;

public class BookShowDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Base64 text (URL-safe alphabet) that initView decodes; it is read only during construction.
     */
    private String title;


    public BookShowDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BookShowDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        new BookShowDialog(context);
        this.title = title;
        this.mContext = context;
        initView();
    }

    void initView() {
        setContentView(R.layout.dialog_book_show);

        //背景
        ImageView iv = findViewById(R.id.iv);

        byte[] decode = Base64.decode(title, Base64.URL_SAFE);
        BitmapFactory.decodeByteArray(decode, 0, decode.length);

        // Glide ties this load to mContext, and the view is filled asynchronously after the dialog
        // is built.
        Glide.with(mContext)
                .load("https://assets.example/designImg/5.jpg")
                .into(iv);

    }

    /**
     * The Context argument is ignored; this simply calls the no-argument show().
     */
    public void show(Context context) {
        show();
    }

    @Override
    public void onClick(View v) {

    }
}
