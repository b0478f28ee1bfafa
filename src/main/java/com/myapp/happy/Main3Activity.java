/*
 * Main screen: hosts four tab fragments in a pager that can't be swiped, and keeps the bottom tab
 * bar in step with the current page. On start it loads config, then either checks the daily
 * sign-in task (which may show a login-gift dialog) or shows a system notice. It asks for storage
 * permission and checks for an app update, and a broadcast receiver drives the update dialog's
 * progress bar and the install step. An unread-message badge is fed by a direct request or by
 * EventBus events. Shared preferences hold a per-day marker for the gift flow and the last
 * acknowledged notice.
 */
package com.myapp.happy;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.CheckUpdataBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.MessageBean;
import com.myapp.happy.bean.TaskCenterBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.fragment.BookDetailFragment;
import com.myapp.happy.fragment.HomeFragment;
import com.myapp.happy.fragment.MyFragment;
import com.myapp.happy.fragment.RadioDetailFragment;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.service.AppUpdateService;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.BadgeView;
import com.myapp.happy.view.DialogPublish;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.LoginGiftDialog;
import com.myapp.happy.view.NoScrollViewPager;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.functions.Action1;

public class Main3Activity extends BaseActivity {

    /**
     * Holds the four tab fragments. initView turns swiping off, so pages change only through tab
     * clicks.
     */
    NoScrollViewPager mainViewpage;

    ImageView imgHome;
    TextView txtHome;
    ImageView img2;
    TextView txtVideo;
    ImageView imgFunny;
    TextView txtFunny;
    ImageView imgMe;
    TextView txtMe;
    ImageView ivPublish;
    /**
     * The order of elements here fixes the page indices: index 1 is the book fragment and index 2
     * the radio fragment, even though the fields are declared the other way round.
     */
    private ArrayList<Fragment> fragments;
    private HomeFragment jokeFragment;
    private MyFragment myFragment;
    private RadioDetailFragment radioDetailFragment;
    private BookDetailFragment bookDetailFragment;
    private PagerAdapter pagerAdapter;

    /**
     * Page indices. They must match the order in which initView adds fragments and the cases
     * handled by setTabSelect.
     */
    public static final int HOME = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int ME = 3;

    LinearLayout idLayoutQuanzi;

