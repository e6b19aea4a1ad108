package com.bradevik.biz_site_record.bean;

/**
 * One step of the organisation picker's breadcrumb: the node's name and key, its level (1 the root) and whether it
 * is the level shown.
 */
public class OrgRouteBean {
    private String name;
    private String key;
    private int level;
    private boolean current;

    public OrgRouteBean(String name, String key, int level, boolean current) {
        this.name = name;
        this.key = key;
        this.level = level;
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
