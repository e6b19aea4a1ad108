/*
 * Lets the user search vehicles by plate number, tick some of them and return the choice to
 * AddCredentialActivity, grouped under each vehicle's parent company. init reads the caller's
 * extras and may run a first search; searchVehicle posts a JSON request and its response replaces
 * the shown vehicle list while adding to allList, which keeps every node seen so far. Item clicks
 * toggle vehicles in and out of selectedBeanList, which persists across searches. The
 * selected-count label opens ShowSelectedVehicleActivity with request code 1001, whose returned
 * ids rebuild the selection. The confirm button builds the company groups and plate string, sets
 * the result and finishes.
 */
package com.bradevik.biz_credential.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.SelectVehicleAdapter;
import com.bradevik.biz_credential.bean.CertSaveBean;
import com.bradevik.biz_credential.bean.CertVehicleBean;
import com.bradevik.biz_credential.bean.VehicleTreeRequestBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SoftHideKeyBoardUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeclareSecondVehicleActivity extends BaseActivity {

    @BindView(R2.id.rcv_vehicle)
    RecyclerView rcvVehicle;
    @BindView(R2.id.edt_search)
    EditText edtSearch;
    @BindView(R2.id.tv_selected)
    TextView tvSelected;
    @BindView(R2.id.btn_certain)
    TextView tvCertain;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;


    private List<CertVehicleBean> allList = new ArrayList<>();
    /**
     * Vehicles (type 2) from the latest search, with selected ones moved to the end; onItemClick
     * reassigns this field to the adapter's filter data, so positions from the adapter index this
     * list.
     */
    private List<CertVehicleBean> vehicleBeanList = new ArrayList<>();
    private SelectVehicleAdapter mAdapter;
    /**
     * Vehicles picked so far, across every search; membership checks use contains, so they go by
     * CertVehicleBean's equals.
     */
    private ArrayList<CertVehicleBean> selectedBeanList = new ArrayList<>();

    /**
     * Passed in by the caller and handed back unchanged in the result; -1 when the extra is
     * missing.
     */
    private int position;
    private String certId, companyId, plateNos, vehicleIds, vehicleTypes, vehicleExcludeRange;

    @OnClick({R2.id.tv_selected, R2.id.btn_certain})
    public void OnViewClicked(View v) {
        if (v.getId() == R.id.tv_selected) {
            Intent intent = new Intent(DeclareSecondVehicleActivity.this, ShowSelectedVehicleActivity.class);
            // Sends a copy of the current selection; the other screen answers with a
            // comma-separated vehicleIds string handled in onActivityResult.
            intent.putParcelableArrayListExtra("selectedBeanList", new ArrayList<>(selectedBeanList));
            startActivityForResult(intent, 1001);
        } else if (v.getId() == R.id.btn_certain) {
            Intent intent = new Intent(DeclareSecondVehicleActivity.this, AddCredentialActivity.class);
            intent.putExtra("position", position);
            List<CertSaveBean.SecondedCompanyBean> list = generateSecondedCompVehicleList();
            intent.putParcelableArrayListExtra("secondedCompList", new ArrayList<>(list));
            intent.putExtra("isFromDeclareSeconded", true);
            intent.putExtra("plateNos", generateLicenseNos());
            // The result carries the company grouping for saving and the selected names joined by
            // commas, e.g. "A1,B2", for display by the caller.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_declare_second_vehicle;
    }

    @Override
    protected void init() {
        initToolbar("调用车辆");
        position = getIntent().getIntExtra("position", -1);
        certId = getIntent().getStringExtra("certId");
        companyId = getIntent().getStringExtra("companyId");
        plateNos = getIntent().getStringExtra("plateNos");

        vehicleIds = getIntent().getStringExtra("vehicleIds");
        // Read for later use here only where shown; vehicleIds drives preselection after each
        // search.
        vehicleTypes = getIntent().getStringExtra("vehicleTypeId");
        vehicleExcludeRange = getIntent().getStringExtra("vehicleExcludeRange");

        // Runs an initial search when the caller already has plate numbers, so those vehicles
        // appear and can be preselected.
        if (!TextUtils.isEmpty(plateNos)) {
            searchVehicle(plateNos);
        }
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled; other actions return false so the default
                // editor handling runs. Blank input skips the request but still hides the
                // keyboard.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String licenseNo = textView.getText().toString().trim();
                    if (!TextUtils.isEmpty(licenseNo)) {
                        searchVehicle(licenseNo);
                    }
                    LoggerUtil.d(TAG, "search " + licenseNo);
                    //隐藏软键盘
                    SoftHideKeyBoardUtil.hideKeyboard(edtSearch, DeclareSecondVehicleActivity.this);
                    return true;
                }
                return false;
            }
        });
        rcvVehicle.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(dividerItemDecoration);
        //车辆列表
        mAdapter = new SelectVehicleAdapter(R.layout.item_select_vehicle_second, vehicleBeanList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping the disabled marker shows the vehicle's message in a dialog instead of
                // toggling selection.
                if (view.getId() == R.id.tv_disable) {
                    String msg = vehicleBeanList.get(position).getMsg();
                    View v = LayoutInflater.from(DeclareSecondVehicleActivity.this).inflate(R.layout.dialog_vehicle_disable, null);
                    AlertDialog alertDialog = new AlertDialog.Builder(DeclareSecondVehicleActivity.this)
                            .setView(v)
                            .create();
                    ((TextView) v.findViewById(R.id.tv_msg)).setText(msg);
                    alertDialog.show();
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Refreshes the field from the adapter's filter data so the clicked position
                // indexes the list being shown.
                vehicleBeanList = mAdapter.getFilterData();
                // Vehicles with flag 1 cannot be selected.
                if (vehicleBeanList.get(position).getFlag() == 1) //禁用状态
                    return;
                boolean selected = vehicleBeanList.get(position).isSelected();
                vehicleBeanList.get(position).setSelected(!selected);
                mAdapter.notifyItemChanged(position);
                // Adds the vehicle when it becomes selected and is not yet listed; otherwise
                // removes it, keeping selectedBeanList in step with the ticks.
                if (vehicleBeanList.get(position).isSelected() && !selectedBeanList.contains(vehicleBeanList.get(position))) { //item选中且未在已选列表中
                    selectedBeanList.add(vehicleBeanList.get(position));
                } else { //item未选中且在已选列表中
                    selectedBeanList.remove(vehicleBeanList.get(position));
                }
                boolean allChecked = true;
                for (int i = 0; i < vehicleBeanList.size(); i++) {
                    if (!vehicleBeanList.get(i).isSelected()) {
                        allChecked = false;
                        break;
                    }
                }
                LoggerUtil.d(TAG, "allChecked: " + allChecked);
                //显示个数
                tvSelected.setText(String.format(Locale.CHINESE, "已选择: %d 辆", selectedBeanList.size()));
            }
        });
        rcvVehicle.setAdapter(mAdapter);
    }

    private void searchVehicle(String licenseNo) {
        VehicleTreeRequestBean vehicleTreeRequestBean = new VehicleTreeRequestBean();
        vehicleTreeRequestBean.setCompanyId("");
        // Both flags are sent as the string "1"; companyId is sent empty.
        vehicleTreeRequestBean.setFlag("1");
        vehicleTreeRequestBean.setIsSelectAllVehicle("1");
        // The search text may hold several plates; see generateLicenseNoList for how it is split.
        List<String> licensePlateNoAll = generateLicenseNoList(licenseNo);
        vehicleTreeRequestBean.setLicenseplateNoAll(licensePlateNoAll);
        String reqJson = new Gson().toJson(vehicleTreeRequestBean);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, reqJson);
        LoggerUtil.d(TAG, "param: " + reqJson);
        ApiObserver<List<CertVehicleBean>> apiObserver = new ApiObserver<List<CertVehicleBean>>(this) {
            @Override
            protected void _onNext(List<CertVehicleBean> certVehicleBeanList) {
                // allList keeps every node from all responses so far, companies (type 1) and
                // vehicles (type 2). The list shown keeps only vehicles.
                vehicleBeanList.clear();
                allList.addAll(certVehicleBeanList);
                new Gson().toJson(certVehicleBeanList, new TypeToken<List<CertVehicleBean>>() {
                }.getType());
                for (CertVehicleBean bean : certVehicleBeanList) {
                    if (bean.getType() == 2)
                        vehicleBeanList.add(bean);
                }
                // Ids from the caller, or from the last ShowSelectedVehicleActivity result, are
                // ticked and added to the selection when they appear in this response.
                if (!TextUtils.isEmpty(vehicleIds)) {
                    List<String> idList = Arrays.asList(vehicleIds.split(","));
                    for (CertVehicleBean bean : vehicleBeanList) {
                        if (idList.contains(bean.getId())  //车辆ID已证书内车辆集合内
                                && !selectedBeanList.contains(bean)) {//且不在已选择列表内
                            //那么选中该车辆至已选择列表
                            bean.setSelected(true);
                            selectedBeanList.add(bean);
                        } else {
                            bean.setSelected(false);
                        }
                    }
                }
                // Resyncs every tick with selectedBeanList, so vehicles picked in an earlier
                // search stay ticked even where the id loop above cleared them.
                for (CertVehicleBean bean : vehicleBeanList) {
                    bean.setSelected(selectedBeanList.contains(bean));
                }
                // Moves each selected vehicle to the end and adds picked vehicles missing from
                // this response, so they stay visible. Example: response [a, b, c] with selection
                // [b, x] gives [a, c, b, x].
                for (CertVehicleBean bean : selectedBeanList) {
                    vehicleBeanList.remove(bean);
                    vehicleBeanList.add(bean);
                }
                // Shows the empty-state text only when nothing, not even a prior selection, is
                // listed.
                tvNoData.setVisibility(vehicleBeanList.size() == 0 ? View.VISIBLE : View.GONE);
                tvSelected.setText(String.format(Locale.CHINESE, "已选择: %d 辆", selectedBeanList.size()));
                mAdapter.setNewData(vehicleBeanList);
                // The filter data is a separate copy of the same beans, so ticks on either list
                // show on both.
                mAdapter.setFilterData(new ArrayList<>(vehicleBeanList));
            }
        };
        // The dialog is shown before subscribing so it covers the whole request.
        ProgressDialogUtil.showProgressDialog(this);
        ApiFactory.createService(CertApiService.class, this)
                .searchVehicle(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);
    }

    /**
     * Splits on one separator only, tried in order: full-width comma, ASCII comma, then space.
     * Example: "A1,B2 C3" gives ["A1", "B2 C3"], and pieces are not trimmed, so "A1, B2" gives
     * ["A1", " B2"]. Empty or null input gives an empty list; otherwise the list is fixed-size.
     */
    private List<String> generateLicenseNoList(String licenseNo) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(licenseNo)) {
            if (licenseNo.contains("，")) {
                String[] licenseNoArr = licenseNo.split("，");
                list = Arrays.asList(licenseNoArr);
            } else if (licenseNo.contains(",")) {
                String[] licenseNoArr = licenseNo.split(",");
                list = Arrays.asList(licenseNoArr);
            } else if (licenseNo.contains(" ")) {
                String[] licenseNoArr = licenseNo.split(" ");
                list = Arrays.asList(licenseNoArr);
            } else {
                list = Arrays.asList(licenseNo);
            }
        }
        return list;
    }

    /**
     * Groups selected vehicles under their parent company, matching the vehicle's pid to a type-1
     * node id in allList. For example, v1 and v2 under c1 and v3 under c2 give two entries: c1
     * with [v1, v2] and c2 with [v3]. A vehicle whose parent is not in any search response so far
     * is left out.
     */
    private List<CertSaveBean.SecondedCompanyBean> generateSecondedCompVehicleList() {
        List<CertSaveBean.SecondedCompanyBean> secondedCompanyBeanList = new ArrayList<>();
        for (CertVehicleBean selected : selectedBeanList) {
            // Company nodes in the selection are skipped; only vehicles are grouped.
            if (selected.getType() == 2) {
                String companyId = selected.getPid();
                for (CertVehicleBean bean : allList) {
                    // The company must be a type-1 node whose id equals the vehicle's pid.
                    if (bean.getType() == 1 && TextUtils.equals(companyId, bean.getId())) {
                        boolean hasSameCompany = false;
                        for (CertSaveBean.SecondedCompanyBean companyBean : secondedCompanyBeanList) {
                            if (TextUtils.equals(companyId, companyBean.getCompanyId())) {
                                List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> secondedVehicleList = companyBean.getSecondedVehicleList();
                                if (secondedVehicleList == null)
                                    secondedVehicleList = new ArrayList<>();
                                CertSaveBean.SecondedCompanyBean.SecondedVehicleBean vehicleBean = new CertSaveBean.SecondedCompanyBean.SecondedVehicleBean();
                                vehicleBean.setVehicleId(selected.getId());
                                secondedVehicleList.add(vehicleBean);
                                hasSameCompany = true;
                                break;
                            }
                        }
                        if (!hasSameCompany) {
                            CertSaveBean.SecondedCompanyBean secondedCompanyBean = new CertSaveBean.SecondedCompanyBean();
                            // New company entries carry the certificate id, the current user id
                            // and the current time formatted by sdfYmdHms.
                            secondedCompanyBean.setCertId(certId);
                            secondedCompanyBean.setCompanyId(bean.getId());
                            secondedCompanyBean.setCompanyName(bean.getTitle());
                            secondedCompanyBean.setCreatedUserId(SpValueUtils.getUserId(this));
                            secondedCompanyBean.setCreatedAt(DateTimeUtil.sdfYmdHms.format(new Date()));
                            List<CertSaveBean.SecondedCompanyBean.SecondedVehicleBean> secondedVehicleList = new ArrayList<>();
                            CertSaveBean.SecondedCompanyBean.SecondedVehicleBean vehicleBean = new CertSaveBean.SecondedCompanyBean.SecondedVehicleBean();
                            vehicleBean.setVehicleId(selected.getId());
                            secondedVehicleList.add(vehicleBean);
                            secondedCompanyBean.setSecondedVehicleList(secondedVehicleList);
                            secondedCompanyBeanList.add(secondedCompanyBean);
                        }
                        // Stops the scan of allList once the vehicle is under its company entry,
                        // so one vehicle is added at most once.
                        break;
                    }
                }
            }
        }
        // Serialised only for the debug log.
        String s = new Gson().toJson(secondedCompanyBeanList, new TypeToken<List<CertSaveBean.SecondedCompanyBean>>() {
        }.getType());
        LoggerUtil.d(TAG, "secondedCompanyBeanList: " + s);
        return secondedCompanyBeanList;
    }

    /**
     * Joins the selected vehicles' names with commas in selection order, e.g. [A1, B2] gives
     * "A1,B2"; an empty selection gives "".
     */
    private String generateLicenseNos() {
        String plateNos = "";
        for (CertVehicleBean bean : selectedBeanList) {
            if (TextUtils.isEmpty(plateNos))
                plateNos = bean.getName();
            else plateNos = plateNos + "," + bean.getName();
        }
        return plateNos;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the result from ShowSelectedVehicleActivity (request 1001) when it returns
        // OK with data.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            // Stored so that later searches also preselect these ids.
            vehicleIds = data.getStringExtra("vehicleIds");
            if (!TextUtils.isEmpty(vehicleIds)) {
                // The selection is rebuilt only from vehicles in the current shown list, so an id
                // whose vehicle is not listed there is not restored.
                selectedBeanList.clear();
                List<String> idList = Arrays.asList(vehicleIds.split(","));
                for (CertVehicleBean bean : vehicleBeanList) {
                    bean.setSelected(idList.contains(bean.getId()));
                }

                for (CertVehicleBean bean : vehicleBeanList) {
                    if (idList.contains(bean.getId())) {
                        bean.setSelected(true);
                        selectedBeanList.add(bean);
                    } else {
                        bean.setSelected(false);
                    }
                }
            } else {
                // An empty id string clears the whole selection.
                selectedBeanList.clear();
                for (CertVehicleBean bean : vehicleBeanList) {
                    bean.setSelected(false);
                }
            }
            //显示选中个数
            tvSelected.setText(String.format(Locale.CHINESE, "已选择: %d 辆", selectedBeanList.size()));
            // Refreshes the adapter so the ticks match the rebuilt selection.
            mAdapter.setNewData(vehicleBeanList);
        }
    }
}
