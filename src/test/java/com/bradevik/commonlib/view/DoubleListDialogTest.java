/*
 * Drives DoubleListDialog, a two-level picker with a parent list and a child list, through taps on
 * its RecyclerView rows and its confirm button. content maps each parent bean to its children.
 * show builds a fresh dialog from that map, registers a listener that copies the confirmed child
 * and parent into picked, and idles the main looper so the dialog's views exist. Each test then
 * taps rows by their displayed name and checks what the listener received.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradevik.commonlib.R;
import com.bradevik.commonlib.bean.SelectCommonBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DoubleListDialogTest {

    private FragmentActivity activity;
    /**
     * Keys are parent beans and values their child rows. A HashMap fixes no key order, so the
     * tests find rows by their text rather than by position.
     */
    private final Map<SelectCommonBean, List<SelectCommonBean>> content = new HashMap<>();
    /**
     * Index 0 holds the confirmed child and index 1 the parent, in the order the listener receives
     * them.
     */
    private final SelectCommonBean[] picked = new SelectCommonBean[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content.put(new SelectCommonBean("1", "车辆"), new ArrayList<>(Arrays.asList(
                new SelectCommonBean("v1", "沪A00001"), new SelectCommonBean("v2", "沪A00002"))));
        content.put(new SelectCommonBean("2", "企业"), new ArrayList<>(Arrays.asList(
                new SelectCommonBean("e1", "运输公司"))));
    }

    @Test
    public void picksAChildOfTheTappedParent() {
        DoubleListDialog dialog = show("");

        // Tapping a parent fills rcv_child with that parent's children, which the following child
        // tap depends on.
        tapRow(dialog, R.id.rcv_parent, "车辆");
        tapRow(dialog, R.id.rcv_child, "沪A00002");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertEquals(new SelectCommonBean("v2", "沪A00002"), picked[0]);
        assertEquals("1", picked[1].getCode());
        // Confirming also dismisses the dialog, so the fragment is no longer added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void switchingParentDropsTheChildPickedUnderTheOther() {
        DoubleListDialog dialog = show("");

        tapRow(dialog, R.id.rcv_parent, "车辆");
        tapRow(dialog, R.id.rcv_child, "沪A00001");
        // Picking another parent drops the child chosen under the first one. The listener then
        // receives a child bean whose code is "" (not null) together with the new parent.
        tapRow(dialog, R.id.rcv_parent, "企业");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertEquals("", picked[0].getCode());
        assertEquals("2", picked[1].getCode());
    }

    @Test
    public void objectTypeListsOnlyTheParentItMayHangUnder() {
        // Object type "3" (工地) may only hang under parent "1" (车辆).
        DoubleListDialog dialog = show("3");
        // Object type "3" must narrow rcv_parent to a single row.
        RecyclerView parents = list(dialog, R.id.rcv_parent);

        assertEquals(1, parents.getAdapter().getItemCount());
        tapRow(dialog, R.id.rcv_parent, "车辆");
        tapRow(dialog, R.id.rcv_child, "沪A00001");
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals("v1", picked[0].getCode());
        assertEquals("1", picked[1].getCode());
    }

    @Test
    public void reopeningShowsTheRememberedChildUnderItsParent() {
        DoubleListDialog dialog = show("", new SelectCommonBean("v2", "沪A00002"), new SelectCommonBean("1", "车辆"));
        RecyclerView children = list(dialog, R.id.rcv_child);

        // With a remembered child and parent, the dialog must open showing that parent's two
        // children, with row 1 (v2) marked by imv_selected.
        assertEquals(2, children.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, children.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.imv_selected).getVisibility());
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle();

        assertEquals("v2", picked[0].getCode());
        // No parent was tapped, so no parent code comes back; the caller keeps the one it had.
        assertEquals("", picked[1].getCode());
    }

    /**
     * Opens with no remembered child or parent.
     */
    private DoubleListDialog show(String objectType) {
        return show(objectType, null, null);
    }

    private DoubleListDialog show(String objectType, SelectCommonBean child, SelectCommonBean parent) {
        // The argument order is title, child, content, objectType, parent: the remembered child
        // comes before the map and its parent comes last.
        DoubleListDialog dialog = DoubleListDialog.newInstance("选择", child, content, objectType, parent);
        dialog.setConfirmListener((item, parentCode) -> {
            picked[0] = item;
            picked[1] = parentCode;
        });
        // show commits a fragment transaction; idling lets it run so getDialog() and its views
        // exist.
        dialog.show(activity.getSupportFragmentManager(), "double");
        idle();
        return dialog;
    }

    /** Taps the row whose name is text. */
    private static void tapRow(DoubleListDialog dialog, int listId, String text) {
        RecyclerView list = list(dialog, listId);
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so this text
        // search relies on these short lists fitting on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no laid-out row shows the given text.
        throw new AssertionError("no row " + text);
    }

    private static RecyclerView list(DoubleListDialog dialog, int listId) {
        return dialog.getDialog().findViewById(listId);
    }

    /**
     * Robolectric's main looper runs posted work only when idled, so every interaction is followed
     * by this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
