/*
 * Lets the user pick vehicles from a tree fetched from the schedule API, then either hands the
 * picks back to the calling screen or posts them to the server. init reads the intent extras and
 * sets up the free-vehicle list, then queryScheduleVehicle sorts the returned nodes by type into
 * shared lists, pre-selects up to ten eligible free vehicles and builds one collapsible section
 * per second-level group. vehicleList holds every vehicle node and is the single source for the
 * selected count and for the commit payload. Clicks in any list flip the flag on the bean itself
 * and then recount through updateVehicleListSelectStatus.
 */
package com.bradevik.biz_shedule.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.adapter.ScheduleVehicleAdapter;
import com.bradevik.biz_shedule.bean.ReportVehicleBean;
import com.bradevik.biz_shedule.bean.ReportVehicleBean.DutyVehicleListBean;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean;
import com.bradevik.biz_shedule.bean.ScheduleVehicleBean.TreeBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上报车辆
 */
public class ReportVehicleActivity extends BaseActivity {

    /**
     * Container that refreshScheduledVehicles appends one inflated section to for each
     * second-level group node.
     */
    @BindView(R.id.ll_vehicle)
    LinearLayout llVehicle;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.tv_need_count)
    TextView tvNeedCount;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_close_up)
    TextView tvCloseUp;
    @BindView(R.id.rcv_free)
    RecyclerView rcvFree;
    @BindView(R.id.imv01)
    ImageView imv01;
    @BindString(R.string.warnReason)
    String strWarnReason;
    @BindView(R.id.tv_free_count)
    TextView tvFreeVehicle;
    @BindView(R.id.tv_has_scheduled)
    TextView tvHasScheduled;

    /**
     * Adapter for the free-vehicle list; it keeps a reference to freeVehicleList, so changes to
     * that list's beans show after a notify call.
     */
    private ScheduleVehicleAdapter adapter;
    /**
     * Set from the type-1 node whose id is "1", the parent of free vehicles.
     */
    private TreeBean freeParent;
    /**
     * Set from the type-1 node whose id is "2"; only its children count is read, for the scheduled
     * header.
     */
    private TreeBean scheduledParent;

    /**
     * These five strings come from intent extras in init; certId, dutyId and vehicleExcludeRange
     * go into the query, and dutyId and taskId go into the report body.
     */
    private String certId;
    private String dutyId;
    private String taskId;
    private String needCount;
    private String vehicleExcludeRange;
    /**
     * Ids treated as already reported; init replaces this list with the intent extra, and any
     * vehicle whose id is in it cannot be selected.
     */
    private List<String> vehicleIdList = new ArrayList<>();
    private List<TreeBean> treeBeanList = new ArrayList<>();
    /**
     * Type-3 nodes whose pid is "1", shown in the free list in server order.
     */
    private List<TreeBean> freeVehicleList = new ArrayList<>();
    /**
     * Type-2 nodes; each becomes one collapsible section listing the vehicles whose pid equals its
     * id.
     */
    private List<TreeBean> secondParentList = new ArrayList<>();
    /**
     * Every type-3 node, free or grouped; the same bean objects also sit in freeVehicleList and in
     * the per-section child lists.
     */
    private List<TreeBean> vehicleList = new ArrayList<>();

    /**
     * Cached by calculateSelectedCount and checked by both commit paths to block an empty
     * submission.
     */
    private int selectedCount = 0;
    /**
     * True when opened from the add-task flow, in which case commit returns the selection as a
     * result instead of calling the API.
     */
    private boolean isFromAdd = false;
    /**
     * Opaque value from the caller that is only passed back in the result intent.
     */
    private int position = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_vehicle;
    }

    /**
     * One handler for the free-list header and the commit button.
     */
    @OnClick({R.id.cons_free, R.id.btn_commit})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.cons_free) {// 空闲车辆
            // Toggles the free list; the header text and arrow rotation follow the new state.
            boolean visible = rcvFree.getVisibility() == View.VISIBLE;
            rcvFree.setVisibility(visible ? View.GONE : View.VISIBLE);
            tvCloseUp.setText(visible ? "展开" : "收起");
            imv01.setRotation(visible ? 360 : 180);

        } else if (view.getId() == R.id.btn_commit) {
            // Add-task flow: no network call, the selection goes back to the caller.
            if (isFromAdd) {
                // With nothing selected a reminder dialog is shown and the screen stays open.
                if (selectedCount == 0) {
                    View viewTip = LayoutInflater.from(this).inflate(R.layout.dialog_select_vehicle_remind, null);
                    TextView tvCancel = viewTip.findViewById(R.id.tv_cancel);

                    final AlertDialog dialogTip = new AlertDialog.Builder(ReportVehicleActivity.this)
                            .setView(viewTip)
                            .create();

                    tvCancel.setOnClickListener(v -> dialogTip.dismiss());

                    dialogTip.show();

                } else {
                    //添加排班任务
                    Intent intent = new Intent(this, AddScheduleTaskActivity.class);
                    intent.putExtra("position", position);
                    final List<DutyVehicleListBean> reportVehicleList = new ArrayList<>();
                    for (int i = 0; i < vehicleList.size(); i++) {
                        TreeBean bean = vehicleList.get(i);
                        DutyVehicleListBean dutyVehicleListBean = new DutyVehicleListBean();
                        if (bean.isSelected()) {
                            // A vehicle directly under the free parent (pid "1") gets an empty
                            // dutyId; any other vehicle uses its parent's id, e.g. pid "abc" gives
                            // dutyId "abc".
                            if (bean.getType() == 3 && TextUtils.equals(bean.getPid(), "1")) {//若车辆直属空闲车辆
                                dutyVehicleListBean.setDutyId("");
                            } else {
                                dutyVehicleListBean.setDutyId(bean.getPid());
                            }
                            dutyVehicleListBean.setVehicleId(bean.getId());
                            dutyVehicleListBean.setDutyOperationId("");
                            dutyVehicleListBean.setCreatedUserId(SpValueUtils.getUserId(this));
                            reportVehicleList.add(dutyVehicleListBean);
                        }
                    }
                    // Copied into an ArrayList so the putExtra overload for Serializable is used.
                    intent.putExtra("reportVehicleList", new ArrayList<>(reportVehicleList));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            } else {
                // Normal flow: the selection is posted by commitVehicle.
                commitVehicle();
            }
        }
    }

    @Override
    protected void init() {
        initToolbar("上报车辆");

        // The extras are read before the adapter is built because vehicleIdList is passed to the
        // adapter and used in the click checks.
        isFromAdd = getIntent().getBooleanExtra("isFromAdd", false);
        position = getIntent().getIntExtra("position", -1);
        vehicleExcludeRange = getIntent().getStringExtra("vehicleExcludeRange");
        certId = getIntent().getStringExtra("certId");
        dutyId = getIntent().getStringExtra("dutyId");
        taskId = getIntent().getStringExtra("taskId");
        needCount = getIntent().getStringExtra("needCount");
        vehicleIdList = getIntent().getStringArrayListExtra("vehicleIdList");

        tvNeedCount.setText(String.format("所需车辆数: %s", needCount));
        btnCommit.setText("提交");

        adapter = new ScheduleVehicleAdapter(R.layout.item_schedule_vehicle, freeVehicleList);
        // The lambda's position is the clicked row in freeVehicleList, not the position field.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            final TreeBean treeBean = freeVehicleList.get(position);
            boolean isWorkOutage = treeBean.getOutage() == 1;
            boolean isBlackList = treeBean.getBlack() == 1;
            boolean isAbnormal = treeBean.getAbnormal() == 1;
            boolean isHasFault = treeBean.getFault() == 1;
            boolean isOffLine = treeBean.getOffline() == 1;
            boolean isHasUnqualified = treeBean.getUnqualified() == 1;
            // Being in vehicleIdList is checked alongside the six status flags, each of which
            // counts only when it equals 1.
            boolean isHasReported = vehicleIdList.contains(treeBean.getId());

            boolean isNotFilter = !isWorkOutage && !isBlackList && !isAbnormal && !isHasFault && !isOffLine && !isHasUnqualified && !isHasReported;
            String warnStrContent = getWarnStrContent(isWorkOutage, isBlackList, isAbnormal, isHasFault, isOffLine, isHasUnqualified, isHasReported);
            // If any check fails, a dialog lists the reasons and the selection is left as it was.
            if (!isNotFilter) {
                View viewWarnTip = LayoutInflater.from(this).inflate(R.layout.dialog_msg_cancel, null);
                TextView tvMsg = viewWarnTip.findViewById(R.id.tv_msg);
                TextView btnCancel = viewWarnTip.findViewById(R.id.btn_cancel);
                tvMsg.setText(warnStrContent);

                final AlertDialog dialog = new AlertDialog.Builder(ReportVehicleActivity.this)
                        .setView(viewWarnTip)
                        .create();
                dialog.show();

                btnCancel.setOnClickListener(v -> dialog.dismiss());
            } else {
                // An eligible vehicle toggles, then the total is recounted and only that row is
                // redrawn.
                boolean selected = freeVehicleList.get(position).isSelected();
                freeVehicleList.get(position).setSelected(!selected);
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

        // Called last, because its callback fills the lists that the adapter and the handlers
        // above already refer to.
        queryScheduleVehicle();
    }

    /**
     * Copies the bean's flag to every vehicleList entry equal to it, then recounts. Since the
     * clicked bean is itself one of those entries, the shared count always reflects the click.
     */
    private void updateVehicleListSelectStatus(TreeBean bean) {
        boolean selected = bean.isSelected();
        for (int i = 0; i < vehicleList.size(); i++) {
            if (vehicleList.get(i).equals(bean)) {
                vehicleList.get(i).setSelected(selected);
            }
        }
        //已选车辆数
        calculateSelectedCount();
    }

    /**
     * Recounts from scratch over vehicleList rather than adjusting by one, so repeated or
     * duplicate updates cannot make the total drift.
     */
    private void calculateSelectedCount() {
        int count = 0;
        for (int i = 0; i < vehicleList.size(); i++) {
            //已选车辆数
            if (vehicleList.get(i).isSelected()) count++;
        }
        selectedCount = count;
        tvSelectedCount.setText(String.format(Locale.CHINESE, "已选车辆数: %d", count));
    }

    /**
     * Builds a numbered message, one line per true flag, always in this fixed order. For example,
     * blacklisted plus offline gives "1.该车辆为黑名单车辆\n2.该车辆为离线车辆\n". With no flag set it returns "".
     */
    private String getWarnStrContent(boolean isWorkOutage, boolean isBlackList, boolean isAbnormal, boolean isHasFault, boolean isOffLine, boolean isHasUnqualified, boolean isHasReported) {
        List<String> warnList = new ArrayList<>();
        if (isWorkOutage) {
            warnList.add("该车辆为停运车辆");
        }
        if (isBlackList) {
            warnList.add("该车辆为黑名单车辆");
        }
        if (isAbnormal) {
            warnList.add("该车辆为异常车辆");
        }
        if (isHasFault) {
            warnList.add("该车辆为故障车辆");
        }
        if (isOffLine) {
            warnList.add("该车辆为离线车辆");
        }
        if (isHasUnqualified) {
            warnList.add("该车辆为不合格车辆");
        }
        if (isHasReported) {
            warnList.add("该车辆为已上报车辆");
        }
        String content = "";
        for (int i = 0; i < warnList.size(); i++) {
            content += (i + 1) + "." + warnList.get(i) + "\n";
        }
        return content;
    }

    /**
     * 上报车辆
     */
    private void commitVehicle() {
        // Same empty-selection guard as the add-task branch.
        if (selectedCount == 0) {
            View viewTip = LayoutInflater.from(this).inflate(R.layout.dialog_select_vehicle_remind, null);
            TextView tvCancel = viewTip.findViewById(R.id.tv_cancel);

            final AlertDialog dialogTip = new AlertDialog.Builder(this)
                    .setView(viewTip)
                    .create();

            tvCancel.setOnClickListener(v -> dialogTip.dismiss());

            dialogTip.show();

        } else {
            // The body pairs the screen's dutyId and taskId with the current user and the list of
            // selected vehicles.
            final ReportVehicleBean reportVehicleBean = new ReportVehicleBean();
            reportVehicleBean.setDutyId(dutyId);
            reportVehicleBean.setTaskId(taskId);
            reportVehicleBean.setUserId(SpValueUtils.getUserId(this));

            final List<DutyVehicleListBean> reportVehicleList = new ArrayList<>();
            // Same vehicle-to-entry mapping as the add-task branch, including an empty dutyId for
            // vehicles directly under the free parent.
            for (int i = 0; i < vehicleList.size(); i++) {
                TreeBean bean = vehicleList.get(i);
                DutyVehicleListBean dutyVehicleListBean = new DutyVehicleListBean();
                if (bean.isSelected()) {
                    if (bean.getType() == 3 && TextUtils.equals(bean.getPid(), "1")) {//若车辆直属空闲车辆
                        dutyVehicleListBean.setDutyId("");
                    } else {
                        dutyVehicleListBean.setDutyId(bean.getPid());
                    }
                    dutyVehicleListBean.setVehicleId(bean.getId());
                    dutyVehicleListBean.setDutyOperationId("");
                    dutyVehicleListBean.setCreatedUserId(SpValueUtils.getUserId(this));
                    reportVehicleList.add(dutyVehicleListBean);
                }

            }
            reportVehicleBean.setDutyVehicleList(reportVehicleList);

            // Serialized with Gson and sent as a UTF-8 JSON body.
            String jsonStr = new Gson().toJson(reportVehicleBean, ReportVehicleBean.class);
            RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            LoggerUtil.d(TAG, "jsonStr：" + jsonStr);
            // On success it shows a toast and finishes with RESULT_OK and no data intent.
            final ApiObserver<String> observer = new ApiObserver<String>(this) {
                @Override
                protected void _onNext(String s) {
                    Toast.makeText(ReportVehicleActivity.this, "上报车辆成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            };
            // The progress dialog is shown before subscribing, so it is visible while the request
            // runs.
            ProgressDialogUtil.showProgressDialog(this);
            ApiFactory.createService(ScheduleApiService.class, this)
                    .reportVehicle(request)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(observer);
        }
    }

    /**
     * 根据中队id与车辆排除范围查询车辆列表
     */
    private void queryScheduleVehicle() {
        // Nulls are swapped for "" so no map value is null.
        Map<String, String> map = new HashMap<>();
        map.put("certId", certId == null ? "" : certId);
        map.put("dutyId", dutyId == null ? "" : dutyId);
        map.put("vehicleExcludeRange", vehicleExcludeRange == null ? "" : vehicleExcludeRange);

        ApiObserver<ScheduleVehicleBean> observer = new ApiObserver<ScheduleVehicleBean>(this) {
            @Override
            protected void _onNext(ScheduleVehicleBean bean) {
                // Nodes are sorted by type: 1 is a top-level parent, 2 is a group, 3 is a vehicle.
                // The lists are appended to without clearing, which fits the single call made from
                // init.
                treeBeanList = bean.getTree();
                for (int i = 0; i < treeBeanList.size(); i++) {
                    TreeBean treeBean = treeBeanList.get(i);

                    if (treeBean.getType() == 1) {
                        if (TextUtils.equals(treeBean.getId(), "1")) {
                            freeParent = treeBean;
                        } else if (TextUtils.equals(treeBean.getId(), "2")) {
                            scheduledParent = treeBean;
                        }

                    } else if (treeBean.getType() == 2) {
                        secondParentList.add(treeBean);

                    } else if (treeBean.getType() == 3) {//车辆
                        // A vehicle goes into the free list only if its pid is "1", but every
                        // vehicle goes into vehicleList.
                        if (TextUtils.equals(treeBean.getPid(), "1")) {
                            freeVehicleList.add(treeBean);
                        }
                        vehicleList.add(treeBean);
                    }
                }

                if (scheduledParent != null) {
                    // The scheduled header uses the server's children count rather than a count of
                    // the lists built here.
                    tvHasScheduled.setText(String.format(Locale.CHINESE, "已排班车辆 (%d辆)", scheduledParent.getChildrenCount()));
                }


                // Pre-selection runs before setNewData so the free list first appears with its
                // default picks.
                initFreeTenSelect();

                adapter.setNewData(freeVehicleList);

                // Built after vehicleList is complete, because each section's children are found
                // by scanning it.
                refreshScheduledVehicles();
            }
        };

        ApiFactory.createService(ScheduleApiService.class, this)
                .queryScheduleVehicles(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Walks the free vehicles in order and selects the first ten that pass every check. For
     * example, with 15 free vehicles where the 3rd is blacklisted, numbers 1, 2 and 4 to 11 are
     * selected. Flags on the other vehicles are left as received. Each bean is passed to
     * updateVehicleListSelectStatus, so the count label is correct when the loop ends.
     */
    private void initFreeTenSelect() {
        tvFreeVehicle.setText(String.format(Locale.CHINESE, "空闲车辆(%d辆)", freeVehicleList.size()));

        int autoSelectedNum = 0;
        for (TreeBean bean : freeVehicleList) {
            boolean isWorkOutage = bean.getOutage() == 1;
            boolean isBlackList = bean.getBlack() == 1;
            boolean isAbnormal = bean.getAbnormal() == 1;
            boolean isHasFault = bean.getFault() == 1;
            boolean isOffLine = bean.getOffline() == 1;
            boolean isHasUnqualified = bean.getUnqualified() == 1;
            boolean isHasReported = vehicleIdList.contains(bean.getId());

            boolean isNotFilter = !isWorkOutage && !isBlackList && !isAbnormal && !isHasFault && !isOffLine && !isHasUnqualified && !isHasReported;

            if (isNotFilter && autoSelectedNum < 10) {
                bean.setSelected(true);
                autoSelectedNum++;
            }

            updateVehicleListSelectStatus(bean);
        }
    }

    /**
     * For each group node, gathers the vehicles whose pid equals the group's id and inflates a
     * titled section with its own list and adapter.
     */
    private void refreshScheduledVehicles() {
        for (int i = 0; i < secondParentList.size(); i++) {
            final TreeBean parentBean = secondParentList.get(i);

            List<TreeBean> childList = new ArrayList<>();//排班车辆子List
            for (int j = 0; j < vehicleList.size(); j++) {
                if (TextUtils.equals(vehicleList.get(j).getPid(), parentBean.getId())) {
                    childList.add(vehicleList.get(j));
                }
            }

            View view = LayoutInflater.from(this).inflate(R.layout.cons_report_vehicle_title, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(parentBean.getTitle());
            // These locals hide the activity's fields of the same name and belong to this section;
            // the header click lambda below captures them.
            final TextView tvCloseUp = view.findViewById(R.id.tv_close_up);
            tvCloseUp.setText("展开");
            final ImageView imv01 = view.findViewById(R.id.imv01);
            imv01.setRotation(180);
            final RecyclerView rcvVehicle = view.findViewById(R.id.rcv_vehicle);
            rcvVehicle.setLayoutManager(new LinearLayoutManager(this));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_gray));
            rcvVehicle.addItemDecoration(itemDecoration);

            ScheduleVehicleAdapter childAdapter = new ScheduleVehicleAdapter(R.layout.item_schedule_vehicle, childList);
            // Same eligibility rules and warning dialog as the free list, applied to this
            // section's childList.
            childAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                final TreeBean treeBean = childList.get(position);
                boolean isWorkOutage = treeBean.getOutage() == 1;
                boolean isBlackList = treeBean.getBlack() == 1;
                boolean isAbnormal = treeBean.getAbnormal() == 1;
                boolean isHasFault = treeBean.getFault() == 1;
                boolean isOffLine = treeBean.getOffline() == 1;
                boolean isHasUnqualified = treeBean.getUnqualified() == 1;
                boolean isHasReported = vehicleIdList.contains(treeBean.getId());

                boolean isNotFilter = !isWorkOutage && !isBlackList && !isAbnormal && !isHasFault && !isOffLine && !isHasUnqualified && !isHasReported;
                String warnStrContent = getWarnStrContent(isWorkOutage, isBlackList, isAbnormal, isHasFault, isOffLine, isHasUnqualified, isHasReported);

                if (!isNotFilter) {
                    View viewWarnTip = LayoutInflater.from(this).inflate(R.layout.dialog_msg_cancel, null);
                    TextView tvMsg = viewWarnTip.findViewById(R.id.tv_msg);
                    TextView btnCancel = viewWarnTip.findViewById(R.id.btn_cancel);
                    tvMsg.setText(warnStrContent);

                    final AlertDialog dialog = new AlertDialog.Builder(ReportVehicleActivity.this)
                            .setView(viewWarnTip)
                            .create();
                    dialog.show();

                    btnCancel.setOnClickListener(v -> dialog.dismiss());
                } else {
                    // The toggled bean is shared with vehicleList, so the count and the commit
                    // payload see the change.
                    boolean selected = childList.get(position).isSelected();
                    childList.get(position).setSelected(!selected);
                    updateVehicleListSelectStatus(childList.get(position));
                    adapter.notifyItemChanged(position);
                }
            });
            rcvVehicle.setAdapter(childAdapter);

            ConstraintLayout consTop = view.findViewById(R.id.cons_top);
            // The header toggles only this section's list, text and arrow.
            consTop.setOnClickListener(v -> {
                boolean b = rcvVehicle.getVisibility() == View.VISIBLE;
                rcvVehicle.setVisibility(b ? View.GONE : View.VISIBLE);
                tvCloseUp.setText(b ? "展开" : "收起");
                imv01.setRotation(b ? 360 : 180);
            });

            childAdapter.setVehicleIdList(vehicleIdList);

            // Sections are appended in the order the group nodes appeared in the response.
            llVehicle.addView(view);
        }
    }


}
