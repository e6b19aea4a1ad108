/*
 * Binds alarm records to list rows through a holder that caches ten views. `convert` writes the
 * plate, the event type, the time, the region, the company and the address. It shows the speed and
 * appeal-status fields only for four event type ids and loads the type icon with Glide. Rows are
 * recycled, so every bind sets each view's text, visibility and color again rather than relying on
 * earlier state. A reverse-geocode listener is attached per bind; it can only rewrite the address
 * when a successful result comes back.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.StationAlarmRecordBean;

import java.util.List;

public class StationAlarmCountAdapter extends BaseQuickAdapter<StationAlarmRecordBean, StationAlarmCountAdapter.AlarmViewHolder> {
    public StationAlarmCountAdapter(int layoutResId, @Nullable List<StationAlarmRecordBean> data) {
        super(layoutResId, data);
    }

    /**
     * These views are found once when a row view is created and reused on every later bind of that
     * row.
     */
    class AlarmViewHolder extends BaseViewHolder {
        private ImageView imvAlarmType;
        private TextView tvAlarmType;
        private TextView tvLicenseNum;
        private TextView tvAlarmTime;
        private TextView tvSpeed;
        private TextView tvAppealStatus;
        private ConstraintLayout consMore;
        private TextView tvAdcodeName;
        private TextView tvCompany;
        private TextView tvAddress;

        public AlarmViewHolder(View view) {
            super(view);
            imvAlarmType = view.findViewById(R.id.imv_alarm_type);
            tvAlarmType = view.findViewById(R.id.tv_alarm_type);
            tvLicenseNum = view.findViewById(R.id.tv_license_number);
            tvAlarmTime = view.findViewById(R.id.tv_alarm_time);
            tvSpeed = view.findViewById(R.id.tv_speed);
            tvAppealStatus = view.findViewById(R.id.tv_appeal_status);
            consMore = view.findViewById(R.id.cons_alarm_other);
            tvAdcodeName = view.findViewById(R.id.tv_adcode_name);
            tvCompany = view.findViewById(R.id.tv_company);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }

    @Override
    protected void convert(AlarmViewHolder helper, StationAlarmRecordBean item) {
        helper.tvLicenseNum.setText(item.getLicensePlateNo());
        helper.tvAlarmType.setText(item.getEventTypeName());

        // only these event types show the speed and appeal status fields
        if ("264".equals(item.getEventTypeId())
                || "265".equals(item.getEventTypeId())
                || "267".equals(item.getEventTypeId())
                || "268".equals(item.getEventTypeId())) {
            helper.tvSpeed.setVisibility(View.VISIBLE);
            // Formatting with an empty argument leaves the text as "( km/h)".
            helper.tvSpeed.setText(String.format("(%s km/h)", ""));
            helper.tvAppealStatus.setVisibility(View.VISIBLE);
        } else {
            // `GONE` also removes the fields' space from the layout for the other event types.
            helper.tvSpeed.setVisibility(View.GONE);
            helper.tvAppealStatus.setVisibility(View.GONE);
        }
        // With an icon path, Glide loads server address + path, showing the holder image while
        // loading and on error. Without one, the holder image is set directly so a recycled row
        // does not keep the previous icon.
        if (!TextUtils.isEmpty(item.getIconPath())) {
            Glide.with(mContext).load(SpValueUtils.getWebServerAddress(mContext) + item.getIconPath())
                    .apply(new RequestOptions().error(R.drawable.icon_img_holder)
                            .placeholder(R.drawable.icon_img_holder)).into(helper.imvAlarmType);
        } else {
            helper.imvAlarmType.setImageResource(R.drawable.icon_img_holder);
        }
        // Colors are reset to black on every bind so that no color set on a recycled row carries
        // over.
        helper.tvLicenseNum.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAlarmTime.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAdcodeName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAddress.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvCompany.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAppealStatus.setTextColor(mContext.getResources().getColor(R.color.text_black));
        helper.tvAlarmType.setTextColor(mContext.getResources().getColor(R.color.text_black));
        // The appeal-status text is cleared so that no earlier text survives recycling.
        helper.tvAppealStatus.setText("");
        // The end time is shown when present; otherwise the start time is shown.
        helper.tvAlarmTime.setText(String.format("%s", TextUtils.isEmpty(item.getEndTime()) ? item.getStartTime() : item.getEndTime()));

        helper.consMore.setVisibility(View.VISIBLE);

        // Empty or null region and company names are shown as "--".
        helper.tvAdcodeName.setText(TextUtils.isEmpty(item.getObjectCodeName()) ? "--" : item.getObjectCodeName());
        helper.tvCompany.setText(TextUtils.isEmpty(item.getObjectName()) ? "--" : item.getObjectName());

        // Empty addresses become "--", so this value is never empty.
        String addr = TextUtils.isEmpty(item.getAddress()) ? "--" : item.getAddress();
        // A new `GeocodeSearch` is created for each bind, and its listener holds this row's
        // holder.
        GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only the success code updates the address; failures leave the text set below.
                if (i == AMapException.CODE_AMAP_SUCCESS){
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // keep only the part after the city name
                    helper.tvAddress.setText(formatAddress.substring(formatAddress.indexOf("市") + 1));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Because `addr` is never empty, this branch always runs and shows either the address or
        // "--".
        if (!TextUtils.isEmpty(addr)) {
            helper.tvAddress.setText(addr);
        } else {
            helper.tvAddress.setText("");
        }
    }
}
