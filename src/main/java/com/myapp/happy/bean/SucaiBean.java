/*
 * Holds one material item as a serializable data carrier: publisher details, media paths,
 * counters, flags and five per-group count maps, each reached through a plain getter and setter
 * pair. No method computes or checks anything. Every setter stores the given value as is and every
 * getter returns the stored value, so the object is only as consistent as the code that fills it.
 * Because the class implements Serializable, a whole item can be written out and restored in one
 * piece, and every field type it holds (String, int, HashMap of String to Integer) is serializable
 * too.
 */
package com.myapp.happy.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SucaiBean implements Serializable {
    private String TypeName;//类型名称
    private String UserName;//发布用户名称
    private String photo;//发布用户头像
    private String colleTime;//收藏时间
    /**
     * Kept as a String like the other time fields. No conversion to a number or date happens in
     * this class, so any format is set by the code that fills it.
     */
    private String timeStr;//发布时间戳
    private String dataMd5;//文件md5

    /**
     * typeNames and typeIds each pack a collection into one String. This class never splits them,
     * so any separator is a matter for the code that builds and reads them.
     */
    private String typeNames;//素材类型名称集合
    private String typeIds;//素材类型id集合

    private int userid;//用户id
    /**
     * followUser, coll, isExamine, isVip and enabled are plain ints, not booleans. An instance
     * whose flags were never set reads 0 for each of them.
     */
    private int followUser;//是否关注作者

    /**
     * sex also defaults to 0, which by the comment here means male, so an instance that never had
     * it set reads as male.
     */
    private int sex;//0 男 1 女
    private int coll;//是否收藏
    private int isExamine;//是否被审核
    /**
     * Eight counters share one declaration. Each starts at 0, and nothing here stops a negative or
     * overflowing value from being stored.
     */
    private int agree,admireNum,collNum,shareNum,replyNum,useNum,reprintNum,readNum;//素材信息
    private int uploadUserId;//上传用户id
    /**
     * The trailing comment applies only to id. commId, aboutData and integral are separate ints
     * with their own getters and setters.
     */
    private int id, commId, aboutData, integral;//素材id
    private int isVip;//是否vip用户
    private int enabled;
    private int empiricalLevel;

    private String from;//发布来源

    private String coverImg;//视频封面
    private String mp4Path;//视频链接

    private String dataType;//素材类型
    private String titile;//素材标题
    private String describe;//素材描述
    private String img;//素材图片
    private String bgColor;//背景色
    private String userRank;//等级名称
    private String empiricalDisname;//经验值名称
    private String mp3Path;//音频素材
    private String videoPath;//视频素材

    private int empiricalValue;//经验值

    private String uploadTime;
    private String uploadTimeStr;

    /**
     * The five maps start empty rather than null, so their getters return a usable map until a
     * setter replaces it. A setter can store null, and the matching getter then returns null.
     */
    private HashMap<String, Integer> groupText_agree = new HashMap<>();
    private HashMap<String, Integer> groupText_admireNum = new HashMap<>();
    private HashMap<String, Integer> groupText_collNum = new HashMap<>();
    private HashMap<String, Integer> groupText_useNum = new HashMap<>();
    private HashMap<String, Integer> groupText_reprintNum = new HashMap<>();

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }

    public int getReprintNum() {
        return reprintNum;
    }

    public void setReprintNum(int reprintNum) {
        this.reprintNum = reprintNum;
    }

    public int getAboutData() {
        return aboutData;
    }

    public void setAboutData(int aboutData) {
        this.aboutData = aboutData;
    }

    public String getColleTime() {
        return colleTime;
    }

    public void setColleTime(String colleTime) {
        this.colleTime = colleTime;
    }

    public String getEmpiricalDisname() {
        return empiricalDisname;
    }

    public void setEmpiricalDisname(String empiricalDisname) {
        this.empiricalDisname = empiricalDisname;
    }

    public int getEmpiricalLevel() {
        return empiricalLevel;
    }

    public void setEmpiricalLevel(int empiricalLevel) {
        this.empiricalLevel = empiricalLevel;
    }

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getFollowUser() {
        return followUser;
    }

    public void setFollowUser(int followUser) {
        this.followUser = followUser;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Takes any int. Values other than 0 and 1 are stored unchanged because no range check is
     * made.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Assigns the capitalized UserName field directly. The lowercase parameter does not hide it,
     * so no this. is needed.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    /**
     * Returns the live map, not a copy. Entries a caller adds or removes through it show up in
     * this object.
     */
    public HashMap<String, Integer> getGroupText_agree() {
        return groupText_agree;
    }

    /**
     * Stores the caller's map reference itself. Later edits the caller makes to that map also
     * change this object.
     */
    public void setGroupText_agree(HashMap<String, Integer> groupText_agree) {
        this.groupText_agree = groupText_agree;
    }

    public HashMap<String, Integer> getGroupText_admireNum() {
        return groupText_admireNum;
    }

    public void setGroupText_admireNum(HashMap<String, Integer> groupText_admireNum) {
        this.groupText_admireNum = groupText_admireNum;
    }

    public HashMap<String, Integer> getGroupText_collNum() {
        return groupText_collNum;
    }

    public void setGroupText_collNum(HashMap<String, Integer> groupText_collNum) {
        this.groupText_collNum = groupText_collNum;
    }

    public HashMap<String, Integer> getGroupText_useNum() {
        return groupText_useNum;
    }

    public void setGroupText_useNum(HashMap<String, Integer> groupText_useNum) {
        this.groupText_useNum = groupText_useNum;
    }

    public HashMap<String, Integer> getGroupText_reprintNum() {
        return groupText_reprintNum;
    }

    public void setGroupText_reprintNum(HashMap<String, Integer> groupText_reprintNum) {
        this.groupText_reprintNum = groupText_reprintNum;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getTypeName() {
        return TypeName;
    }

    /**
     * Same pattern as setUserName: the capitalized TypeName field is set without this.
     */
    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public void setAdmireNum(int admireNum) {
        this.admireNum = admireNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getCollNum() {
        return collNum;
    }

    public void setCollNum(int collNum) {
        this.collNum = collNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public int getColl() {
        return coll;
    }

    public void setColl(int coll) {
        this.coll = coll;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * The accessor keeps the field's spelling, titile, so callers and any name-based mapping must
     * use that name.
     */
    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadTimeStr() {
        return uploadTimeStr;
    }

    public void setUploadTimeStr(String uploadTimeStr) {
        this.uploadTimeStr = uploadTimeStr;
    }

    public int getUploadUserId() {
        return uploadUserId;
    }

    public void setUploadUserId(int uploadUserId) {
        this.uploadUserId = uploadUserId;
    }

    public int getIsExamine() {
        return isExamine;
    }

    public void setIsExamine(int isExamine) {
        this.isExamine = isExamine;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    /**
     * Returns the digest text exactly as it was set. No hashing is done in this class.
     */
    public String getDataMd5() {
        return dataMd5;
    }

    public void setDataMd5(String dataMd5) {
        this.dataMd5 = dataMd5;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * mp4Path sits beside videoPath and mp3Path as a separate media path. This class never chooses
     * between them, so a reader must check which one was filled.
     */
    public String getMp4Path() {
        return mp4Path;
    }

    public void setMp4Path(String mp4Path) {
        this.mp4Path = mp4Path;
    }
}
