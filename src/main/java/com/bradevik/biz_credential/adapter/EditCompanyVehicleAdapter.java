/*
 * Lists seconded companies with their vehicles for editing. Each company row has a remove button,
 * which the host handles through the child-click listener, and each vehicle in the nested
 * EditVehicleAdapter has a remove button handled here. Plate search goes through getFilter, which
 * shows copies of the companies holding only matching vehicles. Because of that, a vehicle removal
 * is applied both to the bean being shown and to its source company, so clearing the search brings
 * back the full list without the removed vehicle. Removed vehicle ids are also passed to
 * RemoveSecondedCompanyActivity when that is the hosting context.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.activity.RemoveSecondedCompanyActivity;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class EditCompanyVehicleAdapter extends BaseQuickAdapter<CertEditTemplateBean.CompanyVehicleListBean, BaseViewHolder> implements Filterable {
    /**
     * Full list given to the constructor; searches always start from it and removals are mirrored
     * into it.
     */
    private List<CertEditTemplateBean.CompanyVehicleListBean> sourceData;
    private List<CertEditTemplateBean.CompanyVehicleListBean> filterData = new ArrayList<>();

    public EditCompanyVehicleAdapter(int layoutResId, List<CertEditTemplateBean.CompanyVehicleListBean> data) {
        super(layoutResId, data);
        this.sourceData = data;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CertEditTemplateBean.CompanyVehicleListBean item) {
        helper.setText(R.id.tv_company_name,item.getName());
        helper.addOnClickListener(R.id.btn_remove_company);
        RecyclerView rcv = helper.getView(R.id.rcv_vehicle);
        rcv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_gray));
        if (rcv.getItemDecorationCount()==0){
            rcv.addItemDecoration(decoration);
        }
        // The nested list gets a copy of the vehicles, so the position it reports is looked up in
        // this copy.
        final List<CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX> temp = new ArrayList<>();
        if (item.getVehicleList() != null && item.getVehicleList().size() > 0) {
            temp.addAll(item.getVehicleList());
        }
        EditVehicleAdapter vehicleAdapter = new EditVehicleAdapter(R.layout.item_edit_vehicle, temp);
        rcv.setAdapter(vehicleAdapter);
        vehicleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_remove_vehicle){
                    String vehicleId = temp.get(position).getId();
                    // Only RemoveSecondedCompanyActivity is told about removed ids; any other
                    // context just loses the vehicle locally.
                    if (mContext instanceof RemoveSecondedCompanyActivity){
                        ((RemoveSecondedCompanyActivity)mContext).updateRemovedVehicleIds(vehicleId);
                    }
                    //本地直接移除
                    item.getVehicleList().remove(position);
                    notifyDataSetChanged();

                    //把vehicle 也从 sourceData中移除
                    for (CertEditTemplateBean.CompanyVehicleListBean bean : sourceData) {
                        if (TextUtils.equals(bean.getId(),item.getId())){
                            int vehicleRemoveIndex = -1;
                            for (int i = 0; i < bean.getVehicleList().size(); i++) {
                                if (TextUtils.equals(vehicleId,bean.getVehicleList().get(i).getId())){
                                    vehicleRemoveIndex = i;
                                }
                            }
                            if (vehicleRemoveIndex!=-1){
                                bean.getVehicleList().remove(vehicleRemoveIndex);
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    // An empty query restores the original company objects, so edits affect them
                    // directly.
                    filterData = sourceData;
                } else {
                    List<CertEditTemplateBean.CompanyVehicleListBean> filterList = new ArrayList<>();

                    for (CertEditTemplateBean.CompanyVehicleListBean item : sourceData) {

                        List<CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX> filterVehicleList = new ArrayList<>();
                        List<CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX> vehicleList = item.getVehicleList();
                        for (CertEditTemplateBean.CompanyVehicleListBean.VehicleListBeanX bean : vehicleList) {
                            String licenseplateNo = bean.getLicenseplateNo();
                            // Case-sensitive substring match on the plate number.
                            if (licenseplateNo.contains(charString)) {
                                filterVehicleList.add(bean);
                            }
                        }
                        // Each company becomes a new bean with the same id, name and count but
                        // only the matching vehicles; companies with no match stay in the list
                        // with an empty vehicle list.
                        CertEditTemplateBean.CompanyVehicleListBean newObj = new CertEditTemplateBean.CompanyVehicleListBean();
                        newObj.setId(item.getId());
                        newObj.setName(item.getName());
                        // The copied vehicle count is the source company's count, not the number
                        // of matching vehicles.
                        newObj.setVehicleCount(item.getVehicleCount());
                        newObj.setVehicleList(filterVehicleList);
                        filterList.add(newObj);
                    }

                    filterData = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filterData;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread and replaces the adapter's displayed list with the result.
                filterData = (List<CertEditTemplateBean.CompanyVehicleListBean>) filterResults.values;
                setNewData(filterData);
            }
        };
    }

}
