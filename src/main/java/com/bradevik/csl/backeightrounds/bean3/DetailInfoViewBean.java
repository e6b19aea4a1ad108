/*
 * Feeds a multi-type list adapter. Each row carries a key, a value and a fixed item type, and grid
 * rows also carry an attachment list. Key, value and type are set once in the constructor; only
 * the attachment list can be added afterwards.
 */
package com.bradevik.csl.backeightrounds.bean3;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One row of a detail list: item type 0 is a key/value text, 1 a titled grid of attachments.
 */
public class DetailInfoViewBean implements MultiItemEntity {
    private final String key;
    private final String value;
    private final int itemType;
    private List<VehicleReviewDetailBean.AttachmentListBean> attachmentList;

    /**
     * itemType is stored without any check, and only 0 and 1 are described.
     */
    public DetailInfoViewBean(String key, String value, int itemType) {
        this.key = key;
        this.value = value;
        this.itemType = itemType;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<VehicleReviewDetailBean.AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list reach this row. Text rows
     * simply leave it null.
     */
    public void setAttachmentList(List<VehicleReviewDetailBean.AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
