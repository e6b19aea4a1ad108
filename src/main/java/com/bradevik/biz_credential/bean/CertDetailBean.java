/*
 * Models one certificate's detail as plain data: ids, int status codes and audit strings, a
 * declared vehicle entry, a route plan, component groups and two company-vehicle lists, all
 * reached through getters and setters that check nothing. CompanyVehicleListBean, its
 * VehicleListBean and RoutePlanBean implement Android Parcelable. Each pairs a Parcel constructor
 * with a writeToParcel that must move the same fields in the same order, plus a CREATOR that
 * Android calls to rebuild the object. CompGroupListBean and CertCompInstanceListBean implement
 * the adapter library's MultiItemEntity, so a multi-type list reads getItemType to choose how each
 * row is drawn. Nested objects and lists are stored and returned by reference.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and every field stays
 * null, or 0 for the int fields, until a setter runs.
 */
public class CertDetailBean {

    private String id;
    private String certTempId;
    private String processDefinedId;
    private String processInstanceId;
    /**
     * valid, flag, isGeneratePrint and status are plain ints whose codes this class never
     * interprets or checks; an unset one reads 0, which a caller cannot tell apart from an
     * explicit 0.
     */
    private int valid;
    private int flag;
    private int isGeneratePrint;
    private int status;
    private String createdUserId;
    private String createdAt;
    private String editedUserId;
    private String editedAt;

    /**
     * A single entry of the same type as the list elements below, stored on its own; nothing keeps
     * it in step with declareList or companyVehicleList.
     */
    private CompanyVehicleListBean declareVehicle;

    private RoutePlanBean routePlan;
    /**
     * Each group reports its own item type to a multi-type list; see CompGroupListBean.
     */
    private List<CompGroupListBean> compGroupList;

    private List<CompanyVehicleListBean> companyVehicleList;//组织-车辆列表

    private List<CompanyVehicleListBean> declareList;//申报车辆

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
        // Returns the stored list itself, not a copy, so changes a caller makes show up in this
        // bean and in anyone else holding the list; it is null if never set.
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
    public List<CompanyVehicleListBean> getDeclareList() {
        return declareList;
    }

    public void setDeclareList(List<CompanyVehicleListBean> declareList) {
        this.declareList = declareList;
    }

    /**
     * A company entry with its vehicles that can travel through a Parcel, for example inside a
     * Bundle. Only a Parcel constructor is declared, so there is no no-argument constructor, and
     * code outside this package and subclasses gets instances through CREATOR.
     */
    public static class CompanyVehicleListBean implements Parcelable {

        /**
         * vehicleCount is stored on its own and is not derived from vehicleList: with a list of 3
         * vehicles and vehicleCount 0, the bean keeps reporting 0 until setVehicleCount is called.
         */
        private int vehicleCount;
        private String id;
        private String name;
        private boolean isDeclare;

        private List<VehicleListBean> vehicleList;

