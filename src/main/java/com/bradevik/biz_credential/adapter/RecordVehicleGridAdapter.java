/*
 * Shows each string as the text of a grid cell holding a license number, with no other binding or
 * click handling.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;

import java.util.List;

public class RecordVehicleGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecordVehicleGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_license_number, item);
    }
}
