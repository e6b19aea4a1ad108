/*
 * Drives the trip-count report end to end. Report.open logs in, taps the home tile and opens the
 * report with its page loaded. The test then plays the page's part: it asks the bridge for the
 * session and reads the backend with it. The filter button swaps the WebView to the filter page
 * and hides itself, and the toolbar back button returns to the list and shows the button again.
 */
package com.bravirix.biz_countreport.activity;

import static com.bravirix.biz_countreport.activity.Report.PAGE;
import static com.bravirix.biz_countreport.activity.Report.ask;
import static com.bravirix.biz_countreport.activity.Report.pageGet;
import static com.bravirix.biz_countreport.activity.Report.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.bravirix.biz_countreport.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** Job 1: the trip-count report from the home tile reportsTransports (ARouter /biz_count/activity). */
@RunWith(RobolectricTestRunner.class)
public class CountReportTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theReportPageGetsTheSessionAndTheFilterButtonSwitchesToTheFilterPageAndBack() throws Exception {
        CountReportActivity report = Report.open(backend);
        BridgeWebView web = report.findViewById(R.id.bridge_view);
        View filter = report.findViewById(R.id.toolbar_btn_filter);
        assertEquals(PAGE + "countreportlist", shadowOf(web).getLastLoadedUrl());
        report.getAssets().open("build/index.html").close(); // the page the URL names ships in the app

        // getToken answers with a JSON session. Its token must be the one login stored under TOKEN
        // in Login_user.
        JSONObject session = new JSONObject(ask(web, "getToken", ""));
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("Login_user", Context.MODE_PRIVATE)
                .getString("TOKEN", null), session.getString("token"));
        // The trailing slash matters because pageGet appends the API path directly to baseUrl.
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/", session.getString("baseUrl"));
        // What the page then lists first: today's trips by origin site, read with that session.
        JSONObject top = pageGet(session, "trips/count?groupBy=site" + today()).getJSONObject(0);
        // Joining name and count checks both against the backend's first row in one assertion.
        assertEquals("芙蓉广场地铁站工地 3", top.getString("name") + " " + top.getInt("tripCount"));

        filter.performClick();
        assertEquals(PAGE + "siteFieldFilter", web.getUrl());
        Report.loaded(web);
        // Once the filter page has loaded, the toolbar no longer offers the filter button.
        assertEquals(View.GONE, filter.getVisibility());

        report.findViewById(R.id.toolbar_back).performClick();
        // Unlike Report.loaded, this pushes no history entry; it only reports that the list page
        // finished loading.
        web.getWebViewClient().onPageFinished(web, web.getUrl());
        assertEquals(PAGE + "countreportlist", web.getUrl());
        assertEquals(View.VISIBLE, filter.getVisibility());
    }
}
