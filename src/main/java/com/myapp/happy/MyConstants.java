/*
 * Shared string keys and int type codes used across the app for stored preferences, passed data
 * and list or share kinds. MyApplication reads AGREEMENT through SPStaticUtils to decide whether
 * push, analytics and three ad SDKs start. Several int codes reuse the same value: DOWNLOAD_TYPE,
 * RADIO_TYPE, SHARE_DATA_TYPE and FOLLOW_USER_FANS_TYPE all equal 2. These codes are therefore
 * distinct only within their own group.
 */
package com.myapp.happy;

public class MyConstants {

    public static final String DATA_TYPE = "DataType";

    /**
     * DOWNLOAD_TYPE and RADIO_TYPE are both 2, so one switch over a single int cannot list both as
     * separate cases.
     */
    public static final int DOWNLOAD_TYPE = 2;
    public static final int BOOK_TYPE = 1;
    public static final int RADIO_TYPE = 2;//听书

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_SIGN = "user_sign";
    public static final String USER_SEX = "user_sex";
    public static final String USER_YQ_CODE = "user_yq_code";

    public static final String DOU_NUM = "dou_num";
    public static final String USER_YUE_DOU_COUNT = "user_yue_dou_count";

    public static final String MONEY_NUM = "money_num";
    public static final String PHONE_NUMBER = "phone_number";

    public static final String ORDER = "order";
    public static final String SER = "ser";

    //系统消息是否显示
    public static final String SYSTEM_TIP_IS_SHOW = "system_tip_is_show";
    //登陆礼包是否显示
    public static final String LOGIN_GIFT_IS_SHOW = "login_gift_is_show";
    //协议是否同意
    public static final String AGREEMENT = "agreement";
    //消息type
    public static final String MESSAGE_MESSAGE_TYPE = "message";//互动消息
    public static final String MESSAGE_USER_TYPE = "user";//用户消息
    public static final String MESSAGE_FANS_TYPE = "fans";//粉丝消息
    public static final String MESSAGE_SYSTEM_TYPE = "system";//系统消息
    //    默认0，1视频，2图片，3笑话
    public static final int WEN_AN_TYPE = 0;
    //  分享书籍
    public static final int SHARE_DATA_TYPE = 2;
    /**
     * The share codes 1, 2, 8 and TOU_X_TYPE's 3 are distinct from each other.
     */
    public static final int SHARE_APP_TYPE = 1;
    public static final int SHARE_GG_TYPE = 8;
    public static final int TOU_X_TYPE = 3;

    //     type  关注type   1关注 2粉丝列表 3看过我列表
    public static final int FOLLOW_USER_FOCUS_TYPE = 1;
    public static final int FOLLOW_USER_FANS_TYPE = 2;
    public static final int FOLLOW_USER_LOOK_ME_TYPE = 3;//看我的人
    //解锁免广告视频次数
    public static final int LOOK_AD_UNLOCK_COUNT = 0;//观看免广告广告次数
    public static final int COMMON_RESULT_CODE = 200;


    //作者等级
    public static final String AUTHOR_LEVEL = "author_level";

    //    合成头像特定名字
    public static final String HeChengTouVideo = "HeChengTouVideo";
    //中视频渠道
    public static final String CSQQ = "CSQQ";

    public static final String CSWX = "CSWX";

    //标题 搜索
   public static final String Title = "title";
   public static final String DATA = "data";
}
