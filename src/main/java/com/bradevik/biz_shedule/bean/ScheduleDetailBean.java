/*
 * Models a duty's full detail as nested data holders: its template id, groups of filled-in form
 * components, the construction and earth sites, the route plan and the history of vehicle reports.
 * The site records and the route plan can be written into and rebuilt from a Parcel, while the
 * component groups implement the adapter library's MultiItemEntity so a multi-type list can pick a
 * layout per group. Apart from the parcel code every member is a plain getter or setter, and
 * fields that were never set stay null, 0 or 0.0.
 */
package com.bradevik.biz_shedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradevik.biz_report.bean.ReportDetailBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;
import java.util.List;

/**
 * A duty's detail (flowableservice/v2/duties/{id}).
 */
public class ScheduleDetailBean {
    private String templateId;
    /**
     * Left null when the value was never set, so it must be null-checked before iterating.
     */
    private List<ComponentGroupListBean> componentGroupList;
    private ConstructionSiteBean constructionSite;
    private EarthSiteBean earthSite;
    private RoutePlanBean routePlan;
    /**
     * Each entry is one report event; its vehicle list uses this file's own plate-only
     * DutyVehicleListBean, not the save request's vehicle record that has the same simple name.
     */
    private List<DutyVehicleOperateDTOListBean> dutyVehicleOperateDTOList;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public List<ComponentGroupListBean> getComponentGroupList() {
        return componentGroupList;
    }

    public void setComponentGroupList(List<ComponentGroupListBean> componentGroupList) {
        this.componentGroupList = componentGroupList;
    }

    public ConstructionSiteBean getConstructionSite() {
        return constructionSite;
    }

    public void setConstructionSite(ConstructionSiteBean constructionSite) {
        this.constructionSite = constructionSite;
    }

    public EarthSiteBean getEarthSite() {
        return earthSite;
    }

    public void setEarthSite(EarthSiteBean earthSite) {
        this.earthSite = earthSite;
    }

