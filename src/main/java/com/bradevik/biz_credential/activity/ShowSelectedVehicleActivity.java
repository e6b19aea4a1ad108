/*
 * Shows the vehicles passed in through the "selectedBeanList" intent extra, lets the user remove
 * entries with the delete icon, and on the toolbar's right button returns the remaining ids under
 * "vehicleIds" as an OK result. init reads the list first and then builds the adapter on that same
 * list object. Because of that, a removal in the click listener changes both what is drawn and
 * what generateVehicleIds later joins.
 */
package com.bradevik.biz_credential.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.VehicleDelAdapter;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.commonlib.BaseActivity;

import java.util.ArrayList;

public class ShowSelectedVehicleActivity extends BaseActivity {
    @BindView(R2.id.rcv_vehicle)
    RecyclerView rcvVehicle;

    private VehicleDelAdapter mAdapter;
    private ArrayList<CertVehicleBean> selectedBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_selected_vehicle;
    }

    @Override
    protected void init() {
        // Replaces the empty default list with the caller's list. If the extra is absent the field
        // becomes null, and generateVehicleIds then returns an empty string.
        selectedBeanList = getIntent().getParcelableArrayListExtra("selectedBeanList");

        initToolbar("已选车辆");
        initToolbarRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowSelectedVehicleActivity.this, DeclareSecondVehicleActivity.class);
                // The ids are built when the button is clicked, so any deletions made before that
                // point are already left out.
                intent.putExtra("vehicleIds", generateVehicleIds());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mAdapter = new VehicleDelAdapter(R.layout.item_vehicle_del, selectedBeanList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.imv_del) {
                    // Removes the item from the list the adapter shares. The whole list is redrawn
                    // because every later position shifts down by one.
                    selectedBeanList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(decoration);
        rcvVehicle.setLayoutManager(new LinearLayoutManager(this));
        rcvVehicle.setAdapter(mAdapter);
    }

    /**
     * Joins the bean ids with commas and no trailing separator. For example, ids "a", "b" and "c"
     * give "a,b,c", while an empty or null list gives "".
     */
    private String generateVehicleIds() {
        StringBuilder ids = new StringBuilder();
        if (selectedBeanList != null) {
            for (int i = 0; i < selectedBeanList.size(); i++) {
                CertVehicleBean bean = selectedBeanList.get(i);
                if (i == 0) {
                    ids = new StringBuilder(bean.getId());
                } else {
                    ids.append(",").append(bean.getId());
                }
            }
        }
        return ids.toString();
    }
}
