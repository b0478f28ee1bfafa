/*
 * Holds constant keys, category identifiers, status codes and page addresses meant to be shared,
 * plus getDownloadPath, the only method. getDownloadPath picks where downloaded images are saved.
 * On API R and above it climbs from the app's own external files directory up to the storage root
 * and appends the DCIM yuetu folder. Below that level it returns the external storage root from
 * PathUtils.
 */
package com.myapp.happy.config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.Objects;

public class AppConfig {
    public static final String CONTENT = "content";
    public static final String SER = "ser";
    public static final String POSITION = "position";
    public static final String DOWNLOAD_IMG_URL = "imgUrlString";
    /**
     * The EXTRA and ACTION keys carry the package name as a prefix, which keeps them distinct from
     * other apps' intent keys.
     */
    public static final String EXTRA_INTEGER = "com.myapp.happy.extra_integer";
    public static final String EXTRA_STRING1 = "com.myapp.happy.extrastring1";
    public static final String ACTION_INSTALL = "com.myapp.happy.action_install";
    public static final String ACTION_REFRESH_PROGRESSBAR = "com.myapp.happy.action_refresh_progressbar";
    public static final String BIZHI_WHICH_TYPE = "bizhi_which_type";
    public static final String BIZHI_WHICH_ONE = "bizhi_which_one";
    public static final String BIZHI_SELECT_POSITION = "bizhi_select_position";
    public static final String SYSTEM_CONFIG_XML = "SystemConfigXml";
    public static final String SYSTEM_COLOR_LIST = "SystemColorList";
    public static final String DONG_MAN_TOU_CONFIG = "DongManTouConfig";
    public static final String GIFT_CONFIG = "GiftConfig";
    public static final String TXCOS_CONFIG = "TXCosConfig";
    public static final String mainPagerBannerConfig = "MainPageBannerConfig";
    public static final String CONVERSATION_DATA_TYPE = "ConversationDataType";
    public static final String RECHARGE_ANDROID = "RechargeAndroid";
    public static final String CHAT_DATA_TYPE = "ChatDataType";
    public static final String APP_NOTICE = "APPNotice";
    /**
     * The thumbnail strings start with a question mark, so they attach to an image URL as a query.
     * The COM variant stops after thumbnail/ with no size, while the other two end in fixed sizes
     * of 400x and 100x.
     */
    public static final String IMG_THUNMBNAIL = "?imageMogr2/thumbnail/400x";
    public static final String IMG_THUNMBNAIL2 = "?imageMogr2/thumbnail/100x";
    public static final String IMG_THUNMBNAIL_COM = "?imageMogr2/thumbnail/";
    //首页分类标识
    public static final String VIDEO_DATA_TYPE = "VideoDataType";
    /**
     * Each category key's value differs from its constant name, so matching must use the string
     * value, not the name.
     */
    public static final String FUNNY_DATA_TYPE = "FunnyDataType";//搞笑
    public static final String PHRASE_DATA_TYPE = "PhraseDataType";//语录
    public static final String GROUP_TEXT_DATA_TYPE = "GroupTextDataType";//团购文案
    public static final String LIAO_TIAN_SHI_ZHAN = "LiaoTianShiZhan";//聊天实战
    public static final String HEAD_SHOP_DATA_TYPE = "HeadShopDataType";//头像
    public static final String HONG_BAO_TYPE = "HongBaoType";//口令
    public static final String SIGN_DOU = "SignDou";//签到豆豆
    public static final String EVERYDAY_TEXT_DATA_TYPE = "EverydayTextDataType";//每日情话
    public static final String SPLIT_9DATA_TYPE = "Split9DataType";
    public static final String Hua_Yang_Zi_Ti = "HuaYangZiTi";//花样字体
    public static final String Hua_Yang_Zhui = "HuaYangZhui";
    public static final String Text_To_Image_Data_Type = "TextToImageDataType";//文本拼图
    public static final String WEN_ZHAI_BGIMG = "WenZhaiBGImg";//文案背景图（随机显示）
    public static final String LIKES_TAG = "likesTag";//点赞标识

    /**
     * Two distinct int codes. Only which constant a value equals matters here; their sizes have no
     * use in this class.
     */
    public static final int DOWNLOADING = 53687091;
    public static final int DOWNLOAD_COMPLETE = 71582788;
    public static final String REPORT_REASON = "reportReason";

    //首页
    public static final String HOME_TUWEN_TYPE = "ImageDataType";//图文
    public static final String HOME_BOOK_TYPE = "ReadDataType";//阅读
    public static final String HOME_MOVEBIZHI_TYPE = "BGLiveDataType";//动态壁纸
    /**
     * HOME_TOUXIANG_TYPE and HEAD_SHOP_DATA_TYPE are both commented as head images but hold
     * different strings, so they are not interchangeable.
     */
    public static final String HOME_TOUXIANG_TYPE = "HeadImageDataType";//头像
    public static final String HOME_WENAN_TYPE = "TextDataType";//文案
    public static final String HOME_RADIO_TYPE = "RadioDataType";//广播剧
    public static final String HOME_BIZHI_TYPE = "BGImageDataType";//静态壁纸

