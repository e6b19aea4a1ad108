/*
 * Read-only record of one log entry, filled from the response with no setters. Callers test
 * operate numerically. Its primitive type means a missing value reads 0.
 */
package com.bradevik.biz_application.bean;

/**
 * One entry of an application's operation log. operate > 1 means the entry has a change record.
 */
public class AppOperateLogBean {
    private String id;
    private String appId;
    private String orgName;
    private String createdUserName;
    private String operateContent;
    private String createdAt;
    /**
     * The entry's log text, returned exactly as received.
     */
    private String log;
    /**
     * Primitive, so an entry without this key reads 0 and counts as having no change record.
     */
    private int operate;

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public String getOperateContent() {
        return operateContent;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLog() {
        return log;
    }

    public int getOperate() {
        return operate;
    }
}
