/*
 * Binds one vehicle per row: an online or offline dot, plate number, bracketed vehicle type, a
 * status line and an online-time-and-mileage line. All text comes straight from the bean except
 * the new/old word, which is derived from getIsNew.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateVehicleBean;

import java.util.List;
import java.util.Locale;

public class OnlineRateVehicleAdapter extends BaseQuickAdapter<OnlineRateVehicleBean, OnlineRateVehicleAdapter.OnlineRateVehicleViewHolder> {

    public OnlineRateVehicleAdapter(int layoutResId, List<OnlineRateVehicleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(OnlineRateVehicleViewHolder helper, OnlineRateVehicleBean item) {
        // Only an isOnline of 0 shows the offline dot; any other value shows the online one.
        helper.imvState.setImageResource(item.getIsOnline() == 0 ? R.mipmap.icon_dot_offline : R.mipmap.icon_dot_online);

        helper.tvLicenseNum.setText(item.getLicenseplateNo());
        helper.tvVehicleType.setText(item.getVehicleTypeName());

        String isNew = "";
        // "0" gives 旧车, any other non-empty value gives 新车, and an empty value leaves the word
        // out, so the line then starts with two spaces.
        if (!TextUtils.isEmpty(item.getIsNew())) {
            isNew = TextUtils.equals("0", item.getIsNew()) ? "旧车" : "新车";
        }
        // Fields are joined with double spaces; a null location time prints as blank rather than
        // "null".
        helper.tvDateTime.setText(String.format("%s  %s  %s  %s", isNew, item.getIsStayShow(), item.getIsOnlineShow(), item.getLocationAt() != null ? item.getLocationAt() : ""));

        helper.tvOnlineRateState.setText(String.format(Locale.CHINESE, "已在线%d分钟，已行驶%s公里", item.getDuration(), item.getMileage()));
        // This overwrites the plain type set above, so rows show the type wrapped in 【】.
        helper.tvVehicleType.setText(String.format("【%s】", item.getVehicleTypeName()));

    }

    class OnlineRateVehicleViewHolder extends BaseViewHolder {
        private ImageView imvState;
        private TextView tvLicenseNum;
        private TextView tvDateTime;
        private TextView tvVehicleType;
        private TextView tvOnlineRateState;

        public OnlineRateVehicleViewHolder(View view) {
            super(view);
            imvState = view.findViewById(R.id.imv_vehicle_state);
            tvLicenseNum = view.findViewById(R.id.tv_license_number);
            tvDateTime = view.findViewById(R.id.tv_date_time);
            tvVehicleType = view.findViewById(R.id.tv_vehicle_type);
            tvOnlineRateState = view.findViewById(R.id.tv_online_rate_state);
        }
    }

}
