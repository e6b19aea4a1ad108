/*
 * Shows one district per row with its name and its organisation and vehicle counts, each count
 * turned to text with String.valueOf and placed after a fixed "企业: " or "车辆: " label. The view
 * holder looks up its three TextViews once, so convert only writes text.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.DistrictVehicleBean;

public class MonitorAdcodeAdapter extends BaseQuickAdapter<DistrictVehicleBean, MonitorAdcodeAdapter.ViewHolder> {

    public MonitorAdcodeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, DistrictVehicleBean item) {
        helper.tvAdName.setText(item.getName());

        String org = String.valueOf(item.getOrgCount());
        String vehicle = String.valueOf(item.getVehCount());
        helper.tv_org_count.setText(String.format("企业: %s", org));
        helper.tv_vehicle_count.setText(String.format("车辆: %s", vehicle));

    }

    class ViewHolder extends BaseViewHolder {
        private TextView tvAdName;
        private TextView tv_org_count;
        private TextView tv_vehicle_count;

        public ViewHolder(View view) {
            super(view);
            // Uses the same tv_adcode_name id that MonitorOrgAdapter's holder reads for its name
            // field.
            tvAdName = view.findViewById(R.id.tv_adcode_name);
            tv_org_count = view.findViewById(R.id.tv_org_count);
            tv_vehicle_count = view.findViewById(R.id.tv_vehicle_count);
        }


    }
}
