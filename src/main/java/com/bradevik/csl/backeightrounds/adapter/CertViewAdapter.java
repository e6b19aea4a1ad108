/*
 * Labels certificates by their one-based list position and marks the checked one with white text
 * on a blue background.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.AlarmCertListBean;

import java.util.List;

public class CertViewAdapter extends BaseQuickAdapter<AlarmCertListBean, BaseViewHolder> {
    public CertViewAdapter(int layoutResId, @Nullable List<AlarmCertListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmCertListBean item) {
        // getAdapterPosition is zero-based, so the first row reads 证件 1.
        helper.setText(R.id.tv_cert_name, "证件 " + (helper.getAdapterPosition() + 1));
        // Unchecked items get black text on a grey rounded background; both color and background
        // are reset on each bind.
        helper.setTextColor(R.id.tv_cert_name, mContext.getResources().getColor(item.isChecked() ? R.color.white : R.color.text_black));
        helper.setBackgroundRes(R.id.tv_cert_name, item.isChecked() ? R.drawable.bg_solid_blue : R.drawable.bg_round_grey);
    }
}
