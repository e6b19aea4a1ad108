/*
 * Drives the evaluation screen under Robolectric. Each test either logs in and taps the home tile,
 * or starts EvaluationActivity with an explicit menu list. It then waits for a tab fragment's web
 * view and acts in place of the page script in three ways: it dispatches bridge handlers with ask,
 * makes the page's HTTP reads with read and pageGet using the token and baseUrl that getToken
 * hands back, and reports page loads with loaded. The helpers keep no state of their own. The only
 * shared state is the Backend rule's server and login, which a test may change midway, for example
 * by expiring tokens. Rows are laid out by show before their view holders are read.
 */
package com.bradevik.biz_evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.next;
import static testsupport.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.bradevik.biz_evaluation.activity.EvaluationActivity;
import com.bradevik.biz_evaluation.activity.EvaluationLogActivity;
import com.bradevik.biz_evaluation.fragment.RecordFragment;
import com.bradevik.biz_evaluation.fragment.ResultFragment;
import com.bradevik.biz_evaluation.fragment.VerifyFragment;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import activity.LoginActivity;
import activity.MainActivity;
import testsupport.Backend;

/**
 * Evaluation, from the home tile 考核评价 (ARouter /biz_evaluation/activity). The pages' script does
 * not run under Robolectric, so the tests make its bridge calls (BridgeWebView.dispatch), its backend reads
 * and its page loads themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {
    /**
     * Every tab URL is this prefix plus a route after "#/", such as record, result, review or
     * recordDetail.
     */
    private static final String PAGE = "file:///android_asset/build/index.html#/";

    /**
     * Gives each test its own backend server, whose port and token expiry the tests read and
     * change through this field.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theTileOpensOneTabPerMenuOnTheRecordTab() throws Exception {
        EvaluationActivity evaluation = open();
        Menu tabs = ((BottomNavigationView) evaluation.findViewById(R.id.evaluation_navigation)).getMenu();
        assertEquals(Arrays.asList("考评结果", "考核记录", "考核核实"), titles(tabs));
        assertEquals(PAGE + "record", page(evaluation, RecordFragment.class).getUrl());
        assertEquals("考核记录", text(evaluation, R.id.toolbar_title));

        evaluation.findViewById(tabs.getItem(0).getItemId()).performClick();
        BridgeWebView results = page(evaluation, ResultFragment.class);
        assertEquals(PAGE + "result", results.getUrl());
        assertEquals("考评结果", text(evaluation, R.id.toolbar_title));
        // What the result page then lists: each org's points per month, those of verified records taken off.
        JSONArray rows = (JSONArray) pageGet(new JSONObject(ask(results, "getToken", "")), "results/search");
        assertEquals("长沙顺达运输有限公司 2024-05 98.0", row(rows.getJSONObject(0), "orgName", "month", "score"));
        assertEquals("长沙鑫源渣土运输有限公司 2024-05 95.0", row(rows.getJSONObject(1), "orgName", "month", "score"));
    }

    @Test
    public void theRecordPageGetsTheSessionAndOpensADetailWhoseLogTheLogButtonShows() throws Exception {
        EvaluationActivity evaluation = open();
        BridgeWebView web = page(evaluation, RecordFragment.class);
        // getToken answers one JSON object carrying token, baseUrl and canAppeal.
        JSONObject session = new JSONObject(ask(web, "getToken", ""));
        // The token must be the one the login stored under TOKEN in the Login_user preferences.
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("Login_user", Context.MODE_PRIVATE)
                .getString("TOKEN", null), session.getString("token"));
        // baseUrl names the rule's local server and ends in "/", so read can append its API path
        // directly.
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/", session.getString("baseUrl"));
        assertEquals(true, session.getBoolean("canAppeal"));
        // pageSize=50 is passed in the query; the first entry of "list" is taken as the newest
        // record.
        JSONObject newest = ((JSONObject) pageGet(session, "search?pageSize=50")).getJSONArray("list").getJSONObject(0);
        assertEquals("未按规定路线行驶 1", newest.getString("item") + " " + newest.getInt("status"));

        // A tap on a record: the page stores its id and goes to the detail route.
        web.loadUrl(PAGE + "recordDetail");
        loaded(web);
        // loaded makes the activity evaluate script on the page, and the activity takes the answer
        // to that call as the record id. A JSON-quoted "ev-1" switches the toolbar to the detail
        // title and hides the tabs.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"ev-1\"");
        assertEquals("考核记录详情", text(evaluation, R.id.toolbar_title));
        assertEquals(View.GONE, evaluation.findViewById(R.id.evaluation_navigation).getVisibility());

        // The toolbar's right text starts the log screen with the id taken from the page's answer.
        evaluation.findViewById(R.id.toolbar_righttxt).performClick();
        Intent opened = shadowOf(evaluation).getNextStartedActivity();
        assertEquals("ev-1", opened.getStringExtra("id"));
        // Robolectric only records the started intent, so the log activity is built from it by
        // hand.
        EvaluationLogActivity log = Robolectric.buildActivity(EvaluationLogActivity.class, opened).setup().get();
        RecyclerView entries = log.findViewById(R.id.rcv_log);
        // Log entries arrive asynchronously; the loop runs until both rows are present, one for
        // creation and one for verification.
        Backend.waitFor(() -> entries.getAdapter().getItemCount() == 2);
        View created = show(entries, 0);
        assertEquals("生成考核", text(created, R.id.tv_title));
        assertEquals("创建人: 系统  考核分值:2.0", text(created, R.id.tv_operator_name));
        View verified = show(entries, 1);
        assertEquals("考核核实通过", text(verified, R.id.tv_title));
        assertEquals("核实意见: 现场照片清晰，情况属实", text(verified, R.id.tv_comment));

        // Back from the detail walks the page history to the list, the tabs showing again.
        evaluation.findViewById(R.id.toolbar_back).performClick();
        // Back makes the web view go back in its history, which is [record, recordDetail] because
        // loaded pushed each entry. It returns to record, and reporting that page as finished lets
        // the activity show the tabs again.
        web.getWebViewClient().onPageFinished(web, web.getUrl());
        assertEquals(PAGE + "record", web.getUrl());
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.evaluation_navigation).getVisibility());
    }

    @Test
    public void anExpiredSessionOnTheVerifyTabGoesBackToLogin() throws Exception {
        EvaluationActivity evaluation = open();
        Menu tabs = ((BottomNavigationView) evaluation.findViewById(R.id.evaluation_navigation)).getMenu();
        evaluation.findViewById(tabs.getItem(2).getItemId()).performClick();
        BridgeWebView web = page(evaluation, VerifyFragment.class);
        assertEquals(PAGE + "review", web.getUrl());
        assertEquals("考核核实", text(evaluation, R.id.toolbar_title));
        JSONObject session = new JSONObject(ask(web, "getToken", ""));

        // From here the server refuses every token it issued earlier, the one in session included.
        backend.server.expireTokens();
        // The page's read is refused with 401; it then calls pushLoginView.
        assertEquals(401, read(session, "search?status=1").getResponseCode());
        // Clears starts queued by earlier steps, so the next started activity is the one
        // pushLoginView causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ask(web, "pushLoginView", "");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondTapOnTheTileBeforeTheMenusReloadOpensTheSameTabs() {
        RecyclerView grid = home();
        tile(grid).performClick();
        next();
        tile(grid).performClick();
        EvaluationActivity evaluation = Robolectric.buildActivity(EvaluationActivity.class, next()).setup().get();
        Menu tabs = ((BottomNavigationView) evaluation.findViewById(R.id.evaluation_navigation)).getMenu();
        assertEquals(Arrays.asList("考评结果", "考核记录", "考核核实"), titles(tabs));
    }

    @Test
    public void withoutTheRecordMenuTheFirstTabOpensAndEarlierLaunchesLeaveNoTrace() {
        launch("考评结果", "考核记录", "考核核实");
        EvaluationActivity evaluation = launch("考评结果", "考核核实");
        assertEquals(PAGE + "result", page(evaluation, ResultFragment.class).getUrl());
        assertNull(evaluation.getSupportFragmentManager().findFragmentByTag(RecordFragment.class.getName()));
    }

    @Test
    public void theResultPageGetsNoSessionOnAForeignPage() {
        BridgeWebView web = page(launch("考评结果"), ResultFragment.class);
        assertEquals(PAGE + "result", web.getUrl());
        // Once the web view shows a page outside the app's assets, getToken sends no answer, so
        // ask returns null.
        web.loadUrl("https://example.com/");
        assertNull(ask(web, "getToken", ""));
    }

    @Test
    public void theImageChoosersCameraWritesThroughTheAppsFileProvider() {
        // A camera activity registered for ACTION_IMAGE_CAPTURE makes the chooser include a camera
        // intent among its initial intents.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // As on a phone, the public pictures folder lies in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creates the pictures folder so the camera's output file can be made in it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        EvaluationActivity evaluation = launch("考评结果", "考核记录");
        // Expected authority: the application package name followed by ".easy.fileprovider".
        String provider = RuntimeEnvironment.getApplication().getPackageName() + ".easy.fileprovider";
        assertEquals(provider, cameraOutput(evaluation, page(evaluation, RecordFragment.class)).getAuthority());
        Menu tabs = ((BottomNavigationView) evaluation.findViewById(R.id.evaluation_navigation)).getMenu();
        // Repeats the check on the result tab, so the record and result fragments are both
        // covered.
        evaluation.findViewById(tabs.getItem(0).getItemId()).performClick();
        assertEquals(provider, cameraOutput(evaluation, page(evaluation, ResultFragment.class)).getAuthority());
    }

    @Test
    public void theLogOfAnUnknownRecordSaysSo() {
        backend.login("admin", "Admin@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationLogActivity.class).putExtra("id", "ev-9");
        EvaluationLogActivity log = Robolectric.buildActivity(EvaluationLogActivity.class, intent).setup().get();
        Backend.waitFor(() -> "考核记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) log.findViewById(R.id.rcv_log)).getAdapter().getItemCount());
    }

    /** Logs in as admin, taps the home tile evaluation and opens the screen it starts, its first page loaded. */
    private EvaluationActivity open() {
        tile(home()).performClick();
        // Intent taken with next() after the tile tap; the returned screen has passed through
        // shown.
        return shown(Robolectric.buildActivity(EvaluationActivity.class, next()).setup().get());
    }

    /** Logs in as admin; the home grid once its menus are in. */
    private RecyclerView home() {
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_grid);
        // More than one tile means the menus have arrived from the backend.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        return grid;
    }

    /** The home tile 考核评价. */
    private static View tile(RecyclerView grid) {
        List<?> items = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int position = 0;
        // Scans for menu code "evaluation". If no tile has it, items.get runs past the end and
        // throws.
        while (!"evaluation".equals(((HomeGridItem) items.get(position)).getMenuCode())) {
            position++;
        }
        // Scrolls first so that show can lay the row out and find its holder.
        grid.scrollToPosition(position);
        return show(grid, position);
    }

    /** The evaluation screen started with these menu names, its first page loaded. */
    private static EvaluationActivity launch(String... menus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
                .putStringArrayListExtra("menu", new ArrayList<>(Arrays.asList(menus)));
        return shown(Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get());
    }

    private static EvaluationActivity shown(EvaluationActivity evaluation) {
        // The condition holds at once, so this call only gives the work Backend.waitFor runs
        // before checking it; the screen is returned after that.
        Backend.waitFor(() -> true);
        return evaluation;
    }

    /** The web view of the tab's fragment, its page loaded. */
    private static BridgeWebView page(EvaluationActivity evaluation, Class<? extends Fragment> tab) {
        Backend.waitFor(() -> true);
        BridgeWebView web = evaluation.getSupportFragmentManager().findFragmentByTag(tab.getName()).getView()
                .findViewById(R.id.webView);
        // A page's load is reported only the first time, when no script has yet been evaluated on
        // it. This keeps a second call from pushing the URL into history again.
        if (shadowOf(web).getLastEvaluatedJavascript() == null) {
            loaded(web);
        }
        return web;
    }

    /** What the WebView does once a page it was told to load is in: keeps it in its history, reports it finished. */
    private static void loaded(BridgeWebView web) {
        // The history entry is what a later goBack returns to; the finish call triggers the
        // activity's script evaluation.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        web.getWebViewClient().onPageFinished(web, web.getUrl());
    }

    /** The photo target the camera gets when the page asks for a file. */
    private static Uri cameraOutput(EvaluationActivity evaluation, BridgeWebView web) {
        // Opens the fragment's file chooser with no parameters and a callback that ignores the
        // result, then captures the chooser intent it starts.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, null);
        Intent chooser = shadowOf(evaluation).getNextStartedActivity();
        // The first initial intent is taken to be the camera's capture intent; its EXTRA_OUTPUT is
        // the photo target.
        return ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0])
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /** A bridge call from the page; returns the handler's answer (null when it sends none). */
    private static String ask(BridgeWebView web, String handler, String data) {
        List<String> answers = new ArrayList<>();
        // Only an answer given during dispatch is collected; a handler that answers later or never
        // leaves the list empty.
        web.dispatch(handler, data, answers::add);
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** A backend read of the page's: GET <baseUrl>api/gpsservice/v2/evaluations/<path> with the session's token. */
    private static Object pageGet(JSONObject session, String path) throws Exception {
        // getInputStream throws on error statuses such as 401, so the expired-session test calls
        // read directly and checks the code instead.
        try (InputStream in = read(session, path).getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // A body starting with "[" is parsed as an array, anything else as an object.
            return body.startsWith("[") ? new JSONArray(body) : new JSONObject(body);
        }
    }

    private static HttpURLConnection read(JSONObject session, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(session.getString("baseUrl")
                + "api/gpsservice/v2/evaluations/" + path).openConnection();
        // The session token goes out as a Bearer token in the Authorization header.
        c.setRequestProperty("Authorization", "Bearer " + session.getString("token"));
        return c;
    }

    private static List<String> titles(Menu menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            out.add(menu.getItem(i).getTitle().toString());
        }
        return out;
    }

    /**
     * Joins the values of the keys in order with single spaces. orgName, month and score give
     * "长沙顺达运输有限公司 2024-05 98.0"; a missing key makes o.get throw.
     */
    private static String row(JSONObject o, String... keys) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String k : keys) {
            out.append(out.length() == 0 ? "" : " ").append(o.get(k));
        }
        return out.toString();
    }

    private static View show(RecyclerView list, int position) {
        // Lays the list out at exactly 1080×1920 so holders for visible positions exist; a
        // position outside that area has no holder and throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
