package com.myapp.happy.bean;

/**
 * One entry of a function grid: its title and its icon resource.
 */
public class SquareTopBean {
    private String title;
    private int resId;

    public SquareTopBean(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }
}
