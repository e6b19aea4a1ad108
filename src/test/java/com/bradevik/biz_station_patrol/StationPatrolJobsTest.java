/*
 * Robolectric tests that walk the station patrol screens end to end. Each test logs in, taps a
 * tile on the home grid, and then follows every screen change by building the next activity from
 * the intent the previous one recorded. The Backend rule holds a server whose JSON data the tests
 * change directly to set up a case, such as a stopped site or a vehicle with zero latitude, and
 * read back to check what a submission stored. The phone's position reaches AMapLocationClient
 * through two system properties that listScreen sets and removePhone clears. Every asynchronous
 * load is awaited with Backend.waitFor on a condition. The private helpers chain listScreen into
 * siteList and then into mapFromList, while pick, pullUp, addPhoto and report play user input.
 */
package com.bradevik.biz_station_patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.click;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bradevik.biz_credential.activity.CredentialDetailActivity;
import com.bradevik.biz_station_patrol.activity.PatrolMapActivity;
import com.bradevik.biz_station_patrol.activity.ResumeWorkActivity;
import com.bradevik.biz_station_patrol.activity.SearchStationActivity;
import com.bradevik.biz_station_patrol.activity.SelectAddressActivity;
import com.bradevik.biz_station_patrol.activity.SelectEventTypeActivity;
import com.bradevik.biz_station_patrol.activity.SelectRectifyActivity;
import com.bradevik.biz_station_patrol.activity.StationCertListActivity;
import com.bradevik.biz_station_patrol.activity.StationPatrolListActivity;
import com.bradevik.biz_station_patrol.activity.StopWorkActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

/** Station patrol, from the home tile sitemonitoring (ARouter /biz_station_patrol/list_activity). */
@RunWith(RobolectricTestRunner.class)
public class StationPatrolJobsTest {
    /**
     * As a JUnit rule it wraps every test method; the tests reach its server data through
     * backend.server.data() and sign in through backend.login.
     */
    @Rule
    public Backend backend = new Backend();

    /** Location allowed and on. */
    @Before
    public void allowLocation() {
        // Granted on the application shadow, so any location permission check made by the screens
        // passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Turning on the GPS provider lets a check for location being switched on succeed;
        // otherwise a location request could be refused before it starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Runs after every test, so a phone position set by one test does not carry into the next.
     */
    @After
    public void removePhone() {
        System.clearProperty(AMapLocationClient.LATITUDE_PROPERTY);
        System.clearProperty(AMapLocationClient.LONGITUDE_PROPERTY);
    }

    /**
     * The phone stands on the first site, which is why its row shows a distance of 0.00km and
     * sorts first.
     */
    @Test
    public void sitesNearMeAreListedByDistanceAndFiltered() {
        RecyclerView list = siteList(28.1965, 113.002);
        View first = show(list, 0);
        assertEquals("芙蓉广场地铁站工地", text(first, R.id.tv_project_name));
        assertEquals("1", text(first, R.id.tv_count));
        assertEquals("有证", text(first, R.id.tv_cert_status));
        assertEquals("施工中", text(first, R.id.tv_work_status));
        assertEquals("办证企业: 1个  办证车辆: 1辆  距离: 0.00km", text(first, R.id.tv_other_info));
        // The header counts cover the whole tab and not just the rows loaded so far, so 14 valid
        // sites can sit beside a shorter first page.
        View header = screenOf(list);
        assertEquals("14", text(header, R.id.tv_valid_count));
        assertEquals("1", text(header, R.id.tv_apply_count));

        // 施工状态 → 已停工: only the stopped site.
        click(header.findViewById(R.id.tv_filter_work));
        // Row 3 of the work-status popup opens; picking it reloads the list, so the count is
        // awaited rather than read at once.
        pick(3);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("岳麓区安置房1号工地", text(show(list, 0), R.id.tv_project_name));
        assertEquals("已停工", text(show(list, 0), R.id.tv_work_status));

        // The 土场 tab lists the earth sites.
        StationPatrolListActivity screen = (StationPatrolListActivity) list.getContext();
        ((android.support.design.widget.TabLayout) screen.findViewById(R.id.tl_station)).getTabAt(1).select();
        // The fragment order follows the tab order: index 0 is the construction page used by
        // siteList, and index 1 is the earth page.
        View earthPage = screen.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView earth = earthPage.findViewById(R.id.rcv_site);
        Backend.waitFor(() -> earth.getAdapter().getItemCount() == 1);
        assertEquals("黑麋峰消纳场", text(show(earth, 0), R.id.tv_project_name));
        // The same header layout is reused and relabelled per tab, so the key text proves that the
        // earth page drew its own header.
        assertEquals("有效土场/个", text(earthPage, R.id.tv_valid_count_key));
        assertEquals("1", text(earthPage, R.id.tv_apply_count));
    }

    @Test
    public void theCertificateFilterPagesThroughSitesWithoutCertificates() {
        // A different phone position gives a different distance order, so the stopped site comes
        // first under the no-certificate filter.
        RecyclerView list = siteList(28.231, 112.9025);
        View header = screenOf(list);
        click(header.findViewById(R.id.tv_filter_cert));
        pick(2);
        // The wait also checks the certificate status of the tenth row, so an unfiltered first
        // page that happens to have 10 rows is not taken for the filtered one.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10 && "无证".equals(text(show(list, 9), R.id.tv_cert_status)));
        assertEquals("岳麓区安置房1号工地", text(show(list, 0), R.id.tv_project_name));
        // The first page holds 10 rows; dragging past the end loads the next page, and 13 = 10 + 3
        // rows in total.
        pullUp(list);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("无证", text(show(list, 12), R.id.tv_cert_status));
    }

    @Test
    public void searchFindsSitesByNameAndVehiclesByPlate() {
        // The search screen is reached from the list screen's search icon and built from the
        // intent that the tap recorded.
        StationPatrolListActivity screen = listScreen(28.1965, 113.002);
        click(screen.findViewById(R.id.imv_search));
        SearchStationActivity search = Robolectric.buildActivity(SearchStationActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView results = search.findViewById(R.id.rcv_search);
        ((EditText) search.findViewById(R.id.edt_search)).setText("五一");
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1);
        // Tapping a site result opens the patrol map with the station id, its name and a site type
        // of "1" for a construction site.
        show(results, 0).performClick();
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(PatrolMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("s-102", map.getStringExtra("stationId"));
        assertEquals("五一大道综合体工地", map.getStringExtra("stationName"));
        assertEquals("1", map.getStringExtra("siteType"));

        // 土场: earth sites by name.
        click(search.findViewById(R.id.tv_search_type));
        // Row 2 of the type popup switches the search to earth sites; the text typed earlier
        // matches none of them, so the list empties first.
        pick(2);
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 0);
        ((EditText) search.findViewById(R.id.edt_search)).setText("黑麋");
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1 && "黑麋峰消纳场".equals(text(show(results, 0), R.id.tv_project_name)));
        show(results, 0).performClick();
        // An earth site opens the map with a site type of "2", in contrast to the "1" above.
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("siteType"));

