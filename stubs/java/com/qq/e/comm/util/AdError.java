// Stand-in for the error that the com.qq.e ad SDK reports to its listeners.
package com.qq.e.comm.util;

public class AdError {

    /** Error code of the stand-ins' "no ad" answer. */
    public static final int NO_AD = 204;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The "no ad" answer for the given placement. */
    public static AdError noAd(String posId) {
        return new AdError(NO_AD, "没有广告 (no ad for placement " + posId + ")");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
