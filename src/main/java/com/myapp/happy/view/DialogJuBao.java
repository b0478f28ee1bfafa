/*
 * Report dialog: shows the caller's report reasons in a three-column grid next to a free-text
 * field, and on submit joins the selected reasons into one string for OnJuBaoListener. Submit
 * reads isSelected from the same bean objects that were handed to JuBaoAdapter.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.JuBaoAdapter;
import com.myapp.happy.bean.ReportReasonBean;
import com.myapp.happy.listener.OnJuBaoListener;

import java.util.List;

/**
 * 举报弹窗
 */
public class DialogJuBao extends Dialog implements View.OnClickListener {
    /**
     * Shared with the adapter; each bean's selected flag is read on submit.
     */
    private List<ReportReasonBean.ReportBean> list;
    private Context mContext;
    private OnJuBaoListener onClickListener;
    private EditText etContent;

    public DialogJuBao(Context context, List<ReportReasonBean.ReportBean> list, OnJuBaoListener onClickListener) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.onClickListener = onClickListener;
        initView();
    }


    void initView() {
        setContentView(R.layout.dialog_ju_bao);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(gridManager);
        etContent = (EditText) findViewById(R.id.et_content);
        TextView tvJuBao = (TextView) findViewById(R.id.tv_ju_bao);
        JuBaoAdapter adapter = new JuBaoAdapter(mContext, list);
        rv.setAdapter(adapter);
        iv_close.setOnClickListener(this);
        tvJuBao.setOnClickListener(this);
        Window window = getWindow();
        // Fresh LayoutParams with x and y at 0 replace the window's attributes, then a dark
        // transparent background is applied.
        WindowManager.LayoutParams attris = new WindowManager.LayoutParams();
        attris.x = 0;//设置x坐标
        attris.y = 0;//设置y坐标
        window.setAttributes(attris);
        window.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ju_bao:
                StringBuilder stringBuilder = new StringBuilder();
                // Walks the beans in order and joins the values of the selected ones with ';',
                // e.g. A and B selected gives "A;B".
                for (int i = 0; i < list.size(); i++) {
                    ReportReasonBean.ReportBean bean = list.get(i);
                    boolean selected = bean.isSelected();
                    if (selected) {
                        //举报理由
                        String disName = bean.getDisName();
                        String disValue = bean.getDisValue();
                        // The "其他" choice is replaced by the typed text; if that text is blank a
                        // toast is shown and the method returns, leaving the dialog open and the
                        // listener not called.
                        if (TextUtils.equals(disValue, "其他")) {
                            //举报内容
                            String numStr = etContent.getText().toString().trim();
                            if (TextUtils.isEmpty(numStr)) {
                                ToastUtils.showShort("请填写举报内容");
                                return;
                            } else {
                                disValue = numStr;
                            }
                        }
                        // The separator goes only between entries, so the result never starts with
                        // ';'.
                        if (TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append(disValue);
                        } else {
                            stringBuilder.append(";" + disValue);
                        }
                    }
                }
                String content = stringBuilder.toString();
                LogUtils.eTag("DialogJuBao",content);
                // Called even when nothing is selected, in which case the content is an empty
                // string.
                onClickListener.onCLick(content);
                dismiss();
                break;
        }
    }
}
