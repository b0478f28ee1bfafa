// Stand-in for the requested size of a com.qq.e template ad: no ad is drawn here, so it has no
// effect.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
