/*
 * Holds one edited template record: the identifiers linking it to a template, a process definition
 * and a process instance, the creator and editor fields with their timestamps, and the list of
 * component beans that make up its content. It has only private fields with plain getters and
 * setters and no logic, so unset strings and the list stay null and unset ints stay 0.
 */
package com.bradevik.biz_application.bean;

import java.util.List;

public class AppEditTemplateBean {

    private String createdUserId;
    private String processDefinedId;
    private String serialNumber;
    private String id;
    private String nodeCode;
    private String editedUserId;
    private String templateId;
    /**
     * valid and status are plain ints; this class gives no meaning to their values and leaves both
     * at 0 until they are set.
     */
    private int valid;
    private String createdAt;
    private String editedAt;
    /**
     * Each component carries its own values and the item type used to pick its row layout;
     * getCompList returns this same list object rather than a copy, so changes made through it
     * change the bean.
     */
    private List<AppTemplateComponentBean> compList;
    private String processInstanceId;
    /**
     * time is a String kept apart from createdAt and editedAt; nothing here parses it or checks
     * its format.
     */
    private String time;
    private int status;

    public List<AppTemplateComponentBean> getCompList() {
        return compList;
    }

    public void setCompList(List<AppTemplateComponentBean> compList) {
        this.compList = compList;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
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

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
