/*
 * Shows each company in a credential's detail with a title giving its vehicle count and a nested
 * read-only list of plates drawn by DetailVehicleAdapter. The title label depends on isDeclare,
 * which separates declared companies from seconded ones.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertDetailBean;

import java.util.List;

public class DetailCompanyVehicleAdapter extends BaseQuickAdapter<CertDetailBean.CompanyVehicleListBean, BaseViewHolder> {

    public DetailCompanyVehicleAdapter(int layoutResId, List<CertDetailBean.CompanyVehicleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertDetailBean.CompanyVehicleListBean item) {
        // A null vehicle list counts as 0 vehicles, so the title still shows a number.
        int vehicleCount = item.getVehicleList()!=null?item.getVehicleList().size():0;
        if (item.isDeclare()){
            // Example: a declared company with three vehicles shows its name followed by a
            // bracketed count of 3 with the declare label.
            helper.setText(R.id.tv_company_name,item.getName() + " (申报" + vehicleCount + "辆)");

        }else{
            helper.setText(R.id.tv_company_name,item.getName() + " (借调" + vehicleCount + "辆)");
        }
        RecyclerView rcv = helper.getView(R.id.rcv_vehicle);
        // A new nested adapter is built on every bind, so a recycled row always shows the current
        // item's vehicles.
        DetailVehicleAdapter vehicleAdapter = new DetailVehicleAdapter(R.layout.item_detail_vehicle, item.getVehicleList());
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_gray));
        // Only one divider is added even though recycled rows are bound again.
        if (rcv.getItemDecorationCount()==0){
            rcv.addItemDecoration(decoration);
        }
        rcv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rcv.setAdapter(vehicleAdapter);


    }


}
