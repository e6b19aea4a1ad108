package com.bradevik.biz_station_patrol.bean;

/**
 * A site of the "sites near me" list (siteservice/v2/sites/search/certs). expired is the work status
 * "1" not started, "2" working, "3" stopped; existCert "1" has certificates; distance in metres.
 */
public class StationListBean {
    private String id;
    private String name;
    private int certCount;
    private String existCert;
    private String expired;
    private String expiredName;
    private int companyCount;
    private int vehicleCount;
    private double distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCertCount() {
        return certCount;
    }

    public String getExistCert() {
        return existCert;
    }

    public String getExpired() {
        return expired;
    }

    public String getExpiredName() {
        return expiredName;
    }

    public int getCompanyCount() {
        return companyCount;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public double getDistance() {
        return distance;
    }
}
