/*
 * Holds one certificate record as fifty-seven fields, two of them Integer and the rest String,
 * each with a plain getter and setter that store and return the value unchanged. No method parses,
 * validates or derives anything, so text fields keep whatever form they were given and unset
 * fields read null. Seven of the string fields share names and type with CertificateLicenseBean's
 * fields, so a record can be copied into that smaller bean field by field with no conversion.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class CertificateDetailBean {

    /**
     * id and gdid are boxed Integer, so they can be null; unboxing a null one into an int at the
     * caller throws NullPointerException.
     */
    private Integer id;
    /**
     * aqzbh, hphm, cydwmc, aqzsysj, syyxqz, gxsj and yxzd also appear in CertificateLicenseBean
     * with the same String type.
     */
    private String aqzbh;
    private Integer gdid;
    private String hphm;
    private String hpzl;
    private String cpxh;
    private String clsbh;
    private String njyxq;
    private String jqxyxq;
    private String crcm;
    private String hpwz;
    private String fdhp;
    private String cmdwzy;
    private String mfzz;
    private String gps;
    private String jtwfjl;
    private String jtsgjl;
    private String cydwmc;
    private String cydwfzr;
    private String cydwdz;
    private String cydwlxdh;
    private String cydwaqzrs;
    private String aqzzt;
    /**
     * The eight fields ending in 1 here and the eight ending in 2 below form two parallel groups
     * with the same base names, so any handling of one group must be repeated for the other.
     */
    private String jsyxm1;
    private String jsz1;
    private String jl1;
    private String jszyxq1;
    private String tjsttjzm1;
    private String jsraqzrs1;
    private String jsrjtwfjl1;
    private String jsrjtsgjl1;
    /**
     * Second group: the same base names as the fields ending in 1, in the same order.
     */
    private String jsyxm2;
    private String jsz2;
    private String jl2;
    private String jszyxq2;
    private String tjsttjzm2;
    private String jsraqzrs2;
    private String jsrjtwfjl2;
    private String jsrjtsgjl2;
    /**
     * The fields from cjr to yxzd stand outside the numbered groups, and each holds one value with
     * its own accessor pair.
     */
    private String cjr;
    private String cjsj;
    private String gxr;
    private String gxsj;
    private String scbj;
    private String clzt;
    /**
     * jzzt1 and jzzt2 carry the same suffixes but sit apart from the two groups above and are not
     * part of them.
     */
    private String jzzt1;
    private String jzzt2;
    private String syr;
    private String dwid;
    private String sysj;
    private String scyy;
    private String scsj;
    private String scr;
    private String pzr;
    private String aqzsysj;
    private String syyxqz;
    private String yxzd;

    /**
     * Returns null rather than 0 when id was never set.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Every String getter below returns the stored reference unchanged; nothing trims, formats or
     * defaults it.
     */
    public String getAqzbh() {
        return aqzbh;
    }

    /**
     * Each setter stores its argument as given, null or empty string included, replacing the
     * earlier value.
     */
    public void setAqzbh(String aqzbh) {
        this.aqzbh = aqzbh;
    }

    /**
     * Like getId, returns null rather than 0 when gdid was never set.
     */
    public Integer getGdid() {
        return gdid;
    }

    public void setGdid(Integer gdid) {
        this.gdid = gdid;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public String getCpxh() {
        return cpxh;
    }

    public void setCpxh(String cpxh) {
        this.cpxh = cpxh;
    }

    public String getClsbh() {
        return clsbh;
    }

    public void setClsbh(String clsbh) {
        this.clsbh = clsbh;
    }

    public String getNjyxq() {
        return njyxq;
    }

    public void setNjyxq(String njyxq) {
        this.njyxq = njyxq;
    }

    public String getJqxyxq() {
        return jqxyxq;
    }

    public void setJqxyxq(String jqxyxq) {
        this.jqxyxq = jqxyxq;
    }

    public String getCrcm() {
        return crcm;
    }

    public void setCrcm(String crcm) {
        this.crcm = crcm;
    }

    public String getHpwz() {
        return hpwz;
    }

    public void setHpwz(String hpwz) {
        this.hpwz = hpwz;
    }

    public String getFdhp() {
        return fdhp;
    }

    public void setFdhp(String fdhp) {
        this.fdhp = fdhp;
    }

    public String getCmdwzy() {
        return cmdwzy;
    }

    public void setCmdwzy(String cmdwzy) {
        this.cmdwzy = cmdwzy;
    }

    public String getMfzz() {
        return mfzz;
    }

    public void setMfzz(String mfzz) {
        this.mfzz = mfzz;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getJtwfjl() {
        return jtwfjl;
    }

    public void setJtwfjl(String jtwfjl) {
        this.jtwfjl = jtwfjl;
    }

    public String getJtsgjl() {
        return jtsgjl;
    }

    public void setJtsgjl(String jtsgjl) {
        this.jtsgjl = jtsgjl;
    }

    public String getCydwmc() {
        return cydwmc;
    }

    public void setCydwmc(String cydwmc) {
        this.cydwmc = cydwmc;
    }

    public String getCydwfzr() {
        return cydwfzr;
    }

    public void setCydwfzr(String cydwfzr) {
        this.cydwfzr = cydwfzr;
    }

    public String getCydwdz() {
        return cydwdz;
    }

    public void setCydwdz(String cydwdz) {
        this.cydwdz = cydwdz;
    }

    public String getCydwlxdh() {
        return cydwlxdh;
    }

    public void setCydwlxdh(String cydwlxdh) {
        this.cydwlxdh = cydwlxdh;
    }

    public String getCydwaqzrs() {
        return cydwaqzrs;
    }

    public void setCydwaqzrs(String cydwaqzrs) {
        this.cydwaqzrs = cydwaqzrs;
    }

    public String getAqzzt() {
        return aqzzt;
    }

    public void setAqzzt(String aqzzt) {
        this.aqzzt = aqzzt;
    }

    /**
     * The eight accessor pairs from here mirror, in the same order, the eight pairs for the fields
     * ending in 2 that follow them.
     */
    public String getJsyxm1() {
        return jsyxm1;
    }

    public void setJsyxm1(String jsyxm1) {
        this.jsyxm1 = jsyxm1;
    }

    public String getJsz1() {
        return jsz1;
    }

    public void setJsz1(String jsz1) {
        this.jsz1 = jsz1;
    }

    public String getJl1() {
        return jl1;
    }

    public void setJl1(String jl1) {
        this.jl1 = jl1;
    }

    public String getJszyxq1() {
        return jszyxq1;
    }

    public void setJszyxq1(String jszyxq1) {
        this.jszyxq1 = jszyxq1;
    }

    public String getTjsttjzm1() {
        return tjsttjzm1;
    }

    public void setTjsttjzm1(String tjsttjzm1) {
        this.tjsttjzm1 = tjsttjzm1;
    }

    public String getJsraqzrs1() {
        return jsraqzrs1;
    }

    public void setJsraqzrs1(String jsraqzrs1) {
        this.jsraqzrs1 = jsraqzrs1;
    }

    public String getJsrjtwfjl1() {
        return jsrjtwfjl1;
    }

    public void setJsrjtwfjl1(String jsrjtwfjl1) {
        this.jsrjtwfjl1 = jsrjtwfjl1;
    }

    public String getJsrjtsgjl1() {
        return jsrjtsgjl1;
    }

    public void setJsrjtsgjl1(String jsrjtsgjl1) {
        this.jsrjtsgjl1 = jsrjtsgjl1;
    }

    /**
     * Accessor pairs for the second group; a change to one group's handling belongs here as well.
     */
    public String getJsyxm2() {
        return jsyxm2;
    }

    public void setJsyxm2(String jsyxm2) {
        this.jsyxm2 = jsyxm2;
    }

    public String getJsz2() {
        return jsz2;
    }

    public void setJsz2(String jsz2) {
        this.jsz2 = jsz2;
    }

    public String getJl2() {
        return jl2;
    }

    public void setJl2(String jl2) {
        this.jl2 = jl2;
    }

    public String getJszyxq2() {
        return jszyxq2;
    }

    public void setJszyxq2(String jszyxq2) {
        this.jszyxq2 = jszyxq2;
    }

    public String getTjsttjzm2() {
        return tjsttjzm2;
    }

    public void setTjsttjzm2(String tjsttjzm2) {
        this.tjsttjzm2 = tjsttjzm2;
    }

    public String getJsraqzrs2() {
        return jsraqzrs2;
    }

    public void setJsraqzrs2(String jsraqzrs2) {
        this.jsraqzrs2 = jsraqzrs2;
    }

    public String getJsrjtwfjl2() {
        return jsrjtwfjl2;
    }

    public void setJsrjtwfjl2(String jsrjtwfjl2) {
        this.jsrjtwfjl2 = jsrjtwfjl2;
    }

    public String getJsrjtsgjl2() {
        return jsrjtsgjl2;
    }

    public void setJsrjtsgjl2(String jsrjtsgjl2) {
        this.jsrjtsgjl2 = jsrjtsgjl2;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getGxr() {
        return gxr;
    }

    public void setGxr(String gxr) {
        this.gxr = gxr;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getScbj() {
        return scbj;
    }

    public void setScbj(String scbj) {
        this.scbj = scbj;
    }

    public String getClzt() {
        return clzt;
    }

    public void setClzt(String clzt) {
        this.clzt = clzt;
    }

    /**
     * jzzt1 and jzzt2 get their own pairs here, apart from the two eight-field groups.
     */
    public String getJzzt1() {
        return jzzt1;
    }

    public void setJzzt1(String jzzt1) {
        this.jzzt1 = jzzt1;
    }

    public String getJzzt2() {
        return jzzt2;
    }

    public void setJzzt2(String jzzt2) {
        this.jzzt2 = jzzt2;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    public String getDwid() {
        return dwid;
    }

    public void setDwid(String dwid) {
        this.dwid = dwid;
    }

    public String getSysj() {
        return sysj;
    }

    public void setSysj(String sysj) {
        this.sysj = sysj;
    }

    public String getScyy() {
        return scyy;
    }

    public void setScyy(String scyy) {
        this.scyy = scyy;
    }

    public String getScsj() {
        return scsj;
    }

    public void setScsj(String scsj) {
        this.scsj = scsj;
    }

    public String getScr() {
        return scr;
    }

    public void setScr(String scr) {
        this.scr = scr;
    }

    public String getPzr() {
        return pzr;
    }

    public void setPzr(String pzr) {
        this.pzr = pzr;
    }

    /**
     * These last accessors, like getAqzbh, getHphm, getCydwmc and getGxsj, have matching pairs in
     * CertificateLicenseBean, so the two beans read and write those values the same way.
     */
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

    public String getYxzd() {
        return yxzd;
    }

    public void setYxzd(String yxzd) {
        this.yxzd = yxzd;
    }
}
