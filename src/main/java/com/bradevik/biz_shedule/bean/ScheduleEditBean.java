/*
 * Holds a duty as loaded for editing: its id and status, its form components reused from the
 * report module, its route and its vehicles. The route uses the duty detail's RoutePlanBean type,
 * so a route taken from ScheduleDetailBean can be set here directly.
 */
package com.bradevik.biz_shedule.bean;

import com.bradevik.biz_report.bean.ReportComponentBean;

import java.util.List;

/**
 * A duty as loaded for editing (flowableservice/v2/duties/permissions/search).
 */
public class ScheduleEditBean {
    private String id;
    /**
     * A primitive, so a status that was never set reads 0.
     */
    private int status;
    private List<ReportComponentBean> compList;
    private ScheduleDetailBean.RoutePlanBean routePlan;
    private List<DutyVehicleListBean> dutyVehicleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public ScheduleDetailBean.RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(ScheduleDetailBean.RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public List<DutyVehicleListBean> getDutyVehicleList() {
        return dutyVehicleList;
    }

    public void setDutyVehicleList(List<DutyVehicleListBean> dutyVehicleList) {
        this.dutyVehicleList = dutyVehicleList;
    }

    /**
     * Adds nothing to the save request's vehicle record; unlike the vehicle type in
     * ReportVehicleBean, it does not implement Parcelable itself.
     */
    public static class DutyVehicleListBean extends ScheduleSaveBean.DutyVehicleListBean {
    }
}
