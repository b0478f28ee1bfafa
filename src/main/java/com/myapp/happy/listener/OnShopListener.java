package com.myapp.happy.listener;

/**
 * The delivery details entered for a shop order.
 */
public interface OnShopListener {
    void onShop(String name, String phone, String address);
}
