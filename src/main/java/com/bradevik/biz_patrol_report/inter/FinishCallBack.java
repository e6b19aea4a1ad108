/*
 * Single-method listener that receives the full ReportBean of the row whose finish action fired.
 */
package com.bradevik.biz_patrol_report.inter;

import com.bradevik.biz_patrol_report.bean.ReportBean;

/**
 * 列表finish按钮回调
 */
public interface FinishCallBack {
    void onFinish(ReportBean item);
}
