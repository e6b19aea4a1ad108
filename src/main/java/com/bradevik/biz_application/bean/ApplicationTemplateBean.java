/*
 * Holds the settings and metadata of one template: identity, name, icon, group, creator and editor
 * fields, publication time, the process definition id, and a set of limit values, int flags and a
 * count. Every field is private with a plain getter and setter and there is no logic, so the class
 * neither checks its limits nor relates one field to another. Unset strings stay null and unset
 * ints stay 0.
 */
package com.bradevik.biz_application.bean;

public class ApplicationTemplateBean {

    private String createdUserId;
    /**
     * isAuto, commentRequired and isEnabled are int flags rather than booleans; any int can be
     * stored, and what each value means is left to the callers.
     */
    private int isAuto;
    /**
     * limitStartTime and limitEndTime are Strings, not parsed dates, so any ordering or range
     * check between them has to happen in the calling code.
     */
    private String limitStartTime;
    private String id;
    private String iconId;
    private String createdUserName;
    private String publishedAt;
    /**
     * count is only stored; nothing here increments it or ties it to limitNumber.
     */
    private int count;
    private String editedAt;
    private String editedUserId;
    private String groupName;
    private String name;
    private int commentRequired;
    private int isEnabled;
    /**
     * limitCertNumber and limitCert are independent ints, and setting one does not change the
     * other.
     */
    private int limitCertNumber;
    /**
     * iconPath and iconId are kept side by side, and neither is derived from the other.
     */
    private String iconPath;
    private String createdAt;
    private int status;
    private String groupId;

    /**
     * limitAdd, limitCert and limitNumber default to 0 when never set, so a 0 read here cannot be
     * told apart from an unset value.
     */
    private int limitAdd;
    /**
     * exportSetting is held as one String; this class does not parse any structure inside it.
     */
    private String exportSetting;
    private String limitEndTime;
    private int limitCert;
    private String tips;
    private int limitNumber;
    /**
     * valid, status and type are ints with no named constants in this class, unlike the component
     * and record beans, so their values carry no meaning here.
     */
    private int valid;
    private int type;
    /**
     * processDefinedId has the same name and type as the field in AppEditTemplateBean, and this
     * class only stores it.
     */
    private String processDefinedId;

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public String getExportSetting() {
        return exportSetting;
    }

    public void setExportSetting(String exportSetting) {
        this.exportSetting = exportSetting;
    }

    public int getLimitAdd() {
        return limitAdd;
    }

    public void setLimitAdd(int limitAdd) {
        this.limitAdd = limitAdd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getLimitCert() {
        return limitCert;
    }

    public void setLimitCert(int limitCert) {
        this.limitCert = limitCert;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public void setCreatedUserName(String createdUserName) {
        this.createdUserName = createdUserName;
    }

    public int getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(int isAuto) {
        this.isAuto = isAuto;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(int commentRequired) {
        this.commentRequired = commentRequired;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getLimitCertNumber() {
        return limitCertNumber;
    }

    public void setLimitCertNumber(int limitCertNumber) {
        this.limitCertNumber = limitCertNumber;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
