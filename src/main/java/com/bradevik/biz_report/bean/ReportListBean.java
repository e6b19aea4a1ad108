/*
 * Holds one row of the report search result as plain fields with getters and setters, with no
 * logic of its own; the nested types give the row's vehicles and preview items. Nothing is checked
 * or converted, so every field is whatever was set, and a list that was never set stays null
 * rather than empty.
 */
package com.bradevik.biz_report.bean;

import com.bradevik.biz_credential.bean.CertListBean;
import java.util.List;

/**
 * One report row of flowableservice/v2/reports/briefs/search: status 1 未呈报, 2 审批中, 3 审批通过, 4 审批拒绝.
 */
public class ReportListBean {
    private String id;
    private String taskId;
    private String certId;
    private String createdUserId;
    private String constructionSiteName;
    /**
     * Kept as text, so any arithmetic on the count needs parsing first, and a non-numeric value is
     * stored just as it comes.
     */
    private String needCount;
    /**
     * A primitive, so a row whose status was never set reads 0, which is none of the four status
     * codes.
     */
    private int status;
    private List<BriefVehicleListBean> briefVehicleList;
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

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getConstructionSiteName() {
        return constructionSiteName;
    }

    public void setConstructionSiteName(String constructionSiteName) {
        this.constructionSiteName = constructionSiteName;
    }

    public String getNeedCount() {
        return needCount;
    }

    public void setNeedCount(String needCount) {
        this.needCount = needCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BriefVehicleListBean> getBriefVehicleList() {
        return briefVehicleList;
    }

    public void setBriefVehicleList(List<BriefVehicleListBean> briefVehicleList) {
        this.briefVehicleList = briefVehicleList;
    }

    public List<PreviewListBean> getPreviewList() {
        return previewList;
    }

    public void setPreviewList(List<PreviewListBean> previewList) {
        this.previewList = previewList;
    }

    public static class BriefVehicleListBean {
        private String vehicleId;

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

    }

    /**
     * Adds nothing to the credential module's preview item, so it has exactly the inherited
     * members; it only gives this bean its own nested type name.
     */
    public static class PreviewListBean extends CertListBean.PreviewListBean {
    }
}
