package com.myapp.happy.util;

import java.util.Random;

/**
 * Random values for request signing and for tile sizes.
 */
public class RandomUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * 非空随机数: a six-digit number, 100000 to 999999.
     */
    public static int getNum() {
        return 100000 + RANDOM.nextInt(900000);
    }

    /**
     * 随机字符串 of the given length, from letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A random whole number between the two bounds, both included, in either order.
     */
    public static int getS2(int max, int min) {
        int low = Math.min(max, min);
        int high = Math.max(max, min);
        return low + RANDOM.nextInt(high - low + 1);
    }
}
