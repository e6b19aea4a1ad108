/*
 * Shows a picker anchored at the bottom of the screen for choosing either a single date or a start
 * and end date-time, and reports the choice through OnDateTimeSelectedListener. newInstance stores
 * the mode and a default string as arguments. onViewCreated parses them into currentDate, fills
 * the labels and builds the year, month, day, hour and minute wheels. Every wheel listener writes
 * into the one shared currentDate and reformats it into a label: the single label in mode 0, or
 * the start or end label in mode 1, chosen by isStartTime. onViewClicked switches modes and picks
 * which range end is edited; on confirm it parses the labels back, checks them and calls the
 * listener before dismissing.
 */
package com.bradevik.csl.backeightrounds.customview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;
import com.bradevik.csl.backeightrounds.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单日和日期范围选择的Dialog
 */

public class SelectMultiDateDialog extends DialogFragment {
    @BindView(R.id.tv_single_mode)
    TextView tvSingleMode;
    @BindView(R.id.tv_range_mode)
    TextView tvRangeMode;
    @BindView(R.id.cons_single)
    ConstraintLayout consSingle;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.cons_range)
    ConstraintLayout consRange;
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
    /**
     * Mode 0 shows the year, month and day wheels with a yyyy-MM-dd label. Mode 1 hides the year
     * and shows the month, day, hour and minute wheels with two MM-dd HH:mm labels.
     */
    private int mode = 0;//0:single 1:range
    /**
     * Shared by all wheel listeners, which change this object in place and reformat the edited
     * label from it. Start and end are not kept as separate Date values.
     */
    private Date currentDate = new Date();
    /**
     * One-based month, 1 to 12, used to size the day list. It is derived as getMonth() + 1 because
     * Date months start at 0.
     */
    private int selectMonth = 1;
    private String dateTimeStr;
    private String selectedDate = "";
    /**
     * Range labels carry no year, so text parsed back with this format lands in 1970. Both ends of
     * a range are therefore compared within that same year.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINESE);
    /**
     * Format of the single-date label; the confirm check parses tvSingle back with it.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
    /**
     * True while the start label receives wheel edits in range mode; tapping tv_start or tv_end
     * sets it.
     */
    private boolean isStartTime = true;


    public interface OnDateTimeSelectedListener {
        /**
         * time is yyyy-MM-dd for mode 0, or two MM-dd HH:mm parts joined by "~" for mode 1,
         * matching the label formats.
         */
        void onDateTimeSelected(String time, int mode);
    }

    private OnDateTimeSelectedListener onDateTimeSelectedListener;


    public void setOnDateTimeSelectedListener(OnDateTimeSelectedListener onDateTimeSelectedListener) {
        this.onDateTimeSelectedListener = onDateTimeSelectedListener;
    }

    /**
     * defaultStr must match mode: a yyyy-MM-dd string for 0, or two MM-dd HH:mm parts joined by
     * "~" for 1. onViewCreated falls back to the current date when none can be parsed.
     */
    public static SelectMultiDateDialog newInstance(int mode, String defaultStr) {
        // These keys must match the getString and getInt calls in onViewCreated, which read the
        // values back.
        Bundle bundle = new Bundle();
        bundle.putString("dateTimeStr", defaultStr);
        bundle.putInt("mode", mode);
        SelectMultiDateDialog dialog = new SelectMultiDateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * One handler for every clickable view in the layout; the bindings route each click here, and
     * the view id selects the case.
     */
    @OnClick({R.id.tv_single_mode, R.id.tv_range_mode,R.id.tv_cancel, R.id.tv_start, R.id.tv_end, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_single_mode:
                // Switching modes reformats the label from currentDate, not from the other mode's
                // labels, so a chosen range collapses to currentDate's year, month and day.
                mode = 0;
                wlvYear.setVisibility(View.VISIBLE);
                wlvHour.setVisibility(View.GONE);
                wlvMinute.setVisibility(View.GONE);
                consSingle.setVisibility(View.VISIBLE);
                consRange.setVisibility(View.GONE);
                tvSingle.setText(sdf2.format(currentDate));
                tvSingleMode.setBackground(getResources().getDrawable(R.drawable.bg_grey_corner));
                tvRangeMode.setBackground(null);
                break;
            case R.id.tv_range_mode:
                mode = 1;
                wlvYear.setVisibility(View.GONE);
                wlvHour.setVisibility(View.VISIBLE);
                wlvMinute.setVisibility(View.VISIBLE);
                consSingle.setVisibility(View.GONE);
                consRange.setVisibility(View.VISIBLE);
                // Both ends start equal to currentDate, e.g. "03-05 10:00" for each, and the user
                // then adjusts one end at a time.
                tvStart.setText(sdf.format(currentDate));
                tvEnd.setText(sdf.format(currentDate));
                tvSingleMode.setBackground(null);
                tvRangeMode.setBackground(getResources().getDrawable(R.drawable.bg_grey_corner));
                break;
            case R.id.tv_start:
                // Tapping a range end only redirects later wheel edits and highlights that label.
                // currentDate and the wheel positions are not reloaded from the tapped label, so
                // the next edit writes currentDate's values into it.
                if(getContext() != null && mode == 1){
                    tvStart.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    tvEnd.setTextColor(getContext().getResources().getColor(R.color.text_black));
                    isStartTime = true;
                }
                break;
            case R.id.tv_end:
                if(getContext() != null && mode == 1){
                    tvStart.setTextColor(getContext().getResources().getColor(R.color.text_black));
                    tvEnd.setTextColor(getContext().getResources().getColor(R.color.main_color));
                    isStartTime = false;
                }
                break;
            case R.id.tv_sure:
                // With no listener set, the labels are not checked and the dialog just closes.
                if(onDateTimeSelectedListener != null){
                    //比较如果结束时间早于开始时间，弹toast警告并不让提交
                    try {
                        if(mode == 0){
                            // The single date is parsed back to milliseconds and compared with
                            // now. When compareDateTime returns true, the toast shows and the
                            // method returns, leaving the dialog open.
                            if(DateTimeUtil.compareDateTime(sdf2.parse(tvSingle.getText().toString().trim()).getTime(),System.currentTimeMillis())){

                                Toast.makeText(getContext(),"不能选择未来的时间或日期",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            selectedDate = tvSingle.getText().toString().trim();
                        }else {
                            // Both ends are parsed with the year-less format, e.g. "03-05 10:00"
                            // and "03-04 09:00". When compareDateTime returns true for (start,
                            // end), the toast shows and nothing is sent.
                            if(DateTimeUtil.compareDateTime(sdf.parse(tvStart.getText().toString().trim()).getTime(),sdf.parse(tvEnd.getText().toString().trim()).getTime())){
                                Toast.makeText(getContext(),"开始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Joined with "~", the same separator onViewCreated splits on, so this
                            // result can be passed back to newInstance as the default.
                            selectedDate = tvStart.getText().toString().trim() + "~" + tvEnd.getText().toString().trim();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A label that cannot be parsed keeps the dialog open, without notifying
                        // the listener or dismissing.
                        return;
                    }
                    onDateTimeSelectedListener.onDateTimeSelected(selectedDate,mode);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog's window exists: it sets a transparent background, bottom gravity,
        // full width and half the display height, e.g. 960 pixels on a display 1920 pixels high.
        Window window = getDialog().getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置显示位置
            lp.gravity = Gravity.BOTTOM;
            //设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.5);
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_multi_date_time, container, false);
        // Fills the @BindView fields and hooks up the click handler; onViewCreated and
        // onViewClicked use those fields, so they depend on this binding having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The mode argument defaults to 0 when missing; any value other than 0 takes the range
            // branch below.
            mode = getArguments().getInt("mode",0);
            dateTimeStr = getArguments().getString("dateTimeStr");
            if (mode == 0){
                wlvYear.setVisibility(View.VISIBLE);
                wlvHour.setVisibility(View.GONE);
                wlvMinute.setVisibility(View.GONE);

                try {
                    if(!TextUtils.isEmpty(dateTimeStr)){
                        // The parsed year is then replaced by the current one, so an argument from
                        // an earlier year shows that month and day in this year.
                        currentDate = sdf2.parse(dateTimeStr);
                        //因为日期是沿用了要设置年份，使用Date自带的该方法进行
                        currentDate.setYear(new Date().getYear());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                consSingle.setVisibility(View.VISIBLE);
                consRange.setVisibility(View.GONE);
                tvSingle.setText(sdf2.format(currentDate));
                tvSingleMode.setBackground(getResources().getDrawable(R.drawable.bg_grey_corner));
                tvRangeMode.setBackground(null);

            }else {
                wlvYear.setVisibility(View.GONE);
                wlvHour.setVisibility(View.VISIBLE);
                wlvMinute.setVisibility(View.VISIBLE);

                try {
                    if(!TextUtils.isEmpty(dateTimeStr)){
                        String[] dateFromToTime = dateTimeStr.split("~");
                        // First parse of the start half. The block further down parses it again
                        // and also sets the current year, and that second value is what the wheels
                        // use.
                        currentDate = sdf.parse(dateFromToTime[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                consSingle.setVisibility(View.GONE);
                consRange.setVisibility(View.VISIBLE);

                // A non-empty dateTimeStr without "~" throws here, so range mode needs a full
                // "start~end" argument when one is given.
                if(!TextUtils.isEmpty(dateTimeStr)){
                    tvStart.setText(dateTimeStr.split("~")[0]);
                    tvEnd.setText(dateTimeStr.split("~")[1]);
                }
                tvSingleMode.setBackground(null);
                tvRangeMode.setBackground(getResources().getDrawable(R.drawable.bg_grey_corner));
                if(!TextUtils.isEmpty(dateTimeStr)){
                    String[] dateFromToTime = dateTimeStr.split("~");

                    // The labels keep the argument text as given. currentDate gets the start half
                    // with the current year in place of 1970, e.g. "03-05 10:00~03-06 12:00" gives
                    // 5 March 10:00 of this year.
                    tvStart.setText(dateFromToTime[0]);
                    tvEnd.setText(dateFromToTime[1]);

                    try {
                        if(!TextUtils.isEmpty(dateFromToTime[0])){
                            currentDate = sdf.parse(dateFromToTime[0]);
                            currentDate.setYear(new Date().getYear());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        // currentDate is set only from a parseable argument. With no arguments, an empty string or
        // a parse error, it still holds the current date here.
        selectMonth = currentDate.getMonth() + 1;

        wlvYear.setCyclic(false);
        // Date.getYear() counts from 1900, so it equals the index into yearList: year Y is index Y
        // - 1900, the entry labelled Y.
        wlvYear.setCurrentItem(currentDate.getYear());
        //设置年份范围是1900-2099年
        List<String> yearList = new ArrayList<>();
        for (int i = 0;i < 200;i++){
            yearList.add(i + 1900 + "年");
        }
        wlvYear.setAdapter(new ArrayWheelAdapter(yearList));
        wlvYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index i maps back to year 1900 + i through Date.setYear. Only the single label
                // is refreshed, because the year wheel is hidden in range mode.
                currentDate.setYear(index);
                if(mode == 0){
                    tvSingle.setText(sdf2.format(currentDate));
                }
            }
        });

        wlvMonth.setCyclic(false);
        wlvMonth.setCurrentItem(currentDate.getMonth());
        List<String> monthList = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // i < 9 pads the first nine months with a zero: i = 8 gives "09月" and i = 9 gives
            // "10月".
            if(i < 9){
                monthList.add("0" + (i + 1) + "月");
            }else {
                monthList.add(i + 1 + "月");
            }
        }
        wlvMonth.setAdapter(new ArrayWheelAdapter(monthList));
        wlvMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectMonth = i + 1;
                // The day list is rebuilt for the chosen month from Calendar.getActualMaximum, so
                // a 30-day month offers 30 items.
                List<String> dayList = new ArrayList<>();
                Calendar ca = Calendar.getInstance();
                ca.set(Calendar.DATE, 1);
                ca.set(Calendar.YEAR, currentDate.getYear());
                ca.set(Calendar.MONTH, selectMonth - 1);
                int dayCount = ca.getActualMaximum(Calendar.DATE);
                LoggerUtil.d("SelectMultiDate 111","dayCount: " + dayCount + " ,current year: " + currentDate.getYear() + " ,current month: "
                        + ca.get(Calendar.MONTH));

                for (int j = 0;j < dayCount;j++){
                    if(j < 9){
                        dayList.add("0" + (j + 1) + "日");
                    }else {
                        dayList.add(j + 1 + "日");
                    }
                }
                wlvDay.setAdapter(new ArrayWheelAdapter(dayList));
                // The month is set after the list is rebuilt. The day is first limited to the new
                // month's length, and the day wheel follows it.
                currentDate.setDate(Math.min(currentDate.getDate(), dayCount));
                // Example: with day 31 and April chosen, the day first becomes 30. Setting the
                // month while the day is still 31 would roll the lenient Date over into May 1.
                currentDate.setMonth(i);
                wlvDay.setCurrentItem(currentDate.getDate() - 1);

                // Same refresh as the other wheel listeners: the single label in mode 0, otherwise
                // the start or end label chosen by isStartTime.
                if(mode == 0){
                    tvSingle.setText(sdf2.format(currentDate));
                }else {
                    if(isStartTime){
                        tvStart.setText(sdf.format(currentDate));
                    }else {
                        tvEnd.setText(sdf.format(currentDate));
                    }
                }
            }
        });

        wlvDay.setCyclic(false);
        // Date.getDate is 1-based, so day 15 is item 14. The list below is sized for selectMonth
        // with the same getActualMaximum count the month listener uses.
        wlvDay.setCurrentItem(currentDate.getDate() - 1);
        List<String> dayList = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DATE, 1);
        ca.set(Calendar.YEAR, currentDate.getYear());
        ca.set(Calendar.MONTH, selectMonth - 1);
        int dayCount = ca.getActualMaximum(Calendar.DATE);
        LoggerUtil.d("SelectMultiDate 222","dayCount: " + dayCount + " ,current year: " + currentDate.getYear());
        for (int j = 0;j < dayCount;j++){
            if(j < 9){
                dayList.add("0" + (j + 1) + "日");
            }else {
                dayList.add(j + 1 + "日");
            }
        }
        wlvDay.setAdapter(new ArrayWheelAdapter(dayList));
        wlvDay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Index i is day i + 1, within the list built for the current month.
                currentDate.setDate(i+1);
                if(mode == 0){
                    tvSingle.setText(sdf2.format(currentDate));
                }else {
                    if(isStartTime){
                        tvStart.setText(sdf.format(currentDate));
                    }else {
                        tvEnd.setText(sdf.format(currentDate));
                    }
                }
            }
        });

        wlvHour.setCyclic(false);
        // The hour wheel uses the index as the value, so item 9 is "09时" and sets hour 9. In mode
        // 0 this wheel is hidden, and its edits would not show in the yyyy-MM-dd label.
        wlvHour.setCurrentItem(currentDate.getHours());
        List<String> hourList = new ArrayList<>();
        for (int h = 0; h< 24; h++) {
            if(h < 10){
                hourList.add("0" + h + "时");
            }else {
                hourList.add(h + "时");
            }
        }
        wlvHour.setAdapter(new ArrayWheelAdapter(hourList));
        wlvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                currentDate.setHours(i);
                if(mode == 0){
                    tvSingle.setText(sdf2.format(currentDate));
                }else {
                    if(isStartTime){
                        tvStart.setText(sdf.format(currentDate));
                    }else {
                        tvEnd.setText(sdf.format(currentDate));
                    }
                }
            }
        });

        // Item m is minute m with a two-digit label, e.g. 5 gives "05分".
        wlvMinute.setCurrentItem(currentDate.getMinutes());
        wlvMinute.setCyclic(false);
        List<String> minuteList = new ArrayList<>();
        for (int m = 0; m < 60; m++) {
            if(m < 10){
                minuteList.add("0" + m + "分");
            }else {
                minuteList.add(m + "分");
            }
        }
        wlvMinute.setAdapter(new ArrayWheelAdapter(minuteList));
        wlvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                currentDate.setMinutes(i);
                if(mode == 0){
                    tvSingle.setText(sdf2.format(currentDate));
                }else {
                    if(isStartTime){
                        tvStart.setText(sdf.format(currentDate));
                    }else {
                        tvEnd.setText(sdf.format(currentDate));
                    }
                }
            }
        });
    }
}
