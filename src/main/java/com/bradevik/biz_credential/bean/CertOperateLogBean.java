/*
 * Models one operation log entry on a certificate as plain data: the operation code and name,
 * userName and createdAt, the workflow task and process ids, a backNodeName and comments. It also
 * holds any route plan change and per-component value changes recorded with the entry.
 * RoutePlanHistoryEntityBean stores each route attribute beside an old-prefixed twin, and
 * CertInstanceHistoryListBean stores one component's oldValue beside its value, so both sides sit
 * in one object. Every member is a plain field with a getter and setter and no checks; unset
 * fields read null or 0, and lists and nested beans are shared by reference.
 */
package com.bradevik.biz_credential.bean;

import java.util.List;

/**
 * No constructor is declared, so every field starts null, or 0 for operate, until set.
 */
public class CertOperateLogBean {

    private String certId;
    private String id;
    /**
     * operate is an int code stored beside operateName. This class never maps one to the other, so
     * a caller that changes one has to keep the other in step itself.
     */
    private int operate;
    private String operateName;
    private String processInstanceId;
    /**
     * Holds the route plan change recorded with this operation. It stays null when none was set,
     * so readers must check before using it.
     */
    private RoutePlanHistoryEntityBean routePlanHistoryEntity;
    /**
     * taskDefinitionKey and processInstanceId are kept exactly as given; nothing here checks them
     * against any other bean's process ids.
     */
    private String taskDefinitionKey;
    private String userName;
    private String name;
    /**
     * The per-component value changes for this operation, held by reference. The list may be null
     * or empty, and its order is whatever order it was set in.
     */
    private List<CertInstanceHistoryListBean> certInstanceHistoryList;
    private String createdUserId;
    private String createdAt;
    /**
     * backNodeName and comments are free strings with no checks, and either may be null.
     */
    private String backNodeName;
    private String comments;

    public String getBackNodeName() {
        return backNodeName;
    }

