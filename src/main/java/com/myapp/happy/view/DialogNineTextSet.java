/*
 * Color and size picker: a six-column grid of GiftBean swatches and a seek bar, switched by two
 * tabs. isBg sets the mode: true hides ll_bottom and reports grid taps as background colors; false
 * reports them as text colors and forwards seek bar changes as sizes. The minus and plus buttons
 * step currentProgress between 1 and 37 and write it to the seek bar, whose change listener then
 * keeps currentProgress in step and notifies the listener.
 */
package com.myapp.happy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DialogNineTextAdapter;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnNineTextClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.List;

public class DialogNineTextSet extends Dialog implements View.OnClickListener {
    private List<GiftBean> list;
    private Context mContext;
    private OnNineTextClickListener onClickListener;
    private SeekBar seekBar;
    /**
     * Fixed by the constructor; selects which listener callbacks fire.
     */
    private boolean isBg = true;
    private RecyclerView recyclerView;
    /**
     * Mirror of the seek bar progress used by the step buttons; stays 14 until the seek bar
     * reports a change.
     */
    private int currentProgress = 14;
    private TextView tv_color, tv_size;

    public DialogNineTextSet(Context context, List<GiftBean> list, boolean isBg, OnNineTextClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.list = list;
        this.isBg = isBg;
        initView();
    }


    void initView() {
        setContentView(R.layout.dialog_nine_text_set);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_color = (TextView) findViewById(R.id.tv_color);
        tv_size = (TextView) findViewById(R.id.tv_size);
        TextView tv_reduce = (TextView) findViewById(R.id.tv_reduce);
        TextView tvAdd = (TextView) findViewById(R.id.tv_add);
        LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // The grid tab is shown first, so the seek bar starts hidden.
        seekBar.setVisibility(View.GONE);
        if (isBg){
            ll_bottom.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(this);
        tv_color.setOnClickListener(this);
        tv_size.setOnClickListener(this);
        tv_reduce.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,6));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 4, 4);
        recyclerView.addItemDecoration(divider);
        DialogNineTextAdapter adapter = new DialogNineTextAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.refreshData(list);
        // Marks the tapped position in the adapter, then reports the position, not the bean, to
        // the background or text callback according to isBg.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean giftBean, int position) {
                adapter.setSelectPosition(position);
                if (onClickListener != null){
                    if (isBg){
                        onClickListener.onBgColorClick(position);
                    }else {
                        onClickListener.onTextColorClick(position);
                    }
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.e("progress:"+progress);
                currentProgress = progress;
                if (onClickListener != null && !isBg){
                    onClickListener.onSizeClick(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        Window atributeWindow = getWindow();
        WindowManager.LayoutParams attris = new WindowManager.LayoutParams();
        attris.x = 0;//设置x坐标
        attris.y = 0;//设置y坐标
        atributeWindow.setAttributes(attris);
        atributeWindow.setBackgroundDrawableResource(R.color.screen_background_dark_transparent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_color:
                // Color tab: highlight it, dim the size tab, show the grid and hide the seek bar;
                // the size tab below does the reverse.
                tv_color.setTextColor(ColorUtils.getColor(R.color.blue2));
                tv_size.setTextColor(ColorUtils.getColor(R.color.color_1f1912));
                recyclerView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.GONE);
                break;
            case R.id.tv_size:
                tv_color.setTextColor(ColorUtils.getColor(R.color.color_1f1912));
                tv_size.setTextColor(ColorUtils.getColor(R.color.blue2));
                recyclerView.setVisibility(View.GONE);
                seekBar.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_reduce:
                // Step down by one but not below 1, e.g. 14 becomes 13 while 1 stays 1;
                // setProgress then triggers onProgressChanged.
                currentProgress--;
                if (currentProgress <= 1)
                    currentProgress = 1;
                seekBar.setProgress(currentProgress);
                break;
            case R.id.tv_add:
                // Step up by one, capped at 37, e.g. 37 stays 37.
                currentProgress++;
                if (currentProgress >= 37)
                    currentProgress = 37;
                seekBar.setProgress(currentProgress);
                break;
        }
    }
}
