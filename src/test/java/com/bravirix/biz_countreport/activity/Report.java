package com.bravirix.biz_countreport.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.bravirix.biz_countreport.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import activity.MainActivity;
import testsupport.Backend;

/**
 * Steps the count report tests share. The page's script does not run under Robolectric, so the tests make its
 * bridge calls (BridgeWebView.dispatch, the stand-in's entry for them) and its backend reads themselves.
 * ARouter keeps the first test's application, so a test class that navigates through it holds one test.
 */
final class Report {
    static final String PAGE = "file:///android_asset/build/index.html#/";

    private Report() {
    }

    /** Logs in as admin, taps the home tile reportsTransports and opens the screen it starts, its page loaded. */
    static CountReportActivity open(Backend backend) {
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        List<?> items = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int position = 0;
        while (!"reportsTransports".equals(((HomeGridItem) items.get(position)).getMenuCode())) {
            position++;
        }
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        CountReportActivity report = show(next());
        loaded(report.findViewById(R.id.bridge_view));
        return report;
    }

    /** What the WebView does once a page it was told to load is in: keeps it in its history, reports it finished. */
    static void loaded(BridgeWebView web) {
        shadowOf(web).pushEntryToHistory(web.getUrl());
        web.getWebViewClient().onPageFinished(web, web.getUrl());
    }

    /** A bridge call from the page; returns the handler's answer (null when it sends none). */
    static String ask(BridgeWebView web, String handler, String data) {
        List<String> answers = new ArrayList<>();
        web.dispatch(handler, data, answers::add);
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** The page's default days (today to today) as query parameters. */
    static String today() {
        return "&startTime=" + LocalDate.now() + "&endTime=" + LocalDate.now();
    }

    /** A backend read of the page's: GET <baseUrl>api/countservice/v1/<path> with the session's token. */
    static JSONArray pageGet(JSONObject session, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(session.getString("baseUrl") + "api/countservice/v1/" + path)
                .openConnection();
        c.setRequestProperty("Authorization", "Bearer " + session.getString("token"));
        try (InputStream in = c.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The Intent of the next screen started (waits for it). */
    static Intent next() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T show(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
