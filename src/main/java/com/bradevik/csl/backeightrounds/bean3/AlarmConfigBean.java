package com.bradevik.csl.backeightrounds.bean3;

/**
 * One alarm type of a subscription list. level is "无级别", "一级", "二级" or "三级"; attention and
 * subscribe are 0 or 1.
 */
public class AlarmConfigBean {
    private String id;
    private String alarmConfigId;
    private String eventTypeId;
    private String name;
    private String level;
    private int attention;
    private int subscribe;

    public String getId() {
        return id;
    }

    public String getAlarmConfigId() {
        return alarmConfigId;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
