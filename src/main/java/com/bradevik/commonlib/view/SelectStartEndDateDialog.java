/*
 * Shows a dialog with start and end values that the user edits through a wheel picker, then
 * returns both strings once the start is not later than the end. The selectMode argument chooses
 * the text format (date and time, date, time, or date and time with seconds) and which picker
 * columns are shown. Tapping either value opens a new picker seeded from the stored string; its
 * callback writes the formatted choice back to the field and the TextView. Confirm parses the
 * TextView text with the mode's format, compares start and end, and notifies the listener and
 * dismisses only when the order check passes.
 */
package com.bradevik.commonlib.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Desc  日期对话框
 */

public class SelectStartEndDateDialog extends DialogFragment {
    protected final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.tv_start_time_value)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time_value)
    TextView tvEndTime;

    //选择模式
    public static final int SELECT_MODE_DATE_TIME = 0; //日期时分选择模式(默认)
    public static final int SELECT_MODE_DATE = 1; //仅日期选择模式
    public static final int SELECT_MODE_TIME = 2; //仅时分模式
    public static final int SELECT_MODE_TIME_SECOND = 3; //时分秒模式

    /**
     * One value drives both the picker columns and the text format; it is replaced by the
     * selectMode argument in onViewCreated.
     */
    private int selectMode = SELECT_MODE_DATE_TIME; //选择模式
    /**
     * These hold strings in the current mode's format and seed the picker; confirm reads the
     * TextViews rather than these fields.
     */
    private String startTime;
    private String endTime;
    private OnDateSelectedListener onDateSelectedListener;
    /**
     * There is one format per mode, and the same format is used to parse the seed, format the pick
     * and parse on confirm.
     */
    private SimpleDateFormat secondSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private SimpleDateFormat dateTimeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    private SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    public interface OnDateSelectedListener {
        void dateSelected(String startDate, String endDate);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /**
     * The strings must already be in the mode's format, for example "yyyy-MM-dd" for
     * SELECT_MODE_DATE and "HH:mm" for SELECT_MODE_TIME; otherwise the picker falls back to now
     * and confirm cannot parse them.
     */
    public static SelectStartEndDateDialog newInstance(String startTime, String endTime, int selectMode) {
        SelectStartEndDateDialog dialog = new SelectStartEndDateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("selectMode", selectMode);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Parses the start or end string into the picker's initial value, picks the visible columns
     * for the mode, and shows a picker whose callback writes the chosen value back to that side
     * only.
     */
    private void initDatePicker(final boolean isStartTime) {
        //时间选择器
        Date date = new Date();
        // The flags select the visible picker columns in the order year, month, day, hour, minute,
        // second.
        boolean[] type = null;
        switch (selectMode) {
            // Sharing the default branch makes any unknown mode act as date and time.
            case SELECT_MODE_DATE_TIME:
            default:
                type = new boolean[]{true, true, true, true, true, false};
                try {
                    date = dateTimeSdf.parse(isStartTime ? startTime : endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case SELECT_MODE_DATE:
                type = new boolean[]{true, true, true, false, false, false};
                try {
                    date = dateSdf.parse(isStartTime ? startTime : endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_TIME:
                // A time-only parse leaves the date part at the epoch day; only the hour and
                // minute columns are shown, so that date part is never visible.
                type = new boolean[]{false, false, false, true, true, false};
                try {
                    date = timeSdf.parse(isStartTime ? startTime : endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_TIME_SECOND:
                // This mode shows all six columns and uses the full format with seconds.
                type = new boolean[]{true, true, true, true, true, true};
                try {
                    date = secondSdf.parse(isStartTime ? startTime : endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }

        //设置当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        //时间选择器
        TimePickerView timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked Date is formatted with the same pattern used to parse it, so the text
                // can be parsed again on confirm.
                if (isStartTime) {
                    switch (selectMode) {
                        case SELECT_MODE_DATE_TIME:
                        default:
                            startTime = dateTimeSdf.format(date);
                            tvStartTime.setText(startTime);
                            break;
                        case SELECT_MODE_DATE:
                            startTime = dateSdf.format(date);
                            tvStartTime.setText(startTime);
                            break;
                        case SELECT_MODE_TIME:
                            startTime = timeSdf.format(date);
                            tvStartTime.setText(startTime);
                            break;
                        case SELECT_MODE_TIME_SECOND:
                            startTime = secondSdf.format(date);
                            tvStartTime.setText(startTime);
                            break;
                    }
                } else {
                    switch (selectMode) {
                        case SELECT_MODE_DATE_TIME:
                        default:
                            endTime = dateTimeSdf.format(date);
                            tvEndTime.setText(endTime);
                            break;
                        case SELECT_MODE_DATE:
                            endTime = dateSdf.format(date);
                            tvEndTime.setText(endTime);
                            break;
                        case SELECT_MODE_TIME:
                            endTime = timeSdf.format(date);
                            tvEndTime.setText(endTime);
                            break;
                        case SELECT_MODE_TIME_SECOND:
                            endTime = secondSdf.format(date);
                            tvEndTime.setText(endTime);
                            break;
                    }
                }
            }
        }).setDate(calendar)
                .setType(type)
                .isDialog(true)
                .build();

        // Each tap builds and shows a new picker in its own dialog.
        timePickerView.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        //将对话框置顶展示
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
            }
        }
    }

    @OnClick({R.id.tv_start_time_value, R.id.tv_end_time_value, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Confirm parses the displayed text, so the checked values are exactly what the user sees.
        if (view.getId() == R.id.btn_confirm) {
            try {
                long startTime = 0;
                long endTime = 0;
                switch (selectMode) {
                    case SELECT_MODE_DATE_TIME:
                    default:
                        startTime = dateTimeSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTime = dateTimeSdf.parse(tvEndTime.getText().toString().trim()).getTime();
                        break;
                    case SELECT_MODE_DATE:
                        startTime = dateSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTime = dateSdf.parse(tvEndTime.getText().toString().trim()).getTime();
                        break;
                    case SELECT_MODE_TIME:
                        // Both times parse onto the same epoch day, so the comparison depends only
                        // on time of day.
                        startTime = timeSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTime = timeSdf.parse(tvEndTime.getText().toString().trim()).getTime();
                        break;
                    case SELECT_MODE_TIME_SECOND:
                        startTime = secondSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTime = secondSdf.parse(tvEndTime.getText().toString().trim()).getTime();
                        break;
                }

                //校验时间
                if (DateTimeUtil.compareDateTime(startTime, endTime)) {
                    Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The listener is null when none was set or the dialog was recreated.
                    if (onDateSelectedListener != null) {
                        onDateSelectedListener.dateSelected(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim());
                    }
                    dismiss();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                dismiss();
            }
        } else if (view.getId() == R.id.tv_start_time_value) { //开始时间
            initDatePicker(true);
        } else if (view.getId() == R.id.tv_end_time_value) { //结束时间
            initDatePicker(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_start_end_date, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Absent keys leave the strings null and the mode at SELECT_MODE_DATE_TIME.
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");//起始日期
            endTime = bundle.getString("endTime");//结束日期
            selectMode = bundle.getInt("selectMode", SELECT_MODE_DATE_TIME);//日期选择模式

            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
    }
}
