package com.myapp.happy.bean.my;

/**
 * The sign-in state: the coin total and the days signed this month.
 */
public class SignBean {
    private String integralSum;
    private int continuityNum;

    public String getIntegralSum() {
        return integralSum;
    }

    public int getContinuityNum() {
        return continuityNum;
    }
}
