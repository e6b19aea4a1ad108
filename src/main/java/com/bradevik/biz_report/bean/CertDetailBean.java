/*
 * Describes one detailed record as plain fields plus nested types: a route plan, groups of
 * component entries that double as multi-type list rows, and companies with their vehicles. The
 * outer class and the group and entry classes are filled only by setters and have no Parcel code,
 * while RoutePlanBean, CompanyVehicleListBean and VehicleListBean can be flattened into a Parcel.
 * A CompanyVehicleListBean writes its vehicle list through each VehicleListBean's writeToParcel
 * and reads it back with VehicleListBean.CREATOR. In every Parcelable type here, the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Unlike its nested route and vehicle types, this class does not implement Parcelable, so it
 * cannot itself be put into a Parcel or Bundle as one value.
 */
public class CertDetailBean {

    private String id;
    private String certTempId;
    private String processDefinedId;
    private String processInstanceId;
    /**
     * valid, flag, isGeneratePrint and status are plain ints that read 0 until set; nothing in
     * this class limits or interprets their values.
     */
    private int valid;
    private int flag;
    private int isGeneratePrint;
    private int status;
    private String createdUserId;
    /**
     * Timestamps are stored as given, without parsing.
     */
    private String createdAt;
    private String editedUserId;
    private String editedAt;
    /**
     * Reuses the company-with-vehicles type for a single value; it stays null until
     * setDeclareVehicle is called.
     */
    private CompanyVehicleListBean declareVehicle;
    private RoutePlanBean routePlan;

    /**
     * Lists are kept by reference: the setters store the caller's list and the getters return that
     * same object, so a change made through either side shows in both.
     */
    private List<CompGroupListBean> compGroupList;
    private List<CompanyVehicleListBean> companyVehicleList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCertTempId() {
        return certTempId;
    }

    public void setCertTempId(String certTempId) {
        this.certTempId = certTempId;
    }

    public String getProcessDefinedId() {
        return processDefinedId;
    }

