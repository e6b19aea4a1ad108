/*
 * Shows alarm counts grouped by alarm type for one time window, either for the whole region or for
 * one vehicle when a vehicleId extra is given. init sets the window to the current day and runs
 * alarmSearch, which sends startTime and endTime with the stored user, region and review flags and
 * puts the returned groups into the adapter. The previous, next and calendar buttons rewrite the
 * shared startTime and endTime strings and then search again, and pull-to-refresh repeats the
 * search for the same window. Tapping a group opens AlarmCountActivity with that type and the same
 * window.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.commonlib.net.ApiFactory;
import com.bradevik.commonlib.net.ApiObserver;
import com.bradevik.commonlib.net.ApplyUiTransTransformer;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.ProgressDialogUtil;
import com.bradevik.commonlib.util.SpValueUtils;
import com.bradevik.commonlib.view.SelectStartEndDateDialog;
import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.adapter.AlarmCountAdapter;
import com.bradevik.csl.backeightrounds.bean3.AlarmGroupBean;
import com.bradevik.csl.backeightrounds.net3.ApiService;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlarmClassifyListActivity extends BaseActivity {
    @BindView(R.id.rcv_alarm)
    RecyclerView rcvAlarm;

    @BindView(R.id.srl_alarm)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;

    @BindView(R.id.imv_date_next)
    ImageView imvNext;

    private AlarmCountAdapter alarmCountAdapter;
    /**
     * Every time string in this class uses this minute-precision pattern, so seconds are appended
     * as ":00" or ":59" only when a request or intent is built; substring(0, 11) yields the
     * "yyyy-MM-dd " date part including its trailing space.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    private String startTime;
    private String endTime;
    /**
     * One day minus one second, 86,399,000 ms. Added to a 00:00 start it gives 23:59:59, which
     * formats to 23:59 and becomes 23:59:59 again once ":59" is appended.
     */
    private final long ONE_DAY = 24 * 60 * 60 * 1000 - 1000;
    private SelectStartEndDateDialog dateDialog;
    /**
     * Set when the range comes from the calendar dialog, so that the next and previous buttons
     * first reset the range to today before stepping.
     */
    private boolean isDatePicked = false;
    private String vehicleId = "";//如果是车辆关联的，该参数有值

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alarm_list;
    }

    @OnClick({R.id.imv_date_previous, R.id.imv_pick_time,R.id.imv_left_back, R.id.imv_date_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_date_next:
                nextDate();
                break;
            case R.id.imv_date_previous:
                previousDate();
                break;
            case R.id.imv_left_back:
                onBackPressed();
                break;
            case R.id.imv_pick_time:
                pickDate();
                break;
            default:
                break;
        }
    }


    private List<AlarmGroupBean> alarmGroupBeanList = new ArrayList<>();
    private String followedAlarmTypeIds = "";

    @Override
    protected void init() {
        //设置状态栏属性
        immersionBar.titleBar(R.id.toolbar_alarms)
                .init();
        followedAlarmTypeIds = SpValueUtils.getAlarmSubscribedIds(this);

        // May be null when the screen is opened without a vehicle; the query then sends an empty
        // objectId.
        vehicleId = getIntent().getStringExtra("vehicleId");
        if (!TextUtils.isEmpty(vehicleId)) {
            tvTitle.setText(getIntent().getStringExtra("licenseNum"));
        } else {
            tvTitle.setText("报警分类");
        }

        // start of the current day by the device's own calendar
        long curTimestamp = sdf.parse(sdf.format(new Date()).substring(0, 11) + "00:00", new ParsePosition(0)).getTime();
        Date startDate = new Date(curTimestamp);
        // End of today at 23:59, as worked out for ONE_DAY.
        Date endDate = new Date(curTimestamp + ONE_DAY);
        startTime = sdf.format(startDate);
        endTime = sdf.format(endDate);


        // Dimmed because the window starts on today, the latest day the next button steps to.
        imvNext.setAlpha(0.4f);
        // Shows the date part plus the label for Date.getDay(), the weekday counted from 0 for
        // Sunday to 6 for Saturday.
        tvSelectedDate.setText(String.format("%s  %s",
                startTime.substring(0, startTime.indexOf(" ")), DateTimeUtil.getDayStr(startDate.getDay())));

        alarmCountAdapter = new AlarmCountAdapter(R.layout.item_alarm_count, alarmGroupBeanList);
        alarmCountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AlarmClassifyListActivity.this, AlarmCountActivity.class);
                // The position indexes alarmGroupBeanList, which _onNext keeps pointing at the
                // same list the adapter shows.
                intent.putExtra("alarmTypeId", alarmGroupBeanList.get(position).getEventTypeID());
                intent.putExtra("alarmTypeName", alarmGroupBeanList.get(position).getEventTypeName());
                intent.putExtra("vehicleId", vehicleId); //如果是车辆关联的，该参数有值
                // Passes the same seconds-padded window the group query used, so the detail screen
                // covers the same range.
                intent.putExtra("startTime", startTime+":00");
                intent.putExtra("endTime", endTime+":59");
                startActivity(intent);
            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_gray));
        rcvAlarm.addItemDecoration(decoration);

        rcvAlarm.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAlarm.setAdapter(alarmCountAdapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                alarmSearch();
            }
        });

        alarmSearch();
    }


    /**
     * Queries grouped alarm counts for the current startTime and endTime; every navigation action
     * and pull-to-refresh ends here, and each call reads the range fields afresh.
     */
    private void alarmSearch() {
        ProgressDialogUtil.showProgressDialog(this);

        ApiObserver<List<AlarmGroupBean>> apiObserver = new ApiObserver<List<AlarmGroupBean>>(this) {
            @Override
            protected void _onNext(List<AlarmGroupBean> alarmGroupBeans) {
                // Stops the pull-to-refresh spinner on both outcomes so a swipe does not leave it
                // spinning.
                refreshLayout.setRefreshing(false);
                // Reassigns the field as well as the adapter data, because the item click listener
                // looks up rows through this field.
                alarmGroupBeanList = alarmGroupBeans;
                alarmCountAdapter.setNewData(alarmGroupBeanList);
                rcvAlarm.scrollToPosition(0);
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                refreshLayout.setRefreshing(false);
                Toast.makeText(AlarmClassifyListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        };
        Map<String, String> map = new HashMap<>();
        boolean canPlatformVerify = SpValueUtils.getPlatformVerify(AlarmClassifyListActivity.this);
        boolean canManualReview = SpValueUtils.getManualReview(AlarmClassifyListActivity.this);
        Log.d(TAG, "canPlatformVerify: " + canPlatformVerify + " ,canManualReview: " + canManualReview);
        // The stored platform-verify and manual-review permissions map to "1" when granted and
        // "-1" otherwise.
        map.put("algorithmStatus", canPlatformVerify ? "1" : "-1");
        map.put("confirmStatus", canManualReview ? "1" : "-1");
        map.put("adCode", SpValueUtils.getAdcode(AlarmClassifyListActivity.this));
        map.put("alarmLevela", "");
        // Minute strings are padded to full seconds, e.g. 00:00 becomes 00:00:00 and 23:59 becomes
        // 23:59:59.
        map.put("startTime", startTime + ":00");
        map.put("endTime", endTime + ":59");
        map.put("eventTypeId", "");
        map.put("isProcess", "");
        map.put("isSubscribe", "");
        // Only isAttention has a fixed value; the other filters not taken from stored settings or
        // the range are sent empty.
        map.put("isAttention", "1");
        map.put("objectId", vehicleId == null ? "" : vehicleId);
        map.put("objectName", "");
        map.put("objectType", "");
        map.put("userId", SpValueUtils.getUserId(AlarmClassifyListActivity.this));

        ApiFactory.createService(ApiService.class, this)
                .alarmGroup(map)
                .compose(new ApplyUiTransTransformer<List<AlarmGroupBean>>())
                .subscribe(apiObserver);
    }


    //点击事件
    private void pickDate() {
        // The dialog is prefilled with the current window; the strings it returns are stored as
        // they are and later parsed with sdf, so they must follow its yyyy-MM-dd HH:mm pattern.
        dateDialog = SelectStartEndDateDialog.newInstance(startTime, endTime, 0);
        dateDialog.setOnDateSelectedListener(new SelectStartEndDateDialog.OnDateSelectedListener() {
            @Override
            public void dateSelected(String startTime, String endTime) {
                // Marks the range as custom so the next or previous button first falls back to
                // today.
                isDatePicked = true;
                AlarmClassifyListActivity.this.startTime = startTime;
                AlarmClassifyListActivity.this.endTime = endTime;
                alarmSearch();
            }
        });
        dateDialog.show(getSupportFragmentManager(), "SelectStartEndDateDialog");
    }


    /**
     * Moves the window back by one day. After a custom range, the range is first reset to today
     * from 00:00 to the current minute and then stepped back.
     */
    private void previousDate() {
        if (isDatePicked) {
            long nowTimestamp = System.currentTimeMillis();
            long curTimestamp = sdf.parse(sdf.format(new Date(nowTimestamp)).substring(0, 11) + "00:00", new ParsePosition(0)).getTime();
            Date startDate = new Date(curTimestamp);
            Date nowDate = new Date(nowTimestamp);
            startTime = sdf.format(startDate);
            endTime = sdf.format(nowDate);
            isDatePicked = false;
        }

        try {
            // Stepping back always leaves a day before today, so the next button is shown at full
            // strength.
            imvNext.setAlpha(1.0f);
            // The new end is the old start, and the start moves back by ONE_DAY: from 00:00 today
            // this gives 00:00:01 yesterday, which formats to yesterday 00:00.
            endTime = startTime;
            Date date = new Date(sdf.parse(startTime).getTime() - ONE_DAY);
            startTime = sdf.format(date);
            tvSelectedDate.setText(String.format("%s  %s",
                    startTime.substring(0, startTime.indexOf(" ")), DateTimeUtil.getDayStr(date.getDay())));
            alarmSearch();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    /**
     * Moves the window forward one day unless it already starts today. After a custom range it
     * first resets to today and searches, and the isToday check below then dims the button without
     * stepping further.
     */
    private void nextDate() {
        if (isDatePicked) {
            long nowTimestamp = System.currentTimeMillis();
            long curTimestamp = sdf.parse(sdf.format(new Date(nowTimestamp)).substring(0, 11) + "00:00", new ParsePosition(0)).getTime();
            Date startDate = new Date(curTimestamp);
            Date nowDate = new Date(nowTimestamp);
            startTime = sdf.format(startDate);
            endTime = sdf.format(nowDate);
            isDatePicked = false;
            tvSelectedDate.setText(String.format("%s  %s",
                    startTime.substring(0, startTime.indexOf(" ")), DateTimeUtil.getDayStr(startDate.getDay())));
            alarmSearch();
        }

        try {
            // Today is the latest day reachable; the button is only dimmed, so tapping it still
            // reaches this check and does nothing more.
            if (DateTimeUtil.isToday(startTime, sdf)) {
                imvNext.setAlpha(0.4f);
            } else {
                imvNext.setAlpha(1.0f);
                // Steps forward one whole day from the shown start, landing on the following
                // day's 00:00.
                startTime = sdf.format(new Date(sdf.parse(startTime).getTime() + ONE_DAY + 1000));
                // The end is the new start plus ONE_DAY, which is 23:59 of the same day.
                Date date = new Date(sdf.parse(startTime).getTime() + ONE_DAY);
                endTime = sdf.format(date);
                tvSelectedDate.setText(String.format("%s  %s",
                        startTime.substring(0, startTime.indexOf(" ")),
                        DateTimeUtil.getDayStr(new Date(sdf.parse(startTime).getTime()).getDay())));

                alarmSearch();

                // Dims the button once the step lands on today, so the next tap stops at the check
                // above.
                if (DateTimeUtil.isToday(startTime, sdf)) {
                    imvNext.setAlpha(0.4f);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
