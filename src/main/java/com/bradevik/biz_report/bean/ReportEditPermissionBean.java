package com.bradevik.biz_report.bean;

/**
 * Whether the user may edit a report (flowableservice/v2/reports/briefs/edit/permission): result "Y" means yes.
 */
public class ReportEditPermissionBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
