/*
 * Shows the vehicles available to a company, lets the user filter them by typed text and tick any
 * number of them, and returns the ticked ones as the activity result. init reads the caller's
 * position, company id, preselected ids, vehicle types and exclude range from the intent, wires
 * the adapter's filter, row taps and the select-all box, then calls searchVehicle. Each response
 * replaces vehicleBeanList and rebuilds selectedBeanList from the preselected ids. Taps and
 * select-all work on the adapter's filtered list, so they affect only the rows currently shown,
 * while selectedBeanList keeps selections across filters and is what the confirm button returns.
 */
package com.bradevik.biz_application.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bradevik.biz_application.R;
import com.bradevik.biz_application.R2;
import com.bradevik.biz_application.adapter.SelectVehicleAdapter;
import com.bradevik.biz_application.bean.CertVehicleBean;
import com.bradevik.biz_application.net.ApplicationApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 选择车辆
 */
public class SelectVehicleActivity extends BaseActivity {
    private SelectVehicleAdapter mAdapter;
    /**
     * Full result of the last response, handed to the adapter as its data.
     */
    private List<CertVehicleBean> vehicleBeanList = new ArrayList<>();
    /**
     * Vehicles the user has ticked, kept across filters; returned on confirm and counted in the
     * select-all label.
     */
    private ArrayList<CertVehicleBean> selectedBeanList = new ArrayList<>();

    @BindView(R2.id.rcv_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R2.id.cb_select_all)
    CheckBox cbAll;
    @BindView(R2.id.tv_select_all)
    TextView tvAll;
    @BindView(R2.id.root_view)
    RelativeLayout rootView;

