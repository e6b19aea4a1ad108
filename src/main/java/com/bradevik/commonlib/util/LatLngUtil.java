/*
 * Finds a polygon's centroid from its LatLng vertices as a sum of signed triangles on raw degrees.
 */
package com.bradevik.commonlib.util;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class LatLngUtil {
    /**
     * 计算多边形重心
     * @param polygon 取到的多边形路线
     * @return 多边形中心点
     */
    public static LatLng getCenterOfGravity(List<LatLng> polygon) {
        double triangleArea;
        double area = 0.0;//多边形面积
        double Gx = 0.0, Gy = 0.0;// 重心的x、y
        int pointsNum = polygon.size();
        // The loop runs to pointsNum so the last edge wraps back to vertex 0. Each signed triangle
        // from the origin adds its centroid, the vertex sum over 3, weighted by its area. Latitude
        // acts as x, so Gx becomes the latitude. An empty list leaves area at 0 and yields NaN.
        for (int i = 1; i <= pointsNum; i++) {
            double ilat = polygon.get(i % pointsNum).latitude;
            double ilong = polygon.get(i % pointsNum).longitude;
            double i1lat = polygon.get(i - 1).latitude;
            double i1long = polygon.get(i - 1).longitude;
            triangleArea = (ilat * i1long - ilong * i1lat) / 2.0;
            area += triangleArea;
            Gx += triangleArea * (ilat + i1lat) / 3;
            Gy += triangleArea * (ilong + i1long) / 3;
        }
        Gx = Gx / area;
        Gy = Gy / area;
        return (new LatLng(Gx, Gy));
    }
}
