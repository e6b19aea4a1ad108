/*
 * Read-only holder: it has no setters and no constructor with arguments, so its values can only
 * come from field access such as reflection-based parsing. Each order carries a list of
 * PreviewListBean name/value pairs.
 */
package com.bradevik.biz_control.bean;

import java.util.List;

/**
 * A control order in the approval lists, with the components shown in its preview.
 */
public class ControlApproveListBean {
    private String id;
    private String taskId;
    private String orgName;
    /**
     * status is an int, so it reads 0 when the value was not filled in.
     */
    private int status;
    private String createdAt;
    private String nextApproval;
    private List<PreviewListBean> previewList;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNextApproval() {
        return nextApproval;
    }

    public List<PreviewListBean> getPreviewList() {
        return previewList;
    }

    /**
     * One name/value pair of the preview, with a code next to it.
     */
    public static class PreviewListBean {
        private String name;
        private String value;
        private String code;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getCode() {
            return code;
        }
    }
}
