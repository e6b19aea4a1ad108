/*
 * Holds one station alarm type with its id, name, icon path and alarm count, all read-only.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * Alarm count of one station alarm type.
 */
public class StationAlarmBean {
    private String id;
    private String name;
    /**
     * alarmCount is an int, so a missing count reads as 0.
     */
    private int alarmCount;
    private String iconPath;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public String getIconPath() {
        return iconPath;
    }
}
