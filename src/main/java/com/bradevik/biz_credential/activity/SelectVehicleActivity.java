/*
 * Lets the user choose vehicles for one company and returns the selection to AddCredentialActivity
 * as the activity result. init reads the request parameters from the intent and builds the adapter
 * with a text filter driven by the toolbar search box. It then loads the vehicles from the server,
 * and the response replaces the list and preselects the vehicles whose ids were passed in. Row
 * taps, the select-all checkbox and the filter callback all work on the adapter's filtered list
 * and keep selectedBeanList and the select-all checkbox consistent with it. The confirm button
 * returns selectedBeanList along with the caller's position and company id.
 */
package com.bradevik.biz_credential.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.adapter.SelectVehicleAdapter;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * des:选择车辆界面
 */
public class SelectVehicleActivity extends BaseActivity {
    @BindView(R.id.rcv_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R.id.cb_select_all)
    CheckBox cbAll;
    @BindView(R.id.tv_select_all)
    TextView tvAll;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private SelectVehicleAdapter mAdapter;
    private List<CertVehicleBean> vehicleBeanList = new ArrayList<>();
    /**
     * Holds the same bean objects as the rows, so selection flags and this list stay in step; its
     * size is the count shown in the select-all label.
     */
    private ArrayList<CertVehicleBean> selectedBeanList = new ArrayList<>();
    private int position;
    private String companyId;
    private String vehicleIds;
    private String vehicleTypes;
    private String vehicleExcludeRange;

