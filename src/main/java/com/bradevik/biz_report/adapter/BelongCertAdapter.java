/*
 * Renders BelongCertBean rows showing the construction site name, the earth site name and the
 * validity range, and highlights each row whose item reports itself selected.
 */
package com.bradevik.biz_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.bean.BelongCertBean;

import java.util.List;

public class BelongCertAdapter extends BaseQuickAdapter<BelongCertBean, BaseViewHolder> {
    public BelongCertAdapter(int layoutResId, List<BelongCertBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BelongCertBean item) {
        helper.setText(R.id.tv_site_name, item.getConstructSiteName());
        helper.setText(R.id.tv_earth_value, item.getEarthSiteName());
        // The range is joined with a tilde, e.g. start "a" and end "b" show as "a~b".
        helper.setText(R.id.tv_expired_date_value, item.getStartTime() + "~" + item.getEndTime());

        // Both branches set a background because rows are recycled. Without the white reset, a
        // reused row would keep the green highlight of an earlier selected item.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.cons_container, R.drawable.bg_corner_solid_light_green);
        } else {
            helper.setBackgroundColor(R.id.cons_container, mContext.getResources().getColor(R.color.white));
        }
    }
}
