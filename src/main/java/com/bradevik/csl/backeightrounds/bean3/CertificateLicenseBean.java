/*
 * Holds seven String values with plain getters and setters, all under the same names and type as
 * fields of CertificateDetailBean, so this bean carries a subset of that record with nothing
 * added.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class CertificateLicenseBean {

    /**
     * Every field starts null and is stored exactly as set; no field is derived from another.
     */
    private String aqzbh;
    private String hphm;
    private String cydwmc;
    private String aqzsysj;
    private String syyxqz;
    private String gxsj;
    private String yxzd;

    public String getAqzbh() {
        return aqzbh;
    }

    public void setAqzbh(String aqzbh) {
        this.aqzbh = aqzbh;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getCydwmc() {
        return cydwmc;
    }

    public void setCydwmc(String cydwmc) {
        this.cydwmc = cydwmc;
    }

    public String getAqzsysj() {
        return aqzsysj;
    }

    public void setAqzsysj(String aqzsysj) {
        this.aqzsysj = aqzsysj;
    }

    public String getSyyxqz() {
        return syyxqz;
    }

    public void setSyyxqz(String syyxqz) {
        this.syyxqz = syyxqz;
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
