package com.myapp.happy.util;

/**
 * Standard Base64 (RFC 4648 alphabet, padded, no line breaks), used to build request signatures.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
