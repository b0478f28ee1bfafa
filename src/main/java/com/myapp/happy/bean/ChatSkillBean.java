/*
 * Mutable holder with the same six scalar fields as GiftBean plus a list of GiftBean children, so
 * one item can carry a nested group. It shares no supertype with GiftBean, so moving values
 * between the two is done field by field.
 */
package com.myapp.happy.bean;

import java.util.List;

public class ChatSkillBean {
    private String disName;
    private String disValue;
    private int id;
    private String memo;
    private String memo2;
    private boolean isSelected;
    /**
     * Null until setChildrens runs; the getter returns the stored list itself, so edits made
     * through it change this bean's contents.
     */
    private List<GiftBean> childrens;

    public List<GiftBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<GiftBean> childrens) {
        this.childrens = childrens;
    }

    public String getMemo2() {
        return memo2;
    }

    public void setMemo2(String memo2) {
        this.memo2 = memo2;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getDisValue() {
        return disValue;
    }

    public void setDisValue(String disValue) {
        this.disValue = disValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
