/*
 * One entry: item name, time text, an int inOrOut flag and a float amount.
 */
package com.myapp.happy.bean;

public class WalletBilBean {
    private String itemName;
    private String walletTime;
    private int inOrOut;
    /**
     * A float amount, so values such as 0.1 are not exact.
     */
    private float amount;

    public String getItemName() {
        return itemName;
    }

    public String getWalletTime() {
        return walletTime;
    }

    public int getInOrOut() {
        return inOrOut;
    }

    public float getAmount() {
        return amount;
    }
}