    public void setProcessDefinedId(String processDefinedId) {
        this.processDefinedId = processDefinedId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getIsGeneratePrint() {
        return isGeneratePrint;
    }

    public void setIsGeneratePrint(int isGeneratePrint) {
        this.isGeneratePrint = isGeneratePrint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public CompanyVehicleListBean getDeclareVehicle() {
        return declareVehicle;
    }

    public void setDeclareVehicle(CompanyVehicleListBean declareVehicle) {
        this.declareVehicle = declareVehicle;
    }

    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public List<CompGroupListBean> getCompGroupList() {
        return compGroupList;
    }

    public void setCompGroupList(List<CompGroupListBean> compGroupList) {
        this.compGroupList = compGroupList;
    }

    public List<CompanyVehicleListBean> getCompanyVehicleList() {
        return companyVehicleList;
    }

    public void setCompanyVehicleList(List<CompanyVehicleListBean> companyVehicleList) {
        this.companyVehicleList = companyVehicleList;
    }

    /**
     * Route plan that can travel through a Parcel; all thirteen string fields and isManual are
     * flattened.
     */
    public static class RoutePlanBean implements Parcelable {

        private String certId;
        private String id;
        private String linePoints;
        private String lineWidthValue;
        private String name;
        private String speedLimitValue;
        private String wayPoint;
        private String wayPointNames;
        private String startPointName;
        private String endPointName;
        private String startPointLocation;
        private String endPointLocation;
        private String routeRoadName;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order differs from declaration order: routeRoadName goes right after wayPointNames
         * and before startPointName, and the Parcel constructor reads it at that same spot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.certId);
            dest.writeString(this.id);
            dest.writeString(this.linePoints);
            dest.writeString(this.lineWidthValue);
            dest.writeString(this.name);
            dest.writeString(this.speedLimitValue);
            dest.writeString(this.wayPoint);
            dest.writeString(this.wayPointNames);
            dest.writeString(this.routeRoadName);
            dest.writeString(this.startPointName);
            dest.writeString(this.endPointName);
            dest.writeString(this.startPointLocation);
            dest.writeString(this.endPointLocation);
            // isManual is written last as one byte, 1 for true and 0 for false.
            dest.writeByte(this.isManual ? (byte) 1 : (byte) 0);
        }

        /**
         * Must mirror writeToParcel field for field; swapping the routeRoadName and startPointName
         * reads, for example, would give each field the other's value with no error raised,
         * because a Parcel carries no field names.
         */
        protected RoutePlanBean(Parcel in) {
            this.certId = in.readString();
            this.id = in.readString();
            this.linePoints = in.readString();
            this.lineWidthValue = in.readString();
            this.name = in.readString();
            this.speedLimitValue = in.readString();
            this.wayPoint = in.readString();
            this.wayPointNames = in.readString();
            this.routeRoadName = in.readString();
            this.startPointName = in.readString();
            this.endPointName = in.readString();
            this.startPointLocation = in.readString();
            this.endPointLocation = in.readString();
            // Any nonzero byte reads back as true.
            this.isManual = in.readByte() != 0;
        }

        public String getRouteRoadName() {
            return routeRoadName;
        }

        public void setRouteRoadName(String routeRoadName) {
            this.routeRoadName = routeRoadName;
        }

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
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

        public String getSpeedLimitValue() {
            return speedLimitValue;
        }

        public void setSpeedLimitValue(String speedLimitValue) {
            this.speedLimitValue = speedLimitValue;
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

        public String getStartPointName() {
            return startPointName;
        }

        public void setStartPointName(String startPointName) {
            this.startPointName = startPointName;
        }

        public String getEndPointName() {
            return endPointName;
        }

        public void setEndPointName(String endPointName) {
            this.endPointName = endPointName;
        }

        public boolean isManual() {
            return isManual;
        }

        public void setManual(boolean manual) {
            isManual = manual;
        }

        public String getStartPointLocation() {
            return startPointLocation;
        }

        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        public String getEndPointLocation() {
            return endPointLocation;
        }

        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        /**
         * Defaults to false and is set only through setManual or the Parcel constructor.
         */
        private boolean isManual;

        /**
         * Android looks up this field by the name CREATOR to rebuild a RoutePlanBean from a
         * Parcel.
         */
        public static final Parcelable.Creator<RoutePlanBean> CREATOR = new Parcelable.Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel source) {
                return new RoutePlanBean(source);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                return new RoutePlanBean[size];
            }
        };

