/*
 * Lists vehicles page by page for either suspension (type 0) or ownership transfer (type 1), lets
 * the user mark rows, and submits an application for the marked ones. Two spinners set the status
 * filters. Every filter change, successful submission or RESULT_OK from the detail screen calls
 * refreshLayout.autoRefresh, whose listener clears the list, resets the page and the selection
 * count, and calls getVehicleManages. Load-more appends the next page to the same list. That list
 * is shared by the adapter, the selection handlers and both submit methods. The apply button picks
 * applyVehicleManage or updateTempVehicleStatus from type and the current vehicleStatus filter.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.FloatInputDialogActivity;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.VehicleManageListAdapter;
import com.bradevik.csl.backeightrounds.bean3.VehicleManageListBean;
import com.bradevik.csl.backeightrounds.bean3.VehicleReviewDetailBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 *  车辆报停、过户
 */
public class VehicleManageActivity extends BaseActivity {

    @BindView(R.id.smrl_vehicle)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rcv_vehicle)
    RecyclerView rcvVehicle;

    @BindView(R.id.cb_select_all)
    CheckBox cbAll;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_apply)
    Button btnApply;

    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;

    /**
     * Labels for the vehicle status spinner; initSpinner maps positions 0, 1 and 2 to
     * vehicleStatus.
     */
    @BindArray(R.array.vehicle_serve_state)
    String[] serveItems;

    /**
     * Labels for the apply status spinner; positions 0 to 2 become the strings "0" to "2" in the
     * filter for the current mode.
     */
    @BindArray(R.array.vehicle_apply_state)
    String[] applyItems;

    @BindView(R.id.sp_serve)
    Spinner spServe;

    @BindView(R.id.sp_apply)
    Spinner spApply;

    @BindView(R.id.cons_select_all)
    ConstraintLayout consSelectAll;

    /**
     * Holds vehicleManageListBeanList itself, so edits to that list appear after a notify call.
     */
    private VehicleManageListAdapter mAdapter;

    private static final int PAGE_SIZE = 10;
    /**
     * Vehicle status filter sent with each request; "1" matches spinner position 0, and
     * onViewClicked also uses it to choose the apply action.
     */
    private String vehicleStatus = "1";
    /**
     * Sent only in suspension mode; transferApplyStatus is sent only in transfer mode, and
     * whichever filter is unused goes out as an empty string.
     */
    private String serveApplyStatus = "0";
    private String transferApplyStatus = "0";
    /**
     * Page count from the last successful response; load-more stops once currentPage reaches it.
     */
    private int totalPage = 0;
    /**
     * 1-based page number sent with each request.
     */
    private int currentPage = 1;
    /**
     * Collects rows from every page loaded since the last refresh; the selection flags live on
     * these beans.
     */
    private List<VehicleManageListBean> vehicleManageListBeanList = new ArrayList<>();
    //type=0-车辆报停，type=1 车辆过户
    private int type = 0;
    /**
     * Number of rows marked selected, kept in step by the row checkbox handler and select-all, and
     * reset to 0 by the refresh listener; a suspension submit is refused while it is 0.
     */
    private int count = 0;

    /**
     * Gives the day-only createdAt string for applications.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_stop_serve;
    }

    /**
     * Reads the mode, builds the adapter and its handlers, sets up the list and refresh callbacks,
     * then starts loading and sets up the spinners.
     */
    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_vehicle_stop_serve).init();

        // Falls back to suspension mode (0) when the caller passes no type.
        type = getIntent().getIntExtra("type", 0);

        // Select-all is shown only in suspension mode.
        consSelectAll.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 1) btnApply.setText("申请过户");
        tvTitle.setText(type == 0 ? "车辆报停" : "车辆过户");
        mAdapter = new VehicleManageListAdapter(R.layout.item_manage_list_vehicle, vehicleManageListBeanList, type, false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_vehicle) {
                // A CheckBox toggles before its click is delivered, so this is the row's new
                // state.
                boolean isChecked = ((CheckBox) view).isChecked();
                vehicleManageListBeanList.get(position).setSelected(isChecked);
                if (isChecked) count++;
                else count--;
                tvSelectedCount.setText(String.format(Locale.CHINESE, "已选%d辆", count));

                // Recomputes select-all: rows with service status "1" or "4" are skipped, and any
                // other unselected row clears it. Example: rows with statuses 4, 2, 2 and the last
                // two selected give checked; deselecting one gives unchecked. With no eligible
                // rows it stays true.
                boolean isAllChecked = true;
                for (int i = 0; i < vehicleManageListBeanList.size(); i++) {
                    if (TextUtils.equals(vehicleManageListBeanList.get(i).getServiceStatus(), "1") ||
                            TextUtils.equals(vehicleManageListBeanList.get(i).getServiceStatus(), "4"))
                        continue;
                    if (!vehicleManageListBeanList.get(i).isSelected()) {
                        isAllChecked = false;
                        break;
                    }
                }
                cbAll.setChecked(isAllChecked);
            }
        });

        // Opens the detail screen with request code 101; onActivityResult reloads when it returns
        // RESULT_OK.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(this, VehicleManageDetailActivity.class);
            intent.putExtra("id", vehicleManageListBeanList.get(position).getId());
            intent.putExtra("type", type);
            intent.putExtra("vehicleStatus", vehicleManageListBeanList.get(position).getVehicleStatus());
            startActivityForResult(intent, 101);
        }));

        rcvVehicle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerHorizontal = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerHorizontal.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvVehicle.addItemDecoration(dividerHorizontal);
        rcvVehicle.setAdapter(mAdapter);

        // Full reload. Clearing the list and resetting page, count and select-all must come before
        // the request, because _onNext appends to the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            vehicleManageListBeanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            count = 0;
            cbAll.setChecked(false);
            tvSelectedCount.setText(String.format(Locale.CHINESE, "(已选%d辆)", count));
            getVehicleManages();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with totalPage 3, pages 2 and 3 are fetched, and at currentPage 3 the
            // footer shows no more data. The page is advanced before the request, and _onError
            // rolls it back.
            if (currentPage < totalPage) {
                currentPage++;
                cbAll.setChecked(false);
                getVehicleManages();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // Starts the first load; the spinners set up next also call autoRefresh whenever they
        // report a selection.
        refreshLayout.autoRefresh();

        initSpinner();
    }

    private void initSpinner() {
        ArrayAdapter<String> adapterServe = new ArrayAdapter<>(this, R.layout.item_spiner, serveItems);
        spServe.setAdapter(adapterServe);
        spServe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives "1", 1 gives "2" and 2 gives "0"; in suspension mode the button
                // text follows. Any other position leaves the filter as it was but still reloads.
                switch (position) {
                    case 0:
                        vehicleStatus = "1";
                        if (type == 0) btnApply.setText("申请停运");
                        break;
                    case 1:
                        vehicleStatus = "2";
                        if (type == 0) btnApply.setText("申请营运");
                        break;
                    case 2:
                        vehicleStatus = "0";
                        if (type == 0) btnApply.setText("申请营运");
                        break;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spServe.setSelection(0);

        ArrayAdapter<String> adapterApply = new ArrayAdapter<>(this, R.layout.item_spiner, applyItems);
        spApply.setAdapter(adapterApply);
        spApply.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes only the filter for the current mode, so switching modes needs a new
                // activity.
                switch (position) {
                    case 0:
                        if (type == 0)
                            serveApplyStatus = "0";
                        else
                            transferApplyStatus = "0";
                        break;
                    case 1:
                        if (type == 0)
                            serveApplyStatus = "1";
                        else
                            transferApplyStatus = "1";
                        break;
                    case 2:
                        if (type == 0)
                            serveApplyStatus = "2";
                        else
                            transferApplyStatus = "2";
                        break;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spApply.setSelection(0);
    }

    @OnClick({R.id.imv_left_back, R.id.tv_search, R.id.cb_select_all, R.id.btn_apply})
    public void onViewClicked(View view) {
        // Only the search branch uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                intent.setClass(this, VehicleManageSearchActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.cb_select_all:
                // The CheckBox has already toggled. The count is rebuilt from 0 over eligible rows
                // only (service status other than "1" or "4"). Unchecking gives 0, and checking
                // gives the number of eligible rows loaded so far, across all pages.
                boolean isSelect = cbAll.isChecked();
                count = 0;
                for (int i = 0; i < vehicleManageListBeanList.size(); i++) {
                    if (TextUtils.equals(vehicleManageListBeanList.get(i).getServiceStatus(), "1") ||
                            TextUtils.equals(vehicleManageListBeanList.get(i).getServiceStatus(), "4"))
                        continue;
                    vehicleManageListBeanList.get(i).setSelected(isSelect);
                    if (isSelect) count++;
                }
                tvSelectedCount.setText(String.format(Locale.CHINESE, "(已选%d辆)", count));
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_apply:
                // In suspension mode the vehicleStatus filter decides: "0" calls
                // updateTempVehicleStatus at once with no reason, while "1" and "2" ask for a
                // reason and pass the matching label to applyVehicleManage. Transfer mode always
                // asks for a reason.
                if (type == 0) {
                    if (count == 0) {
                        Toast.makeText(this, "请选择车辆", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.equals("0", vehicleStatus))
                        updateTempVehicleStatus();
                    else if (TextUtils.equals("1", vehicleStatus))
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "停运申请", "请输入申请理由", s -> applyVehicleManage("停运", s));
                    else if (TextUtils.equals("2", vehicleStatus))
                        FloatInputDialogActivity.openFloatInput(getBaseContext(), "营运申请", "请输入申请理由", s -> applyVehicleManage("营运", s));
                } else {
                    FloatInputDialogActivity.openFloatInput(getBaseContext(), "过户申请", "请输入申请理由", s -> applyVehicleManage("过户", s));
                }
                break;
        }
    }

    //分页获取报停或过户的车辆列表
    private void getVehicleManages() {
        ApiObserver<ListPageBean<VehicleManageListBean>> observer = new ApiObserver<ListPageBean<VehicleManageListBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<VehicleManageListBean> listBean) {
                // Both finish calls are made, whichever of refresh or load-more started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // totalPage is taken from every page. Rows are appended, and setNewData receives
                // the same list the adapter already holds.
                totalPage = listBean.getPages();
                vehicleManageListBeanList.addAll(listBean.getList());
                mAdapter.setNewData(vehicleManageListBeanList);
            }

            @Override
            protected void _onError(String message) {
                // Undoes the load-more increment so the same page is requested next time; page 1
                // is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                super._onError(message);
                Toast.makeText(VehicleManageActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };

        // licenseplateNo is always empty here, and type chooses which of serviceStatus and
        // transferStatus carries a value. Example: transfer mode, apply spinner at position 2,
        // page 2 sends transferStatus "2", serviceStatus "", page "2" and size "10".
        Map<String, String> map = new HashMap<>();
        map.put("licenseplateNo", "");
        map.put("serviceStatus", type == 0 ? serveApplyStatus : "");
        map.put("transferStatus", type == 0 ? "" : transferApplyStatus);
        map.put("vehicleStatus", vehicleStatus);
        map.put("page", "" + currentPage);
        map.put("size", "" + PAGE_SIZE);

        ApiFactory.createService(ApiService.class, this)
                .getVehicleManages(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    //申请停运、营运、过户
    private void applyVehicleManage(String typeStr, String content) {
        // On success the list reloads, which clears every selection.
        ApiObserver<VehicleReviewDetailBean> observer = new ApiObserver<VehicleReviewDetailBean>(this) {
            @Override
            protected void _onNext(VehicleReviewDetailBean data) {
                Toast.makeText(VehicleManageActivity.this, "申请" + typeStr + "成功", Toast.LENGTH_SHORT).show();
                refreshLayout.autoRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(VehicleManageActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };

        // Sent as the JSON body: the reason, the creator from stored user values, today's date,
        // the type code and the selected ids; all other fields go out as empty strings or an empty
        // list.
        VehicleReviewDetailBean bean = new VehicleReviewDetailBean();
        bean.setCreatedAt(sdf.format(System.currentTimeMillis()));
        bean.setReason(content);
        bean.setCreatedUserId(SpValueUtils.getUserId(this));
        bean.setCreatedUserName(SpValueUtils.getUserName(this));
        // Label to type code: "营运" gives "2", "停运" gives "1", "过户" gives "3", and anything else
        // gives "".
        bean.setType(TextUtils.equals("营运", typeStr) ? "2" : (TextUtils.equals("停运", typeStr) ? "1" : (TextUtils.equals("过户", typeStr) ? "3" : "")));

        // Includes every selected row from every loaded page, in list order.
        List<String> vehicleIds = new ArrayList<>();
        for (int i = 0; i < vehicleManageListBeanList.size(); i++)
            if (vehicleManageListBeanList.get(i).isSelected())
                vehicleIds.add(vehicleManageListBeanList.get(i).getId());

        bean.setVehicleIds(vehicleIds);
        bean.setLicenseplateNo("");
        bean.setVehicleTypeName("");
        bean.setAttachmentList(new ArrayList<>());
        bean.setId("");
        bean.setAuditReason("");
        bean.setAuditAt("");
        bean.setAuditStatus("");
        bean.setAuditUserId("");
        bean.setAuditUserName("");
        bean.setCompanyName("");

        // Serialized with Gson and posted as a UTF-8 JSON request body.
        String strEntity = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        LoggerUtil.d(TAG, "apply json: " + strEntity);
        ApiFactory.createService(ApiService.class, this)
                .applyVehicleManage(body)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    // 设置车辆状态为营运
    private void updateTempVehicleStatus() {
        // The response body is Void; _onError shows a fixed failure text instead of the server
        // message.
        ApiObserver<Response<Void>> observer = new ApiObserver<Response<Void>>(this) {
            @Override
            protected void _onNext(Response<Void> data) {
                Toast.makeText(VehicleManageActivity.this, "申请营运成功", Toast.LENGTH_SHORT).show();
                refreshLayout.autoRefresh();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                Toast.makeText(VehicleManageActivity.this, "申请营运失败", Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();

        // Joins the selected ids with commas; for example, selected ids a, b and c give "a,b,c".
        // While the builder is empty, the first id starts a new one, and each later id is prefixed
        // with a comma.
        StringBuilder allVehicles = new StringBuilder();
        for (int i = 0; i < vehicleManageListBeanList.size(); i++) {
            if (vehicleManageListBeanList.get(i).isSelected()) {
                if (TextUtils.isEmpty(allVehicles.toString()))
                    allVehicles = new StringBuilder(vehicleManageListBeanList.get(i).getId());
                else {
                    allVehicles.append(",");
                    allVehicles.append(vehicleManageListBeanList.get(i).getId());
                }
            }
        }
        // Sent as a single vehicleId parameter.
        map.put("vehicleId", allVehicles.toString());

        ApiFactory.createService(ApiService.class, this)
                .updateTempVehicleStatus(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when a row opens VehicleManageDetailActivity.
        if (requestCode == 101 && resultCode == RESULT_OK) refreshLayout.autoRefresh();
    }
}
