/*
 * Holds a pass license record as seven text fields with getters and setters. The dates, the update
 * time and the valid-days figure are kept as strings, so nothing here parses, checks or compares
 * them.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class PassLicenseBean3 {

    private String dyxh;// 订阅号
    private String hphm;// 车牌号码
    private String dw;// 单位
    private String ksrq;// 开始日期
    private String jsrq;// 结束日期
    private String gxsj;// 更新时间
    /**
     * Stored apart from ksrq and jsrq; no method computes it or checks it against that date range.
     */
    private String yxzd;//有效天数

    public String getDyxh() {
        return dyxh;
    }

    public void setDyxh(String dyxh) {
        this.dyxh = dyxh;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getYxzd() {
        return yxzd;
    }

    public void setYxzd(String yxzd) {
        this.yxzd = yxzd;
    }
}
