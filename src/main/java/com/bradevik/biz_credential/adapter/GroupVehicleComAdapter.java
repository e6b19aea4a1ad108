/*
 * Renders each component row as a vertical list of vehicles, built by CompanyVehicleAdapter from
 * the declared vehicles followed by the company vehicles. The row item itself is not read, so
 * every row shows the same combined list.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertDetailBean;

import java.util.ArrayList;
import java.util.List;

public class GroupVehicleComAdapter extends BaseQuickAdapter<CertDetailBean.CompGroupListBean.CertCompInstanceListBean, BaseViewHolder> {

    /**
     * Both lists are kept as passed and must be non-null, since convert copies them with addAll.
     */
    private List<CertDetailBean.CompanyVehicleListBean> declareVehicleList, companyVehicleList;
    private boolean canEdit;

    public GroupVehicleComAdapter(int layoutResId, List<CertDetailBean.CompGroupListBean.CertCompInstanceListBean> data,
                                  List<CertDetailBean.CompanyVehicleListBean> companyVehicleList,
                                  List<CertDetailBean.CompanyVehicleListBean> declareVehicleList, boolean canEdit) {
        super(layoutResId, data);
        this.companyVehicleList = companyVehicleList;
        this.declareVehicleList = declareVehicleList;
        this.canEdit = canEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CertDetailBean.CompGroupListBean.CertCompInstanceListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rcv_component_value);
        // A fresh combined list is built on each bind, so later changes to either list show on the
        // next bind without affecting adapters built earlier.
        List<CertDetailBean.CompanyVehicleListBean> vehicles = new ArrayList<>();
        vehicles.addAll(declareVehicleList);
        vehicles.addAll(companyVehicleList);
        // canEdit is handed unchanged to each inner adapter.
        CompanyVehicleAdapter vehicleAdapter = new CompanyVehicleAdapter(R.layout.item_company_vehicle, vehicles, canEdit);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(vehicleAdapter);
    }
}
