/*
 * Draws a fence being edited on an AMap map. While the fence is open, its points are joined by a
 * polyline with numbered markers. Once it is closed, a drag marker is inserted at the midpoint of
 * each edge, including the edge back to the first point, and the area is drawn as a filled
 * polygon. The caller's point list is shared and edited in place, and getThroughPointList returns
 * that same list. Both drawing methods begin by clearing the whole map, so anything else drawn on
 * it is removed too. Markers can be dragged only after the fence is closed, and the closed state
 * also changes how fence points are numbered.
 */
package com.bradevik.commonlib.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.AMapPara;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.bradevik.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 围栏区域,不规划路径，双层图标，自绘图标位置
 */

public class FenceAreaOverlay extends RouteOverlay {
    private List<FenceMarkObj> throughPointList;
    private final List<Marker> throughPointMarkerList = new ArrayList<>();

    private PolygonOptions polygonOptions;
    private PolylineOptions mPolylineOptions;
    /**
     * Decides marker draggability and label numbering; addDragPoint sets it once drag points
     * exist.
     */
    private boolean isClosed;

    public FenceAreaOverlay(Context context, AMap amap, List<FenceMarkObj> throughPointList,
                            boolean closed) {
        mContext = context;
        mAMap = amap;
        isClosed = closed;
        this.throughPointList = throughPointList;
        // An open fence shows every point's marker; a closed one keeps the visibility flag each
        // point already has.
        if (!closed) {
            for (FenceMarkObj obj : throughPointList) {
                obj.setVisible(true);
            }
        }
        initPolylineOptions();
        initPolygonOptions();
    }

    public List<FenceMarkObj> getThroughPointList() {
        return throughPointList;
    }

    public void addLineToMap() {
        if (mAMap == null) {
            return;
        }
        // The map is cleared and the polyline options are rebuilt, so the line holds only the
        // current points; the line is not joined back to the first point.
        mAMap.clear();
        initPolylineOptions();
        if (throughPointList != null) {
            for (FenceMarkObj latLon : throughPointList) {
                mPolylineOptions.add(convertToLatLng(latLon.getLatLonPoint()));
            }
        }
        addThroughPointMarker();
        addPolyLine(mPolylineOptions);
    }

    public void closeLines(boolean isClosed) {

        if (mAMap == null) {
            return;
        }
        mAMap.clear();
        // Passing false closes the fence now through addDragPoint; passing true just redraws the
        // polygon from the current list, drag points included. Drag points lie on the edges, so
        // using them as vertices keeps the outline. If addDragPoint refuses, the polygon keeps
        // whatever points it had and is still added.
        if (!isClosed)
            addDragPoint();
        else {
            List<LatLng> list = new ArrayList<>();
            for (FenceMarkObj latLon : throughPointList) {
                list.add(convertToLatLng(latLon.getLatLonPoint()));
            }
            polygonOptions.setPoints(list);
        }
        addThroughPointMarker();
        addPolygon();
    }

    private void addDragPoint() {
        // At least three points are needed to close. Only fence points are counted; existing drag
        // points are skipped.
        if (throughPointList != null && countFencePoints() > 2) {
            // getDragList also strips old drag points from throughPointList, so this order
            // matters: the midpoints are computed from fence points only and then interleaved with
            // them.
            List<FenceMarkObj> dragList = getDragList(throughPointList);
            List<FenceMarkObj> thoughList = resetThroughList(dragList, throughPointList);
            // The list is refilled in place rather than replaced, so the list the caller holds,
            // and getThroughPointList returns, sees the new order.
            throughPointList.clear();
            throughPointList.addAll(thoughList);

            List<LatLng> list = new ArrayList<>();
            for (FenceMarkObj latLon : throughPointList) {
                list.add(convertToLatLng(latLon.getLatLonPoint()));
            }
            polygonOptions.setPoints(list);
            // From here on, markers are draggable and fence labels use the alternating numbering.
            isClosed = true;
        } else {
            Toast.makeText(mContext, "闭合前请至少添加三个坐标点", Toast.LENGTH_SHORT).show();
        }
    }

    private int countFencePoints() {
        int count = 0;
        for (FenceMarkObj obj : throughPointList) {
            if (obj.getType() != FenceMarkObj.MARKER_TYPE_DRAG) {
                count++;
            }
        }
        return count;
    }

    /**
     * Puts drag point i right after fence point i: fence points A, B, C and drag points ab, bc, ca
     * give A, ab, B, bc, C, ca.
     */
    private List<FenceMarkObj> resetThroughList(List<FenceMarkObj> dragList, List<FenceMarkObj> thoughList) {
        List<FenceMarkObj> list = new ArrayList<>();
        for (int i = 0; i < thoughList.size(); i++) {
            list.add(thoughList.get(i));
            if (i < dragList.size())
                list.add(dragList.get(i));
        }
        return list;
    }

