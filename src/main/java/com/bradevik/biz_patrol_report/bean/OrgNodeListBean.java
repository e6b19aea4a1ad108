package com.bradevik.biz_patrol_report.bean;

import java.util.List;

/**
 * A node of the organisation tree: key is the user or organisation id, title its name, ext a tag.
 */
public class OrgNodeListBean {
    private String key;
    private String title;
    private String ext;
    private List<OrgNodeListBean> children;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getExt() {
        return ext;
    }

    public List<OrgNodeListBean> getChildren() {
        return children;
    }

    public void setChildren(List<OrgNodeListBean> children) {
        this.children = children;
    }
}
