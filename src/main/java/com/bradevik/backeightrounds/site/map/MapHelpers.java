/*
 * Static helpers that draw site data on an AMap: a fading-in icon marker for a facility, a site
 * boundary polygon fetched from the server with a name label, and text labels rendered into
 * bitmaps. getSiteDetail sends detail requests chosen by _type, and each of them feeds one shared
 * observer. That observer parses the boundary, draws it, labels its centre of gravity through
 * addPolygonText and moves the camera to fit it. The label helpers draw text onto a padded bitmap
 * and add it as a centred marker.
 */
package com.bradevik.backeightrounds.site.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.SiteDetailBean;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LatLngUtil;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.util.ArrayList;
import java.util.List;

public class MapHelpers {

    /**
     * Parses the install coordinates from strings, so non-numeric values throw
     * NumberFormatException before anything is added to the map.
     */
    public static Marker addFacilityMark(AMap aMap, FacilitiesBean item) {
        LatLng latLng = new LatLng(Double.parseDouble(item.getInstallLat()), Double.parseDouble(item.getInstallLog()));
        // Anchor 0.5, 0.5 centres the icon on the point rather than pinning its bottom edge there.
        MarkerOptions markerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_map_facility))
                .position(latLng);

        Marker marker = aMap.addMarker(markerOption);
        // Fades from fully transparent to opaque; setAnimation only attaches the animation, and
        // startAnimation runs it once the marker is on the map.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.f);
        marker.setAnimation(alphaAnimation);
        // Attaches the bean so marker click handlers can get it back with getObject.
        marker.setObject(item);
        marker.startAnimation();
        return marker;
    }

    //_type=type 查询场站详情的条件
    public static void getSiteDetail(final Context context, final AMap amap, String siteId, int _type, Activity activity) {
        // A single observer serves whichever request runs; if the response has no site, nothing is
        // drawn.
        ApiObserver<SiteDetailBean> observer = new ApiObserver<SiteDetailBean>(activity) {
            @Override
            protected void _onNext(SiteDetailBean bean) {
                SiteDetailBean.SiteBean site1 = bean.getSite();
                if (site1 != null) {
                    String coord = site1.getCoord();
                    // coord holds points as "lng,lat" pairs joined by semicolons, for example
                    // "120.1,30.2;120.3,30.4".
                    String[] polygonPS = coord.split(";");
                    List<LatLng> list = new ArrayList<>();
                    for (String polygonP : polygonPS) {
                        // Index 1 is latitude and index 0 longitude, so "120.1,30.2" becomes
                        // LatLng(30.2, 120.1).
                        list.add(new LatLng(Double.parseDouble(polygonP.split(",")[1]), Double.parseDouble(polygonP.split(",")[0])));
                    }
                    PolygonOptions polygonOptions = new PolygonOptions().add(list.toArray(new LatLng[0])).strokeWidth(context.getResources().getDimensionPixelSize(com.fenbevia.mvsp.R.dimen.qb_px_2)).strokeColor(context.getResources().getColor(com.fenbevia.mvsp.R.color.red)).fillColor(context.getResources().getColor(com.fenbevia.mvsp.R.color.light_red));
                    amap.addPolygon(polygonOptions);

                    // The label sits at the centre of gravity that LatLngUtil computes from the
                    // same vertices.
                    LatLng centerOfGravity = LatLngUtil.getCenterOfGravity(list);
                    addPolygonText(context, amap, centerOfGravity, site1.getName());
                    // The bounds cover every vertex, and the 300 px padding keeps the outline away
                    // from the screen edges.
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (LatLng p : list) {
                        builder.include(p);
                    }
                    amap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 300));
                }
            }

            @Override
            protected void _onError(String message) {
                // Runs the base error handling first, then shows the message as a short toast.
                super._onError(message);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Any _type other than 1 to 4 matches no case, so no request is sent and nothing is drawn.
        switch (_type) {
            case 1:
                ApiFactory.createService(ApiService.class, context).getConstructionSiteDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
            case 2://1 + 2
                ApiFactory.createService(ApiService.class, context).getEarthSiteDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
            case 3:
                ApiFactory.createService(ApiService.class, context).getParkingLotDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
            case 4:
                ApiFactory.createService(ApiService.class, context).getConcreteSiteDetail(siteId)
                        .compose(new ApplyUiTransTransformer<>())
                        .subscribe(observer);
                break;
        }

    }

    /**
     * Returns before drawing when the map is null. The TextView is never shown; it only supplies a
     * Paint set to its 10 sp text size.
     */
    public static void addPolygonText(Context mContext, AMap mAMap, LatLng position, String text) {
        if (mAMap == null) {
            return;
        }
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(10);
        textView.setTextColor(Color.WHITE);
        Paint paint = textView.getPaint();
        Rect rect = new Rect();
        // Measures the text; rect.bottom is how far the glyphs descend below the baseline.
        paint.getTextBounds(text, 0, textView.length(), rect);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Adds 30 px on every side: text bounds of 80 x 20 give a 140 x 80 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(rect.width() + 60, rect.height() + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // First pass draws white with a 5 px stroke and fake bold, which leaves a thick white
        // halo.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);
        paint.setFakeBoldText(true);                                                                                          //设置字体样式
        // With CENTER alignment, x is the horizontal middle. The baseline leaves 30 px below the
        // descent: for a height of 80 and rect.bottom of 5, the baseline is at y = 45.
        canvas.drawText(text, canvas.getWidth() / 2, canvas.getHeight() - 30 - rect.bottom, paint);
        // Second pass draws thin black text over the halo at the same point, which gives black
        // text with a white outline.
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(0);
        paint.setFakeBoldText(false);                                                                                          //设置字体样式
        canvas.drawText(text, canvas.getWidth() / 2, canvas.getHeight() - 30 - rect.bottom, paint);//再把原来的text画上去

        // The marker is not returned, so callers of this overload cannot remove the label later.
        mAMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f));
    }


    /**
     * Single-pass variant in the given colour with no outline; it returns the marker so the label
     * can be removed, or null when the map is null.
     */
    public static Marker addPolygonText(Context mContext, AMap mAMap, LatLng position, String text, int color) {
        if (mAMap == null) {
            return null;
        }
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(10);
        textView.setTextColor(color);
        Paint paint = textView.getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, textView.length(), rect);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap bitmap = Bitmap.createBitmap(rect.width() + 60, rect.height() + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(color);
        paint.setStrokeWidth(0);
        paint.setFakeBoldText(false);                                                                                          //设置字体样式
        canvas.drawText(text, canvas.getWidth() / 2, canvas.getHeight() - 30 - rect.bottom, paint);
        return mAMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f));
    }


}
