/*
 * Single-method listener; implementers receive the string id of the item to remove.
 */
package com.bradevik.biz_patrol_report.inter;

/**
 * 列表删除按钮回调
 */
public interface DeleteCallBack {
    void onDelete(String id);
}
