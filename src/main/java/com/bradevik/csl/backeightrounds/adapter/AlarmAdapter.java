/*
 * Binds alarm records to list rows: vehicle name, event type, time, company, code name, an
 * optional speed and audit label, and a server-hosted icon. Every bind resets each color and
 * visibility it touches, because rows are recycled. The address comes from the record when it has
 * one. Otherwise an AMap reverse-geocode query is sent asynchronously, and the address view's tag
 * holds the current query so that a result arriving after the row is rebound is dropped.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.PositionUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmRecordBean;
import com.bradevik.csl.backeightrounds.constants.AMapConfig;

import java.util.List;

public class AlarmAdapter extends BaseQuickAdapter<AlarmRecordBean, AlarmAdapter.AlarmViewHolder> {

    public AlarmAdapter(int layoutResId, @Nullable List<AlarmRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(AlarmViewHolder helper, AlarmRecordBean item) {
        helper.tvLicenseNum.setText(item.getObjectName());
        helper.tvAlarmType.setText(item.getEventTypeName());
        // Speed and audit status appear only for these four event type ids; every other id hides
        // both, so a recycled row never keeps them from a previous record.
        if ("264".equals(item.getEventTypeId()) || "265".equals(item.getEventTypeId()) || "267".equals(item.getEventTypeId()) || "268".equals(item.getEventTypeId())) {
            helper.tvSpeed.setVisibility(View.VISIBLE);
            helper.tvSpeed.setText(String.format("(%s km/h)", item.getSpeed()));
            helper.tvAppealStatus.setVisibility(View.VISIBLE);
        } else {
            helper.tvSpeed.setVisibility(View.GONE);
            helper.tvAppealStatus.setVisibility(View.GONE);
        }
        // The icon URL is the stored web server address followed by the relative icon path; the
        // placeholder also serves as the error image.
        if (!TextUtils.isEmpty(item.getIconPath())) {
            Glide.with(mContext)
                    .load(SpValueUtils.getWebServerAddress(mContext) + item.getIconPath())
                    .apply(new RequestOptions()
                            .error(R.drawable.icon_img_holder)
                            .placeholder(R.drawable.icon_img_holder))
                    .into(helper.imvAlarmType);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, which would
            // otherwise replace the placeholder with an older record's icon when it finished.
            Glide.with(mContext).clear(helper.imvAlarmType);
            helper.imvAlarmType.setImageResource(R.drawable.icon_img_holder);
        }

        helper.tvLicenseNum.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAlarmTime.setTextColor(mContext.getResources().getColor(R.color.text_black));

        helper.tvAdcodeName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAddress.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvCompany.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAppealStatus.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAlarmType.setTextColor(mContext.getResources().getColor(R.color.text_black));


        // Audit status codes 1 to 4 map to fixed labels; any other value, including null, leaves
        // the label empty.
        String status = "";
        if (TextUtils.equals(item.getAuditStatus(), "1"))
            status = "待处理";
        else if (TextUtils.equals(item.getAuditStatus(), "2"))
            status = "审核中";
        else if (TextUtils.equals(item.getAuditStatus(), "3"))
            status = "审核通过";
        else if (TextUtils.equals(item.getAuditStatus(), "4"))
            status = "审核不通过";

        helper.tvAppealStatus.setText(status);
        // Start time is preferred; when it is null or empty the end time is shown instead.
        helper.tvAlarmTime.setText(String.format("%s", TextUtils.isEmpty(item.getStartTime()) ? item.getEndTime() : item.getStartTime()));
        helper.consMore.setVisibility(View.VISIBLE);
        helper.tvAdcodeName.setText(TextUtils.isEmpty(item.getObjectCodeName()) ? "--" : item.getObjectCodeName());
        helper.tvCompany.setText(!TextUtils.isEmpty(item.getCompanyName()) ? item.getCompanyName() : "--");
        String address = "";
        if (!TextUtils.isEmpty(item.getAddress())) {
            address = item.getAddress();
        }


        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        // The start coordinates pass through PositionUtil before becoming the query point; this
        // call takes longitude first, while LatLonPoint takes latitude first.
        LatLng latLng = PositionUtil.Wgs84_To_Gcj02(item.getStartLongitude(), item.getStartLatitude());


        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery regeocoderQuery = new RegeocodeQuery(point, AMapConfig.AMAP_REGEOCODESEARCH_RADIUS, GeocodeSearch.AMAP);

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The tag identity check discards results for a query that no longer belongs to
                // this row: rebinding replaces the tag before the older callback arrives, so a
                // late result cannot overwrite the newer record's address.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && helper.tvAddress.getTag() == regeocoderQuery) {
                    String address = result.getRegeocodeAddress().getFormatAddress();
                    // Only the text after the first 市 is kept; when that character is absent,
                    // indexOf returns -1, so substring(0) keeps the whole address.
                    helper.tvAddress.setText(address.substring(address.indexOf("市") + 1));
                }


            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // The tag is set on every bind, even when the record supplies its own address, so any
        // query still pending from an earlier bind of this view is ignored.
        helper.tvAddress.setTag(regeocoderQuery);
        if (!TextUtils.isEmpty(address)) {
            helper.tvAddress.setText(address.substring(address.indexOf("市") + 1));
        } else {
            // The old text is blanked until the asynchronous result arrives, so the previous
            // record's address never shows in the meantime.
            helper.tvAddress.setText("");
            geocoderSearch.getFromLocationAsyn(regeocoderQuery);

        }

    }


    /**
     * Looks up each child view once per holder, so convert only assigns values.
     */
    class AlarmViewHolder extends BaseViewHolder {
        private ImageView imvAlarmType;
        private TextView tvAlarmType;
        private TextView tvLicenseNum;
        private TextView tvAlarmTime;
        private TextView tvSpeed;
        private TextView tvAppealStatus;
        private ConstraintLayout consMore;
        private TextView tvAdcodeName, tvAddress;
        private TextView tvCompany; // 公司名称

        public AlarmViewHolder(View itemView) {
            super(itemView);
            imvAlarmType = itemView.findViewById(R.id.imv_alarm_type);
            tvAlarmType = itemView.findViewById(R.id.tv_alarm_type);
            tvLicenseNum = itemView.findViewById(R.id.tv_license_number);
            tvAlarmTime = itemView.findViewById(R.id.tv_alarm_time);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvAppealStatus = itemView.findViewById(R.id.tv_appeal_status);
            consMore = itemView.findViewById(R.id.cons_alarm_other);
            tvAdcodeName = itemView.findViewById(R.id.tv_adcode_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
