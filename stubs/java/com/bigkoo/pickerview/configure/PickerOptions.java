// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): only the members this
// project calls, written from its callers.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a builder collected for its picker view.
 */
public class PickerOptions {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public Calendar date;
    /** Shown wheels: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean isDialog;
    public int gravity = Gravity.BOTTOM;
    public String titleText = "";
    public int titleBgColor = 0xFFF5F5F5;
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;

    public PickerOptions(Context context, OnTimeSelectListener timeSelectListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
    }
}
