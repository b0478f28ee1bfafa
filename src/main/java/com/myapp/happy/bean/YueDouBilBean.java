/*
 * One record: item type, toUserName, a time string, an int integralREType and a float integralNum.
 */
package com.myapp.happy.bean;

public class YueDouBilBean {
    private String itemType;
    private String toUserName;
    private String integralTime;
    private int integralREType;
    /**
     * integralNum is a float here but an int in IntegralIncomeBean and IntegralExpendBean.
     */
    private float integralNum;

    public String getItemType() {
        return itemType;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getIntegralTime() {
        return integralTime;
    }

    public int getIntegralREType() {
        return integralREType;
    }

    public float getIntegralNum() {
        return integralNum;
    }
}
