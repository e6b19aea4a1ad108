/*
 * Models a certificate record as a tree of plain beans whose fields match the keys of the JSON
 * sample in the Javadoc below. The tree has a top-level holder with scalar fields, one route plan,
 * and lists of component values, seconded companies (each with its own vehicle list) and declared
 * vehicles. The route plan, seconded company and seconded vehicle types implement Parcelable, so
 * that part of the tree can be written to an Android Parcel and rebuilt. Each of those three
 * writes its fields in one fixed order, and its Parcel constructor reads them back in that same
 * order. The top-level holder, the component values and the declared vehicles are not Parcelable
 * and hold data only through getters and setters.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds no logic beyond accessors; every field starts as null until set, except status, which
 * starts at 0.
 */
public class CertSaveBean {


    /**
     * taskId :
     * certTempId :
     * createdAt :
     * createdUserId :
     * editedAt :
     * editedUserId :
     * id :
     * processDefinedId :
     * processInstanceId :
     * routePlan : {"certId":"","id":"","linePoints":"","lineWidthValue":"","name":"","speedLimitValue":"","wayPoint":"","routeRoadName":"","wayPointNames":"","startPointName":"","startPoint":"","endPointName":"","endPoint":"","startPointLocation":"","endPointLocation":""}
     * status :
     * certCompInstanceList : [{"certId":"","compTempCode":"","compTempId":"","extTextValue":"","id":"","textValue":""}]
     * flag :
     * startTime :
     * endTime :
     * valid :
     * relatedCertID:
     * secondedCompanyList : [{"certId":"","companyId":"","companyName":"","createdAt":"","createdUserId":"","id":"","secondedVehicleList":[{"createdAt":"","createdUserId":"","id":"","secondedId":"","vehicleId":""}]}]
     * declareVehicleList : [{"certId":"","createdAt":"","createdUserId":"","id":"","vehicleId":""}]
     */

    private String taskId;
    private String certTempId;
    private String createdAt;
    private String createdUserId;
    private String editedAt;
    private String editedUserId;
    private String id;
    private String processDefinedId;
    private String processInstanceId;
    /**
     * The one nested single object; its location getters need its start and end points set before
     * they are called.
     */
    private RoutePlanBean routePlan;
    /**
     * Unlike the other scalar fields this is an int, so an unset status reads as 0 rather than
     * null, and 0 cannot be told apart from an explicit 0.
     */
    private int status;
    private String flag;
    private String startTime;
    private String endTime;
    private String valid;
    private String relatedCertID;
    /**
     * Each list stays null until a setter or deserializer fills it, so callers iterating these
     * lists must check for null first.
     */
    private List<CertCompInstanceListBean> certCompInstanceList;
    private List<SecondedCompanyBean> secondedCompanyList;
    private List<DeclareVehicleBean> declareVehicleList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCertTempId() {
        return certTempId;
    }

