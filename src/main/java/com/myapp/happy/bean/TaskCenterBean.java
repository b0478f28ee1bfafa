/*
 * One task entry: a string code, display name, button text and memo, the no and useNo counters and
 * an int integral.
 */
package com.myapp.happy.bean;

public class TaskCenterBean {
    private String code;
    private String disName;
    private String btnText;
    private String memo;
    /**
     * no and useNo are boxed Integers, so either may be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Integer no;
    private Integer useNo;
    private int integral;

    public String getCode() {
        return code;
    }

    public String getDisName() {
        return disName;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getNo() {
        return no;
    }

    public Integer getUseNo() {
        return useNo;
    }

    public int getIntegral() {
        return integral;
    }
}
