/*
 * Shows a bottom-anchored dialog where the user picks a start and an end date, optionally with
 * time, on year, month, day, hour, minute and second wheels, then returns the range as one string.
 * onViewCreated reads the arguments stored by newInstance, seeds one shared Date from the start
 * value or the current time, and sets up the wheels. Every wheel change edits that Date and writes
 * its formatted text into the start or end field, chosen by isStartTime, which the tv_start and
 * tv_end clicks toggle. On confirm, onViewClicked parses both fields, checks their order and the
 * maxRange day limit, then hands start~end and the format code to the listener before dismissing.
 */
package com.bradevik.commonlib.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectWheelDateRangeDialog extends DialogFragment {

    /**
     * Receives the joined range on confirm; when it is null, confirm just dismisses without
     * checking the fields.
     */
    private OnDateTimeSelectedListener onDateTimeSelectedListener;
    /**
     * Format code from the arguments: 1 gives date with time and shows the time wheels, 0 gives
     * date only; any other value keeps the full date-time pattern below but hides the time wheels.
     */
    private int dateFormat = 0;
    private int selectYear = 1900;
    /**
     * Month of currentDate counted from 1, used to size the day wheel; set from currentDate in
     * onViewCreated and again on each month change.
     */
    private int selectMonth = 1;
    /**
     * The single Date that every wheel edits, shared by both fields. After switching fields, the
     * next wheel change writes this Date's whole value into the newly active field, not that
     * field's earlier text.
     */
    private Date currentDate;
    /**
     * Confirmed range in the form start~end, built only after both fields pass the checks.
     */
    private String selectedDate = "";
    private String dateTimeStr;
    /**
     * Parses and formats both fields; onViewCreated replaces it with a date-only pattern when
     * dateFormat is 0.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
    /**
     * Chooses which field wheel changes write into: true for the start field, false for the end
     * field.
     */
    private boolean isStartTime = true;
    /**
     * Largest allowed span in days between start and end, compared with
     * DateTimeUtil.getIntervalDays on confirm.
     */
    private int maxRange = 1;

    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.wlv_year)
    WheelView wlvYear;
    @BindView(R.id.wlv_month)
    WheelView wlvMonth;
    @BindView(R.id.wlv_day)
    WheelView wlvDay;
    @BindView(R.id.wlv_hour)
    WheelView wlvHour;
    @BindView(R.id.wlv_minute)
    WheelView wlvMinute;
    @BindView(R.id.wlv_second)
    WheelView wlvSecond;
    @BindView(R.id.view1)
    View vStart;
    @BindView(R.id.view3)
    View vEnd;

    /**
     * Called once per successful confirm with the range string and the format code given to
     * newInstance.
     */
    public interface OnDateTimeSelectedListener {
        void onDateTimeSelected(String date, int dateFormat);
    }

    /**
     * Stores everything in the fragment arguments so the values survive recreation. dateTimeStr is
     * read as start~end in the pattern matching dateFormat, e.g. 2024-01-01~2024-01-07 when
     * dateFormat is 0.
     */
    public static SelectWheelDateRangeDialog newInstance(String dateTimeStr, int dateFormat, String titleStr, int maxRange) {
        Bundle bundle = new Bundle();
        bundle.putString("dateTimeStr", dateTimeStr);
        bundle.putString("titleStr", titleStr);
        bundle.putInt("dateFormat", dateFormat);
        bundle.putInt("maxRange", maxRange);
        SelectWheelDateRangeDialog dialog = new SelectWheelDateRangeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * All four clickable views share this handler, so the branch is chosen by comparing the
     * clicked view's id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.tv_start, R.id.tv_end})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_sure) {
            if (onDateTimeSelectedListener != null) {
                try {

                    String startTime = tvStart.getText().toString().trim();
                    String endTime = tvEnd.getText().toString().trim();
                    // Text that does not match sdf throws ParseException, caught below; the dialog
                    // then stays open with a prompt to choose both times.
                    long start = sdf.parse(startTime).getTime();
                    long end = sdf.parse(endTime).getTime();
                    // When DateTimeUtil.compareDateTime reports true for the pair, a toast is
                    // shown and the dialog stays open so the order can be corrected.
                    if (DateTimeUtil.compareDateTime(start, end)) {
                        Toast.makeText(getContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Span between the two texts as computed by DateTimeUtil with the same
                    // pattern; with maxRange 7, a result of 8 is rejected while 7 passes.
                    long days = DateTimeUtil.getIntervalDays(startTime, endTime, sdf);

                    if (days > maxRange) {
                        Toast.makeText(getContext(), "起始日期范围不能超过" + maxRange + "天", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedDate = tvStart.getText().toString().trim() + "~" + tvEnd.getText().toString().trim();
                } catch (ParseException e) {
                    Toast.makeText(getContext(), "请选择开始结束时间", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
                // Reached only when both fields parsed and passed both checks.
                onDateTimeSelectedListener.onDateTimeSelected(selectedDate, dateFormat);
            }
            dismiss();
        } else if (view.getId() == R.id.tv_start) {
            // A null context means the fragment is detached; the click is then ignored and
            // isStartTime keeps its value.
            if (getContext() != null) {
                tvStart.setTextColor(getContext().getResources().getColor(R.color.main_color));
                tvEnd.setTextColor(getContext().getResources().getColor(R.color.text_black));
                // From here on, wheel changes write into the start field; the colored text and
                // underline view mark it as active.
                isStartTime = true;
                vStart.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
                vEnd.setBackgroundColor(getContext().getResources().getColor(R.color.text_gray));
            }
        } else if (view.getId() == R.id.tv_end) {
            if (getContext() != null) {
                tvStart.setTextColor(getContext().getResources().getColor(R.color.text_black));
                tvEnd.setTextColor(getContext().getResources().getColor(R.color.main_color));
                isStartTime = false;
                vStart.setBackgroundColor(getContext().getResources().getColor(R.color.text_gray));
                vEnd.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
            }
        }
    }


    /**
     * Sizes the window once the dialog is shown: transparent background, pinned to the bottom,
     * full width and half the display height, e.g. 960 pixels on a display 1920 pixels tall.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().
                        getDefaultDisplay().getMetrics(metrics);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflation fills the @BindView fields that onViewCreated uses.
        View view = inflater.inflate(R.layout.dialog_select_wheel_date_range, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            dateTimeStr = getArguments().getString("dateTimeStr");
            dateFormat = getArguments().getInt("dateFormat");
            maxRange = getArguments().getInt("maxRange");
            String titleStr = getArguments().getString("titleStr");
            if (!TextUtils.isEmpty(titleStr)) {
                tvTitle.setText(titleStr);
            }
            // The pattern is chosen before any text is parsed, so the start half of dateTimeStr
            // must match it or currentDate falls back to now.
            if (dateFormat == 1) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            } else if (dateFormat == 0) {
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            }
            wlvYear.setVisibility(View.VISIBLE);
            wlvHour.setVisibility(dateFormat == 1 ? View.VISIBLE : View.GONE);
            wlvMinute.setVisibility(dateFormat == 1 ? View.VISIBLE : View.GONE);
            wlvSecond.setVisibility(dateFormat == 1 ? View.VISIBLE : View.GONE);

            // Splits the incoming range at the tilde and shows each half in its field; the start
            // half also seeds currentDate, e.g. 2024-03-15~2024-03-20 puts the wheels at 15 March
            // 2024.
            if (!TextUtils.isEmpty(dateTimeStr)) {
                String[] temp = dateTimeStr.split("~");

                tvStart.setText(temp[0]);
                tvEnd.setText(temp[1]);
                if (!TextUtils.isEmpty(temp[0])) {
                    try {
                        currentDate = sdf.parse(dateTimeStr.split("~")[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        currentDate = new Date();
                    }

                }

            } else {
                // With no initial range, both fields keep their layout text and the wheels start
                // at the current moment.
                currentDate = new Date();
            }
        }

        // Date.getMonth is zero-based, so March gives 2 and selectMonth becomes 3.
        selectMonth = currentDate.getMonth() + 1;
        wlvYear.setCyclic(false);
        // Wheel index equals years since 1900, matching Date.getYear()
        wlvYear.setCurrentItem(currentDate.getYear());
        List<String> yearList = new ArrayList<>();
        // 200 entries cover 1900 through 2099.
        for (int i = 0; i < 200; i++) {
            yearList.add((1900 + i) + "年");
        }
        wlvYear.setAdapter(new ArrayWheelAdapter<>(yearList));
        wlvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectYear = index + 1;
                // Date.setYear also counts from 1900, so index 124 sets 2024.
                currentDate.setYear(index);
                if (isStartTime) {
                    tvStart.setText(sdf.format(currentDate));
                } else {
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });

        wlvMonth.setCyclic(false);
        wlvMonth.setCurrentItem(currentDate.getMonth());
        List<String> monthList = new ArrayList<>();
        // Labels are zero-padded, 01 through 12; the index equals the zero-based month that
        // Date.setMonth takes.
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                monthList.add("0" + (i + 1) + "月");
            } else {
                monthList.add((i + 1) + "月");
            }
        }
        wlvMonth.setAdapter(new ArrayWheelAdapter<>(monthList));
        wlvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectMonth = index + 1;
                // Rebuilds the day wheel for the chosen month from Calendar.getActualMaximum, so
                // April yields 30 entries.
                List<String> dayList = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                // Setting day 1 first keeps a current day of 31 from rolling Calendar into the
                // following month before the maximum is read.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, currentDate.getYear());
                calendar.set(Calendar.MONTH, selectMonth - 1);
                int dayCount = calendar.getActualMaximum(Calendar.DATE);
                LoggerUtil.d("SelectMultiDate 111", "dayCount: " + dayCount + " ,current year: " + currentDate.getYear() + " ,current month: " + calendar.get(Calendar.MONTH));
                for (int i = 0; i < dayCount; i++) {
                    if (i < 9) {
                        dayList.add("0" + (i + 1) + "日");
                    } else {
                        dayList.add((i + 1) + "日");
                    }
                }
                wlvDay.setAdapter(new ArrayWheelAdapter<>(dayList));
                currentDate.setMonth(index);
                if (isStartTime) {
                    tvStart.setText(sdf.format(currentDate));
                } else {
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });

        wlvDay.setCyclic(false);
        // Day of month starts at 1 while wheel indices start at 0, so the 15th selects index 14.
        wlvDay.setCurrentItem(currentDate.getDate() - 1);
        List<String> dayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currentDate.getYear());
        calendar.set(Calendar.MONTH, selectMonth - 1);
        int dayCount = calendar.getActualMaximum(Calendar.DATE);
        LoggerUtil.d("SelectMultiDate 222", "dayCount: " + dayCount + " ,current year: " + currentDate.getYear());
        for (int i = 0; i < dayCount; i++) {
            if (i < 9) {
                dayList.add("0" + (i + 1) + "日");
            } else {
                dayList.add((i + 1) + "日");
            }
        }
        wlvDay.setAdapter(new ArrayWheelAdapter<>(dayList));
        wlvDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 is the 1st, hence index + 1.
                currentDate.setDate(index + 1);
                if (isStartTime) {
                    tvStart.setText(sdf.format(currentDate));
                } else {
                    tvEnd.setText(sdf.format(currentDate));
                }

            }
        });

        wlvHour.setCyclic(false);
        // Hour entries run 00 to 23, so the index is the hour itself; this wheel and the minute
        // and second wheels are visible only when dateFormat is 1.
        wlvHour.setCurrentItem(currentDate.getHours());
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i + "时");
            } else {
                hourList.add(i + "时");
            }
        }
        wlvHour.setAdapter(new ArrayWheelAdapter<>(hourList));
        wlvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Formatting the whole Date refreshes the active field with the new hour and all
                // other parts unchanged.
                currentDate.setHours(index);
                if (isStartTime) {
                    tvStart.setText(sdf.format(currentDate));
                } else {
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });

        // Minutes 00 to 59 map one to one onto the index.
        wlvMinute.setCurrentItem(currentDate.getMinutes());
        wlvMinute.setCyclic(false);
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i + "分");
            } else {
                minuteList.add(i + "分");
            }
        }
        wlvMinute.setAdapter(new ArrayWheelAdapter<>(minuteList));
        wlvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentDate.setMinutes(index);
                if (isStartTime) {
                    tvStart.setText(sdf.format(currentDate));
                } else {
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });

        // Seconds use the same 00 to 59 mapping as minutes.
        wlvSecond.setCurrentItem(currentDate.getSeconds());
        wlvSecond.setCyclic(false);
        List<String> secondList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                secondList.add("0" + i + "秒");
            } else {
                secondList.add(i + "秒");
            }
        }
        wlvSecond.setAdapter(new ArrayWheelAdapter<>(secondList));
        wlvSecond.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                currentDate.setSeconds(index);
                if (isStartTime) {
                    tvStart.setText(sdf.format(currentDate));
                } else {
                    tvEnd.setText(sdf.format(currentDate));
                }
            }
        });
    }
}
