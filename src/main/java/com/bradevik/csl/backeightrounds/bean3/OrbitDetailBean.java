package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * A page of track points (gpsservice/v1/location/search/segmentation).
 */
public class OrbitDetailBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One track point: location is [lat, lng] (WGS84), speed in km/h, heading in degrees.
     */
    public static class ContentBean {
        private List<Double> location;
        private String gpsTime;
        private int speed;
        private int heading;

        public List<Double> getLocation() {
            return location;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public int getSpeed() {
            return speed;
        }

        public int getHeading() {
            return heading;
        }
    }
}
