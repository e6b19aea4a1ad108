/*
 * One operation record entry for a component: which component and object it concerns, who created
 * it and when, and a current value set alongside a matching old-prefixed set. It implements the
 * list library's multi-item interface, so a multi-type adapter reads itemType to choose a row
 * layout, and callers can set that field to one of the three constants below. It has only getters
 * and setters and no logic, so nothing ties one field to another.
 */
package com.bradevik.biz_application.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppOperateRecordBean implements MultiItemEntity {
    /**
     * These item type codes are 0, 1 and 3, with 2 unnamed, so any other value given to
     * setItemType has no matching constant here.
     */
    public static final int SIMPLE_INFO = 0;    //简单记录
    public static final int VEHICLE_INFO = 1;   //车辆挂靠
    public static final int ATTACH_INFO = 3;   //附件

    private String componentId;
    private String createdUserId;
    private String componentCode;
    /**
     * textValue, valueName and extValueName each have an old-prefixed counterpart (oldTextValue
     * sits further down); the bean stores both sets independently and never derives one from the
     * other.
     */
    private String textValue;
    private String valueName;
    private String extValueName;
    private String oldValueName;
    private String oldExtValueName;
    /**
     * type, objectType and itemType are separate ints: type and objectType are only stored, while
     * itemType alone is what getItemType hands to the adapter.
     */
    private int type;
    /**
     * compName and compCode sit alongside componentId and componentCode, and the class keeps all
     * four without linking them.
     */
    private String compName;
    private String compCode;
    private int objectType;
    private String createdAt;
    private String operationId;
    private String oldTextValue;

    private String id;
    private String objectId;
    /**
     * This defaults to 0, which equals SIMPLE_INFO, so a record whose item type is never set is
     * treated as SIMPLE_INFO by any adapter keyed on these constants.
     */
    private int itemType;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(String createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public void setComponentCode(String componentCode) {
        this.componentCode = componentCode;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public String getExtValueName() {
        return extValueName;
    }

    public void setExtValueName(String extValueName) {
        this.extValueName = extValueName;
    }

    public String getOldValueName() {
        return oldValueName;
    }

    public void setOldValueName(String oldValueName) {
        this.oldValueName = oldValueName;
    }

    public String getOldExtValueName() {
        return oldExtValueName;
    }

    public void setOldExtValueName(String oldExtValueName) {
        this.oldExtValueName = oldExtValueName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getCompCode() {
        return compCode;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getOldTextValue() {
        return oldTextValue;
    }

    public void setOldTextValue(String oldTextValue) {
        this.oldTextValue = oldTextValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
