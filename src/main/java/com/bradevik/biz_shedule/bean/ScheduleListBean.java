/*
 * Holds one entry of a duty list as plain mutable properties, with no validation or derived
 * values. Counts and dates such as needCount and expiredDate stay as strings, so any parsing or
 * comparison happens in the caller. The two nested list types add no members and only rename the
 * vehicle and preview records of the report and credential modules, so all of their fields come
 * from those parent classes.
 */
package com.bradevik.biz_shedule.bean;

import com.bradevik.biz_credential.bean.CertListBean;
import com.bradevik.biz_report.bean.ReportListBean;
import java.util.Date;
import java.util.List;

/**
 * One duty in the duty list (flowableservice/v2/duties/search).
 */
public class ScheduleListBean {
    private String id;
    private String taskId;
    private String certId;
    /**
     * Kept as text even though it holds a count; nothing here converts it, so a null or
     * non-numeric value reaches whoever parses it.
     */
    private String needCount;
    private String constructionSiteName;
    private String expiredDate;
    private String type;
    private String status;
    /**
     * Both lists stay null until set, so callers that iterate them must check for null first.
     */
    private List<DutyVehicleListBean> dutyVehicleList;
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

    public String getNeedCount() {
        return needCount;
    }

    public void setNeedCount(String needCount) {
        this.needCount = needCount;
    }

    public String getConstructionSiteName() {
        return constructionSiteName;
    }

    public void setConstructionSiteName(String constructionSiteName) {
        this.constructionSiteName = constructionSiteName;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DutyVehicleListBean> getDutyVehicleList() {
        return dutyVehicleList;
    }

    public void setDutyVehicleList(List<DutyVehicleListBean> dutyVehicleList) {
        this.dutyVehicleList = dutyVehicleList;
    }

    public List<PreviewListBean> getPreviewList() {
        return previewList;
    }

    public void setPreviewList(List<PreviewListBean> previewList) {
        this.previewList = previewList;
    }

    /**
     * Empty subclass: every field and accessor comes from ReportListBean.BriefVehicleListBean.
     */
    public static class DutyVehicleListBean extends ReportListBean.BriefVehicleListBean {
    }

    public static class PreviewListBean extends CertListBean.PreviewListBean {
    }
}
