/*
 * Holds a single shared numeric code constant, 10003.
 */
package com.myapp.happy.config;

public class NetWorkConfig {

    public static final int net_10003 = 10003;
}
