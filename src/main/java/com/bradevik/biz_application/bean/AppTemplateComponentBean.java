/*
 * Describes one component of a template form: its identity, template and group, a type code, int
 * flags such as required, preview, edit and audit, a stored value set and a parallel local value
 * set, and the area entries it may choose from. It implements the list library's multi-item
 * interface, so a multi-type adapter picks a row layout from itemType, while type is a separate
 * field. The class defines two independent groups of int constants but never assigns them itself;
 * every field is just stored through its getter and setter.
 */
package com.bradevik.biz_application.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AppTemplateComponentBean implements MultiItemEntity {

    /**
     * Codes in this group run 0 to 5 and then 10 to 14, so 6 to 9 have no name here; the bean only
     * declares them and never assigns them itself.
     */
    public static final int ITEM_TYPE_EDIT = 0;
    public static final int ITEM_TYPE_TEXT = 1;
    public static final int ITEM_TYPE_IMG = 2;
    public static final int ITEM_TYPE_SINGLE_INPUT = 3;  //输入框样式
    public static final int ITEM_TYPE_TEXT_AREA = 4;  //文本域
    public static final int ITEM_TYPE_ATTR = 5;  //属性
    public static final int ITEM_TYPE_SINGLE_TEXT = 10;
    public static final int ITEM_TYPE_TEXT_AREA_DETAIL = 11;
    public static final int ITEM_TYPE_ATTACH = 12;
    public static final int ITEM_TYPE_VEHICLE = 13;
    public static final int ITEM_TYPE_SITE = 14;


    /**
     * The second code group uses 1 to 7 plus 9 for TEXT_AREA, with 8 unused; its numbers overlap
     * the first group (EDIT and ITEM_TYPE_TEXT are both 1), so a value on its own does not show
     * which group it came from.
     */
    public static final int EDIT = 1;
    public static final int SINGLE = 2;
    public static final int DATE = 3;
    public static final int TIME = 4;
    public static final int TEXT_AREA = 9;
    public static final int ATTACH = 5;
    public static final int MULTI = 6;
    public static final int SUIT = 7;


    private String id;
    private String code;
    private String name;
    private String templateId;
    private String groupId;
    private int type;
    /**
     * isRequired, isPreview, editFlag and auditFlag are ints rather than booleans; this class
     * gives no meaning to their values and leaves each at 0 until it is set.
     */
    private int isRequired;
    private String tips;
    /**
     * sort is only stored; any ordering by it has to be done by the code that builds the component
     * list.
     */
    private int sort;
    private int isPreview;
    private String attr;
    private int editFlag;
    private String groupName;
    private String instanceId;
    /**
     * textValue, extTextValue and textValueName form one value set, and the local fields below
     * form another that is held separately; setting one never updates the other, so code that
     * edits locally has to copy the values across itself.
     */
    private String textValue;
    private int auditFlag;
    private String extTextValue;
    private String textValueName;
    /**
     * localTextValue, localUploadExtValue, localUploadValue and localExtValue are four independent
     * Strings, and the bean keeps no link among them.
     */
    private String localTextValue;
    private String localUploadExtValue;
    private String localUploadValue;
    private String localExtValue;//附件类型需要返回的值

    /**
     * getDataRangeList returns this same list object, so adding to or removing from it changes the
     * bean; it stays null until set.
     */
    private List<DataRangeBean> dataRangeList;//可以选择的区域



    /**
     * This defaults to 0, which equals ITEM_TYPE_EDIT, so a component whose itemType is never set
     * falls under that code.
     */
    private int itemType;

    public String getLocalExtValue() {
        return localExtValue;
    }

    public void setLocalExtValue(String localExtValue) {
        this.localExtValue = localExtValue;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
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

    public String getLocalTextValue() {
        return localTextValue;
    }

    public void setLocalTextValue(String localTextValue) {
        this.localTextValue = localTextValue;
    }

    public String getLocalUploadExtValue() {
        return localUploadExtValue;
    }

    public void setLocalUploadExtValue(String localUploadExtValue) {
        this.localUploadExtValue = localUploadExtValue;
    }

    public String getLocalUploadValue() {
        return localUploadValue;
    }

    public void setLocalUploadValue(String localUploadValue) {
        this.localUploadValue = localUploadValue;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public List<DataRangeBean> getDataRangeList() {
        return dataRangeList;
    }

    public void setDataRangeList(List<DataRangeBean> dataRangeList) {
        this.dataRangeList = dataRangeList;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(int auditFlag) {
        this.auditFlag = auditFlag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    /**
     * One allowed area entry, pairing compTempId with areaId under its own id; no lookup or check
     * is done here.
     */
    public static class DataRangeBean {

        private String id;
        private String compTempId;
        private String areaId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompTempId() {
            return compTempId;
        }

        public void setCompTempId(String compTempId) {
            this.compTempId = compTempId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }
    }
}
