/*
 * Binds one row per company in a credential's vehicle section. The row title holds the company
 * name, whether the company is declaring or seconded, and its vehicle count, above a three-column
 * grid of its vehicles. Only a seconded company whose id matches the stored company id, while
 * canEdit is true, shows an add button. That button asks the hosting CredentialDetailActivity to
 * open editing.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.biz_credential.bean.CertDetailBean;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.List;

public class CompanyVehicleAdapter extends BaseQuickAdapter<CertDetailBean.CompanyVehicleListBean, BaseViewHolder> {

    //是否可添加车辆
    private boolean canEdit;

    /**
     * canEdit is fixed at construction and applies to every row.
     */
    public CompanyVehicleAdapter(int layoutResId, List<CertDetailBean.CompanyVehicleListBean> data, boolean canEdit) {
        super(layoutResId, data);
        this.canEdit = canEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CertDetailBean.CompanyVehicleListBean item) {
        // A null vehicle list counts as 0, so the title then ends in a count of 0.
        int vehicleCount = item.getVehicleList()!=null?item.getVehicleList().size():0;
        //是申报
        if (item.isDeclare()) {
            //申报
            helper.setText(R.id.tv_company_name, item.getName() + " (申报" + vehicleCount + "辆)");
            // A declaring company never gets the add button.
            helper.getView(R.id.btn_add).setVisibility(View.GONE);

        } else {
            //借调
            helper.setText(R.id.tv_company_name, item.getName() + " (借调" + vehicleCount + "辆)");
            // The button is hidden when the row's id differs from the stored company id or editing
            // is off; with canEdit true and equal ids it is visible.
            helper.getView(R.id.btn_add).setVisibility(!TextUtils.equals(item.getId(),SpValueUtils.getCompanyId(mContext))||!canEdit? View.GONE : View.VISIBLE);
        }

        //添加车辆
        helper.getView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing unless the adapter's context is a
                // CredentialDetailActivity.
                if (mContext instanceof CredentialDetailActivity) {
                    ((CredentialDetailActivity) mContext).toEdit(1,true);
                }
            }
        });

        RecyclerView rcvVehicleGrid = helper.getView(R.id.rcv_vehicle_grid);

        // Each bind builds a fresh grid adapter from this row's list, so recycled rows do not keep
        // other companies' vehicles.
        VehicleGridAdapter vehicleGridAdapter = new VehicleGridAdapter(R.layout.item_grid_vehicle, item.getVehicleList());
        rcvVehicleGrid.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcvVehicleGrid.setAdapter(vehicleGridAdapter);
    }
}
