package com.bradevik.biz_application.bean;

import java.util.List;

/**
 * One application in a list page of flowableservice/v2/apps/search. status: 1 in review, 2 passed,
 * 3 rejected, 4 recalled, 6 cancelled. previewList holds the template's preview fields.
 */
public class AppListBean {
    private String id;
    private String taskId;
    private String createdUserName;
    private int status;
    private String createdAt;
    private String nextApprover;
    private List<PreviewListBean> previewList;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getCreatedUserName() {
        return createdUserName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getNextApprover() {
        return nextApprover;
    }

    public List<PreviewListBean> getPreviewList() {
        return previewList;
    }

    /**
     * A preview field: its name and value; type 28 is an address "name,lng,lat".
     */
    public static class PreviewListBean {
        private String name;
        private String value;
        private int type;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public int getType() {
            return type;
        }
    }
}
