package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * Alarm subscription of a user: the time window ("HH:mm:ss") and the subscribed types. Read from
 * and posted back to the server.
 */
public class AlarmSubmitBean {
    private String id;
    private String userId;
    private String cycleFrom;
    private String cycleTo;
    private List<AlarmConfigBean> alarmSubscribeList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCycleFrom() {
        return cycleFrom;
    }

    public void setCycleFrom(String cycleFrom) {
        this.cycleFrom = cycleFrom;
    }

    public String getCycleTo() {
        return cycleTo;
    }

    public void setCycleTo(String cycleTo) {
        this.cycleTo = cycleTo;
    }

    public void setAlarmSubscribeList(List<AlarmConfigBean> alarmSubscribeList) {
        this.alarmSubscribeList = alarmSubscribeList;
    }
}
