/*
 * The saved report that the edit form loads: its id, creator, creation and brief times, status,
 * and three nested parts. These parts are the component list that becomes the form rows, the
 * vehicles attached to the brief, and the route plan. The route plan reuses ReportDetailBean's
 * type directly, and the vehicles reuse it through an empty subclass, so both parse the same field
 * names as the detail response. No field is checked, and lists stay null until set.
 */
package com.bradevik.biz_report.bean;

import java.util.List;

/**
 * A saved report as the edit form loads it (flowableservice/v2/reports/briefs/permissions/search).
 */
public class ReportEditBean {
    private String id;
    private String createdAt;
    private String createdUserId;
    /**
     * createdAt and briefTime are kept as strings; no dates are parsed here.
     */
    private String briefTime;
    /**
     * status is 0 when the JSON leaves it out; its values get no meaning here.
     */
    private int status;
    /**
     * These components are ReportComponentBean rows, so their textValue fields carry the saved
     * answers into the form.
     */
    private List<ReportComponentBean> compList;
    private List<BriefVehicleListBean> briefVehicleList;
    private ReportDetailBean.RoutePlanBean routePlan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getBriefTime() {
        return briefTime;
    }

    public void setBriefTime(String briefTime) {
        this.briefTime = briefTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ReportComponentBean> getCompList() {
        return compList;
    }

    public void setCompList(List<ReportComponentBean> compList) {
        this.compList = compList;
    }

    public List<BriefVehicleListBean> getBriefVehicleList() {
        return briefVehicleList;
    }

    public void setBriefVehicleList(List<BriefVehicleListBean> briefVehicleList) {
        this.briefVehicleList = briefVehicleList;
    }

    public ReportDetailBean.RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(ReportDetailBean.RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    /**
     * Declares no members of its own, so it has exactly its parent's fields and parses the same
     * vehicle JSON.
     */
    public static class BriefVehicleListBean extends ReportDetailBean.BriefVehicleListBean {
    }
}
