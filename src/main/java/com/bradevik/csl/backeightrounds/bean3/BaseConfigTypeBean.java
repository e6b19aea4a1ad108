package com.bradevik.csl.backeightrounds.bean3;

/**
 * A base type (code, name); checked is the local selection.
 */
public class BaseConfigTypeBean {
    private String code;
    private String name;
    private boolean checked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
