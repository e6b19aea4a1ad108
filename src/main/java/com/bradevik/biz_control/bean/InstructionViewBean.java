package com.bradevik.biz_control.bean;

/**
 * One instruction (control, lock, speed limit, lift limit) in the instruction popup.
 */
public class InstructionViewBean {
    private String name;
    private int type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
