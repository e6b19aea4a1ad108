// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): only the members this
// project calls, written from its callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A dialog with a title bar (取消, title, 确定, tagged "cancel" and "submit") over one wheel per shown
 * field of year (1900-2100), month, day, hour, minute and second. Fields without a wheel keep the
 * start date's value. 确定 passes the wheels' date to the listener and closes the dialog.
 */
public class TimePickerView {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    private final Calendar date = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        if (options.date != null) {
            date.setTimeInMillis(options.date.getTimeInMillis());
        }
        date.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.YEAR, Math.max(MIN_YEAR, Math.min(MAX_YEAR, date.get(Calendar.YEAR))));

        Context context = options.context;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = barText(context, "取消", options.cancelColor);
        cancel.setTag("cancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(context, options.titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, "确定", options.submitColor);
        submit.setTag("submit");
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        for (int f = 0; f < FIELDS.length; f++) {
            final int field = f;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setOnItemSelectedListener(index -> onWheelSelected(field, index));
            boolean shown = options.type != null && f < options.type.length && options.type[f];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[f] = wheel;
            fillWheel(f);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both isDialog modes open a Dialog here, and show() only sets that window's gravity. The
        // library adds a non-dialog picker to the activity's decor view as a panel instead of
        // using a Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(options.isDialog ? Gravity.CENTER : options.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * What 确定 does before closing: passes the wheels' date to the listener.
     */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The view argument is always null here. The library passes the view that was given to
            // show(View), a method this stub does not have.
            options.timeSelectListener.onTimeSelect(date.getTime(), null);
        }
    }

    private void onWheelSelected(int field, int index) {
        int value = first(field) + index;
        if (field <= 2) {
            int year = field == 0 ? value : date.get(Calendar.YEAR);
            int month = field == 1 ? value - 1 : date.get(Calendar.MONTH);
            int day = field == 2 ? value : date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, month);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
            // The day wheel follows the month's length.
            fillWheel(2);
        } else {
            date.set(FIELDS[field], value);
        }
    }

    private void fillWheel(int field) {
        int last = field == 0 ? MAX_YEAR : field == 1 ? 12 : field == 2
                ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : field == 3 ? 23 : 59;
        List<String> labels = new ArrayList<>();
        for (int v = first(field); v <= last; v++) {
            labels.add(field == 0 ? v + UNITS[0] : String.format(Locale.US, "%02d", v) + UNITS[field]);
        }
        int value = field == 1 ? date.get(Calendar.MONTH) + 1 : date.get(FIELDS[field]);
        wheels[field].setAdapter(new ArrayWheelAdapter<>(labels));
        wheels[field].setCurrentItem(value - first(field));
    }

    private static int first(int field) {
        return field == 0 ? MIN_YEAR : field <= 2 ? 1 : 0;
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
