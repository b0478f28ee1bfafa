/*
 * Holds the relative request paths of the app's server API, plus one absolute host address and one
 * key string, as public static String fields grouped loosely by feature. The paths start with
 * "/api/" followed by a feature segment such as user, pay, data or touxiang. HOME_URL is the only
 * value with a scheme and host. None of the fields is final, so any code can reassign them at run
 * time. Because they are not compile-time constants, readers always see the current value and
 * never a copy inlined when the code was compiled.
 */
package com.myapp.happy.util;

/**
 * Used only through its static fields, since it declares no methods or instance state.
 */
public class UrlRes2 {
    /**
     * Belongs with GetAuthorTiXianList and GetAuthorWalletList further down; all three are paths
     * under /api/user for the author's TiXian and wallet features.
     */
    public static String authorTiXian = "/api/user/AuthorTiXian";

    /**
     * 创建订单
     */
    public static String CreatePay = "/api/pay/CreatePay";
    /**
     * 微信支付回调确认
     */
    public static String weixinPayResult = "/api/pay/CheckWXPayOrder";

    /**
     * 支付宝 支付回调确认
     */
    public static  String alpayPayResult= "/api/pay/CheckZFBPayOrder";

    /**
     * 购买头像
     */
    public static String CREATE_HE_CHENG_LIAN = "/api/touxiang/CreateHeChengLian";

    /**
     * 购买定制头像
     */
    public static String CREATE_DONG_MAN = "/api/touxiang/CreateDongMan";
    /**
     * 我的定制头像购买记录
     */
    public static String GET_TOU_X_BUYED_LIST = "/api/touxiang/GetBuyList";
    /**
     * 全部定制头像列表
     */
    public static String GET_DING_ZHI_TOU_X_LIST = "/api/touxiang/GetList";

    /**
     * 已购买红包列表
     */
    public static String GET_HONG_BAO_BUYED_LIST = "/api/hongbao/GetBuyedList";

    /**
     * 获取视屏广告播放配置
     */
    public static String GET_ADV_CONFIG = "/api/sys/GetAdvConfig";


    /**
     * 获取VIP 解锁操作次数
     */
    public static String Get_VIP_UnLock_Action_Num = "/api/user/GetVIPUnLockActionNum";

    /**
     * 发送短信
     */
    public static String SendSMS = "/api/sms/SendSMS";

    /**
     * 第三方 登录
     */
    public static String loginUrl2 = "/api/user/Login2";
    /**
     * 设置用户的标签
     */
    public static String EDIT_USER_TAGS = "/api/user/EditUserTags";

    /**
     * 查看VIP 解锁价格
     */
    public static String GetVipPrice = "/api/sys/GetVipPrice";


    /**
     * 检查Code
     */
    public static String CheckUserPhoneCode = "/api/user/CheckUserPhoneCode";


    /**
     * Lists the author's TiXian records, while authorTiXian names the action that creates one.
     */
    public static String GetAuthorTiXianList = "/api/user/GetAuthorTiXianList";
    public static String GetAuthorWalletList = "/api/user/GetAuthorWalletList";


    /**
     * 获取头像类型
     */
    public static String GetHeadTypes = "/api/data/GetHeadTypes";

    /**
     * Has no trailing slash and every path begins with "/". Joining them by plain concatenation
     * therefore gives one separator, for example HOME_URL + loginUrl ends in
     * ".example/api/user/login".
     */
    public static String HOME_URL = "https://www.service-host.example";
    /**
     * 用户举报
     */
    public static String UserReporting = "/api/user/UserReporting";
    /**
     * 重置用户消息时间
     */
    public static String ResetUserMessageTime = "/api/user/ResetUserMessageTime";
    /**
     * 赠送其他用户礼物
     */
    public static String SEND_USER_GIFT = "/api/user/SendUserGift";
    /**
     * 获取全部礼物信息
     */
    public static String getUserGiftList = "/api/user/GetUserGiftList";


    /**
     * 解锁某一操作
     */
    public static String UNLOCK_ACTION = "/api/user/UnLockAction";

    /**
     * 登录地址
     */
    public static String loginUrl = "/api/user/login";

    /**
     * 获取首页banner
     */
    public static String getBannerList = "/api/banner/GetBannerList";

    /**
     * 获取用户信息
     */
    public static String getUserMessageUrl = "/api/user/GetUser";

    /**
     * 编辑用户信息
     */
    public static String uploadUserMessage = "/api/user/EditUser";

    /**
     * 获取用户未读消息数量
     */
    public static String getUserHaveMessageNum = "/api/user/GetUserHaveMessageNum";

    /**
     * 我的消息
     */
    public static String getUserMessageList = "/api/user/GetUserMessage";

    /**
     * 按类型获取我的消息
     */
    public static String getUserMessageByType = "/api/user/GetUserMessageByType";

    /**
     * 用户是否有消息
     */
    public static String getUserHaveMessage = "/api/user/GetUserHaveMessage";

    /**
     * 获取签到信息
     */
    public static String getSign = "/api/user/GetSign";

    /**
     * 给用户发送消息
     */
    public static String sendMessageToUser = "/api/user/SendMessageToUser";

