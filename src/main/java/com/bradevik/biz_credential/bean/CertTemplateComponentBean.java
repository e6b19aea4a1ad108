/*
 * Describes one certificate template component together with the value entered for it, and acts as
 * one row of a multi-type list through MultiItemEntity. The string constants are component kind
 * codes with the same String type as the type field. The ITEM_TYPE constants are int row layouts
 * held in itemType and returned by getItemType. Nothing in this class turns one kind of constant
 * into the other, so whoever builds the list must call setItemType. The other fields are plain
 * values with accessors and no logic, and DataRangeListBean holds the entries of the component's
 * data range list.
 */
package com.bradevik.biz_credential.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Implements MultiItemEntity from BaseRecyclerViewAdapterHelper; that library's multi-type
 * adapters call getItemType on each row to choose its layout.
 */
public class CertTemplateComponentBean  implements MultiItemEntity {
    /**
     * Kind codes are Strings, so they must be compared with equals rather than ==, and they follow
     * a different numbering from the ITEM_TYPE ints below.
     */
    public static final String ATTACH = "5";//上传图片
    public static final String DATE = "3";//日期
    public static final String EDIT = "1";//输入框
    public static final String MULTI = "6";
    public static final String SINGLE = "2";//选择框
    public static final String SUIT = "7";
    public static final String TIME = "4";
    public static final String TEXT_AREA="9";//文本输入框
    /**
     * Row layout kinds 0 to 4 for getItemType; an itemType that is never set stays 0, which is
     * ITEM_TYPE_EDIT.
     */
    public static final int ITEM_TYPE_EDIT=0;
    public static final int ITEM_TYPE_TEXT=1;
    public static final int ITEM_TYPE_IMG=2;
    public static final int ITEM_TYPE_SINGLE_INPUT=3;
    public static final int ITEM_TYPE_TEXT_AREA=4;

    private int associateTransCompany;
    private int attachmentNum;
    private String certTemplateId;
    private String code;
    private int dataRange;
    private String groupId;
    private String groupName;
    private String id;//组件id
    private String name;
    private String extTextValue;
    private String instanceId;//component_instance_id
    private String secondedVehicleMode; //借调车辆模式
    /**
     * Like the other int flags in this class it starts at 0 when never set, so an unset flag and a
     * flag set to 0 look the same.
     */
    private int isAllowMultiple;//是否允许多选
    private int isCarCallComp;//是否车辆联动属性
    private int isPreview;//组件是否需要预览
    private int nameChange;
    private int passAssociateArea;//组件是否传递关联区域
    private int print;
    private int processCondition;//判断变化条件
    private int required;//是否必填
    private int sort;
    private String tips;//标示内容
    /**
     * Holds a kind code of the same form as the constants above, such as "5" for ATTACH; it is
     * stored separately from itemType, and getItemType does not read it.
     */
    private String type;//组件类型
    private String vehicleSelectRange;
    private String vehicleType;//所属车辆类型
    private String vehicleExcludeRange;//要剔除的车辆类型
    private String isRelatedArea;//是否关联地区
    /**
     * Null until set; each entry carries an areaId, a compTempId and its own id.
     */
    private List<DataRangeListBean> dataRangeList;
    private String textValue;//模板值
    private String textValueName;//模板值名称
    private int auditEditFlag;
    private int delayEditFlag;
    private int renewalEditFlag;
    private String certNumberFormat;
    private int firstEditFlag;
    private int maxDayRange;
    private String dateFormat;
    /**
     * Separate from textValue and extTextValue; these local fields are only stored and returned,
     * and no accessor here copies between the two sets.
     */
    private String localTextValue;
    private String localUploadValue;
    private String localUploadExtValue;
    /**
     * 列表条目类型
     * */
    private int itemType;
    /**
     * 车辆限速
     * */
    private String speedLimit;
    /**
     * 默认值
     * */
    private String defaultValue;
    /**
     * 文本域限制长度
     * */
    private int textAreaLimit;
    /**
     * 文本限制长度
     * */
    private int textLimit;


    public String getSecondedVehicleMode() {
        return secondedVehicleMode;
    }

    public void setSecondedVehicleMode(String secondedVehicleMode) {
        this.secondedVehicleMode = secondedVehicleMode;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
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

    public String getIsRelatedArea() {
        return isRelatedArea;
    }

    public void setIsRelatedArea(String isRelatedArea) {
        this.isRelatedArea = isRelatedArea;
    }

    public int getMaxDayRange() {
        return maxDayRange;
    }

    public void setMaxDayRange(int maxDayRange) {
        this.maxDayRange = maxDayRange;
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
    public String getVehicleExcludeRange() {
        return vehicleExcludeRange;
    }

    public void setVehicleExcludeRange(String vehicleExcludeRange) {
        this.vehicleExcludeRange = vehicleExcludeRange;
    }

    /**
     * Returns the stored list reference itself, which may be null, so changes through it affect
     * this bean.
     */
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
     * The only method that changes itemType; call it before the bean reaches a multi-type adapter,
     * or the row falls back to ITEM_TYPE_EDIT, the value 0.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Called by the adapter for each row; returns the stored itemType as is and never derives it
     * from type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Returned exactly as stored; it reads 0 when never set.
     */
    public int getTextAreaLimit() {
        return textAreaLimit;
    }

    public void setTextAreaLimit(int textAreaLimit) {
        this.textAreaLimit = textAreaLimit;
    }

    /**
     * Returned exactly as stored; like textAreaLimit it reads 0 when never set.
     */
    public int getTextLimit() {
        return textLimit;
    }

    public void setTextLimit(int textLimit) {
        this.textLimit = textLimit;
    }


    /**
     * Plain holder of three string ids, one entry of dataRangeList; every id starts null.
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
}
