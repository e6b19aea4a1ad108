/*
 * Groups two lists of id strings, a name and a PagerQuery into one object through plain setters
 * and getters, with no logic of its own. Each field reads null until it is set.
 */
package com.bradevik.biz_patrol_report.bean;

import java.util.List;

public class EventQuery {
    /**
     * The list setters keep the caller's List reference, not a copy, so later changes the caller
     * makes to that list show through the getters.
     */
    private List<String> alarmTypeIdList;
    private String name;
    private List<String> objectTypeIdList;
    private PagerQuery pagerQuery;

    public void setAlarmTypeIdList(List<String> alarmTypeIdList) {
        this.alarmTypeIdList = alarmTypeIdList;
    }

    public List<String> getAlarmTypeIdList() {
        return alarmTypeIdList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setObjectTypeIdList(List<String> objectTypeIdList) {
        this.objectTypeIdList = objectTypeIdList;
    }

    public List<String> getObjectTypeIdList() {
        return objectTypeIdList;
    }

    public void setPagerQuery(PagerQuery pagerQuery) {
        this.pagerQuery = pagerQuery;
    }

    public PagerQuery getPagerQuery() {
        return pagerQuery;
    }
}
