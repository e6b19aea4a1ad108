// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here): only the members this
// project calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date a TimePickerView confirmed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
