/*
 * Holds the detail of one control record as plain mutable data: identifiers, int flags and audit
 * fields at the top, plus a nested route plan, one declared vehicle group, a list of vehicle
 * groups and a list of component groups. The nested static classes carry the rest of the tree:
 * each component group holds its component instances, and each vehicle group holds its vehicles.
 * No method computes or checks anything. Every getter returns the stored value or reference, and
 * every setter overwrites it, so unset objects stay null and unset ints stay 0. Only the route
 * plan can be written to an Android Parcel, and only the component group supplies a view type to a
 * multi-item list adapter.
 */
package com.bradevik.biz_control.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 管控信息  Bean
 */
public class ControlDetailBean {

    private String id;
    private String certTempId;
    private String processDefinedId;
    private String processInstanceId;
    /**
     * valid, isGeneratePrint and status are stored as raw ints; nothing in this class maps them to
     * meanings, and each reads 0 until a setter is called.
     */
    private int valid;
    private int isGeneratePrint;
    private int status;
    private String createdUserId;
    /**
     * Timestamps are kept as strings exactly as set; nothing here parses, orders or formats them.
     */
    private String createdAt;
    private String editedUserId;
    private String editedAt;
    //单车列表
    private CompanyVehicleListBean declareVehicle;
    /**
     * The route plan is the only Parcelable member; the outer bean and its other members are not,
     * so only the route plan can cross a Parcel by itself.
     */
    private RoutePlanBean routePlan;
    /**
     * Null until set. The getter hands back this same list instance rather than a copy, so a
     * caller that adds to or removes from it changes this bean's state.
     */
    private List<CompGroupListBean> compGroupList;
    /**
     * Uses the same element type as declareVehicle, so one company-with-vehicles shape serves both
     * the single declared entry and this list.
     */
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
     * A component group that is also a row in a multi-item RecyclerView adapter from the
     * BaseRecyclerViewAdapterHelper library, which calls getItemType to pick the layout for each
     * row. It defines no equals or hashCode, so two groups with the same groupId are still
     * different objects to any list or set.
     */
    public static class CompGroupListBean implements MultiItemEntity {
        /**
         * The four view-type constants run from 0 to 3. Because itemType starts at 0, a group
         * whose type is never set reports SIMPLE_INFO.
         */
        static final public int SIMPLE_INFO = 0;
        static final public int ROUTE_INFO = 1;
        static final public int VEHICLE_INFO = 2;
        static final public int ATTACH_INFO = 3;
        private String groupId;
        private String groupName;
        /**
         * Written only through setItemType; nothing here derives it from the group's contents, so
         * a group meant to show as route, vehicle or attachment info needs setItemType called
         * before the adapter reads it.
         */
        private int itemType;

        /**
         * Each instance also carries its own groupId and groupName; nothing here keeps those in
         * step with this group's fields.
         */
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
         * Accepts any int. A value outside the four constants, for example 7, is stored unchanged
         * and returned to the adapter as-is.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * One component value within a group. textValue, textValueName and extTextValue are three
         * separate strings with no rule here linking them, and sort is a plain int that this class
         * never uses to order anything.
         */
        public static class CertCompInstanceListBean {

            private String certId;
            private String compName;
            private String compTempCode;
            private String compTempId;
            private String groupId;
            private String groupName;
            private String id;
            private int sort;
            private String textValue;
            private String textValueName;
            private String extTextValue;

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
     * A route plan made Parcelable so it can be put into an Intent or Bundle. The parcel format is
     * just the nine string fields, written and read in one fixed order.
     */
    public static class RoutePlanBean implements Parcelable {

        private String certId;
        private String id;
        /**
         * linePoints, wayPoint and wayPointNames are single strings; any inner structure is left
         * to the code that reads them.
         */
        private String linePoints;
        private String lineWidthValue;
        private String name;
        private String speedLimitValue;
        private String wayPoint;
        private String wayPointNames;
        /**
         * routeRoadName is declared last and is also written and read last in the parcel. A new
         * field has to go at the same position in both writeToParcel and the Parcel constructor.
         */
        private String routeRoadName;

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order in RoutePlanBean(Parcel): certId, id,
            // linePoints, lineWidthValue, name, speedLimitValue, wayPoint, wayPointNames,
            // routeRoadName. readString carries no field names, so swapping two writes without
            // swapping the matching reads shifts every later value into the wrong field. A null
            // field is written as a null string and reads back as null.
            dest.writeString(this.certId);
            dest.writeString(this.id);
            dest.writeString(this.linePoints);
            dest.writeString(this.lineWidthValue);
            dest.writeString(this.name);
            dest.writeString(this.speedLimitValue);
            dest.writeString(this.wayPoint);
            dest.writeString(this.wayPointNames);
            dest.writeString(this.routeRoadName);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this empty
         * constructor is what keeps new RoutePlanBean() available. It leaves every field null.
         */
        public RoutePlanBean() {
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors, which is consistent
            // with writeToParcel writing only strings.
            return 0;
        }

        /**
         * Reads the nine strings back in exactly the order writeToParcel wrote them. Being
         * protected, it is reached from outside the package and its subclasses only through
         * CREATOR.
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
        }

        /**
         * Android finds this public static CREATOR field by name when unparceling.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * array of nulls of the requested size, for example size 3 gives three null slots.
         */
        public static final Creator<RoutePlanBean> CREATOR = new Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel source) {
                return new RoutePlanBean(source);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                return new RoutePlanBean[size];
            }
        };
    }

    /**
     * A company with its vehicles. vehicleCount is stored on its own, and nothing here derives it
     * from vehicleList, so a count of 3 can sit beside an empty or null list.
     */
    public static class CompanyVehicleListBean {

        private String id;
        private String name;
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

        public void setVehicleCount(int vehicleCount) {
            this.vehicleCount = vehicleCount;
        }

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        /**
         * One vehicle. Its companyId and companyName are held on the vehicle itself, and nothing
         * here checks them against the enclosing company's id and name.
         */
        public static class VehicleListBean {

            private String id;
            private String companyId;
            private String companyName;
            private String licenseplateNo;


            /**
             * An explicit empty constructor that adds nothing over Java's default one; all four
             * fields start null.
             */
            public VehicleListBean() {
            }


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
