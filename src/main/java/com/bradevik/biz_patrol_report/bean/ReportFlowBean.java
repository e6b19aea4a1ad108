package com.bradevik.biz_patrol_report.bean;

/**
 * The flow record sent inside a PatrolBean (key insReportFlowDTO), with the same JSON keys as the
 * records of InspectionDetailBean.
 */
public class ReportFlowBean extends InspectionDetailBean.InsReportFlowDTOListBean {
}
