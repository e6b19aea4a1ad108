/*
 * Lists companies, each with a heading that shows its vehicle count and a nested list of its
 * vehicles. Each row binds a CertCompVehicleChildAdapter directly over the bean's own vehicle
 * list, so deleting a vehicle in the nested list also removes it from that bean. After a delete,
 * the outer rows are refreshed so the counts update. Once a company has no vehicles left, the
 * registered OnItemChildClearListener gets that row's position instead.
 */
package com.bradevik.biz_credential.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.bean.CertCompVehicleViewBean;

import java.util.List;

public class CertCompVehicleAdapter extends BaseQuickAdapter<CertCompVehicleViewBean, BaseViewHolder> {

    public CertCompVehicleAdapter(int layoutResId, List<CertCompVehicleViewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CertCompVehicleViewBean item) {

        RecyclerView rcvVehicle = helper.getView(R.id.rcv_vehicle);

        List<CertCompVehicleViewBean.VehicleViewBean> vehicleViewBeanList = item.getVehicleViewBeanList();
        // The heading is the name plus the count, so three vehicles gives "name(共3辆)"; a null list
        // counts as zero.
        String strText = vehicleViewBeanList == null ? (item.getCompanyName() + "(共0辆)") : (item.getCompanyName() + "(共" + vehicleViewBeanList.size() + "辆)");
        helper.setText(R.id.tv_name, strText);

        if (vehicleViewBeanList != null && vehicleViewBeanList.size() > 0) {

            rcvVehicle.setVisibility(View.VISIBLE);
            rcvVehicle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider_gray));
            // Rows are recycled, so the divider is added only when the list has none yet; adding
            // it on every bind would stack dividers.
            if (rcvVehicle.getItemDecorationCount() == 0) {
                rcvVehicle.addItemDecoration(dividerItemDecoration);
            }

            CertCompVehicleChildAdapter adapter = new CertCompVehicleChildAdapter(R.layout.item_cert_comp_child_vehicle, vehicleViewBeanList);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                    if (view.getId() == R.id.imv_del) {

                        // Removes the vehicle from the bean's list, which the nested adapter shows
                        // as well.
                        vehicleViewBeanList.remove(position);
                        adapter.notifyDataSetChanged();
                        // With no listener set, an emptied company falls through to a full
                        // refresh, and the rebind then hides its nested list.
                        if (vehicleViewBeanList.size() == 0 && onItemChildClearListener != null) {
                            onItemChildClearListener.onItemChildClear(helper.getAdapterPosition());
                        }else {

                            notifyDataSetChanged();
                        }
                    }
                }
            });
            rcvVehicle.setAdapter(adapter);
        } else {
            rcvVehicle.setVisibility(View.GONE);
        }

    }


    /**
     * Called when a company's vehicle list becomes empty after a delete.
     */
    private OnItemChildClearListener onItemChildClearListener;

    public void setOnItemChildClearListener(OnItemChildClearListener onItemChildClearListener) {
        this.onItemChildClearListener = onItemChildClearListener;
    }

    public interface OnItemChildClearListener {

        void onItemChildClear(int position);
    }
}