        /**
         * Reads in exactly the order writeToParcel writes: id, name, vehicleCount, vehicleList,
         * isDeclare. A Parcel carries no field names, so adding, removing or reordering a value on
         * only one side shifts every later read; isDeclare, for instance, would then be taken from
         * bytes written for another field.
         */
        protected CompanyVehicleListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            vehicleCount = in.readInt();
            // A list written as null by writeTypedList comes back null here rather than empty, so
            // readers still need a null check.
            vehicleList = in.createTypedArrayList(VehicleListBean.CREATOR);
            // The boolean travels as one byte, and any nonzero byte reads as true; writeToParcel
            // only ever writes 1 or 0.
            isDeclare =(in.readByte()!=0);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(vehicleCount);
            // Each element goes through VehicleListBean.writeToParcel, so that class must also
            // keep its write order matched with its own Parcel constructor.
            dest.writeTypedList(vehicleList);
            dest.writeByte((byte) (isDeclare ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 says the flattened object holds no file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild the object when
         * unparcelling; renaming or removing it breaks reading this type and lists of it.
         */
        public static final Creator<CompanyVehicleListBean> CREATOR = new Creator<CompanyVehicleListBean>() {
            @Override
            public CompanyVehicleListBean createFromParcel(Parcel in) {
                return new CompanyVehicleListBean(in);
            }

            @Override
            public CompanyVehicleListBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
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

        /**
         * The flag is false until setDeclare(true) is called, both on a fresh object and after a
         * round trip of an unset flag.
         */
        public boolean isDeclare() {
            return isDeclare;
        }

        public void setDeclare(boolean declare) {
            isDeclare = declare;
        }


        /**
         * One vehicle inside a company entry. Like its parent, it has only a Parcel constructor,
         * and its four strings must be read in the order writeToParcel writes them: id, companyId,
         * companyName, licenseplateNo.
         */
        public static class VehicleListBean implements Parcelable {
            private String id;
            private String companyId;
            private String companyName;
            private String licenseplateNo;

            protected VehicleListBean(Parcel in) {
                id = in.readString();
                companyId = in.readString();
                companyName = in.readString();
                licenseplateNo = in.readString();
            }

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
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(companyId);
                dest.writeString(companyName);
                dest.writeString(licenseplateNo);
            }

        }
    }
        /**
         * The route plan attached to a certificate, also Parcelable. It keeps all geometry, points
         * and limits as strings and parses none of them, so any format check is left to whoever
         * reads or writes them.
         */
        public static class RoutePlanBean implements Parcelable{


        private String certId;
        private String id;
        private String linePoints;
        private String lineWidthValue;
        private String name;
        private String speedLimitValue;
        private String wayPoint;
        private String wayPointNames;
        private String routeRoadName;
        private String startPointName;
        private String endPointName;
        private String startPointLocation;
        private String endPointLocation;
        private boolean isManual;

            /**
             * Unlike the other Parcelable types here, this has a public no-argument constructor,
             * so a route plan can be built empty and filled through setters.
             */
            public RoutePlanBean() {
            }

            /**
             * Fourteen values are read in the order writeToParcel writes them: thirteen strings,
             * then the isManual byte. A change to the order in either method has to be made in the
             * other too.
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
                // A nonzero byte becomes true; the writer only sends 1 or 0.
                isManual= in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(certId);
                dest.writeString(id);
                dest.writeString(linePoints);
                dest.writeString(lineWidthValue);
                dest.writeString(name);
                dest.writeString(speedLimitValue);
                dest.writeString(wayPoint);
                dest.writeString(wayPointNames);
                dest.writeString(routeRoadName);
                dest.writeString(startPointName);
                dest.writeString(endPointName);
                dest.writeString(startPointLocation);
                dest.writeString(endPointLocation);
                dest.writeByte((byte) (isManual ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The static creator Android uses to rebuild a RoutePlanBean, or an array of them,
             * from a Parcel.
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

            /**
             * On a bean built with the no-argument constructor, this stays false until
             * setManual(true) is called.
             */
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
    }

    /**
     * A component group that reports an item type to a multi-type list adapter through
     * MultiItemEntity. itemType is only ever set through setItemType, so a group whose type was
     * never set reports 0, which is SIMPLE_INFO.
     */
    public static class CompGroupListBean implements MultiItemEntity {
        /**
         * The item type values run from 0 to 4. Nothing here checks that setItemType receives one
         * of them, so any other int passes unchanged to the adapter.
         */
        public static final int SIMPLE_INFO =0;//其他字段信息 文本信息
        public static final int ROUTE_INFO =1;//路线信息
        public static final int VEHICLE_INFO =2;//车辆信息
        public static final int ATTACH_INFO =3;//附件信息
        public static final int BASE_CONTROLS =4;//基础控件

        private String groupId;
        private String groupName;
        /**
         * The components shown inside this group, held by reference; the field is null if never
         * set.
         */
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

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * One filled-in component of a certificate, also a MultiItemEntity. Its item type
         * constants are a separate scale from the group's: 2 means ITEM_TYPE_ATTACH here but
         * VEHICLE_INFO on CompGroupListBean, so a value must not be copied from one class to the
         * other.
         */
        public static class CertCompInstanceListBean implements MultiItemEntity {

            public static final int ITEM_TYPE_SINGLE_TEXT = 0;
            public static final int ITEM_TYPE_TEXT_AREA = 1;
            public static final int ITEM_TYPE_ATTACH = 2;

            private String id;
            private String certId;
            /**
             * The string type and the int itemType are independent. Neither is derived from the
             * other in this class, so setting one leaves the other as it was.
             */
            private String type;
            private String compTempId;
            private String compTempCode;
            private String textValue;
            private String extTextValue;
            private String textValueName;
            private String compName;
            /**
             * groupId and groupName repeat the enclosing group's fields, but nothing here keeps
             * them equal to those of the CompGroupListBean that holds this instance.
             */
            private String groupId;
            private String groupName;
            /**
             * sort is only stored. No code here orders certCompInstanceList by it, so the list
             * stays in whatever order it was set in.
             */
            private int sort;
            private int itemType;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            @Override
            public int getItemType() {
                return itemType;
            }

            /**
             * If this is never called, itemType stays 0, which matches ITEM_TYPE_SINGLE_TEXT.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
