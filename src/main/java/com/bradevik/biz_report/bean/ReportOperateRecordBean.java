/*
 * Holds the before-and-after record of one report edit: a route plan snapshot whose old-prefixed
 * fields sit beside the current ones, a list of per-component history entries, and two string
 * lists of vehicle entries. Nothing here computes anything; every accessor reads or writes one
 * field directly, so reference fields start null and int fields start at zero until set. The
 * component entries implement the adapter library's MultiItemEntity, so a multi-type list can show
 * them mixed and pick each row's layout from the entry's item type.
 */
package com.bradevik.biz_report.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The four members are independent of each other, so any one may be null while the others are
 * filled, and each must be checked before it is used or iterated.
 */
public class ReportOperateRecordBean {

    /**
     * A single route snapshot for the whole record, not a list; it stays null until set.
     */
    private RoutePlanHistoryEntityBean routePlanHistoryEntity;
    /**
     * Entries are kept in the order given; this class neither sorts them nor assigns their item
     * types, so both come from whoever fills the list.
     */
    private List<ComponentInstanceHistoryListBean> componentInstanceHistoryList;
    /**
     * These two string lists are held side by side, but nothing here compares them or keeps their
     * sizes equal.
     */
    private List<String> reportBriefVehicleHistoryList;
    private List<String> reportBriefVehicleList;

    /**
     * Returns the stored object itself, so changes made through it change this record.
     */
    public RoutePlanHistoryEntityBean getRoutePlanHistoryEntity() {
        return routePlanHistoryEntity;
    }

    public void setRoutePlanHistoryEntity(RoutePlanHistoryEntityBean routePlanHistoryEntity) {
        this.routePlanHistoryEntity = routePlanHistoryEntity;
    }

