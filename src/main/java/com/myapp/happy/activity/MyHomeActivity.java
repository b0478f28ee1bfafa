/*
 * Shows a user profile page, either the signed-in user's own or another user's, depending on
 * whether the "user_id" extra is non-empty and differs from the stored userId. initView sets
 * isOther and builds five tab fragments, each given the profile's user id. initData then shows or
 * hides buttons and picks the request path, and getUserData posts that request and fills the
 * header views from the parsed UserMsgBean. After the first response, each onResume fetches the
 * data again. The gift, edit, follow and message clicks all first need a stored phone number and
 * open the login screen without one.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.adapter.LabelAdapter;
import com.myapp.happy.adapter.RankPagerAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.fragment.HomeGoldenSentenceFragment;
import com.myapp.happy.fragment.QuanziFragment;
import com.myapp.happy.fragment.WenAnFragment;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.NoScrollViewPager;
import com.myapp.happy.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyHomeActivity extends BaseActivity {

    TextView tvGift;
    TextView tvIntro;
    TextView tvEdit;
    TextView tvFocus;
    TextView tvMsg;
    RecyclerView rvLabel;

    RoundImageView photoIv;
    TextView idTvName;
    ImageView ivVip;
    ImageView ivSex;
    TextView tvLevel;
    TextView tvZanNum;
    TextView tvFansNum;
    TextView tvFocusNum;
    TabLayout mTabLayout;
    NoScrollViewPager viewPager;

    private ArrayList<BaseFragment> fragments;
    private List<String> titles;

    private boolean isOther;  //isOther为true时，显示的是别人的数据，isOther为false时显示的是自己的数据
    /**
     * Read from the launching intent's "user_id" extra and may be null or empty, in which case the
     * own profile is shown.
     */
    private String otherUserId;
    private String userId;

    private UserMsgBean userDataBean;

    /**
     * Opens the page for userId, but does nothing at all while isShowQuanZi() is false.
     */
    public static void startActivity(Context mCtx, String userId) {
        if (!MyApplication.getInstance().isShowQuanZi()) {
            return;
        }
        Intent intent = new Intent(mCtx, MyHomeActivity.class);
        intent.putExtra("user_id", userId);
        mCtx.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_home;
    }

    /**
     * Stays true until the first getUserData callback, success or failure, so onResume fetches
     * again only after that first request has answered.
     */
    private boolean isFirst = true;

    /**
     * Set in initData to the own-profile or other-user path; getUserData appends it to HOME_URL.
     */
    private String urlPath = "";

    @Override
    protected void initView() {
        super.initView();
        // finish() does not return, so the rest of initView still runs after this call.
        if (!MyApplication.getInstance().isShowQuanZi()) {
            finish();
        }
        otherUserId = getIntent().getStringExtra("user_id");
        userId = (String) SPUtils.get(context, "userId", "");
        // isOther is set only when the extra is non-empty and differs from the stored id; a null
        // or empty extra, or the user's own id, keeps the own-profile view.
        if (!TextUtils.isEmpty(otherUserId)) {
            if (!TextUtils.equals(otherUserId, userId)) {
                isOther = true;
            }
        }
        // These labels go to RankPagerAdapter together with the fragments list, in the same order
        // as the fragments added in initViewPager.
        titles = new ArrayList<>();
        titles.add("动态");
        titles.add("文案");
        titles.add("句子");
        titles.add("书摘");
        titles.add("头像");
        // The selected tab gets the custom layout with the tab's own text copied in, and a
        // deselected tab drops back to the default view through a null custom view. The listener
        // is added before setupWithViewPager runs in initViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.my_home_custrom_tab);
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.t_tab);
                tv.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initViewPager();
    }

    WenAnFragment wenAnFragment;
    QuanziFragment quanziFragment;
    HomeGoldenSentenceFragment goldenSentenceFragment;
    WenAnFragment bookFragment;
    WenAnFragment touXFragment;

    /**
     * Must run after isOther is set. Every fragment gets a Bundle whose "user_id" is otherUserId
     * for another user's page or the stored userId for one's own. The book and head-image tabs
     * reuse WenAnFragment and differ only by their "DataType" extra.
     */
    private void initViewPager() {
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();
        quanziFragment = new QuanziFragment();
        Bundle bundle = new Bundle();
        if (isOther) {
            bundle.putString("user_id", otherUserId);
        } else {
            bundle.putString("user_id", userId);
        }

        quanziFragment.setArguments(bundle);


        wenAnFragment = new WenAnFragment();
        Bundle bundle1 = new Bundle();


        if (isOther) {
            bundle1.putString("user_id", otherUserId);
        } else {
            bundle1.putString("user_id", userId);
        }

        wenAnFragment.setArguments(bundle1);

        bookFragment = new WenAnFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("DataType", "ReadDataType");

        if (isOther) {
            bundle4.putString("user_id", otherUserId);
        } else {
            bundle4.putString("user_id", userId);
        }

        bookFragment.setArguments(bundle4);

        goldenSentenceFragment = new HomeGoldenSentenceFragment();
        Bundle bundle3 = new Bundle();

        if (isOther) {
            bundle3.putString("user_id", otherUserId);
        } else {
            bundle3.putString("user_id", userId);
        }

        goldenSentenceFragment.setArguments(bundle3);

        touXFragment = new WenAnFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putString("DataType", "HeadImageDataType");

        if (isOther) {
            bundle5.putString("user_id", otherUserId);
        } else {
            bundle5.putString("user_id", userId);
        }
        touXFragment.setArguments(bundle5);

        fragments.add(quanziFragment);
        fragments.add(wenAnFragment);
        fragments.add(goldenSentenceFragment);
        fragments.add(bookFragment);
        fragments.add(touXFragment);
        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(viewPager);

        /**
         * 设置viewpage缓存
         * 因为viewpage默认缓存的宽度只有左右各一个宽度，最多同时初始化三个viewpage
         * */
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Bound by MyHomeActivity_ViewBinding to the back, gift, edit, follow and message views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.ll_gift:
                // An empty stored phone number counts as not logged in, so the login screen opens
                // instead of the action.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                    return;
                }
                // On another user's page the gift click sends a gift, but only once userDataBean
                // has loaded, since dashang needs the target id. On one's own page it opens
                // GiftActivity.
                if (isOther) {
                    if (userDataBean == null) {
                        return;
                    }
                    dashang();
                } else {
                    startActivity(new Intent(context, GiftActivity.class));
                }
                break;
            case R.id.tv_edit:
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                    return;
                }
                if (isOther) {

                } else {
                    startActivity(new Intent(context, PersonalInfoActivity.class));
                }
                break;
            case R.id.tv_focus:

                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                    return;
                }
                // focusUser reads the follow flag and id from userDataBean, so the click is
                // ignored until the profile has loaded.
                if (userDataBean != null) {
                    focusUser();
                }

                break;
            case R.id.tv_msg:

                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                    return;
                }


                // tvMsg is hidden on one's own page by initData, so in practice otherUserId is the
                // other user's id here.
                Intent intent = new Intent(context, MessageUserActivity.class);
                intent.putExtra("user_id", otherUserId);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped before the first response so the request started by initData is not doubled.
        // Later resumes, for example after returning from PersonalInfoActivity, reload the header.
        if (!isFirst) {
            getUserData();
        }
    }

    /**
     * Fetches the gift config first. Its daShang callback then posts one unit of that gift to the
     * profile owner, and on success shows a toast and calls CommonNetUtils.getUserData.
     */
    private void dashang() {

        showDialog("加载中");
        CommonNetUtils.getGiftConfig(context, new DaShangNetListener() {
            @Override
            public void daShang(GiftBean giftBean) {
                showDialog("加载中");
                Map map = CommonData.getCommMap(context);
                map.put("toUserId", userDataBean.getId());
                map.put("giftId", giftBean.getId());
                map.put("giftNum", "1");

                OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int paramId, String paramString) {
                        stopDialog();
                        ToastUtils.showShort("打赏成功");
                        CommonNetUtils.getUserData(context);
                    }

                    @Override
                    public void onFailed(int paramId, String paramString) {
                        stopDialog();
                    }
                });

            }

            @Override
            public void onSuccess() {
                stopDialog();
            }

            @Override
            public void onFailed() {
                stopDialog();
            }
        });

    }


    /**
     * Toggles the follow state. Data is "<id>;-1" when already followed and "<id>;1" otherwise;
     * for example, a followed user with id 42 sends "42;-1". On success only the local flag and
     * the button text are flipped, with no refetch; on failure both stay unchanged.
     */
    private void focusUser() {
        showDialog("加载中");
        Map map = CommonData.getCommMap(context);

        if (userDataBean.getIsfollow() == 1) {
            map.put("Data", userDataBean.getId() + ";-1");
        } else {
            map.put("Data", userDataBean.getId() + ";1");

        }

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, map, new MyNetWorkListener() {

            @Override
            public void onSuccess(int paramId, String paramString) {
                stopDialog();
                if (userDataBean.getIsfollow() == 1) {
                    userDataBean.setIsfollow(0);
                    tvFocus.setText("+关注");
                } else {
                    userDataBean.setIsfollow(1);
                    tvFocus.setText("已关注");
                }
            }

            @Override
            public void onFailed(int paramId, String paramString) {
                stopDialog();
            }
        });

    }

    /**
     * For another user the gift label becomes 打赏, edit is hidden, the other-user path is used, and
     * follow is hidden when not logged in. For one's own page follow and message are hidden. Both
     * cases then start the fetch.
     */
    @Override
    protected void initData() {
        String user_phone = SPStaticUtils.getString("phone_number", "");

        if (isOther) {
            tvGift.setText("打赏");
            tvEdit.setVisibility(View.GONE);
            urlPath = UrlRes2.getOtherUser;
            if (TextUtils.isEmpty(user_phone)) {
                tvFocus.setVisibility(View.GONE);
            }
        } else {
            tvFocus.setVisibility(View.GONE);
            tvMsg.setVisibility(View.GONE);
            urlPath = UrlRes2.getUserMessageUrl;
        }
        getUserData();
    }

    private void showVip() {

        // The name color and icon come from the stored user_vip_message_sp flag, where 1 means
        // VIP. getUserData later overwrites the icon and the name color from the fetched isVip.
        int vip = (int) SPUtils.get(context, "user_vip_message_sp", 0);
        LogUtils.e(vip);

        if (vip == 1) {
            ivVip.setImageResource(R.mipmap.square_vip);
            idTvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
        } else {
            idTvName.setTextColor(ColorUtils.getColor(R.color.black_light));
            ivVip.setImageResource(R.mipmap.square_vip_normal);
        }
    }


    /**
     * The own-profile request sends only the common map; another user's request also puts that
     * user's id under "Data".
     */
    private void getUserData() {
        Map map = CommonData.getCommMap(context);
        if (isOther) {
            map.put("Data", otherUserId);
        }

        OkGoUtils.post(context, UrlRes2.HOME_URL + urlPath, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                isFirst = false;
                // If parsing yields null, nothing on screen changes, though isFirst is still
                // cleared above.
                userDataBean = JsonUtil.parseJson(data, UserMsgBean.class);
                if (userDataBean != null) {

                    showVip();

                    String user_phone = SPStaticUtils.getString("phone_number", "");

                    // Name and photo are filled only when logged in or when viewing another user.
                    if (!TextUtils.isEmpty(user_phone) || isOther) {
                        idTvName.setText(userDataBean.getDisName());
                        String photoUrl = userDataBean.getPhoto();

                        // Appends a changing query value so the image loader gets a new URL on
                        // each load. For example, a time of 1234567 ms gives 1234567 % 100000 =
                        // 34567, so the URL ends in "?t=34567".
                        int s = (int) (System.currentTimeMillis() % 100000);
                        LogUtils.e(s);
                        photoUrl = photoUrl + "?t=" + s;

                        Glide.with(context).load(photoUrl).into(photoIv);


                    }

                    // Levels up to 3 use the first badge with orange text; any higher level uses
                    // the second badge with white text.
                    if (userDataBean.getEmpiricalLevel() <= 3) {
                        tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
                        tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
                    } else {
                        tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
                        tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
                    }

                    tvLevel.setText(userDataBean.getEmpiricalDisname());

                    tvFocusNum.setText("" + userDataBean.getFollowNum());
                    tvFansNum.setText("" + userDataBean.getFansNum());
                    tvZanNum.setText("" + userDataBean.getAdmireNum());


                    String tags = userDataBean.getTags();
                    if (!TextUtils.isEmpty(tags)) {
                        // Tags are comma separated; for example, "a,b" becomes two labels, "a" and
                        // "b".
                        String[] split = tags.split(",");
                        if (split != null && split.length > 0) {
                            showTag(split);
                        }
                    }

                    if (userDataBean.getIsfollow() == 1) {
                        tvFocus.setText("已关注");
                    } else {
                        tvFocus.setText("+关注");
                    }

                    // Only sex == 1 selects the first icon; any other value, including 0, gets the
                    // second.
                    if (userDataBean.getSex() == 1) {
                        ivSex.setImageResource(R.mipmap.square_nan);
                    } else {
                        ivSex.setImageResource(R.mipmap.square_nv);
                    }

                    String userMemo = userDataBean.getUserMemo();
                    // An empty memo leaves whatever tvIntro already shows.
                    if (!TextUtils.isEmpty(userMemo)) {
                        tvIntro.setText(userMemo);
                    }

                    // Replaces the icon and name color that showVip set from the stored flag, so
                    // the fetched isVip decides the final look.
                    if (userDataBean.getIsVip() == 1) {
                        ivVip.setImageResource(R.mipmap.square_vip);
                        idTvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
                    } else {
                        ivVip.setImageResource(R.mipmap.square_vip_normal);
                        idTvName.setTextColor(ColorUtils.getColor(R.color.black_light));
                    }


                }

            }

            @Override
            public void onFailed(int code, String msg) {
                // Only clears isFirst; the views keep their previous contents.
                isFirst = false;
            }
        });
    }

    /**
     * Builds a new horizontal layout manager and adapter on each call, replacing the labels from
     * any earlier fetch.
     */
    private void showTag(String[] split) {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvLabel.setLayoutManager(manager);
        LabelAdapter adapter = new LabelAdapter(context, split);
        rvLabel.setAdapter(adapter);
    }

}
