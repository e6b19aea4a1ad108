/*
 * Checks the report screen and the two detail screens against edge input, each built directly with
 * Robolectric rather than reached through the home screen. Report.loaded plays the WebView
 * finishing a load. The detail screens are driven by dispatching their bridge handlers with data
 * they cannot use. The tests then check that nothing is answered and no screen is started.
 */
package com.bravirix.biz_countreport.activity;

import static com.bravirix.biz_countreport.activity.Report.PAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravirix.biz_countreport.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The rules the report screens rest on (back through the page, missing and malformed page data). */
@RunWith(RobolectricTestRunner.class)
public class CountReportRulesTest {

    @Test
    public void backStepsBackThroughThePageAndLeavesTheReportFromItsFirstPage() {
        ActivityController<CountReportActivity> controller = Robolectric.buildActivity(CountReportActivity.class).setup();
        CountReportActivity report = controller.get();
        BridgeWebView web = report.findViewById(R.id.bridge_view);
        // Loading the list page and then the filter page gives the WebView two history entries.
        Report.loaded(web);
        report.findViewById(R.id.toolbar_btn_filter).performClick();
        Report.loaded(web);

        // With an entry to go back to, back returns to the list page and keeps the screen open.
        // The second press, on the first page, finishes the screen.
        report.onBackPressed();
        assertEquals(PAGE + "countreportlist", web.getUrl());
        assertFalse(report.isFinishing());
        report.onBackPressed();
        assertTrue(report.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theDetailPagesGetNoAnswerWithoutTheDataTheReportPassed() {
        // The summary screen gets no extras at all and the transport screen an empty id, so
        // neither handler may answer.
        SummaryDetailActivity summary = Robolectric.buildActivity(SummaryDetailActivity.class).setup().get();
        TransportDetailActivity transport = Robolectric.buildActivity(TransportDetailActivity.class,
                new Intent().putExtra("id", "")).setup().get();
        List<String> answers = new ArrayList<>();
        ((BridgeWebView) summary.findViewById(R.id.bridge_view)).dispatch("sumDetailData", "", answers::add);
        ((BridgeWebView) transport.findViewById(R.id.bridge_view)).dispatch("vehicleDetailData", "", answers::add);
        assertEquals(new ArrayList<String>(), answers);
    }

    @Test
    public void aTrackRequestThatIsNotJsonOpensNothing() {
        // v-1 is a bare id, not the JSON object that goDriveRouteVC receives in the trip test, so
        // no track screen may start.
        TransportDetailActivity transport = Robolectric.buildActivity(TransportDetailActivity.class,
                new Intent().putExtra("id", "v-1")).setup().get();
        ((BridgeWebView) transport.findViewById(R.id.bridge_view)).dispatch("goDriveRouteVC", "v-1", null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
