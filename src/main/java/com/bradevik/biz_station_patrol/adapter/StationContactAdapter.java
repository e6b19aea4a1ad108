/*
 * Binds station contacts to rows showing name, phone, company and a type label. Each type code
 * picks the label text, and only type "1" also gets green styling. Tapping the phone icon opens
 * the dialer prefilled with that contact's number.
 */
package com.bradevik.biz_station_patrol.adapter;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_station_patrol.R;
import com.bradevik.biz_station_patrol.bean.StationContactBean;

import java.util.List;

public class StationContactAdapter extends BaseQuickAdapter<StationContactBean, BaseViewHolder> {
    public StationContactAdapter(int layoutResId,
                               List<StationContactBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationContactBean item) {
        helper.setText(R.id.tv_contact_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhoneNo());

        // Grey text and background are the defaults, kept for types "2" to "4" and for any
        // unmatched code.
        int resId = R.color.text_gray;
        Integer backGroundId = R.drawable.bg_label_gray;
        String contactTypeStr = "";
        // A switch on a null type string throws a NullPointerException; an unlisted code leaves
        // the label text empty.
        switch (item.getType()) {
            case "1":
                contactTypeStr = "工地联系人";
                resId = R.color.main_color;
                backGroundId = R.drawable.bg_label_green;
                break;
            case "2":
                contactTypeStr = "土场联系人";
                break;
            case "3":
                contactTypeStr = "企业联系人";
                break;
            case "4":
                contactTypeStr = "车辆联系人";
                break;
        }
        helper.setText(R.id.tv_contact_type, contactTypeStr);
        helper.setText(R.id.tv_company, item.getCompanyName());
        helper.setTextColor(R.id.tv_contact_type, mContext.getResources().getColor(resId));
        helper.setBackgroundRes(R.id.tv_contact_type, backGroundId);

        ImageView imvPhone = helper.getView(R.id.imv_phone);
        imvPhone.setOnClickListener(v -> {
            // Open the dialer with the contact's number
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and places no call. For
            // example, a phone of 123 becomes the URI "tel:123".
            Uri data = Uri.parse("tel:" + item.getPhoneNo());
            intent.setData(data);
            mContext.startActivity(intent);
        });
    }
}
