/*
 * Lists one kind of the user's circle messages at a time, likes or comments, chosen by
 * messageType. initView builds the adapter for type 1 and initData loads it. A tap on a tab goes
 * through showType, which changes the type, clears the list and fetches again. Every fetch sends
 * the current messageType and replaces the whole list with the reply.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.QuanziMessageAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.QuanziMessageBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;

import java.util.List;
import java.util.Map;

/**
 * 圈子消息: the likes and comments on the user's moments. The new-message counts come in the
 * "zanNumInt" and "pingNumInt" extras; tapping a tab hides its count and lists that kind.
 */
public class QuanziMessageActivity extends BaseActivity {

    RecyclerView idRv;
    LinearLayout idLayoutZan;
    TextView idTvZanNum;
    LinearLayout idLayoutPing;
    TextView idTvPingNum;

    /**
     * Created once in initView; showType switches its type instead of making a new adapter.
     */
    private QuanziMessageAdapter adapter;
    /**
     * 1 lists likes, 2 lists comments, as QuanziMessageAdapter reads it.
     */
    private int messageType = 1;

    @Override
    protected int getResourceId() {
        return R.layout.activity_quanzi_message;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra counts as 0.
        int zanNum = getIntent().getIntExtra("zanNumInt", 0);
        int pingNum = getIntent().getIntExtra("pingNumInt", 0);
        idTvZanNum.setText(String.valueOf(zanNum));
        idTvPingNum.setText(String.valueOf(pingNum));
        // Each tab shows only when its count is above 0. For example, zanNumInt 3 and pingNumInt 0
        // show the like tab reading 3 and hide the comment tab.
        idLayoutZan.setVisibility(zanNum > 0 ? View.VISIBLE : View.GONE);
        idLayoutPing.setVisibility(pingNum > 0 ? View.VISIBLE : View.GONE);

        idRv.setLayoutManager(new LinearLayoutManager(context));
        // Built with the starting type 1, which matches the first fetch in initData.
        adapter = new QuanziMessageAdapter(context, messageType);
        idRv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    /**
     * The order matters: the adapter learns the new type first, old rows are cleared so they do
     * not sit under the new kind while the request runs, and only then does the fetch send the
     * updated messageType.
     */
    private void showType(int type) {
        messageType = type;
        adapter.changeMessageType(type);
        adapter.refreshData(null);
        getList();
    }

    private void getList() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // Read when the request is built, so the reply lists the kind that was current at that
        // moment.
        map.put("messageType", messageType);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                List<QuanziMessageBean.DataBean> list = JsonUtil.parseJson(json, new TypeToken<List<QuanziMessageBean.DataBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(list)) {
                    adapter.refreshData(list);
                } else {
                    // An empty or unparsable reply clears the list and shows the 暂无消息 toast.
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无消息");
                }
            }

            // On failure the list keeps its current content, which is empty after a tab switch.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Bound to id_img_back, id_layout_zan and id_layout_ping by QuanziMessageActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_layout_zan:
                // Tapping a tab hides that tab's whole layout, count included, for as long as this
                // screen is open.
                idLayoutZan.setVisibility(View.GONE);
                showType(1);
                break;
            case R.id.id_layout_ping:
                idLayoutPing.setVisibility(View.GONE);
                showType(2);
                break;
        }
    }
}
