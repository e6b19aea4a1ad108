/*
 * Binds vehicle search results to rows of a quick-adapter list. Each row shows the plate,
 * organisation name, area name, an optional bracketed connection type in a colour supplied by the
 * bean, a state dot, the last GPS time and a video icon. The custom holder finds its views once,
 * in its constructor, and convert sets each view's content per item, so recycled rows show the
 * current vehicle.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleSearchBean;

import java.util.List;

/**
 * 车辆搜索
 */

public class VehicleSearchAdapter extends BaseQuickAdapter<VehicleSearchBean, VehicleSearchAdapter.VehicleSearchViewHolder> {


    class VehicleSearchViewHolder extends BaseViewHolder {
        private TextView tvLicenseNum;
        private TextView tvCompany;
        private TextView tvDateTime;

        private ImageView imvState, imv_video;
        private TextView tvConnectionType;

        private TextView tvAdName;

        public VehicleSearchViewHolder(View view) {
            super(view);
            tvLicenseNum = view.findViewById(R.id.tv_license_number);
            tvCompany = view.findViewById(R.id.tv_company);
            tvDateTime = view.findViewById(R.id.tv_time);
            tvAdName = view.findViewById(R.id.tv_ad_name);
            imvState = view.findViewById(R.id.imv_dot_state);
            imv_video = view.findViewById(R.id.imv_video);
            tvConnectionType = view.findViewById(R.id.tv_connection_type);
        }
    }

    public VehicleSearchAdapter(int layoutResId, List<VehicleSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(VehicleSearchViewHolder helper, VehicleSearchBean item) {
        helper.tvLicenseNum.setText(item.getLicenseplateNo());
        helper.tvCompany.setText(item.getOrgName());

        // A name such as "4G" is shown as "[4G]"; a null or empty name clears the label so a
        // recycled row shows nothing.
        if (!TextUtils.isEmpty(item.getConnectionTypeName())){
            helper.tvConnectionType.setText(String.format("[%s]",item.getConnectionTypeName()));
        }else {
            helper.tvConnectionType.setText("");
        }

        if (!TextUtils.isEmpty(item.getColor())){
            // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot read.
            int color = Color.parseColor(item.getColor());
            helper.tvConnectionType.setTextColor(color);
        }else {
            helper.tvConnectionType.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        int vehicleStatus = item.getVehicleState();

        // The abnormal dot is the starting value, so any state outside 0 to 3 also shows it.
        int resId = R.mipmap.icon_dot_abnormal;

        switch (vehicleStatus) {
            case 0:
                //异常
                resId = R.mipmap.icon_dot_abnormal;
                break;

            case 1:
                //离线
                resId = R.mipmap.icon_dot_offline;
                break;
            case 2:
                //在运营
                resId = R.mipmap.icon_dot_moving;
                break;
            case 3:
                //停驶
                resId = R.mipmap.icon_dot_stop;
                break;
            default:
                break;

        }

        String gpsTime = item.getGpsTime();
        if (!TextUtils.isEmpty(gpsTime)) {
            helper.tvDateTime.setText(gpsTime);
            // A time for which DateTimeUtil.isBeyondTenMin returns true is drawn in red, otherwise
            // in text_black. With no time, the text is cleared and the colour is left as it was.
            if (DateTimeUtil.isBeyondTenMin(gpsTime)) {
                helper.tvDateTime.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                helper.tvDateTime.setTextColor(mContext.getResources().getColor(R.color.text_black));
            }
        } else {
            helper.tvDateTime.setText("");
        }


        helper.imvState.setImageResource(resId);
        // setGone shows the video icon only when isExistVideo is 1 and removes it from layout for
        // any other value.
        helper.setGone(R.id.imv_video, item.getIsExistVideo() == 1);
        helper.tvAdName.setText(item.getAdName());
    }
}
