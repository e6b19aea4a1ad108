/*
 * Holds one site with its online and offline device counts and its job count for today, all
 * read-only.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * A site with its facility and work counts.
 */
public class SiteBuildBean {
    private String id;
    private String name;
    /**
     * The counts are primitive ints, so a missing count reads as 0 rather than null.
     */
    private int onlineCount;
    private int offlineCount;
    private int todayJobCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public int getTodayJobCount() {
        return todayJobCount;
    }
}
