/*
 * Lets the user edit a list of permitted time periods, each a start and end time in HH:mm, and
 * returns them to the caller as one string such as "08:00~12:00,13:00~17:00". initData builds the
 * rows in PermissionTimeViewBeanList from the incoming timeStr, or one blank row when none is
 * given. Row clicks add or remove rows, or open a time picker whose choice is checked against the
 * matching entry of limits before it is stored. The toolbar button joins the rows with
 * generateTimeStr, rejects incomplete or repeated periods, and finishes with the string and the
 * caller's position.
 */
package com.bradevik.biz_shedule.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bradevik.biz_shedule.R;
import com.bradevik.biz_shedule.R2;
import com.bradevik.biz_shedule.adapter.PermissionTimeAdapter;
import com.bradevik.biz_credential.bean.PermitTimeViewBean;
import com.bradevik.commonlib.BaseActivity;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SelectPermitTimeActivity extends BaseActivity {
    @BindView(R2.id.rcv_permit_time)
    RecyclerView rcvPermitTime;

    private PermissionTimeAdapter mAdapter;
    /**
     * 24-hour hours and minutes; used both to parse stored times into the picker and to format the
     * picked time.
     */
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
    private List<PermitTimeViewBean> PermissionTimeViewBeanList = new ArrayList<>();
    /**
     * Caller's index, -1 when absent, returned unchanged with the result.
     */
    private int position = -1;
    /**
     * Only passed to the adapter; this class does not read it otherwise.
     */
    private int isAllowMultiple = 0;
    private String limitRange = "";
    // allowed range per row, each entry "HH:mm~HH:mm"
    private String[] limits = new String[0];

    @Override
    protected int getContentViewId() {
        return R.layout.activity_permit_time;
    }

    @Override
    protected void init() {
        position = getIntent().getIntExtra("position", -1);
        isAllowMultiple = getIntent().getIntExtra("isAllowMultiple", 0);
        // A missing or empty limitRange leaves limits empty, so no row is restricted.
        limitRange = getIntent().getStringExtra("limitRange");
        if (!TextUtils.isEmpty(limitRange)) {
            limits = limitRange.split(",");
        }
        initToolbar("准行时段");
        initToolbarRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty string comes back when any row lacks a start or end time, or when there
                // are no rows, and leads to the incomplete-time toast.
                String timeStr = generateTimeStr();
                if (!TextUtils.isEmpty(timeStr)) {
                    if (checkRepeat(timeStr)) {
                        Toast.makeText(SelectPermitTimeActivity.this, "填写的时间段重复", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(SelectPermitTimeActivity.this, AddScheduleTaskActivity.class);
                        intent.putExtra("timeStr", timeStr);
                        // This is the activity's position field, not a row index, since this
                        // listener has no position parameter.
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else {
                    Toast.makeText(SelectPermitTimeActivity.this, "请填写完整起止时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        initData();

        mAdapter = new PermissionTimeAdapter(R.layout.item_permission_time, PermissionTimeViewBeanList, isAllowMultiple);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.tv_btn_str || view.getId() == R.id.imv_btn) {
                    // Row 0 carries the add button and every later row a delete button, so the
                    // same button ids add a row at 0 and remove the clicked row elsewhere.
                    if (position == 0) {
                        PermitTimeViewBean newBean = new PermitTimeViewBean();
                        newBean.setBtnStr("删除");
                        newBean.setBtnImgResId(R.drawable.icon_del);
                        PermissionTimeViewBeanList.add(newBean);
                        // Passing the same list again makes the adapter redraw after the add or
                        // remove.
                        mAdapter.setNewData(PermissionTimeViewBeanList);
                    } else if (position > 0) {
                        PermissionTimeViewBeanList.remove(position);
                        mAdapter.setNewData(PermissionTimeViewBeanList);
                    }
                } else if (view.getId() == R.id.tv_start_time_value) {
                    // The picker opens on the row's stored time, or on the current time when the
                    // row has none yet.
                    Calendar calendar = Calendar.getInstance();
                    String startTime = PermissionTimeViewBeanList.get(position).getStartTime();
                    try {
                        if (!TextUtils.isEmpty(startTime)) {
                            calendar.setTime(timeSdf.parse(startTime));
                        }
                        initTimePicker(true, position, calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.tv_end_time_value) {
                    Calendar calendar = Calendar.getInstance();
                    String endTime = PermissionTimeViewBeanList.get(position).getEndTime();
                    try {
                        if (!TextUtils.isEmpty(endTime)) {
                            calendar.setTime(timeSdf.parse(endTime));
                        }
                        initTimePicker(false, position, calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        rcvPermitTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvPermitTime.setAdapter(mAdapter);
    }

    /**
     * Detects only identical period strings: "08:00~12:00,08:00~12:00" gives a set of 1 against a
     * list of 2 and returns true, while overlapping but different periods return false.
     */
    private boolean checkRepeat(String timeStr) {
        List<String> timeStrs = Arrays.asList(timeStr.split(","));
        Set<String> set = new HashSet<>(timeStrs);
        if (set.size() != timeStrs.size()) {
            return true;
        }
        return false;
    }

    /**
     * Joins rows in order as start~end pairs separated by commas; the first row missing a value
     * makes the whole result empty.
     */
    private String generateTimeStr() {
        String timeStr = "";
        for (PermitTimeViewBean bean : PermissionTimeViewBeanList) {
            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                return "";
            }
            if (TextUtils.isEmpty(timeStr)) {
                timeStr = startTime + "~" + endTime;
            } else {
                timeStr = String.format("%s,%s~%s", timeStr, startTime, endTime);
            }

        }
        LoggerUtil.d(TAG, "timeStr: " + timeStr);
        return timeStr;
    }

    /**
     * Shows a dialog picker for one row; isStartTime decides whether the choice becomes that row's
     * start or end time.
     */
    private void initTimePicker(final boolean isStartTime, final int position, Calendar calendar) {
        // The type flags enable only the hour and minute wheels, and the given calendar sets where
        // the wheels start.
        TimePickerView pvTime = new TimePickerBuilder(SelectPermitTimeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selecTime = timeSdf.format(date);
                // Only rows whose index has a limits entry containing "~" are restricted; e.g.
                // with one limit, row 0 is checked and row 1 accepts any time.
                if (position < limits.length && limits[position].contains("~")) {
                    // The picked time is stored only when DateTimeUtil.isTargetBetweenDuration
                    // returns true for the limit's start and end; otherwise the row is unchanged
                    // and the limit is shown.
                    if (DateTimeUtil.isTargetBetweenDuration(selecTime,limits[position].split("~")[0],limits[position].split("~")[1],timeSdf)) {
                        if (isStartTime) {
                            PermissionTimeViewBeanList.get(position).setStartTime(timeSdf.format(date));
                        } else {
                            PermissionTimeViewBeanList.get(position).setEndTime(timeSdf.format(date));
                        }
                    } else {
                        Toast.makeText(SelectPermitTimeActivity.this, "已限制时间范围为:" + limits[position], Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (isStartTime) {
                        PermissionTimeViewBeanList.get(position).setStartTime(timeSdf.format(date));
                    } else {
                        PermissionTimeViewBeanList.get(position).setEndTime(timeSdf.format(date));
                    }

                }
                // Redraws in every case, including a rejected pick where the list is unchanged.
                mAdapter.setNewData(PermissionTimeViewBeanList);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .setDate(calendar)
                .build();
        pvTime.show();
    }

    /**
     * Builds the initial rows from the intent's timeStr; entries without "~" are skipped.
     */
    private void initData() {
        String timeStr = getIntent().getStringExtra("timeStr");
        if (!TextUtils.isEmpty(timeStr)) {
            List<String> timeList = Arrays.asList(timeStr.split(","));
            String startTime = "";
            String endTime = "";
            for (int i = 0; i < timeList.size(); i++) {
                String s = timeList.get(i);
                if (s.contains("~")) {
                    // Each side keeps its first five characters, so "08:00:00~18:30:00" becomes
                    // 08:00 and 18:30; this expects each side to begin with HH:mm.
                    startTime = s.substring(0, s.indexOf("~"));
                    startTime = startTime.substring(0,5);
                    endTime = s.substring(s.indexOf("~")+1);
                    endTime = endTime.substring(0,5);
                    PermitTimeViewBean viewBean = new PermitTimeViewBean();
                    // The add button goes on the entry at index 0 of the split list, matching the
                    // click handler's rule that row 0 adds.
                    if (i == 0) {
                        viewBean.setBtnStr("添加");
                        viewBean.setBtnImgResId(R.drawable.icon_add);
                    } else {
                        viewBean.setBtnStr("删除");
                        viewBean.setBtnImgResId(R.drawable.icon_del);
                    }
                    viewBean.setStartTime(startTime);
                    viewBean.setEndTime(endTime);
                    PermissionTimeViewBeanList.add(viewBean);
                }
            }
        }else{
            // With no incoming times, one empty row with the add button is created so there is a
            // row to fill.
            PermitTimeViewBean newBean = new PermitTimeViewBean();
            newBean.setBtnStr("添加");
            newBean.setBtnImgResId(R.drawable.icon_add);
            PermissionTimeViewBeanList.add(newBean);
        }
    }
}
