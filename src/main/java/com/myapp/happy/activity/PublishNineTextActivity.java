/*
 * Builds a nine-cell text grid from the caption. Each edit splits the first nine characters into
 * one string per cell, passes them to PublishNineTextAdapter and updates a count. A color list
 * fetched from the server config feeds DialogNineTextSet, which sets background color, text color
 * or text size on the adapter. Saving needs either the stored VIP flag or the unlock in
 * initVipOrAd, then storage permission; after that each cell's text view is written to an image.
 */
package com.myapp.happy.activity;

import android.Manifest;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.PublishNineTextAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.listener.OnNineTextClickListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.SaveViewUtils;
import com.myapp.happy.view.DialogNineTextSet;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 文字9宫格
 */

public class PublishNineTextActivity extends BaseActivity {

    private static final String TAG = "PublishNineTextActivity";

    TextView tv_count;
    private String content;
    /**
     * After each showText this holds exactly nine strings, one per cell, with "" for empty cells.
     */
    private List<String> mList = new ArrayList<>();
    EditText et_content;
    private PublishNineTextAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Sent as a string to initVipOrAd when unlocking the save.
     */
    private int dataId = 40277;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_nine_text;
    }

    @Override
    protected void initView() {
        super.initView();
        //九宫格图片
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 添加分割线。
        Api21ItemDivider mDivider = new Api21ItemDivider(Color.TRANSPARENT, 4, 4);
        recyclerView.addItemDecoration(mDivider);
        // 为RecyclerView设置适配器。
        mAdapter = new PublishNineTextAdapter(context);
        recyclerView.setAdapter(mAdapter);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike initData, this keeps leading and trailing spaces, so a space typed first
                // takes a cell of its own.
                content = s.toString();
                showText();
            }
        });
    }

    @Override
    protected void initData() {
        content = et_content.getText().toString().trim();
        getColorList();
        showText();
    }

    /**
     * Stays null until the config request succeeds; both settings buttons refetch it while it is
     * null.
     */
    private List<GiftBean> colors;

    private void getColorList() {
        showDialog("加载中");
        CommonNetUtils.getCommonConfig(context, "SystemColorList", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> colorList) {
                stopDialog();
                colors = colorList;
            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
            }
        });
    }

    /**
     * Always produces nine cells. For example, "abc" gives a, b, c and six empty strings with the
     * count "3/9". A 12-character caption shows its first nine characters and the count "12/9",
     * because length is the full length.
     */
    private void showText() {
        mList = new ArrayList<>();
        int length = 0;
        if (TextUtils.isEmpty(content)) {
            for (int i = 0; i < 9; i++) {
                mList.add("");
            }
        } else {
            length = content.length();
            for (int i = 0; i < 9; i++) {
                if (i < length) {
                    mList.add(String.valueOf(content.charAt(i)));
                } else {
                    mList.add("");
                }
            }
        }
        tv_count.setText(length + "/9");
        mAdapter.refreshData(mList);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bg:
                // While colors are missing, the tap only refetches them and opens no dialog, so
                // the user has to tap again after the fetch.
                if (colors == null) {
                    getColorList();
                    return;
                }
                // Only onBgColorClick acts in this dialog, setting the adapter background to the
                // chosen entry's getDisName value.
                new DialogNineTextSet(context, colors, true, new OnNineTextClickListener() {
                    @Override
                    public void onTextColorClick(int position) {
                    }

                    @Override
                    public void onBgColorClick(int position) {
                        mAdapter.setBgColor(colors.get(position).getDisName());

                    }

                    @Override
                    public void onSizeClick(float size) {

                    }
                }).show();
                break;
            case R.id.ll_text_set:
                if (colors == null) {
                    getColorList();
                    return;
                }
                // Here text color and size are applied, and background clicks do nothing.
                new DialogNineTextSet(context, colors, false, new OnNineTextClickListener() {
                    @Override
                    public void onTextColorClick(int position) {
                        mAdapter.setTextColor(colors.get(position).getDisName());
                    }

                    @Override
                    public void onBgColorClick(int position) {

                    }

                    @Override
                    public void onSizeClick(float size) {
                        mAdapter.setTextSize(size);
                    }
                }).show();
                break;
            case R.id.ll_save:
                // The stored value 1 saves directly. Otherwise either the ad or the dou path must
                // finish before use runs.
                if ((Integer) SPUtils.get(context, "user_vip_message_sp", 0) == 1) {
                    use();
                } else {
                    initVipOrAd("解锁文字九宫格", "观看一次视频可解锁文字九宫格", R.mipmap.ad_book_bg, dataId + "", new OnVipOrAdListener() {
                        @Override
                        public void onAdFinish() {
                            use();
                        }

                        @Override
                        public void onUseDouFinish() {
                            use();
                        }
                    });
                }
                break;
        }
    }

    private void use() {
        // Both storage permissions are requested together; RxPermissions emits true only when all
        // of them are granted.
        RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // Saves each cell's text view in grid order with its index, and shows
                            // the toast once after the last cell.
                            for (int i = 0; i < mList.size(); i++) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv);
                                SaveViewUtils.viewSaveToImage(PublishNineTextActivity.this, view, i);
                                if (i == mList.size() - 1) {
                                    ToastUtils.showShort("已将图片保存到相册");
                                }
                            }
                        } else {
                            ToastUtils.showShort(StringUtils.getString(R.string.save_pic));
                        }
                    }
                });
    }
}
