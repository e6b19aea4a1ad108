/*
 * Draws a route on an AMap map as a straight polyline through a caller-given list of way points,
 * without asking AMap to plan anything, plus start and end markers and a numbered marker for each
 * way point. The constructor stores the map, the endpoints and the way points. addToMap then
 * rebuilds the polyline options, replaces any earlier start, end and way point markers, and adds
 * the line. removeFromMap runs the parent cleanup and removes the way point markers. Way point
 * markers live in the inherited stationMarkers list, which both of these methods empty, so a
 * second call does not stack markers.
 */
package com.bradevik.commonlib.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.AMapUtil;

import java.util.List;

/**
 * Description:规划路径，路径途经点标记数字排序，自绘路径
 */
public class DrawRouteOverlay extends RouteOverlay {
    private PolylineOptions mPolylineOptions;

    private List<WayMarkerObj> throughPointList;
    private boolean throughPointMarkerVisible = true;
    private boolean isShowPoints=true;

    public DrawRouteOverlay(
            Context context, AMap amap, LatLonPoint start,
            LatLonPoint end, List<WayMarkerObj> throughPointList, boolean throughPointMarkerVisible) {
        mContext = context;
        mAMap = amap;
        startPoint = AMapUtil.convertToLatLng(start);
        endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
        this.throughPointMarkerVisible = throughPointMarkerVisible;
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap(String startTitle, String endTitle, boolean isShowStartEndMarker, int customColor, float customWidth) {
        // Fresh options are made on each call, so a repeated addToMap starts a new line instead of
        // appending to the points of the last one.
        initPolylineOptions(customColor, customWidth);

        try {
            if (mAMap == null) {
                return;
            }
                // Only the way points become vertices, in list order; the start and end points get
                // markers but are not joined to the line.
                if (throughPointList != null) {
                    for (WayMarkerObj latLon : throughPointList) {
                        mPolylineOptions.add(convertToLatLng(latLon.getLatLonPoint()));
                    }
                }
            // Earlier start and end markers are removed first, so a redraw leaves exactly one of
            // each.
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (endMarker != null) {
                endMarker.remove();
                endMarker = null;
            }
            addStartAndEndMarker(startTitle, endTitle, isShowStartEndMarker);

            for (int j = 0; j < stationMarkers.size(); j++) {
                stationMarkers.get(j).remove();
            }
            stationMarkers.clear();
            if (isShowPoints) {
                addThroughPointMarker();
            }
            addPolyLine(mPolylineOptions);
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    private void initPolylineOptions(int customColor, float customWidth) {
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions
                .color(customColor)
                .width(customWidth);
    }

    /**
     * 途经点
     */
    @Override
    protected void addThroughPointMarker() {
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                WayMarkerObj latlon = throughPointList.get(i);
                LatLonPoint latLonPoint = latlon.getLatLonPoint();
                // A way point without a position gets no marker, but its index still counts, so if
                // the middle one of three is missing the labels read 1 and 3.
                if (latLonPoint != null) {
                    Marker marker = mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                            .visible(throughPointMarkerVisible)
                            .icon(getThroughPointBitDes(i))
                            .title(latlon.getAddress()));
                    marker.setObject(latlon);//将该得数据结构绑定到marker上进行携带
                    stationMarkers.add(marker);
                }
            }
        }
    }

    /**
     * 获取途经点标记
     */
    private BitmapDescriptor getThroughPointBitDes(int index) {

        //通过xml文件创建View
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.routeplan_mark_byway, null);

        TextView textView = inflate.findViewById(R.id.tv_marker_byway);
        // Labels count from one, so index 0 shows 1; a new view is inflated for every marker
        // because fromView renders it into that marker's bitmap.
        textView.setText(String.valueOf(index + 1));
        return BitmapDescriptorFactory.fromView(inflate);
    }

    @Override
    public void removeFromMap() {
        try {
            // The parent's cleanup runs before the way point markers are removed.
            super.removeFromMap();
            if (stationMarkers.size() > 0) {
                for (int j = 0; j < stationMarkers.size(); j++) {
                    stationMarkers.get(j).remove();
                }
                stationMarkers.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
