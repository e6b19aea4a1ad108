/*
 * Drives the fence screens end to end under Robolectric against the Backend rule's test server. It
 * checks both what the screens show and what lands in the server's fenceSites data. Robolectric
 * starts no activity by itself, so each step takes the intent the last screen started from its
 * shadow and builds the next activity from it. Results are handed back with receiveResult on that
 * same intent. The static steps below (open the list from the home tile, draw in the editor, read
 * rows) are also imported by FenceRulesTest. List and row reads force a layout first so
 * RecyclerView has bound holders to read.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bradevik.commonlib.map.FenceMarkObj;
import com.bradevik.csl.backeightrounds.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

/** Electric fences: list, add, edit and search, from the home tile on. */
@RunWith(RobolectricTestRunner.class)
public class FenceJobsTest {
    /**
     * Gives each test its own backend; tests log in through it and read the stored fence sites
     * from backend.server.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listShowsSitesAndFiltersByTypeAndStatus() {
        FenceListActivity list = openFenceList(backend);
        assertEquals("岳麓区第三中学新校区工地", row(list, 0, R.id.tv_title));
        assertEquals("类型: 工地", row(list, 0, R.id.tv_type));
        assertEquals("未绘制", row(list, 0, R.id.tv_filter_work));
        assertEquals("已绘制", row(list, 1, R.id.tv_filter_work));

        // Tapping the type header opens a popup, and popupView reads the newest popup, so it must
        // come after the tap; picking tv_area reloads the list to four rows, the first of type 土场.
        list.findViewById(R.id.ll_type).performClick();
        popupView(R.id.tv_area).performClick();
        waitForRows(list, 4);
        assertEquals("类型: 土场", row(list, 0, R.id.tv_type));

        // Choosing tv_not_draw in the status popup reloads the list again, down to a single row.
        list.findViewById(R.id.ll_status).performClick();
        popupView(R.id.tv_not_draw).performClick();
        waitForRows(list, 1);
        assertEquals("岳麓区莲花土场", row(list, 0, R.id.tv_title));
    }

    @Test
    public void addedFenceIsSavedAndShowsInTheList() {
        FenceListActivity list = openFenceList(backend);
        list.findViewById(R.id.imv_add).performClick();
        // Kept so the result can later be delivered against the same intent the list started.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        AddFenceActivity addFence = Robolectric.buildActivity(AddFenceActivity.class, add.intent).setup().get();
        ((EditText) addFence.findViewById(R.id.edt_fence_name)).setText("雨花区新建工地");
        // Three long-press adds give the three corners the editor requires; tv_close closes the
        // polygon before 完成 is tapped.
        draw(addFence, editor -> {
            longPressAndAdd(editor, new LatLng(28.10, 113.00));
            longPressAndAdd(editor, new LatLng(28.10, 113.01));
            longPressAndAdd(editor, new LatLng(28.11, 113.01));
            editor.findViewById(R.id.tv_close).performClick();
        });
        assertEquals("已绘制", text(addFence, R.id.tv_fence_draw));
        addFence.findViewById(R.id.btn_fence_save).performClick();
        // Saving completes asynchronously, so the test waits until the screen finishes.
        Backend.waitFor(addFence::isFinishing);

        // Returning the result makes the list reload; row reads null while it does, so the check
        // polls until the new site is row 0.
        shadowOf(list).receiveResult(add.intent, shadowOf(addFence).getResultCode(), null);
        Backend.waitFor(() -> "雨花区新建工地".equals(row(list, 0, R.id.tv_title)));
        assertEquals("已绘制", row(list, 0, R.id.tv_filter_work));
        // Each point is stored longitude first and ends with ';', in the order the corners were
        // added: LatLng(28.10, 113.00) becomes "113.0,28.1;".
        assertEquals("113.0,28.1;113.01,28.1;113.01,28.11;", site(backend, "雨花区新建工地").get("coord").getAsString());
    }

    @Test
    public void editedFenceGetsTheDraggedPoint() {
        FenceListActivity list = openFenceList(backend);
        rowView(list, 1).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        AddFenceActivity addFence = Robolectric.buildActivity(AddFenceActivity.class, edit.intent).setup().get();
        assertEquals("芙蓉北路快速化改造工地", text(addFence, R.id.edt_fence_name));
        draw(addFence, editor -> {
            // The closed fence's markers alternate corner, midpoint; the first midpoint becomes a corner.
            Marker midpoint = map(editor).getMarkers().get(1);
            // Index 1 must be a drag-type midpoint, not a corner, for the drag to insert a new
            // point.
            assertEquals(FenceMarkObj.MARKER_TYPE_DRAG, ((FenceMarkObj) midpoint.getObject()).getType());
            map(editor).performMarkerDrag(midpoint, new LatLng(28.20, 113.00));
        });
        addFence.findViewById(R.id.btn_fence_save).performClick();
        Backend.waitFor(addFence::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(addFence).getResultCode());
        // The stored corners plus the dragged midpoint give five points; the new one lies between
        // corners 0 and 1, so it is at index 1, written longitude first.
        String[] points = site(backend, "芙蓉北路快速化改造工地").get("coord").getAsString().split(";");
        assertEquals(5, points.length);
        assertEquals("113.0,28.2", points[1]);
    }

    @Test
    public void searchFindsFencesByNameAndOpensOne() {
        FenceListActivity list = openFenceList(backend);
        list.findViewById(R.id.imv_search).performClick();
        SearchFenceActivity search = Robolectric.buildActivity(SearchFenceActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.edt_search);
        keyword.setText("土场");
        // The search is fired by the keyboard action; results sit in the same rcv_fence id as the
        // list, so waitForRows and row work here too.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(search, 1);
        assertEquals("岳麓区莲花土场", row(search, 0, R.id.tv_title));

        // Tapping a result opens the add screen filled from that site: its name, type 土场, and 未绘制
        // because no fence has been drawn for it.
        rowView(search, 0).performClick();
        AddFenceActivity addFence = Robolectric.buildActivity(AddFenceActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("岳麓区莲花土场", text(addFence, R.id.edt_fence_name));
        assertEquals("土场", text(addFence, R.id.tv_fence_type));
        assertEquals("未绘制", text(addFence, R.id.tv_fence_draw));
    }

    // ---- steps

    /** Logs in, opens the home tab and taps the 电子围栏 tile; returns the fence list once loaded. */
    static FenceListActivity openFenceList(Backend backend) {
        backend.login("admin", "Admin@123");
        // Takes the next intent queued on the application's shadow and drops it before
        // MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(com.bradevik.backeightrounds.pro.R.id.rcv_grid);
        // The home grid fills asynchronously; tilePosition stays -1 until the electricFence item
        // is in the adapter.
        Backend.waitFor(() -> tilePosition(grid) >= 0);
        int position = tilePosition(grid);
        // Scroll and lay out first, or findViewHolderForAdapterPosition returns null for a tile
        // that has no holder yet.
        grid.scrollToPosition(position);
        layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FenceListActivity.class.getName(), intent.getComponent().getClassName());
        FenceListActivity list = Robolectric.buildActivity(FenceListActivity.class, intent).setup().get();
        // Ten rows is the first page; FenceRulesTest's load more brings it to twelve.
        waitForRows(list, 10);
        return list;
    }

    /**
     * Finds the tile by menu code, not by position, and returns the first match or -1, including
     * while the adapter is empty.
     */
    private static int tilePosition(RecyclerView grid) {
        HomeGridAdapter adapter = (HomeGridAdapter) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ("electricFence".equals(adapter.getData().get(i).getMenuCode())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callback run on the open editor between the tap on the fence line and the tap on 完成.
     */
    interface Drawing {
        void on(EditFenceActivity editor);
    }

    /** Taps the fence line (未绘制/已绘制) on the add screen, draws in the editor and taps 完成; hands the result back. */
    static void draw(AddFenceActivity addFence, Drawing drawing) {
        addFence.findViewById(R.id.tv_fence_draw).performClick();
        // The editor is started for a result, and this intent is kept so receiveResult matches it.
        ShadowActivity.IntentForResult started = shadowOf(addFence).getNextStartedActivityForResult();
        EditFenceActivity editor = Robolectric.buildActivity(EditFenceActivity.class, started.intent).setup().get();
        drawing.on(editor);
        // The always-true wait lets posted work run, including ButterKnife's click re-enable, so
        // the tap on tv_finish is not dropped.
        Backend.waitFor(() -> true);
        editor.findViewById(R.id.tv_finish).performClick();
        // 完成 only finishes with at least three points; otherwise the test stops here.
        assertTrue(editor.isFinishing());
        // The editor's result code and intent go back to the add screen, which then shows 已绘制 on
        // its fence line.
        shadowOf(addFence).receiveResult(started.intent, shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
    }

    /** Long-presses the map, then taps "add" in the window over the new marker. */
    static void longPressAndAdd(EditFenceActivity editor, LatLng point) {
        AMap map = map(editor);
        // A long press drops a marker and opens its info window; the window appears
        // asynchronously, so the test waits for it before clicking add.
        map.performMapLongClick(point);
        Backend.waitFor(() -> map.getInfoWindowView() != null);
        map.getInfoWindowView().findViewById(R.id.mark_addview).performClick();
        // Posted tasks get a turn so that the next long press or click is accepted.
        Backend.waitFor(() -> true);
    }

    static AMap map(EditFenceActivity editor) {
        return ((TextureMapView) editor.findViewById(R.id.mapView)).getMap();
    }

    static JsonObject site(Backend backend, String name) {
        // Linear scan of the server's fenceSites array: it returns the first site with that name,
        // and a missing name fails the test.
        for (com.google.gson.JsonElement e : backend.server.data().getAsJsonArray("fenceSites")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no site " + name);
    }

    /** A view of the popup shown last. */
    static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    static void waitForRows(Activity activity, int count) {
        RecyclerView rcv = activity.findViewById(R.id.rcv_fence);
        // Waits on the adapter count, then lays out so the rows are bound before they are read.
        Backend.waitFor(() -> rcv.getAdapter().getItemCount() == count);
        layout(rcv);
    }

    static View rowView(Activity activity, int position) {
        RecyclerView rcv = activity.findViewById(R.id.rcv_fence);
        // Scrolling and layout bind the holder; null comes back when no holder exists for the
        // position, for instance past the adapter's end.
        rcv.scrollToPosition(position);
        layout(rcv);
        RecyclerView.ViewHolder holder = rcv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A text of a row; null while the row is not there (the list is reloading). */
    static String row(Activity activity, int position, int id) {
        View row = rowView(activity, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void layout(View view) {
        View root = view.getRootView();
        // Lays out the whole window by hand at a fixed 1080x1920, so that RecyclerView creates
        // holders for the positions in that area.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