    /**
     * 收藏
     */
    public static String collectionData = "/api/data/CollectionData";

    /**
     * 提交 文章
     */
    public static String UploadDataFromUser = "/api/data/UploadDataFromUser";
    /**
     * 预览用户的文章
     */
    public static String PreviewDuFromUser = "/api/data/PreviewDuFromUser";

    /**
     * 获取类型
     */
    public static String getDateType = "/api/dictionaries/GetDataTypes";

    /**
     * 获取数据列表
     */
    public static String getDataList = "/api/data/GetDataList";

    /**
     * 签到
     */
    public static String signNow = "/api/user/SetSign";

    /**
     * 获取其他用户信息
     */
    public static String getOtherUser = "/api/user/GetOtherUser";

    /**
     * 删除动态
     */
    public static String deleteMoments = "/api/Moments/DeleteMoments";

    /**
     * 评论列表
     */
    public static String commentsList = "/api/data/GetDataComment";

    /**
     * 发送评论
     */
    public static String sendComments = "/api/data/SendDataComment";

    /**
     * 用户上传头像接口
     */
    public static String uploadHeadImg = "/api/user/UploadHeadImg";

    /**
     * 关注用户
     */
    public static String FOLLOW_USER = "/api/user/FollowUser";

    /**
     * 动态list
     */
    public static String getMomentsList = "/api/moments/GetMomentsList";

    /**
     * 点赞
     */
    public static String momentsCollection = "/api/Moments/MomentsCollection";

    /**
     * 提交动态
     */
    public static String sendMoments = "/api/Moments/SendMoments";


    /**
     * 删除 文章
     */
    public static String deleteDataFromUser = "/api/data/DeleteDataFromUser";


    /**
     * 获取用户关注的人
     */
    public static String getFollowUser = "/api/user/GetFollowUser";

    /**
     * 获取看过我的用户
     */
    public static String getLookMe = "/api/user/GetLookMe";

    /**
     * 删除用户的评论
     */
    public static String deleteDataCommentFromUser = "/api/data/DeleteDataCommentFromUser";

    /**
     * 绑定推送 token
     */
    public static String bindUserToken = "/api/user/BindUserToken";

    /**
     * 获取积分详情
     */
    public static String getUserIntegralDetail = "/api/user/GetIntegralDetailed";

    /**
     * 获取用户任务列表
     */
    public static String getTaskListByUser = "/api/sys/GetTaskListByUser";

    /**
     * 我的赞
     */
    public static String myZanList = "/api/data/GetDataListWithUser";


    /**
     * 获取积分商品列表
     */
    public static String getIntegralShopList = "/api/shop/GetShopList";


    /**
     * 积分商品购买
     */
    public static String integralBuy = "/api/shop/ShopBuy";


    /**
     * 购买列表
     */
    public static String integralBuyList = "/api/shop/GetBuyList";

    /**
     * Points at /api/sys/GetActionEnabled, which does not match the field's name, so go by the
     * path when tracing what this field requests.
     */
    public static String getMainShowQuanzi = "/api/sys/GetActionEnabled";

    /**
     * 获取首页推荐文章
     */
    public static String recommendData = "/api/data/GetRecommendDataList";

    /**
     * 获取排行榜数据
     */
    public static String getRankingList = "/api/sys/GetRankingList";


    /**
     * Ends in the same "GetList" segment as GET_DING_ZHI_TOU_X_LIST, but under /api/hongbao. The
     * prefix alone tells the two apart, so keep it when editing either one.
     */
    public static String getHongBaoList = "/api/hongbao/GetList";

    /**
     * 邀请和广告回调
     */
    public static String yaoqingAndGuanggaoCallback = "/api/user/SetTaskByUser1";

    /**
     * Requests /api/sys/GetAppConfig despite the field's name. GetConfigByKey below reads a single
     * entry instead.
     */
    public static String getSignMessage = "/api/sys/GetAppConfig";

    /**
     * Holds exactly the same path as yaoqingAndGuanggaoCallback. The two are separate fields, so
     * changing or reassigning one leaves the other unchanged.
     */
    public static String setTaskByUser1 = "/api/user/SetTaskByUser1";

    /**
     * Sits under /api/data beside commentsList, sendComments and deleteDataCommentFromUser.
     * Together they form the comment operations on data items.
     */
    public static String FAVOR_DATA_COMMENT = "/api/data/FavorDataComment";


    /**
     * 获取热门搜索关键字
     */
    public static String GetHotSearchKey = "/api/sys/GetHotSearchKey";

    /**
     * 根据key获取字典值
     */
    public static String GetConfigByKey = "/api/sys/GetConfigByKey";

    /**
     * 获取文摘mp3
     */
    public static String GetWenZhaiMp3 = "/api/data/GetWenZhaiMp3";


    /**
     * 检查更新
     */
    public static String UpdataApp = "/api/sys/GetUpdateJson";

    /**
     * Is public, static and non-final like the paths, so any class can read or replace it. Nothing
     * in this class uses it.
     */
    public static String basekey = "YOUR_BASE_KEY";
}
