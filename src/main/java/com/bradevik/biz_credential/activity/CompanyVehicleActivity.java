/*
 * Lets the user look up companies and vehicles by a full license plate, shows them grouped by
 * company in a RecyclerView, and returns the grouping to the caller. init reads a previous list,
 * position and excludeCompanyId from the launching intent and sets up the search box. A plate that
 * passes the pattern triggers queryCompVehicle, whose response is merged into viewBeanList, the
 * list also handed to the adapter and edited by the clear listener. The confirm button turns every
 * company that has at least one vehicle into SingleSelectBean lists and finishes with RESULT_OK,
 * or shows a toast when no company qualifies.
 */
package com.bradevik.biz_credential.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.CertCompVehicleAdapter;
import com.bradevik.biz_credential.bean.CertCompVehicleBean;
import com.bradevik.biz_credential.bean.CertCompVehicleViewBean;
import com.bradevik.biz_credential.bean.SingleSelectBean;
import com.bradevik.biz_credential.net.CertApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CompanyVehicleActivity extends BaseActivity {

    @BindView(R2.id.rcv_company_vehicle)
    RecyclerView rcvComVehicle;
    @BindView(R2.id.toolbar_edit)
    EditText edtSearch;
    @BindView(R2.id.img_search_tip)
    ImageView imvTip;
    @BindView(R2.id.tv_tip)
    TextView tvTip;

    private CertCompVehicleAdapter mAdapter;
    private List<CertCompVehicleBean> compVehicleBeanList = new ArrayList<>();
    private List<CertCompVehicleViewBean> viewBeanList = new ArrayList<>();
    private List<SingleSelectBean> selectedCompBeans = new ArrayList<>();
    private List<SingleSelectBean> selectedVehicles = new ArrayList<>();
    /**
     * Matches exactly seven characters: one from a fixed set of Chinese characters or A-Z, one
     * uppercase letter, four uppercase letters or digits, then one uppercase letter, digit or one
     * of five Chinese characters; for example "AB1234C" passes, while lowercase input fails
     * because nothing folds case.
     */
    private static String regularExp = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
    /**
     * Stays -1 when the intent carries no "position"; it is only read from the intent and written
     * back unchanged into the result.
     */
    private int position = -1;
    private String excludeCompanyId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_vehicle;
    }

    @Override
    protected void init() {
        initToolbarSearch("请输入完整车牌号码", new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled, and returning false leaves the event unconsumed
                // so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String licensePlate = edtSearch.getText().toString().trim();
                    // Pattern.matches tests the whole trimmed text, so extra characters anywhere
                    // make it fail rather than match a substring.
                    if (Pattern.matches(regularExp, licensePlate)) {
                        //请求接口
                        queryCompVehicle(licensePlate);
                    } else {
                        Toast.makeText(CompanyVehicleActivity.this, "请输入正确完整的车牌号", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        position = getIntent().getIntExtra("position", -1);
        excludeCompanyId = getIntent().getStringExtra("excludeCompanyId");
        // Reads the list under the same key OnViewClicked writes into its result, so earlier
        // entries can be shown again.
        viewBeanList = getIntent().getParcelableArrayListExtra("compVehicleList");
        // The tip icon and text show only when there is nothing to list, including when the extra
        // was absent.
        imvTip.setVisibility(viewBeanList != null && viewBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        tvTip.setVisibility(viewBeanList != null && viewBeanList.size() > 0 ? View.GONE : View.VISIBLE);


        mAdapter = new CertCompVehicleAdapter(R.layout.item_cert_comp_vehicle, viewBeanList);
        mAdapter.setOnItemChildClearListener(new CertCompVehicleAdapter.OnItemChildClearListener() {
            @Override
            public void onItemChildClear(int position) {
                // This position is the adapter's callback argument, not the field; the whole
                // company entry is removed and the full list redrawn.
                viewBeanList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        rcvComVehicle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvComVehicle.setAdapter(mAdapter);
    }

    /**
     * Only the plate and excludeCompanyId carry values; companyId, vehicleIds and vehicleTypes are
     * sent as empty strings.
     */
    private void queryCompVehicle(String licensePlate) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", "");
        map.put("licenseplateNo", licensePlate);
        map.put("excludeCompanyId", excludeCompanyId);
        map.put("vehicleIds", "");
        map.put("vehicleTypes", "");

        ProgressDialogUtil.showProgressDialog(CompanyVehicleActivity.this);
        ApiFactory.createService(CertApiService.class, this)
                .searchCertCompVehicle(map)
                .compose(new ApplyUiTransTransformer<List<CertCompVehicleBean>>())
                .subscribe(new ApiObserver<List<CertCompVehicleBean>>(this) {
                    @Override
                    protected void _onNext(List<CertCompVehicleBean> data) {
                        // The response is flat: type 1 entries are companies and type 2 entries
                        // are vehicles whose pid holds their company's id.
                        compVehicleBeanList = data;

                        //先把公司放进去
                        for (int i = 0; i < compVehicleBeanList.size(); i++) {
                            // Companies are placed in a first pass so that every vehicle in the
                            // second pass can find its company whatever the response order.
                            if (compVehicleBeanList.get(i).getType() == 1) {
                                CertCompVehicleViewBean temp = new CertCompVehicleViewBean();
                                temp.setCompanyId(compVehicleBeanList.get(i).getId());
                                temp.setCompanyName(compVehicleBeanList.get(i).getName());
                                // A fresh bean gets an empty vehicle list so the add in the second
                                // pass has a list to append to.
                                if (temp.getVehicleViewBeanList() == null) {
                                    temp.setVehicleViewBeanList(new ArrayList<CertCompVehicleViewBean.VehicleViewBean>());
                                }
                                // New results are appended to existing entries instead of
                                // replacing them, so successive searches build up one list; an
                                // entry equal by equals is not added twice.
                                if (!viewBeanList.contains(temp)) {
                                    viewBeanList.add(temp);
                                }
                            }
                        }

                        //再把车辆装到相应公司下
                        for (int i = 0; i < compVehicleBeanList.size(); i++) {
                            if (compVehicleBeanList.get(i).getType() == 2) {
                                // A vehicle is attached to every company whose id equals its pid;
                                // a vehicle with no matching company is dropped.
                                for (int j = 0; j < viewBeanList.size(); j++) {
                                    if (TextUtils.equals(viewBeanList.get(j).getCompanyId(), compVehicleBeanList.get(i).getPid())) {
                                        CertCompVehicleViewBean.VehicleViewBean tempVehicle = new CertCompVehicleViewBean.VehicleViewBean();
                                        tempVehicle.setPlateNo(compVehicleBeanList.get(i).getName());
                                        tempVehicle.setVehicleId(compVehicleBeanList.get(i).getId());
                                        // Skips a vehicle already present under that company, as
                                        // judged by the vehicle bean's equals.
                                        if(!viewBeanList.get(j).getVehicleViewBeanList().contains(tempVehicle)){
                                            viewBeanList.get(j).getVehicleViewBeanList().add(tempVehicle);
                                        }
                                    }
                                }
                            }
                        }

                        mAdapter.setNewData(viewBeanList);

                        imvTip.setVisibility(viewBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                        tvTip.setVisibility(viewBeanList.size() > 0 ? View.GONE : View.VISIBLE);

                    }

                    @Override
                    protected void _onError(String message) {
                        // Adds nothing to the base error handling.
                        super._onError(message);
                    }
                });
    }

    @OnClick(R2.id.btn_sure)
    public void OnViewClicked(View v) {

        Intent intent = new Intent(CompanyVehicleActivity.this, AddCredentialActivity.class);
        intent.putExtra("position", position);
        // Cleared first so a repeated tap does not add the same entries again.
        selectedCompBeans.clear();
        selectedVehicles.clear();

        //父级（公司）全部是选中状态
        for (int i = 0; i < viewBeanList.size(); i++) {
            // Companies with a null or empty vehicle list contribute nothing; for example two
            // companies, one with two vehicles and one with none, yield one company and two
            // vehicles.
            if (viewBeanList.get(i).getVehicleViewBeanList() != null && viewBeanList.get(i).getVehicleViewBeanList().size() > 0) {
                SingleSelectBean temp = new SingleSelectBean();
                temp.setId(viewBeanList.get(i).getCompanyId());
                temp.setName(viewBeanList.get(i).getCompanyName());
                selectedCompBeans.add(temp);
                //子级（车辆）选中状态
                for (int j = 0; j < viewBeanList.get(i).getVehicleViewBeanList().size(); j++) {
                    SingleSelectBean vehicle = new SingleSelectBean();
                    // Vehicles carry their id through setVehicleId, whereas companies use setId.
                    vehicle.setVehicleId(viewBeanList.get(i).getVehicleViewBeanList().get(j).getVehicleId());
                    vehicle.setName(viewBeanList.get(i).getVehicleViewBeanList().get(j).getPlateNo());
                    selectedVehicles.add(vehicle);
                }
            }
        }

        // Copied into ArrayList<Parcelable> to fit the putParcelableArrayListExtra signature.
        intent.putParcelableArrayListExtra("selectedBeans", new ArrayList<Parcelable>(selectedCompBeans));
        intent.putParcelableArrayListExtra("selectedVehicles", new ArrayList<Parcelable>(selectedVehicles));
        intent.putParcelableArrayListExtra("compVehicleList", new ArrayList<Parcelable>(viewBeanList));

        // The result is set only when some company has vehicles; otherwise the screen stays open
        // and a toast is shown.
        if (selectedCompBeans.size() > 0) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(CompanyVehicleActivity.this, "请先选择至少一项", Toast.LENGTH_SHORT).show();
        }
    }
}
