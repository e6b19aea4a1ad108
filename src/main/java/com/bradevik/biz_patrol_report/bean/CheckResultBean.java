package com.bradevik.biz_patrol_report.bean;

/**
 * A check result type (base type group CheckingResult); selected is the local choice.
 */
public class CheckResultBean {
    private String code;
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
