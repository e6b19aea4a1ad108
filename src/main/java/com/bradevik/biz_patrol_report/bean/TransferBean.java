package com.bradevik.biz_patrol_report.bean;

/**
 * Body of POST gpsservice/v2/inspections/reports/transfer: one flow record of a report, with the
 * same JSON keys as the records of InspectionDetailBean.
 */
public class TransferBean extends InspectionDetailBean.InsReportFlowDTOListBean {
}
