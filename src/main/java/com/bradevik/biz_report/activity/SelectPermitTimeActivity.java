/*
 * Lets the user edit one or more "start~end" time rows for the caller's item and sends them back
 * as one comma-joined string. initData builds the rows from the incoming "timeStr" extra before
 * the adapter is created on that same list. Row taps open an hour/minute picker that writes into
 * the row, optionally limited to the matching range in "limitRange". The toolbar button then joins
 * the rows, rejects incomplete or exactly repeated ranges, and returns the string with the
 * caller's position.
 */
package com.bradevik.biz_report.activity;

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
import com.bradevik.biz_report.R;
import com.bradevik.biz_report.adapter.PermissionTimeAdapter;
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

/**
 * @desc : 添加许可时限
 */

public class SelectPermitTimeActivity extends BaseActivity {

    private PermissionTimeAdapter mAdapter;
    /**
     * The single "HH:mm" format used to parse row values, format picker output and compare against
     * limits.
     */
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
    /**
     * Shared by the adapter and every handler here, so each change to it is followed by
     * setNewData. initData gives the first row the add button, and rows appended later get the
     * delete button.
     */
    private List<PermitTimeViewBean> PermissionTimeViewBeanList = new ArrayList<>();
    /**
     * The caller's item index, echoed back unchanged in the result so the caller knows which entry
     * to update.
     */
    private int position = -1;
    private int isAllowMultiple = 0;
    private String limitRange = "";
    /**
     * Comma-split copy of limitRange, where limits[i] limits row i. For example,
     * "08:00~12:00,14:00~18:00" gives limits[0]="08:00~12:00". It stays empty when no range is
     * passed.
     */
    private String[] limits = new String[0];
    private String compName = "";