    /**
     * Returns the live list, not a copy: adding or removing items through it changes what this
     * record holds.
     */
    public List<ComponentInstanceHistoryListBean> getComponentInstanceHistoryList() {
        return componentInstanceHistoryList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through this
     * record.
     */
    public void setComponentInstanceHistoryList(List<ComponentInstanceHistoryListBean> componentInstanceHistoryList) {
        this.componentInstanceHistoryList = componentInstanceHistoryList;
    }

    /**
     * Same reference rule as the component list: the returned list is the one held here.
     */
    public List<String> getReportBriefVehicleHistoryList() {
        return reportBriefVehicleHistoryList;
    }

    public void setReportBriefVehicleHistoryList(List<String> reportBriefVehicleHistoryList) {
        this.reportBriefVehicleHistoryList = reportBriefVehicleHistoryList;
    }

    public List<String> getReportBriefVehicleList() {
        return reportBriefVehicleList;
    }

    /**
     * A null argument is stored as is and later returned as null.
     */
    public void setReportBriefVehicleList(List<String> reportBriefVehicleList) {
        this.reportBriefVehicleList = reportBriefVehicleList;
    }

    /**
     * Flat route snapshot in which most values come in pairs, one old-prefixed and one current, so
     * each previous value can be read beside the new one. Every value, points and numbers
     * included, is kept as text, and objectType is the only primitive field.
     */
    public static class RoutePlanHistoryEntityBean {
        private String oldStartPointLocation;
        private String oldStartPointName;
        private String oldEndPointName;
        /**
         * Width and speed limits are strings, not numbers, so any arithmetic needs parsing by the
         * caller, which must also handle null or non-numeric text.
         */
        private String oldLineWidthValue;
        private String oldSpeedLimitValue;
        private String oldName;
        private String certId;
        private String lineWidthValue;
        private String createdAt;
        /**
         * Way points are held as one string each rather than a list; how several points are joined
         * inside it is not defined in this class.
         */
        private String wayPoint;
        private String oldEndPointLocation;
        private String startPointName;
        private String oldWayPoint;
        private String name;
        /**
         * Old and current line points are opaque strings here, so comparing them only tells
         * whether the text differs.
         */
        private String oldLinePoints;
        private String id;
        private String routeRoadName;
        private String oldRouteRoadName;
        private String createdUserId;
        private String startPointLocation;
        private String linePoints;
        private String oldWayPointNames;
        private String objectId;
        private String endPointName;
        private String wayPointNames;
        private String endPointLocation;
        private String speedLimitValue;
        /**
         * Unset, this reads as 0, unlike the string fields, which read as null.
         */
        private int objectType;

        public String getOldSpeedLimitValue() {
            return oldSpeedLimitValue;
        }

        public void setOldSpeedLimitValue(String oldSpeedLimitValue) {
            this.oldSpeedLimitValue = oldSpeedLimitValue;
        }

        /**
         * Returns the raw text as stored, with no splitting into separate points.
         */
        public String getLinePoints() {
            return linePoints;
        }

        public void setLinePoints(String linePoints) {
            this.linePoints = linePoints;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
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

        public String getOldEndPointName() {
            return oldEndPointName;
        }

        public void setOldEndPointName(String oldEndPointName) {
            this.oldEndPointName = oldEndPointName;
        }

        /**
         * A value never set and a real 0 both come back as 0 and cannot be told apart.
         */
        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public String getLineWidthValue() {
            return lineWidthValue;
        }

        public void setLineWidthValue(String lineWidthValue) {
            this.lineWidthValue = lineWidthValue;
        }

        /**
         * The timestamp is a plain string; no format is checked or parsed.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getOldWayPoint() {
            return oldWayPoint;
        }

        public void setOldWayPoint(String oldWayPoint) {
            this.oldWayPoint = oldWayPoint;
        }

        public String getOldEndPointLocation() {
            return oldEndPointLocation;
        }

        public void setOldEndPointLocation(String oldEndPointLocation) {
            this.oldEndPointLocation = oldEndPointLocation;
        }

        public String getOldRouteRoadName() {
            return oldRouteRoadName;
        }

        public void setOldRouteRoadName(String oldRouteRoadName) {
            this.oldRouteRoadName = oldRouteRoadName;
        }

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        public String getOldLineWidthValue() {
            return oldLineWidthValue;
        }

        public void setOldLineWidthValue(String oldLineWidthValue) {
            this.oldLineWidthValue = oldLineWidthValue;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        /**
         * id and objectId are separate fields and this class never copies one into the other.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getWayPoint() {
            return wayPoint;
        }

        public void setWayPoint(String wayPoint) {
            this.wayPoint = wayPoint;
        }

        public String getOldLinePoints() {
            return oldLinePoints;
        }

        public void setOldLinePoints(String oldLinePoints) {
            this.oldLinePoints = oldLinePoints;
        }

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
        }

        /**
         * Stored as a string id only; no user data is attached.
         */
        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getOldWayPointNames() {
            return oldWayPointNames;
        }

        public void setOldWayPointNames(String oldWayPointNames) {
            this.oldWayPointNames = oldWayPointNames;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRouteRoadName() {
            return routeRoadName;
        }

        public void setRouteRoadName(String routeRoadName) {
            this.routeRoadName = routeRoadName;
        }

        /**
         * Returns the text exactly as set, including null when the current end point was never
         * filled.
         */
        public String getEndPointLocation() {
            return endPointLocation;
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }
    }

    /**
     * History entry for one component value: old-prefixed fields hold the previous text, value
     * name and extended value name next to the current ones. It also serves as a list row through
     * MultiItemEntity.
     */
    public static class ComponentInstanceHistoryListBean implements MultiItemEntity {

        /**
         * Row kinds that getItemType can return. None is assigned inside this class, and since
         * itemType starts at 0, an entry whose type is never set reports SIMPLE_INFO.
         */
        public final static int SIMPLE_INFO = 0;
        public final static int ROUTE_INFO = 1;
        public final static int VEHICLE_INFO = 2;

        private String extValueName;
        /**
         * type is a string while objectType is an int; they are unrelated fields here and neither
         * is checked against the other.
         */
        private String type;
        private String componentId;
        private String valueName;
        private String createdAt;
        private String objectId;
        private String oldExtValueName;
        private String operationId;
        private String oldTextValue;
        private String textValue;
        private String historyRoutePlanId;
        private String createdUserId;
        private String compName;
        private String compCode;
        private int objectType;
        private String id;
        private String oldValueName;
        /**
         * Not part of the component data; it only feeds getItemType, so it is meaningful only when
         * it holds one of the three constants above.
         */
        private int itemType;

        public String getComponentId() {
            return componentId;
        }

        public void setComponentId(String componentId) {
            this.componentId = componentId;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        /**
         * Current text value, paired with oldTextValue for the before-and-after view.
         */
        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public String getExtValueName() {
            return extValueName;
        }

        public void setExtValueName(String extValueName) {
            this.extValueName = extValueName;
        }

        /**
         * Only stored; nothing here links the entry to a route snapshot by this id.
         */
        public String getHistoryRoutePlanId() {
            return historyRoutePlanId;
        }

        public void setHistoryRoutePlanId(String historyRoutePlanId) {
            this.historyRoutePlanId = historyRoutePlanId;
        }

        public String getOldExtValueName() {
            return oldExtValueName;
        }

        public void setOldExtValueName(String oldExtValueName) {
            this.oldExtValueName = oldExtValueName;
        }

        public String getOldValueName() {
            return oldValueName;
        }

        public void setOldValueName(String oldValueName) {
            this.oldValueName = oldValueName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public String getCompCode() {
            return compCode;
        }

        public void setCompCode(String compCode) {
            this.compCode = compCode;
        }

        public int getObjectType() {
            return objectType;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Null here and a non-null textValue is simply what the fields hold; no rule here marks it
         * as an added value.
         */
        public String getOldTextValue() {
            return oldTextValue;
        }

        public void setOldTextValue(String oldTextValue) {
            this.oldTextValue = oldTextValue;
        }

        /**
         * Kept as a plain string and never matched against id or objectId.
         */
        public String getOperationId() {
            return operationId;
        }

        public void setOperationId(String operationId) {
            this.operationId = operationId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        /**
         * Required by MultiItemEntity; the adapter reads it to choose a row layout, and it returns
         * the stored field with no fallback.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Accepts any int, with no check against the three constants.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
