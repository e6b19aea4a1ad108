// Stand-in for the AMap search SDK (not served by any registry here): only the members this
// project calls, written from its callers.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/** The address found for a point. */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String township;
    private final String district;
    private final String adCode;
    private final List<RegeocodeRoad> roads;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String township, String district, String adCode,
                            List<RegeocodeRoad> roads, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.township = township;
        this.district = district;
        this.adCode = adCode;
        this.roads = roads;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getTownship() {
        return township;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
