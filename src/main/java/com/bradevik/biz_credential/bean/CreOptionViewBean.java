/*
 * Holds one row of an option list for a multi-type adapter: a key, its value, whether the entry
 * must be filled, and whether a right-side image is shown and with which resource. The adapter
 * reads getItemType to choose the row layout. The other fields are plain state set through the
 * full constructor or the setters.
 */
package com.bradevik.biz_credential.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CreOptionViewBean implements MultiItemEntity {

    private String key;
    private String value;
    private boolean isMustFilled;
    private boolean isRightShow;
    /**
     * Set only through the full constructor, since no setter exists; the no-argument constructor
     * leaves it at 0.
     */
    private int itemType;
    /**
     * Resource id for the right-side image; 0 when unset.
     */
    private int rightResId;

    public CreOptionViewBean(){
    }

    public CreOptionViewBean(String key, String value, boolean isMustFilled, boolean isRightShow, int itemType, int rightResId) {
        this.key = key;
        this.value = value;
        this.isMustFilled = isMustFilled;
        this.isRightShow = isRightShow;
        this.itemType = itemType;
        this.rightResId = rightResId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isMustFilled() {
        return isMustFilled;
    }

    public void setMustFilled(boolean mustFilled) {
        isMustFilled = mustFilled;
    }

    public boolean isRightShow() {
        return isRightShow;
    }

    public void setRightShow(boolean rightShow) {
        isRightShow = rightShow;
    }

    public int getRightResId() {
        return rightResId;
    }

    public void setRightResId(int rightResId) {
        this.rightResId = rightResId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