    public void setCertTempId(String certTempId) {
        this.certTempId = certTempId;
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

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEditedUserId() {
        return editedUserId;
    }

    public void setEditedUserId(String editedUserId) {
        this.editedUserId = editedUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returns the stored route plan itself, not a copy, so edits made through the returned object
     * change this record.
     */
    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference itself; adding or removing entries through it changes this
     * bean's list.
     */
    public List<CertCompInstanceListBean> getCertCompInstanceList() {
        return certCompInstanceList;
    }

    public void setCertCompInstanceList(List<CertCompInstanceListBean> certCompInstanceList) {
        this.certCompInstanceList = certCompInstanceList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getRelatedCertID() {
        return relatedCertID;
    }

    public void setRelatedCertID(String relatedCertID) {
        this.relatedCertID = relatedCertID;
    }

    public List<SecondedCompanyBean> getSecondedCompanyList() {
        return secondedCompanyList;
    }

    public void setSecondedCompanyList(List<SecondedCompanyBean> secondedCompanyList) {
        this.secondedCompanyList = secondedCompanyList;
    }

    public List<DeclareVehicleBean> getDeclareVehicleList() {
        return declareVehicleList;
    }

    public void setDeclareVehicleList(List<DeclareVehicleBean> declareVehicleList) {
        this.declareVehicleList = declareVehicleList;
    }

    /**
     * Route details for the certificate; Parcelable, so it can be flattened with writeToParcel and
     * rebuilt through CREATOR.
     */
    public static class RoutePlanBean implements Parcelable {
        /**
         * certId :
         * id :
         * linePoints :
         * lineWidthValue :
         * name :
         * speedLimitValue :
         * wayPoint :
         * routeRoadName :
         * wayPointNames :
         * startPointName :
         * startPoint :
         * endPointName :
         * endPoint :
         * startPointLocation :
         * endPointLocation :
         */

        private String certId;
        private String id;
        private String linePoints;
        private String lineWidthValue;
        private String name;
        private String speedLimitValue;
        private String wayPoint;
        private String routeRoadName;
        private String wayPointNames;
        /**
         * The annotation maps this public field to the key startPointName, so the serialized form
         * uses that key while Java code uses startAddress; endAddress is mapped to endPointName
         * the same way.
         */
        @SerializedName("startPointName")
        public String startAddress;
        /**
         * Public field of the AMap LatLonPoint type; getStartPointLocation reads its longitude and
         * latitude directly.
         */
        public LatLonPoint startPoint;
        @SerializedName("endPointName")
        public String endAddress;
        public LatLonPoint endPoint;
        /**
         * Stored only through setStartPointLocation and the Parcel; getStartPointLocation builds
         * its result from startPoint and does not read this field.
         */
        private String startPointLocation;
        private String endPointLocation;
        /**
         * Kept as a boolean but carried in the Parcel as a single byte, 1 for true and 0 for
         * false.
         */
        private boolean isManual;

        /**
         * Rebuilds the bean by reading in exactly the order writeToParcel wrote: nine strings,
         * start address, start point, end address, end point, two location strings, then the
         * manual flag. Parcel values carry no names, so a field added, removed or moved in one
         * method but not the other shifts every later read and corrupts the result.
         */
        protected RoutePlanBean(Parcel in) {
            certId = in.readString();
            id = in.readString();
            linePoints = in.readString();
            lineWidthValue = in.readString();
            name = in.readString();
            speedLimitValue = in.readString();
            wayPoint = in.readString();
            routeRoadName = in.readString();
            wayPointNames = in.readString();
            startAddress = in.readString();
            // The class loader of LatLonPoint lets the Parcel find that class's creator; a point
            // written as null reads back as null.
            startPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            endAddress = in.readString();
            endPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            startPointLocation = in.readString();
            endPointLocation = in.readString();
            // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
            isManual = in.readByte() != 0;
        }

        /**
         * Writes every field, including the stored location strings and isManual, in the order the
         * Parcel constructor reads; Parcel accepts null strings and null Parcelables and gives
         * them back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(certId);
            dest.writeString(id);
            dest.writeString(linePoints);
            dest.writeString(lineWidthValue);
            dest.writeString(name);
            dest.writeString(speedLimitValue);
            dest.writeString(wayPoint);
            dest.writeString(routeRoadName);
            dest.writeString(wayPointNames);
            dest.writeString(startAddress);
            // flags is passed through so the nested LatLonPoint is written with the same flags as
            // this bean.
            dest.writeParcelable(startPoint, flags);
            dest.writeString(endAddress);
            dest.writeParcelable(endPoint, flags);
            dest.writeString(startPointLocation);
            dest.writeString(endPointLocation);
            dest.writeByte((byte) (isManual ? 1 : 0));
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by the name CREATOR when rebuilding RoutePlanBean
         * objects or arrays; createFromParcel hands off to the protected Parcel constructor.
         */
        public static final Creator<RoutePlanBean> CREATOR = new Creator<RoutePlanBean>() {
            @Override
            public RoutePlanBean createFromParcel(Parcel in) {
                return new RoutePlanBean(in);
            }

            @Override
            public RoutePlanBean[] newArray(int size) {
                // Allocates a typed array of the given size with every slot null, as the Creator
                // contract requires.
                return new RoutePlanBean[size];
            }
        };

        /**
         * Builds "longitude,latitude" from startPoint on every call, ignoring the
         * startPointLocation field; a point with longitude 116.4 and latitude 39.9 gives
         * "116.4,39.9". startPoint must be non-null, or the call throws NullPointerException.
         */
        public String getStartPointLocation() {
            return startPoint.getLongitude()+","+startPoint.getLatitude();
        }

        /**
         * Sets the field that writeToParcel writes; it does not change what getStartPointLocation
         * returns.
         */
        public void setStartPointLocation(String startPointLocation) {
            this.startPointLocation = startPointLocation;
        }

        /**
         * Works like getStartPointLocation but reads endPoint, longitude first; endPoint must be
         * non-null.
         */
        public String getEndPointLocation() {
            return endPoint.getLongitude()+","+endPoint.getLatitude();
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        /**
         * Like setStartPointLocation, this changes only the stored field and what goes into the
         * Parcel, not getEndPointLocation.
         */
        public void setEndPointLocation(String endPointLocation) {
            this.endPointLocation = endPointLocation;
        }

        public String getWayPointNames() {
            return wayPointNames;
        }

        public void setWayPointNames(String wayPointNames) {
            this.wayPointNames = wayPointNames;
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


        public boolean isManual() {
            return isManual;
        }

        public void setManual(boolean manual) {
            isManual = manual;
        }

        /**
         * No-argument constructor for building a route plan directly; every field starts null and
         * isManual starts false.
         */
        public RoutePlanBean() {
        }
    }

    /**
     * Plain holder of six string fields matching the keys in its Javadoc; it has no Parcel
     * support, unlike the route and seconded types.
     */
    public static class CertCompInstanceListBean {
        /**
         * certId :
         * compTempCode :
         * compTempId :
         * extTextValue :
         * id :
         * textValue :
         */

        private String certId;
        private String compTempCode;
        private String compTempId;
        private String extTextValue;
        private String id;
        private String textValue;

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
        }

        public String getCompTempCode() {
            return compTempCode;
        }

        public void setCompTempCode(String compTempCode) {
            this.compTempCode = compTempCode;
        }

        public String getCompTempId() {
            return compTempId;
        }

        public void setCompTempId(String compTempId) {
            this.compTempId = compTempId;
        }

        public String getExtTextValue() {
            return extTextValue;
        }

        public void setExtTextValue(String extTextValue) {
            this.extTextValue = extTextValue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }
    }

    /**
     * Parcelable holder that flattens its six strings and then its nested vehicle list, so a whole
     * company with its vehicles goes through one Parcel.
     */
    public static class SecondedCompanyBean implements Parcelable {
        /**
         * certId :
         * companyId :
         * companyName :
         * createdAt :
         * createdUserId :
         * id :
         * secondedVehicleList : [{"createdAt":"","createdUserId":"","id":"","secondedId":"","vehicleId":""}]
         */

        private String certId;
        private String companyId;
        private String companyName;
        private String createdAt;
        private String createdUserId;
        private String id;
        private List<SecondedVehicleBean> secondedVehicleList;

        /**
         * Reads six strings and then the vehicle list, the order writeToParcel uses;
         * createTypedArrayList rebuilds each element with SecondedVehicleBean.CREATOR and returns
         * null if a null list was written.
         */
        protected SecondedCompanyBean(Parcel in) {
            certId = in.readString();
            companyId = in.readString();
            companyName = in.readString();
            createdAt = in.readString();
            createdUserId = in.readString();
            id = in.readString();
            secondedVehicleList = in.createTypedArrayList(SecondedVehicleBean.CREATOR);
        }

        /**
         * No-argument constructor for direct use; every field, including the vehicle list, starts
         * as null.
         */
        public SecondedCompanyBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(certId);
            dest.writeString(companyId);
            dest.writeString(companyName);
            dest.writeString(createdAt);
            dest.writeString(createdUserId);
            dest.writeString(id);
            // writeTypedList writes the element count and then each vehicle through its own
            // writeToParcel; a null list is written as a count of -1, which reads back as null.
            dest.writeTypedList(secondedVehicleList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SecondedCompanyBean> CREATOR = new Creator<SecondedCompanyBean>() {
            @Override
            public SecondedCompanyBean createFromParcel(Parcel in) {
                return new SecondedCompanyBean(in);
            }

            @Override
            public SecondedCompanyBean[] newArray(int size) {
                return new SecondedCompanyBean[size];
            }
        };

        public String getCertId() {
            return certId;
        }

        public void setCertId(String certId) {
            this.certId = certId;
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
         * Returns the stored list reference, which may be null; changes through it are seen by
         * this bean.
         */
        public List<SecondedVehicleBean> getSecondedVehicleList() {
            return secondedVehicleList;
        }

        public void setSecondedVehicleList(List<SecondedVehicleBean> secondedVehicleList) {
            this.secondedVehicleList = secondedVehicleList;
        }


        /**
         * Innermost Parcelable type of five strings; its CREATOR must exist because the company's
         * Parcel constructor passes it to createTypedArrayList.
         */
        public static class SecondedVehicleBean implements Parcelable {
            /**
             * createdAt :
             * createdUserId :
             * id :
             * secondedId :
             * vehicleId :
             */

            private String createdAt;
            private String createdUserId;
            private String id;
            private String secondedId;
            private String vehicleId;

            /**
             * Reads the five strings in the order writeToParcel writes them; any field change must
             * be made in both methods.
             */
            protected SecondedVehicleBean(Parcel in) {
                createdAt = in.readString();
                createdUserId = in.readString();
                id = in.readString();
                secondedId = in.readString();
                vehicleId = in.readString();
            }

            public SecondedVehicleBean() {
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

            public String getSecondedId() {
                return secondedId;
            }

            public void setSecondedId(String secondedId) {
                this.secondedId = secondedId;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }

            /**
             * Writes the same five strings in the same order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdAt);
                dest.writeString(createdUserId);
                dest.writeString(id);
                dest.writeString(secondedId);
                dest.writeString(vehicleId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used both by Android directly and by the enclosing company's Parcel constructor to
             * rebuild each vehicle in its list.
             */
            public static final Creator<SecondedVehicleBean> CREATOR = new Creator<SecondedVehicleBean>() {
                @Override
                public SecondedVehicleBean createFromParcel(Parcel in) {
                    return new SecondedVehicleBean(in);
                }

                @Override
                public SecondedVehicleBean[] newArray(int size) {
                    return new SecondedVehicleBean[size];
                }
            };
        }
    }

    /**
     * Plain holder of five strings; not Parcelable, so this file carries no Parcel support for
     * declared vehicles.
     */
    public static class DeclareVehicleBean {
        /**
         * certId :
         * createdAt :
         * createdUserId :
         * id :
         * vehicleId :
         */

        private String certId;
        private String createdAt;
        private String createdUserId;
        private String id;
        private String vehicleId;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }
    }
}
