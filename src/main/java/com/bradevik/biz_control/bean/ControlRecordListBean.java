package com.bradevik.biz_control.bean;

/**
 * A row of the record fragments (which nothing opens): only its id and task id are read.
 */
public class ControlRecordListBean {
    private String id;
    private String taskId;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }
}
