/*
 * Lets the user edit a list of permitted time ranges and hand them back to the caller as one
 * string such as "08:00~09:00,13:00~14:30". initData splits the incoming "timeStr" extra into rows
 * held in permitTimeViewBeanList, which the adapter displays. Row 0 carries the add button and
 * every later row a delete button. Tapping a start or end cell opens an hour-and-minute picker
 * that writes "HH:mm" back into that row. The toolbar confirm joins the rows with generateTimeStr,
 * rejects incomplete or repeated ranges, and returns the string with the received position through
 * setResult.
 */
package com.bradevik.biz_credential.activity;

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
import com.bradevik.biz_credential.R;
import com.bradevik.biz_credential.R2;
import com.bradevik.biz_credential.adapter.PermitTimeAdapter;
import com.bradevik.biz_credential.bean.PermitTimeViewBean;
import com.bradevik.commonlib.BaseActivity;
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

public class PickPermitTimeActivity extends BaseActivity {

    @BindView(R2.id.rcv_permit_time)
    RecyclerView rcvPermitTime;
    private PermitTimeAdapter mAdapter;
    /**
     * Formats and parses the "HH:mm" text stored in each row; both the picker result and the
     * preset value for the picker pass through it.
     */
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);
    /**
     * Backs the adapter directly; each change mutates this list and then hands it to the adapter
     * again, so row indexes and list indexes stay aligned.
     */
    private List<PermitTimeViewBean> permitTimeViewBeanList = new ArrayList<>();
    /**
     * Index sent in by the caller (-1 if absent) and returned unchanged with the result; it is not
     * the row index that the click handler receives.
     */
    private int position = -1;
    /**
     * Read from the intent and only passed on to the adapter.
     */
    private int isAllowMultiple = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pick_permit_time;
    }

    @Override
    protected void init() {
        position = getIntent().getIntExtra("position", -1);
        isAllowMultiple = getIntent().getIntExtra("isAllowMultiple", 0);
        initToolbar("准行时段");
        initToolbarRight("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty result means at least one row lacks a start or end time.
                String timeStr = generateTimeStr();
                if (!TextUtils.isEmpty(timeStr)) {
                    // Repeats are checked only once every row is complete, so the incomplete-row
                    // message takes priority.
                    if (checkRepeat(timeStr)) {
                        Toast.makeText(PickPermitTimeActivity.this, "填写的时间段重复", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(PickPermitTimeActivity.this, AddCredentialActivity.class);
                        intent.putExtra("timeStr", timeStr);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    Toast.makeText(PickPermitTimeActivity.this, "请填写完整起止时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        initData();

        mAdapter = new PermitTimeAdapter(R.layout.item_permit_time, permitTimeViewBeanList, isAllowMultiple);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on row 0 appends a fresh row whose button deletes, and a tap on any other
                // row removes that row, so the first row always stays and the list cannot be
                // emptied from here.
                if (view.getId() == R.id.tv_btn_str || view.getId() == R.id.imv_btn) {
                    if (position == 0) {  //第一行的按钮是添加,否则是删除
                        PermitTimeViewBean bean = new PermitTimeViewBean();
                        bean.setBtnStr("删除");
                        bean.setBtnImgResId(R.drawable.icon_del);
                        permitTimeViewBeanList.add(bean);
                        // Passing the same list again makes the adapter redraw with the new row.
                        mAdapter.setNewData(permitTimeViewBeanList);
                    } else if (position > 0) {
                        permitTimeViewBeanList.remove(position);    //显示的行数与集合数据相对应
                        mAdapter.setNewData(permitTimeViewBeanList);
                    }
                } else if (view.getId() == R.id.tv_start_time_value) {  //日期或时间选择
                    // Starts from the current time when the row has no value yet; otherwise the
                    // stored value presets the picker, which shows only hour and minute.
                    Calendar selectedDate = Calendar.getInstance();
                    String startTime = permitTimeViewBeanList.get(position).getStartTime();
                    try {
                        if (!TextUtils.isEmpty(startTime)) {
                            Date date = timeSdf.parse(startTime);
                            selectedDate.setTime(date);
                        }
                        // Placed inside the try so that a value that fails to parse opens no
                        // picker at all.
                        initTimePicker(true, position, selectedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (view.getId() == R.id.tv_end_time_value) {
                    Calendar selectedDate = Calendar.getInstance();
                    String endTime = permitTimeViewBeanList.get(position).getEndTime();
                    try {
                        if (!TextUtils.isEmpty(endTime)) {
                            Date date = timeSdf.parse(endTime);
                            selectedDate.setTime(date);
                        }
                        initTimePicker(false, position, selectedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rcvPermitTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        rcvPermitTime.setAdapter(mAdapter);
    }

    /**
     * Splits on commas and compares the piece count with a set of the pieces. For
     * "08:00~09:00,08:00~09:00" the set holds one entry against two pieces, so it returns true.
     * Only identical range text counts; ranges that overlap but differ in text are not flagged.
     */
    private boolean checkRepeat(String str) {   //检查时间段是否有重复
        List<String> ranges = Arrays.asList(str.split(","));
        HashSet<String> set = new HashSet<>(ranges);
        if (set.size() != ranges.size()) {
            return true;
        }
        return false;
    }

    /**
     * Walks the rows in display order: the first complete row starts the string and each later one
     * appends ",start~end". Any row missing either time returns "" at once, and an empty list also
     * yields "".
     */
    private String generateTimeStr() {
        String timeStr = "";
        for (PermitTimeViewBean bean : permitTimeViewBeanList) {
            String startTimeStr = bean.getStartTime();
            String endTimeStr = bean.getEndTime();
            if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                if (TextUtils.isEmpty(timeStr)) {
                    timeStr = startTimeStr + "~" + endTimeStr;
                } else {
                    timeStr = String.format("%s,%s~%s", timeStr, startTimeStr, endTimeStr);
                }
            } else {
                return "";
            }
        }
        LoggerUtil.d(TAG, "timeStr: " + timeStr);
        return timeStr;
    }

    /**
     * isStartTime decides which field of the row at position receives the choice; the listener
     * runs only after the user confirms in the dialog.
     */
    private void initTimePicker(final boolean isStartTime, final int position, Calendar dateTime) {
        TimePickerView pvTime = new TimePickerBuilder(PickPermitTimeActivity.this, new OnTimeSelectListener() {    //弹出时间选择器
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStartTime) {
                    permitTimeViewBeanList.get(position).setStartTime(timeSdf.format(date));
                } else {
                    permitTimeViewBeanList.get(position).setEndTime(timeSdf.format(date));
                }
                mAdapter.setNewData(permitTimeViewBeanList);
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).isDialog(true).setDate(dateTime).build();
        pvTime.show();
    }

    private void initData() {
        // An absent or empty extra falls through to a single blank row with the add button.
        String timeStr = getIntent().getStringExtra("timeStr");
        if (!TextUtils.isEmpty(timeStr)) {
            List<String> timeList = Arrays.asList(timeStr.split(","));
            for (int i = 0; i < timeList.size(); i++) {
                String str = timeList.get(i);
                // Segments without "~" are skipped, but i still counts them, so only the row built
                // from segment 0 gets the add button.
                if (str.contains("~")) {
                    // Each side is cut to its first five characters, so "08:00:00~09:30:00" gives
                    // start "08:00" and end "09:30".
                    String startTimeStr = str.substring(0, str.indexOf("~"));
                    startTimeStr = startTimeStr.substring(0, 5);
                    String endTimeStr = str.substring(str.indexOf("~") + 1);
                    endTimeStr = endTimeStr.substring(0, 5);
                    PermitTimeViewBean bean = new PermitTimeViewBean();
                    if (i == 0) {
                        bean.setBtnStr("添加");
                        bean.setBtnImgResId(R.drawable.icon_add);
                    } else {
                        bean.setBtnStr("删除");
                        bean.setBtnImgResId(R.drawable.icon_del);
                    }
                    bean.setStartTime(startTimeStr);
                    bean.setEndTime(endTimeStr);
                    permitTimeViewBeanList.add(bean);
                }
            }
        } else {
            PermitTimeViewBean bean = new PermitTimeViewBean();
            bean.setBtnStr("添加");
            bean.setBtnImgResId(R.drawable.icon_add);
            permitTimeViewBeanList.add(bean);
        }
    }
}
