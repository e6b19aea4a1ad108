/*
 * Holds the data for one home-grid cell; getItemType is the MultiItemEntity hook a multi-type
 * adapter uses to pick the cell's layout. Only description lacks a setter, so it is fixed at
 * construction.
 */
package com.bradevik.csl.backeightrounds.bean.viewModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the home grid: the summary header (item type 0) or a menu tile (item type 1).
 * serialNo orders the cells and must be numeric.
 */
public class HomeGridItem implements MultiItemEntity {
    /**
     * Defaults to 1, so items made with either constructor are menu tiles unless setItemType(0) is
     * called.
     */
    private int itemType = 1;
    private int imgResId;
    private String description;
    private String menuCode;
    private String serialNo;
    /**
     * The count is kept as text.
     */
    private String taskNum;

    public HomeGridItem() {
    }

    /**
     * Leaves the icon as 0 and menuCode and taskNum as null until their setters are called.
     */
    public HomeGridItem(String description, String serialNo) {
        this.description = description;
        this.serialNo = serialNo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getDescription() {
        return description;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }
}
