package com.bradevik.biz_control.bean;

/**
 * A published control template (id and name); selected marks the one picked in the template popup.
 */
public class ControlTemplateBean {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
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
