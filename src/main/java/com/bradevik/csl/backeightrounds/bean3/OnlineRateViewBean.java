/*
 * Holds the figures for an online-rate title view: a title, vehicle counts, a preformatted
 * online-rate string and region and company identifiers, all as plain fields with getters and
 * setters and no logic.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * 在线率标题View的bean
 */
public class OnlineRateViewBean {
    private String title;//标题
    /**
     * The counts are int, so any count that was never set reads as 0.
     */
    private int totalCount;//总车辆
    private int serveCount;//运营车辆
    private int outServeCount;//停运车辆
    private int offlineCount;//离线车辆
    /**
     * Kept as text; nothing here derives it from the counts above, so it shows whatever was set.
     */
    private String onlineRate;//在线率
    private String adcode;
    private String adcodeName;
    /**
     * Spelled comanyId here and in getComanyId and setComanyId, so bean tools that go by accessor
     * names see the property as comanyId.
     */
    private String comanyId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getServeCount() {
        return serveCount;
    }

    public void setServeCount(int serveCount) {
        this.serveCount = serveCount;
    }

    public int getOutServeCount() {
        return outServeCount;
    }

    public void setOutServeCount(int outServeCount) {
        this.outServeCount = outServeCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public void setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
    }

    public String getOnlineRate() {
        return onlineRate;
    }

    public void setOnlineRate(String onlineRate) {
        this.onlineRate = onlineRate;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAdcodeName() {
        return adcodeName;
    }

    public void setAdcodeName(String adcodeName) {
        this.adcodeName = adcodeName;
    }

    public String getComanyId() {
        return comanyId;
    }

    public void setComanyId(String comanyId) {
        this.comanyId =comanyId;
    }
}
