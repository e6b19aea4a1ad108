/*
 * Binds vehicle beans to rows of a quick-adapter list that runs in one of two modes, fixed at
 * construction. Type 0 shows service application states with a selection checkbox; any other type
 * shows transfer application states. Each row gets the plate, the company, a vehicle status tag,
 * and an application-state label, with colours chosen from the same codes. Taps on the checkbox
 * are registered through addOnClickListener, so they reach the host through the adapter's
 * item-child click callback together with the row position.
 */
package com.bradevik.csl.backeightrounds.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageListBean;

import java.util.List;

/**
 * 过户车辆管理Adapter
 */

public class VehicleManageListAdapter extends BaseQuickAdapter<VehicleManageListBean, BaseViewHolder> {
    /**
     * Set true for search result pages, where the checkbox stays hidden even in type 0.
     */
    private boolean isSearch;
    /**
     * Only the test type == 0 matters: every non-zero value selects the transfer mode.
     */
    private int type;

    private OnCheckChangeListener onCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * @param type     0-停运营运-1-过户管理
     * @param isSearch 是否为搜索结果页面
     */
    public VehicleManageListAdapter(int layoutResId, List<VehicleManageListBean> data, int type, boolean isSearch) {
        super(layoutResId, data);
        this.type = type;
        this.isSearch = isSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleManageListBean item) {
        helper.setText(R.id.tv_license_number, item.getLicenseplateNo());
        String serviceState = "";
        String applyState = "";

        // An empty or null vehicle status, or one outside "0" to "2", leaves serviceState empty,
        // which hides the tag further down.
        if (!TextUtils.isEmpty(item.getVehicleStatus())) {

            switch (item.getVehicleStatus()) {
                case "0":
                    serviceState = "临时";
                    break;
                case "1":
                    serviceState = "营运";
                    break;
                case "2":
                    serviceState = "停运";
                    break;
            }

        }

        //车辆列表
        if (type == 0) {
            if (!TextUtils.isEmpty(item.getServiceStatus())) {
                switch (item.getServiceStatus()) {
                    case "0":
                        //正常状态
                        break;
                    case "1":
                        //停运申请中
                        applyState = "停运申请中";
                        break;
                    case "2":
                        //停运申请通过

                        break;
                    case "3":
                        //停运申请被拒
                        applyState = "停运申请被拒";
                        break;
                    case "4":
                        //营运申请中
                        applyState = "营运申请中";
                        break;
                    case "5":
                        //营运申请通过

                        break;
                    case "6":
                        //营运申请被拒
                        applyState = "营运申请被拒";
                        break;
                }
            }

        }

        //过户管理
        if (type != 0) {
            if (!TextUtils.isEmpty(item.getTransferStatus())) {

                switch (item.getTransferStatus()) {
                    case "0":
                        //未申请过户
                        break;
                    case "1":
                        //过户申请中
                        applyState = "过户申请中";
                        break;
                    case "2":
                        //过户审批通过

                        break;
                    case "3":
                        //过户审批被拒
                        applyState = "过户审批被拒";
                        break;
                }
            }

        }


        // The checkbox is disabled whenever the service status is "1" or "4", the two pending
        // codes, in either mode.
        helper.getView(R.id.cb_vehicle).setEnabled(!(TextUtils.equals(item.getServiceStatus(), "1") || TextUtils.equals(item.getServiceStatus(), "4")));

        helper.addOnClickListener(R.id.cb_vehicle);

        //显示checkbox
        helper.setGone(R.id.cb_vehicle, type == 0 && !isSearch);

        // The check mark is taken from the bean on every bind, because a recycled row may still
        // show the previous item's state.
        helper.setChecked(R.id.cb_vehicle, item.isSelected());

        helper.setText(R.id.tv_company, item.getCompanyName());
        // setGone shows the view when its flag is true, so the status tag appears only when
        // serviceState has text.
        helper.setGone(R.id.tv_serve_state, !TextUtils.isEmpty(serviceState));
        helper.setText(R.id.tv_serve_state, serviceState);

        // Vehicle status "1" gets the translucent_blue background with main_color text. Every
        // other value, including empty, gets translucent_red with red text.
        helper.setBackgroundColor(R.id.tv_serve_state, TextUtils.equals("1", item.getVehicleStatus())
                ? mContext.getResources().getColor(R.color.translucent_blue)
                : mContext.getResources().getColor(R.color.translucent_red));

        helper.setTextColor(R.id.tv_serve_state, TextUtils.equals("1", item.getVehicleStatus())
                ? mContext.getResources().getColor(R.color.main_color)
                : mContext.getResources().getColor(R.color.red));


        helper.setText(R.id.tv_apply_state, applyState);

        // In type 0, pending applications (service "1" or "4") use main_color and all others use
        // orange. In the other mode, only a pending transfer ("1") uses main_color.
        if (type == 0) {
            helper.setTextColor(R.id.tv_apply_state, TextUtils.equals("4", item.getServiceStatus())
                    || TextUtils.equals("1", item.getServiceStatus()) ? mContext.getResources().getColor(R.color.main_color)
                    : mContext.getResources().getColor(R.color.orange));

        } else {
            helper.setTextColor(R.id.tv_apply_state, TextUtils.equals("1", item.getTransferStatus())
                    ? mContext.getResources().getColor(R.color.main_color)
                    : mContext.getResources().getColor(R.color.orange));

        }
    }

    public interface OnCheckChangeListener {
        void onCheckChange(boolean isChecked, int position);
    }
}
