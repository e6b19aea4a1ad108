/*
 * Shows each string unchanged in tv_license_number, one item per string, with no formatting or
 * checks.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;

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
