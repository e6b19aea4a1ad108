/*
 * Shows a calendar dialog in which the user picks a start and end day, and reports the range as
 * "start~end" to a listener when confirm is pressed. The factory stores the initial range, the
 * maximum span and the allowed bounds in the fragment arguments. onViewCreated reads them back,
 * preselects the initial range and installs the calendar listeners. Each tapped day is checked
 * against today and the bounds; a tap that fails either check clears the selection and leaves the
 * stored dates unchanged. The confirm handler reads startDate and endDate, which the range
 * listener keeps current, and checks the span against maxRange before calling the listener.
 */
package com.bradevik.commonlib.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.util.DateTimeUtil;
import com.bradevik.commonlib.util.LoggerUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Desc  选择日期范围对话框
 */

public class SelectRangeCalendarDialog extends DialogFragment {
    private final String TAG = "SelectRangeCalendarDialog";
    /**
     * Used when the limitRange argument is empty; checkLimitRange splits it on "~" into a lower
     * and an upper yyyy-MM-dd bound.
     */
    private final String LIMIT_DEFAULT = "1900-01-01~2200-12-31";

    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.rl_tool)
    RelativeLayout mRelativeTool;

    private int mYear;
    /**
     * Both hold zero-padded yyyy-MM-dd strings taken from the dateRange argument or built by the
     * range listener; an empty string means no day has been chosen.
     */
    private String startDate = "";
    private String endDate = "";
    private String selectedDate = "";
    /**
     * Replaced in onViewCreated by the maxRange argument, which newInstance always stores.
     */
    private int maxRange = 1;//选择日期的最大范围
    private String limitRange = LIMIT_DEFAULT; //选择日期的范围时间
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * Turns the padded string built in the range listener into local-midnight millis, which are
     * compared with todayTime.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    public interface OnConfirmClickListener {
        void onConfirmClick(String dateRange);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * The three values go into the arguments Bundle so a recreated fragment can read them again;
     * the listener is held only in a field, so it has to be set again on a new instance.
     */
    public static SelectRangeCalendarDialog newInstance(String dateRange, int maxRange, String limitRange) {
        Bundle bundle = new Bundle();
        SelectRangeCalendarDialog dialog = new SelectRangeCalendarDialog();
        //日期范围  格式：2010-05-31~2010-06-31
        bundle.putString("dataRange", dateRange);
        //最大日期范围
        bundle.putInt("maxRange", maxRange);
        //起止日期范围  格式：1900-01-01~2200-12-31
        bundle.putString("limitRange", limitRange);
        dialog.setArguments(bundle);
        return dialog;
    }

    @OnClick({R.id.fl_current, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The current-day control scrolls back to today and resets the header to today's date with
        // the "today" label.
        if (view.getId() == R.id.fl_current) {
            mCalendarView.scrollToCurrent();
            mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
            mYear = mCalendarView.getCurYear();
            mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
            mTextLunar.setText("今日");
        } else if (view.getId() == R.id.btn_confirm) { //点击确定
            // After a single tap endDate equals startDate, so this case yields a one-day range.
            if (TextUtils.isEmpty(endDate)) {
                endDate = startDate;
            }

            String dateStr = "";
            // If no start day was chosen, dateStr stays empty and that empty string is what the
            // listener receives.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                dateStr = startDate + "~" + endDate;
            }

            // A result of -1 skips the span check. For example, with maxRange 7 and dayDiffer 10
            // the toast is shown and the dialog stays open.
            int dayDiffer = DateTimeUtil.getIntervalDays(startDate, endDate, DateTimeUtil.sdfYmd);
            LoggerUtil.d(TAG, "dateStr: " + dateStr + " ,dayDiffer: " + dayDiffer);
            if (dayDiffer != -1 && dayDiffer > maxRange) {
                Toast.makeText(getActivity(), "最大选择范围为" + maxRange + "天", Toast.LENGTH_SHORT).show();
            } else {
                onConfirmClickListener.onConfirmClick(dateStr);
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_range_date, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Widens the dialog window to full screen width and lets its height wrap the content;
            // it is done on each resume, once the dialog window exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the dialog keeps maxRange 1 and the default limits, and nothing is
        // preselected.
        if (getArguments() != null) {
            String range = getArguments().getString("dataRange");//前后日期范围
            maxRange = getArguments().getInt("maxRange");//最大日期范围
            limitRange = getArguments().getString("limitRange");//限制的起止日期范围
            if (TextUtils.isEmpty(limitRange)) {
                limitRange = LIMIT_DEFAULT;
            }

            if (!TextUtils.isEmpty(range)) {
                // The range must have two halves around "~", each as year-month-day separated by
                // "-", or the split and parseInt calls below throw.
                String[] split = range.split("~");

                //默认日期范围选择
                Calendar startCalendar = new Calendar();
                startCalendar.setYear(Integer.parseInt(split[0].split("-")[0]));
                startCalendar.setMonth(Integer.parseInt(split[0].split("-")[1]));
                startCalendar.setDay(Integer.parseInt(split[0].split("-")[2]));

                Calendar endCalendar = new Calendar();
                endCalendar.setYear(Integer.parseInt(split[1].split("-")[0]));
                endCalendar.setMonth(Integer.parseInt(split[1].split("-")[1]));
                endCalendar.setDay(Integer.parseInt(split[1].split("-")[2]));

                //默认日期范围选择
                mCalendarView.setSelectStartCalendar(startCalendar);
                mCalendarView.setSelectEndCalendar(endCalendar);
                // Seeding the fields lets confirm return the preset range unchanged when the user
                // taps nothing.
                startDate = split[0];
                endDate = split[1];
            }
        }

        // Until a day is tapped, the header shows today's date.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        //月份改变事件
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mYear = year;
                mTextYear.setText(String.valueOf(year));
            }
        });

        //年份改变事件
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                mYear = year;
                mTextYear.setText(String.valueOf(year));
            }
        });

        //日期范围选择监听 isEnd 是否是选择范围的最后一个日期(true:最后一个)
        mCalendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(Calendar calendar) {
            }

            @Override
            public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
            }

            @Override
            public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                // The header follows the last tapped day, including its lunar date.
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", calendar.getMonth(), calendar.getDay()));
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();

                // Zero-padding makes the string match sdf and the limitRange format; for example,
                // month 5 becomes "05" and day 9 becomes "09".
                String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
                String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
                String selectDateStr = calendar.getYear() + "-" + month + "-" + day;

                // Truncates the local time to a whole day (86400000 ms), then subtracts the zone's
                // current offset, daylight saving included. For example, in UTC+8 (offset 28800000)
                // the result is 00:00 local on the current local date, comparable with the
                // local-midnight value parse gives below.
                long nowTime = System.currentTimeMillis();
                int zoneOffset = TimeZone.getDefault().getOffset(nowTime);
                long todayTime = ((nowTime + zoneOffset) / 86400000 * 86400000) - zoneOffset;

                try {
                    long selectDateTime = sdf.parse(selectDateStr).getTime();
                    boolean beforeNow = DateTimeUtil.compareDateTime(todayTime, selectDateTime);
                    // When the utility reports true, the selection is cleared and the method
                    // returns before startDate and endDate are updated, so they keep their earlier
                    // values.
                    if (beforeNow) {
                        Toast.makeText(getContext(), "选择的日期不可早于今天", Toast.LENGTH_SHORT).show();

                        //清空已选中日期
                        mCalendarView.clearSelectRange();
                        return;
                    } else {
                        //校验选择的范围 1900-01-01~2200-12-31
                        if (!checkLimitRange(selectDateStr)) {
                            Toast.makeText(getContext(), "日期选择范围限制为" + limitRange, Toast.LENGTH_SHORT).show();

                            //清空已选中日期
                            mCalendarView.clearSelectRange();
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                selectedDate = selectDateStr;
                // A tap with isEnd false begins a new range, so start and end are both set to that
                // day; the next tap with isEnd true moves only the end.
                if (isEnd) {//选择的日期为结束日期
                    endDate = selectDateStr;
                } else {
                    endDate = startDate = selectDateStr;
                }
            }
        });

    }

    //校验选择的范围 1900-01-01~2200-12-31
    private boolean checkLimitRange(String startDate) {
        return DateTimeUtil.isTargetBetweenDuration(startDate, limitRange.split("~")[0], limitRange.split("~")[1],
                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE));
    }
}
