package com.myapp.happy.bean.my;

/**
 * The VIP price answer; the member screen reads nothing from it.
 */
public class GetVipPriceBean {
}