    public RoutePlanBean getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlanBean routePlan) {
        this.routePlan = routePlan;
    }

    public List<DutyVehicleOperateDTOListBean> getDutyVehicleOperateDTOList() {
        return dutyVehicleOperateDTOList;
    }

    public void setDutyVehicleOperateDTOList(List<DutyVehicleOperateDTOListBean> dutyVehicleOperateDTOList) {
        this.dutyVehicleOperateDTOList = dutyVehicleOperateDTOList;
    }

    /**
     * MultiItemEntity asks for getItemType so the adapter library's multi-type list can choose a
     * row layout; here the value is only a stored field, so whoever builds the list must set it,
     * and an unset group reports 0.
     */
    public static class ComponentGroupListBean implements MultiItemEntity {
        private String groupId;
        private String groupName;
        private int itemType;
        private List<ComponentInstanceListBean> componentInstanceList;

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

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<ComponentInstanceListBean> getComponentInstanceList() {
            return componentInstanceList;
        }

        public void setComponentInstanceList(List<ComponentInstanceListBean> componentInstanceList) {
            this.componentInstanceList = componentInstanceList;
        }

        /**
         * Both textValue and textValueName are kept as given, so which one to show is left to the
         * caller; attr is stored as raw text with no parsing.
         */
        public static class ComponentInstanceListBean {
            private String componentCode;
            private String componentName;
            private String textValue;
            private String textValueName;
            private String attr;

            public String getComponentCode() {
                return componentCode;
            }

            public void setComponentCode(String componentCode) {
                this.componentCode = componentCode;
            }

            public String getComponentName() {
                return componentName;
            }

            public void setComponentName(String componentName) {
                this.componentName = componentName;
            }

            public String getTextValue() {
                return textValue;
            }

            public void setTextValue(String textValue) {
                this.textValue = textValue;
            }

            public String getTextValueName() {
                return textValueName;
            }

            public void setTextValueName(String textValueName) {
                this.textValueName = textValueName;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }
        }
    }

    /**
     * A wrapper around a single site, so reading it takes getConstructionSite().getSite(), and
     * either step may return null.
     */
    public static class ConstructionSiteBean {
        private SiteBean site;

        public SiteBean getSite() {
            return site;
        }

        public void setSite(SiteBean site) {
            this.site = site;
        }

        /**
         * A third site record, separate from the report module's two SiteBean classes; unlike them
         * it is Parcelable and has a starName field where the report detail's record has star.
         */
        public static class SiteBean implements Parcelable {
            private String id;
            private String name;
            private String coord;
            private String address;
            private String abbreviation;
            private String areaCode;
            private String areaName;
            private String effectiveFrom;
            private String effectiveEnd;
            private String principal;
            private String principalPhoneNo;
            private String comments;
            private String starName;
            /**
             * Primitive doubles, so an unset position reads 0.0 and travels through the parcel as
             * 0.0, which looks the same as a real zero coordinate.
             */
            private double latitude;
            private double longitude;

            public SiteBean() {
            }

            /**
             * Reads the thirteen strings and then the two doubles in the same order writeToParcel
             * writes them; SiteBeanX reuses this constructor, so changing the order here changes
             * its layout too.
             */
            protected SiteBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                coord = in.readString();
                address = in.readString();
                abbreviation = in.readString();
                areaCode = in.readString();
                areaName = in.readString();
                effectiveFrom = in.readString();
                effectiveEnd = in.readString();
                principal = in.readString();
                principalPhoneNo = in.readString();
                comments = in.readString();
                starName = in.readString();
                latitude = in.readDouble();
                longitude = in.readDouble();
            }

            /**
             * Must stay in the same order as the Parcel constructor; a mismatch does not fail but
             * puts values into the wrong fields, for example swapping name and coord if the first
             * two writes were swapped.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(coord);
                dest.writeString(address);
                dest.writeString(abbreviation);
                dest.writeString(areaCode);
                dest.writeString(areaName);
                dest.writeString(effectiveFrom);
                dest.writeString(effectiveEnd);
                dest.writeString(principal);
                dest.writeString(principalPhoneNo);
                dest.writeString(comments);
                dest.writeString(starName);
                dest.writeDouble(latitude);
                dest.writeDouble(longitude);
            }

            /**
             * 0 means no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Builds plain SiteBean instances; a subclass needs its own CREATOR to come back as
             * itself.
             */
            public static final Creator<SiteBean> CREATOR = new Creator<SiteBean>() {
                @Override
                public SiteBean createFromParcel(Parcel in) {
                    return new SiteBean(in);
                }

                @Override
                public SiteBean[] newArray(int size) {
                    return new SiteBean[size];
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

            public String getCoord() {
                return coord;
            }

            public void setCoord(String coord) {
                this.coord = coord;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getEffectiveFrom() {
                return effectiveFrom;
            }

            public void setEffectiveFrom(String effectiveFrom) {
                this.effectiveFrom = effectiveFrom;
            }

            public String getEffectiveEnd() {
                return effectiveEnd;
            }

            public void setEffectiveEnd(String effectiveEnd) {
                this.effectiveEnd = effectiveEnd;
            }

            public String getPrincipal() {
                return principal;
            }

            public void setPrincipal(String principal) {
                this.principal = principal;
            }

            public String getPrincipalPhoneNo() {
                return principalPhoneNo;
            }

            public void setPrincipalPhoneNo(String principalPhoneNo) {
                this.principalPhoneNo = principalPhoneNo;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getStarName() {
                return starName;
            }

            public void setStarName(String starName) {
                this.starName = starName;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }

    /**
     * The same wrapper shape as ConstructionSiteBean, but its site is the SiteBeanX subclass.
     */
    public static class EarthSiteBean {
        private SiteBeanX site;

        public SiteBeanX getSite() {
            return site;
        }

        public void setSite(SiteBeanX site) {
            this.site = site;
        }

        /** The earth site: the same record as the construction site's. */
        public static class SiteBeanX extends ConstructionSiteBean.SiteBean {
            public SiteBeanX() {
            }

            /**
             * Hands the parcel entirely to the parent's constructor, so an earth site's parcel
             * layout is exactly that of a construction site.
             */
            protected SiteBeanX(Parcel in) {
                super(in);
            }

            /**
             * Declared again because Parcel finds CREATOR by reflection on the concrete class;
             * otherwise the inherited public field would be used and would build a plain SiteBean,
             * so the cast to SiteBeanX would fail when reading.
             */
            public static final Creator<SiteBeanX> CREATOR = new Creator<SiteBeanX>() {
                @Override
                public SiteBeanX createFromParcel(Parcel in) {
                    return new SiteBeanX(in);
                }

                @Override
                public SiteBeanX[] newArray(int size) {
                    return new SiteBeanX[size];
                }
            };
        }
    }

    /** The duty's route: the same record as a daily report's. */
    public static class RoutePlanBean extends ReportDetailBean.RoutePlanBean {
        public RoutePlanBean() {
        }

        /**
         * Hands the whole parcel to the report module's route plan constructor, so the field
         * layout is defined there, not here.
         */
        protected RoutePlanBean(Parcel in) {
            super(in);
        }

        /**
         * Declared so that unparceling yields this subclass rather than the parent type, which is
         * what fields typed as ScheduleDetailBean.RoutePlanBean, such as ScheduleEditBean's route,
         * expect.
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
    }

    /**
     * One vehicle report: who reported, when, and the plates.
     */
    public static class DutyVehicleOperateDTOListBean {
        private String userName;
        /**
         * Kept as a string, so sorting or comparing reports by date needs parsing first.
         */
        private String reportDate;
        /**
         * A separate count, not derived from dutyVehicleList; nothing here keeps it equal to the
         * list's size, so code showing both should pick one source.
         */
        private int vehicleCount;
        private List<DutyVehicleListBean> dutyVehicleList;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public int getVehicleCount() {
            return vehicleCount;
        }

        public void setVehicleCount(int vehicleCount) {
            this.vehicleCount = vehicleCount;
        }

        public List<DutyVehicleListBean> getDutyVehicleList() {
            return dutyVehicleList;
        }

        public void setDutyVehicleList(List<DutyVehicleListBean> dutyVehicleList) {
            this.dutyVehicleList = dutyVehicleList;
        }

        /**
         * Holds only the plate number, so it cannot be passed where ScheduleSaveBean's vehicle
         * record is expected, even though the two share a simple name.
         */
        public static class DutyVehicleListBean {
            private String licenseplateNo;

            public String getLicenseplateNo() {
                return licenseplateNo;
            }

            public void setLicenseplateNo(String licenseplateNo) {
                this.licenseplateNo = licenseplateNo;
            }
        }
    }
}
