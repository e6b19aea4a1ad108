/*
 * Holds one entry of a control's operation history: who acted and when, which operation, any
 * comments, the route plan before and after, and a list of changed component values. The route
 * history bean pairs each route attribute with an old-prefixed counterpart, and each component
 * history item pairs value with oldValue. Nothing here compares the pairs or works out which ones
 * changed. All members are plain getters and setters with no checks, so unset strings and objects
 * are null and operate is 0 until set. No class here defines equals or hashCode, so two entries
 * with the same id are equal only if they are the same object.
 */
package com.bradevik.biz_control.bean;

import java.util.List;

/**
 * 管控历史
 */
public class ControlOperateLogBean {

    /**
     * certId and processInstanceId share names with fields in ControlDetailBean, but nothing in
     * this class looks up or links to that bean.
     */
    private String certId;
    private String comments;
    private String createdAt;
    private String createdUserId;
    private String id;
    /**
     * operate and operateName are stored independently. No mapping from the int to the name exists
     * here, so setting one leaves the other unchanged.
     */
    private int operate;
    private String operateName;
    private String processInstanceId;
    /**
     * Null until set, so a caller reading old and new route values through it needs a null check
     * first.
     */
    private RoutePlanHistoryEntityBean routePlanHistoryEntity;
    private String taskDefinitionKey;
    /**
     * userName and name are two separate strings, and this class gives neither one precedence.
     */
    private String userName;
    private String name;
    /**
     * The getter returns this stored list itself, not a copy, so changes made through it alter
     * this entry. It is null until set.
     */
    private List<CertInstanceHistoryListBean> certInstanceHistoryList;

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
        return certInstanceHistoryList;
    }

    public void setCertInstanceHistoryList(List<CertInstanceHistoryListBean> certInstanceHistoryList) {
        this.certInstanceHistoryList = certInstanceHistoryList;
    }

    /**
     * A route history record. Eleven attributes each appear twice, as the current value and an
     * old-prefixed earlier value, while certId, id, createdAt and createdUserId appear once.
     * Compared with RoutePlanBean it adds start and end point names and locations, and unlike that
     * class it is not Parcelable.
     */
    public static class RoutePlanHistoryEntityBean {

        private String certId;
        private String createdAt;
        private String createdUserId;
        /**
         * Location fields are opaque strings; no coordinate format is parsed or enforced here.
         */
        private String endPointLocation;
        private String endPointName;
        private String id;
        private String linePoints;
        private String lineWidthValue;
        private String name;
        /**
         * The old-prefixed fields mirror the current fields one for one. Adding a route attribute
         * means adding both halves and their accessors, or the pairing becomes incomplete.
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
         * routeRoadName and its old counterpart match RoutePlanBean's routeRoadName by name only;
         * nothing converts between the two classes.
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

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
        }
    }

    /**
     * One changed component value. oldValue and value hold the earlier and later text. compTempId
     * and compName share names with fields of the component instances in ControlDetailBean.
     * certOperateId and historyRoutePlanId are plain strings, and nothing here resolves them.
     */
    public static class CertInstanceHistoryListBean {

        private String certOperateId;
        private String compName;
        private String compTempId;
        private String createdAt;
        private String createdUserId;
        private String historyRoutePlanId;
        private String id;
        /**
         * Either side of the pair reads null when it was never set; nothing here substitutes an
         * empty string, so displaying the pair needs a null check on both.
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
            this.value = value;
        }
    }
}