    public static final String INFOR_DETAIL_FROM = "home_form_which_function";//详情从哪进入
    public static final String JINGXUAN_DETAIL_BEAN = "detailsBean";//首页表情广场点击表情详情bean

    //用作到表情详情的跳转
    public static final String ID = "id";
    public static final String INDEX = "index";
    public static final String SEARCH_TYPE = "searchType";

    //图片下载位置
    public static String getDownloadPath(Context context, boolean status) {
        // API R is Android 11. From that level on, the path is built by hand from the app's
        // external files directory instead of coming from PathUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getExternalFilesDir(null) returns null when shared storage is unavailable.
            // requireNonNull below then throws NullPointerException instead of returning a path.
            File fileDir = context.getExternalFilesDir(null);
            // The do-while always steps up at least once and keeps climbing while the path
            // contains /Android. For example, /storage/emulated/0/Android/data/pkg/files passes
            // through .../Android/data/pkg, .../Android/data and .../Android, then stops at
            // /storage/emulated/0.
            do {
                fileDir = Objects.requireNonNull(fileDir).getParentFile();
            } while (Objects.requireNonNull(fileDir).getAbsolutePath().contains("/Android"));
            // Continuing the example, the result is /storage/emulated/0/DCIM/yuetu, where
            // DIRECTORY_DCIM supplies the standard DCIM folder name.
            return fileDir.getAbsolutePath() + "/" +
                    Environment.DIRECTORY_DCIM + "/yuetu";
        } else {
            // No yuetu subfolder is added on this branch, so the two branches return directories
            // at different depths.
            return PathUtils.getExternalStoragePath();
        }
    }

    /**
     * Every page address here is a complete literal on one host. None is built from a shared base,
     * so changing the host means editing each constant.
     */
    public static final String QIANDAO_GONGLUE_URL = "https://www.app-host.example/apph5/intro.html";//签到攻略
    public static final String SI_XIN_URL = "https://www.app-host.example/apph5/sxxz.html";//私信规则
    public static final String HELP_CENTER_URL = "https://www.app-host.example/apph5/help.html";//帮助中心
    public static final String TE_QUAN_SHUO_MING_URL = "https://www.app-host.example/apph5/tqsm.html";//特权说明日志网址
    public static final String YUE_DOU_HUO_QU_URL = "https://www.app-host.example/apph5/ydhqsm.html";//悦豆获取日志网址
    public static final String HUI_YUAN_JIA_CHENG_URL = "https://www.app-host.example/apph5/hyjc.html";//会员加成
    public static final String DENG_JI_JIA_CHENG_URL = "https://www.app-host.example/apph5/djjc.html";//等级加成
    public static final String PEI_TU_SHUO_MING = "https://www.app-host.example/apph5/peitushuoming.html";//配图说明
    public static final String HONG_BAO_JIAO_CHENG = "https://www.app-host.example/apph5/hongbaojiaocheng.html";//红包教程
    public static final String HUA_TI_GUI_ZE = "https://www.app-host.example/apph5/huatiguize.html";//话题规则
    public static final String YUE_DOU_SHI_YONG_SHUO_MING_URL = "https://www.app-host.example/apph5/ydhqsm.html";
    public static final String PUBLISH_HAO_CHU_URL = "https://www.app-host.example/apph5/fbhc.html";
    public static final String joingroup = "https://www.app-host.example/apph5/joingroup.html";// 加入圈子规则

    //关于我们

    public static final String YAOQING_FRIEND_URL = "https://www.app-host.example/gg/gg.html";

    /**
     * SHARE_APP_URL ends with an empty uid parameter, so a user id must be appended to complete
     * the query. The other addresses are used as they are.
     */
    public static final String SHARE_APP_URL = "https://www.app-host.example/apph5/fxapp.html?uid=";
    public static final String ABOUT_SERVICE_URL = "https://www.app-host.example/apph5/about.html";
    public static final String ABOUT_USER_SERVICE_URL = "https://www.app-host.example/apph5/user.html";

    //个人介绍说明
    public static final String ZUO_ZHE_WEN_AN = "https://www.app-host.example/apph5/zuozhewenan.html";
    public static final String ZUO_ZHE_SHU_ZHAI = "https://www.app-host.example/apph5/zuozheshuzhai.html";
    public static final String ZUO_ZHE_JIU_GONG_GE = "https://www.app-host.example/apph5/zuozhejiugongge.html";
    public static final String ZUO_ZHE_PENG_YOU_QUAN = "https://www.app-host.example/apph5/zuozhepengyouquan.html";
    public static final String ZUO_ZHE_BEI_JING_TU = "https://www.app-host.example/apph5/zuozhebeijingtu.html";
    public static final String ZUO_ZHE_TOU_XIANG = "https://www.app-host.example/apph5/zuozhetouxiang.html";
    public static final String ZUO_ZHE_JIN_JU = "https://www.app-host.example/apph5/zuozhejinju.html";
    public static final String ZUO_ZHE_WEN_AN_HE_JI = "https://www.app-host.example/apph5/zuozhewenanheji.html";
}
