/*
 * Plain holder for a set of summary figures: eight int counts and one double, each with a getter
 * and setter and no logic, so unset counts read as 0 and the double as 0.0.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class HomeSummaryBean {
    private int sumCount;
    private int xsCount;
    private int tcCount;
    private int lxCount;
    private int ycCount;
    private int qyCount;
    /**
     * The only fractional field; it is stored exactly as set, with no rounding or range check, and
     * nothing here derives it from the counts.
     */
    private double zxl;
    /**
     * Nothing ties operateOnlineCount to operateCount or to sumCount; any consistency between them
     * rests with whoever sets them.
     */
    private int operateCount;
    private int operateOnlineCount;

    public int getSumCount() {
        return sumCount;
    }

    public void setSumCount(int sumCount) {
        this.sumCount = sumCount;
    }

    public int getXsCount() {
        return xsCount;
    }

    public void setXsCount(int xsCount) {
        this.xsCount = xsCount;
    }

    public int getTcCount() {
        return tcCount;
    }

    public void setTcCount(int tcCount) {
        this.tcCount = tcCount;
    }

    public int getLxCount() {
        return lxCount;
    }

    public void setLxCount(int lxCount) {
        this.lxCount = lxCount;
    }

    public int getYcCount() {
        return ycCount;
    }

    public void setYcCount(int ycCount) {
        this.ycCount = ycCount;
    }

    public int getQyCount() {
        return qyCount;
    }

    public void setQyCount(int qyCount) {
        this.qyCount = qyCount;
    }

    public double getZxl() {
        return zxl;
    }

    public void setZxl(double zxl) {
        this.zxl = zxl;
    }

    public int getOperateCount() {
        return operateCount;
    }

    public void setOperateCount(int operateCount) {
        this.operateCount = operateCount;
    }

    public int getOperateOnlineCount() {
        return operateOnlineCount;
    }

    public void setOperateOnlineCount(int operateOnlineCount) {
        this.operateOnlineCount = operateOnlineCount;
    }
}
