package com.bradevik.biz_report.bean;

import java.util.List;

/**
 * The vehicle tree of the report vehicle picker (gpsservice/v2/vehicles/reports/briefs): type 1 root, 2 group, 3 vehicle.
 */
public class DailyReportVehicleBean {
    private List<TreeBean> tree;

    public List<TreeBean> getTree() {
        return tree;
    }

    public void setTree(List<TreeBean> tree) {
        this.tree = tree;
    }

    public static class TreeBean {
        private String id;
        private String pid;
        private String name;
        private String title;
        private int type;
        private int outage;
        private int black;
        private int abnormal;
        private int fault;
        private int offline;
        private int unqualified;
        private int vehicleOperationStatus;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOutage() {
            return outage;
        }

        public void setOutage(int outage) {
            this.outage = outage;
        }

        public int getBlack() {
            return black;
        }

        public void setBlack(int black) {
            this.black = black;
        }

        public int getAbnormal() {
            return abnormal;
        }

        public void setAbnormal(int abnormal) {
            this.abnormal = abnormal;
        }

        public int getFault() {
            return fault;
        }

        public void setFault(int fault) {
            this.fault = fault;
        }

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        public int getUnqualified() {
            return unqualified;
        }

        public void setUnqualified(int unqualified) {
            this.unqualified = unqualified;
        }

        public int getVehicleOperationStatus() {
            return vehicleOperationStatus;
        }

        public void setVehicleOperationStatus(int vehicleOperationStatus) {
            this.vehicleOperationStatus = vehicleOperationStatus;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }
}
