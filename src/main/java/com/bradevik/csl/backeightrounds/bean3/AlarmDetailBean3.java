/*
 * Holds the full detail of one alarm: the vehicle, its event type, driver and company, start and
 * end times and positions, source and audit state, plus its appeal and its media. All top-level
 * fields are read-only here. The only part a caller can change is the address of a nested picture.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * One alarm (gpsservice/v1/alarm/{id}). alarmSource "0".."5" (终端上报, 群众举报, 巡逻发现, 黑车识别, 平台算法,
 * 平台录入); auditStatus "1".."4" as in AlarmRecordBean; startLocationJson is the JSON text of an
 * AlarmStartLocationBean.
 */
public class AlarmDetailBean3 {
    private String objectId;
    private String objectName;
    private String eventTypeId;
    private String eventTypeName;
    /**
     * speed and duration are kept as text, so any arithmetic on them needs a parse first.
     */
    private String speed;
    private String driverName;
    private String companyName;
    private String startTime;
    private String endTime;
    private String alarmSource;
    private String duration;
    /**
     * Coordinates are primitive doubles, so a position missing from the data reads as 0.0 rather
     * than null.
     */
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    /**
     * This is text, not an object. A caller must parse it to get the start location's parts.
     */
    private String startLocationJson;
    private String auditStatus;
    /**
     * Nothing here initialises this, so it may be null. Check it before reading its auditResult.
     */
    private AlarmFlowEntityBean alarmFlowEntity;
    /**
     * May be null rather than an empty list, since nothing here sets a default.
     */
    private List<PictureListBean> pictureList;

    public String getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAlarmSource() {
        return alarmSource;
    }

    public String getDuration() {
        return duration;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getStartLocationJson() {
        return startLocationJson;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public AlarmFlowEntityBean getAlarmFlowEntity() {
        return alarmFlowEntity;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    /**
     * The appeal of the alarm; auditResult as in AlarmAppealBean.
     */
    public static class AlarmFlowEntityBean {
        private String auditResult;

        public String getAuditResult() {
            return auditResult;
        }
    }

    /**
     * A photo (type 0) or video (type 1) of the alarm. picturePath is relative to the web server
     * and ends with ";". address is not sent by the server; the screen fills it in.
     */
    public static class PictureListBean {
        /**
         * type is an int, while most codes in this class are strings. Compare it as a number, such
         * as type == 1 for a video.
         */
        private int type;
        /**
         * Because the path carries a trailing separator, a caller using it as a single path must
         * strip that separator first.
         */
        private String picturePath;
        private String channelName;
        private String capturedAt;
        private String address;

        public int getType() {
            return type;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getCapturedAt() {
            return capturedAt;
        }

        public String getAddress() {
            return address;
        }

        /**
         * The only setter in the class. It changes the shared instance, so every list showing this
         * picture sees the new address.
         */
        public void setAddress(String address) {
            this.address = address;
        }
    }
}
