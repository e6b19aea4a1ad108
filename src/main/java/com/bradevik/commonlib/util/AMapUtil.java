/*
 * Converts between the two AMap coordinate types, formats times for display, and simplifies and
 * serializes tracks of LatLonPoint. sparsePoints is a recursive Douglas-Peucker simplification. It
 * builds a chord with getLineByPoint and measures each point against it with
 * getDistanceFromPointToLine. Both treat longitude as x and latitude as y on a flat plane, so
 * distances and maxError are in degrees. getLinePoints writes a track as a "lon,lat;lon,lat"
 * string and getLatPointList reads that format back.
 */
package com.bradevik.commonlib.util;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AMapUtil {

    public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /*
    集合LatLonPoint 转成 LatLng
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            LatLng latLngTemp = AMapUtil.convertToLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }

    /*
    时间戳转成时间
     */
    public static String convertToTime(long time) {
        // Uses the device's default time zone and locale, with a new formatter built on each call.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /*
    秒转成友好字符串
     */
    public static String getFriendlyTime(int second) {
        // Strictly above 3600 shows hours plus leftover minutes, e.g. 3725 gives 1 hour 2 minutes.
        // 60 through 3600 shows whole minutes with the seconds dropped, and below 60 shows
        // seconds.
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;// 余数
            return hour + "小时" + miniate + "分钟";
        }else if (second >= 60){
            int miniate = second / 60;
            return miniate + "分钟";
        }
        return second +"秒";
    }

    /*
     距离抽稀，道格拉斯法
     @param listLatLons 待抽稀的轨迹列表
     @param maxError 最大误差距离
     */
    public static List<LatLonPoint> sparsePoints(List<LatLonPoint> listLatLons, double maxError) {
        LoggerUtil.d("sparsePoints", "max: "+maxError);
        List<LatLonPoint> listResult = new ArrayList<LatLonPoint>();
        // Fewer than three points can't be reduced, so the input list itself is returned, not a
        // copy; inside the recursion this is a subList view.
        if (listLatLons.size() < 3) {
            return listLatLons;
        }
        // The chord runs from the first point to the last, and every interior point is measured
        // against it.
        double[] line = getLineByPoint(listLatLons.get(0), listLatLons.get(listLatLons.size() - 1));
        double max = 0;
        int cursor = 0;
        // Only interior points are checked, and cursor ends on the first index with the largest
        // distance.
        for (int i = 1; i < listLatLons.size() - 1; i++) {
            double temp = getDistanceFromPointToLine(line, listLatLons.get(i));
            if (temp > max) {
                max = temp;
                cursor = i;
            }
        }
        // Split at the farthest point. Both halves include it, so each recursion keeps it as an
        // endpoint.
        if (max > maxError) {
            List<LatLonPoint> listLeft = sparsePoints(listLatLons.subList(0, cursor + 1), maxError);
            List<LatLonPoint> listRight = sparsePoints(listLatLons.subList(cursor, listLatLons.size()), maxError);
            listResult.addAll(listLeft);
            // The right half starts with the split point, which is already the last point of the
            // left half, so it is skipped to avoid a duplicate.
            if (listRight.size() > 1) {
                listResult.addAll(listRight.subList(1, listRight.size()));
            }
        } else {
            // Every interior point lies within maxError of the chord, so only the two endpoints
            // are kept.
            listResult.add(listLatLons.get(0));
            listResult.add(listLatLons.get(listLatLons.size() - 1));
        }
        return listResult;
    }

    /*
     点到直线的距离
     */
    private static double getDistanceFromPointToLine(double line[], LatLonPoint p) {
        double lon=p.getLongitude();
        double lat=p.getLatitude();
        // Computes |Ax+By+C| / sqrt(A²+B²) with x as longitude. E.g. for the line through (0,0)
        // and (2,2) and a point at lon 2, lat 0, the result is 4/sqrt(8), about 1.414 degrees.
        return Math.abs(line[0] * lon + line[1] * lat + line[2]) / Math.sqrt(line[0] * line[0] + line[1] * line[1]);
    }

    /*
     根据两点求直线方程 Ax + By + C = 0 的系数
     */
    public static double[] getLineByPoint(LatLonPoint p1, LatLonPoint p2) {
        double[] line = new double[3];
        double lon1=p1.getLongitude();
        double lat1=p1.getLatitude();
        double lon2=p2.getLongitude();
        double lat2=p2.getLatitude();

        // For p1 at lon 0, lat 0 and p2 at lon 2, lat 2 this gives A = 2, B = -2 and C = 0, i.e.
        // 2x - 2y = 0.
        line[0] = lat2 - lat1;
        line[1] = lon1 - lon2;
        line[2] = (lat1 - lat2) * lon1 + (lon2 - lon1) * lat1;
        return line;
    }

    /*
    将集合中的所有定位点转成 经度,纬度;经度,纬度;... 的字符串
     */
    public static String getLinePoints(List<LatLonPoint> list_latlon) {
        StringBuilder pointStr = new StringBuilder();
        for (int i = 0; i < list_latlon.size(); i++) {
            LatLonPoint llp = list_latlon.get(i);
            // The first point seeds the buffer without a separator, and later points are prefixed
            // with ';'. An empty list yields an empty string.
            if (i == 0){
                pointStr = new StringBuilder(llp.getLongitude() + "," + llp.getLatitude());
            } else {
                pointStr.append(";").append(llp.getLongitude()).append(",").append(llp.getLatitude());
            }
        }
        LoggerUtil.d("getLinePoints", "pointStr:" + pointStr.toString());
        return pointStr.toString();
    }

    /*
    将 经度,纬度;经度,纬度;... 格式转为集合
     */
    public static List<LatLonPoint> getLatPointList(String point) {
        List<LatLonPoint> list_latlon = new ArrayList<>();
        // Null or empty input returns an empty list.
        if (!TextUtils.isEmpty(point)) {
            List<String> pointList = new ArrayList<>(Arrays.asList(point.split(";")));
            for (String position : pointList) {
                String[] feature = position.split(",");
                // Each segment must hold longitude then latitude. A non-numeric part throws
                // NumberFormatException, and a segment with no comma throws
                // ArrayIndexOutOfBoundsException.
                double lon = Double.parseDouble(feature[0]);
                double lat = Double.parseDouble(feature[1]);
                // LatLonPoint takes latitude first, so the parsed order is swapped here.
                list_latlon.add(new LatLonPoint(lat, lon));
            }
        }
        return list_latlon;
    }

}
