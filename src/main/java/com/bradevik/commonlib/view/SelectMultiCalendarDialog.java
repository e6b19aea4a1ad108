/*
 * Shows a calendar dialog that picks one date or many and returns them as one comma-separated
 * string. newInstance stores the mode and any preselected dates in the arguments. onViewCreated
 * picks the month view and select mode, marks the incoming dates through initCalendarView, and
 * wires listeners. The select listeners keep selectedDateList in step with taps, and both also
 * refresh the header texts. The confirm button joins that list with commas, passes it to
 * OnConfirmClickListener and dismisses the dialog.
 */
package com.bradevik.commonlib.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.bradevik.commonlib.R;
import com.bradevik.commonlib.R2;
import com.bradevik.commonlib.custom.MyMonthView;
import com.bradevik.commonlib.custom.MyMultiMonthView;
import com.bradevik.commonlib.util.LoggerUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 多选日历dialog
 */
public class SelectMultiCalendarDialog extends DialogFragment {
    @BindView(R2.id.rl_tool)
    RelativeLayout mRelativeTool;
    @BindView(R2.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R2.id.tv_year)
    TextView mTextYear;
    @BindView(R2.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R2.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R2.id.calendarView)
    CalendarView mCalendarView;

    private int mYear;

    //是否允许选择多个（  0为单选       1为多选）
    private int isAllowMultiple = 0;
    /**
     * Comma-separated dates in the form year-month-day, read from the arguments; null or empty
     * means nothing is preselected.
     */
    private String selectedDates = "";
    /**
     * Holds the dates in the order they were selected, and confirm emits them in that order.
     * Entries are compared as strings by contains and remove.
     */
    private List<String> selectedDateList = new ArrayList<>();

    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String selectedDate);
    }


    /**
     * selectedDate may be null or empty; otherwise each entry needs three dash-separated numbers
     * for initCalendarView to parse.
     */
    public static SelectMultiCalendarDialog newInstance(int isAllowMultiple, String selectedDate) {
        Bundle bundle = new Bundle();
        bundle.putInt("isAllowMultiple", isAllowMultiple);
        bundle.putString("selectedDate", selectedDate);
        SelectMultiCalendarDialog selectMultiDateDialog = new SelectMultiCalendarDialog();
        selectMultiDateDialog.setArguments(bundle);
        return selectMultiDateDialog;
    }


    private final String TAG = "SelectMultiCalendarDialog";

    /**
     * The fl_current branch scrolls back to today and resets the header to today's month, day and
     * year without touching selectedDateList.
     */
    @OnClick({R2.id.fl_current, R2.id.btn_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_current) {
            mCalendarView.scrollToCurrent();
            mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
            mYear = mCalendarView.getCurYear();
            mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
            mTextLunar.setText("今日");
        } else if (view.getId() == R.id.btn_confirm) {
            // Joins with commas and no trailing separator: entries a and b give "a,b", and an
            // empty list gives "".
            String dateStr = "";
            for (int i = 0; i < selectedDateList.size(); i++) {
                if (TextUtils.isEmpty(dateStr)) {
                    dateStr = selectedDateList.get(i);
                } else {
                    dateStr += "," + selectedDateList.get(i);
                }
            }
            LoggerUtil.d(TAG, "dateStr: " + dateStr);
            // setOnConfirmClickListener must be called before the confirm button is tapped,
            // because the listener is used without a null check.
            onConfirmClickListener.onConfirmClick(dateStr);
            dismiss();
        }
    }

    /**
     * Applied on every resume, so the dialog keeps full width and content height after it comes
     * back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_multi_date, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments leave single mode (0) and an empty string, so nothing is preselected.
        if (getArguments() != null) {
            isAllowMultiple = getArguments().getInt("isAllowMultiple", 0);
            selectedDates = getArguments().getString("selectedDate");
        }

        // The month view and select mode are set before initCalendarView marks the incoming dates.
        if (isAllowMultiple == 1) {
            mCalendarView.setMonthView(MyMultiMonthView.class);
            mCalendarView.setSelectMultiMode();
        } else {
            mCalendarView.setMonthView(MyMonthView.class);
            mCalendarView.setSelectSingleMode();
        }
        //根据传进来的的日期数据初始化日历界面中已选中的日期
        initCalendarView();

        // The header starts on today; mTextCurrentDay is set only here.
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", mCalendarView.getCurMonth(), mCalendarView.getCurDay()));
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // Paging through months or years changes only the year text, not the selection.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mYear = year;
                mTextYear.setText(String.valueOf(year));
            }
        });
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                mYear = year;
                mTextYear.setText(String.valueOf(year));
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", calendar.getMonth(), calendar.getDay()));
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();
                // Month and day are zero-padded, so month 3, day 7 become "03" and "07". Because
                // contains and remove compare strings, a preselected date passed without padding
                // is not matched here and is added again instead of being removed.
                String monthStr = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
                String dayStr = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
                String dateStr = calendar.getYear() + "-" + monthStr + "-" + dayStr;
                // Single mode always keeps the tapped date; otherwise a second tap on a listed
                // date removes it, toggling the selection.
                if (isAllowMultiple == 0 || !selectedDateList.contains(dateStr)) {
                    if (isAllowMultiple == 0) {
                        //单选模式需要把之前选中的日期清除掉
                        selectedDateList.clear();
                    }
                    selectedDateList.add(dateStr);
                } else {
                    selectedDateList.remove(dateStr);
                }
            }
        });
        // In multi mode each tap toggles the date. For example, tapping a date twice adds it and
        // then removes it, leaving the list as it was before.
        mCalendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

            }

            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                mTextMonthDay.setText(String.format(Locale.CHINESE, "%d月%d日", calendar.getMonth(), calendar.getDay()));
                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();
                String monthStr = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
                String dayStr = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
                String dateStr = calendar.getYear() + "-" + monthStr + "-" + dayStr;
                if (!selectedDateList.contains(dateStr)) {
                    selectedDateList.add(dateStr);
                } else {
                    selectedDateList.remove(dateStr);
                }
            }
        });
    }

    /**
     * 初始化日历视图
     */
    private void initCalendarView() {
        if (!TextUtils.isEmpty(selectedDates)) {
            // split(",") drops trailing empty strings, so a trailing comma adds no entry. An empty
            // entry between two commas would fail in parseInt.
            List<String> datesList = Arrays.asList(selectedDates.split(","));
            // The copy is needed because Arrays.asList is fixed-size and the select listeners add
            // and remove entries.
            selectedDateList = new ArrayList<>(datesList);
            List<Calendar> calendarList = new ArrayList<>();
            // Each entry is split on "-" into year, month and day. parseInt accepts leading zeros
            // ("03" gives 3), but a non-number throws NumberFormatException, and fewer than three
            // parts throws ArrayIndexOutOfBoundsException.
            for (String dateStr : selectedDateList) {
                Calendar calendar = new Calendar();
                calendar.setYear(Integer.parseInt(dateStr.split("-")[0]));
                calendar.setMonth(Integer.parseInt(dateStr.split("-")[1]));
                calendar.setDay(Integer.parseInt(dateStr.split("-")[2]));
                calendarList.add(calendar);
            }
            mCalendarView.putMultiSelect(calendarList.toArray(new Calendar[calendarList.size()]));
        }
    }


}
