/*
 * Shows a dialog pinned to the bottom of the screen for picking a start and end time of day, each
 * as "HH:mm:ss". newInstance stores the starting "start~end" string in the arguments, and
 * onViewCreated reads it back, fills the two labels and sets up hour, minute and second wheels.
 * Moving a wheel writes into the shared currentDate and reformats whichever label isStartTime
 * marks as active. Tapping a label makes it the active one, and loadTime then moves the wheels to
 * its time. Confirm joins both labels with "~" and hands the result to the listener, which must be
 * set beforehand for anything to be delivered.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradevik.csl.backeightrounds.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectAlarmTimeDialog extends DialogFragment {
    @BindView(R.id.wlv_hour)
    WheelView wlvHour;
    @BindView(R.id.wlv_minute)
    WheelView wlvMinute;
    @BindView(R.id.wlv_second)
    WheelView wlvSecond;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.cons_range)
    ConstraintLayout consRange;

    /**
     * Holds the last confirmed "start~end" string; it is rebuilt from both labels on each confirm.
     */
    private String selectedDate = "";
    /**
     * Every parse and format goes through this one pattern, and its 24-hour field matches the
     * wheel positions; for example "08:30:15" parses to hours 8, minutes 30 and seconds 15.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINESE);
    private OnTimeSelectedListener onTimeSelectedListener;
    /**
     * The wheel listeners write to tvStart while this is true and to tvEnd otherwise; it starts
     * true, so the wheels first edit the start time.
     */
    private boolean isStartTime = true;
    /**
     * One Date is shared by both endpoints. Switching between start and end reloads it from the
     * newly active label and moves the wheels to match.
     */
    private Date currentDate;
    /**
     * The range read from the arguments, or the whole-day default when that value is empty or has
     * no "~".
     */
    private String dateTimeStr;

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * The value is stored under the key "dateTimeStr", which onViewCreated reads back, and is
     * expected in the form "HH:mm:ss~HH:mm:ss".
     */
    public static SelectAlarmTimeDialog newInstance(String dateTimeStr) {
        Bundle args = new Bundle();
        args.putString("dateTimeStr", dateTimeStr);
        SelectAlarmTimeDialog fragment = new SelectAlarmTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Swaps the dialog's default window background for a transparent one.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            //设置宽度
            WindowManager.LayoutParams p = window.getAttributes();
            // Anchors the dialog at full width to the bottom, at half the display height; a 1920
            // px tall display gives a height of 960.
            p.gravity = Gravity.BOTTOM;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
            window.setAttributes(p);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_end, R.id.tv_start, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Highlights the end label, marks the end as active and moves the wheels to the end
            // time, so that later wheel changes edit the end label.
            case R.id.tv_end:
                if (getContext() != null) {
                    tvStart.setTextColor(getContext().getResources().getColor(R.color.text_black));
                    tvEnd.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    isStartTime = false;
                    loadTime(tvEnd);
                }
                break;
            case R.id.tv_start:
                if (getContext() != null) {
                    tvStart.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    tvEnd.setTextColor(getContext().getResources().getColor(R.color.text_black));
                    isStartTime = true;
                    loadTime(tvStart);
                }
                break;
            case R.id.tv_sure:
                if (onTimeSelectedListener != null) {
                    // Trims and joins both labels; for example "08:00:00" and "18:30:00" become
                    // "08:00:00~18:30:00", the same form newInstance accepts. The dismiss below
                    // runs whether or not a listener is set.
                    selectedDate = tvStart.getText().toString().trim() + "~" + tvEnd.getText().toString().trim();
                    onTimeSelectedListener.onTimeSelected(selectedDate);
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_alarm_time, container, false);
        // Fills the bound view fields and attaches the click handlers, which onViewCreated needs
        // before it touches any view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            dateTimeStr = getArguments().getString("dateTimeStr");
            // fall back to the whole day when no "start~end" range was passed
            if (TextUtils.isEmpty(dateTimeStr) || dateTimeStr.split("~").length < 2) {
                // For example, "08:00:00" with no "~" splits into one part and falls back here,
                // which guarantees that index [1] exists below.
                dateTimeStr = "00:00:00~23:59:59";
            }
            if (!TextUtils.isEmpty(dateTimeStr)){
                try {
                    if (dateTimeStr.split("~").length > 0) {
                        // The start part seeds currentDate; a ParseException is only printed.
                        currentDate = sdf.parse(dateTimeStr.split("~")[0]);
                    } else {
                        dateTimeStr = "00:00:00~23:59:59";
                        currentDate = sdf.parse(dateTimeStr.split("~")[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            consRange.setVisibility(View.VISIBLE);
            tvStart.setText(dateTimeStr.split("~")[0]);
            tvEnd.setText(dateTimeStr.split("~")[1]);
            if(!TextUtils.isEmpty(dateTimeStr)){
                String[] split = dateTimeStr.split("~");
                tvStart.setText(split[0]);
                tvEnd.setText(split[1]);
                if (!TextUtils.isEmpty(split[0])){
                    try {
                        currentDate = sdf.parse(split[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        wlvHour.setCyclic(false);
        // The wheels open on the start time because isStartTime starts true.
        wlvHour.setCurrentItem(currentDate.getHours());
        List<String> list = new ArrayList<>();
        // The wheel has 24 entries whose position equals the hour; values below 10 get a leading
        // zero, so 5 becomes "05", followed by a unit suffix.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i + "\u65f6");
            } else {
                list.add(i + "\u65f6");
            }
        }
        ArrayWheelAdapter<String> stringArrayWheelAdapter = new ArrayWheelAdapter<>(list);
        wlvHour.setAdapter(stringArrayWheelAdapter);
        wlvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The position is used directly as the hour, and the other fields of the shared
                // Date are kept; for example, start 08:30:15 with the hour wheel moved to 9 writes
                // "09:30:15" into the active label.
                currentDate.setHours(position);
                if (isStartTime){
                    tvStart.setText(sdf.format(currentDate));
                }else{
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });

        wlvMinute.setCurrentItem(currentDate.getMinutes());
        wlvMinute.setCyclic(false);
        List<String> listMinute = new ArrayList<>();
        // The wheel has 60 entries whose position equals the minute, padded and suffixed the same
        // way as the hours.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                listMinute.add("0" + i + "\u5206");
            } else {
                listMinute.add(i + "\u5206");
            }
        }
        ArrayWheelAdapter<String> arrayMinuteWheelAdapter = new ArrayWheelAdapter<>(listMinute);
        wlvMinute.setAdapter(arrayMinuteWheelAdapter);
        wlvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentDate.setMinutes(index);
                if (isStartTime){
                    tvStart.setText(sdf.format(currentDate));
                }else{
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });

        wlvSecond.setCurrentItem(currentDate.getSeconds());
        wlvSecond.setCyclic(false);
        List<String> listSecond = new ArrayList<>();
        // The wheel has 60 entries whose position equals the second, built the same way as the
        // minutes.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                listSecond.add("0" + i + "\u79d2");
            } else {
                listSecond.add(i + "\u79d2");
            }
        }
        ArrayWheelAdapter<String> arraySecondWheelAdapter = new ArrayWheelAdapter<>(listSecond);
        wlvSecond.setAdapter(arraySecondWheelAdapter);
        wlvSecond.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentDate.setSeconds(index);
                if (isStartTime){
                    tvStart.setText(sdf.format(currentDate));
                }else{
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });
    }

    /**
     * Parses the label's text into the shared currentDate, then sets each wheel to the matching
     * position. On a parse failure it returns early and leaves the wheels as they were.
     */
    private void loadTime(TextView tv) {
        try {
            currentDate = sdf.parse(tv.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        wlvHour.setCurrentItem(currentDate.getHours());
        wlvMinute.setCurrentItem(currentDate.getMinutes());
        wlvSecond.setCurrentItem(currentDate.getSeconds());
    }

    /**
     * Receives the confirmed range as "start~end" after both labels are trimmed.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String dateTimeStr);
    }
}
