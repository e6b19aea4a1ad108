/*
 * Single-method listener that hands implementers the whole ReportBean to submit, not just an id.
 */
package com.bradevik.biz_patrol_report.inter;

import com.bradevik.biz_patrol_report.bean.ReportBean;

/**
 * 列表submit按钮回调
 */
public interface DeliverCallBack {
    void onDeliver(ReportBean item);
}
