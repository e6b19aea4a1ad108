/*
 * Lists track points with index, GPS time, speed and a street address resolved in the background
 * by AMap reverse geocoding. Each bind builds a RegeocodeQuery from the point's location after
 * PositionUtil.Wgs84_To_Gcj02, tags the address view with that query and starts the lookup; the
 * callback writes the address only if the view still carries the same query.
 */
package com.bradevik.csl.backeightrounds.adapter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.OrbitDetailBean;
import com.bradevik.csl.backeightrounds.constants.AMapConfig;

import java.util.List;
import java.util.Locale;

public class OrbitPointAdapter extends BaseQuickAdapter<OrbitDetailBean.ContentBean, BaseViewHolder> {
    public OrbitPointAdapter(int layoutResId, List<OrbitDetailBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrbitDetailBean.ContentBean item) {
        LatLng latLng = new LatLng(item.getLocation().get(0), item.getLocation().get(1));
        LatLng point = PositionUtil.Wgs84_To_Gcj02(latLng.longitude, latLng.latitude);
        GeocodeSearch geocode = new GeocodeSearch(mContext);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude), AMapConfig.AMAP_REGEOCODESEARCH_RADIUS, GeocodeSearch.AMAP);
        // Clears any address left from the holder's earlier row while the new lookup runs.
        helper.setText(R.id.tv_address, "");
        helper.getView(R.id.tv_address).setTag(query);

        geocode.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // The identity check on the tag drops results for a row this holder no longer
                // shows, such as after scrolling has recycled it; failed searches leave the field
                // blank.
                if (i == AMapException.CODE_AMAP_SUCCESS && helper.getView(R.id.tv_address).getTag() == query) {
                    String name = result.getRegeocodeAddress().getFormatAddress();
                    // Keeps the text after the first "市"; if there is none, indexOf gives -1 and
                    // the whole address stays.
                    String showAddress = name.substring(name.indexOf("市") + 1);
                    helper.setText(R.id.tv_address, showAddress);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {

            }
        });
        geocode.getFromLocationAsyn(query);
        // The index is one-based, taken from the adapter position.
        helper.setText(R.id.tv_index, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_gps_time, item.getGpsTime());
        helper.setText(R.id.tv_speed, String.format(Locale.CHINESE, "速度 %d km/h", item.getSpeed()));
    }
}
