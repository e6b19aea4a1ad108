/*
 * Drives the sites and stations screens in Robolectric on a 360x640 dp screen, walking the path a
 * user takes. Each test logs in through Screens, then reaches its first screen from a home tile or
 * an explicit Intent. A click on a row or button starts the next screen, and next() plus show()
 * bring that started screen up. Assertions read shown text, list columns joined with "|", and the
 * AMap markers and polygons. Values that appear only after loading are polled with Backend.waitFor
 * before they are checked.
 */
package com.bradevik.backeightrounds.site;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.bradevik.backeightrounds.StationAlarmCountActivity;
import com.bradevik.backeightrounds.StationAlarmDetailActivity;
import com.bradevik.backeightrounds.pro.R;
import com.bradevik.backeightrounds.site.bean.FacilitiesBean;
import com.bradevik.backeightrounds.site.bean.FacilityAlarmBean;
import com.bradevik.backeightrounds.site.view.FacilityAlarmActivity;
import com.bradevik.backeightrounds.site.view.FacilityDetailMapActivity;
import com.bradevik.backeightrounds.site.view.SiteBuildingActivity;
import com.bradevik.backeightrounds.site.view.SiteBuildingAdCodeActivity;
import com.bradevik.backeightrounds.site.view.SiteFacilitiesActivity;
import com.bradevik.backeightrounds.site.view.SiteMapActivity;
import com.bradevik.backeightrounds.site.view.StationAlarmClassifyActivity;
import com.bradevik.backeightrounds.site.view.StationDetailInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.Backend;

