/*
 * Lets the user pick vehicles for a report and hands the picks back to the calling screen. init
 * reads the caller's extras, wires the free-vehicle list and then asks the server for a flat tree.
 * queryScheduleVehicle sorts that tree into top-level status nodes, second-level groups and
 * vehicles: every vehicle lands in vehicleList, and those under parent "1" also land in
 * freeVehicleList. Free vehicles already reported are preselected, and each group gets its own
 * collapsible list built on the same bean objects, so toggling a row in any list updates
 * vehicleList and the selected-count label. The commit button turns the selected entries of
 * vehicleList into report beans and finishes with RESULT_OK.
 */
package com.bradevik.biz_report.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportVehicleAdapter;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean;
import com.bradevik.biz_shedule.bean.ReportVehicleBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReportVehicleActivity extends BaseActivity {


    /**
     * Container to which refreshScheduledVehicles appends one header-and-list section per
     * second-level group.
     */
    @BindView(R2.id.ll_vehicle)
    LinearLayout llVehicle;
    @BindView(R2.id.tv_need_count)
    TextView tvNeedCount;
    @BindView(R2.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R2.id.tv_free_vehicle)
    TextView tvFreeVehicle;
    @BindView(R2.id.rcv_free_vehicle)
    RecyclerView rcvFree;
    @BindView(R2.id.tv_close_up)
    TextView tvCloseUp;
    /**
     * Arrow of the free-vehicle header; it is rotated to 180 when the list is expanded and to 360
     * when it is collapsed.
     */
    @BindView(R2.id.imv01)
    ImageView imv01;
    @BindView(R2.id.btn_commit)
    Button btnCommit;
    @BindString(R2.string.warn_not_select_reason)
    String strWarnReason;

    /**
     * Raw string from the caller, only shown in the need-count label and never compared with the
     * selected count.
     */
    private String needCount;
    /**
     * Ids the caller marks as already reported; used to preselect free vehicles, to flag rows as
     * reported in the click checks and handed to every adapter. init replaces this list with the
     * intent's list.
     */
    private List<String> vehicleIdList = new ArrayList<>();

    /**
     * Flat server tree as received; node type 1 is a top-level status, 2 a second-level group and
     * 3 a vehicle.
     */
    private List<ScheduleVehicleBean.TreeBean> treeBeanList = new ArrayList<>();
    /**
     * Vehicles whose pid is "1"; the free-list adapter renders this list, and the same bean
     * objects also sit in vehicleList.
     */
    private List<ScheduleVehicleBean.TreeBean> freeVehicleList = new ArrayList<>();
    /**
     * Second-level group nodes; each one becomes its own section under llVehicle.
     */
    private List<ScheduleVehicleBean.TreeBean> secondParentList = new ArrayList<>();
    /**
     * Every vehicle node in tree order; the source for the selected count and for what the commit
     * button returns.
     */
    private List<ScheduleVehicleBean.TreeBean> vehicleList = new ArrayList<>();
    private ScheduleVehicleBean.TreeBean freeParent;
    private ScheduleVehicleBean.TreeBean scheduledParent;
    private ReportVehicleAdapter adapter;

    /**
     * Index supplied by the caller, -1 if absent, passed back unchanged in the result intent.
     */
    private int position = -1;
    /**
     * Sent to the vehicle query together with reportId (under the key briefId) and certId; null
     * values are sent as empty strings.
     */
    private String vehicleExcludeRange;
    private String reportId;
    private String certId;
    private String taskId;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_brief_report_vehicle;
    }


    @OnClick({R2.id.cons_free, R2.id.btn_commit})
    public void OnViewClicked(View v) {
        // Tapping the free header toggles its list: isChecked means the list is currently
        // expanded, so it is hidden, the label reads 展开 and the arrow returns to 360.
        if (v.getId() == R.id.cons_free) {
            boolean isChecked = rcvFree.getVisibility() == View.VISIBLE;
            rcvFree.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            tvCloseUp.setText(isChecked ? "展开" : "收起");
            imv01.setRotation(isChecked ? 360 : 180);
        } else if (v.getId() == R.id.btn_commit) {
            // This intent is only a result carrier: it is passed to setResult, not started.
            Intent intent = new Intent(this, AddReportActivity.class);
            intent.putExtra("position", position);
            List<ReportVehicleBean.DutyVehicleListBean> reportVehicleList = new ArrayList<>();
            // Results come from vehicleList only, so a vehicle is reported the same way whichever
            // list it was ticked in.
            for (int i = 0; i < vehicleList.size(); i++) {
                ScheduleVehicleBean.TreeBean treeBean = vehicleList.get(i);
                ReportVehicleBean.DutyVehicleListBean report = new ReportVehicleBean.DutyVehicleListBean();
                if (treeBean.isSelected()) {
                    // Free vehicles (pid "1") get an empty dutyId because their parent is a status
                    // node; a vehicle under group "g7" gets dutyId "g7".
                    if (treeBean.getType() == 3 && TextUtils.equals(treeBean.getPid(), "1")) {
                        report.setDutyId("");
                    } else {
                        report.setDutyId(treeBean.getPid());
                    }
                    report.setVehicleId(treeBean.getId());
                    report.setDutyOperationId("");
                    report.setCreatedUserId(SpValueUtils.getUserId(this));
                    reportVehicleList.add(report);
                }
            }
            // Wrapped in an ArrayList so that the Serializable putExtra overload applies.
            intent.putExtra("reportVehicleList", new ArrayList<>(reportVehicleList));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void init() {
        initToolbar("上报车辆");
        // All extras are optional: a missing position is -1, missing strings stay null and are
        // defaulted where used, and a missing id list becomes empty so contains checks never meet
        // null.
        position = getIntent().getIntExtra("position", -1);
        vehicleExcludeRange = getIntent().getStringExtra("vehicleExcludeRange");
        reportId = getIntent().getStringExtra("reportId");
        certId = getIntent().getStringExtra("certId");
        taskId = getIntent().getStringExtra("taskId");
        needCount = getIntent().getStringExtra("needCount");
        vehicleIdList = getIntent().getStringArrayListExtra("vehicleIdList");
        if (vehicleIdList == null) vehicleIdList = new ArrayList<>();
        tvNeedCount.setText(String.format("所需车辆数: %s", needCount));
        btnCommit.setText("提交");
        adapter = new ReportVehicleAdapter(R.layout.item_report_vehicle, freeVehicleList);
        // The lambda's position is the row index and hides the position field. Any status flag
        // opens a dialog listing the reasons and leaves the selection unchanged; a vehicle with no
        // flag toggles and is synced into vehicleList.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ScheduleVehicleBean.TreeBean vehicle = freeVehicleList.get(position);
            boolean isOutage = vehicle.getOutage() == 1;//是否停运
            boolean isBlack = vehicle.getBlack() == 1;//是否黑名单
            boolean isAbnormal = vehicle.getAbnormal() == 1;//是否异常
            boolean isFault = vehicle.getFault() == 1;//是否故障
            boolean isOffline = vehicle.getOffline() == 1;//是否离线
            boolean isUnqualified = vehicle.getUnqualified() == 1;//是否不合格
            boolean isReport = vehicleIdList.contains(vehicle.getId());//是否已上报
            // isWarn ignores isReport here, so a reported free vehicle with no other flag toggles
            // normally. Its reported line only shows when some other flag opens the dialog.
            boolean isWarn = !isOutage && !isBlack && !isAbnormal && !isFault && !isOffline && !isUnqualified;
            String str = getWarnStrContent(isOutage, isBlack, isAbnormal, isFault, isOffline, isUnqualified, isReport);
            if (!isWarn) {
                // The dialog offers only the cancel button wired below; dismissing it changes
                // nothing.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_msg_cancel, null);
                TextView tv = dialogView.findViewById(R.id.tv_msg);
                TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
                tv.setText(str);
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .create();
                dialog.show();
                btnCancel.setOnClickListener(v -> {
                    dialog.dismiss();
                });
            } else {
                boolean isSel = freeVehicleList.get(position).isSelected();
                freeVehicleList.get(position).setSelected(!isSel);
                updateVehicleListSelectStatus(freeVehicleList.get(position));

                adapter.notifyItemChanged(position);
            }
        });
        adapter.setVehicleIdList(vehicleIdList);
        rcvFree.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
        rcvFree.addItemDecoration(itemDecoration);
        rcvFree.setAdapter(adapter);
        // The query runs last, so the response handler finds the adapter and views already set up.
        queryScheduleVehicle();
    }

    /**
     * 更新VehicleList的状态
     */
    private void updateVehicleListSelectStatus(ScheduleVehicleBean.TreeBean entity) {
        // Copies the entity's selected flag onto every vehicleList entry equal to it and then
        // recounts, so the label and commit result follow a toggle made in any list.
        boolean isChecked = entity.isSelected();
        for (int i = 0; i < vehicleList.size(); i++) {
            if (vehicleList.get(i).equals(entity)) {
                vehicleList.get(i).setSelected(isChecked);
            }
        }
        calculateSelectedCount();
    }

    /**
     * 计算选中的车辆数
     */
    private void calculateSelectedCount() {
        // Linear scan of vehicleList; with three selected beans the label reads 已选车辆数: 3.
        int count = 0;
        for (int i = 0; i < vehicleList.size(); i++) {
            ScheduleVehicleBean.TreeBean entity = vehicleList.get(i);
            if (entity.isSelected()) {
                count++;
            }
        }
        tvSelectedCount.setText(String.format(Locale.CHINESE, "已选车辆数: %d", count));
    }

    /**
     * 获取警示文字内容
     */
    private String getWarnStrContent(boolean isOutage, boolean isBlack, boolean isAbnormal, boolean isFault, boolean isOffline, boolean isUnqualified, boolean isReport) {
        // Reasons are collected in a fixed order and numbered from 1. For example, outage plus
        // offline gives "1.该车辆为停运车辆\n2.该车辆为离线车辆\n"; no flags give an empty string.
        List<String> list = new ArrayList<>();
        if (isOutage) {
            list.add("该车辆为停运车辆");
        }
        if (isBlack) {
            list.add("该车辆为黑名单车辆");
        }
        if (isAbnormal) {
            list.add("该车辆为异常车辆");
        }
        if (isFault) {
            list.add("该车辆为故障车辆");
        }
        if (isOffline) {
            list.add("该车辆为离线车辆");
        }
        if (isUnqualified) {
            list.add("该车辆为不合格车辆");
        }
        if (isReport) {
            list.add("该车辆为已上报车辆");
        }
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str += (i + 1) + "." + list.get(i) + "\n";
        }
        return str;
    }

    /**
     * 查询调度的车辆
     */
    private void queryScheduleVehicle() {
        // Null extras become empty strings, so every key is always present in the query map.
        Map<String, String> map = new HashMap<>();
        map.put("briefId", reportId == null ? "" : reportId);
        map.put("certId", certId == null ? "" : certId);
        map.put("vehicleExcludeRange", vehicleExcludeRange == null ? "" : vehicleExcludeRange);
        ApiObserver<ScheduleVehicleBean> observer = new ApiObserver<ScheduleVehicleBean>(this) {
            @Override
            protected void _onNext(ScheduleVehicleBean value) {
                // The derived lists below are only appended to, never cleared; this handler is
                // reached from init's single query.
                treeBeanList = value.getTree();
                // Above 1000 nodes, the free list gets the fixed qb_px_600 height instead of
                // wrapping its content.
                if (treeBeanList.size() > 1000) {
                    rcvFree.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_600)));
                } else {
                    rcvFree.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                for (int i = 0; i < treeBeanList.size(); i++) {
                    ScheduleVehicleBean.TreeBean treeBean = treeBeanList.get(i);
                    // Example: a vehicle with pid "1" goes into both freeVehicleList and
                    // vehicleList, while a vehicle with pid "g1" goes only into vehicleList and
                    // later shows in group g1's section.
                    if (treeBean.getType() == 1) {
                        //一级状态
                        if (TextUtils.equals(treeBean.getId(), "1")) {
                            //空闲车辆
                            freeParent = treeBean;
                        } else if (TextUtils.equals(treeBean.getId(), "2")) {
                            //待命车辆（不在使用）
                            scheduledParent = treeBean;
                        }
                    } else if (treeBean.getType() == 2) {
                        //二级状态
                        secondParentList.add(treeBean);
                    } else if (treeBean.getType() == 3) {
                        //车辆
                        if (TextUtils.equals(treeBean.getPid(), "1")) {
                            freeVehicleList.add(treeBean);
                        }
                        vehicleList.add(treeBean);
                    }
                }
                // Order matters: preselection needs vehicleList already filled so the count is
                // right, setNewData redraws the free rows with their new flags, and the group
                // sections are built from the finished lists.
                initFreeTenSelect();
                adapter.setNewData(freeVehicleList);
                refreshScheduledVehicles();
            }
        };
        ApiFactory
                .createService(ReportApiService.class, this)
                .queryReportVehicles(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * 初始化空闲车辆状态
     */
    private void initFreeTenSelect() {
        // Resets each free vehicle's selection to whether its id is in vehicleIdList, then syncs
        // it into vehicleList; grouped vehicles keep whatever selected state their beans already
        // hold.
        tvFreeVehicle.setText(String.format(Locale.CHINESE, "空闲车辆(%d辆)", freeVehicleList.size()));
        for (ScheduleVehicleBean.TreeBean treeBean : freeVehicleList) {
            boolean isOutage = treeBean.getOutage() == 1;//是否停运
            boolean isBlack = treeBean.getBlack() == 1;//是否黑名单
            boolean isAbnormal = treeBean.getAbnormal() == 1;//是否异常
            boolean isFault = treeBean.getFault() == 1;//是否故障
            boolean isOffline = treeBean.getOffline() == 1;//是否离线
            boolean isUnqualified = treeBean.getUnqualified() == 1;//是否不合格
            boolean isReport = vehicleIdList.contains(treeBean.getId());//是否已上报

            treeBean.setSelected(vehicleIdList.contains(treeBean.getId()));
            updateVehicleListSelectStatus(treeBean);
        }
    }

    /**
     * 刷新待命车辆显示
     */
    private void refreshScheduledVehicles() {
        // A group's children are the vehicleList entries whose pid equals the group id, in tree
        // order; a group with no children still gets an empty section.
        for (int i = 0; i < secondParentList.size(); i++) {
            ScheduleVehicleBean.TreeBean secondParent = secondParentList.get(i);
            List<ScheduleVehicleBean.TreeBean> vehicleChildList = new ArrayList<>();
            for (int j = 0; j < vehicleList.size(); j++) {
                if (TextUtils.equals(vehicleList.get(j).getPid(), secondParent.getId())) {
                    vehicleChildList.add(vehicleList.get(j));
                }
            }
            // Inflated without a parent and added to llVehicle at the end; the local tvCloseUp and
            // imv01 hide the fields and belong to this section's header.
            View view = LayoutInflater.from(this).inflate(R.layout.cons_report_vehicle_title, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(secondParent.getTitle());
            TextView tvCloseUp = view.findViewById(R.id.tv_close_up);
            tvCloseUp.setText("展开");
            ImageView imv01 = view.findViewById(R.id.imv01);
            imv01.setRotation(360);
            RecyclerView rcvVehicle = view.findViewById(R.id.rcv_vehicle);
            rcvVehicle.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
            rcvVehicle.addItemDecoration(itemDecoration);
            ReportVehicleAdapter adapter = new ReportVehicleAdapter(R.layout.item_report_vehicle, vehicleChildList);
            // Same flow as the free list, except that being already reported also blocks selection
            // here and opens the dialog.
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                ScheduleVehicleBean.TreeBean vehicle = vehicleChildList.get(position);
                boolean isOutage = vehicle.getOutage() == 1;//是否停运
                boolean isBlack = vehicle.getBlack() == 1;//是否黑名单
                boolean isAbnormal = vehicle.getAbnormal() == 1;//是否异常
                boolean isFault = vehicle.getFault() == 1;//是否故障
                boolean isOffline = vehicle.getOffline() == 1;//是否离线
                boolean isUnqualified = vehicle.getUnqualified() == 1;//是否不合格
                boolean isReport = vehicleIdList.contains(vehicle.getId());//是否已上报
                boolean isWarn = !isOutage && !isBlack && !isAbnormal && !isFault && !isOffline && !isUnqualified && !isReport;
                String str = getWarnStrContent(isOutage, isBlack, isAbnormal, isFault, isOffline, isUnqualified, isReport);
                if (!isWarn) {
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_msg_cancel, null);
                    TextView tv = dialogView.findViewById(R.id.tv_msg);
                    TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
                    tv.setText(str);
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setView(dialogView)
                            .create();
                    dialog.show();
                    btnCancel.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                } else {
                    boolean isSel = vehicleChildList.get(position).isSelected();
                    vehicleChildList.get(position).setSelected(!isSel);
                    updateVehicleListSelectStatus(vehicleChildList.get(position));
                    // adapter1 is the callback's own adapter, the same object as this section's
                    // adapter.
                    adapter1.notifyItemChanged(position);
                }
            });
            rcvVehicle.setAdapter(adapter);
            // Every section starts collapsed; its header toggles it the same way the free header
            // does.
            rcvVehicle.setVisibility(View.GONE);
            view.findViewById(R.id.cons_top).setOnClickListener(v -> {
                boolean isChecked = rcvVehicle.getVisibility() == View.VISIBLE;
                rcvVehicle.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                tvCloseUp.setText(isChecked ? "展开" : "收起");
                imv01.setRotation(isChecked ? 360 : 180);
            });
            adapter.setVehicleIdList(vehicleIdList);
            llVehicle.addView(view);
        }
    }


}
