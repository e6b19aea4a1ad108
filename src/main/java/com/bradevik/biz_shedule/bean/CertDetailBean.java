/*
 * Models a certificate detail record: identifiers, process and audit fields, integer state codes,
 * a declared company-vehicle entry, a route plan, grouped component values and a list of companies
 * with their vehicles. The outer class and the component group classes only hold getters and
 * setters and are not Parcelable. RoutePlanBean, CompanyVehicleListBean and its nested
 * VehicleListBean are Parcelable, so those parts can be handed to other Android components on
 * their own. CompGroupListBean implements MultiItemEntity so that a multi-type BaseQuickAdapter
 * list can pick a row layout from its itemType. Each Parcelable type keeps its read sequence in
 * step with its write sequence.
 */
package com.bradevik.biz_shedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Not Parcelable itself, so passing a whole detail through a Parcel is not possible. Only
 * Parcelable parts such as routePlan or entries of companyVehicleList can be passed that way.
 */
public class CertDetailBean {

    private String id;
    private String certTempId;
    private String processDefinedId;
    private String processInstanceId;
    /**
     * valid, flag, isGeneratePrint and status are plain int codes, and this class gives no meaning
     * to any of their values.
     */
    private int valid;
    private int flag;
    private int isGeneratePrint;
    private int status;
    private String createdUserId;
    /**
     * createdAt and editedAt are kept as raw strings, and no date parsing happens here.
     */
    private String createdAt;
    private String editedUserId;
    private String editedAt;
    /**
     * The declared vehicle reuses the company-vehicle type, so it carries a company id, name,
     * count and vehicle list plus the isDeclare flag.
     */
    private CompanyVehicleListBean declareVehicle;
    private RoutePlanBean routePlan;
    /**
     * Each group also serves as a list row through CompGroupListBean's itemType.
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
     * The certificate's route plan, which parcels itself independently of the outer class. Points,
     * widths and speed limits are all kept as strings, so any parsing of them is left to the
     * caller.
     */
    public static class RoutePlanBean implements Parcelable {

        private String certId;
        private String endPointLocation;
        private String endPointName;
        private String id;
        /**
         * linePoints and wayPoint each hold point data as a single string, and this class never
         * interprets that format.
         */
        private String linePoints;
        private String lineWidthValue;
        private String name;
        private String speedLimitValue;
        private String wayPoint;
        private String wayPointNames;
        private String routeRoadName;
        private String startPointName;
        /**
         * isManual is the only non-string field and is parcelled as a trailing byte.
         */
        private boolean isManual;
        /**
         * The start and end locations are strings here, whereas BelongCertBean stores its
         * coordinates as doubles.
         */
        private String startPointLocation;

        /**
         * Reads in the write order, which differs from the order the fields are declared: certId,
         * id, linePoints, lineWidthValue, name, speedLimitValue, wayPoint, wayPointNames,
         * routeRoadName, startPointName, endPointName, startPointLocation, endPointLocation, then
         * isManual. Reordering the field declarations is harmless, but any change to this sequence
         * must be mirrored in writeToParcel, or values land in the wrong fields.
         */
        protected RoutePlanBean(Parcel in) {
            certId = in.readString();
            id = in.readString();
            linePoints = in.readString();
            lineWidthValue = in.readString();
            name = in.readString();
            speedLimitValue = in.readString();
            wayPoint = in.readString();
            wayPointNames = in.readString();
            routeRoadName = in.readString();
            startPointName = in.readString();
            endPointName = in.readString();
            startPointLocation = in.readString();
            endPointLocation = in.readString();
            isManual = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(certId);
            parcel.writeString(id);
            parcel.writeString(linePoints);
            parcel.writeString(lineWidthValue);
            parcel.writeString(name);
            parcel.writeString(speedLimitValue);
            parcel.writeString(wayPoint);
            parcel.writeString(wayPointNames);
            parcel.writeString(routeRoadName);
            parcel.writeString(startPointName);
            parcel.writeString(endPointName);
            parcel.writeString(startPointLocation);
            parcel.writeString(endPointLocation);
            parcel.writeByte((byte) (isManual ? 1 : 0));
        }

