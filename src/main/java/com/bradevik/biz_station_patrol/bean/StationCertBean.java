/*
 * Describes a site's or vehicle's certificate search result: the outer bean holds the site name,
 * the count of valid certificates and a list of certificate entries, and each entry holds its
 * preview rows. Only getters are shown, so nothing in these classes sets the outer fields. The two
 * nested classes are Parcelable while the outer bean is not, so a single certificate and its rows
 * can be written to and rebuilt from a Parcel on their own.
 */
package com.bradevik.biz_station_patrol.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Certificates of a site or vehicle (flowableservice/v2/certs/search/sites and .../vehicles/app):
 * expired is the site's work status (1 not started, 2 working, 3 stopped), siteCertDTO its
 * certificates, each with its preview fields.
 */
public class StationCertBean {
    private int expired;
    private String siteName;
    private int validCertCounts;
    private List<SiteCertDTOBean> siteCertDTO;

    public int getExpired() {
        return expired;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getValidCertCounts() {
        return validCertCounts;
    }

    public List<SiteCertDTOBean> getSiteCertDTO() {
        return siteCertDTO;
    }

    /**
     * The Parcel constructor and writeToParcel must handle the same fields in the same order (id,
     * templateName, certStatus, previewList), or values land in the wrong fields when the entry is
     * read back.
     */
    public static class SiteCertDTOBean implements Parcelable {
        private String id;
        private String templateName;
        private String certStatus;
        private List<PreviewListBean> previewList;

        protected SiteCertDTOBean(Parcel in) {
            id = in.readString();
            templateName = in.readString();
            certStatus = in.readString();
            // Each row is rebuilt through PreviewListBean.CREATOR, which pairs with writeTypedList
            // below; a list written as null reads back as null.
            previewList = in.createTypedArrayList(PreviewListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(templateName);
            dest.writeString(certStatus);
            // Written last because the constructor reads the typed list after the three strings.
            dest.writeTypedList(previewList);
        }

        @Override
        public int describeContents() {
            // 0 because the entry holds no file descriptors.
            return 0;
        }

        /**
         * Parcel looks this field up by the name CREATOR, so it must stay public, static and final
         * under that name.
         */
        public static final Creator<SiteCertDTOBean> CREATOR = new Creator<SiteCertDTOBean>() {
            @Override
            public SiteCertDTOBean createFromParcel(Parcel in) {
                return new SiteCertDTOBean(in);
            }

            @Override
            public SiteCertDTOBean[] newArray(int size) {
                return new SiteCertDTOBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getCertStatus() {
            return certStatus;
        }

        public List<PreviewListBean> getPreviewList() {
            return previewList;
        }

        /**
         * One shown field: code, label name, value and text (for "drawRoute" the route as
         * "lng,lat;lng,lat;...").
         */
        public static class PreviewListBean implements Parcelable {
            private String code;
            private String name;
            private String value;
            private String text;

            /**
             * Reads the four strings in the order writeToParcel writes them; swapping two lines
             * here would move, for example, a value into text.
             */
            protected PreviewListBean(Parcel in) {
                code = in.readString();
                name = in.readString();
                value = in.readString();
                text = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(code);
                dest.writeString(name);
                dest.writeString(value);
                dest.writeString(text);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Needed so createTypedArrayList in SiteCertDTOBean can rebuild each row.
             */
            public static final Creator<PreviewListBean> CREATOR = new Creator<PreviewListBean>() {
                @Override
                public PreviewListBean createFromParcel(Parcel in) {
                    return new PreviewListBean(in);
                }

                @Override
                public PreviewListBean[] newArray(int size) {
                    return new PreviewListBean[size];
                }
            };

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }
        }
    }
}
