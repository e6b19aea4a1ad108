/*
 * Turns certificate-license records into list rows. The adapter's `convert` writes a number line,
 * a start–end date line, the company name and a validity icon into views that the inner holder
 * caches when the row is created. The layout ids are the same as the pass-license rows use.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.CertificateLicenseBean;

import java.util.List;

public class QualifiedLicenseAdapter extends BaseQuickAdapter<CertificateLicenseBean, QualifiedLicenseAdapter.PassLicenseViewHolder> {


    public QualifiedLicenseAdapter(int layoutResId, List<CertificateLicenseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(PassLicenseViewHolder helper, CertificateLicenseBean item) {
        // The certificate number is shown after the "证件编号:" label; null prints as "null".
        helper.txt_code.setText(String.format("证件编号:%s",item.getAqzbh()));
        // Removing "00:00:00" trims only midnight times, leaving a trailing space, e.g. "D
        // 00:00:00" → "D ". A null date throws.
        helper.txt_time.setText(String.format("%s - %s", item.getAqzsysj().replace("00:00:00",""),
                item.getSyyxqz().replace("00:00:00","")));
        helper.txt_company.setText(item.getCydwmc());
        // The string "1" selects the valid icon; every other value, null included, selects the
        // expired icon.
        if ("1".equals(item.getYxzd())) {
            helper.image_valid.setImageResource(R.mipmap.icon_cer_valid);
        } else {
            helper.image_valid.setImageResource(R.mipmap.icon_cer_past);
        }
    }

    /**
     * This holder caches the four views once per row view, so binding does no lookups.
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
