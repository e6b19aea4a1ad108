/*
 * Checks the rules the fence screens rest on: list paging and pull to refresh, the checks run
 * before a save, corner deletion and clearing in the polygon editor, and the search's input and
 * empty-result handling. Each test starts from openFenceList and reuses FenceJobsTest's static
 * steps, with its own swipe, delete and search helpers on top. Outcomes are checked either in the
 * server's fenceSites data through the Backend rule, or by a toast while the screen stays open.
 */
package com.bradevik.csl.backeightrounds.activity;

import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.draw;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.longPressAndAdd;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.map;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.openFenceList;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.row;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.rowView;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.site;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.text;
import static com.bradevik.csl.backeightrounds.activity.FenceJobsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bradevik.commonlib.map.FenceMarkObj;
import com.bradevik.csl.backeightrounds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/** The rules the fence jobs rest on: paging, saving, the polygon editor and the search. */
@RunWith(RobolectricTestRunner.class)
public class FenceRulesTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        FenceListActivity list = openFenceList(backend);
        // Dragging up by 400 px from the end loads the next page, which adds two rows to the first
        // ten, so the twelfth row is read at index 11.
        swipe(list, -400);
        waitForRows(list, 12);
        assertEquals("梅溪湖国际新城三期工地", row(list, 11, R.id.tv_title));

        // Pulling down from the top refreshes, and the list starts over at the first page of ten
        // rows.
        swipe(list, 400);
        waitForRows(list, 10);
        assertEquals("岳麓区第三中学新校区工地", row(list, 0, R.id.tv_title));
    }

    @Test
    public void saveNeedsANameAFenceAndANameNotTaken() {
        FenceListActivity list = openFenceList(backend);
        list.findViewById(R.id.imv_add).performClick();
        AddFenceActivity addFence = Robolectric.buildActivity(AddFenceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View save = addFence.findViewById(R.id.btn_fence_save);
        // Checks run in order: an empty name is refused before the fence is looked at.
        save.performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        ((EditText) addFence.findViewById(R.id.edt_fence_name)).setText("马栏山视频文创园工地");
        // With a name but no fence drawn, the fence check refuses next.
        save.performClick();
        assertEquals("请绘制围栏", ShadowToast.getTextOfLatestToast());

        draw(addFence, editor -> {
            longPressAndAdd(editor, new LatLng(28.10, 113.00));
            longPressAndAdd(editor, new LatLng(28.10, 113.01));
            longPressAndAdd(editor, new LatLng(28.11, 113.01));
        });
        // Name and fence now pass, but the name is already taken on the server; the refusal
        // arrives asynchronously, so the test waits for the toast, then finds the screen open and
        // the site count unchanged at 16.
        save.performClick();
        Backend.waitFor(() -> "工地名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(addFence.isFinishing());
        assertEquals(16, backend.server.data().getAsJsonArray("fenceSites").size());
    }

    @Test
    public void deletingCornersKeepsTheFenceClosedUntilTwoAreLeft() {
        EditFenceActivity editor = openEditor(openRow(openFenceList(backend), 1));
        AMap map = map(editor);
        List<LatLng> before = map.getPolygons().get(0).getPoints();
        // Polygon points alternate corner and midpoint, with corners at even indices. Deleting
        // corner 1 (point 2) leaves three corners and three midpoints, six points in all. The new
        // midpoint at index 1 averages points 0 and 4, the corners that are now neighbours; for
        // example, latitudes 28.10 and 28.20 give 28.15.
        delete(editor, 1);
        List<LatLng> after = map.getPolygons().get(0).getPoints();
        assertEquals(6, after.size());
        assertEquals((before.get(0).latitude + before.get(4).latitude) / 2, after.get(1).latitude, 1e-9);
        assertEquals((before.get(0).longitude + before.get(4).longitude) / 2, after.get(1).longitude, 1e-9);
        // 拆解 shows the fence is still closed after the delete.
        assertEquals("拆解", text(editor, R.id.tv_close));

        // delete recounts corners from the current markers, so 0 is the first of the three left;
        // with two remaining, the polygon is removed and 闭合 is disabled.
        delete(editor, 0);
        assertEquals(0, map.getPolygons().size());
        assertEquals("闭合", text(editor, R.id.tv_close));
        assertFalse(editor.findViewById(R.id.tv_close).isEnabled());
        Backend.waitFor(() -> true);
        // 完成 with two points is refused with a toast, and the editor stays open.
        editor.findViewById(R.id.tv_finish).performClick();
        assertEquals("请添加至少三个围栏点", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // ButterKnife re-enables clicks from a posted task; run it so later tests can click.
        Backend.waitFor(() -> true);
    }

    @Test
    public void clearedFenceIsDrawnAnew() {
        AddFenceActivity addFence = openRow(openFenceList(backend), 1);
        draw(addFence, editor -> {
            // Clearing asks for confirmation in a dialog; confirming removes every marker and
            // disables tv_clear.
            editor.findViewById(R.id.tv_clear).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals(0, map(editor).getMarkers().size());
            assertFalse(editor.findViewById(R.id.tv_clear).isEnabled());
            longPressAndAdd(editor, new LatLng(28.10, 113.00));
            longPressAndAdd(editor, new LatLng(28.10, 113.01));
            longPressAndAdd(editor, new LatLng(28.11, 113.01));
        });
        // The save replaces the stored points entirely: only the three new corners remain,
        // longitude first.
        addFence.findViewById(R.id.btn_fence_save).performClick();
        Backend.waitFor(addFence::isFinishing);
        assertEquals("113.0,28.1;113.01,28.1;113.01,28.11;",
                site(backend, "芙蓉北路快速化改造工地").get("coord").getAsString());
    }

    @Test
    public void searchNeedsTwoCharactersAndSaysWhenNothingIsFound() {
        SearchFenceActivity search = openSearch();
        // A one-character keyword is refused with a toast.
        search("土", search);
        assertEquals("请输入至少两个字符", ShadowToast.getTextOfLatestToast());

        search("机场", search);
        // A keyword with no match hides the refresh layout once the reply is in and shows the
        // no-result view instead.
        Backend.waitFor(() -> search.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.cons_search_no_result).getVisibility());
    }

    @Test
    public void searchResultShowsTheFenceDrawnFromIt() {
        SearchFenceActivity search = openSearch();
        search("土场", search);
        waitForRows(search, 1);
        rowView(search, 0).performClick();
        // Opened for a result here, unlike in openRow, so the search screen can be told that the
        // fence was saved.
        ShadowActivity.IntentForResult opened = shadowOf(search).getNextStartedActivityForResult();
        AddFenceActivity addFence = Robolectric.buildActivity(AddFenceActivity.class, opened.intent).setup().get();
        draw(addFence, editor -> {
            longPressAndAdd(editor, new LatLng(28.10, 113.00));
            longPressAndAdd(editor, new LatLng(28.10, 113.01));
            longPressAndAdd(editor, new LatLng(28.11, 113.01));
        });
        addFence.findViewById(R.id.btn_fence_save).performClick();
        Backend.waitFor(addFence::isFinishing);

        // The returned result makes the search screen reload; its row shows 已绘制 once it does.
        shadowOf(search).receiveResult(opened.intent, shadowOf(addFence).getResultCode(), null);
        Backend.waitFor(() -> "已绘制".equals(row(search, 0, R.id.tv_filter_work)));
        assertEquals("2", site(backend, "岳麓区莲花土场").get("type").getAsString());
    }

    // ---- steps

    private static AddFenceActivity openRow(FenceListActivity list, int position) {
        rowView(list, position).performClick();
        // The intent is taken without its request code, so nothing is handed back to the list
        // afterwards.
        return Robolectric.buildActivity(AddFenceActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static EditFenceActivity openEditor(AddFenceActivity addFence) {
        // Opens the editor straight from the add screen without wiring its result back, for tests
        // that stay inside the editor.
        addFence.findViewById(R.id.tv_fence_draw).performClick();
        return Robolectric.buildActivity(EditFenceActivity.class, shadowOf(addFence).getNextStartedActivity())
                .setup().get();
    }

    /** Taps the n-th corner of the fence and "delete" in its window. */
    private static void delete(EditFenceActivity editor, int n) {
        AMap map = map(editor);
        List<Marker> corners = new ArrayList<>();
        // Only MARKER_TYPE_FENCE markers count as corners; midpoints and markers with no object
        // are skipped, so n indexes corners in map order.
        for (Marker m : map.getMarkers()) {
            if (m.getObject() != null && ((FenceMarkObj) m.getObject()).getType() == FenceMarkObj.MARKER_TYPE_FENCE) {
                corners.add(m);
            }
        }
        // The click opens the corner's info window, whose delete view removes that corner.
        map.performMarkerClick(corners.get(n));
        map.getInfoWindowView().findViewById(R.id.mark_deleteview).performClick();
    }

    /**
     * An instance method because it needs this test's backend to log in.
     */
    private SearchFenceActivity openSearch() {
        FenceListActivity list = openFenceList(backend);
        list.findViewById(R.id.imv_search).performClick();
        return Robolectric.buildActivity(SearchFenceActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
    }

    private static void search(String keyword, SearchFenceActivity search) {
        EditText edit = search.findViewById(R.id.edt_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets posted search work and click re-enabling run before the caller checks anything.
        Backend.waitFor(() -> true);
    }

    /** Scrolls the list to its end (dy < 0) or top, then drags a finger over it by dy pixels. */
    private static void swipe(Activity activity, int dy) {
        RecyclerView rcv = activity.findViewById(R.id.rcv_fence);
        // Scrolls to the last row for load more, or to the top for refresh, and lays the list out
        // before the drag.
        rcv.scrollToPosition(dy < 0 ? rcv.getAdapter().getItemCount() - 1 : 0);
        FenceJobsTest.layout(rcv);
        View layout = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // For dy = -400 the finger goes down at y 600, moves to 500, then to 200, and lifts at
        // 200; for dy = 400 it goes 200, 300, 600.
        float y = dy < 0 ? 600 : 200;
        // Events go to the refresh layout, with times 10 ms apart so they form one gesture.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 4f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }
}
