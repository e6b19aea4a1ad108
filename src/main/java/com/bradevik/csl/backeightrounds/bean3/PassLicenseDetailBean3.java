/*
 * Holds the full detail of one pass license as thirty-seven string fields, each with a getter and
 * setter and no other logic. Numbers, yes/no flags, dates and time intervals are all kept as text,
 * so conversion and validation fall to whoever fills or reads the bean. Equality is not
 * overridden, so two instances holding the same id are still different objects to equals and to
 * hash-based collections.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class PassLicenseDetailBean3 {
    /**
     * Marked as the key only by its comment; the class uses object identity for equals and
     * hashCode, so a list or set of these beans does not drop duplicates by id.
     */
    private String id;// 主键id
    private String dyxh;//订阅号
    private String txzh;//通行证编号
    /**
     * zlx and cllx are separate fields that carry the same comment; each has its own accessors,
     * and setting one does not touch the other.
     */
    private String zlx;//车辆类型
    private String lszlx;//许可类型
    private String hphm;//号牌号码
    private String dw;//企业名称(单位)
    private String gxsj;//更新时间
    private String qx;//地(区)域
    /**
     * A yes/no answer kept as a string rather than a boolean, so any string, or null, is accepted
     * as is.
     */
    private String sfgdcp;//是否安装GPS定位装置
    private String hpzl;//号牌种类
    private String cllx;//车辆类型
    private String czlx;//操作类型
    private String ssxq;//所属小区
    private String txsj;//通行时间
    private String dh;//电话
    private String lxr;//联系人
    private String dwxz;//单位性质
    private String yswp;//运输物品
    /**
     * Tonnage as text; it is not parsed, so a non-numeric value is stored without error.
     */
    private String zdxl;//最大吨位（吨）
    /**
     * Day count kept as text and not derived from ksrq and jsrq, so it can disagree with that
     * range.
     */
    private String yxzd;//有效期（天）
    private String pzr;//批准人
    private String ychp;//原车号牌号码
    private String gchp;//改车号牌号码
    private String bz;//备注
    private String sczt;//审查状态
    private String jsr;//驾驶人
    private String yyr;//运营人
    private String gdmc;//GPS名称
    private String yssjq;//通行区间（早上）
    /**
     * yssjz, ysqd and yszd have no comment of their own; like the rest, they are plain strings
     * with matching getters and setters.
     */
    private String yssjz;
    private String ysqd;
    private String yszd;
    /**
     * The fields ending in 1 sit beside yssjq and yssjz as separate fields; nothing here relates
     * the two intervals or puts them in order.
     */
    private String yssjq1;//通行区间（下午）
    private String yssjz1;
    /**
     * Start and end dates are strings, so nothing here checks that ksrq falls before jsrq.
     */
    private String ksrq;//开始日期
    private String jsrq;//结束日期

    /**
     * Accessors store and return values unchanged, with no trimming, null checks or defaults.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDyxh() {
        return dyxh;
    }

    public void setDyxh(String dyxh) {
        this.dyxh = dyxh;
    }

    public String getTxzh() {
        return txzh;
    }

    public void setTxzh(String txzh) {
        this.txzh = txzh;
    }

    public String getZlx() {
        return zlx;
    }

    public void setZlx(String zlx) {
        this.zlx = zlx;
    }

    public String getLszlx() {
        return lszlx;
    }

    public void setLszlx(String lszlx) {
        this.lszlx = lszlx;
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

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getQx() {
        return qx;
    }

    public void setQx(String qx) {
        this.qx = qx;
    }

    public String getSfgdcp() {
        return sfgdcp;
    }

    public void setSfgdcp(String sfgdcp) {
        this.sfgdcp = sfgdcp;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public String getSsxq() {
        return ssxq;
    }

    public void setSsxq(String ssxq) {
        this.ssxq = ssxq;
    }

    public String getTxsj() {
        return txsj;
    }

    public void setTxsj(String txsj) {
        this.txsj = txsj;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getDwxz() {
        return dwxz;
    }

    public void setDwxz(String dwxz) {
        this.dwxz = dwxz;
    }

    public String getYswp() {
        return yswp;
    }

    public void setYswp(String yswp) {
        this.yswp = yswp;
    }

    public String getZdxl() {
        return zdxl;
    }

    public void setZdxl(String zdxl) {
        this.zdxl = zdxl;
    }

    public String getYxzd() {
        return yxzd;
    }

    public void setYxzd(String yxzd) {
        this.yxzd = yxzd;
    }

    public String getPzr() {
        return pzr;
    }

    public void setPzr(String pzr) {
        this.pzr = pzr;
    }

    public String getYchp() {
        return ychp;
    }

    public void setYchp(String ychp) {
        this.ychp = ychp;
    }

    public String getGchp() {
        return gchp;
    }

    public void setGchp(String gchp) {
        this.gchp = gchp;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getSczt() {
        return sczt;
    }

    public void setSczt(String sczt) {
        this.sczt = sczt;
    }

    public String getJsr() {
        return jsr;
    }

    public void setJsr(String jsr) {
        this.jsr = jsr;
    }

    public String getYyr() {
        return yyr;
    }

    public void setYyr(String yyr) {
        this.yyr = yyr;
    }

    public String getGdmc() {
        return gdmc;
    }

    public void setGdmc(String gdmc) {
        this.gdmc = gdmc;
    }

    public String getYssjq() {
        return yssjq;
    }

    public void setYssjq(String yssjq) {
        this.yssjq = yssjq;
    }

    public String getYssjz() {
        return yssjz;
    }

    public void setYssjz(String yssjz) {
        this.yssjz = yssjz;
    }

    public String getYsqd() {
        return ysqd;
    }

    public void setYsqd(String ysqd) {
        this.ysqd = ysqd;
    }

    public String getYszd() {
        return yszd;
    }

    public void setYszd(String yszd) {
        this.yszd = yszd;
    }

    public String getYssjq1() {
        return yssjq1;
    }

    public void setYssjq1(String yssjq1) {
        this.yssjq1 = yssjq1;
    }

    public String getYssjz1() {
        return yssjz1;
    }

    public void setYssjz1(String yssjz1) {
        this.yssjz1 = yssjz1;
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
}
