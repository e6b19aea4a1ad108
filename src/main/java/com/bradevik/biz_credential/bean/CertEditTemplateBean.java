/*
 * Holds a certificate's form data with getters and setters; the top-level bean is not itself
 * Parcelable. Its four nested beans are Parcelable, and every one of them parcels by writing the
 * whole object as one Gson JSON string and rebuilding it with Gson.fromJson. So a group travels
 * with its vehicle list, and the nested list is serialized by Gson's reflection rather than by the
 * inner writeToParcel. Several fields reuse the types of CertDetailBean and CertSaveBean, so
 * changes to those types change this bean's shape.
 */
package com.bradevik.biz_credential.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A certificate with its form, as flowableservice/v1/cert/permissions/search answers it for editing or copying.
 */
public class CertEditTemplateBean {
    private String id;
    private String createdAt;
    private String createdUserId;
    private String processDefinedId;
    private String processInstanceId;
    private String relatedCertID;
    private String nodeCode;
    private int status;
    /**
     * The form's components; held as the list object passed to setCompList or filled in, not a
     * copy.
     */
    private List<CertTemplateComponentBean> compList;
    /**
     * Shares CertDetailBean's route type, so both beans hold the same route structure.
     */
    private CertDetailBean.RoutePlanBean routePlan;
    private List<CompanyVehicleListBean> companyVehicleList;
    /**
     * Uses CertSaveBean's vehicle type, so edited values can move into a save body without
     * conversion.
     */
    private List<CertSaveBean.DeclareVehicleBean> declareVehicleList;
    private List<DeclareListBean> declareList;
    private List<CertSaveBean.SecondedCompanyBean> secondedCompanyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRelatedCertID() {
        return relatedCertID;
    }

    public void setRelatedCertID(String relatedCertID) {
        this.relatedCertID = relatedCertID;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CertTemplateComponentBean> getCompList() {
        return compList;
    }

    public void setCompList(List<CertTemplateComponentBean> compList) {
        this.compList = compList;
    }

    public CertDetailBean.RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(CertDetailBean.RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public List<CompanyVehicleListBean> getCompanyVehicleList() {
        return companyVehicleList;
    }

    public void setCompanyVehicleList(List<CompanyVehicleListBean> companyVehicleList) {
        this.companyVehicleList = companyVehicleList;
    }

    public List<CertSaveBean.DeclareVehicleBean> getDeclareVehicleList() {
        return declareVehicleList;
    }

    public void setDeclareVehicleList(List<CertSaveBean.DeclareVehicleBean> declareVehicleList) {
        this.declareVehicleList = declareVehicleList;
    }

    public List<DeclareListBean> getDeclareList() {
        return declareList;
    }

    public void setDeclareList(List<DeclareListBean> declareList) {
        this.declareList = declareList;
    }

    public List<CertSaveBean.SecondedCompanyBean> getSecondedCompanyList() {
        return secondedCompanyList;
    }

    public void setSecondedCompanyList(List<CertSaveBean.SecondedCompanyBean> secondedCompanyList) {
        this.secondedCompanyList = secondedCompanyList;
    }

    /**
     * A company with its declared vehicles, as grouped by the declare picker. A group with two
     * vehicles parcels as one string such as
     * {"id":..,"name":..,"selected":..,"vehicleList":[{..},{..}]}; fields left null are dropped by
     * Gson's default settings and read back as null.
     */
    public static class DeclareListBean implements Parcelable {
        private String id;
        private String name;
        /**
         * The company-level toggle of the picker; it is part of the JSON, so it survives
         * parceling.
         */
        private boolean selected;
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<VehicleListBean> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBean> vehicleList) {
            this.vehicleList = vehicleList;
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds only a string, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new Gson is built on each call; the nested vehicles go into the same string, so
            // their own writeToParcel is not used here.
            dest.writeString(new Gson().toJson(this));
        }

        /**
         * Builds a new object from the string, with no link to the one that was written; a string
         * that is not valid JSON for this type makes Gson throw.
         */
        public static final Creator<DeclareListBean> CREATOR = new Creator<DeclareListBean>() {
            @Override
            public DeclareListBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), DeclareListBean.class);
            }

            @Override
            public DeclareListBean[] newArray(int size) {
                return new DeclareListBean[size];
            }
        };

        /**
         * One vehicle of a group; in the picker, only vehicles whose flag is 0 follow a
         * company-row toggle.
         */
        public static class VehicleListBean implements Parcelable {
            private String id;
            private String licenseplateNo;
            private String msg;
            /**
             * An int, so it reads 0, the value that the picker's company toggle acts on, when
             * unset.
             */
            private int flag;
            private boolean selected;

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

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The same JSON scheme as the group; it is used when a vehicle is parceled on its
                // own.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<VehicleListBean> CREATOR = new Creator<VehicleListBean>() {
                @Override
                public VehicleListBean createFromParcel(Parcel in) {
                    return new Gson().fromJson(in.readString(), VehicleListBean.class);
                }

                @Override
                public VehicleListBean[] newArray(int size) {
                    return new VehicleListBean[size];
                }
            };
        }
    }

    /**
     * A company with a vehicle count and list; vehicleCount is a separate field, not derived from
     * vehicleList, so the two can differ.
     */
    public static class CompanyVehicleListBean implements Parcelable {
        private String id;
        private String name;
        private int vehicleCount;
        private List<VehicleListBeanX> vehicleList;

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

        public List<VehicleListBeanX> getVehicleList() {
            return vehicleList;
        }

        public void setVehicleList(List<VehicleListBeanX> vehicleList) {
            this.vehicleList = vehicleList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The vehicle list goes along inside the same JSON string.
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<CompanyVehicleListBean> CREATOR = new Creator<CompanyVehicleListBean>() {
            @Override
            public CompanyVehicleListBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), CompanyVehicleListBean.class);
            }

            @Override
            public CompanyVehicleListBean[] newArray(int size) {
                return new CompanyVehicleListBean[size];
            }
        };

        /**
         * A slimmer vehicle with only id and plate, and no flag or selection.
         */
        public static class VehicleListBeanX implements Parcelable {
            private String id;
            private String licenseplateNo;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The same JSON-string scheme as the other nested beans, so a parcel written by
                // one can only be read back by this CREATOR.
                dest.writeString(new Gson().toJson(this));
            }

            public static final Creator<VehicleListBeanX> CREATOR = new Creator<VehicleListBeanX>() {
                @Override
                public VehicleListBeanX createFromParcel(Parcel in) {
                    return new Gson().fromJson(in.readString(), VehicleListBeanX.class);
                }

                @Override
                public VehicleListBeanX[] newArray(int size) {
                    return new VehicleListBeanX[size];
                }
            };
        }
    }
}