    @BindView(R.id.rcv_permit_time)
    RecyclerView rcvPermitTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_permit_time;
    }

    @Override
    protected void init() {
        position = getIntent().getIntExtra("position", -1);
        isAllowMultiple = getIntent().getIntExtra("isAllowMultiple", 0);
        // May be null, and TextUtils.isEmpty treats null as empty, so limits then keeps its empty
        // default.
        limitRange = getIntent().getStringExtra("limitRange");
        compName = getIntent().getStringExtra("compName");

        if (!TextUtils.isEmpty(limitRange)) {
            limits = limitRange.split(",");
        }

        initToolbar(compName);
        initToolbarRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns "" when any row lacks a start or an end, which leads to the "fill in all
                // times" toast below.
                String timeStr = generateTimeStr();
                if (!TextUtils.isEmpty(timeStr)) {
                    if (checkRepeat(timeStr))
                        Toast.makeText(SelectPermitTimeActivity.this, "填写的时间段重复", Toast.LENGTH_SHORT).show();
                    else {
                        // The intent is only the result payload for setResult. Nothing is started
                        // with it.
                        Intent intent = new Intent(SelectPermitTimeActivity.this, AddReportActivity.class);
                        intent.putExtra("timeStr", timeStr);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Toast.makeText(SelectPermitTimeActivity.this, "请填写完整起止时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Must run before the adapter is built, because the adapter is given this list.
        initData();

        mAdapter = new PermissionTimeAdapter(R.layout.item_permission_time, PermissionTimeViewBeanList, isAllowMultiple, compName);
        // This lambda's position is the tapped row index and shadows the field of the same name.
        // The button on row 0 appends an empty delete row. The button on any other row removes
        // that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_btn_str || view.getId() == R.id.imv_btn) {
                if (position == 0) {
                    PermitTimeViewBean addBean = new PermitTimeViewBean();
                    addBean.setBtnStr("删除");
                    addBean.setBtnImgResId(R.drawable.icon_del);
                    PermissionTimeViewBeanList.add(addBean);
                    mAdapter.setNewData(PermissionTimeViewBeanList);
                } else if (position > 0) {
                    PermissionTimeViewBeanList.remove(position);
                    mAdapter.setNewData(PermissionTimeViewBeanList);
                }
            } else if (view.getId() == R.id.tv_start_time_value) {
                // The picker opens at the current time when the row has no start yet. If the
                // stored value fails to parse, no picker is shown and the stack trace is printed.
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
        });
        rcvPermitTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvPermitTime.setAdapter(mAdapter);
    }

    /**
     * Flags only ranges that are identical as strings. "08:00~09:00,08:00~09:00" gives a set of
     * size 1 against a list of 2, so it returns true. Overlapping but different ranges pass.
     */
    private boolean checkRepeat(String timeStr) {
        List<String> timeArr = Arrays.asList(timeStr.split(","));
        HashSet<String> timeSet = new HashSet(timeArr);
        if (timeSet.size() != timeArr.size()) {
            return true;
        }
        return false;
    }

    /**
     * Joins rows in list order. Rows (08:00,09:00) and (10:00,11:00) give
     * "08:00~09:00,10:00~11:00". The first incomplete row aborts with "", and an empty list also
     * yields "".
     */
    private String generateTimeStr() {
        String timeStr = "";
        for (PermitTimeViewBean bean : PermissionTimeViewBeanList) {
            String startTimeTmp = bean.getStartTime();
            String endTimeTmp = bean.getEndTime();
            if (!TextUtils.isEmpty(startTimeTmp) && !TextUtils.isEmpty(endTimeTmp)) {
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = String.format("%s~%s", startTimeTmp, endTimeTmp);
                } else {
                    timeStr = String.format("%s,%s~%s", timeStr, startTimeTmp, endTimeTmp);
                }
            } else {
                return "";
            }
        }
        LoggerUtil.d(TAG, "timeStr: " + timeStr);
        return timeStr;
    }

    /**
     * isStartTime chooses which end of the row the picked time is written to.
     */
    private void initTimePicker(boolean isStartTime, final int position, Calendar calendar) {
        TimePickerView timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String timeStr = timeSdf.format(date);
                // A limit applies only when this row index has a limits entry that contains "~". A
                // time outside it shows a toast and leaves the row unchanged. Start is not checked
                // against end here.
                if (position < limits.length && limits[position].contains("~")) {
                    if (DateTimeUtil.isTargetBetweenDuration(timeStr, limits[position].split("~")[0], limits[position].split("~")[1], timeSdf)) {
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
                mAdapter.setNewData(PermissionTimeViewBeanList);
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).isDialog(true).setDate(calendar).build();
        timePicker.show();
    }

    /**
     * Expects a "timeStr" extra such as "08:00:00~12:00:00,14:00~18:00". Each side keeps its first
     * five characters, here "08:00" and "12:00", so each side must be at least that long. Segments
     * without "~" are skipped, but i still advances, so only a segment at index 0 gets the add
     * button.
     */
    private void initData() {
        String timeStr = getIntent().getStringExtra("timeStr");

        if (!TextUtils.isEmpty(timeStr)) {
            List<String> tmpArr = Arrays.asList(timeStr.split(","));
            for (int i = 0; i < tmpArr.size(); i++) {
                String s = tmpArr.get(i);
                if (s.contains("~")) {
                    String startTime = s.substring(0, s.indexOf("~")).substring(0, 5);
                    String endTime = s.substring(s.indexOf("~") + 1).substring(0, 5);
                    PermitTimeViewBean bean = new PermitTimeViewBean();
                    if (i == 0) {
                        bean.setBtnStr("添加");
                        bean.setBtnImgResId(R.drawable.icon_add);
                    } else {
                        bean.setBtnStr("删除");
                        bean.setBtnImgResId(R.drawable.icon_del);
                    }
                    bean.setStartTime(startTime);
                    bean.setEndTime(endTime);
                    PermissionTimeViewBeanList.add(bean);
                }
            }
        } else {
            // With no prior value the screen starts with one empty add row.
            PermitTimeViewBean bean = new PermitTimeViewBean();
            bean.setBtnStr("添加");
            bean.setBtnImgResId(R.drawable.icon_add);
            PermissionTimeViewBeanList.add(bean);
        }
    }
}
