/*
 * Holds one certificate operation record as plain mutable data: current declaration vehicles,
 * company vehicle lists and a route plan history, each paired with an old-prefixed counterpart,
 * plus a list of history entries. Nested static classes give each part its own shape. Every member
 * is a field with a getter and setter, so nothing is computed, checked or copied here. Object
 * fields stay null and int counts stay 0 until a setter runs, so readers must null-check lists
 * before iterating them. CertInstanceHistoryListBean is the only nested type that implements
 * MultiItemEntity, which lets its entries drive a multi-type list adapter.
 */
package com.bradevik.biz_credential.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The getters hand back the same object and list references that were set, with no copying, so
 * adding to or removing from a returned list changes this record for every other holder of it.
 */
public class CertOperateRecordBean {

    /**
     * A single DeclareVehicleBean is kept alongside declareList of the same type; nothing here
     * links the two, so setting one leaves the other untouched.
     */
    private DeclareVehicleBean declareVehicle;
    private List<DeclareVehicleBean> declareList;
    /**
     * Each old-prefixed field has the same type as its current counterpart, so one routine can
     * read either side when comparing them.
     */
    private List<DeclareVehicleBean> oldDeclareList;
    private DeclareVehicleBean oldDeclareVehicle;
    /**
     * One object carries both the current and the old route values, unlike the vehicle data, which
     * uses separate fields for each side.
     */
    private RoutePlanHistoryEntityBean routePlanHistoryEntity;
    /**
     * Elements report their own itemType through MultiItemEntity, so the list can be handed to a
     * multi-type adapter as it is.
     */
    private List<CertInstanceHistoryListBean> certInstanceHistoryList;
    /**
     * The element type differs from oldCompanyVehicleList's even though both have the same fields,
     * so a list cannot move between the two setters without copying each entry into the other
     * type.
     */
    private List<CompanyVehicleListBean> companyVehicleList;
    private List<OldCompanyVehicleListBean> oldCompanyVehicleList;

    public DeclareVehicleBean getDeclareVehicle() {
        return declareVehicle;
    }

    public void setDeclareVehicle(DeclareVehicleBean declareVehicle) {
        this.declareVehicle = declareVehicle;
    }

    public List<DeclareVehicleBean> getDeclareList() {
        return declareList;
    }

    public void setDeclareList(List<DeclareVehicleBean> declareList) {
        this.declareList = declareList;
    }

    public List<DeclareVehicleBean> getOldDeclareList() {
        return oldDeclareList;
    }

    public void setOldDeclareList(List<DeclareVehicleBean> oldDeclareList) {
        this.oldDeclareList = oldDeclareList;
    }

    public DeclareVehicleBean getOldDeclareVehicle() {
        return oldDeclareVehicle;
    }

    public void setOldDeclareVehicle(DeclareVehicleBean oldDeclareVehicle) {
        this.oldDeclareVehicle = oldDeclareVehicle;
    }

    public RoutePlanHistoryEntityBean getRoutePlanHistoryEntity() {
        return routePlanHistoryEntity;
    }

    public void setRoutePlanHistoryEntity(RoutePlanHistoryEntityBean routePlanHistoryEntity) {
        this.routePlanHistoryEntity = routePlanHistoryEntity;
    }

    public List<CertInstanceHistoryListBean> getCertInstanceHistoryList() {
        return certInstanceHistoryList;
    }

    public void setCertInstanceHistoryList(List<CertInstanceHistoryListBean> certInstanceHistoryList) {
        this.certInstanceHistoryList = certInstanceHistoryList;
    }

    public List<CompanyVehicleListBean> getCompanyVehicleList() {
        return companyVehicleList;
    }

    public void setCompanyVehicleList(List<CompanyVehicleListBean> companyVehicleList) {
        this.companyVehicleList = companyVehicleList;
    }

    public List<OldCompanyVehicleListBean> getOldCompanyVehicleList() {
        return oldCompanyVehicleList;
    }

