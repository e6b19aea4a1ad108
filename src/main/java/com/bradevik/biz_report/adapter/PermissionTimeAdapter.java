/*
 * Binds permit time entries, each with a start time, an end time, a button label and a button
 * icon, and gives every row the same component name as its title. Clicks on the button text, the
 * button icon and both time values are registered as child clicks for the adapter's listener to
 * handle.
 */
package com.bradevik.biz_report.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_credential.bean.PermitTimeViewBean;

import java.util.List;

public class PermissionTimeAdapter extends BaseQuickAdapter<PermitTimeViewBean, BaseViewHolder> {
    private final int isAllowMultiple;// ===1 时显示操作按钮
    private final String compName;

    public PermissionTimeAdapter(int layoutResId, List<PermitTimeViewBean> data, int isAllowMultiple, String compName) {
        super(layoutResId, data);
        this.isAllowMultiple = isAllowMultiple;
        this.compName = compName;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermitTimeViewBean item) {
        // setGone shows the view when the flag is 1 and hides it for any other value.
        helper.setGone(R.id.tv_btn_str, isAllowMultiple == 1);
        helper.setGone(R.id.imv_btn, isAllowMultiple == 1);
        helper.setText(R.id.tv_start_time_value, item.getStartTime());
        helper.setText(R.id.tv_end_time_value, item.getEndTime());
        helper.setText(R.id.tv_btn_str, item.getBtnStr());
        helper.setImageResource(R.id.imv_btn, item.getBtnImgResId());

        helper.addOnClickListener(R.id.tv_btn_str);
        helper.addOnClickListener(R.id.imv_btn);
        helper.addOnClickListener(R.id.tv_start_time_value);
        helper.addOnClickListener(R.id.tv_end_time_value);

        helper.setText(R.id.tv_title, compName);

        // The labels get the first two characters of the name as a prefix only when the name is
        // longer than two characters, e.g. "ABC" gives "AB开始时间". Otherwise the layout's own labels
        // stay.
        if (!TextUtils.isEmpty(compName) && compName.length() > 2) {
            helper.setText(R.id.tv_start_time, compName.substring(0, 2) + "开始时间");
            helper.setText(R.id.tv_end_time, compName.substring(0, 2) + "结束时间");
        }
    }
}