    /**
     * Created on the first showMsgCount call that has a logged-in user, then reused for every
     * later count.
     */
    private BadgeView badge;
    LinearLayout ll;
    /**
     * The update dialog. MyBroadcastReceiver also updates its progress and dismisses it once the
     * update service reports back.
     */
    private DialogSureCancel dialogSureCancel;
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * Set only by startAppUpdata. Until then the receiver ignores broadcasts, which ensures
     * dialogSureCancel already exists when the receiver touches it.
     */
    private boolean mUpdateStarted = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_main3;
    }

    /**
     * Posts for the user's task list and stores it on the application. It then looks for the
     * "NewQianDao" task. If that task still has uses left, the gift dialog is shown; otherwise
     * today's date is recorded so the gift check is skipped for the rest of the day. Only the
     * first matching task is handled.
     */
    private void getTaskCenter(){
        Map commMap = CommonData.getCommMap(context);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getTaskListByUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                List<TaskCenterBean> taskCenterBeans = (List<TaskCenterBean>) JsonUtil.parseJson(data, new TypeToken<List<TaskCenterBean>>() {
                }.getType());
                if (taskCenterBeans != null && taskCenterBeans.size() > 0) {
                    MyApplication.getInstance().setTaskCenterList(taskCenterBeans);
                    for (int i = 0; i < taskCenterBeans.size(); i++) {
                        TaskCenterBean bean = taskCenterBeans.get(i);
                        if (TextUtils.equals("NewQianDao", bean.getCode())) {
                            Integer useNo = bean.getUseNo();
                            Integer no = bean.getNo();

                            // Both Integers are unboxed here, so the server must send both fields.
                            // Example: useNo 0 and no 1 shows the dialog; useNo 1 and no 1 records
                            // the date.
                            if(useNo < no){
                                try {
                                    // getQianDaoDou copies the same memo2 onto every entry, so the
                                    // first entry is enough. The catch covers a task list that is
                                    // empty or not yet set.
                                    String memo2 = MyApplication.getInstance().getTaskList().get(0).getMemo2();
                                    showLoginDialog(memo2);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }else{
                                // The date uses the pattern year-month-day, the same pattern
                                // getQianDaoDou and the dialog compare against.
                                SPStaticUtils.put("login_gift_is_show", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
                            }
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
            }
        });
    }

    /**
     * Both buttons dismiss the dialog. Close and a logged-in "get" stamp today's date. A "get"
     * with no stored phone number opens login without stamping, so the gift check runs again on
     * the next start.
     */
    private void showLoginDialog(String gift) {
        new LoginGiftDialog(context, R.style.Dialog, gift) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                String nowString = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                switch (v.getId()){
                    case R.id.iv_close:
                        SPStaticUtils.put("login_gift_is_show", nowString);
                        break;
                    case R.id.tv_get:
                        if(!TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))){
                            SPStaticUtils.put("login_gift_is_show", nowString);
                            //开始签到
                            singNow();
                        }else{
                            NewLoginActivity.start(Main3Activity.this.context);
                        }
                        break;
                }
                dismiss();
            }
        }.show();
    }

    /**
     * Sends the sign-in request with the stored userId parsed as an int in "Data". The stored
     * value must be a numeric string, because the empty default would make parseInt throw.
     */
    private void singNow() {
        Map commMap = CommonData.getCommMap(context);
        commMap.put("Data", Integer.parseInt((String) SPUtils.get(context, "userId", "")));
        new JSONObject(commMap);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.signNow, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                // Only code 0 gives feedback; other codes and failures stay silent.
                if (code == 0) {
                    ToastUtils.showShort("签到成功");
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {

            }
        });
    }

    /**
     * 查看分享签到兑换比例
     */
    private void getQianDaoDou() {
        // Fetches the "SignDou" config. The entry whose disName is "-1" supplies a value that is
        // copied into memo2 of every entry; if several entries match, the last one wins. The list
        // is then stored for getTaskCenter to read.
        CommonNetUtils.getCommonConfig(context, "SignDou", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> data) {
                String memo2 = "";
                for (int i = 0; i < data.size(); i++) {
                    GiftBean bean = data.get(i);
                    if (TextUtils.equals("-1", bean.getDisName())) {
                        memo2 = bean.getDisValue();
                    }
                }
                if (!TextUtils.isEmpty(memo2)) {
                    for (int j = 0; j < data.size(); j++) {
                        data.get(j).setMemo2(memo2);
                    }
                }
                MyApplication.getInstance().setTaskList(data);
                //请求任务列表，判读用户是否已经签到、分享
                if(!TextUtils.equals(SPStaticUtils.getString("login_gift_is_show", ""), TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")))){
                    getTaskCenter();
                }else{
                    //显示系统提示
                    getSysTip();
                }
            }

            @Override
            public void onError(int errcode, String msg) {

            }
        });
    }

    /**
     * Reads the first "APPNotice" entry: disName is the message shown and disValue identifies it.
     * The dialog appears only when disName is non-empty and disValue differs from the last
     * acknowledged value.
     */
    private void getSysTip(){
        CommonNetUtils.getCommonConfig(context, "APPNotice", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> data) {
                if(data != null && data.size() > 0){
                    System.out.println(data.get(0).getDisValue());
                    String disName = data.get(0).getDisName();
                    String disValue = data.get(0).getDisValue();

                    String system_tip_is_show = SPStaticUtils.getString("system_tip_is_show", "");//之前缓存的提示
                    if(!TextUtils.equals(system_tip_is_show, disValue) && !TextUtils.isEmpty(disName)){
                        DialogSureCancel dialog = new DialogSureCancel(context);
                        dialog.settile("提示");
                        dialog.setLeftBtn("知道了");
                        dialog.setMsg(disName);
                        dialog.setRightVisible(false);
                        dialog.show(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only this button click records the notice as seen, so the same
                                // notice is not shown again until the server changes disValue.
                                SPStaticUtils.put("system_tip_is_show", disValue);
                                dialog.dismiss();
                            }
                        }, null);
                    }
                }
            }

            @Override
            public void onError(int errcode, String msg) {

            }
        });
    }

    /**
     * 查看所有配置
     */
    private void getSysConfig() {
        // Copies every config entry into shared preferences, keyed by disName. If two entries
        // share a key, the later one overwrites the earlier. An error leaves earlier stored values
        // in place.
        CommonNetUtils.getSysConfig(context, new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> data) {
                LogUtils.eTag("sys", data.size());
                for (int i = 0; i < data.size(); i++) {
                    GiftBean bean = data.get(i);
                    SPStaticUtils.put(bean.getDisName(), bean.getDisValue());
                }
            }

            @Override
            public void onError(int errcode, String msg) {

            }
        });
    }

    /**
     * The three requests are independent and asynchronous, so their callbacks may arrive in any
     * order.
     */
    @Override
    protected void initData() {
        getSysConfig();
        getQianDaoDou();
        //查看任务列表
        CommonNetUtils.getCommonTaskCenter(context);
    }

    @Override
    protected void initView() {
        super.initView();

        //添加消息推送
        boolean agreement = SPStaticUtils.getBoolean("agreement", false);
        // The push agent is started only after the stored "agreement" flag is true.
        if (agreement) {
            PushAgent.getInstance(this).onAppStart();
        }

        //隐藏圈子功能
        if(!MyApplication.getInstance().isShowQuanZi()){
            // When the app setting turns the circle feature off, the publish button is hidden.
            ivPublish.setVisibility(View.GONE);
        }

        // Needed for the @Subscribe method Event. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mainViewpage.setNoScroll(true);
        fragments = new ArrayList<Fragment>();

        jokeFragment = new HomeFragment();
        radioDetailFragment = new RadioDetailFragment();
        bookDetailFragment = new BookDetailFragment();
        myFragment = new MyFragment();

        fragments.add(jokeFragment);
        fragments.add(bookDetailFragment);
        fragments.add(radioDetailFragment);
        fragments.add(myFragment);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), fragments);

        mainViewpage.setAdapter(pagerAdapter);
        // A limit equal to the fragment count keeps all four pages alive, so switching tabs does
        // not rebuild them.
        mainViewpage.setOffscreenPageLimit(fragments.size());
        mainViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar in step with the page. setCurrentItem in onClick also triggers
                // this, so the tab update there runs twice, which does no harm.
                if (i == Main3Activity.HOME) {
                    setHome();
                }
                if (i == Main3Activity.SECOND) {
                    setVideo();
                }
                if (i == Main3Activity.THIRD) {
                    setFunny();
                }
                if (i == Main3Activity.ME) {
                    setMe();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        setHome();

        //注册下载进度条和安装广播
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.myapp.happy.action_refresh_progressbar");
        localIntentFilter.addAction("com.myapp.happy.action_install");
        registerReceiver(mBroadcastReceiver, localIntentFilter);

        //app升级
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {

                    }
                });
        // The update check runs only when storage access is granted; otherwise a toast explains
        // that the update can't proceed.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            checkUpdata();
                        } else {
                            ToastUtils.showShort("读写权限被拒绝，无法为您更新应用");
                        }
                    }
                });

    }

    /**
     * 查看消息
     */
    private void getUserHaveMessageNum() {
        // Sums the num field over all returned message groups. Example: nums 2 and 3 give a badge
        // of 5. A null or empty list gives 0, which still goes to showMsgCount and resets the
        // badge.
        Map commMap = CommonData.getCommMap(context);
        commMap.put("Data", "0");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserHaveMessageNum, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                List<MessageBean> beans = (List<MessageBean>) JsonUtil.parseJson(data, new TypeToken<List<MessageBean>>() {
                }.getType());
                int count = 0;
                if(beans != null && beans.size() > 0){
                    for (int i = 0; i < beans.size(); i++) {
                        MessageBean messageBean = beans.get(i);
                        int num = messageBean.getNum();
                        count = count + num;
                    }
                }

                showMsgCount(count);
            }

            @Override
            public void onFailed(int errCode, String msg) {

            }
        });
    }

    /**
     * Each tab switches the page and highlights its tab; the home tab also refreshes the message
     * count. Publishing needs a stored phone number, and without one the login screen opens
     * instead.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.linlayout_home:
                mainViewpage.setCurrentItem(Main3Activity.HOME);
                setHome();
                getUserHaveMessageNum();
                break;
            case R.id.linlayout_2:
                mainViewpage.setCurrentItem(Main3Activity.SECOND);
                setVideo();
                break;
            case R.id.linlayout_3:
                mainViewpage.setCurrentItem(Main3Activity.THIRD);
                setFunny();
                break;
            case R.id.linlayout_me:
                mainViewpage.setCurrentItem(Main3Activity.ME);
                setMe();
                break;
            case R.id.iv_publish:
                //发布
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                } else {
                    DialogPublish dialog = new DialogPublish(context);
                    dialog.show();
                }
                break;
        }
    }

    private void setHome() {
        setTabSelect(HOME);
    }

    private void setVideo() {
        setTabSelect(SECOND);
    }

    private void setFunny() {
        setTabSelect(THIRD);
    }

    private void setMe() {
        setTabSelect(ME);
    }

    /**
     * The first view gets the highlight color and the other three get black, so the order of the
     * last three arguments does not matter.
     */
    private void settextColor(TextView checkedText, TextView Text1, TextView Text2, TextView Text3) {
        checkedText.setTextColor(ContextCompat.getColor(this, R.color.blue2));
        Text1.setTextColor(ContextCompat.getColor(this, R.color.black));
        Text2.setTextColor(ContextCompat.getColor(this, R.color.black));
        Text3.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * Each case highlights one tab's text and icon and resets the other three. An index outside
     * 0–3 leaves the bar unchanged.
     */
    private void setTabSelect(int index) {
        switch (index) {
            case HOME:
                settextColor(txtHome, txtVideo, txtMe, txtFunny);
                imgHome.setImageResource(R.mipmap.new_home_check);
                img2.setImageResource(R.mipmap.home_2_uncheck);
                imgFunny.setImageResource(R.mipmap.home_3_uncheck);
                imgMe.setImageResource(R.mipmap.home_4_uncheck);
                break;
            case SECOND:
                settextColor(txtVideo, txtHome, txtMe, txtFunny);
                imgHome.setImageResource(R.mipmap.new_home_uncheck);
                img2.setImageResource(R.mipmap.home_2_check);
                imgFunny.setImageResource(R.mipmap.home_3_uncheck);
                imgMe.setImageResource(R.mipmap.home_4_uncheck);
                break;
            case THIRD:
                settextColor(txtFunny, txtHome, txtMe, txtVideo);
                imgHome.setImageResource(R.mipmap.new_home_uncheck);
                img2.setImageResource(R.mipmap.home_2_uncheck);
                imgFunny.setImageResource(R.mipmap.home_3_check);
                imgMe.setImageResource(R.mipmap.home_4_uncheck);
                break;
            case ME:
                settextColor(txtMe, txtVideo, txtHome, txtFunny);
                imgHome.setImageResource(R.mipmap.new_home_uncheck);
                img2.setImageResource(R.mipmap.home_2_uncheck);
                imgFunny.setImageResource(R.mipmap.home_3_uncheck);
                imgMe.setImageResource(R.mipmap.home_4_check);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the fragments from the given list by position; the page count is the list size.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


    @Subscribe
    public void Event(CommonMessageEvent messageEvent) {
        // MSG_COUNT events must carry an int message, because the cast fails for any other type.
        if (messageEvent.getEventType() == EventType.MSG_COUNT) {
            int count = (int) messageEvent.getMessage();
            showMsgCount(count);
        }
    }

    private void showMsgCount(int count){
        // A user with no stored phone number sees no badge; if a badge already exists, it keeps
        // its last count.
        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
            return;
        }
        if (badge == null) {
            badge = new BadgeView(context);
            badge.setTargetView(ll);
        }
        badge.setBadgeCount(count);
    }


    /**
     * True during the window after the first back press, while a second press would exit.
     */
    private boolean isExit = false;
    /**
     * The delayed message sent by exit() clears the flag, which closes the double-press window.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };


    /**
     * Example: a first press shows a toast and clears the flag after 2000 ms; a second press
     * within that time opens the home screen and then ends the process with System.exit(0).
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus and receiver registrations made in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onKillProcess(this);
        unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to exit() and the superclass is skipped, so the default back
        // handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 检查APP升级
     */
    private void checkUpdata() {
        // The request is tagged with this activity. Only a response with code 0 is used, and every
        // entry whose app is "android" goes to initVersion, so each such entry can open its own
        // dialog.
        OkGo.<String>get(UrlRes2.HOME_URL + UrlRes2.UpdataApp)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("检测更新", response.body());
                        CheckUpdataBean bean = JsonUtil.parseJson(response.body(), CheckUpdataBean.class);
                        if (bean != null) {
                            int code = bean.getCode();
                            if (code == 0) {
                                List<CheckUpdataBean.DataBean> data = bean.getData();
                                if (data != null && data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        CheckUpdataBean.DataBean bean1 = data.get(i);
                                        if ("android".equals(bean1.getApp())) {
                                            //版本信息
                                            initVersion(bean1);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 版本信息
     */

    private void initVersion(CheckUpdataBean.DataBean bean) {

        // verCode must be a numeric string. Example: a server value of "12" against installed
        // version code 11 triggers the update flow; 11 against 11 does nothing.
        int lastVersionCode = Integer.parseInt(bean.getVerCode());
        int nowVersionCode = AppUtils.getAppVersionCode();

        Log.i("版本>>>>>>>>>>>>>>>>>>", lastVersionCode + "****" + nowVersionCode);

        if (lastVersionCode > nowVersionCode) {

            if (TextUtils.isEmpty(bean.getUrl())) {
                ToastUtils.showShort("下载地址错误");
                return;
            }
            // Saved before the dialog opens, so the URL and version are already stored when
            // startAppUpdata starts the service.
            SPUtils.put(this, "APP_DOWN_URL", bean.getUrl());
            SPUtils.put(this, "APP_VERSION", bean.getVerCode());
            initVersionDialog(bean);
        }

    }

    private void initVersionDialog(CheckUpdataBean.DataBean bean) {
        dialogSureCancel = new DialogSureCancel(Main3Activity.this);
        // A mustUpdate of 1 hides the "later" button so the user can only update. The update click
        // does not dismiss the dialog, because it goes on to show the progress bar.
        if (bean.getMustUpdate() == 1) {
            dialogSureCancel.setRightVisible(false);
        } else {
            dialogSureCancel.setRightVisible(true);
            dialogSureCancel.setRightBtn("暂不更新");
        }
        dialogSureCancel.setLeftBtn("立即更新");
        dialogSureCancel.settile("版本更新");
        dialogSureCancel.setMsg(bean.getDes());
        dialogSureCancel.setMsgCenter(false);
        dialogSureCancel.show(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppUpdata();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSureCancel.dismiss();
            }
        });
    }

    private void startAppUpdata() {
        // The flag must be set before the service starts, or the receiver would drop its first
        // progress broadcasts.
        dialogSureCancel.setProgressBarVisible(true);
        mUpdateStarted = true;
        startService(new Intent(this, AppUpdateService.class));
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context paramContext, Intent paramIntent) {
            String str = paramIntent.getAction();
            // Broadcasts are handled only after the user has started an update.
            if (str != null && mUpdateStarted)
                switch (str) {
                    case "com.myapp.happy.action_refresh_progressbar":
                        // The progress value defaults to 0 when the extra is missing.
                        int i = paramIntent.getIntExtra("com.myapp.happy.extra_integer", 0);
                        dialogSureCancel.setProgress(i);
                        break;
                    case "com.myapp.happy.action_install":
                        //安装apk
                        dialogSureCancel.dismiss();
                        AppUpdateService.install();
                        break;
                }
        }
    }
}
