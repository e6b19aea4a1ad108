/*
 * Shows each vehicle type config as a row with its name and a check box whose tick mirrors the
 * bean's checked flag. A custom view holder looks the two views up once per row view, so each bind
 * only sets values.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.BaseConfigTypeBean;

import java.util.List;

public class VehicleTypeAdapter extends BaseQuickAdapter<BaseConfigTypeBean, VehicleTypeAdapter.VehicleTypeViewHolder> {
    public VehicleTypeAdapter(int layoutResId, List<BaseConfigTypeBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(VehicleTypeViewHolder helper, BaseConfigTypeBean item) {



        helper.tvTypeName.setText(item.getName());
        helper.cbType.setChecked(item.isChecked());
        // The box is made non-clickable so a tap cannot change the tick on its own; only the
        // bean's flag sets it.
        helper.cbType.setClickable(false);


    }


    class VehicleTypeViewHolder extends BaseViewHolder {
        private TextView tvTypeName;
        private CheckBox cbType;


        public VehicleTypeViewHolder(View view) {
            super(view);
            tvTypeName = view.findViewById(R.id.tv_vehicle_type_name);
            cbType = view.findViewById(R.id.cb_type);
        }
    }
}
