/*
 * Defines the string keys used to name tracked user events, in three groups: clicks on content,
 * network requests per content kind, and successful downloads. Each value is spelled exactly like
 * its constant name, so renaming a constant without changing its string keeps the old event key.
 */
package com.myapp.happy.config;

public class UmTJConfig {

    //点击
    public static final String Enter_Page_Avater_Category = "Enter_Page_Avater_Category"; //进入页面头像分类
    public static final String Enter_Text_Detail = "Enter_Text_Detail"; //进入文案详情
    public static final String Avatar_ThumbsUp = "Avatar_ThumbsUp"; //头像数据点赞
    public static final String Avatar_Download = "Avatar_Download"; //头像下载
    public static final String Click_Text_Cell = "Click_Text_Cell"; //点击文案cell
    public static final String Text_ThumbsUp = "Text_ThumbsUp"; //文案点赞
    public static final String Text_Share = "Text_Share"; //文案分享
    public static final String Text_Copy_Download = "Text_Copy_Download"; //文案复制/下载
    public static final String ImageText_ThumbsUp = "ImageText_ThumbsUp"; //图文点赞
    public static final String ImageText_Share = "ImageText_Share"; //图文分享
    public static final String ImageText_Download = "ImageText_Download"; //图文复制/下载
    public static final String BookDigest_ThumbsUp = "BookDigest_ThumbsUp"; //书籍摘抄点赞
    public static final String BookDigest_Share = "BookDigest_Share"; //书籍摘抄分享
    public static final String BookDigest_Download = "BookDigest_Download"; //书籍摘抄复制/下载

    //网络
    public static final String Network_Request_Text = "Network_Request_Text"; //文案
    /**
     * The network keys cover the same four content kinds as the click group: text, image-text,
     * avatar and book digest.
     */
    public static final String Network_Request_ImageText = "Network_Request_ImageText"; //图文
    public static final String Network_Request_Avatar = "Network_Request_Avatar"; //头像
    public static final String Network_Request_BookDigest = "Network_Request_BookDigest"; //书籍摘抄

    //成功
    public static final String Avatar_Download_Success = "Avatar_Download_Success";
    public static final String ImageText_Download_Success = "ImageText_Download_Success";
    public static final String BookDigest_Download_Success = "BookDigest_Download_Success";

}
