/*
 * Carries five cloud account settings as plain Strings: secret id and key, bucket name, region and
 * app id. The getters and setters store and return them without any check.
 */
package com.myapp.happy.bean;

/**
 * Unlike SucaiBean, this class does not implement Serializable, so it cannot go through Java
 * serialization as it stands.
 */
public class TxCosBean {
    private String CloudSecretId;
    private String CloudSecretKey;
    private String CloudBucketName;
    private String CloudRegion;
    private String CloudAppid;

    public String getCloudAppid() {
        return CloudAppid;
    }

    public void setCloudAppid(String cloudAppid) {
        CloudAppid = cloudAppid;
    }

    public String getCloudRegion() {
        return CloudRegion;
    }

    public void setCloudRegion(String cloudRegion) {
        CloudRegion = cloudRegion;
    }

    public String getCloudBucketName() {
        return CloudBucketName;
    }

    public void setCloudBucketName(String cloudBucketName) {
        CloudBucketName = cloudBucketName;
    }

    public String getCloudSecretId() {
        return CloudSecretId;
    }

    public void setCloudSecretId(String cloudSecretId) {
        CloudSecretId = cloudSecretId;
    }

    public String getCloudSecretKey() {
        return CloudSecretKey;
    }

    public void setCloudSecretKey(String cloudSecretKey) {
        CloudSecretKey = cloudSecretKey;
    }
}
