/*
 * Shows a per-area vehicle online rate report for one day, with a summary row on top and one row
 * per area below it. init() sets up the list, picks yesterday as the starting date and starts a
 * pull-to-refresh, whose listener calls getAreaOnlineRate(). The previous and next date buttons
 * change the shared currentDate and then request again. Each response rebuilds
 * onlineRateViewBeanList, which both the adapter and the item click handler read. Tapping any row
 * except the first opens OnlineRateCompanyActivity for that area and date.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.OnlineRateAdapter;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateAreaBean;
import com.bradevik.csl.backeightrounds.bean3.OnlineRateViewBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Desc ：在线率统计主页面
 */

public class OnlineRateAreaActivity extends BaseActivity {

    @BindView(R.id.rcv_online_percent)
    RecyclerView rcvOnlinePercent;
    @BindView(R.id.srl_online_percent)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.imv_date_next)
    ImageView imvNext;


    /**
     * Built in init() over the same list instance that getAreaOnlineRate() clears and refills.
     */
    private OnlineRateAdapter mAdapter;

    /**
     * Row 0 is always the summary when a response carried data, and area rows follow in response
     * order.
     */
    private List<OnlineRateViewBean> onlineRateViewBeanList ;

    /**
     * The selected day as yyyy-MM-dd. It is sent as the request's date, passed on to the company
     * screen, and parsed again each time the user steps a day.
     */
    private String currentDate = "";

    /**
     * One formatter is used both to format and to parse currentDate, so the two must keep the same
     * pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private final long ONE_DAY = 86400_000L;

    public OnlineRateAreaActivity() {
        onlineRateViewBeanList = new ArrayList<>();
    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_online_percent;
    }

    @Override
    protected void init() {

        immersionBar.titleBar(R.id.toolbar_online_percent).init();
        // The adapter is given the list that later responses mutate. A click position therefore
        // indexes the same data the adapter shows.
        mAdapter = new OnlineRateAdapter(R.layout.item_area_online_rate, onlineRateViewBeanList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                return; // 这是汇总数据
            }
            Intent intent = new Intent(this, OnlineRateCompanyActivity.class);
            // Area codes are built with getAdcode()+"", so a null code becomes the text "null".
            // That text is mapped back to an empty extra here.
            if (TextUtils.equals("null",onlineRateViewBeanList.get(position).getAdcode())) {
                intent.putExtra("adcode", "");
            } else {
                intent.putExtra("adcode", onlineRateViewBeanList.get(position).getAdcode());
            }
            intent.putExtra("adcodeName", onlineRateViewBeanList.get(position).getAdcodeName());
            intent.putExtra("currentDate", currentDate);
            startActivity(intent);
        });

        rcvOnlinePercent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvOnlinePercent.setAdapter(mAdapter);

        // The start date is now minus one day, so it is yesterday's local date as long as the
        // current time is not near a daylight-saving jump.
        Date date = new Date(System.currentTimeMillis() - ONE_DAY);
        currentDate = sdf.format(date); // 设置currentDate

        imvNext.setAlpha(0.4f);// 看今日之前的在线率

        // Date.getDay() gives the weekday from 0 for Sunday to 6, and DateTimeUtil.getDayStr turns
        // that into the label shown after the date.
        tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(date.getDay())));


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAreaOnlineRate();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the listener above, which issues the first request. currentDate must
        // already be set by this point, because the request reads it.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.imv_date_next, R.id.imv_date_previous, R.id.imv_left_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_date_next:
                nextDate();
                break;
            case R.id.imv_date_previous:
                previousDate();
                break;
            // This case has no break and falls into default, which does nothing more.
            case R.id.imv_left_back:
                onBackPressed();
            default:
                break;
        }
    }

    /**
     * 日期选择之前一天
     */
    private void previousDate() {
        // Going back a day always leaves a later day to step to, so the next button is shown at
        // full opacity.
        imvNext.setAlpha(1f);

        try {
            // The stored string is parsed back to a Date, shifted by one day, then formatted
            // again. For example, 2020-03-01 becomes 2020-02-29.
            Date date = DateTimeUtil.addDays(sdf.parse(currentDate), -1);
            currentDate = sdf.format(date);
            tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(date.getDay())));
            getAreaOnlineRate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 日期选择之后一天
     */
    private void nextDate() {
        // 172,800,000 ms is two days, so the limit is midnight of the day before yesterday. That
        // is rounded to the day by formatting and then parsing.
        try {
            // 前天零点（本地日历），不能再往后选
            long limitMills = sdf.parse(sdf.format(new Date(System.currentTimeMillis() - 172800000L))).getTime();
            // On local day D the limit is 00:00 local on D-2. A selected date of D-1 is past that
            // and stays put, while D-2 may still step to D-1.
            if (sdf.parse(currentDate).getTime() > limitMills) {
                imvNext.setAlpha(0.4f);
                return;
            } else {
                imvNext.setAlpha(1f);
                // After the check, the date moves forward one day and is reparsed to midnight so
                // the weekday label matches the new string.
                Date date = DateTimeUtil.addDays(sdf.parse(currentDate), 1);
                currentDate = sdf.format(date);
                Date nextDate = new Date(sdf.parse(currentDate).getTime());
                tvSelectedDate.setText(String.format("%s  %s", currentDate, DateTimeUtil.getDayStr(nextDate.getDay())));
                getAreaOnlineRate();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取地区在线率报表
     */
    private void getAreaOnlineRate() {
        // Only the date filter is set; adcode, companyId and vehicleId are sent empty.
        Map<String, String> map = new HashMap<>();
        map.put("adcode", "");
        map.put("companyId", "");
        map.put("date", currentDate);
        map.put("vehicleId", "");

       ApiObserver apiObserver = new ApiObserver<OnlineRateAreaBean>(this) {
           @Override
           protected void _onNext(OnlineRateAreaBean areaBean) {
               // The refresh indicator is closed in both the success and error paths.
               refreshLayout.finishRefresh();

               // The old rows are cleared before the null check. A null response therefore leaves
               // the list empty, and the adapter then shows no rows.
               onlineRateViewBeanList.clear();

               if (areaBean != null) {
                   OnlineRateViewBean sumViewBean = new OnlineRateViewBean(); // 首先是汇总数据
                   OnlineRateAreaBean.SumBean sumBean = areaBean.getSum();

                   sumViewBean.setTitle(sumBean.getAdcodeName());
                   sumViewBean.setTotalCount(sumBean.getTotalVehicle());
                   sumViewBean.setServeCount(sumBean.getOperation());
                   sumViewBean.setOutServeCount(sumBean.getOutage());
                   sumViewBean.setOfflineCount(sumBean.getOffline());
                   sumViewBean.setOnlineRate(sumBean.getOnlineRate());
                   // Appending "" turns the code into text, and a null code becomes "null", which
                   // the click handler checks for.
                   sumViewBean.setAdcode(sumBean.getAdcode()+"");
                   sumViewBean.setAdcodeName(sumBean.getAdcodeName());
                   onlineRateViewBeanList.add(sumViewBean);

                   List<OnlineRateAreaBean.ListBean> areaViewBeanList = areaBean.getList();
                   for (int i = 0; i < areaViewBeanList.size(); i++) {
                       OnlineRateAreaBean.ListBean listBean = areaViewBeanList.get(i);
                       OnlineRateViewBean areaViewBean = new OnlineRateViewBean();

                       areaViewBean.setTitle(listBean.getAdcodeName());
                       areaViewBean.setTotalCount(listBean.getTotalVehicle());
                       areaViewBean.setServeCount(listBean.getOperation());
                       areaViewBean.setOutServeCount(listBean.getOutage());
                       areaViewBean.setOfflineCount(listBean.getOffline());
                       // The area's rate is converted to text here, while the summary row's rate
                       // is set as returned.
                       areaViewBean.setOnlineRate(listBean.getOnlineRate()+"");
                       areaViewBean.setAdcode(listBean.getAdcode()+"");
                       areaViewBean.setAdcodeName(listBean.getAdcodeName()+"");

                       onlineRateViewBeanList.add(areaViewBean);
                   }
               }
               // The adapter receives the same list object that it was built with.
               mAdapter.setNewData(onlineRateViewBeanList);
           }

           @Override
           protected void _onError(String msg) {
               refreshLayout.finishRefresh();
            Toast.makeText(OnlineRateAreaActivity.this,msg,Toast.LENGTH_SHORT).show();
           }
       };

        // The service is created on each request. The result is passed through the project's
        // ApplyUiTransTransformer before apiObserver receives it.
        ApiService apiService = ApiFactory.createService(ApiService.class, this);
        apiService.getAreaOnlineRateReport(map)
                .compose(new ApplyUiTransTransformer<>())
                .subscribe(apiObserver);

    }

}
