/*
 * Lists declared companies, each with a nested list of its vehicles drawn by
 * DeclareDelVehicleAdapter, where a vehicle's delete icon removes it. Deleting the last vehicle of
 * a company also removes that company row. Changes go straight into the bean lists returned by
 * getData, so the caller sees the edited data.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class DeclareDelCompanyAdapter extends BaseQuickAdapter<CertEditTemplateBean.DeclareListBean, BaseViewHolder> {

    public DeclareDelCompanyAdapter(int layoutResId, List<CertEditTemplateBean.DeclareListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CertEditTemplateBean.DeclareListBean item) {
        helper.setText(R.id.tv_company_name, item.getName());
        RecyclerView rcv = helper.getView(R.id.rcv_vehicle);

        // A company without a vehicle list gets an empty list, so the nested adapter never
        // receives null.
        List<CertEditTemplateBean.DeclareListBean.VehicleListBean> temp = new ArrayList<>();
        if (item.getVehicleList() != null) {
            temp = item.getVehicleList();
        }
        DeclareDelVehicleAdapter vehicleAdapter = new DeclareDelVehicleAdapter(R.layout.item_declare_del_vehicle, temp);
        vehicleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imv_del) {
                    // Looks up the company by the row's current adapter position and removes the
                    // vehicle at the tapped index. Example: deleting the second of three vehicles
                    // leaves two.
                    getData().get(helper.getAdapterPosition()).getVehicleList().remove(position);
                    // Once the company has no vehicles left, its whole row is dropped.
                    if (item.getVehicleList()==null||item.getVehicleList().size()==0){
                        getData().remove(helper.getAdapterPosition());
                    }
                    // Rebinds everything, which rebuilds every nested adapter from the edited
                    // lists.
                    notifyDataSetChanged();
                }
            }
        });

        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_gray));
        // Rows are recycled and convert runs again on each bind, so the divider is added only once
        // to keep dividers from stacking.
        if (rcv.getItemDecorationCount()==0){
            rcv.addItemDecoration(decoration);
        }
        rcv.setAdapter(vehicleAdapter);

    }

}
