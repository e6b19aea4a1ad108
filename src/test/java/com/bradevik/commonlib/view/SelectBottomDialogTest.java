/*
 * Tests SelectBottomDialog, a list picker with single-select and multi-select modes. newInstance
 * takes the multi flag, a title, the current single choice, all rows, and the current multi
 * choices. Tests tap rows in rcv_content by position, press tv_confirm, and read what the matching
 * listener received.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectBottomDialogTest {

    private FragmentActivity activity;
    /**
     * Three rows, so positions 0, 1 and 2 map to codes "1", "2" and "3".
     */
    private final List<SelectCommonBean> beans = Arrays.asList(new SelectCommonBean("1", "甲"),
            new SelectCommonBean("2", "乙"), new SelectCommonBean("3", "丙"));

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void singleSelectHandsBackTheTappedRow() {
        SelectCommonBean[] picked = new SelectCommonBean[1];
        // Single mode with nothing preselected.
        SelectBottomDialog dialog = show(SelectBottomDialog.newInstance(false, "类型", null, beans, null));
        dialog.setConfirmListener(item -> picked[0] = item);

        tapRow(dialog, 1);
        click(dialog, R.id.tv_confirm);

        assertEquals(new SelectCommonBean("2", "乙"), picked[0]);
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void singleSelectTappingTheChosenRowAgainClearsIt() {
        // A non-null starting value lets assertNull prove the listener ran with null, not that it
        // never ran.
        SelectCommonBean[] picked = {new SelectCommonBean("x", "x")};
        SelectBottomDialog dialog = show(SelectBottomDialog.newInstance(false, "类型",
                new SelectCommonBean("2", "乙"), beans, null));
        dialog.setConfirmListener(item -> picked[0] = item);

        // Row 1 is the preselected 乙; tapping it again must deselect it, so confirm hands back
        // null.
        tapRow(dialog, 1);
        click(dialog, R.id.tv_confirm);

        assertNull(picked[0]);
    }

    @Test
    public void multiSelectHandsBackEveryChosenRow() {
        List<SelectCommonBean> picked = new ArrayList<>();
        // Row 0 (甲) starts chosen.
        SelectBottomDialog dialog = show(SelectBottomDialog.newInstance(true, "类型", null, beans,
                Collections.singletonList(new SelectCommonBean("1", "甲"))));
        dialog.setMultiSelectConfirmListener(picked::addAll);

        // Trace: tapping 2 adds 丙, tapping 0 removes the preselected 甲, and tapping 1 adds 乙. The
        // expected result [丙, 乙] follows tap order, not row order.
        tapRow(dialog, 2);
        tapRow(dialog, 0);
        tapRow(dialog, 1);
        click(dialog, R.id.tv_confirm);

        assertEquals(Arrays.asList(new SelectCommonBean("3", "丙"), new SelectCommonBean("2", "乙")), picked);
    }

    private SelectBottomDialog show(SelectBottomDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "select");
        idle();
        return dialog;
    }

    /**
     * Works by position, which needs the row to be laid out so its view holder exists.
     */
    private static void tapRow(SelectBottomDialog dialog, int position) {
        RecyclerView list = dialog.getDialog().findViewById(R.id.rcv_content);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void click(SelectBottomDialog dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
