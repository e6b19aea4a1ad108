/*
 * Robolectric tests of the site screens on a 360x640 dp screen, each logging in against the fake
 * Backend and opening a screen directly by Intent or by route. They cover the area list limited to
 * the caller's region, paging and search in the site list, and the checkbox rules and monitor
 * button of the facilities list. They also cover paging and buttons on the map, a site without a
 * fence, and the key/value rows of both detail screens. Screens supplies the waiting, scrolling
 * and tapping, and the Backend's data sets the expected texts.
 */
package com.bradevik.backeightrounds.site;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapView;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.view.SiteBuildingActivity;
import com.bradevik.backeightrounds.site.view.SiteBuildingAdCodeActivity;
import com.bradevik.backeightrounds.site.view.SiteFacilitiesActivity;
import com.bradevik.backeightrounds.site.view.SiteMapActivity;
import com.bradevik.backeightrounds.site.view.StationAlarmClassifyActivity;
import com.bradevik.backeightrounds.site.view.StationDetailInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import testsupport.Backend;

import static com.bradevik.backeightrounds.site.Screens.click;
import static com.bradevik.backeightrounds.site.Screens.column;
import static com.bradevik.backeightrounds.site.Screens.next;
import static com.bradevik.backeightrounds.site.Screens.row;
import static com.bradevik.backeightrounds.site.Screens.show;
import static com.bradevik.backeightrounds.site.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the site screens (areas, site list, facilities, map, details). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SiteBrowseTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * An explicit Intent for a screen class, so screens open without going through the home tiles.
     */
    private static Intent screen(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private SiteFacilitiesActivity facilities(String siteId) {
        // Logging in this way drops the main screen's Intent, so the next Intent read is the one
        // the facilities screen starts.
        Screens.login(backend, "admin", "Admin@123");
        return show(screen(SiteFacilitiesActivity.class).putExtra("id", siteId).putExtra("type", 1));
    }

    /** Pulls the list up past the footer, as a finger does at the end of the list. */
    private static void pullUp(View layout) {
        // All four events share one down time, as events of one gesture must, and each later event
        // is 20 ms further on.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starting 10 px above the bottom edge keeps the first touch inside the layout.
        float y = layout.getHeight() - 10;
        // ys has three points only, and the up event reuses the last one, so the finger lifts
        // where the last move ended.
        float[] ys = {y, y - 50, y - 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Trace: i=0 is the down at y and t; i=1 moves to y-50 at t+20; i=2 moves to y-300 at
            // t+40; i=3 lifts at y-300 (Math.min(3, 2) is 2) at t+60.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            layout.dispatchTouchEvent(e);
            // The obtained event goes back to the pool once it has been dispatched.
            e.recycle();
        }
    }

    /** The key/value rows of the details list, in order. */
    private static Map<String, String> rows(RecyclerView list) {
        // A LinkedHashMap keeps the rows in list order; a repeated key keeps its first position
        // but takes the later value.
        Map<String, String> out = new LinkedHashMap<>();
        // The loop stops one short of the item count, so the list's last item is left out of the
        // map.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = row(list, i);
            out.put(text(row, R.id.tv_key), text(row, R.id.tv_value));
        }
        return out;
    }

    @Test
    public void areasListOnlyTheCallersRegionAndTheKindsCount() {
        // This account is limited to its own region, so the list must hold exactly one area.
        Screens.login(backend, "furong", "Furong@123");
        SiteBuildingAdCodeActivity areas = show(screen(SiteBuildingAdCodeActivity.class).putExtra("type", 3));
        RecyclerView list = areas.findViewById(R.id.rcv_adcode);
        // Waiting for the first row ensures the data has arrived before the title and columns are
        // read.
        row(list, 0);
        assertEquals("停车场设施", text(areas, com.fenbevia.mvsp.R.id.tv_title));
        // column joins the rows with '|', so a single value with no separator proves there is
        // exactly one row.
        assertEquals("芙蓉区", column(list, R.id.tv_adcode_name));
        assertEquals("停车场数: 1", column(list, R.id.txt_count));
    }

    @Test
    public void siteListLoadsTenAPageAndSearchesByName() {
        Screens.login(backend, "admin", "Admin@123");
        SiteBuildingActivity sites = show(screen(SiteBuildingActivity.class).putExtra("areaCode", "430104").putExtra("type", 1));
        RecyclerView list = sites.findViewById(R.id.rcv_adcode);
        View refresh = sites.findViewById(R.id.refresh_layout);
        // Waiting for index 9 makes sure the whole first page of ten has loaded before the count
        // is checked.
        row(list, 9);
        assertEquals(10, list.getAdapter().getItemCount());

        // Pulling up past the end asks for the next page; index 10 exists only once that page
        // arrives.
        pullUp(refresh);
        row(list, 10);
        // Index 10 is the eleventh site, the first one of the second page.
        assertEquals("岳麓区安置房11号工地", text(row(list, 10), R.id.tv_site_name));

        EditText search = sites.findViewById(R.id.edt_search);
        assertEquals("请输入工地名称", search.getHint().toString());
        search.setText("10号");
        // The keyboard's search action is sent explicitly, because setText alone does not press
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("岳麓区安置房10号工地", text(row(list, 0), R.id.tv_site_name));
    }

    @Test
    public void monitorTakesOnlyTheCheckedFacilitiesAndNeedsOne() {
        SiteFacilitiesActivity facilities = facilities("s-101");
        RecyclerView list = facilities.findViewById(R.id.recyclerView);
        CheckBox all = facilities.findViewById(R.id.cb_select_all);
        // Waiting for index 1 ensures both facilities are listed before monitor is pressed with
        // none checked.
        row(list, 1);
        click(facilities, R.id.btn_monitor);
        // With nothing checked, monitor only shows a toast and starts no screen.
        assertEquals("请先选择工地设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Checking every row by hand ticks select-all as well, and unchecking one row clears it
        // again.
        click(row(list, 0));
        click(row(list, 1));
        assertTrue(all.isChecked());
        click(row(list, 1));
        assertFalse(all.isChecked());
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.cb_check)).isChecked());
        // Only row 0 is still checked, so the map gets one facility and hides its paging controls.
        click(facilities, R.id.btn_monitor);
        SiteMapActivity map = show(next());
        assertEquals("东门冲洗设备", text(map, R.id.tv_name));
        // The check needs INVISIBLE exactly; a view set to GONE would fail it.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.imv_next).getVisibility());
        assertEquals(View.INVISIBLE, map.findViewById(R.id.txt_current_index).getVisibility());
    }

    @Test
    public void siteWithoutFacilitiesHidesTheSelectionBar() {
        SiteFacilitiesActivity facilities = facilities("s-112");
        Backend.waitFor(() -> facilities.findViewById(R.id.cons_select).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) facilities.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void mapPagesWithinTheListAndItsButtonsActOnTheShownFacility() {
        SiteFacilitiesActivity facilities = facilities("s-101");
        row(facilities.findViewById(R.id.recyclerView), 1);
        // Select-all checks both facilities, so the map pages over two of them.
        click(facilities, R.id.cb_select_all);
        click(facilities, R.id.btn_monitor);
        SiteMapActivity map = show(next());
        Backend.waitFor(() -> text(map, R.id.txt_site_name).equals("芙蓉广场地铁站工地"));

        // Previous on the first facility stays at 1/2, and a second next on the last stays at 2/2,
        // so paging stops at both ends of the list.
        click(map, R.id.imv_previous);
        assertEquals("1/2", text(map, R.id.txt_current_index));
        click(map, R.id.imv_next);
        click(map, R.id.imv_next);
        assertEquals("2/2", text(map, R.id.txt_current_index));
        // 西门 has no video channels.
        click(map, R.id.btn_video);
        // The toast together with the empty start queue shows the video button stops at the
        // missing channels.
        assertEquals("该车辆未配置视频通道", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        click(map, R.id.btn_alarm);
        StationAlarmClassifyActivity alarms = show(next());
        assertEquals("工地报警", text(alarms, com.fenbevia.mvsp.R.id.tv_title));
        // column joins the alarm kinds in list order, each with its count in parentheses.
        assertEquals("未冲洗出场(1)|冲洗不合格(1)|车辆未密闭(0)",
                column(alarms.findViewById(R.id.rcv_station_alarm), R.id.tv_alarm_name));
    }

    @Test
    public void siteWithoutFenceSaysSo() {
        SiteFacilitiesActivity facilities = facilities("s-102");
        click(row(facilities.findViewById(R.id.recyclerView), 0));
        click(facilities, R.id.btn_monitor);
        SiteMapActivity map = show(next());
        // The missing fence is reported by toast after the map loads its data, so the test waits
        // for that toast.
        Backend.waitFor(() -> "无区域坐标".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("五一大道综合体工地", text(map, R.id.txt_site_name));
        // With no fence coordinates, no polygon is drawn on the map.
        assertEquals(0, ((MapView) map.findViewById(R.id.mapview)).getMap().getPolygons().size());
    }

    @Test
    public void detailRowsShowZeroAmountsAndDashForMissingOnes() {
        Screens.login(backend, "admin", "Admin@123");
        StationDetailInfoActivity detail = show(screen(StationDetailInfoActivity.class).putExtra("siteId", "s-101").putExtra("type", 1));
        RecyclerView list = detail.findViewById(R.id.rcv_info);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1);
        Map<String, String> rows = rows(list);
        assertEquals("12000", rows.get("工程渣土量"));
        assertEquals("0", rows.get("工程建筑垃圾量"));
        assertEquals("--", rows.get("泥浆量"));
        assertEquals("三星", rows.get("星标"));
        assertEquals("夜间施工需报备", rows.get("备注"));
    }

    @Test
    public void stationDetailRouteShowsTheEarthSiteRows() {
        Screens.login(backend, "admin", "Admin@123");
        // Opening by ARouter path checks that the route reaches the detail screen and carries type
        // and siteId as extras.
        ARouter.getInstance().build("/app/station_detail").withInt("type", 2).withString("siteId", "s-201").navigation();
        StationDetailInfoActivity detail = show(next());
        RecyclerView list = detail.findViewById(R.id.rcv_info);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // type 2 gives a different title and set of rows from the type 1 detail screen opened
        // above.
        assertEquals("土场", text(detail, com.bradevik.commonlib.R.id.toolbar_title));
        Map<String, String> rows = rows(list);
        assertEquals("消纳场", rows.get("土场类型"));
        assertEquals("岳麓区城管执法局", rows.get("监管主体部门"));
        assertEquals("12.5", rows.get("卸土单价 (m³)"));
        assertEquals("重点关注", rows.get("关注级别"));
        // Only the fence's first point is checked: four decimals per coordinate and a ';' after
        // each point.
        assertTrue(rows.get("电子围栏").startsWith("112.9500,28.2500;"));
        // These keys belong to the type 1 rows and must not appear for this kind of site.
        assertFalse(rows.containsKey("所属组织"));
        assertFalse(rows.containsKey("星标"));
    }
}
