/*
 * Receives a batch of base-type lists, one list field per group, and defines the row type that
 * form screens build from those entries. The fields are capitalised and have no setters, so only
 * deserialisation by field name fills them. Renaming a field breaks its match with the group's
 * key, and a group absent from the answer leaves its list null. AdditionalPropBean also serves as
 * a multi-type adapter row: getItemType picks the layout, and textValue and textName carry what
 * the row holds.
 */
package com.bradevik.biz_site_record.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Answer of basetypes/search/batch: one list per asked group id, the field named as the group id.
 */
public class SiteBatchBean {
    private List<AdditionalPropBean> ConstructionRequired;
    private List<AdditionalPropBean> ConstructionSub;
    private List<AdditionalPropBean> SiteAttachmentType;
    private List<AdditionalPropBean> EarthRequired;
    private List<AdditionalPropBean> EarthSub;
    private List<AdditionalPropBean> EarthSiteAttachType;
    private List<AdditionalPropBean> StarType;
    private List<AdditionalPropBean> ProjectType;
    private List<AdditionalPropBean> CargoType;
    private List<AdditionalPropBean> ConstructSiteType;
    private List<AdditionalPropBean> DisposalSiteType;
    private List<AdditionalPropBean> DisposalType;

    public List<AdditionalPropBean> getConstructionRequired() {
        return ConstructionRequired;
    }

    public List<AdditionalPropBean> getConstructionSub() {
        return ConstructionSub;
    }

    public List<AdditionalPropBean> getSiteAttachmentType() {
        return SiteAttachmentType;
    }

    public List<AdditionalPropBean> getEarthRequired() {
        return EarthRequired;
    }

    public List<AdditionalPropBean> getEarthSub() {
        return EarthSub;
    }

    public List<AdditionalPropBean> getEarthSiteAttachType() {
        return EarthSiteAttachType;
    }

    public List<AdditionalPropBean> getStarType() {
        return StarType;
    }

    public List<AdditionalPropBean> getProjectType() {
        return ProjectType;
    }

    public List<AdditionalPropBean> getCargoType() {
        return CargoType;
    }

    public List<AdditionalPropBean> getConstructSiteType() {
        return ConstructSiteType;
    }

    public List<AdditionalPropBean> getDisposalSiteType() {
        return DisposalSiteType;
    }

    public List<AdditionalPropBean> getDisposalType() {
        return DisposalType;
    }

    /**
     * One base type of a group; ext1 "1" marks a required form row. itemType picks the row layout (0 picker text,
     * 1 edit, 2 multi-line, 3 attachments); textValue and textName hold what the form row holds.
     */
    public static class AdditionalPropBean implements MultiItemEntity {
        private String code;
        private String groupId;
        private String name;
        private String ext1;
        /**
         * An int, so it is 0 until setItemType or the five-argument constructor sets it, and 0 is
         * the picker-text layout.
         */
        private int itemType;
        /**
         * textValue and textName start null with either constructor and change only through their
         * setters.
         */
        private String textValue;
        private String textName;

        /**
         * Leaves every string null and itemType 0.
         */
        public AdditionalPropBean() {
        }

        /**
         * Builds a form row in code from a base type's code, group, name and required flag plus
         * the layout type, leaving the input fields null.
         */
        public AdditionalPropBean(String code, String groupId, String name, String ext1, int itemType) {
            this.code = code;
            this.groupId = groupId;
            this.name = name;
            this.ext1 = ext1;
            this.itemType = itemType;
        }

        public String getCode() {
            return code;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public String getExt1() {
            return ext1;
        }

        /**
         * The multi-item adapter reads this to choose each row's layout.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTextValue() {
            return textValue;
        }

        public void setTextValue(String textValue) {
            this.textValue = textValue;
        }

        public String getTextName() {
            return textName;
        }

        public void setTextName(String textName) {
            this.textName = textName;
        }
    }
}
