/*
 * Plain holder for eight strings and one int, each reached through a getter and setter pair that
 * stores or returns the value unchanged; there is no constructor logic, validation or Parcel
 * support.
 */
package com.bradevik.biz_report.bean;

public class ReportOperateLogBean {

    private String id;
    private String briefId;
    /**
     * operate is a plain int that reads 0 until set; this class defines no set of allowed values
     * for it.
     */
    private int operate;
    private String taskDefinitionKey;
    private String operateContent;
    private String createdUserName;
    private String log;
    /**
     * createdAt is kept as a string, so any parsing, ordering or formatting of it happens outside
     * this class.
     */
    private String createdAt;
    private String createdUserId;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public void setTaskDefinitionKey(String taskDefinitionKey) {
        this.taskDefinitionKey = taskDefinitionKey;
    }

    public String getOperateContent() {
        return operateContent;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getBriefId() {
        return briefId;
    }

    public void setBriefId(String briefId) {
        this.briefId = briefId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
