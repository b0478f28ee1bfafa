/*
 * Response type adding a list of reasons, each holding disName, disValue and a selected flag.
 */
package com.myapp.happy.bean;

import java.util.List;

public class ReportReasonBean extends BaseRspBean {

    private List<ReportBean> data;

    public List<ReportBean> getData() {
        return data;
    }

    public void setData(List<ReportBean> data) {

        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to a ReportReasonBean,
     * and outside code can create one only through an existing outer instance, as outer.new
     * ReportBean().
     */
    public class ReportBean {

        private String disName;

        private String disValue;

        private boolean isSelected;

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
    }


}