        /**
         * Parcel and Intent extras use this to rebuild a route plan through the Parcel
         * constructor, and newArray supplies typed arrays for array-valued extras.
         */
        public static final Creator<RoutePlanBean> CREATOR = new Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel in) {
                return new RoutePlanBean(in);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                return new RoutePlanBean[size];
            }
        };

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
         * No-argument constructor for code that builds a route plan through setters instead of
         * from a Parcel.
         */
        public RoutePlanBean(){

        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A group of component values with its own id and name. It is not Parcelable, and its itemType
     * tells a multi-item adapter which row layout to use.
     */
    public static class CompGroupListBean implements MultiItemEntity{

        private String groupId;
        private String groupName;
        private List<CertCompInstanceListBean> certCompInstanceList;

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
         * One component value inside a group, with textValue, extTextValue and textValueName kept
         * side by side as strings. sort is an int carried as it is, and this class never compares
         * or orders anything by it.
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

        /**
         * Row type codes 0 to 3 that can be returned through getItemType, chosen by whoever calls
         * setItemType.
         */
        public static final int SIMPLE_INFO = 0;
        public static final int ROUTE_INFO = 1;
        public static final int VEHICLE_INFO = 2;
        public static final int ATTACH_INFO = 3;
        /**
         * Defaults to 0, which equals SIMPLE_INFO, until setItemType is called, so a group that is
         * never assigned a type is treated as the simple type.
         */
        private int itemType;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

    }

    /**
     * A company together with its vehicles, parcelled as one record that includes the nested
     * vehicle list.
     */
    public static class CompanyVehicleListBean implements Parcelable {

        /**
         * Reads id, name, vehicleCount, the typed vehicle list and the isDeclare byte in the same
         * order writeToParcel writes them.
         */
        protected CompanyVehicleListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            // vehicleCount is stored on its own and is not derived from vehicleList here, and both
            // travel through the parcel unchanged.
            vehicleCount = in.readInt();
            // Rebuilds each entry with VehicleListBean.CREATOR. A list that was written as null
            // comes back as null, not as an empty list.
            vehicleList = in.createTypedArrayList(VehicleListBean.CREATOR);
            isDeclare = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(name);
            parcel.writeInt(vehicleCount);
            // writeTypedList writes a length and then each element's writeToParcel output, which
            // is the layout createTypedArrayList expects on the read side.
            parcel.writeTypedList(vehicleList);
            parcel.writeByte((byte) (isDeclare?1:0));
        }
        public static final Creator<CompanyVehicleListBean> CREATOR = new Creator<CompanyVehicleListBean>() {
            @Override
            public CompanyVehicleListBean createFromParcel(Parcel in) {
                return new CompanyVehicleListBean(in);
            }

            @Override
            public CompanyVehicleListBean[] newArray(int size) {
                return new CompanyVehicleListBean[size];
            }
        };

        private String id;
        private String name;
        private int vehicleCount;
        private List<VehicleListBean> vehicleList;

        /**
         * A flag carried as the final byte of the parcel. In this class it changes only through
         * setDeclare or the Parcel constructor.
         */
        private boolean isDeclare;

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
         * One vehicle entry made of four strings, parcelled in declaration order so that it can
         * sit inside CompanyVehicleListBean's typed list.
         */
        public static class VehicleListBean implements Parcelable {

            /**
             * The field order must match writeToParcel, because CompanyVehicleListBean reads each
             * element back through CREATOR with this constructor.
             */
            protected VehicleListBean(Parcel in) {
                id = in.readString();
                companyId = in.readString();
                companyName = in.readString();
                licenseplateNo = in.readString();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(id);
                parcel.writeString(companyId);
                parcel.writeString(companyName);
                parcel.writeString(licenseplateNo);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * CompanyVehicleListBean passes this to createTypedArrayList, so renaming or removing
             * it breaks that read.
             */
            public static final Creator<VehicleListBean> CREATOR = new Creator<VehicleListBean>() {
                @Override
                public VehicleListBean createFromParcel(Parcel in) {
                    return new VehicleListBean(in);
                }

                @Override
                public VehicleListBean[] newArray(int size) {
                    return new VehicleListBean[size];
                }
            };

            /**
             * These fields are declared after CREATOR, but declaration order has no effect here;
             * only the read and write sequence matters.
             */
            private String id;
            private String companyId;
            private String companyName;
            private String licenseplateNo;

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
        }
    }
}
