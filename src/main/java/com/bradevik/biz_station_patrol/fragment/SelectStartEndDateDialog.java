/*
 * Lets the user choose a start and an end value, as date-time, date, time, or date-time with
 * seconds, and returns them as strings. newInstance stores the initial strings and a mode, and
 * onViewCreated shows them in two text views. Tapping either view opens a wheel picker preset from
 * that value; a selection writes the formatted result back to both the field and the view. Confirm
 * reparses both views with the mode's format, rejects a range that DateTimeUtil.compareDateTime
 * flags with a toast, and otherwise hands both strings to the listener and closes.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bradevik.biz_station_patrol.R2;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectStartEndDateDialog extends DialogFragment {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Each mode selects one of the four formats below and the picker columns to show; any other
     * value behaves like SELECT_MODE_DATE_TIME.
     */
    public final static int SELECT_MODE_DATE_TIME = 0;//精确到时分
    public final static int SELECT_MODE_DATE = 1;//只选择年月日
    public final static int SELECT_MODE_TIME = 2;//只选择时分
    public final static int SELECT_MODE_TIME_SECOND = 3;//精确到秒

    /**
     * The text of these views is what confirm parses, so it must stay in the current mode's
     * format.
     */
    @BindView(R2.id.tv_start_time_value)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time_value)
    TextView tvEndTime;

    private OnDateSelectedListener onDateSelectedListener;

    /**
     * Hold the last chosen strings, which seed the picker when a field is tapped again.
     */
    private String startTime, endTime;
    /**
     * Used when the arguments carry no mode.
     */
    private int selectMode = SELECT_MODE_DATE_TIME;

    /**
     * One format per mode, secondSdf serving SELECT_MODE_TIME_SECOND; parsing and formatting with
     * the same one keeps the texts and the picker consistent.
     */
    private SimpleDateFormat secondSdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    private SimpleDateFormat dateTimeSdf=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
    private SimpleDateFormat dateSdf=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    private SimpleDateFormat timeSdf=new SimpleDateFormat("HH:mm", Locale.CHINESE);

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    /**
     * The initial strings should already match the format of selectMode, since they are parsed
     * with it when a picker opens and on confirm.
     */
    public static SelectStartEndDateDialog newInstance(String startTime, String endTime,int selectMode) {
        SelectStartEndDateDialog dialog = new SelectStartEndDateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("selectMode", selectMode);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds and shows a picker for one end of the range; isStartTime picks whether startTime or
     * endTime seeds it and which view the selection updates.
     */
    private void initDatePicker(final boolean isStartTime) {
        // Picker column flags, in the order year, month, day, hour, minute, second.
        boolean[] type;
        // If the parse below fails, the picker opens at the current time.
        Date date = new Date();

        switch (selectMode) {
            case SELECT_MODE_DATE_TIME:
                type = new boolean[]{true, true, true, true, true, false};
                try {
                    date=dateTimeSdf.parse(isStartTime?startTime:endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case SELECT_MODE_DATE:
                type = new boolean[]{true, true, true, false, false, false};
                try {
                    date=dateSdf.parse(isStartTime?startTime:endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case SELECT_MODE_TIME:
                // Time-only mode shows just the hour and minute columns.
                type = new boolean[]{false, false, false, true, true, false};
                try {
                    // "HH:mm" yields a Date on the epoch day; for example, "08:15" becomes 08:15
                    // local time on that day, and the hidden date columns keep that day out of
                    // sight.
                    date=timeSdf.parse(isStartTime?startTime:endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            case SELECT_MODE_TIME_SECOND:
                // Seconds mode shows all six columns.
                type = new boolean[]{true, true, true, true, true, true};
                try {
                    date=secondSdf.parse(isStartTime?startTime:endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
            default:
                type = new boolean[]{true, true, true, true, true, false};
                try {
                    date=dateTimeSdf.parse(isStartTime?startTime:endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
        }

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Here date is the picker's selection, which shadows the outer variable.
                // Formatting it with the mode's format lets confirm reparse it; in
                // SELECT_MODE_DATE, dateSdf drops the time of day.
                if (isStartTime){

                    switch (selectMode) {
                        case SELECT_MODE_DATE_TIME:
                            startTime=dateTimeSdf.format(date);
                            tvStartTime.setText(startTime);
                            break;
                        case SELECT_MODE_DATE:
                            startTime=dateSdf.format(date);
                            tvStartTime.setText(startTime);

                            break;
                        case SELECT_MODE_TIME:
                            startTime=timeSdf.format(date);
                            tvStartTime.setText(startTime);

                            break;
                        case SELECT_MODE_TIME_SECOND:
                            startTime=secondSdf.format(date);
                            tvStartTime.setText(startTime);

                            break;
                        default:
                            startTime=dateTimeSdf.format(date);
                            tvStartTime.setText(startTime);

                            break;
                    }
                }else {

                    switch (selectMode) {
                        case SELECT_MODE_DATE_TIME:
                            endTime=dateTimeSdf.format(date);
                            tvEndTime.setText(endTime);
                            break;
                        case SELECT_MODE_DATE:
                            endTime=dateSdf.format(date);
                            tvEndTime.setText(endTime);

                            break;
                        case SELECT_MODE_TIME:
                            endTime=timeSdf.format(date);
                            tvEndTime.setText(endTime);

                            break;
                        case SELECT_MODE_TIME_SECOND:
                            endTime=secondSdf.format(date);
                            tvEndTime.setText(endTime);

                            break;
                        default:
                            endTime=dateTimeSdf.format(date);
                            tvEndTime.setText(endTime);

                            break;
                    }
                }
            }
        })
                .setDate(selectedDate)
                .setType(type)
                .isDialog(true)
                .build();
        pvTime.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                //设置dialog的位置
                window.setGravity(Gravity.TOP);
            }
        }

    }

    @OnClick({R2.id.btn_confirm, R2.id.tv_start_time_value, R2.id.tv_end_time_value})
    public void onViewClicked(View view) {
        // Confirm reads the text views rather than the fields, so the displayed values are exactly
        // what gets validated and returned.
        if (view.getId() == R.id.btn_confirm) {
            try {
                long startTimeMills = 0;
                long endTimeMills = 0;
                switch (selectMode) {
                    case SELECT_MODE_DATE_TIME:
                        startTimeMills = dateTimeSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTimeMills = dateTimeSdf.parse(tvEndTime.getText().toString().trim()).getTime();
                        break;
                    case SELECT_MODE_DATE:
                        startTimeMills = dateSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTimeMills = dateSdf.parse(tvEndTime.getText().toString().trim()).getTime();

                        break;
                    case SELECT_MODE_TIME:
                        // Both ends parse onto the epoch day, so times compare by clock time; for
                        // example, "09:00" and "17:30" give 32400000 and 63000000 ms before the
                        // same timezone offset.
                        startTimeMills = timeSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTimeMills = timeSdf.parse(tvEndTime.getText().toString().trim()).getTime();

                        break;
                    case SELECT_MODE_TIME_SECOND:
                        startTimeMills = secondSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTimeMills = secondSdf.parse(tvEndTime.getText().toString().trim()).getTime();

                        break;
                    default:
                        startTimeMills = dateTimeSdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        endTimeMills = dateTimeSdf.parse(tvEndTime.getText().toString().trim()).getTime();
                        break;
                }

                // A true result counts as an invalid range: a toast says the start may not be
                // later than the end, and the dialog stays open for correction.
                if (DateTimeUtil.compareDateTime(startTimeMills, endTimeMills)) {
                    Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (onDateSelectedListener != null) {
                        // The listener receives the trimmed view texts, in the current mode's
                        // format.
                        onDateSelectedListener.dateSelected(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim());
                    }
                    dismiss();
                }
            } catch (ParseException e) {
                // If either text fails to parse, the dialog closes without notifying the listener.
                e.printStackTrace();
                dismiss();
            }

        } else if (view.getId() == R.id.tv_start_time_value) {
            // Each tap builds a fresh picker seeded from the stored value.
            initDatePicker(true);
        } else if (view.getId() == R.id.tv_end_time_value) {
            initDatePicker(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_start_end_date, container, false);
        // Binding here makes tvStartTime, tvEndTime and the click handler usable by onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            selectMode = bundle.getInt("selectMode",SELECT_MODE_DATE_TIME);

            // Without arguments, the views keep the layout's text and startTime and endTime stay
            // null.
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
    }

    /**
     * Called only on confirm, and only when the range passes the check.
     */
    public interface OnDateSelectedListener {
        void dateSelected(String startTime, String endTime);
    }
}
