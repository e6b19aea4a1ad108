/*
 * A report-template component that also serves as one row of the report form. It implements
 * MultiItemEntity, so a multi-type adapter from the same library picks the row layout from
 * getItemType. The server fields describe the component: its id, code, name, tips, attr, edit and
 * required flags, and its data ranges. textValue and textValueName hold the saved value and its
 * display name. No setter checks input or links one field to another, so the caller must keep the
 * local values and the saved ones in step.
 */
package com.bradevik.biz_report.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A template component of the report form (flowableservice/v2/templates/component), also a row of the form.
 * textValue/textValueName are the saved values; the local* fields are what the form shows, uploads and limits by.
 */
public class ReportComponentBean implements MultiItemEntity {
    private String id;
    private String instanceId;
    private String code;
    private String name;
    private String tips;
    /**
     * attr is kept as one raw string; nothing here parses it.
     */
    private String attr;
    private String textValue;
    private String textValueName;
    /**
     * The three local values start as null and change only through their setters; they are never
     * copied from textValue or textValueName.
     */
    private String localTextValue;
    private String localUploadValue;
    private String localExtaValue;
    /**
     * Both editFlag and isRequired are ints, not booleans, and are 0 when the JSON leaves them
     * out. Any value passes through unchanged.
     */
    private int editFlag;
    private int isRequired;
    /**
     * This is the value getItemType gives the adapter. It stays 0 until setItemType is called, so
     * every row uses the layout for type 0 until the caller assigns one.
     */
    private int itemType;
    /**
     * Null until set; no empty list is made here.
     */
    private List<DataRangeListBean> dataRangeList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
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

    public String getLocalTextValue() {
        return localTextValue;
    }

    public void setLocalTextValue(String localTextValue) {
        this.localTextValue = localTextValue;
    }

    public String getLocalUploadValue() {
        return localUploadValue;
    }

    public void setLocalUploadValue(String localUploadValue) {
        this.localUploadValue = localUploadValue;
    }

    public String getLocalExtaValue() {
        return localExtaValue;
    }

    public void setLocalExtaValue(String localExtaValue) {
        this.localExtaValue = localExtaValue;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<DataRangeListBean> getDataRangeList() {
        return dataRangeList;
    }

    public void setDataRangeList(List<DataRangeListBean> dataRangeList) {
        this.dataRangeList = dataRangeList;
    }

    /**
     * One data-range entry of a component, holding only an area id.
     */
    public static class DataRangeListBean {
        private String areaId;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

    }
}
