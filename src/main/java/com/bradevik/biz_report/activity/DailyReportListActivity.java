/*
 * Shows a paged list of daily reports filtered by date, approval status, construction site and
 * earth site, and starts report creation or detail screens from it. The filter popup edits pending
 * fields (date, auditStatus, siteId/siteName, earthId/earthName), which are copied into filterBean
 * only on confirm. Every list request reads filterBean alone. A pull-to-refresh clears the list
 * and reloads page 1, and load-more fetches the next page. The site and earth pickers are separate
 * popups that fetch their choices each time they open. queryTemplate decides whether the create
 * button area is shown and which template id the create screen receives.
 */
package com.bradevik.biz_report.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.R2;
import com.bradevik.biz_report.adapter.ReportAdapter;
import com.bradevik.biz_report.adapter.SiteFilterAdapter;
import com.bradevik.biz_report.bean.ReportFilterBean;
import com.bradevik.biz_report.bean.ReportListBean;
import com.bradevik.biz_report.bean.ReportTemplateBean;
import com.bradevik.biz_report.bean.SiteBean;
import com.bradevik.biz_report.net.ReportApiService;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 日报
 */
public class DailyReportListActivity extends BaseActivity {
    /**
     * Paging state: each request asks for PAGE_SIZE items of currentPage (1-based), and totalPage
     * is overwritten from the response's page count. With pages = 3, load-more fetches pages 2 and
     * 3, then reports no more data.
     */
    private final int PAGE_SIZE = 5;
    private int currentPage = 1;
    private int totalPage = 1;

    /**
     * Stays empty unless queryTemplate receives a template. While empty, the create area is
     * hidden, and the value is passed unchanged to AddReportActivity.
     */
    private String templateId = "";//模板ID

    /**
     * These fields and date/auditStatus are the filter popup's pending choices. Queries ignore
     * them until the confirm button copies them into filterBean.
     */
    private String siteId = "";
    private String siteName = "";
    private String earthId="";
    private String earthName="";
    /**
     * Replaced in init by now + 86,399,000 ms. For example, at 10:00 the stored time is 09:59:59
     * on the next day, so the yyyy-MM-dd text shown and sent is the next calendar day.
     */
    private Date date = new Date();
    private String auditStatus = "";//工单状态
    /**
     * Backing list shared with mAdapter. Pages are appended to it, and only the refresh listener
     * empties it.
     */
    private List<ReportListBean> beanList = new ArrayList<>();
    /**
     * The applied filter: the only source of filter values for queryCreatedReports.
     */
    private ReportFilterBean filterBean = new ReportFilterBean();

    @BindView(R2.id.rcv)
    RecyclerView rcv;