    private List<FenceMarkObj> getDragList(List<FenceMarkObj> thoughList) {
        List<FenceMarkObj> list = new ArrayList<>();
        Iterator<FenceMarkObj> iterator = thoughList.iterator();
        // Removing through the iterator changes the caller's list as well.
        while (iterator.hasNext()) {
            FenceMarkObj obj = iterator.next();
            if (obj.getType() == FenceMarkObj.MARKER_TYPE_DRAG) {
                iterator.remove();
            }
        }
        // Each point pairs with the next and the last pairs with the first, giving one midpoint
        // per edge of the closed shape. For A(0,0), B(0,2) and C(2,2), the midpoints are (0,1),
        // (1,2) and (1,1). Latitude and longitude are averaged directly.
        for (int i = 0; i < thoughList.size(); i++) {
            if (i < thoughList.size() - 1) {
                FenceMarkObj fenceMarkObj = new FenceMarkObj();
                fenceMarkObj.setType(FenceMarkObj.MARKER_TYPE_DRAG);
                double lat = (thoughList.get(i).getLatLonPoint().getLatitude() + thoughList.get(i + 1).getLatLonPoint().getLatitude()) / 2;
                double lon = (thoughList.get(i).getLatLonPoint().getLongitude() + thoughList.get(i + 1).getLatLonPoint().getLongitude()) / 2;
                LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                fenceMarkObj.setLatLonPoint(latLonPoint);
                fenceMarkObj.setVisible(true);
                list.add(fenceMarkObj);
            } else {
                FenceMarkObj fenceMarkObj = new FenceMarkObj();
                fenceMarkObj.setType(FenceMarkObj.MARKER_TYPE_DRAG);
                double lat = (thoughList.get(0).getLatLonPoint().getLatitude() + thoughList.get(i).getLatLonPoint().getLatitude()) / 2;
                double lon = (thoughList.get(0).getLatLonPoint().getLongitude() + thoughList.get(i).getLatLonPoint().getLongitude()) / 2;
                LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
                fenceMarkObj.setLatLonPoint(latLonPoint);
                fenceMarkObj.setVisible(true);
                list.add(fenceMarkObj);
            }
        }
        return list;
    }

    /**
     * 初始化围栏多边形样式
     */
    private void initPolygonOptions() {
        polygonOptions = new PolygonOptions();
        // Fill and outline colours come from resources; the outline has width 8 and rounded joins.
        polygonOptions
                .fillColor(mContext.getResources().getColor(R.color.translucent_red))
                .strokeColor(mContext.getResources().getColor(R.color.red))
                .lineJoinType(AMapPara.LineJoinType.LineJoinRound)
                .strokeWidth(8f);
    }

    private void addPolygon() {
        mAMap.addPolygon(polygonOptions);
    }

    private void initPolylineOptions() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions
                .color(mContext.getResources().getColor(R.color.red))
                .width(8f);
    }

    /**
     * 途经点
     */
    @Override
    protected void addThroughPointMarker() {
        if (throughPointList != null && throughPointList.size() > 0) {
            for (int i = 0; i < throughPointList.size(); i++) {
                FenceMarkObj latlon = throughPointList.get(i);
                LatLonPoint latLonPoint = latlon.getLatLonPoint();
                if (latLonPoint != null) {
                    // The icon is anchored at its horizontal centre, near its bottom; markers drag
                    // only when closed, and only fence points open an info window.
                    Marker marker = mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                            .visible(latlon.isVisible())
                            .anchor(0.5f, .9f)
                            .draggable(isClosed)
                            .icon(getThroughPointBitDes(i, latlon.getType()))
                            .title(latlon.getAddress()));
                    marker.setObject(latlon);//将该得数据结构绑定到marker上进行携带
                    marker.setInfoWindowEnable(latlon.getType() == FenceMarkObj.MARKER_TYPE_FENCE);
                    // Markers are appended to this list, which removeFromMap later empties.
                    throughPointMarkerList.add(marker);
                }
            }
        }
    }

    /**
     * 获取围栏点标记
     */
    private BitmapDescriptor getThroughPointBitDes(int index, int type) {
        //通过xml文件创建View
        View inflate;
        if (type == FenceMarkObj.MARKER_TYPE_FENCE) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.fence_mark_byway, null);
            TextView textView = inflate.findViewById(R.id.tv_index);
            // When closed, fence points sit at even indices 0, 2, 4, and (index + 1) / 2 + 1 with
            // integer division gives 1, 2, 3; when open, the label is index + 1.
            if (!isClosed) {
                textView.setText(String.valueOf(index + 1));
            } else {
                // 闭合后围栏点与拖动点交替排列
                textView.setText(String.valueOf((index + 1) / 2 + 1));
            }
        } else {
            // Drag points use their own layout and carry no number.
            inflate = LayoutInflater.from(mContext).inflate(R.layout.fence_mark_drag, null);
        }
        return BitmapDescriptorFactory.fromView(inflate);
    }

    @Override
    public void removeFromMap() {
        try {
            super.removeFromMap();
            // The parent's cleanup runs first; then each fence marker is removed and the list is
            // emptied.
            if (throughPointMarkerList.size() > 0) {
                for (int j = 0; j < throughPointMarkerList.size(); j++) {
                    throughPointMarkerList.get(j).remove();
                }
                throughPointMarkerList.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
