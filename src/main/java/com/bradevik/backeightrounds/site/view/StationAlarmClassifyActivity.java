/*
 * Shows alarm counts for one site category, grouped by alarm type, for a chosen day or time range
 * and a chosen area. init reads the category and an optional object id from the intent, sets the
 * range to today, and triggers a pull-to-refresh whose listener calls queryStationAlarm. Each
 * later change of date, range or area updates startTime, endTime or adCode and refreshes again.
 * The area list is fetched on demand, and only after it arrives does its picker dialog open.
 * Tapping a row opens the per-type count screen with the same range, area and object id, so
 * startTime, endTime and adCode are state shared by the request, the dialogs and the row clicks.
 */
package com.bradevik.backeightrounds.site.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.backeightrounds.StationAlarmCountActivity;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.net.ListPageBean;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.csl.backeightrounds.activity.BaseActivity;
import com.bradevik.csl.backeightrounds.adapter.StationAlarmAdapter;
import com.bradevik.csl.backeightrounds.bean3.JurisdictionBean;
import com.bradevik.csl.backeightrounds.bean3.StationAlarmBean;
import com.bradevik.csl.backeightrounds.customview.JurisdictionDialog;
import com.bradevik.csl.backeightrounds.customview.SelectMultiDateDialog;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class StationAlarmClassifyActivity extends BaseActivity {
    private StationAlarmAdapter mAdapter;
    /**
     * Backs the adapter and is indexed by row position in the click listener, so it is reassigned
     * whenever new data arrives.
     */
    private List<StationAlarmBean> stationAlarmBeanList = new ArrayList<>();
    /**
     * Bounds of the queried period: in single-day mode they span 00:00:00.001 to 23:59:59.001 of
     * one local day, in range mode they come from the dialog with minute precision.
     */
    private Date startTime, endTime;
    private List<JurisdictionBean> jurisdictionBeanList = new ArrayList<>();
    private JurisdictionBean selectedJurisdiction;
    /**
     * Area id sent as adCode; it stays empty until an area is picked in the jurisdiction dialog.
     */
    private String adCode = "";
    /**
     * sdf formats the range for the request and for the count screen; sdf2 and sdf4 serve the
     * single-day label and dialog text, sdf3 the range text.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd", Locale.CHINESE);
    private SimpleDateFormat sdf3 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE);
    private SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * 86400000 ms is one full day. Day stepping moves both ends by this amount; the end of a
     * single-day range is start + 86399000, which lands on 23:59:59.001 of the same day.
     */
    private final long ONE_DAY = 86400000L;
    /**
     * True after the date dialog returns range mode; it turns off day stepping and changes how the
     * dialog is preset.
     */
    private boolean isRangeDate = false;

    @BindView(com.fenbevia.mvsp.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv_station_alarm)
    RecyclerView rcvStationAlarm;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_previous_day)
    TextView tvPreDay;
    @BindView(R.id.tv_next_day)
    TextView tvNextDay;
    @BindView(R.id.imv_next_day)
    ImageView imvNextDay;
    @BindView(R.id.imv_up_down)
    ImageView imvUpDown;
    @BindView(R.id.imv_previous_day)
    ImageView imvPreDay;
    @BindView(R.id.cons_calendar)
    ConstraintLayout consCalendar;

    /**
     * Category from the intent, defaulting to 1; it picks the title and is sent as objectType.
     */
    private int type;
    /**
     * May be null when the intent lacks it; every use substitutes an empty string.
     */
    private String objectId;

    @Override
    protected void init() {
        immersionBar.titleBar(R.id.toolbar_station_alarm).init();
        type = getIntent().getIntExtra("type", 1);
        objectId = getIntent().getStringExtra("objectId");
        // Only the values 1 to 4 set a title; any other type leaves the layout's own title text.
        switch (type) {
            case 1:
                tvTitle.setText("工地报警");
                break;
            case 2:
                tvTitle.setText("土场报警");
                break;
            case 3:
                tvTitle.setText("停车场报警");
                break;
            case 4:
                tvTitle.setText("商砼站报警");
                break;
        }

        // Start of the current local day (plus 1 ms); the range ends just before the next day
        Long current = System.currentTimeMillis();
        // Worked example for UTC+8: adding the 28800000 ms offset and flooring to a multiple of
        // 86400000 gives local midnight in UTC terms. Subtracting the offset again and adding 1
        // gives 00:00:00.001 local. getOffset includes daylight saving.
        current = (current + TimeZone.getDefault().getOffset(current)) / ONE_DAY * ONE_DAY - TimeZone.getDefault().getOffset(current) + 1;
        startTime = new Date(current);
        endTime = new Date(current + 86399000L);
        // The range starts on today, so the next-day controls begin dimmed; nextDay keeps them
        // dimmed until a past day is shown.
        tvNextDay.setAlpha(0.4f);
        imvNextDay.setAlpha(0.4f);
        // getDay gives the weekday with 0 for Sunday, which is passed to DateTimeUtil.getDayStr
        // for the second part of the label after the month-day.
        tvCalendar.setText(String.format("%s %s", sdf2.format(startTime), DateTimeUtil.getDayStr(startTime.getDay())));

        rcvStationAlarm.setLayoutManager(new LinearLayoutManager(StationAlarmClassifyActivity.this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new StationAlarmAdapter(R.layout.item_station_alarm, stationAlarmBeanList);
        // Reads the row from stationAlarmBeanList, which queryStationAlarm keeps in step with the
        // adapter's data, and forwards the current filters so the count screen queries the same
        // period and area.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(StationAlarmClassifyActivity.this, StationAlarmCountActivity.class);
                intent.putExtra("alarmTypeId", stationAlarmBeanList.get(position).getId());
                intent.putExtra("alarmTypeName", stationAlarmBeanList.get(position).getName());
                intent.putExtra("vehicleId", "");
                intent.putExtra("adCode", adCode);
                intent.putExtra("startTime", sdf.format(startTime));
                intent.putExtra("objectId", objectId != null ? objectId : "");
                intent.putExtra("endTime", sdf.format(endTime));
                startActivity(intent);
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(StationAlarmClassifyActivity.this, DividerItemDecoration.VERTICAL);
        Drawable divider = getResources().getDrawable(com.fenbevia.mvsp.R.drawable.shape_divider_gray);
        itemDecoration.setDrawable(divider);
        rcvStationAlarm.addItemDecoration(itemDecoration);
        rcvStationAlarm.setAdapter(mAdapter);
        // Every reload goes through this listener, so the date and area handlers only update the
        // fields and call autoRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryStationAlarm();
            }
        });

        // Runs last, after startTime, endTime and the adapter exist, because queryStationAlarm
        // formats both times and fills the adapter.
        refreshLayout.autoRefresh();
    }

    /**
     * One handler serves all header controls; the text and the icon of each day arrow, and of the
     * area selector, share a case.
     */
    @OnClick({R.id.imv_left_back, R.id.tv_area, R.id.imv_up_down, R.id.cons_calendar,
            R.id.tv_previous_day, R.id.imv_previous_day, R.id.tv_next_day, R.id.imv_next_day})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.cons_calendar:
                showDateSelectDialog();
                break;
            case R.id.tv_next_day:
            case R.id.imv_next_day:
                nextDay();
                break;
            case R.id.tv_previous_day:
            case R.id.imv_previous_day:
                previousDay();
                break;

            case R.id.tv_area:
            case R.id.imv_up_down:
                queryJurisdiction();
                break;
            default:
                break;
        }
    }

    /**
     * Presets the dialog with the current selection: mode 1 with the text start~end in MM-dd
     * HH:mm, or mode 0 with the start day as yyyy-MM-dd.
     */
    private void showDateSelectDialog() {
        SelectMultiDateDialog dialog = SelectMultiDateDialog.newInstance(isRangeDate ? 1 : 0, isRangeDate ?
                sdf3.format(startTime) + "~" + sdf3.format(endTime) : sdf4.format(startTime));
        dialog.setOnDateTimeSelectedListener(new SelectMultiDateDialog.OnDateTimeSelectedListener() {
                    @Override
                    public void onDateTimeSelected(String str, int mode) {

                        // The mode is stored before parsing, so if parsing fails below, the flag
                        // changes while startTime and endTime keep their old values.
                        isRangeDate = mode == 1;
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        if (mode == 0) {
                            String day;
                            try {
                                day = DateTimeUtil.getDayStr(sdf4.parse(str).getDay());
                                // Characters 5 to 9 of a yyyy-MM-dd string are the MM-dd part,
                                // matching the sdf2 label used by init and the day-step methods.
                                tvCalendar.setText(String.format("%s %s", str.substring(5, 10), day));
                                tvNextDay.setVisibility(View.VISIBLE);
                                tvPreDay.setVisibility(View.VISIBLE);
                                imvPreDay.setVisibility(View.VISIBLE);
                                imvNextDay.setVisibility(View.VISIBLE);
                                // Normalised the same way as in init, so a picked day also starts
                                // at 00:00:00.001 and day stepping continues from that convention.
                                Long current = sdf4.parse(str).getTime();
                                current = (current + TimeZone.getDefault().getOffset(current)) / ONE_DAY * ONE_DAY - TimeZone.getDefault().getOffset(current) + 1L;
                                startTime = new Date(current);
                                endTime = new Date(current + 86399000L);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Range mode shows the dialog's string as is and hides the day-step
                            // controls.
                            tvCalendar.setText(str);

                            tvNextDay.setVisibility(View.GONE);
                            tvPreDay.setVisibility(View.GONE);
                            imvPreDay.setVisibility(View.GONE);
                            imvNextDay.setVisibility(View.GONE);

                            if (!TextUtils.isEmpty(str)) {
                                // Expects one ~ between two MM-dd HH:mm values; an empty string
                                // leaves the previous range in place.
                                String[] times = str.split("~");
                                try {
                                    startTime = sdf3.parse(times[0]);
                                    endTime = sdf3.parse(times[1]);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Range dates are parsed without a year, so apply the current one
                        if (isRangeDate) {
                            startTime.setYear(year - 1900);
                            // Date.setYear takes years since 1900. A range that crosses New Year
                            // starts in the previous year.
                            endTime.setYear(year - 1900);
                            if (startTime.after(endTime)) {
                                startTime.setYear(year - 1901);
                            }
                        }
                        refreshLayout.autoRefresh();
                    }
                });
        dialog.show(getSupportFragmentManager(), "SelectMultiCalendarDialog");
    }

    /**
     * In single-day mode, steps both bounds back one day and sets the next-day controls to full
     * opacity, since a later day is now reachable; in range mode it does nothing.
     */
    private void previousDay() {
        if (!isRangeDate) {

            tvNextDay.setAlpha(1.0f);
            imvNextDay.setAlpha(1.0f);

            startTime.setTime(startTime.getTime() - ONE_DAY);
            endTime.setTime(endTime.getTime() - ONE_DAY);
            tvCalendar.setText(String.format("%s %s", sdf2.format(startTime), DateTimeUtil.getDayStr(startTime.getDay())));
            refreshLayout.autoRefresh();
        }

    }

    /**
     * Moves forward one day unless DateTimeUtil.isToday reports the shown day as today, which
     * keeps the range from passing today. After a step, the controls are dimmed again if the new
     * day is today.
     */
    private void nextDay() {
        if (!isRangeDate) {
            if (DateTimeUtil.isToday(sdf4.format(startTime), sdf4)) {
                tvNextDay.setAlpha(0.4f);
                imvNextDay.setAlpha(0.4f);
            } else {
                tvNextDay.setAlpha(1.0f);
                imvNextDay.setAlpha(1.0f);

                startTime.setTime(startTime.getTime() + ONE_DAY);
                endTime.setTime(endTime.getTime() + ONE_DAY);
                tvCalendar.setText(String.format("%s %s", sdf2.format(startTime), DateTimeUtil.getDayStr(startTime.getDay())));
                refreshLayout.autoRefresh();

                if (DateTimeUtil.isToday(sdf4.format(startTime), sdf4)) {
                    tvNextDay.setAlpha(0.4f);
                    imvNextDay.setAlpha(0.4f);
                }
            }
        }
    }

    /**
     * Requests the first page of up to 100 areas with empty filters; the result replaces
     * jurisdictionBeanList before the picker opens, so the dialog shows freshly loaded data.
     */
    private void queryJurisdiction() {
        Map<String, String> param = new HashMap<>();
        param.put("id", "");
        param.put("name", "");
        param.put("parentId", "");
        param.put("valid", "");
        param.put("page", "1");
        param.put("size", "100");

        ApiObserver apiObserver = new ApiObserver<ListPageBean<JurisdictionBean>>(this) {
            @Override
            protected void _onNext(ListPageBean<JurisdictionBean> jurisdictionListPageBean) {
                jurisdictionBeanList = jurisdictionListPageBean.getList();
                showJurisdictionDialog();
            }

            @Override
            protected void _onError(String message) {
                // On error only a toast is shown and no dialog opens.
                super._onError(message);
                Toast.makeText(StationAlarmClassifyActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, this).queryJurisdiction(param).compose(new ApplyUiTransTransformer<ListPageBean<JurisdictionBean>>())
                .subscribe(apiObserver);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_station_alarm;
    }

    private void showJurisdictionDialog() {
        // Passes the previous selection, null before the first pick, together with the loaded
        // list.
        final JurisdictionDialog jurisdictionDialog = JurisdictionDialog.newInstance(jurisdictionBeanList, selectedJurisdiction);
        jurisdictionDialog.setOnItemSelectedListener(new JurisdictionDialog.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(JurisdictionBean selected) {
                tvArea.setText(selected.getName());
                // The area's id becomes adCode for both the alarm query and the count screen's
                // extras.
                adCode = selected.getId();
                selectedJurisdiction = selected;
                refreshLayout.autoRefresh();
                jurisdictionDialog.dismiss();
            }
        });
        jurisdictionDialog.show(getSupportFragmentManager(), "JurisdictionDialog");
    }

    /**
     * Sends the current area, range, category and object id plus the stored user id; isSubscribe
     * is always empty here.
     */
    private void queryStationAlarm() {
        Map<String, String> param = new HashMap<>();
        param.put("adCode", adCode);
        param.put("startTime", sdf.format(startTime));
        param.put("endTime", sdf.format(endTime));
        param.put("isSubscribe", "");
        param.put("objectType", "" + type);
        param.put("objectId", objectId != null ? objectId : "");
        param.put("userId", SpValueUtils.getUserId(this));
        LoggerUtil.d(TAG, "param: " + param.toString());
        ApiObserver apiObserver = new ApiObserver<List<StationAlarmBean>>(this) {
            @Override
            protected void _onNext(List<StationAlarmBean> stationAlarmBeans) {
                // finishRefresh runs on both success and error, so the pull indicator stops either
                // way.
                refreshLayout.finishRefresh();
                // The field is reassigned rather than filled, so the click listener's position
                // lookups read the same list the adapter shows.
                stationAlarmBeanList = stationAlarmBeans;
                mAdapter.setNewData(stationAlarmBeanList);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.finishRefresh();
                Toast.makeText(StationAlarmClassifyActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        ApiFactory.createService(ApiService.class, this).queryStationAlarmClassify(param)
                .compose(new ApplyUiTransTransformer<List<StationAlarmBean>>()).subscribe(apiObserver);
    }
}