    public void setBackNodeName(String backNodeName) {
        this.backNodeName = backNodeName;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit code 0.
     */
    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public RoutePlanHistoryEntityBean getRoutePlanHistoryEntity() {
        return routePlanHistoryEntity;
    }

    public void setRoutePlanHistoryEntity(RoutePlanHistoryEntityBean routePlanHistoryEntity) {
        this.routePlanHistoryEntity = routePlanHistoryEntity;
    }

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public void setTaskDefinitionKey(String taskDefinitionKey) {
        this.taskDefinitionKey = taskDefinitionKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CertInstanceHistoryListBean> getCertInstanceHistoryList() {
        // Returns the live list, not a copy, so edits by a caller change this entry.
        return certInstanceHistoryList;
    }

    public void setCertInstanceHistoryList(List<CertInstanceHistoryListBean> certInstanceHistoryList) {
        this.certInstanceHistoryList = certInstanceHistoryList;
    }

    /**
     * A route plan snapshot that pairs each of eleven route attributes with an old-prefixed twin,
     * plus certId, id and the creation fields. It has the same route attributes as
     * CertDetailBean.RoutePlanBean except isManual. Unlike that class it is not Parcelable, so it
     * cannot be written to a Parcel as it stands.
     */
    public static class RoutePlanHistoryEntityBean {

        private String certId;
        private String createdAt;
        private String createdUserId;
        private String endPointLocation;
        private String endPointName;
        private String id;
        private String linePoints;
        private String lineWidthValue;
        private String name;
        /**
         * The old fields are independent of their current twins. Nothing compares them, so equal
         * old and new values are both kept as they are, and the caller decides whether anything
         * changed.
         */
        private String oldEndPointLocation;
        private String oldEndPointName;
        private String oldLinePoints;
        private String oldLineWidthValue;
        private String oldName;
        private String oldRouteRoadName;
        private String oldSpeedLimitValue;
        private String oldStartPointLocation;
        private String oldStartPointName;
        private String oldWayPoint;
        private String oldWayPointNames;
        /**
         * Like the old values, every route field is a raw string; point lists and locations are
         * neither parsed nor checked here.
         */
        private String routeRoadName;
        private String speedLimitValue;
        private String startPointLocation;
        private String startPointName;
        private String wayPoint;
        private String wayPointNames;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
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

        public String getEndPointLocation() {
            return endPointLocation;
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLinePoints() {
            return linePoints;
        }

        public void setLinePoints(String linePoints) {
            this.linePoints = linePoints;
        }

        public String getLineWidthValue() {
            return lineWidthValue;
        }

        public void setLineWidthValue(String lineWidthValue) {
            this.lineWidthValue = lineWidthValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOldEndPointLocation() {
            return oldEndPointLocation;
        }

        public void setOldEndPointLocation(String oldEndPointLocation) {
            this.oldEndPointLocation = oldEndPointLocation;
        }

        public String getOldEndPointName() {
            return oldEndPointName;
        }

        public void setOldEndPointName(String oldEndPointName) {
            this.oldEndPointName = oldEndPointName;
        }

        public String getOldLinePoints() {
            return oldLinePoints;
        }

        public void setOldLinePoints(String oldLinePoints) {
            this.oldLinePoints = oldLinePoints;
        }

        public String getOldLineWidthValue() {
            return oldLineWidthValue;
        }

        public void setOldLineWidthValue(String oldLineWidthValue) {
            this.oldLineWidthValue = oldLineWidthValue;
        }

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public String getOldRouteRoadName() {
            return oldRouteRoadName;
        }

        public void setOldRouteRoadName(String oldRouteRoadName) {
            this.oldRouteRoadName = oldRouteRoadName;
        }

        public String getOldSpeedLimitValue() {
            return oldSpeedLimitValue;
        }

        public void setOldSpeedLimitValue(String oldSpeedLimitValue) {
            this.oldSpeedLimitValue = oldSpeedLimitValue;
        }

        public String getOldStartPointLocation() {
            return oldStartPointLocation;
        }

        public void setOldStartPointLocation(String oldStartPointLocation) {
            this.oldStartPointLocation = oldStartPointLocation;
        }

        public String getOldStartPointName() {
            return oldStartPointName;
        }

        public void setOldStartPointName(String oldStartPointName) {
            this.oldStartPointName = oldStartPointName;
        }

        public String getOldWayPoint() {
            return oldWayPoint;
        }

        public void setOldWayPoint(String oldWayPoint) {
            this.oldWayPoint = oldWayPoint;
        }

        public String getOldWayPointNames() {
            return oldWayPointNames;
        }

        public void setOldWayPointNames(String oldWayPointNames) {
            this.oldWayPointNames = oldWayPointNames;
        }

        public String getRouteRoadName() {
            return routeRoadName;
        }

        public void setRouteRoadName(String routeRoadName) {
            this.routeRoadName = routeRoadName;
        }

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
        }

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getWayPoint() {
            return wayPoint;
        }

        public void setWayPoint(String wayPoint) {
            this.wayPoint = wayPoint;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        /**
         * Like every setter here, this stores the reference without validation, and passing null
         * clears the field.
         */
        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
        }
    }

    /**
     * One component's value change within an operation: compName and compTempId name the
     * component, and oldValue and value hold its two texts. It shares the compTempId field name
     * with CertDetailBean.CertCompInstanceListBean, but nothing here links the two.
     */
    public static class CertInstanceHistoryListBean {

        /**
         * certOperateId is stored as given; nothing enforces that it equals the id of the
         * CertOperateLogBean whose list holds this entry.
         */
        private String certOperateId;
        private String compName;
        private String compTempId;
        private String createdAt;
        private String createdUserId;
        /**
         * historyRoutePlanId is a plain string with no lookup here, and it is not checked against
         * the id of the enclosing entry's routePlanHistoryEntity.
         */
        private String historyRoutePlanId;
        private String id;
        /**
         * Either value may be null, for example when only one side was set. No difference is
         * computed here, so a caller comparing them must handle null on both sides.
         */
        private String oldValue;
        private String value;

        public String getCertOperateId() {
            return certOperateId;
        }

        public void setCertOperateId(String certOperateId) {
            this.certOperateId = certOperateId;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getCompTempId() {
            return compTempId;
        }

        public void setCompTempId(String compTempId) {
            this.compTempId = compTempId;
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

        public String getHistoryRoutePlanId() {
            return historyRoutePlanId;
        }

        public void setHistoryRoutePlanId(String historyRoutePlanId) {
            this.historyRoutePlanId = historyRoutePlanId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOldValue() {
            return oldValue;
        }

        public void setOldValue(String oldValue) {
            this.oldValue = oldValue;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            // Stores the reference as is; setting the same text as oldValue is allowed and is not
            // flagged.
            this.value = value;
        }
    }
}
