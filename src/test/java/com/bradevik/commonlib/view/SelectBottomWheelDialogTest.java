/*
 * Tests SelectBottomWheelDialog, a one-column wheel picker that puts a "无" row ahead of the given
 * items and reports the chosen item to its dismiss listener when closed. The ActivityController is
 * kept so tests can send the host activity to the background and back, or recreate it. show
 * registers dismissed::add, so each report becomes one entry, and a null entry stands for the "无"
 * row.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;
import com.contrarywind.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectBottomWheelDialogTest {

    /**
     * Kept so tests can drive lifecycle transitions and recreation of the host activity.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private final List<SelectCommonBean> beans = Arrays.asList(new SelectCommonBean("1", "甲"),
            new SelectCommonBean("2", "乙"));
    private final List<SelectCommonBean> dismissed = new ArrayList<>();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void turningTheWheelAndClosingHandsBackTheItem() {
        SelectBottomWheelDialog dialog = show(null);
        WheelView wheel = dialog.getDialog().findViewById(R.id.wheel_view);
        // With no current item, the wheel starts on row 0, the "无" row.
        assertEquals(0, wheel.getCurrentItem());

        // Row 0 is the added "无", so 乙 sits at row 2.
        wheel.selectItem(2);
        dialog.getDialog().findViewById(R.id.imv_close).performClick();
        idle();

        assertEquals(Arrays.asList(new SelectCommonBean("2", "乙")), dismissed);
        // Tapping imv_close both reports the choice and dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void leavingNoneSelectedHandsBackNull() {
        SelectBottomWheelDialog dialog = show(new SelectCommonBean("1", "甲"));
        WheelView wheel = dialog.getDialog().findViewById(R.id.wheel_view);
        // 甲 sits at row 1 behind the added "无" row, so passing it as current starts the wheel at
        // 1.
        assertEquals(1, wheel.getCurrentItem());

        // Choosing the "无" row must be reported as null.
        wheel.selectItem(0);
        dialog.getDialog().findViewById(R.id.imv_close).performClick();
        idle();

        assertEquals(1, dismissed.size());
        assertNull(dismissed.get(0));
    }

    @Test
    public void goingToTheBackgroundReportsNothingUntilClosed() {
        SelectBottomWheelDialog dialog = show(null);
        ((WheelView) dialog.getDialog().findViewById(R.id.wheel_view)).selectItem(2);
        // A full trip to the background and back must not count as a dismiss; only the later close
        // reports the item.
        controller.pause().stop().start().resume();
        idle();
        assertEquals(0, dismissed.size());

        dialog.getDialog().findViewById(R.id.imv_close).performClick();
        idle();
        assertEquals(Arrays.asList(new SelectCommonBean("2", "乙")), dismissed);
    }

    @Test
    public void recreatingKeepsASingleNoneRow() {
        ((WheelView) show(null).getDialog().findViewById(R.id.wheel_view)).selectItem(2);
        // Recreation destroys and rebuilds the activity, and the fragment manager restores the
        // dialog, which is then found again by its tag.
        controller.recreate();
        idle();
        assertEquals(0, dismissed.size());
        SelectBottomWheelDialog dialog = (SelectBottomWheelDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag("wheel");
        WheelView wheel = dialog.getDialog().findViewById(R.id.wheel_view);
        // Scrolled to the end: the rows are still 无, 甲, 乙.
        wheel.selectItem(99);
        // A last index of 2 means three rows; if the "无" row were added again on restore, there
        // would be four.
        assertEquals(2, wheel.getCurrentItem());
    }

    private SelectBottomWheelDialog show(SelectCommonBean current) {
        // The current item may be null, as in most tests here.
        SelectBottomWheelDialog dialog = SelectBottomWheelDialog.newInstance("类型", current, beans);
        dialog.setOnDismissListener(dismissed::add);
        dialog.show(activity.getSupportFragmentManager(), "wheel");
        idle();
        return dialog;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