    public void setOldCompanyVehicleList(List<OldCompanyVehicleListBean> oldCompanyVehicleList) {
        this.oldCompanyVehicleList = oldCompanyVehicleList;
    }

    /**
     * Groups vehicles under an id and a name. vehicleCount is stored on its own and never derived
     * from vehicleList, so setting the list leaves the count at its earlier value, 0 by default.
     */
    public static class DeclareVehicleBean {

        private String id;
        private String name;
        /**
         * Plain int, so it reads 0 rather than null when never set, and a reader cannot tell an
         * unset count from a real zero.
         */
        private int vehicleCount;
        private List<VehicleListBean> vehicleList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVehicleCount() {
            return vehicleCount;
        }

        /**
         * Example: after setVehicleList with three entries, getVehicleCount still returns 0 unless
         * this is also called with 3.
         */
        public void setVehicleCount(int vehicleCount) {
            this.vehicleCount = vehicleCount;
        }

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        /**
         * Stores the given list reference as is; a null argument leaves the field null, and a
         * later getVehicleList returns that null.
         */
        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        /**
         * Each vehicle carries its own companyId and companyName, so this class does not bind the
         * vehicles under one DeclareVehicleBean to a single company.
         */
        public static class VehicleListBean {

            private String id;
            private String licenseplateNo;
            private String companyId;
            private String companyName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLicenseplateNo() {
                return licenseplateNo;
            }

            public void setLicenseplateNo(String licenseplateNo) {
                this.licenseplateNo = licenseplateNo;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }

    /**
     * Eleven route fields each have an old-prefixed twin, for example name and oldName or wayPoint
     * and oldWayPoint; the four fields certId, createdAt, createdUserId and id have none. All
     * twenty-six fields are Strings.
     */
    public static class RoutePlanHistoryEntityBean {

        private String certId;
        /**
         * Kept as a raw String with no parsing, so any ordering or date arithmetic has to be done
         * by the caller.
         */
        private String createdAt;
        private String createdUserId;
        private String endPointLocation;
        private String endPointName;
        private String id;
        /**
         * Held as one unparsed String; splitting it into points is left to whoever reads it, and
         * nothing here checks its form.
         */
        private String linePoints;
        /**
         * Although the name ends in Value, it is a String, so any arithmetic needs the caller to
         * parse it and to handle null or text that does not parse.
         */
        private String lineWidthValue;
        private String name;
        /**
         * Old-prefixed fields are set independently of their current twins, so either side may be
         * null while the other is filled.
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
        private String routeRoadName;
        /**
         * Same as lineWidthValue: a String, never parsed or range-checked here.
         */
        private String speedLimitValue;
        private String startPointLocation;
        private String startPointName;
        /**
         * wayPoint and wayPointNames are two separate Strings; nothing here keeps them the same
         * length or in step.
         */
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
     * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose multi-type adapters
     * call getItemType on each entry to choose its layout.
     */
    public static class CertInstanceHistoryListBean implements MultiItemEntity {
        //0 简单基础信息  1线路  2车辆 3附件
        public static final int SIMPLE_INFO = 0;
        /**
         * These values are plain int constants with no check behind them, so setItemType accepts
         * any int, including one outside 0 to 3.
         */
        public static final int ROUTE_INFO = 1;
        public static final int VEHICLE_INFO = 2;
        public static final int ATTACH_INFO = 3;

        private String certOperateId;
        private String compCode;
        private String compName;
        private String compTempId;
        private String createdAt;
        private String createdUserId;
        /**
         * Each current value comes as a value and a name pair, value/valueName and
         * extValue/extValueName, and each of the four has an old-prefixed twin.
         */
        private String extValue;
        private String extValueName;
        /**
         * Stored as a plain String; this class does not look it up in RoutePlanHistoryEntityBean
         * or any other object.
         */
        private String historyRoutePlanId;
        private String id;
        private String oldExtValue;
        private String oldExtValueName;
        private String oldValue;
        private String oldValueName;
        private String value;
        private String valueName;
        /**
         * The String type is separate from the int itemType; nothing here converts one into the
         * other, so setting type alone leaves the adapter type unchanged.
         */
        private String type;
        /**
         * Starts at 0, which equals SIMPLE_INFO, so an entry never given a type is shown as simple
         * basic info. Example: an entry with type set but setItemType never called still returns
         * 0.
         */
        private int itemType;

