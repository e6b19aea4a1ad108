/*
 * Describes one template component for a multi-type list: getItemType, required by the
 * MultiItemEntity interface of BaseRecyclerViewAdapterHelper, returns the itemType set through
 * setItemType, and that library's adapters use it to pick a layout. The class holds two separate
 * constant sets, String constants EDIT to SUIT and int constants ITEM_TYPE_TEXT to
 * ITEM_TYPE_INVISIBLE; nothing here derives itemType from any other field, so a caller must set
 * it. The remaining fields are plain settings, flags and values with getters and setters; the
 * local value fields sit beside textValue and extTextValue, and nothing here copies between them.
 */
package com.bradevik.biz_control.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TemplateComponentBean implements MultiItemEntity{
    /**
     * String codes "1" to "7"; being Strings, they must be compared with equals, since == tests
     * identity, not content.
     */
    public static final String EDIT = "1";
    public static final String SINGLE = "2";
    public static final String DATE = "3";
    public static final String TIME = "4";
    public static final String ATTACH = "5";
    public static final String MUITL = "6";
    public static final String SUIT="7";


    /**
     * Int codes 1 to 6 for itemType; an itemType never set stays 0, which matches none of them, so
     * getItemType then returns 0.
     */
    public static final int ITEM_TYPE_TEXT = 1;//文本
    public static final int ITEM_TYPE_EDIT = 2;//文本编辑
    public static final int ITEM_TYPE_TEXT_EDIT = 3;//多行文本
    public static final int ITEM_TYPE_MULTI_EDIT = 4;//多行文本编辑
    public static final int ITEM_TYPE_NESTED = 5;//从模板
    public static final int ITEM_TYPE_INVISIBLE=6;


    private String id;
    private String name;//组件名
     /**
      * Separate from textValue; setting one leaves the other unchanged.
      */
     private String localTextValue;//输入框 文本值


    private String groupId;//模板id



    private String extTextValue;
    /**
     * textValue, extTextValue and textValueName are independent strings; nothing here keeps them
     * in step.
     */
    private String textValue;
    private String textValueName;



    private String groupName;
    private String code;
    private int associateTransCompany;//运输单位
    private int attachmentNum;
    private String certNumberFormat;
    private String certTemplateId;
    /**
     * A plain int kept apart from dataRangeList; nothing here checks that the two agree.
     */
    private int dataRange;
    private int firstEditFlag;
    private String instanceId;
    /**
     * This and the other int flags below accept any integer and read 0 until set.
     */
    private int isAllowMultiple;//是否多行文本
    private int isCarCallComp;//是否车辆调用
    private int isPreview;//是否预览
    private int nameChange;
    private int passAssociateArea;//选择区域管理员管控
    private int print;//打印
    private int processCondition;
    private int required;//是否必填
    private int sort;//排序
    private String tips;//说明
    private String type;//组件类型
    /**
     * Assigned only through setItemType; the constructor and other setters leave it alone.
     */
    private int itemType;//多类型item布局

    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * object.
     */
    private List<DataRangeListBean> dataRangeList;

    /**
     * One entry of dataRangeList: three string ids, with no logic.
     */
    public static class DataRangeListBean {

        private String areaId;
        private String compTempId;
        private String id;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCompTempId() {
            return compTempId;
        }

        public void setCompTempId(String compTempId) {
            this.compTempId = compTempId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public int getAssociateTransCompany() {
        return associateTransCompany;
    }

    public void setAssociateTransCompany(int associateTransCompany) {
        this.associateTransCompany = associateTransCompany;
    }

    public int getAttachmentNum() {
        return attachmentNum;
    }

    public void setAttachmentNum(int attachmentNum) {
        this.attachmentNum = attachmentNum;
    }

    public String getCertTemplateId() {
        return certTemplateId;
    }

    public void setCertTemplateId(String certTemplateId) {
        this.certTemplateId = certTemplateId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDataRange() {
        return dataRange;
    }

    public void setDataRange(int dataRange) {
        this.dataRange = dataRange;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getFirstEditFlag() {
        return firstEditFlag;
    }

    public void setFirstEditFlag(int firstEditFlag) {
        this.firstEditFlag = firstEditFlag;
    }

    public String getCertNumberFormat() {
        return certNumberFormat;
    }

    public void setCertNumberFormat(String certNumberFormat) {
        this.certNumberFormat = certNumberFormat;
    }

    public int getAuditEditFlag() {
        return auditEditFlag;
    }

    public void setAuditEditFlag(int auditEditFlag) {
        this.auditEditFlag = auditEditFlag;
    }

    public int getDelayEditFlag() {
        return delayEditFlag;
    }

    public void setDelayEditFlag(int delayEditFlag) {
        this.delayEditFlag = delayEditFlag;
    }

    public int getRenewalEditFlag() {
        return renewalEditFlag;
    }

    public void setRenewalEditFlag(int renewalEditFlag) {
        this.renewalEditFlag = renewalEditFlag;
    }

    /**
     * These three flags are declared after their accessors; the position does not change behavior,
     * and each reads 0 until set.
     */
    private int auditEditFlag;
    private int delayEditFlag;
    private int renewalEditFlag;

    /**
     * The only constructor, with no arguments; String fields start null and numeric fields 0.
     */
    public TemplateComponentBean() {

    }

    public String getExtTextValue() {
        return extTextValue;
    }

    public void setExtTextValue(String extTextValue) {
        this.extTextValue = extTextValue;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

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

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public int getIsAllowMultiple() {
        return isAllowMultiple;
    }

    public void setIsAllowMultiple(int isAllowMultiple) {
        this.isAllowMultiple = isAllowMultiple;
    }

    public int getIsCarCallComp() {
        return isCarCallComp;
    }

    public void setIsCarCallComp(int isCarCallComp) {
        this.isCarCallComp = isCarCallComp;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public int getNameChange() {
        return nameChange;
    }

    public void setNameChange(int nameChange) {
        this.nameChange = nameChange;
    }

    public int getPassAssociateArea() {
        return passAssociateArea;
    }

    public void setPassAssociateArea(int passAssociateArea) {
        this.passAssociateArea = passAssociateArea;
    }

    public int getPrint() {
        return print;
    }

    public void setPrint(int print) {
        this.print = print;
    }

    public int getProcessCondition() {
        return processCondition;
    }

    public void setProcessCondition(int processCondition) {
        this.processCondition = processCondition;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicleSelectRange() {
        return vehicleSelectRange;
    }

    public void setVehicleSelectRange(String vehicleSelectRange) {
        this.vehicleSelectRange = vehicleSelectRange;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleexcluderange() {
        return vehicleexcluderange;
    }

    public void setVehicleexcluderange(String vehicleexcluderange) {
        this.vehicleexcluderange = vehicleexcluderange;
    }

    public List<DataRangeListBean> getDataRangeList() {
        return dataRangeList;
    }

    public void setDataRangeList(List<DataRangeListBean> dataRangeList) {
        this.dataRangeList = dataRangeList;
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

    public String getLocalUploadExtValue() {
        return localUploadExtValue;
    }

    public void setLocalUploadExtValue(String localUploadExtValue) {
        this.localUploadExtValue = localUploadExtValue;
    }

    /**
     * Declared below their accessors; like localTextValue, these are separate from textValue and
     * extTextValue.
     */
    private String localUploadValue;//编辑附件 路径值
    private String localUploadExtValue;//编辑附件 路径缩略图值

    /**
     * Vehicle range and type settings are raw strings; nothing here parses them.
     */
    private String vehicleSelectRange;
    private String vehicleType;
    private String vehicleexcluderange;
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored itemType unchanged; after setItemType(ITEM_TYPE_NESTED) it returns 5.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
    /**
     * Kept as a String, so any speed text is accepted without parsing.
     */
    private String speedLimit;

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

}
