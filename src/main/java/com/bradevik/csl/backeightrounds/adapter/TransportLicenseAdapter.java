/*
 * Turns transport-license records into list rows. The adapter's `convert` writes the license
 * number, the start–end dates, the construction-site and disposal-site names and an icon chosen
 * from four validity states. It does this through a holder that caches five views once per row
 * view.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.TransportLicenseBean3;

import java.util.List;

public class TransportLicenseAdapter extends BaseQuickAdapter<TransportLicenseBean3, TransportLicenseAdapter.TransportLicenseViewHolder> {
    public TransportLicenseAdapter(int layoutResId, List<TransportLicenseBean3> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(TransportLicenseViewHolder helper, TransportLicenseBean3 item) {
        // The license code is shown after the "证件编号:" label.
        helper.txt_code.setText(String.format("证件编号:%s", item.getCode()));
        // Only the literal "00:00:00" is stripped from each date, leaving a trailing space, e.g.
        // "D 00:00:00" → "D ". A null date throws.
        helper.txt_time.setText(String.format("%s - %s", item.getBegindate().replace("00:00:00", ""),
                item.getEnddate().replace("00:00:00", "")));
        // The first line shows the site from `getFieldinfo_name`; the second shows the area from
        // `getXareainfo_name`.
        helper.txt_construction.setText(item.getFieldinfo_name());
        helper.txt_disposalfield.setText(item.getXareainfo_name());

        // States "1" to "4" map to the valid, not-worked, past and disable icons. Any other value
        // sets no icon, so a recycled row keeps its old one, and a null state throws.
        switch (item.getValidstate()){
            case "1":
                helper.image_valid.setImageResource(R.mipmap.icon_cer_valid);
                break;
            case "2":
                helper.image_valid.setImageResource(R.mipmap.icon_cer_not_worked);
                break;
            case "3":
                helper.image_valid.setImageResource(R.mipmap.icon_cer_past);
                break;
            case "4":
                helper.image_valid.setImageResource(R.mipmap.icon_cer_disable);
                break;
        }
    }

    /**
     * This holder looks up the four text views and the icon once per row view, so `convert` only
     * sets values.
     */
    class TransportLicenseViewHolder extends BaseViewHolder {
        TextView txt_code, txt_time, txt_construction, txt_disposalfield;
        ImageView image_valid;

        public TransportLicenseViewHolder(View view) {
            super(view);
            txt_code = view.findViewById(R.id.txt_code);
            txt_time = view.findViewById(R.id.txt_time);
            txt_construction = view.findViewById(R.id.txt_construction);
            txt_disposalfield = view.findViewById(R.id.txt_disposalfield);
            image_valid = view.findViewById(R.id.image_valid);
        }
    }
}
