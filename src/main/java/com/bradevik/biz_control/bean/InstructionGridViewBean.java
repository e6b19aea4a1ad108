package com.bradevik.biz_control.bean;

/**
 * One state tile of the vehicle control panel: its text, icon and an extra text (the speed limit);
 * the on flag is only used by the caller to pick the icon.
 */
public class InstructionGridViewBean {
    private String name;
    private int resId;
    private String extValue;

    public InstructionGridViewBean(String name, int resId, boolean on) {
        this(name, resId, on, null);
    }

    public InstructionGridViewBean(String name, int resId, boolean on, String extValue) {
        this.name = name;
        this.resId = resId;
        this.extValue = extValue;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getExtValue() {
        return extValue;
    }
}
