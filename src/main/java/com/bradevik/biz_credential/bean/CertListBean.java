/*
 * Holds one certificate row of a list page as plain get/set fields, with the entries shown for it
 * carried as a list of name/value pairs. Nothing here computes or checks values: each getter
 * returns exactly what its setter or a deserializer stored. Unset strings and lists therefore stay
 * null, and status stays 0, which is not one of the listed codes.
 */
package com.bradevik.biz_credential.bean;

import java.util.List;

/**
 * One certificate in a list page; status 1 审核中, 2 审核成功, 3 被拒绝, 4 已撤回, 6 已注销, 7 待提交.
 */
public class CertListBean {
    private String id;
    private String taskId;
    private String orgName;
    private String createdAt;
    private String nextApproval;
    private int status;
    /**
     * Null when the source leaves it out, so callers must check it before iterating.
     */
    private List<PreviewListBean> previewList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getNextApproval() {
        return nextApproval;
    }

    public void setNextApproval(String nextApproval) {
        this.nextApproval = nextApproval;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PreviewListBean> getPreviewList() {
        return previewList;
    }

    public void setPreviewList(List<PreviewListBean> previewList) {
        this.previewList = previewList;
    }

    /**
     * One preview entry, holding a name and its value as strings kept exactly as given.
     */
    public static class PreviewListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