    /**
     * Each handler reads this again from the adapter before using it, rather than relying on the
     * value cached here.
     */
    private List<CertVehicleBean> filterData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_vehicle;
    }

    @Override
    protected void init() {
        initToolbarSearch("请输入车辆号码", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reruns the adapter filter with the full current text of the box.
                mAdapter.getFilter().filter(editable.toString());
            }
        });
        // Defaults to -1 when the extra is absent, and is passed back unchanged in the result.
        position = getIntent().getIntExtra("position", -1);
        companyId = getIntent().getStringExtra("companyId");
        vehicleIds = getIntent().getStringExtra("vehicleIds");
        // Read from the vehicleTypeId extra but sent to the server under the vehicleTypes key.
        vehicleTypes = getIntent().getStringExtra("vehicleTypeId");
        vehicleExcludeRange = getIntent().getStringExtra("vehicleExcludeRange");
        mAdapter = new SelectVehicleAdapter(R.layout.item_select_vehicle, vehicleBeanList);
        mAdapter.setOnFilterPublishListener(new SelectVehicleAdapter.OnFilterPublishListener() {
            @Override
            public void onFilterPublish(List<CertVehicleBean> filterData) {
                // Ignores the filterData argument and reads the adapter's filtered list instead.
                // Select-all is ticked only when that list is non-empty and every row in it is
                // selected, so an empty filter result unticks it.
                List<CertVehicleBean> data = mAdapter.getFilterData();
                boolean allChecked = true;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected() == false) {
                        allChecked = false;
                        break;
                    }
                }
                cbAll.setChecked(data.size() > 0 && allChecked);
            }
        });
        filterData = mAdapter.getFilterData();
        // Tapping the disable marker on a row shows that vehicle's message in a dialog; position
        // indexes the filtered list, not vehicleBeanList.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_disable) {
                filterData = mAdapter.getFilterData();
                String message = filterData.get(position).getMsg();
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_vehicle_disable, null);
                AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .create();
                TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
                tvMsg.setText(message);
                dialog.show();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            filterData = mAdapter.getFilterData();
            if (filterData.get(position).getFlag() == 1) {   //当前车辆不可选择
                return;
            }
            boolean isSelected = filterData.get(position).isSelected();
            filterData.get(position).setSelected(!isSelected);
            mAdapter.notifyItemChanged(position);
            //该车辆被选中且尚未加入已选列表
            if (filterData.get(position).isSelected() && !selectedBeanList.contains(filterData.get(position))) {
                selectedBeanList.add(filterData.get(position));
            } else {
                selectedBeanList.remove(filterData.get(position));
            }
            // Starts as false for an empty filtered list, so select-all is never ticked when
            // nothing is shown; for example, three visible rows with one unselected give false.
            boolean allChecked = filterData.size() > 0;
            for (int i = 0; i < filterData.size(); i++) {
                if (!filterData.get(i).isSelected()) {
                    allChecked = false;
                    break;
                }
            }
            LoggerUtil.d(TAG, "allChecked: " + allChecked);
            // The count includes every chosen vehicle, even those hidden by the current filter.
            tvAll.setText(String.format(Locale.CHINESE, "全选 (已选 %d 辆)", selectedBeanList.size()));
            cbAll.setChecked(allChecked);
        });
        cbAll.setOnClickListener((view) -> {
            // isChecked already holds the new state, because a CheckBox toggles itself before
            // calling its click listener.
            boolean isChecked = cbAll.isChecked();
            filterData = mAdapter.getFilterData();
            if (isChecked) {    //全选
                for (int i = 0; i < filterData.size(); i++) {
                   // Only flag-0 vehicles are selected, so disabled ones stay unchecked; vehicles
                   // already in the list are skipped to avoid duplicates.
                   if (filterData.get(i).getFlag() == 0) {
                       if (!selectedBeanList.contains(filterData.get(i))) {
                           filterData.get(i).setSelected(true);
                           selectedBeanList.add(filterData.get(i));
                       }
                   }
                }
            } else {    //取消全选
                // Unticking clears only the visible rows; selections hidden by the filter stay in
                // selectedBeanList.
                for (int i = 0; i < filterData.size(); i++) {
                    filterData.get(i).setSelected(false);
                    selectedBeanList.remove(filterData.get(i));
                }
            }
            mAdapter.notifyDataSetChanged();
            tvAll.setText(String.format(Locale.CHINESE, "全选 (已选 %d 辆)", selectedBeanList.size()));
        });
        rcvVehicle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(itemDecoration);
        rcvVehicle.setAdapter(mAdapter);
        /*加载车辆数据*/
        searchVehicle();
    }

    /**
     * The switch has a single case because btn_certain is the only view bound to this method.
     */
    @OnClick(R.id.btn_certain)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_certain:
                Intent intent = new Intent(this, AddCredentialActivity.class);
                // The caller also receives position and companyId so it can tell where the chosen
                // vehicles belong.
                intent.putParcelableArrayListExtra("selectedBeanList", selectedBeanList);
                intent.putExtra("position", position);
                intent.putExtra("companyId", companyId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void searchVehicle() {
        // Plate number and vehicleIds are sent empty; preselection is done locally from vehicleIds
        // once the list arrives.
        Map<String, String> params = new HashMap<>();
        params.put("companyId", companyId);
        params.put("flag", "1");
        params.put("licenseplateNo", "");
        params.put("vehicleExcludeRange", vehicleExcludeRange);
        params.put("vehicleIds", "");
        params.put("vehicleTypes", vehicleTypes);
        Gson gson = new Gson();
        String jsonParam = gson.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam);
        LoggerUtil.d(TAG, "param: " + jsonParam);
        ApiObserver<List<CertVehicleBean>> apiObserver = new ApiObserver<List<CertVehicleBean>>(this) {
            @Override
            protected void _onNext(List<CertVehicleBean> vehicleBeans) {
                // Both lists are cleared first, so loading again never keeps selections from an
                // earlier response.
                selectedBeanList.clear();
                vehicleBeanList.clear();
                vehicleBeanList.addAll(vehicleBeans);
                if (!TextUtils.isEmpty(vehicleIds)) {    //已选车辆信息不为空
                    // vehicleIds is a comma-separated list matched exactly against bean ids. For
                    // example, "12,15" with vehicles 12, 15 and 20 selects two of them, leaves 20
                    // unselected and unticks select-all.
                    String[] idArr = vehicleIds.split(",");
                    List<String> list = Arrays.asList(idArr);
                    boolean isCheckedAll = true;    //是否全选了
                    for (CertVehicleBean bean: vehicleBeanList) {    //刷新已选车辆列表，并对selectedBeanList赋值
                        if (list.contains(bean.getId())) {
                            bean.setSelected(true);
                            selectedBeanList.add(bean);
                        } else {
                            bean.setSelected(false);
                            isCheckedAll = false;
                        }
                    }
                    // When vehicleIds is empty this block is skipped, so the flags stay as
                    // received and select-all is not changed.
                    cbAll.setChecked(isCheckedAll);
                }
                tvAll.setText(String.format(Locale.CHINESE, "全选 (已选 %d 辆)", selectedBeanList.size()));
                mAdapter.setNewData(vehicleBeanList);
                // The filter gets a separate copy, so the filtered list and vehicleBeanList are
                // different list objects that hold the same beans.
                mAdapter.setFilterData(new ArrayList<>(vehicleBeanList));
            }
        };
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this)
                .searchVehicle(requestBody)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }
}