    @BindView(R2.id.cons_bottom)
    ConstraintLayout consBottom;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.imv_filter)
    ImageView imvFilter;

    @BindView(R2.id.smt_refresh)
    SmartRefreshLayout refreshLayout;
    private ReportAdapter mAdapter;
    private PopupWindow popupFilter;
    private PopupWindow popupSite;
    private PopupWindow popupEarth;
    private TextView popTvDate;
    private TextView popTvSite;
    private TextView popTvEarth;
    private TextView popTvAll;
    private TextView popTvToDo;
    private TextView popTvHaveDone;
    /**
     * One formatter for both the date shown in the popup and the "date" request parameter, so the
     * two always match in format.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_daily_report_list;
    }

    @OnClick({R2.id.btn_create_report})
    public void OnViewClicked(View view) {
        // Request code 102 is handled in onActivityResult, where RESULT_OK reloads the list.
        int id = view.getId();
        if (id == R.id.btn_create_report) {
            Intent intent = new Intent(this, AddReportActivity.class);
            intent.putExtra("taskName", "新建日报备");
            intent.putExtra("isEdit", false);
            intent.putExtra("templateId", templateId);
            startActivityForResult(intent, 102);
        }
    }

    @Override
    protected void init() {
        initToolbar(getResources().getString(R.string.daily_report));
        // Toggles the filter popup and turns the arrow icon: 180° while open, back to 360° when
        // closed. The null check covers the popup not being built yet, since initFilterPopup runs
        // at the end of init.
        initToolbarRight("筛选", v -> {
            if (null != popupFilter) {
                if (popupFilter.isShowing()) {
                    popupFilter.dismiss();
                    imvFilter.setRotation(360f);
                } else {
                    popupFilter.showAsDropDown(toolbar, 0, 0);
                    imvFilter.setRotation(180f);
                }
            }
        });
        //当前时间加23小时59分59秒
        date.setTime(System.currentTimeMillis() + 86399000L);
        mAdapter = new ReportAdapter(R.layout.item_report, beanList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(DailyReportListActivity.this, ReportDetailActivity.class);
            // The position indexes beanList directly, which is the adapter's list. Vehicle ids are
            // flattened into a string list, and request code 103 refreshes the list on RESULT_OK.
            ReportListBean b = beanList.get(position);
            intent.putExtra("status", "" + b.getStatus());
            intent.putExtra("reportId", b.getId());
            intent.putExtra("taskId", b.getTaskId());
            intent.putExtra("certId", b.getCertId());
            intent.putExtra("needCount", b.getNeedCount());
            intent.putExtra("vehicleIdList", getVehicleIdList(b));
            startActivityForResult(intent, 103);
        });
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);
        // Must run before initFilterPopup, which reads its initial date, site and earth text from
        // filterBean.
        initFilterBean();
        // Full reload: the list is emptied and the page reset to 1 before querying, so the
        // response replaces the old rows instead of being appended after them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            beanList.clear();
            mAdapter.notifyDataSetChanged();
            currentPage = 1;
            queryCreatedReports();
        });
        // Only fetches while a later page exists. If a request fails, _onError steps currentPage
        // back so the same page is retried.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (currentPage < totalPage) {
                currentPage++;
                queryCreatedReports();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // Fires the refresh listener above, which performs the first page-1 query.
        refreshLayout.autoRefresh();
        queryTemplate();
        initSitePopup();
        initEarthPopup();
        initFilterPopup();
    }

    private boolean isCreateUser(ReportListBean bean) {
        return TextUtils.equals(bean.getCreatedUserId(), SpValueUtils.getUserId(this));
    }

    private void initFilterPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.popup_report_filter, null);
        popupFilter = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
        // Applies the pending choices to filterBean, then autoRefresh reloads from page 1 with
        // them.
        tvConfirm.setOnClickListener(view -> {
            popupFilter.dismiss();
            imvFilter.setRotation(360f);
            filterBean.setSiteName(siteName);
            filterBean.setSiteId(siteId);
            filterBean.setEarthName(earthName);
            filterBean.setEarthId(earthId);
            filterBean.setScheduleDate(date);
            filterBean.setApproveStatus(auditStatus);
            refreshLayout.autoRefresh();
        });
        TextView tvReset = v.findViewById(R.id.tv_reset);
        // Resets only the pending choices and their labels. filterBean, and so the current list,
        // keeps the old filter until confirm is pressed.
        tvReset.setOnClickListener(view -> {
            date = new Date();
            date.setTime(System.currentTimeMillis() + 86399000L);
            popTvDate.setText(sdf.format(date));
            auditStatus = "";
            refreshSelectedShift();
            siteId = "";
            siteName = "";
            popTvSite.setText("");
            earthId = "";
            earthName = "";
            popTvEarth.setText("");
        });
        View outside = v.findViewById(R.id.outside);
        outside.setOnClickListener(view -> {
            popupFilter.dismiss();
            imvFilter.setRotation(360f);
        });
        // These views must be assigned before refreshSelectedShift below, which dereferences all
        // three status views.
        popTvDate = v.findViewById(R.id.tv_report_date_value);
        popTvSite = v.findViewById(R.id.tv_site_value);
        popTvEarth = v.findViewById(R.id.tv_earth_value);
        popTvAll = v.findViewById(R.id.tv_all);
        popTvToDo = v.findViewById(R.id.tv_to_do);
        popTvHaveDone = v.findViewById(R.id.tv_have_done);
        refreshSelectedShift();
        popTvDate.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The picker shows year, month and day only. Its lambda parameter shadows the field,
            // hence this.date for the assignment.
            new TimePickerBuilder(this, (date, v1) -> {
                this.date = date;
                popTvDate.setText(sdf.format(this.date));
            }).setGravity(Gravity.BOTTOM).setDate(calendar).isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false}).build().show();
        });
        // Status choices: "" means all, tv_to_do sets "1" and tv_have_done sets "2". Each choice
        // repaints the three buttons.
        popTvAll.setOnClickListener(view -> {
            auditStatus = "";
            refreshSelectedShift();
        });
        popTvToDo.setOnClickListener(view -> {
            auditStatus = "1";
            refreshSelectedShift();
        });
        popTvHaveDone.setOnClickListener(view -> {
            auditStatus = "2";
            refreshSelectedShift();
        });
        /*
          设置初值
         */
        popTvDate.setText(sdf.format(filterBean.getScheduleDate()));
        popTvSite.setText(filterBean.getSiteName());
        popTvSite.setOnClickListener(v1 -> showSitePopup());
        popTvEarth.setText(filterBean.getEarthName());
        popTvEarth.setOnClickListener(v1 -> showEarthPopup());
    }

    private SiteFilterAdapter siteAdapter;
    private SiteFilterAdapter earthAdapter;
    private List<SiteBean> earthBeanList = new ArrayList<>();
    private List<SiteBean> siteBeanList = new ArrayList<>();

    private void initSitePopup() {
        siteAdapter = new SiteFilterAdapter(R.layout.item_site_filter, siteBeanList);
        // Reads siteBeanList by position. _onNext replaces that field with the same list it hands
        // to the adapter, so positions line up.
        siteAdapter.setOnItemClickListener((adapter, view, position) -> {
            popupSite.dismiss();
            //刷新筛选条件
            popTvSite.setText(siteBeanList.get(position).getName());
            siteName = siteBeanList.get(position).getName();
            siteId = siteBeanList.get(position).getId();
        });
        View v = LayoutInflater.from(this).inflate(R.layout.popup_site_filter, null);
        popupSite = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupSite.setAnimationStyle(R.style.AnimationBottom);
        RecyclerView rcv = v.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(siteAdapter);
        View outsize = v.findViewById(R.id.outside);
        outsize.setOnClickListener(v1 -> popupSite.dismiss());
    }

    private void initEarthPopup() {
        earthAdapter = new SiteFilterAdapter(R.layout.item_site_filter, earthBeanList);
        earthAdapter.setOnItemClickListener((adapter, view, position) -> {
            popupEarth.dismiss();
            //刷新筛选条件
            popTvEarth.setText(earthBeanList.get(position).getName());
            earthName = earthBeanList.get(position).getName();
            earthId = earthBeanList.get(position).getId();
        });
        View v = LayoutInflater.from(this).inflate(R.layout.popup_site_filter, null);
        popupEarth = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupEarth.setAnimationStyle(R.style.AnimationBottom);
        RecyclerView rcv = v.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(earthAdapter);
        View outsize = v.findViewById(R.id.outside);
        outsize.setOnClickListener(v1 -> popupEarth.dismiss());
    }

    /**
     * Toggles the earth-site picker. Each opening fires a new search with empty criteria and
     * page/size "0", and the reply swaps in a fresh earthBeanList for the adapter and click
     * handler.
     */
    private void showEarthPopup() {
        Map<String, String> params = new HashMap<>();
        params.put("areaCodes", "");
        params.put("constructSiteAreaCode", "");
        params.put("relatedType", "");
        params.put("name", "");
        params.put("page", "0");
        params.put("size", "0");
        ApiObserver<ListPageBean<SiteBean>> earthSitesObserver = new ApiObserver<ListPageBean<SiteBean>>(this) {

            @Override
            protected void _onNext(ListPageBean<SiteBean> listPageBean) {
                earthBeanList = new ArrayList<>(listPageBean.getList());
                earthAdapter.setNewData(earthBeanList);
            }
        };
        // The popup is shown before the request returns, so it may briefly show the previous list.
        if (!popupEarth.isShowing()) {
            popupEarth.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            ApiFactory.createService(ReportApiService.class, this).searchEarthApp(params)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(earthSitesObserver);
        } else {
            popupEarth.dismiss();
        }
    }

    /**
     * Same toggle-and-fetch flow as showEarthPopup, but it filters by companyIds instead of the
     * earth-site keys and fills siteBeanList.
     */
    private void showSitePopup() {
        Map<String, String> params = new HashMap<>();
        params.put("areaCodes", "");
        params.put("companyIds", "");
        params.put("name", "");
        params.put("page", "0");
        params.put("size", "0");
        ApiObserver<ListPageBean<SiteBean>> siteObserver = new ApiObserver<ListPageBean<SiteBean>>(this) {

            @Override
            protected void _onNext(ListPageBean<SiteBean> listPageBean) {
                siteBeanList = new ArrayList<>(listPageBean.getList());
                siteAdapter.setNewData(siteBeanList);
            }
        };
        if (!popupSite.isShowing()) {
            popupSite.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            ApiFactory.createService(ReportApiService.class, this).searchSiteApp(params)
                    .compose(new ApplyUiTransTransformer<>())
                    .subscribe(siteObserver);
        } else {
            popupSite.dismiss();
        }
    }

    //已选班次
    private void refreshSelectedShift() {
        // Highlights the button whose value equals auditStatus. For "", "1" or "2", exactly one of
        // the three gets the main colour and green background, and the others get black on grey.
        popTvAll.setTextColor(getResources().getColor(TextUtils.isEmpty(auditStatus) ? R.color.main_color : R.color.text_black));
        popTvAll.setBackground(getResources().getDrawable(TextUtils.isEmpty(auditStatus) ? R.drawable.bg_corner_solid_light_green : R.drawable.bg_corner_solid_gray));
        popTvToDo.setTextColor(getResources().getColor(auditStatus.equals("1") ? R.color.main_color : R.color.text_black));
        popTvToDo.setBackground(getResources().getDrawable(auditStatus.equals("1") ? R.drawable.bg_corner_solid_light_green : R.drawable.bg_corner_solid_gray));
        popTvHaveDone.setTextColor(getResources().getColor(auditStatus.equals("2") ? R.color.main_color : R.color.text_black));
        popTvHaveDone.setBackground(getResources().getDrawable(auditStatus.equals("2") ? R.drawable.bg_corner_solid_light_green : R.drawable.bg_corner_solid_gray));
    }

    /**
     * Returns an empty list when the bean has no vehicle list, so the detail intent always carries
     * a non-null list.
     */
    private ArrayList<String> getVehicleIdList(ReportListBean bean) {
        List<ReportListBean.BriefVehicleListBean> briefVehicleList = bean.getBriefVehicleList();
        ArrayList<String> list = new ArrayList<>();
        if (null != briefVehicleList) {
            for (int i = 0; i < briefVehicleList.size(); i++) {
                list.add(briefVehicleList.get(i).getVehicleId());
            }
        }
        return list;
    }

    /**
     * Starting filter: the initial date, the initial auditStatus (empty, meaning all) and no site
     * or earth selection.
     */
    private void initFilterBean() {
        filterBean.setScheduleDate(date);
        filterBean.setEarthId("");
        filterBean.setEarthName("");
        filterBean.setSiteId("");
        filterBean.setSiteName("");
        filterBean.setApproveStatus(auditStatus);
    }

    /**
     * Builds the request only from filterBean plus the user's org and user ids, page and size.
     * "status" is sent empty and "isPreview" is fixed at "1".
     */
    private void queryCreatedReports() {
        Map<String, String> params = new HashMap<>();
        // Status and the other filters all come from filterBean.
        params.put("auditStatus", filterBean.getApproveStatus());
        params.put("earthSiteId", filterBean.getEarthId());
        params.put("constructionSiteId", filterBean.getSiteId());
        params.put("date", sdf.format(filterBean.getScheduleDate()));
        params.put("isPreview", "1");
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("status", "");
        params.put("userId", SpValueUtils.getUserId(this));
        params.put("size", String.valueOf(PAGE_SIZE));
        params.put("page", String.valueOf(currentPage));

        ApiObserver<ListPageBean<ReportListBean>> observer = new ApiObserver<ListPageBean<ReportListBean>>(this) {

            @Override
            protected void _onNext(ListPageBean<ReportListBean> listPageBean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                beanList.addAll(listPageBean.getList());
                totalPage = listPageBean.getPages();
                mAdapter.setNewData(beanList);
            }

            @Override
            protected void _onError(String exception) {
                super._onError(exception);
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        };
        ApiFactory.createService(ReportApiService.class, this).queryCreatedReports(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    /**
     * Requests the type "3" template for this org and user. Its result controls whether consBottom
     * (the create button area) is visible.
     */
    private void queryTemplate() {
        Map<String, String> params = new HashMap<>();
        params.put("orgId", SpValueUtils.getOrgId(this));
        params.put("userId", SpValueUtils.getUserId(this));
        params.put("type", "3");//日报
        ApiObserver<ReportTemplateBean> observer = new ApiObserver<ReportTemplateBean>(this) {

            @Override
            protected void _onNext(ReportTemplateBean reportTemplateBean) {
                // A null bean or template leaves templateId unchanged, so the create area stays
                // hidden unless an earlier call set an id.
                if (null != reportTemplateBean && null != reportTemplateBean.getTemplate()) {
                    templateId = reportTemplateBean.getTemplate().getId();
                }
                LoggerUtil.d(TAG, "templateId: " + templateId);
                consBottom.setVisibility(TextUtils.isEmpty(templateId) ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void _onError(String exception) {
                super._onError(exception);
                // On failure, visibility follows whatever templateId already holds.
                consBottom.setVisibility(TextUtils.isEmpty(templateId) ? View.GONE : View.VISIBLE);
            }
        };
        ApiFactory.createService(ReportApiService.class, this).queryReportTemplate(params)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the create screen (102) and the detail screen (103) trigger a full reload on
        // RESULT_OK. Other codes and cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                case 103:
                    //创建工单成功返回 或者在工单详情中的上报成功返回
                    refreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
