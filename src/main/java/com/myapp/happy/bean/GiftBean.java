/*
 * Serializable holder with the same six fields as ChatSkillBean minus the children list; it can go
 * through Java serialization, and ChatSkillBean groups instances of it.
 */
package com.myapp.happy.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {
    private String disName;
    private String disValue;
    private int id;
    private String memo;
    private String memo2;
    /**
     * Exposed through isSelected and setSelected, so bean introspection names the property
     * selected rather than isSelected.
     */
    private boolean isSelected;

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
