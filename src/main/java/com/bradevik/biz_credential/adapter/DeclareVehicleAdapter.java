/*
 * Binds one selectable vehicle row: its checkbox reflects the bean's selected state, and flag 1
 * marks the vehicle as disabled. Selection is toggled by the row click the parent adapter handles,
 * not by the checkbox itself.
 */
package com.bradevik.biz_credential.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;

import java.util.List;

/**
 * Description: 子适配器中有checkbox
 */

public class DeclareVehicleAdapter extends BaseQuickAdapter<CertEditTemplateBean.DeclareListBean.VehicleListBean, BaseViewHolder> {
    private String vehicleIds;
    private boolean isFromDel;

    public DeclareVehicleAdapter(int layoutResId, List<CertEditTemplateBean.DeclareListBean.VehicleListBean> data, String vehicleIds, boolean isFromDel) {
        super(layoutResId, data);
        this.vehicleIds=vehicleIds;
        this.isFromDel = isFromDel;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertEditTemplateBean.DeclareListBean.VehicleListBean item) {
        helper.setText(R.id.tv_plate_no,item.getLicenseplateNo());
        helper.setChecked(R.id.cb_vehicle,item.isSelected());

        // The checkbox ignores taps so the row's item click is the only way to toggle selection.
        helper.getView(R.id.cb_vehicle).setClickable(false);
        // Flag 1 dims the checkbox to 40% opacity and shows the disabled label.
        helper.getView(R.id.cb_vehicle).setAlpha(item.getFlag() == 1 ? 0.4f:1f);
        helper.setGone(R.id.tv_disable,item.getFlag() == 1);

        // The disabled label's tap goes to the child-click listener, which shows the reason.
        helper.addOnClickListener(R.id.tv_disable);

    }

}
