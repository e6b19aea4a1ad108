/*
 * Follows the report into its two detail screens and on to a trip's track, with the test sending
 * the bridge calls the pages would make. Each navigation dispatch on the report's WebView starts a
 * screen, which Report.next takes and Report.show builds. That screen then returns, over its own
 * bridge, what the report passed to it. The trip sent to goDriveRouteVC is built from the
 * backend's search result, and the track screen's extras and labels are checked against it.
 */
package com.bravirix.biz_countreport.activity;

import static com.bravirix.biz_countreport.activity.Report.PAGE;
import static com.bravirix.biz_countreport.activity.Report.ask;
import static com.bravirix.biz_countreport.activity.Report.next;
import static com.bravirix.biz_countreport.activity.Report.pageGet;
import static com.bravirix.biz_countreport.activity.Report.show;
import static com.bravirix.biz_countreport.activity.Report.text;
import static com.bravirix.biz_countreport.activity.Report.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradevik.csl.backeightrounds.activity.OrbitActivity;
import com.bravirix.biz_countreport.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import testsupport.Backend;

/** Job 2: a site's summary and a vehicle's trips from the report page, and a trip's track. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void summaryAndTransportDetailsAnswerTheirDataAndATripOpensItsTrack() throws Exception {
        BridgeWebView web = Report.open(backend).findViewById(R.id.bridge_view);
        JSONObject session = new JSONObject(ask(web, "getToken", ""));

        // A tap on a site row of the page sends the site and the days it counted.
        JSONObject row = pageGet(session, "trips/count?groupBy=site" + today()).getJSONObject(0);
        // The site JSON carries siteId, siteName, and today as both startTime and endTime.
        String site = new JSONObject().put("siteId", row.get("id")).put("siteName", row.get("name"))
                .put("startTime", LocalDate.now().toString()).put("endTime", LocalDate.now().toString()).toString();
        web.dispatch("goSumDetailVC", site, null);
        SummaryDetailActivity summary = show(next());
        BridgeWebView summaryWeb = summary.findViewById(R.id.bridge_view);
        assertEquals(PAGE + "summaryDetail", shadowOf(summaryWeb).getLastLoadedUrl());
        // The answer is compared as a string, so the summary screen must pass the site JSON on
        // unchanged.
        assertEquals(site, ask(summaryWeb, "sumDetailData", ""));

        // goVehicleDetailVC takes the bare vehicle id, and vehicleDetailData must return it as
        // sent.
        web.dispatch("goVehicleDetailVC", "v-1", null);
        TransportDetailActivity transport = show(next());
        BridgeWebView transportWeb = transport.findViewById(R.id.bridge_view);
        assertEquals(PAGE + "TransportReportDetail", shadowOf(transportWeb).getLastLoadedUrl());
        String vehicleId = ask(transportWeb, "vehicleDetailData", "");
        assertEquals("v-1", vehicleId);

        // The page lists the vehicle's trips, newest first, and sends the tapped one to goDriveRouteVC.
        JSONObject trip = pageGet(session, "trips/search?vehicleId=" + vehicleId + today()).getJSONObject(0);
        // Mirrors the row tap: mileage is turned into a string for totalMile, and the track screen
        // later shows it as 22.4.
        JSONObject tap = new JSONObject().put("vehicleId", trip.get("vehicleId"))
                .put("startTime", trip.get("startTime")).put("endTime", trip.get("endTime"))
                .put("totalMile", trip.get("mileage").toString()).put("licenseplateNo", trip.get("licenseplateNo"));
        transportWeb.dispatch("goDriveRouteVC", tap.toString(), null);
        Intent track = next();
        assertEquals("v-1", track.getStringExtra("vehicleId"));
        // The backend's first trip for v-1 runs from 10:10 to 11:01 today, and the times arrive as
        // date-time strings.
        assertEquals(LocalDate.now() + " 10:10:00", track.getStringExtra("startTime"));
        assertEquals(LocalDate.now() + " 11:01:00", track.getStringExtra("endTime"));
        OrbitActivity orbit = show(track);
        // The track screen titles itself with licenseplateNo and builds its mileage label from
        // totalMile.
        assertEquals("湘A12345", text(orbit, R.id.tv_title));
        assertEquals("总里程 22.4 km", text(orbit, R.id.tv_mileage));
    }
}