        // 车牌: the plate, then its position opens the map on that vehicle.
        click(search.findViewById(R.id.tv_search_type));
        // Row 0 switches to plates: the hint changes at once, while the adapter swap is awaited
        // because it may happen after the click.
        pick(0);
        assertEquals("请输入车牌号", ((EditText) search.findViewById(R.id.edt_search)).getHint().toString());
        Backend.waitFor(() -> results.getAdapter() instanceof com.bradevik.biz_station_patrol.adapter.SearchVehicleAdapter);
        ((EditText) search.findViewById(R.id.edt_search)).setText("A23");
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1 && "湘A23456".equals(text(show(results, 0), R.id.tv_project_name)));
        show(results, 0).performClick();
        // Opening the map on a vehicle waits for its position to load first, so the start is
        // polled with peek before it is consumed.
        Backend.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("v-2", shadowOf(search).getNextStartedActivity().getStringExtra("vehicleId"));
    }

    @Test
    public void thePatrolMapShowsTheSiteItsFenceAndTheVehiclesAround() {
        // From here the nearest site is s-103, which has no certificate and has not started work.
        PatrolMapActivity map = mapFromList(28.191, 113.021);
        assertEquals("解放西路改造工地", text(map, R.id.tv_title));
        Backend.waitFor(() -> "当前无证件".equals(text(map, R.id.tv_count)));
        assertEquals("未开工", text(map, R.id.tv_work_status));
        assertEquals("停工", text(map, R.id.tv_stop_work));
        AMap aMap = aMap(map);
        Backend.waitFor(() -> marker(aMap, "v-2") != null);
        // The search circle is drawn with the default radius of 1000m;
        // patrolSettingsAreSavedAndReadBack raises it to 2000.
        assertEquals(1000, aMap.getCircles().get(0).getRadius(), 0.001);
        // Markers are found by their object tag: a vehicle by its id, and this site by the "g-"
        // prefixed id.
        assertNotNull(marker(aMap, "g-s-103"));
        // The site's fence outline.
        Backend.waitFor(() -> aMap.getPolylines().size() == 1);

        // An alarm of v-2 in the last half hour shows on the banner and opens the alarm list.
        addAlarm("v-2");
        // The refresh button reloads alarms, which picks up the alarm that addAlarm just added to
        // the server data.
        click(map.findViewById(R.id.imb_refresh));
        Backend.waitFor(() -> map.findViewById(R.id.cons_alarm_info).getVisibility() == View.VISIBLE);
        assertEquals("湘A23456车辆超速", text(map, R.id.tv_alarm_name));
        click(map.findViewById(R.id.cons_alarm_info));
        // The banner opens the alarm list, filtered to the vehicle ids of the alarms it shows.
        Intent alarms = nextStarted();
        assertEquals("车辆报警", alarms.getStringExtra("alarmTypeName"));
        assertEquals("[v-2]", alarms.getStringArrayListExtra("vehicleIdList").toString());

        // Site detail gets the site id and a type of 1; the default of 0 in getIntExtra would
        // reveal a missing extra.
        click(map.findViewById(R.id.tv_site_detail));
        Intent detail = nextStarted();
        assertEquals("s-103", detail.getStringExtra("siteId"));
        assertEquals(1, detail.getIntExtra("type", 0));

        // report() reads the extras that the report button hands over: the event text is built
        // from the site name, and the site's area code is passed along.
        Map<String, Object> report = report(map);
        assertEquals("巡查解放西路改造工地", report.get("event"));
        assertEquals("1", report.get("objType"));
        assertEquals("s-103", report.get("objId"));
        assertEquals("430102", report.get("adCode"));

        // The vehicle marker shows the vehicle view.
        aMap.performMarkerClick(marker(aMap, "v-2"));
        Backend.waitFor(() -> "湘A23456".equals(text(map, R.id.tv_title)));
        assertEquals("长沙顺达运输有限公司", text(map, R.id.tv_vehicle_company));
        assertEquals("有证", text(map, R.id.tv_vehicle_has_cert));
        assertEquals("车辆详情", text(map, R.id.tv_site_detail));
        assertEquals(View.GONE, map.findViewById(R.id.tv_stop_work).getVisibility());
        // The certificate count is reloaded for the vehicle, and the contact button only appears
        // once its contacts have loaded.
        Backend.waitFor(() -> "当前无证件".equals(text(map, R.id.tv_count)));
        Backend.waitFor(() -> map.findViewById(R.id.tv_contact).getVisibility() == View.VISIBLE);
        click(map.findViewById(R.id.tv_contact));
        // The contact dialog is a DialogFragment found by tag, and it loads its rows
        // asynchronously, so the wait needs both the dialog and its row count.
        Backend.waitFor(() -> dialog(map) != null && list(dialog(map).getView(), R.id.rcv_contact).getAdapter().getItemCount() == 1);
        View contact = show(list(dialog(map).getView(), R.id.rcv_contact), 0);
        assertEquals("车辆联系人", text(contact, R.id.tv_contact_type));
        assertEquals("刘洋", text(contact, R.id.tv_contact_name));
        assertEquals("13800000002", text(contact, R.id.tv_phone));
        assertEquals("长沙顺达运输有限公司", text(contact, R.id.tv_company));
    }

    @Test
    public void aSearchedVehicleShowsItsVideo() {
        // The list screen is opened only to sign in and set the phone position; the map is then
        // started directly with a vehicleId, as a plate search would start it.
        listScreen(28.1965, 113.002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatrolMapActivity.class).putExtra("vehicleId", "v-1");
        PatrolMapActivity map = Robolectric.buildActivity(PatrolMapActivity.class, intent).setup().get();
        Backend.waitFor(() -> "湘A12345".equals(text(map, R.id.tv_title)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_video).getVisibility());
        click(map.findViewById(R.id.tv_video));
        Intent video = nextStarted();
        // The video button passes the vehicle's SIM number, channels and titles as comma-joined
        // strings, one entry per camera.
        assertEquals("14700000001", video.getStringExtra("simCardNum"));
        assertEquals("1,2", video.getStringExtra("channels"));
        assertEquals("前视,后视", video.getStringExtra("titles"));
    }

    @Test
    public void contactsAndCertificatesOfASite() {
        // The phone stands on s-101, whose map shows two contacts and one certificate.
        PatrolMapActivity map = mapFromList(28.1965, 113.002);
        Backend.waitFor(() -> map.findViewById(R.id.tv_contact).getVisibility() == View.VISIBLE);
        click(map.findViewById(R.id.tv_contact));
        Backend.waitFor(() -> dialog(map) != null && list(dialog(map).getView(), R.id.rcv_contact).getAdapter().getItemCount() == 2);
        RecyclerView contacts = list(dialog(map).getView(), R.id.rcv_contact);
        assertEquals("王建国", text(show(contacts, 0), R.id.tv_contact_name));
        assertEquals("工地联系人", text(show(contacts, 0), R.id.tv_contact_type));
        assertEquals("企业联系人", text(show(contacts, 1), R.id.tv_contact_type));
        // The phone icon starts a dial intent on the application shadow, with the contact's number
        // in a tel: URI.
        show(contacts, 0).findViewById(R.id.imv_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800000101", dial.getDataString());
        // The dialog is dismissed so that later lookups by tag do not find this one.
        dialog(map).dismiss();

        // The all-certificates link only shows once the certificates have loaded.
        Backend.waitFor(() -> map.findViewById(R.id.tv_all_cert).getVisibility() == View.VISIBLE);
        click(map.findViewById(R.id.tv_all_cert));
        StationCertListActivity certs = Robolectric.buildActivity(StationCertListActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        RecyclerView rows = certs.findViewById(R.id.rcv_cert);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("芙蓉广场地铁站工地", text(certs, R.id.tv_title));
        assertEquals("1个", text(certs, R.id.tv_cert_count));
        assertEquals("施工中", text(certs, R.id.tv_work_status));
        View first = show(rows, 0);
        assertEquals("建筑垃圾准运证", text(first, R.id.tv_code));
        // Each certificate row nests its own list of fields, and the first field holds the
        // certificate number.
        assertEquals("ZY2026-0004", text(show(list(first, R.id.rcv_info), 0), R.id.tv_value));

        // The certificate's detail, and 停用 from there: the list reloads without it.
        first.performClick();
        // The detail screen is started for a result, which is what lets the list reload after a
        // stop.
        Intent opened = shadowOf(certs).getNextStartedActivityForResult().intent;
        assertTrue(opened.getBooleanExtra("isFromStation", false));
        CredentialDetailActivity detail = Robolectric.buildActivity(CredentialDetailActivity.class, opened).setup().get();
        RecyclerView groups = detail.findViewById(R.id.rcv_group);
        Backend.waitFor(() -> groups.getAdapter().getItemCount() > 0);
        assertEquals("橘子洲大桥维修", text(show(list(show(groups, 0), R.id.rcv_component), 0), R.id.tv_comp_value));
        // With isFromStation set, the detail screen hides its approval buttons and leaves the stop
        // action visible.
        assertFalse(detail.findViewById(R.id.btn_agree).isShown());
        assertFalse(detail.findViewById(R.id.btn_look_over).isShown());
        click(detail.findViewById(R.id.btn_stop));
        // Idling the main looper commits the confirmation DialogFragment, so it can be found by
        // tag in the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("YesNoDialogFragment")).getDialog()
                .findViewById(R.id.tv_yes_no_certain));
        Backend.waitFor(detail::isFinishing);
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass results between activities built on their own, so the detail
        // screen's result code is handed to the list by hand.
        shadowOf(certs).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        // The stopped certificate disappears on reload, and the count in the header drops to 0.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("0个", text(certs, R.id.tv_cert_count));
    }

    @Test
    public void aSiteIsStoppedAndResumed() {
        PatrolMapActivity map = mapFromList(28.1965, 113.002);
        // The stop button reads 停工 only while the site is under construction; the wait covers the
        // site status load.
        Backend.waitFor(() -> "停工".equals(text(map, R.id.tv_stop_work)) && "施工中".equals(text(map, R.id.tv_work_status)));
        click(map.findViewById(R.id.tv_stop_work));
        Intent stopIntent = shadowOf(map).getNextStartedActivityForResult().intent;
        StopWorkActivity stop = Robolectric.buildActivity(StopWorkActivity.class, stopIntent).setup().get();
        assertEquals("芙蓉广场地铁站工地", text(stop, R.id.tv_project_value));

        click(stop.findViewById(R.id.cons_event));
        Intent eventsIntent = shadowOf(stop).getNextStartedActivityForResult().intent;
        SelectEventTypeActivity events = Robolectric.buildActivity(SelectEventTypeActivity.class, eventsIntent).setup().get();
        RecyclerView eventList = events.findViewById(R.id.rcv_event);
        Backend.waitFor(() -> eventList.getAdapter().getItemCount() > 0);
        show(eventList, 0).performClick();
        Intent picked = shadowOf(events).getResultIntent();
        // The chosen event comes back as extras on the result intent, and the form shows its
        // eventName.
        shadowOf(stop).receiveResult(eventsIntent, Activity.RESULT_OK, picked);
        assertEquals(picked.getStringExtra("eventName"), text(stop, R.id.tv_event_value));

        click(stop.findViewById(R.id.cons_date_time));
        // The date picker's confirm view is found by its "submit" tag from the dialog's root view.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).getRootView().findViewWithTag("submit").performClick();
        assertFalse(text(stop, R.id.tv_date_time_value).isEmpty());
        // 违规地点: the map centre where the phone stands, named by the address search.
        click(stop.findViewById(R.id.cons_address));
        Intent addressIntent = shadowOf(stop).getNextStartedActivityForResult().intent;
        SelectAddressActivity address = Robolectric.buildActivity(SelectAddressActivity.class, addressIntent).setup().get();
        // The address text fills in asynchronously from the map centre, so it is awaited before
        // being read.
        Backend.waitFor(() -> !text(address, R.id.tv_address).isEmpty());
        String place = text(address, R.id.tv_address);
        click(address.findViewById(R.id.btn_confirm));
        shadowOf(stop).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals(place, text(stop, R.id.tv_address_value));
        ((EditText) stop.findViewById(R.id.edt_reason_value)).setText("运输车辆未冲洗");
        click(stop.findViewById(R.id.btn_submit));
        Backend.waitFor(stop::isFinishing);
        assertEquals("已停工", ShadowToast.getTextOfLatestToast());
        // The stop screen finishes with RESULT_OK, which, once fed back, makes the map reload the
        // site status.
        assertEquals(Activity.RESULT_OK, shadowOf(stop).getResultCode());
        shadowOf(map).receiveResult(stopIntent, Activity.RESULT_OK, null);
        // After stopping, the same button reads 复工 and opens the resume screen instead.
        Backend.waitFor(() -> "复工".equals(text(map, R.id.tv_stop_work)) && "已停工".equals(text(map, R.id.tv_work_status)));

        click(map.findViewById(R.id.tv_stop_work));
        ResumeWorkActivity resume = Robolectric.buildActivity(ResumeWorkActivity.class,
                shadowOf(map).getNextStartedActivityForResult().intent).setup().get();
        // The resume screen loads the last stop record, so its reason, event and address match
        // what was entered above.
        Backend.waitFor(() -> "运输车辆未冲洗".equals(text(resume, R.id.tv_reason_value))
                && picked.getStringExtra("eventName").equals(text(resume, R.id.tv_event_value)));
        assertEquals(place, text(resume, R.id.tv_address_value));
        // No rectify way was chosen when stopping, so the record shows 当场整改.
        assertEquals("当场整改", text(resume, R.id.tv_rectify_value));
        ((EditText) resume.findViewById(R.id.edt_resume_reason)).setText("已整改完毕");
        addPhoto(resume, resume.findViewById(R.id.rcv_upload_attach));
        click(resume.findViewById(R.id.btn_submit));
        Backend.waitFor(resume::isFinishing);
        assertEquals("已复工", ShadowToast.getTextOfLatestToast());
        // Each stop and each resume adds one record to siteControls, giving 2 here.
        JsonArray controls = backend.server.data().getAsJsonArray("siteControls");
        assertEquals(2, controls.size());
        // The photo uploaded, without the grid's add tile.
        assertEquals(1, controls.get(1).getAsJsonObject().getAsJsonArray("pathList").size());
        // The server's work state for s-101 is checked at 2 after resuming.
        assertEquals(2, backend.server.data().getAsJsonObject("stationWork").get("s-101").getAsInt());
    }

    @Test
    public void patrolSettingsAreSavedAndReadBack() {
        PatrolMapActivity map = mapFromList(28.191, 113.021);
        click(map.findViewById(R.id.imb_filter));
        DrawerLayout drawer = map.findViewById(R.id.drawer);
        // The drawer opens without animation, because Robolectric draws no animation frames.
        drawer.openDrawer(Gravity.END, false);
        ((SeekBar) map.findViewById(R.id.sb_distance)).setProgress(100);
        ((SeekBar) map.findViewById(R.id.sb_interval)).setProgress(100);
        ((Switch) map.findViewById(R.id.swt_auto_refresh)).setChecked(true);
        // This radio button turns the vehicle layer off, and the certain button saves the
        // settings.
        click(map.findViewById(R.id.rbt_vehicle));
        click(map.findViewById(R.id.tv_certain));
        // The drawer's slide ends (Robolectric draws no animation frames).
        drawer.closeDrawer(Gravity.END, false);
        // With auto refresh on, a countdown starts at the chosen interval.
        Backend.waitFor(() -> map.findViewById(R.id.tv_count_down).getVisibility() == View.VISIBLE);
        assertEquals("60s", text(map, R.id.tv_count_down));

        // A second map instance reads the settings back, which proves they were stored and not
        // only held by the first screen.
        PatrolMapActivity again = mapFromList(28.191, 113.021);
        assertEquals("2000m", text(again, R.id.tv_distance_value));
        assertEquals("60s", text(again, R.id.tv_interval_value));
        assertTrue(((Switch) again.findViewById(R.id.swt_auto_refresh)).isChecked());
        Backend.waitFor(() -> !aMap(again).getCircles().isEmpty() && aMap(again).getCircles().get(0).getRadius() == 2000);
        // The vehicle layer is off: no vehicle markers, but the nearby sites' fences are in.
        Backend.waitFor(() -> marker(aMap(again), "g-s-101") != null);
        assertEquals(null, marker(aMap(again), "v-2"));
    }

    @Test
    public void stopWorkNeedsAnEventAndTheServerRefusesAStoppedSite() {
        PatrolMapActivity map = mapFromList(28.1965, 113.002);
        Backend.waitFor(() -> "停工".equals(text(map, R.id.tv_stop_work)));
        click(map.findViewById(R.id.tv_stop_work));
        StopWorkActivity stop = Robolectric.buildActivity(StopWorkActivity.class,
                shadowOf(map).getNextStartedActivityForResult().intent).setup().get();
        // Submitting an empty form stops at the first check with a toast, and nothing is sent.
        click(stop.findViewById(R.id.btn_submit));
        assertEquals("请选择违规事件", ShadowToast.getTextOfLatestToast());

        // Someone else stopped the site meanwhile.
        backend.server.data().getAsJsonObject("stationWork").addProperty("s-101", 3);
        click(stop.findViewById(R.id.cons_event));
        // The event result is fed back directly as an intent, without building the event screen.
        shadowOf(stop).receiveResult(shadowOf(stop).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("eventId", "1").putExtra("eventName", "出入口未冲洗"));
        click(stop.findViewById(R.id.cons_date_time));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).getRootView().findViewWithTag("submit").performClick();
        click(stop.findViewById(R.id.cons_address));
        // The address screen returns a LatLng under selectLatLng; here it is supplied directly.
        shadowOf(stop).receiveResult(shadowOf(stop).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectLatLng", new com.amap.api.maps.model.LatLng(28.19, 113.0)));
        ((EditText) stop.findViewById(R.id.edt_reason_value)).setText("夜间施工");
        // 限期整改 needs its deadline; the rectify screen shows the way picked.
        click(stop.findViewById(R.id.cons_rectify));
        Intent rectifyIntent = shadowOf(stop).getNextStartedActivityForResult().intent;
        SelectRectifyActivity rectify = Robolectric.buildActivity(SelectRectifyActivity.class, rectifyIntent).setup().get();
        // Tapping the limit row picks 限期整改, which then requires a deadline before submit.
        click(rectify.findViewById(R.id.cons_limit));
        shadowOf(stop).receiveResult(rectifyIntent, Activity.RESULT_OK, shadowOf(rectify).getResultIntent());
        assertEquals("限期整改", text(stop, R.id.tv_rectify_value));
        click(stop.findViewById(R.id.btn_submit));
        assertEquals("请选择整改时间", ShadowToast.getTextOfLatestToast());
        click(stop.findViewById(R.id.cons_rectify));
        SelectRectifyActivity again = Robolectric.buildActivity(SelectRectifyActivity.class,
                shadowOf(stop).getNextStartedActivityForResult().intent).setup().get();
        // Opening the rectify screen again marks the way picked earlier: imv02 is shown for the
        // limit choice and imv01 is hidden.
        assertEquals(View.VISIBLE, again.findViewById(R.id.imv02).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.imv01).getVisibility());
        // The deadline row opens a date dialog, confirmed by the same "submit" tag as the stop
        // time.
        click(stop.findViewById(R.id.cons_rectify_limit));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.content).getRootView().findViewWithTag("submit").performClick();
        click(stop.findViewById(R.id.btn_submit));
        // The server refuses because the work state was changed to 3 above; the screen stays open
        // and no record is stored.
        Backend.waitFor(() -> "该站点已停工".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stop.isFinishing());
        assertEquals(0, backend.server.data().getAsJsonArray("siteControls").size());
    }

    @Test
    public void aVehicleWithoutPositionDoesNotOpenTheMap() {
        // The vehicle's latitude is zeroed before login, so the search result still lists it but
        // has no usable position.
        for (com.google.gson.JsonElement v : backend.server.data().getAsJsonArray("vehicles")) {
            if (v.getAsJsonObject().get("id").getAsString().equals("v-3")) {
                v.getAsJsonObject().addProperty("latitude", 0);
            }
        }
        StationPatrolListActivity screen = listScreen(28.1965, 113.002);
        click(screen.findViewById(R.id.imv_search));
        SearchStationActivity search = Robolectric.buildActivity(SearchStationActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        click(search.findViewById(R.id.tv_search_type));
        pick(0);
        RecyclerView results = search.findViewById(R.id.rcv_search);
        ((EditText) search.findViewById(R.id.edt_search)).setText("A34");
        Backend.waitFor(() -> results.getAdapter().getItemCount() == 1 && "湘A34567".equals(text(show(results, 0), R.id.tv_project_name)));
        show(results, 0).performClick();
        // Tapping the result shows a toast, and no map is started.
        Backend.waitFor(() -> "未获取到车辆坐标".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    // ---- steps ----

    /** Logs in as admin with the phone at lat/lng, taps the tile and opens the list screen it starts. */
    private StationPatrolListActivity listScreen(double lat, double lng) {
        // The location client reads the phone position from these two properties, so the position
        // must be set before any screen asks for a fix.
        System.setProperty(AMapLocationClient.LATITUDE_PROPERTY, String.valueOf(lat));
        System.setProperty(AMapLocationClient.LONGITUDE_PROPERTY, String.valueOf(lng));
        // After signing in, the next started intent on the application shadow is the one for the
        // main screen.
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        RecyclerView grid = main.findViewById(com.bradevik.csl.backeightrounds.R.id.rcv_grid);
        // The menu grid fills in asynchronously; more than one item means the menu has loaded.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        int position = 0;
        // The tile is found by its menu code and not by its position; if no tile had that code,
        // the loop would run past the end of the data and throw.
        while (!"sitemonitoring".equals(((HomeGridAdapter) grid.getAdapter()).getData().get(position).getMenuCode())) {
            position++;
        }
        show(grid, position).performClick();
        Intent opened = nextStarted();
        // The tile is expected to open the station list screen, which is checked before building
        // it.
        assertEquals(StationPatrolListActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(StationPatrolListActivity.class, opened).setup().get();
    }

    /** The construction-site list near lat/lng once its first page is in. */
    private RecyclerView siteList(double lat, double lng) {
        StationPatrolListActivity screen = listScreen(lat, lng);
        // Fragment 0 is the construction-site tab, the one selected first.
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.rcv_site);
        // The list is returned only after its first page has arrived, so callers can read rows
        // straight away.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the nearest construction site of the list and opens the patrol map it starts. */
    private PatrolMapActivity mapFromList(double lat, double lng) {
        RecyclerView list = siteList(lat, lng);
        // Row 0 is the nearest site, so the map opens on the site at the given position.
        show(list, 0).performClick();
        // The list's context is its activity, whose shadow recorded the start.
        Intent opened = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        PatrolMapActivity map = Robolectric.buildActivity(PatrolMapActivity.class, opened).setup().get();
        // The search circle is drawn once the map is set up and the site has loaded, so callers
        // can query markers and circles.
        Backend.waitFor(() -> !aMap(map).getCircles().isEmpty());
        return map;
    }

    /** Picks a row of the filter popup now showing. */
    private static void pick(int position) {
        // The latest popup is taken from the application shadow, so it must be the popup opened
        // just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Work-status popups use rcv_work and certificate popups use rcv_cert; the other one is
        // tried when the first is absent.
        RecyclerView rows = popup.getContentView().findViewById(R.id.rcv_work);
        if (rows == null) {
            rows = popup.getContentView().findViewById(R.id.rcv_cert);
        }
        show(rows, position).performClick();
        // Idling runs the work that the click posted, such as dismissing the popup and starting
        // the reload.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The site list page (its header, filters and list). */
    private static View screenOf(RecyclerView list) {
        // Three parents up from the list is the page holding the header and the filters; a change
        // to the layout nesting breaks this.
        return (View) list.getParent().getParent().getParent();
    }

    /** Taps the add tile of a photo grid and hands a picture back as the system picker would. */
    private static void addPhoto(android.support.v4.app.FragmentActivity screen, RecyclerView grid) {
        // In an empty grid the only tile, at position 0, is the add tile, which opens the picker.
        click(show(grid, 0));
        java.io.File picture = new java.io.File(screen.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // A 4 by 4 PNG is enough for a real image file that the upload can read.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The EasyPhotos result fragment, found by its class name, receives the picker's result.
        Fragment album = screen.getSupportFragmentManager()
                .findFragmentByTag(com.huantansheng.easyphotos.EasyPhotos.ResultFragment.class.getName());
        // onActivityResult is called directly with the file URI, since no system picker runs here.
        album.onActivityResult(0x3E9, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The grid then holds 2 tiles: the photo and the add tile.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    /** Scrolls the list to its end and drags a finger up over its refresh layout. */
    private static void pullUp(RecyclerView list) {
        // Showing the last row scrolls the list to its end, so an upward drag asks for the next
        // page and not a refresh.
        show(list, list.getAdapter().getItemCount() - 1);
        // The list's parent is the refresh layout that handles the drag.
        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down at y=300 and moves up to 250 and then 50, a 250 pixel upward drag,
        // with all events sharing the same down time.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 250, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 50, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, 50, 0));
    }

    /** An alarm of the vehicle five minutes ago. */
    private void addAlarm(String vehicleId) {
        // The times use the same pattern as the server data, so alarm times compare as text or as
        // parsed dates in the same way.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("id", "al-now");
        alarm.addProperty("eventTypeId", "264");
        alarm.addProperty("vehicleId", vehicleId);
        // Starting five minutes ago and ending four minutes ago places the alarm inside the
        // half-hour window that the banner shows.
        alarm.addProperty("startTime", f.format(new Date(System.currentTimeMillis() - 5 * 60 * 1000)));
        alarm.addProperty("endTime", f.format(new Date(System.currentTimeMillis() - 4 * 60 * 1000)));
        alarm.addProperty("algorithmStatus", 1);
        alarm.addProperty("confirmStatus", 1);
        // The alarm is added to the live server data, so the next reload returns it.
        backend.server.data().getAsJsonArray("alarms").add(alarm);
    }

    /**
     * What tv_report hands to /biz_patrol_report/add_activity. Until the patrol report part registers
     * its group, a stand-in group routes the path to a plain Activity, so the extras can be read.
     */
    private static Map<String, Object> report(PatrolMapActivity map) {
        try {
            // ARouter's Warehouse keeps the group index and the loaded routes in static maps,
            // which are reached by reflection.
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            java.lang.reflect.Field index = warehouse.getDeclaredField("groupsIndex");
            index.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, Class<? extends IRouteGroup>> groups = (Map<String, Class<? extends IRouteGroup>>) index.get(null);
            java.lang.reflect.Field routes = warehouse.getDeclaredField("routes");
            routes.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, RouteMeta> loaded = (Map<String, RouteMeta>) routes.get(null);
            // A route is only added when neither the group nor the path is known, so a registered
            // report screen is never replaced.
            if (!groups.containsKey("biz_patrol_report") && !loaded.containsKey("/biz_patrol_report/add_activity")) {
                // The RouteMeta is an ACTIVITY route to Activity.class, so navigating produces an
                // ordinary started intent that the shadow records.
                loaded.put("/biz_patrol_report/add_activity", RouteMeta.build(RouteType.ACTIVITY, Activity.class,
                        "/biz_patrol_report/add_activity", "biz_patrol_report", null, -1, Integer.MIN_VALUE));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The report extras include data loaded with the site, so the wait lasts until the type
        // text has arrived or its view is hidden.
        Backend.waitFor(() -> !text(map, R.id.tv_project_type).isEmpty() || !text(map, R.id.tv_earth_type).isEmpty()
                || map.findViewById(R.id.tv_project_type).getVisibility() == View.GONE);
        click(map.findViewById(R.id.tv_report));
        // The extras are copied into a plain map so that assertions can read any key without a
        // typed getter.
        Bundle extras = nextStarted().getExtras();
        java.util.HashMap<String, Object> out = new java.util.HashMap<>();
        for (String key : extras.keySet()) {
            out.put(key, extras.get(key));
        }
        return out;
    }

    private static AMap aMap(PatrolMapActivity map) {
        // The map view is a TextureMapView, and its AMap holds the circles, markers and polylines
        // checked by the tests.
        return ((TextureMapView) map.findViewById(R.id.map)).getMap();
    }

    private static Marker marker(AMap aMap, String object) {
        for (Marker m : aMap.getMarkers()) {
            // Removed markers are skipped because a refresh may remove and redraw them; the first
            // live marker whose object tag equals the id is returned, or null if none matches.
            if (!m.isRemoved() && object.equals(m.getObject())) {
                return m;
            }
        }
        return null;
    }

    private static DialogFragment dialog(PatrolMapActivity map) {
        // This is the tag under which the map screen adds its contact dialog; null means it is not
        // showing.
        return (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("ContactDialogFragment");
    }

    private static RecyclerView list(View root, int id) {
        // The typed findViewById lets the tests chain lookups of nested lists.
        return root.findViewById(id);
    }

    private static Intent nextStarted() {
        // The application shadow records starts from every activity, and each call consumes the
        // next recorded start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