        public String getCertOperateId() {
            return certOperateId;
        }

        public void setCertOperateId(String certOperateId) {
            this.certOperateId = certOperateId;
        }

        public String getCompCode() {
            return compCode;
        }

        public void setCompCode(String compCode) {
            this.compCode = compCode;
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

        public String getExtValue() {
            return extValue;
        }

        public void setExtValue(String extValue) {
            this.extValue = extValue;
        }

        public String getExtValueName() {
            return extValueName;
        }

        public void setExtValueName(String extValueName) {
            this.extValueName = extValueName;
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

        public String getOldExtValue() {
            return oldExtValue;
        }

        public void setOldExtValue(String oldExtValue) {
            this.oldExtValue = oldExtValue;
        }

        public String getOldExtValueName() {
            return oldExtValueName;
        }

        public void setOldExtValueName(String oldExtValueName) {
            this.oldExtValueName = oldExtValueName;
        }

        public String getOldValue() {
            return oldValue;
        }

        public void setOldValue(String oldValue) {
            this.oldValue = oldValue;
        }

        public String getOldValueName() {
            return oldValueName;
        }

        public void setOldValueName(String oldValueName) {
            this.oldValueName = oldValueName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Call before the list reaches an adapter; later calls only take effect when the adapter
         * next reads getItemType.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Returns the stored value unchanged, with no mapping from the type String.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Same fields as DeclareVehicleBean, but with its own nested vehicle type, so instances of the
     * two classes cannot be swapped without copying field by field.
     */
    public static class CompanyVehicleListBean {

        private String id;
        private String name;
        private int vehicleCount;
        /**
         * As in DeclareVehicleBean, the list and vehicleCount are set separately and can disagree.
         */
        private List<VehicleListBeanXX> vehicleList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVehicleCount() {
            return vehicleCount;
        }

        public void setVehicleCount(int vehicleCount) {
            this.vehicleCount = vehicleCount;
        }

        public List<VehicleListBeanXX> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBeanXX> vehicleList) {
            this.vehicleList = vehicleList;
        }

        /**
         * Same four String fields as VehicleListBean and VehicleListBeanXXX, yet a distinct type,
         * so any conversion between them copies each field by hand.
         */
        public static class VehicleListBeanXX {

            private String id;
            private String licenseplateNo;
            private String companyId;
            private String companyName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLicenseplateNo() {
                return licenseplateNo;
            }

            public void setLicenseplateNo(String licenseplateNo) {
                this.licenseplateNo = licenseplateNo;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }

    /**
     * Mirrors CompanyVehicleListBean field for field; only its nested vehicle type differs.
     */
    public static class OldCompanyVehicleListBean {

        private String id;
        private String name;
        private int vehicleCount;
        /**
         * Null until set, like every list in this record, so readers must check before iterating.
         */
        private List<VehicleListBeanXXX> vehicleList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVehicleCount() {
            return vehicleCount;
        }

        public void setVehicleCount(int vehicleCount) {
            this.vehicleCount = vehicleCount;
        }

        public List<VehicleListBeanXXX> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBeanXXX> vehicleList) {
            this.vehicleList = vehicleList;
        }

        /**
         * Same layout as VehicleListBeanXX; values are stored and returned exactly as set.
         */
        public static class VehicleListBeanXXX {

            private String id;
            private String licenseplateNo;
            private String companyId;
            private String companyName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLicenseplateNo() {
                return licenseplateNo;
            }

            public void setLicenseplateNo(String licenseplateNo) {
                this.licenseplateNo = licenseplateNo;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyName() {
                return companyName;
            }

            /**
             * companyName is set independently of companyId; nothing here keeps the two
             * consistent.
             */
            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }
    }
}