        /**
         * No-arg constructor for building a plan field by field, next to the Parcel constructor
         * that CREATOR uses.
         */
        public RoutePlanBean() {
        }
    }

    /**
     * Group of component entries that also acts as one row in a multi-type list from the
     * com.chad.library adapter library, whose multi-item adapters read getItemType to choose a row
     * layout.
     */
    public static class CompGroupListBean implements MultiItemEntity {
        /**
         * Candidate values for itemType; a new instance reports 0, which equals SIMPLE_INFO, until
         * setItemType is called, and nothing in this class checks that a value set is one of these
         * four.
         */
        public static final int SIMPLE_INFO = 0;
        public static final int ROUTE_INFO = 1;
        public static final int VEHICLE_INFO = 2;
        public static final int ATTACH_INFO = 3;

        private String groupId;
        private String groupName;
        private List<CertCompInstanceListBean> certCompInstanceList;
        private int itemType;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<CertCompInstanceListBean> getCertCompInstanceList() {
            return certCompInstanceList;
        }

        public void setCertCompInstanceList(List<CertCompInstanceListBean> certCompInstanceList) {
            this.certCompInstanceList = certCompInstanceList;
        }

        /**
         * Stores any int as given; for example setItemType(ROUTE_INFO) makes getItemType return 1.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * One component entry inside a group, filled by setters and with no Parcel support; it
         * carries its own groupId and groupName, and nothing here keeps them equal to the owning
         * group's values.
         */
        public static class CertCompInstanceListBean {

            private String id;
            private String certId;
            private String compTempId;
            private String compTempCode;
            private String textValue;
            private String extTextValue;
            private String textValueName;
            private String compName;
            private String groupId;
            private String groupName;
            /**
             * sort is only stored and reads 0 when unset; this class never orders entries by it.
             */
            private int sort;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCertId() {
                return certId;
            }

            public void setCertId(String certId) {
                this.certId = certId;
            }

            public String getCompTempId() {
                return compTempId;
            }

            public void setCompTempId(String compTempId) {
                this.compTempId = compTempId;
            }

            public String getCompTempCode() {
                return compTempCode;
            }

            public void setCompTempCode(String compTempCode) {
                this.compTempCode = compTempCode;
            }

            public String getTextValue() {
                return textValue;
            }

            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }

            public String getExtTextValue() {
                return extTextValue;
            }

            public void setExtTextValue(String extTextValue) {
                this.extTextValue = extTextValue;
            }

            public String getTextValueName() {
                return textValueName;
            }

            public void setTextValueName(String textValueName) {
                this.textValueName = textValueName;
            }

            public String getCompName() {
                return compName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }

    /**
     * A company with its vehicles, Parcelable and nesting VehicleListBean; its only constructor is
     * the protected Parcel one, so code outside this package and its subclasses obtains instances
     * through CREATOR.
     */
    public static class CompanyVehicleListBean implements Parcelable {

        private String id;
        private String name;
        /**
         * vehicleCount is its own stored value; nothing here derives it from the size of
         * vehicleList or checks the two against each other.
         */
        private int vehicleCount;
        private List<VehicleListBean> vehicleList;
        private boolean isDeclare;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.vehicleCount);
            // writeTypedList writes the element count and then each VehicleListBean through its
            // own writeToParcel; a null list is written as a marker that makes the reading side
            // return null.
            dest.writeTypedList(this.vehicleList);
            dest.writeByte(this.isDeclare ? (byte) 1 : (byte) 0);
        }

        protected CompanyVehicleListBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.vehicleCount = in.readInt();
            // Must use VehicleListBean.CREATOR to match writeTypedList above; the result is a new
            // ArrayList, or null when a null list was written.
            this.vehicleList = in.createTypedArrayList(VehicleListBean.CREATOR);
            // Read after the list, just as writeToParcel writes it after the list; any nonzero
            // byte gives true.
            this.isDeclare = in.readByte() != 0;
        }

        public static final Parcelable.Creator<CompanyVehicleListBean> CREATOR = new Parcelable.Creator<CompanyVehicleListBean>() {
            @Override
            public CompanyVehicleListBean createFromParcel(Parcel source) {
                return new CompanyVehicleListBean(source);
            }

            @Override
            public CompanyVehicleListBean[] newArray(int size) {
                return new CompanyVehicleListBean[size];
            }
        };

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

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        public boolean isDeclare() {
            return isDeclare;
        }

        public void setDeclare(boolean declare) {
            isDeclare = declare;
        }

        /**
         * Vehicle entry whose four strings are written and read in the same order: id, companyId,
         * companyName, licenseplateNo. Like its owner, it has only the protected Parcel
         * constructor.
         */
        public static class VehicleListBean implements Parcelable {

            private String id;
            private String companyId;
            private String companyName;
            private String licenseplateNo;

            protected VehicleListBean(Parcel in) {
                this.id = in.readString();
                this.companyId = in.readString();
                this.companyName = in.readString();
                this.licenseplateNo = in.readString();
            }

            /**
             * createTypedArrayList in the owning class calls this to rebuild each vehicle in the
             * list.
             */
            public static final Parcelable.Creator<VehicleListBean> CREATOR = new Parcelable.Creator<VehicleListBean>() {
                @Override
                public VehicleListBean createFromParcel(Parcel source) {
                    return new VehicleListBean(source);
                }

                @Override
                public VehicleListBean[] newArray(int size) {
                    return new VehicleListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getLicenseplateNo() {
                return licenseplateNo;
            }

            public void setLicenseplateNo(String licenseplateNo) {
                this.licenseplateNo = licenseplateNo;
            }

            @Override
            public int describeContents() {
                // 0 tells Android the flattened form holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.companyId);
                dest.writeString(this.companyName);
                dest.writeString(this.licenseplateNo);
            }
        }
    }
}
