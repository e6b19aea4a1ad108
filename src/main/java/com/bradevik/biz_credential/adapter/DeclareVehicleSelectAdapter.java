/*
 * Lists companies for vehicle selection, each with a company checkbox and a nested
 * DeclareVehicleAdapter of its vehicles. A vehicle tap flips that vehicle's selected flag, then
 * checkSelectAll recomputes whether the company counts as fully selected and rebinds the list.
 * Tapping a vehicle's disabled label opens a dialog with that vehicle's message. The company row's
 * own tap is reported through the child-click listener for the host to handle.
 */
package com.bradevik.biz_credential.adapter;

import android.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertEditTemplateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 子适配器中有checkbox
 */

public class DeclareVehicleSelectAdapter extends BaseQuickAdapter<CertEditTemplateBean.DeclareListBean, BaseViewHolder> {
    private String vehicleIds;
    private boolean isFromDel;

    public DeclareVehicleSelectAdapter(int layoutResId, List<CertEditTemplateBean.DeclareListBean> data, String vehicleIds, boolean isFromDel) {
        super(layoutResId, data);
        this.vehicleIds=vehicleIds;
        this.isFromDel = isFromDel;
    }



    @Override
    protected void convert(final BaseViewHolder helper, final CertEditTemplateBean.DeclareListBean item) {
        helper.setText(R.id.tv_company,item.getName());
        // The company checkbox only mirrors item.isSelected() and can't be tapped directly.
        CheckBox cb = helper.getView(R.id.cb_company);
        cb.setChecked(item.isSelected());
        cb.setClickable(false);

        // Taps on the company area go to the host through the child-click listener.
        helper.addOnClickListener(R.id.cons_company);
        RecyclerView rcv = helper.getView(R.id.rcv);

        rcv.setLayoutManager(new LinearLayoutManager(mContext));

        DividerItemDecoration decoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_divider_gray));
        // Only one divider is added, even though recycled rows are bound again.
        if (rcv.getItemDecorationCount()==0){
            rcv.addItemDecoration(decoration);
        }
        List<CertEditTemplateBean.DeclareListBean.VehicleListBean> temp = new ArrayList<>();
        if (item.getVehicleList() != null) {
            temp = item.getVehicleList();
        }
        // When the company has a vehicle list this is that same list, so flags toggled below
        // change the company's data.
        final List<CertEditTemplateBean.DeclareListBean.VehicleListBean> finalBeanList = temp;
        DeclareVehicleAdapter vehicleAdapter = new DeclareVehicleAdapter(R.layout.item_declare_vehicle,  temp,vehicleIds,isFromDel);

        vehicleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Disabled vehicles (flag 1) ignore taps and keep their selection state.
                if (finalBeanList.get(position).getFlag()==1){
                    return;
                }
               boolean isSelected =  finalBeanList.get(position).isSelected();
               item.getVehicleList().get(position).setSelected(!isSelected);
                checkSelectAll(item.getVehicleList(),item);

            }
        });
        vehicleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_disable){
                        String msg = finalBeanList.get(position).getMsg();
                        // Each tap inflates a new dialog showing the tapped vehicle's message
                        // text.
                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vehicle_disable,null);
                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setView(dialogView)
                                .create();
                        TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
                        tvMsg.setText(msg);
                        dialog.show();

                    }
            }
        });
       rcv.setAdapter(vehicleAdapter);

    }

    /**
     * Marks the company selected when every vehicle with flag 0 is selected; flag-1 vehicles are
     * ignored. Example: flags [0,0,1] with selections [true,true,false] give a selected company.
     * An empty list also counts as all selected, and a null list leaves the company unchanged.
     */
    private void checkSelectAll(List<CertEditTemplateBean.DeclareListBean.VehicleListBean> beanList,CertEditTemplateBean.DeclareListBean item) {
        if (beanList == null) {
            return;
        }
        boolean isSelectedAll = true;
        for (CertEditTemplateBean.DeclareListBean.VehicleListBean bean : beanList) {
            if (!bean.isSelected() && bean.getFlag() == 0) {
                isSelectedAll = false;
                break;
            }
        }

        item.setSelected(isSelectedAll);
        // Rebinds all rows so the company checkbox and the nested lists show the new state.
        notifyDataSetChanged();
    }
}
