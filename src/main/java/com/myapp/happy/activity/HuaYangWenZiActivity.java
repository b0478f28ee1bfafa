/*
 * Shows a text box and two tabs that turn the typed text into decorated variants. The font tab
 * puts a decoded separator after every character, and the decoration tab wraps the whole text in a
 * decoded prefix and suffix. initView wires the tab list, the result list and the text watcher,
 * and initData builds the two tabs and loads both variant lists from the common config service.
 * Each tab switch, text edit or font-list load runs refresh, which writes display values into the
 * shared lists and reapplies the lock. Tapping a variant copies it; for non-VIP users, rows from
 * index 5 on need the initVipOrAd dialog to finish, and that unlock is remembered per tab per day.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.HuaTiDetailTypeAdapter;
import com.myapp.happy.adapter.HuaYangWenZAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.SPUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HuaYangWenZiActivity extends BaseActivity {


    EditText et_connect;
    ImageView iv_clear;
    RecyclerView mTypeRv;
    RecyclerView idRv;

    private List<GiftBean> ziTiL;
    private List<GiftBean> zhuiL;
    private HuaYangWenZAdapter adapter;
    private HuaTiDetailTypeAdapter mTypeAdapter;

    /**
     * Id sent with every copy report and passed to initVipOrAd; it is written onto tapped locked
     * items, overwriting their own id.
     */
    private int dataId = 42458;
    private boolean isVip = false;
    /**
     * Prefix of the daily unlock key, built as type + tab index + nowDate, for example
     * huayangwenzi_1 followed by the yyyy-MM-dd day string.
     */
    private String type = "huayangwenzi_";

    /**
     * Current input text; refresh replaces an empty value with a sample phrase, so after the first
     * refresh it is not empty.
     */
    private String content = "";
    /**
     * 0 selects the font list ziTiL; any other index selects the decoration list zhuiL.
     */
    private int selectPosition = 0;
    private String nowDate;

    /**
     * Whether the current tab was unlocked today; refresh reads it again because the key changes
     * with selectPosition.
     */
    private boolean isAvail;


    @Override
    protected int getResourceId() {
        return R.layout.activity_hua_yang_wen_zi;
    }

    @Override
    protected void initView() {
        super.initView();
        // Computed once here, so the unlock key uses the day the screen was opened.
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // VIP is stored as an int, and only the value 1 counts as VIP.
        int vip = (int) SPUtils.get(context, "user_vip_message_sp", 0);
        isVip = vip == 1;
        isAvail = SPStaticUtils.getBoolean(type + selectPosition + nowDate);

        mTypeRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new HuaTiDetailTypeAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                mTypeAdapter.setClick(position);
                selectPosition = position;
                refresh();

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        idRv.setLayoutManager(manager);
        adapter = new HuaYangWenZAdapter(context);
        idRv.setAdapter(adapter);
        // Rows are locked only for a non-VIP user whose tab 0 has no unlock for today.
        adapter.setLock((!isVip && !isAvail));
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {

                if (!isVip) {

                    if (isAvail) {
                        use(data);
                    } else {
                        // The first five rows, indexes 0 to 4, stay free without VIP or an unlock.
                        if (position < 5) {
                            use(data);
                        } else {
                            data.setId(dataId);
                            initVipOrAd("解锁花样文字", "观看一次视频可以解锁花样文字", R.mipmap.ad_book_bg, data.getId() + "", new OnVipOrAdListener() {
                                @Override
                                public void onAdFinish() {
                                    use(data);
                                    // save runs after use, so the unlock is stored for whichever
                                    // tab is selected when the dialog finishes.
                                    save();
                                }

                                @Override
                                public void onUseDouFinish() {
                                    use(data);
                                    save();
                                }
                            });
                        }
                    }

                } else {
                    use(data);
                }


            }
        });

        et_connect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit, including clearing through iv_clear, rebuilds the current tab's
                // list.
                content = s.toString();
                refresh();

            }
        });


    }

    private void save() {
        // Marks only the current tab as unlocked for today, and unlocks the whole list at once.
        SPStaticUtils.put(type + selectPosition + nowDate, true);
        isAvail = true;
        adapter.setLock(false);

    }

    private void use(GiftBean data) {
        // Copies the display value that refresh built, then reports action 3 for dataId through
        // zan.
        CommonUtils.copy(context, data.getDisValue());
        SucaiBean bean = new SucaiBean();
        bean.setId(dataId);
        zan(3, bean);
    }

    private void refresh() {

        if (TextUtils.isEmpty(content)) {
            iv_clear.setVisibility(View.GONE);
            // Empty input falls back to a sample phrase, which is also what the user sees before
            // typing; iv_clear stays hidden for it.
            content = "Happy Birthday 祝你生日快乐";
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }

        if (selectPosition == 0) {
            // The font list may not have arrived yet; returning here also skips the lock update at
            // the end.
            if (ziTiL == null) {
                return;
            }

            for (int i = 0; i < ziTiL.size(); i++) {
                String memo = ziTiL.get(i).getDisName();
                String memo1 = "";
                try {
                    // The separator is stored URL-encoded in disName; if decoding throws, memo1
                    // stays empty and each character is copied with nothing added.
                    memo1 = URLDecoder.decode(memo, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                StringBuilder sb = new StringBuilder();
                // Appends the separator after each char, so content ab with separator ~ gives
                // a~b~.
                for (int m = 0; m < content.length(); m++) {
                    sb.append(content.charAt(m));
                    sb.append(memo1);
                }


                ziTiL.get(i).setDisValue(sb.toString());

            }


            adapter.refreshData(ziTiL);

        } else {
            if (zhuiL == null) {
                return;
            }
            for (int i = 0; i < zhuiL.size(); i++) {
                String memo = zhuiL.get(i).getMemo();
                String memo2 = zhuiL.get(i).getMemo2();

                try {
                    memo = URLDecoder.decode(memo, "utf-8");
                    memo2 = URLDecoder.decode(memo2, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                // The prefix and suffix wrap the whole text, so prefix ( and suffix ) around Hi
                // give (Hi).
                zhuiL.get(i).setDisValue(memo + content + memo2);


            }

            adapter.refreshData(zhuiL);
        }
        // Reread here because a tab switch changes the key that is looked up.
        isAvail = SPStaticUtils.getBoolean(type + selectPosition + nowDate);
        adapter.setLock((!isVip && !isAvail));
    }

    @Override
    protected void initData() {
        getType();
        // One dialog covers both requests, and whichever callback returns first closes it.
        showDialog("加载中");

        CommonNetUtils.getCommonConfig(context, "HuaYangZiTi", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> datas) {
                stopDialog();
                LogUtils.e(datas.size());
                ziTiL = datas;
                refresh();

            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
                LogUtils.e("code:" + code + "msg:" + msg);

            }
        });

        CommonNetUtils.getCommonConfig(context, "HuaYangZhui", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> datas) {
                stopDialog();
                LogUtils.e(datas.size());
                // No refresh happens here, so the decoration list gets its values on the next tab
                // switch or text edit.
                zhuiL = datas;

            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
                LogUtils.e("code:" + code + "msg:" + msg);

            }
        });

    }

    /**
     * Builds the two fixed tabs; index 0 (font) and index 1 (decoration) match the branches in
     * refresh.
     */
    private void getType() {
        List<GiftBean> typeDatas = new ArrayList<>();
        GiftBean all = new GiftBean();
        all.setDisName("字体");
        all.setDisValue("hot");
        all.setId(-1);

        GiftBean man = new GiftBean();
        man.setDisName("点缀");
        man.setDisValue("new");
        man.setId(-1);


        typeDatas.add(0, all);
        typeDatas.add(1, man);


        mTypeAdapter.refreshData(typeDatas);
        mTypeAdapter.setClick(selectPosition);


    }


    /**
     * Receives clicks from id_img_back and iv_clear; clearing the text fires afterTextChanged,
     * which brings back the sample phrase.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                finish();
                break;

            case R.id.iv_clear:
                et_connect.setText("");

                break;
        }
    }

}
