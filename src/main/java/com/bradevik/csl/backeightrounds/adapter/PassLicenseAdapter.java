/*
 * Turns pass-license records into list rows. The adapter's `convert` fills a certificate-number
 * line, a start–end date line, the unit name and a validity icon. It writes into views that the
 * inner holder looks up once, when each row view is created.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.PassLicenseBean3;

import java.util.List;

public class PassLicenseAdapter extends BaseQuickAdapter<PassLicenseBean3, PassLicenseAdapter.PassLicenseViewHolder> {


    public PassLicenseAdapter(int layoutResId, List<PassLicenseBean3> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(PassLicenseViewHolder helper, PassLicenseBean3 item) {
        // The number gets a fixed "证件编号:" label in front. A null value would print as the text
        // "null".
        helper.txt_code.setText(String.format("证件编号:%s",item.getDyxh()));
        // Only the literal "00:00:00" is removed, so "D 00:00:00" becomes "D " and any other time
        // of day stays. A null start or end date throws here.
        helper.txt_time.setText(String.format("%s - %s", item.getKsrq().replace("00:00:00",""),item.getJsrq().replace("00:00:00","")));
        helper.txt_company.setText(item.getDw());
        // Only the exact string "1" shows the valid icon. Any other value, null included, shows
        // the expired icon.
        if ("1".equals(item.getYxzd())){
            helper.image_valid.setImageResource(R.mipmap.icon_cer_valid);
        }else {
            helper.image_valid.setImageResource(R.mipmap.icon_cer_past);
        }
    }

    /**
     * Views are cached here so that each bind reuses them instead of searching the layout again.
     */
    class PassLicenseViewHolder extends BaseViewHolder {
        TextView txt_code, txt_time, txt_company;
        ImageView image_valid;

        public PassLicenseViewHolder(View view) {
            super(view);
            txt_code = view.findViewById(R.id.txt_code);
            txt_time = view.findViewById(R.id.txt_time);
            txt_company = view.findViewById(R.id.txt_company);
            image_valid = view.findViewById(R.id.image_valid);
        }
    }

}
