/*
 * Shows a paged list of schedule duties with pull-to-refresh and load-more, and a dropdown panel
 * for filtering them by schedule date, shift, validity range, construction site and earth site.
 * init wires the list and refresh callbacks, seeds filterBean and starts an auto refresh, and each
 * refresh or load-more calls queryCreatedDuties with the values held in filterBean. Choices made
 * in the filter panel and in the two site pickers go only into pending fields (date, shiftType,
 * siteId and so on); confirm copies them into filterBean and refreshes. queryTemplate stores
 * templateId and shows or hides the bottom bar from it, and a successful return from the create or
 * detail screen refreshes the list.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.adapter.ScheduleAdapter;
import com.bradevik.biz_shedule.adapter.SiteFilterAdapter;
import com.bradevik.biz_shedule.bean.ScheduleFilterBean;
import com.bradevik.biz_shedule.bean.ScheduleListBean;
import com.bradevik.biz_shedule.bean.ScheduleTemplateBean;
import com.bradevik.biz_shedule.bean.SiteBean;
import com.bradevik.biz_shedule.net.ScheduleApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.SelectRangeCalendarDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScheduleTaskListActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.rcv)
    RecyclerView rcv;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.cons_bottom)
    ConstraintLayout consBottom;

    @BindView(R2.id.imv_filter)
    ImageView imvFilter;

    private ScheduleAdapter mAdapter;
    /**
     * The filter dropdown plus the two bottom pickers for construction sites and earth sites,
     * created once in init and then toggled.
     */
    private PopupWindow popupFilter, popupSite, popupEarth;
    /**
     * Both pickers use the same adapter class, each bound to its own list field.
     */
    private SiteFilterAdapter siteAdapter, earthAdapter;
    /**
     * Pending site selection from the site picker; it reaches filterBean only when the filter
     * panel is confirmed.
     */
    private String siteId = "";
    private String siteName = "";
    /**
     * Pending earth-site selection, applied on confirm the same way as the site fields.
     */
    private String earthId = "";
    private String earthName = "";
    private String shiftType = "";  //班次 1白  2夜
    private TextView popTvDate, popTvSite, popTvEarth, popTvAll, popTvDay, popTvNight, popTvDateRange;
    /**
     * One yyyy-MM-dd format serves display text, request parameters and parsing of both the picked
     * range and each item's expiredDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * Pending schedule date in the filter panel; it starts at the current moment and reset sets it
     * back to now.
     */
    private Date date = new Date();
    /**
     * Pending validity range; null means no range, which queryCreatedDuties sends as an empty
     * string.
     */
    private Date startDate, endDate;
    /**
     * Set by queryTemplate and passed to the create screen; it stays null until a template id
     * comes back.
     */
    private String templateId;

    /**
     * Filters actually applied to requests, as opposed to the pending values being edited in the
     * panel.
     */
    private ScheduleFilterBean filterBean = new ScheduleFilterBean();
    /**
     * The same list instance is handed to the adapter and grows page by page, so it has to be
     * cleared before a refresh reloads page 1.
     */
    private List<ScheduleListBean> beanList = new ArrayList<>();
    /**
     * Rows per request. currentPage is 1-based, and totalPage comes from the last response's page
     * count.
     */
    private int PAGE_SIZE = 5;
    private int currentPage = 1;
    private int totalPage = 1;

    /**
     * Both lists are replaced wholesale whenever a picker loads, and the item click handlers read
     * the fields, so clicks always index the list the adapter is showing.
     */
    private List<SiteBean> siteBeanList = new ArrayList<>();
    private List<SiteBean> earthBeanList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_schedule_task_list;
    }

    @OnClick({R2.id.btn_create_schedule})
    public void OnViewClicked(View view) {
        // Creates a new schedule: isEdit false, plus the templateId loaded so far; request code
        // 102 triggers a refresh in onActivityResult.
        if (view.getId() == R.id.btn_create_schedule) {
            Intent intent = new Intent(ScheduleTaskListActivity.this, AddScheduleTaskActivity.class);
            intent.putExtra("taskName", "新建排班");
            intent.putExtra("isEdit", false);
            intent.putExtra("templateId", templateId);
            startActivityForResult(intent, 102);
        }
    }

    @Override
    protected void init() {
        initToolbar("排班任务");
        initToolbarRight("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter dropdown below the toolbar, turning the filter icon to 180
                // degrees while it is open and back to 360 when it closes.
                if (popupFilter != null) {
                    if (popupFilter.isShowing()) {
                        popupFilter.dismiss();
                        imvFilter.setRotation(360f);
                    } else {
                        popupFilter.showAsDropDown(toolbar, 0, 0);
                        imvFilter.setRotation(180f);
                    }
                }
            }
        });

        mAdapter = new ScheduleAdapter(R.layout.item_schedule, beanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ScheduleTaskListActivity.this, ScheduleDetailActivity.class);
                // Valid when expiredDate is empty; when it holds a start~end range, valid while
                // the current time is before the end part; any other non-empty value counts as
                // expired.
                boolean selectVaild = TextUtils.isEmpty(beanList.get(position).getExpiredDate()) ? true : beanList.get(position).getExpiredDate().contains("~") ? DateTimeUtil.isCurrentBeforeDate(beanList.get(position).getExpiredDate().split("~")[1], sdf) : false;

                // True only when the item's type is exactly "2".
                boolean isDayType = !TextUtils.isEmpty(beanList.get(position).getType()) && TextUtils.equals(beanList.get(position).getType(),"2");

                intent.putExtra("status", beanList.get(position).getStatus() + "");
                // The detail screen may offer reporting only when the item is both still valid and
                // of type "2".
                intent.putExtra("canReport", selectVaild&&isDayType);
                intent.putExtra("scheduleId", beanList.get(position).getId());
                intent.putExtra("taskId", beanList.get(position).getTaskId());
                intent.putExtra("certId", beanList.get(position).getCertId());
                intent.putExtra("needCount", beanList.get(position).getNeedCount());
                intent.putExtra("vehicleIdList", getVehicleIdList(beanList.get(position)));
                // Request code 103 makes onActivityResult refresh the list when the detail screen
                // returns RESULT_OK.
                startActivityForResult(intent, 103);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the report button inside a row is handled here. It opens vehicle reporting
                // with the row's duty and task ids, and no result is expected.
                if (view.getId() == R.id.tv_report) {
                    Intent intent = new Intent(ScheduleTaskListActivity.this, ReportVehicleActivity.class);
                    intent.putExtra("certId", beanList.get(position).getCertId());
                    intent.putExtra("dutyId", beanList.get(position).getId());
                    intent.putExtra("taskId", beanList.get(position).getTaskId());
                    intent.putExtra("needCount", beanList.get(position).getNeedCount());
                    intent.putExtra("isFromAdd", false);
                    intent.putExtra("vehicleIdList", getVehicleIdList(beanList.get(position)));
                    startActivity(intent);
                }
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // _onNext appends to beanList, so the old rows are dropped and paging restarts at
                // page 1 before the query.
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                currentPage = 1;
                queryCreatedDuties();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page only while pages remain. For example, with totalPage 3,
                // two load-mores fetch pages 2 and 3, and a third ends loading with no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    queryCreatedDuties();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // filterBean needs its schedule date before the refresh below, since queryCreatedDuties
        // formats it with sdf.
        initFilterBean();
        refreshLayout.autoRefresh();

        queryTemplate();
        initSitePopup();
        initEarthPopup();
        // The filter panel is built last. Its text views are what the site and earth click
        // handlers write to, and they are only used after the user opens a picker.
        initFilterPopup();
    }

    /**
     * Collects the vehicleId of each duty vehicle on the item. A null vehicle list yields an empty
     * list rather than null.
     */
    private ArrayList<String> getVehicleIdList(ScheduleListBean scheduleListBean) {
        ArrayList<String> vehicleIdList = new ArrayList<>();
        List<ScheduleListBean.DutyVehicleListBean> dutyVehicleList =  scheduleListBean.getDutyVehicleList();
        if(dutyVehicleList!=null){
            for (int i = 0 ; i < dutyVehicleList.size();i++){
                vehicleIdList.add(dutyVehicleList.get(i).getVehicleId());
            }
        }
        return vehicleIdList;
    }

    /**
     * Starts with today's date and empty site, earth and shift values. The date range is left
     * untouched, so it stays null.
     */
    private void initFilterBean() {
        filterBean.setScheduleDate(new Date());
        filterBean.setEarthId("");
        filterBean.setEarthName("");
        filterBean.setSiteId("");
        filterBean.setSiteName("");
        filterBean.setShiftType("");
    }

    /**
     * 筛选
     */
    private void initFilterPopup() {
        // Inflated without a parent, so the PopupWindow supplies the width and height.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_schedule_filter, null);
        popupFilter = new PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the panel, copies every pending value into filterBean, then
                // auto-refreshes so the list reloads from page 1 with the new filters.
                popupFilter.dismiss();
                imvFilter.setRotation(360f);
                filterBean.setSiteName(siteName);
                filterBean.setSiteId(siteId);
                filterBean.setEarthName(earthName);
                filterBean.setEarthId(earthId);
                filterBean.setScheduleDate(date);
                filterBean.setShiftType(shiftType);
                filterBean.setStartDate(startDate);
                filterBean.setEndDate(endDate);
                refreshLayout.autoRefresh();
            }
        });
        TextView tvReset = view.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets only the pending values and their texts, with the date going back to now
                // rather than blank. The list keeps its current filters until confirm is pressed.
                date = new Date();
                popTvDate.setText(sdf.format(date));
                shiftType = "";
                refreshSelectedShift();
                startDate = null;
                endDate = null;
                popTvDateRange.setText("");
                siteId = "";
                siteName = "";
                popTvSite.setText("");
                earthId = "";
                earthName = "";
                popTvEarth.setText("");
            }
        });

        // Tapping the dimmed area outside the panel content closes it without applying anything.
        view.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupFilter.dismiss();
                imvFilter.setRotation(360f);
            }
        });

        popTvDate = view.findViewById(R.id.tv_schedule_date_value);
        popTvDateRange = view.findViewById(R.id.tv_valid_date_value);
        popTvSite = view.findViewById(R.id.tv_site_value);
        popTvEarth = view.findViewById(R.id.tv_earth_value);

        popTvAll = view.findViewById(R.id.tv_all);
        popTvDay = view.findViewById(R.id.tv_day);
        popTvNight = view.findViewById(R.id.tv_night);

        // Paints the initial shift highlight as soon as the three shift views are found.
        refreshSelectedShift();

        popTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);

                TimePickerView pvTime = new TimePickerBuilder(ScheduleTaskListActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date1, View v) {
                        date = date1;
                        popTvDate.setText(sdf.format(date));
                    }
                })
                        .setGravity(Gravity.BOTTOM)
                        .setDate(selectedDate)
                        .isDialog(true)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();
            }
        });

        popTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty shiftType means all shifts and is sent as an empty shift parameter. The
                // day and night buttons below set "1" and "2".
                shiftType = "";
                refreshSelectedShift();
            }
        });
        popTvDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftType = "1";
                refreshSelectedShift();
            }
        });
        popTvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shiftType = "2";
                refreshSelectedShift();
            }
        });
        // Panel texts start from the applied filters, so they match what the first query used.
        popTvDate.setText(sdf.format(filterBean.getScheduleDate()));

        // startDate and endDate are still null at this point in init, so the range text starts
        // empty.
        if (startDate == null && endDate == null) {
            popTvDateRange.setText("");
        } else {
            popTvDateRange.setText(String.format("%s-%s", startDate != null ? sdf.format(startDate) : "", endDate != null ? sdf.format(endDate) : ""));
        }

        popTvDateRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickRangeDate();
            }
        });

        popTvSite.setText(filterBean.getSiteName());
        popTvSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSitePopup();
            }
        });
        popTvEarth.setText(filterBean.getEarthName());
        popTvEarth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEarthPopup();
            }
        });
        refreshSelectedShift();
    }

    /**
     * Opens the range calendar with the current range text and the 1000 that the log line labels
     * as the max range, then parses the confirmed start~end text into the pending dates.
     */
    private void pickRangeDate() {
        LoggerUtil.d(TAG, "maxRange: " + 1000);
        SelectRangeCalendarDialog selectRangeCalendarDialog = SelectRangeCalendarDialog.newInstance(popTvDateRange.getText().toString().trim(), 1000, "");
        selectRangeCalendarDialog.setOnConfirmClickListener(new SelectRangeCalendarDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String dates) {
                popTvDateRange.setText(dates);
                // Text without "~" still updates the label but leaves startDate and endDate as
                // they were. If the second parse fails, startDate may already hold the new value
                // while endDate keeps the old one.
                if (!TextUtils.isEmpty(dates) && dates.contains("~")) {

                    try {
                        startDate = sdf.parse(dates.split("~")[0]);
                        endDate = sdf.parse(dates.split("~")[1]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        selectRangeCalendarDialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * Highlights exactly one shift button: all for an empty shiftType, day for "1" and night for
     * "2". Any other value leaves all three unhighlighted.
     */
    private void refreshSelectedShift() {
        popTvAll.setTextColor(getResources().getColor(TextUtils.isEmpty(shiftType) ? R.color.main_color : R.color.text_black));
        popTvAll.setBackground(getResources().getDrawable(TextUtils.isEmpty(shiftType) ? R.drawable.bg_corner_solid_light_green : R.drawable.bg_corner_solid_gray));
        popTvDay.setTextColor(getResources().getColor(TextUtils.equals(shiftType, "1") ? R.color.main_color : R.color.text_black));
        popTvDay.setBackground(getResources().getDrawable(TextUtils.equals(shiftType, "1") ? R.drawable.bg_corner_solid_light_green : R.drawable.bg_corner_solid_gray));
        popTvNight.setTextColor(getResources().getColor(TextUtils.equals(shiftType, "2") ? R.color.main_color : R.color.text_black));
        popTvNight.setBackground(getResources().getDrawable(TextUtils.equals(shiftType, "2") ? R.drawable.bg_corner_solid_light_green : R.drawable.bg_corner_solid_gray));
    }

    /**
     * Builds the duty query from filterBean, with unset filters sent as empty strings, and
     * requests the page in currentPage. On success it appends the page, and on error it steps
     * currentPage back.
     */
    private void queryCreatedDuties() {
        Map<String, String> map = new HashMap();
        map.put("earthSiteId", filterBean.getEarthId());
        map.put("constructionSiteId", filterBean.getSiteId());
        // The schedule date is always sent, because initFilterBean and reset both keep it
        // non-null.
        map.put("date", sdf.format(filterBean.getScheduleDate()));

        map.put("beginDate", filterBean.getStartDate() == null ? "" : sdf.format(filterBean.getStartDate()));
        map.put("endDate", filterBean.getEndDate() == null ? "" : sdf.format(filterBean.getEndDate()));

        map.put("isPreview", "1");
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("shift", filterBean.getShiftType());
        map.put("status", "");
        map.put("userId", SpValueUtils.getUserId(this));

        map.put("size", PAGE_SIZE + "");
        map.put("page", currentPage + "");

        ApiObserver<ListPageBean<ScheduleListBean>> dutiesObserver = new ApiObserver<ListPageBean<ScheduleListBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<ScheduleListBean> scheduleListPage) {
                // Both finish calls run because this callback serves pull-to-refresh and load-more
                // alike, and only the active one is affected.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                beanList.addAll(scheduleListPage.getList());
                // totalPage is refreshed on every response, so the load-more check uses the latest
                // page count.
                totalPage = scheduleListPage.getPages();
                mAdapter.setNewData(beanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment from load-more so the next attempt requests the same page
                // again; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        };
        ApiFactory.createService(ScheduleApiService.class, this).queryCreatedDuties(map)
                .compose(new ApplyUiTransTransformer<>()).subscribe(dutiesObserver);
    }

    /**
     * Acts as a toggle. If the picker is hidden it is shown and the site list is fetched again
     * with fixed empty filters; if it is showing it is dismissed.
     */
    private void showSitePopup() {
        Map<String, String> map = new HashMap<>();
        map.put("areaCodes", "");
        map.put("companyIds", "");
        map.put("name", "");
        map.put("page", "0");
        map.put("size", "0");
        ApiObserver<ListPageBean<SiteBean>> siteApiObserver = new ApiObserver<ListPageBean<SiteBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<SiteBean> siteListPageBean) {
                siteBeanList = new ArrayList<>(siteListPageBean.getList());
                siteAdapter.setNewData(siteBeanList);
            }
        };

        if (!popupSite.isShowing()) {
            popupSite.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            ApiFactory.createService(ScheduleApiService.class, this).searchSiteApp(map)
                    .compose(new ApplyUiTransTransformer<>()).subscribe(siteApiObserver);
        } else {
            popupSite.dismiss();
        }
    }

    /**
     * Same toggle-and-fetch pattern as showSitePopup, but it queries earth sites into
     * earthBeanList and earthAdapter.
     */
    private void showEarthPopup() {
        Map<String, String> map = new HashMap<>();
        map.put("areaCodes", "");
        map.put("constructSiteAreaCode", "");
        map.put("relatedType", "");
        map.put("name", "");
        map.put("page", "0");
        map.put("size", "0");
        ApiObserver<ListPageBean<SiteBean>> earthApiObserver = new ApiObserver<ListPageBean<SiteBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<SiteBean> siteListPageBean) {
                earthBeanList = new ArrayList<>(siteListPageBean.getList());
                earthAdapter.setNewData(earthBeanList);
            }
        };
        if (!popupEarth.isShowing()) {
            popupEarth.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            ApiFactory.createService(ScheduleApiService.class, this).searchEarthApp(map)
                    .compose(new ApplyUiTransTransformer<>()).subscribe(earthApiObserver);
        } else {
            popupEarth.dismiss();
        }
    }

    private void initSitePopup() {
        siteAdapter = new SiteFilterAdapter(R.layout.item_site_filter, siteBeanList);
        siteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a site closes the picker and sets only the pending id and name;
                // filterBean changes on confirm.
                popupSite.dismiss();
                popTvSite.setText(siteBeanList.get(position).getName());
                siteName = siteBeanList.get(position).getName();
                siteId = siteBeanList.get(position).getId();
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.popup_site_filter, null);
        // The picker fills the whole window, and its outside view dismisses it.
        popupSite = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupSite.setAnimationStyle(R.style.AnimationBottom);

        RecyclerView rcvSite = view.findViewById(R.id.rcv);
        rcvSite.setLayoutManager(new LinearLayoutManager(this));
        rcvSite.setAdapter(siteAdapter);

        view.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupSite.dismiss();
            }
        });
    }

    /**
     * Mirrors initSitePopup for earth sites, using the same item and popup layouts.
     */
    private void initEarthPopup() {
        earthAdapter = new SiteFilterAdapter(R.layout.item_site_filter, earthBeanList);
        earthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupEarth.dismiss();
                popTvEarth.setText(earthBeanList.get(position).getName());
                earthName = earthBeanList.get(position).getName();
                earthId = earthBeanList.get(position).getId();
            }
        });

        View view = LayoutInflater.from(this).inflate(R.layout.popup_site_filter, null);
        popupEarth = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupEarth.setAnimationStyle(R.style.AnimationBottom);

        RecyclerView rcvEarth = view.findViewById(R.id.rcv);
        rcvEarth.setLayoutManager(new LinearLayoutManager(this));
        rcvEarth.setAdapter(earthAdapter);

        view.findViewById(R.id.outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupEarth.dismiss();
            }
        });
    }

    private void queryTemplate() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", SpValueUtils.getOrgId(this));
        map.put("userId", SpValueUtils.getUserId(this));
        ApiObserver templateObserver = new ApiObserver<ScheduleTemplateBean>(this) {
            @Override
            protected void _onNext(ScheduleTemplateBean scheduleTemplateBean) {
                // A null response or template leaves templateId as it was, and the bottom bar is
                // shown only when templateId is non-empty.
                if (scheduleTemplateBean != null && scheduleTemplateBean.getTemplate() != null) {
                    templateId = scheduleTemplateBean.getTemplate().getId();
                }
                LoggerUtil.d(TAG, "templateId: " + templateId);
                consBottom.setVisibility(TextUtils.isEmpty(templateId) ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // On failure the bar visibility still follows whatever templateId is already set,
                // so a failed first load hides it.
                consBottom.setVisibility(TextUtils.isEmpty(templateId) ? View.GONE : View.VISIBLE);
            }
        };
        ApiFactory.createService(ScheduleApiService.class, this).queryScheduleTemplate(map)
                .compose(new ApplyUiTransTransformer<>()).subscribe(templateObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a screen opened with 102 (create) or 103 (detail) finishes with
        // RESULT_OK; cancelled returns keep the current list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102 || requestCode == 103) {
                refreshLayout.autoRefresh();
            }
        }

    }
}
