package com.bradevik.biz_station_patrol.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.bean.StationListBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Binds each station to a row showing its name, certificate count, certificate status, work status
 * and a summary line. Text colours and label backgrounds are chosen from the item's fields on
 * every bind. Because of this, a recycled row is restyled for its new item.
 */
public class StationListAdapter extends BaseQuickAdapter<StationListBean, BaseViewHolder> {
    public StationListAdapter(int layoutResId,
                              List<StationListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationListBean item) {
        // Concatenating with an empty string passes the count as text.
        helper.setText(R.id.tv_count, item.getCertCount() + "");
        helper.setText(R.id.tv_project_name, item.getName());
        // Only the string "1" counts as having a certificate; any other value, including null,
        // shows "无证".
        helper.setText(R.id.tv_cert_status, TextUtils.equals(item.getExistCert(), "1") ? "有证" : "无证");

        helper.setText(R.id.tv_work_status, item.getExpiredName());
        // The distance is divided by 1000 and formatted with two decimals. For example, 1234
        // becomes 1.234, which prints as "1.23".
        DecimalFormat df = new DecimalFormat("0.00");
        // The counts fill %d slots, so their getters must return integer types or String.format
        // throws IllegalFormatConversionException.
        String contentText = String.format(Locale.CHINA, "办证企业: %d个  办证车辆: %d辆  距离: %skm",
                item.getCompanyCount(), item.getVehicleCount(), df.format(item.getDistance() / 1000.0));
        helper.setText(R.id.tv_other_info, contentText);

        // A zero count is shown in grey and any other count in the main colour.
        if (item.getCertCount() == 0) {
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.text_gray));
        } else {
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.main_color));
        }

        // Uses the same "1" test as the status text, so the label's wording and colour always
        // agree.
        if (TextUtils.equals(item.getExistCert(), "1")) {
            helper.setTextColor(R.id.tv_cert_status, mContext.getResources().getColor(R.color.main_color));
            helper.setBackgroundRes(R.id.tv_cert_status, R.drawable.bg_label_green);
        } else {
            helper.setTextColor(R.id.tv_cert_status, mContext.getResources().getColor(R.color.text_red));
            helper.setBackgroundRes(R.id.tv_cert_status, R.drawable.bg_label_red);
        }

        // Work status codes "1", "2" and "3" map to grey, green and yellow labels. Any other code
        // sets no style, and a null code throws a NullPointerException.
        switch (item.getExpired()) {
            case "1":
                helper.setTextColor(R.id.tv_work_status, mContext.getResources().getColor(R.color.text_gray));
                helper.setBackgroundRes(R.id.tv_work_status, R.drawable.bg_label_gray);
                break;
            case "2":
                helper.setTextColor(R.id.tv_work_status, mContext.getResources().getColor(R.color.main_color));
                helper.setBackgroundRes(R.id.tv_work_status, R.drawable.bg_label_green);
                break;
            case "3":
                helper.setTextColor(R.id.tv_work_status, mContext.getResources().getColor(R.color.yellow));
                helper.setBackgroundRes(R.id.tv_work_status, R.drawable.bg_label_yellow);
                break;
        }

    }
}