    private String companyId;
    /**
     * Comma-separated ids from the caller that start out ticked after each load; when null or
     * empty, the selected flags are left untouched.
     */
    private String vehicleIds;
    private String vehicleTypes;
    private String vehicleExcludeRange;
    private int position;
    /**
     * Last list read from mAdapter.getFilterData(); each handler reads it again before use so that
     * positions match the rows on screen.
     */
    private List<CertVehicleBean> filterData = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_vehicle;
    }

    /**
     * Returns the ticked vehicles along with the caller's position and the companyId extra.
     */
    @OnClick({R2.id.btn_certain})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.btn_certain) {
            Intent intent = new Intent(this, AddApplicationActivity.class);
            intent.putParcelableArrayListExtra("selectedBeanList", selectedBeanList);
            intent.putExtra("position", position);
            intent.putExtra("companyId", companyId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void searchVehicle() {
        // The query uses the company id stored in preferences; the companyId extra is only passed
        // back in the result.
        String storedCompanyId = SpValueUtils.getCompanyId(this);
        Map<String, String> params = new HashMap<>();
        params.put("companyId", storedCompanyId);
        params.put("flag", "1");
        params.put("licenseplateNo", "");
        params.put("vehicleExcludeRange", vehicleExcludeRange);
        params.put("vehicleIds", "");
        params.put("vehicleTypes", vehicleTypes);
        // Params are sent as a JSON body rather than as form fields.
        String paramStr = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                paramStr);
        LoggerUtil.d(TAG, "param: " + paramStr);
        ApiObserver<List<CertVehicleBean>> observer = new ApiObserver<List<CertVehicleBean>>(this) {
            @Override
            protected void _onNext(List<CertVehicleBean> vehicleBeans) {
                // Selections are rebuilt from vehicleIds on every response, so earlier taps are
                // dropped.
                selectedBeanList.clear();
                vehicleBeanList.clear();
                vehicleBeanList.addAll(vehicleBeans);
                if (!TextUtils.isEmpty(vehicleIds)) {
                    boolean allChecked = true;
                    // Ids are matched exactly after splitting on commas. Example: vehicleIds "7,9"
                    // ticks the vehicles with ids 7 and 9 and unticks all the rest; because some
                    // are unticked, select-all ends up cleared.
                    List<String> idList = Arrays.asList(vehicleIds.split(","));
                    for (CertVehicleBean vehicle : vehicleBeanList) {
                        if (idList.contains(vehicle.getId())) {
                            vehicle.setSelected(true);
                            selectedBeanList.add(vehicle);
                        } else {
                            vehicle.setSelected(false);
                            allChecked = false;
                        }
                    }
                    // Select-all is updated here only when preselected ids were given.
                    cbAll.setChecked(allChecked);
                }
                tvAll.setText(String.format(Locale.CHINESE,"全选 (已选 %d 辆)",selectedBeanList.size()));
                mAdapter.setNewData(vehicleBeanList);
                // The filter source gets a separate copy rather than vehicleBeanList itself.
                mAdapter.setFilterData(new ArrayList<>(vehicleBeanList));
            }
        };
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(ApplicationApiService.class,this).searchVehicle(body)
                .compose(new ApplyUiTransTransformer<>()).subscribe(observer);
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
                // Each text change refilters the adapter; the result arrives through the filter
                // publish listener set below.
                mAdapter.getFilter().filter(editable.toString());
            }
        });
        position = getIntent().getIntExtra("position", -1);
        companyId = getIntent().getStringExtra("companyId");
        vehicleIds = getIntent().getStringExtra("vehicleIds");
        vehicleTypes = getIntent().getStringExtra("vehicleTypeId");
        vehicleExcludeRange = getIntent().getStringExtra("vehicleExcludeRange");
        mAdapter = new SelectVehicleAdapter(R.layout.item_select_vehicle, vehicleBeanList);
        mAdapter.setOnFilterPublishListener(new SelectVehicleAdapter.OnFilterPublishListener() {
            @Override
            public void onFilterPublish(List<CertVehicleBean> filterData) {
                List<CertVehicleBean> filterData1 = mAdapter.getFilterData();
                boolean uncheckedFlag = false;
                for (int i = 0; i < filterData1.size(); i++) {
                    if (!filterData1.get(i).isSelected()) {
                        uncheckedFlag = true;
                        break;
                    }
                }
                cbAll.setChecked(filterData1.size() > 0 && !uncheckedFlag);
            }
        });
        filterData = mAdapter.getFilterData();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the disable label opens a dialog showing that vehicle's message.
                if (view.getId() == R.id.tv_disable) {
                    filterData = mAdapter.getFilterData();
                    String msg = filterData.get(position).getMsg();
                    View rootView = LayoutInflater.from(SelectVehicleActivity.this)
                            .inflate(R.layout.dialog_vehicle_disable, null);
                    AlertDialog dialog = new AlertDialog.Builder(SelectVehicleActivity.this).setView(rootView).create();
                    TextView tvMsg = rootView.findViewById(R.id.tv_msg);
                    tvMsg.setText(msg);
                    dialog.show();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                filterData = mAdapter.getFilterData();
                int flag = filterData.get(position).getFlag();
                if (flag == 1) {   //车辆不可用
                    return;
                }
                // Toggles the row's selected flag and redraws just that row.
                boolean selected = filterData.get(position).isSelected();
                filterData.get(position).setSelected(!selected);
                mAdapter.notifyItemChanged(position);
                // After the toggle, a vehicle that is now selected is added once and any other is
                // removed; contains prevents a duplicate when select-all or preselection already
                // added it.
                if (filterData.get(position).isSelected()
                        && !selectedBeanList.contains(filterData.get(position))) {
                    selectedBeanList.add(filterData.get(position));
                } else {
                    selectedBeanList.remove(filterData.get(position));
                }
                // Select-all reflects only the filtered rows; any unticked row, including one with
                // flag 1, leaves it unchecked.
                boolean allChecked = true;
                for (int i = 0; i < filterData.size(); i++) {
                    if (!filterData.get(i).isSelected()) {
                        allChecked = false;
                        break;
                    }
                }
                LoggerUtil.d(TAG, "allChecked: " + allChecked);
                tvAll.setText(String.format(Locale.CHINESE,"全选 (已选 %d 辆)",selectedBeanList.size()));
                cbAll.setChecked(allChecked);
            }
        });
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when onClick runs, so isChecked gives its new
                // state.
                boolean checked = cbAll.isChecked();
                filterData = mAdapter.getFilterData();
                if (checked) {
                    for (int i = 0; i < filterData.size(); i++) {
                        // Only rows with flag 0 are ticked, and rows already in selectedBeanList
                        // are skipped, so none is added twice.
                        if (filterData.get(i).getFlag() == 0) {
                            if (!selectedBeanList.contains(filterData.get(i))) {
                                filterData.get(i).setSelected(true);
                                selectedBeanList.add(filterData.get(i));
                            }
                        }
                    }
                } else {
                    // Unchecking unticks and removes each filtered row, leaving selections hidden
                    // by the filter in place.
                    for (int i = 0; i < filterData.size(); i++) {
                        filterData.get(i).setSelected(false);
                        selectedBeanList.remove(filterData.get(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
                tvAll.setText(String.format(Locale.CHINESE,"全选 (已选 %d 辆)",selectedBeanList.size()));
            }
        });
        rcvVehicle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(dividerItemDecoration);
        rcvVehicle.setAdapter(mAdapter);
        // The load starts only after the adapter and its listeners exist, because the observer
        // writes to mAdapter and to the select-all views.
        searchVehicle();
    }


}
