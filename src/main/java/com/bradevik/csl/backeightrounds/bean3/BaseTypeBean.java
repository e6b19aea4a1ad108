package com.bradevik.csl.backeightrounds.bean3;

/**
 * A base type: code, name, parent code, and ext2 (a colour "#rrggbb" for message types).
 */
public class BaseTypeBean {
    private String code;
    private String name;
    private String parentId;
    private String ext2;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getExt2() {
        return ext2;
    }
}