import static com.bradevik.backeightrounds.site.Screens.click;
import static com.bradevik.backeightrounds.site.Screens.column;
import static com.bradevik.backeightrounds.site.Screens.next;
import static com.bradevik.backeightrounds.site.Screens.row;
import static com.bradevik.backeightrounds.site.Screens.show;
import static com.bradevik.backeightrounds.site.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each job of the sites and stations part, from where the user reaches it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SiteJobsTest {
    @Rule
    public Backend backend = new Backend();

    /** The facilities screen of site s-101 (type 1), as the site list opens it. */
    private SiteFacilitiesActivity facilities() {
        // Logging in first matters here, because the screen is shown straight from an Intent and
        // no earlier step has signed the test in.
        Screens.login(backend, "admin", "Admin@123");
        return show(new Intent(RuntimeEnvironment.getApplication(), SiteFacilitiesActivity.class)
                .putExtra("id", "s-101").putExtra("type", 1));
    }

    /** Selects every facility of s-101 and presses 监控. */
    private SiteMapActivity map() {
        SiteFacilitiesActivity facilities = facilities();
        RecyclerView list = facilities.findViewById(R.id.recyclerView);
        // The row is fetched only for its effect before select-all is pressed; its return value is
        // not used.
        row(list, 1);
        // Select-all, then btn_monitor, hands both facilities of s-101 to the map. That is why the
        // map later counts 2 facility markers and shows 1/2.
        click(facilities, R.id.cb_select_all);
        click(facilities, R.id.btn_monitor);
        SiteMapActivity map = show(next());
        // The address text fills in after the map screen is shown, so the helper returns only once
        // it starts with 芙蓉区. Callers can then read the map's text without waiting.
        Backend.waitFor(() -> text(map, R.id.txt_address_name).startsWith("芙蓉区"));
        return map;
    }

    /**
     * Casts the view with the given id to MapView and returns its AMap, so tests can inspect the
     * markers and polygons the screen has drawn.
     */
    private static AMap amap(Activity screen, int id) {
        return ((MapView) screen.findViewById(id)).getMap();
    }

    @Test
    public void browseAreasSitesAndFacilitiesFromTheHomeTile() {
        // The tile 工地管理 opens the area list. Each area row shows a name and a 工地数 count, and
        // column() joins each of these per row with "|".
        SiteBuildingAdCodeActivity areas = show(Screens.tile(backend, "工地管理"));
        RecyclerView list = areas.findViewById(R.id.rcv_adcode);
        assertEquals("芙蓉区|岳麓区", column(list, R.id.tv_adcode_name));
        assertEquals("工地数: 2|工地数: 11", column(list, R.id.txt_count));

        click(row(list, 0));
        SiteBuildingActivity sites = show(next());
        list = sites.findViewById(R.id.rcv_adcode);
        assertEquals("芙蓉广场地铁站工地|五一大道综合体工地", column(list, R.id.tv_site_name));
        // The first site's counters are checked as the exact label, two spaces and the number, for
        // example 今日作业车次  3.
        View first = row(list, 0);
        assertEquals("今日作业车次  3", text(first, R.id.tv_today_work));
        assertEquals("在线设施  1", text(first, R.id.tv_online_facility));
        assertEquals("离线设施  1", text(first, R.id.tv_offline_facility));

        click(first);
        SiteFacilitiesActivity facilities = show(next());
        list = facilities.findViewById(R.id.recyclerView);
        // These ids belong to other modules' R classes (com.fenbevia.mvsp.R, biz_patrol_report.R).
        // Swapping them for this app's R would look up different ids.
        assertEquals("工地设备", text(facilities, com.fenbevia.mvsp.R.id.tv_title));
        assertEquals("东门冲洗设备|西门冲洗设备", column(list, com.fenbevia.mvsp.R.id.tv_name));
        assertEquals("芙蓉广场工地东门", text(row(list, 0), com.bradevik.biz_patrol_report.R.id.tv_address));
    }

    @Test
    public void monitorTheSelectedFacilitiesOnTheMap() {
        SiteMapActivity map = map();
        assertEquals("东门冲洗设备", text(map, R.id.tv_name));
        assertEquals("1/2", text(map, R.id.txt_current_index));
        assertEquals("芙蓉广场地铁站工地", text(map, R.id.txt_site_name));
        AMap amap = amap(map, R.id.mapview);
        // Only markers whose attached object is a FacilitiesBean are counted, so other markers on
        // the map leave the total at 2, one per selected facility.
        long facilityMarkers = amap.getMarkers().stream().filter(m -> m.getObject() instanceof FacilitiesBean).count();
        assertEquals(2, facilityMarkers);
        // Besides the markers, exactly one polygon of four points is expected on the map.
        assertEquals(1, amap.getPolygons().size());
        assertEquals(4, amap.getPolygons().get(0).getPoints().size());

        // imv_next moves to the next selected facility: the name switches to the west device and
        // the index goes from 1/2 to 2/2.
        click(map, R.id.imv_next);
        assertEquals("西门冲洗设备", text(map, R.id.tv_name));
        assertEquals("2/2", text(map, R.id.txt_current_index));
    }

    @Test
    public void siteDetailsFromTheMap() {
        // map() returns only after the address has loaded, so btn_detail is pressed on a filled
        // screen.
        click(map(), R.id.btn_detail);
        StationDetailInfoActivity detail = show(next());
        RecyclerView list = detail.findViewById(R.id.rcv_info);
        assertEquals("工地", text(detail, com.bradevik.commonlib.R.id.toolbar_title));
        // Detail rows are key/value pairs read by position: row 1 is 工地名称, row 3 a date range and
        // row 9 an authority.
        View name = row(list, 1);
        assertEquals("工地名称", text(name, R.id.tv_key));
        assertEquals("芙蓉广场地铁站工地", text(name, R.id.tv_value));
        assertEquals("2024-01-01~2026-12-31", text(row(list, 3), R.id.tv_value));
        assertEquals("芙蓉区城管执法局", text(row(list, 9), R.id.tv_value));
        // The attachment row is taken as the last adapter position, so the check does not depend
        // on how many rows come before it.
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals("附件", text(row(list, last), R.id.tv_key));
        RecyclerView attachments = row(list, last).findViewById(R.id.rcv_attach);
        assertEquals(2, attachments.getAdapter().getItemCount());
    }

    @Test
    public void stationAlarmsOfTheDayFromTheHomeTile() {
        // The tile 工地告警 opens today's alarm types, each with its count in brackets.
        StationAlarmClassifyActivity types = show(Screens.tile(backend, "工地告警"));
        RecyclerView list = types.findViewById(R.id.rcv_station_alarm);
        assertEquals("未冲洗出场(2)|冲洗不合格(1)|车辆未密闭(1)", column(list, R.id.tv_alarm_name));

        click(row(list, 0));
        StationAlarmCountActivity alarms = show(next());
        list = alarms.findViewById(R.id.rcv_alarm);
        assertEquals("未冲洗出场", text(alarms, com.fenbevia.mvsp.R.id.tv_title));
        assertEquals("湘A45678|湘A23456", column(list, R.id.tv_license_number));
        assertEquals("芙蓉广场地铁站工地", text(row(list, 1), R.id.tv_company));

        click(row(list, 1));
        StationAlarmDetailActivity detail = show(next());
        // The detail loads its media after opening. The index reaching 1/3 shows the pager has its
        // three items before the other texts are read.
        Backend.waitFor(() -> text(detail, com.fenbevia.mvsp.R.id.tv_index).equals("1/3"));
        assertEquals("未冲洗(湘A23456)", text(detail, R.id.tv_alarm_name_license_num));
        assertEquals("渣土车  停留40秒", text(detail, R.id.tv_date_time_speed));
        assertEquals("冲洗时间：0秒", text(detail, R.id.tv_source_length));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.vp_video_pic)).getAdapter().getCount());
        AMap amap = amap(detail, R.id.map_alarm);
        // The polygon is drawn after loading, so the wait comes before the markers are read. The
        // marker checked is the first one carrying any object, and its latitude must be 28.1965
        // within 1e-9.
        Backend.waitFor(() -> amap.getPolygons().size() == 1);
        Marker site = amap.getMarkers().stream().filter(m -> m.getObject() != null).findFirst().get();
        assertEquals(28.1965, site.getPosition().latitude, 1e-9);
    }

    @Test
    public void passageRecordsOfAFacility() {
        SiteFacilitiesActivity facilities = facilities();
        RecyclerView list = facilities.findViewById(R.id.recyclerView);
        // The row is fetched first so that adapter item 0 can be read as a FacilitiesBean on the
        // next line.
        row(list, 0);
        FacilitiesBean east = (FacilitiesBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        // The passage list is opened directly, with the east facility's bean under the extra
        // facility and type 1.
        FacilityAlarmActivity passages = show(new Intent(facilities, FacilityAlarmActivity.class)
                .putExtra("facility", east).putExtra("type", 1));
        list = passages.findViewById(R.id.recyclerview);
        assertEquals("湘A23456|湘A12345|湘A56789", column(list, R.id.tv_license_number));
        assertEquals("未冲洗", text(row(list, 0), R.id.tv_alarm_type));
        assertEquals("东门冲洗设备", text(row(list, 0), com.bradevik.biz_driver.R.id.tv_company));

        click(row(list, 0));
        FacilityDetailMapActivity detail = show(next());
        assertEquals("未冲洗(湘A23456)", text(detail, R.id.tv_alarm_name_license_num));
        // The expected entry time is built from the list item's own getStartWashAt(), so the check
        // holds whatever time the data carries.
        FacilityAlarmBean shown = (FacilityAlarmBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals("进入时间：" + shown.getStartWashAt(), text(detail, R.id.tv_alarm_address));
        Backend.waitFor(() -> text(detail, com.fenbevia.mvsp.R.id.tv_index).equals("1/3"));
        AMap amap = amap(detail, R.id.map_alarm);
        Backend.waitFor(() -> amap.getPolygons().size() == 1);
        // At least one marker must carry a FacilitiesBean, which places the facility on the detail
        // map next to the alarm.
        assertTrue(amap.getMarkers().stream().anyMatch(m -> m.getObject() instanceof FacilitiesBean));
    }
}
