/*
 * Robolectric tests that drive the site record screens end to end against the in-process Backend
 * rule. Each test logs in through a home tile, opens SiteRecordListActivity, and then plays the
 * list page's part itself: it dispatches bridge handlers on the BridgeWebView and reads the
 * records endpoint with the session that getToken returns. The forms that follow are filled
 * through their RecyclerView rows and bottom dialogs, and each submission is checked in
 * backend.server.data(). The helpers chain in a fixed order: openList loads the page, ask or a
 * button tap starts an activity, and next() with form() shows it and waits for its rows.
 */
package com.bradevik.biz_site_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.tapHomeTile;
import static testsupport.Screens.click;
import static testsupport.Screens.next;
import static testsupport.Screens.row;
import static testsupport.Screens.show;
import static testsupport.Screens.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevik.biz_site_record.activity.AddRecordActivity;
import com.bradevik.biz_site_record.activity.OrgTreeActivity;
import com.bradevik.biz_site_record.activity.SiteRecordListActivity;
import com.bradevik.commonlib.util.SpValueUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/**
 * Site records (home tiles constructRecord and earthRecord, ARouter /biz_site_record/list_activity).
 * The list page's script does not run under Robolectric, so the tests make its bridge calls
 * (BridgeWebView.dispatch) and its backend read themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteRecordJobsTest {
    /**
     * URL the list screen loads, with the record type appended; the constructRecord tile gives
     * type 1, as the first test asserts.
     */
    private static final String PAGE = "file:///android_asset/build/index.html#/filing/recordlist?type=";

    /**
     * A fresh Backend per test; its server port appears in the session's baseUrl, and its data
     * holds the "siteRecords" array that record() searches.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theListPageGetsTheSessionListsTheRecordsAndOpensThemToEditOrDeclareAgain() throws Exception {
        SiteRecordListActivity list = openList("constructRecord");
        BridgeWebView web = list.findViewById(R.id.webView);
        assertEquals(PAGE + "1", shadowOf(web).getLastLoadedUrl());
        // Opening and closing the asset throws if the page bundle is not packaged, so this checks
        // the file the URL points at is present.
        list.getAssets().open("build/index.html").close();
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_add).getVisibility());

        // getToken ignores its data here and answers with a JSON session carrying baseUrl, orgId
        // and the token that records() sends as a bearer.
        JSONObject session = new JSONObject(ask(web, "getToken", ""));
        assertEquals("http://127.0.0.1:" + backend.server.port() + "/", session.getString("baseUrl"));
        assertEquals("org-1", session.getString("orgId"));
        // Order is as the backend returns it, so the rejected sr-2 record is listed before the
        // approved one.
        assertEquals("岳麓山南路拆迁工地 已驳回|五一广场综合体工地 已通过", records(session, "1"));

        // toEdit takes the record id as JSON and starts AddRecordActivity without answering the
        // page.
        ask(web, "toEdit", "{\"id\":\"sr-1\"}");
        Intent edit = next();
        assertEquals(AddRecordActivity.class.getName(), edit.getComponent().getClassName());
        // Joined into one string so a single assert checks mode 2, the id and the list's type 1;
        // -1 would show an absent int extra.
        assertEquals("2 sr-1 1", edit.getIntExtra("mode", -1) + " " + edit.getStringExtra("siteId") + " "
                + edit.getIntExtra("type", -1));
        ask(web, "toReAudit", "{\"id\":\"sr-2\"}");
        Intent again = next();
        // toReAudit opens the same form with mode 1.
        assertEquals("1 sr-2", again.getIntExtra("mode", -1) + " " + again.getStringExtra("siteId"));
    }

    @Test
    public void addingAnEarthSiteKeepsADraftOnBackAndSubmitsIt() throws Exception {
        SiteRecordListActivity list = openList("earthRecord");
        // No dot yet because no earth draft has been kept.
        assertEquals(View.GONE, list.findViewById(R.id.imv_dot).getVisibility());
        click(list.findViewById(R.id.btn_add));
        // next() hands back the intent the add button started, and form() shows it.
        AddRecordActivity form = form(next());
        assertEquals("新增土场", text(form, R.id.toolbar_title));
        // One tab per section the form scrolls to: the top, consPart2 and consPart3.
        TabLayout tabs = form.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(text(tabs.getTabAt(i).getCustomView(), R.id.tv_title));
        }
        assertEquals("必填条目|附件条目|其他条目", String.join("|", titles));
        RecyclerView base = form.findViewById(R.id.rcv_base_required);
        // Keys of the required section, in row order; the index of each row is what the steps
        // below address.
        assertEquals("管辖区|土场名称|详细地址|有效期|消纳渣土类型", column(base, R.id.tv_key));

        // Row 0 opens the SelectBottomDialog list; pick waits for it and confirms the district.
        click(row(base, 0));
        pick(form, "芙蓉区");
        type(base, 1, "北郊消纳场");
        type(base, 2, "开福区三一大道1号");
        // Row 3 opens the range calendar; the validity runs from tomorrow to 200 days ahead and
        // shows as day(1)~day(200).
        click(row(base, 3));
        pickDays(form, 1, 200);
        click(row(base, 4));
        pick(form, "建筑垃圾");
        RecyclerView optional = form.findViewById(R.id.rcv_base_optional);
        // Optional row 3 starts an activity for a result, so the test replies itself with a coord
        // string and an empty objList.
        click(row(optional, 3));
        Intent fence = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(fence, Activity.RESULT_OK, new Intent()
                .putExtra("coord", "113.01,28.20;113.02,28.20;113.02,28.21")
                .putParcelableArrayListExtra("objList", new ArrayList<>()));
        assertEquals("113.01,28.20;113.02,28.20;113.02,28.21", text(row(optional, 3), R.id.tv_value));

        // Back asks whether to keep what was typed; kept, the list shows its dot and the form comes back with it.
        form.onBackPressed();
        // Runs the queued main-looper work so the confirm dialog fragment is attached before
        // dialogView looks it up by tag.
        idle();
        // Answering yes keeps the draft and finishes the form.
        click(dialogView(form, "YesNoDialogFragment", com.bradevik.commonlib.R.id.tv_yes_no_certain));
        assertTrue(form.isFinishing());
        // A new list built from the same intent reads the stored draft, so the dot is now shown.
        list = Robolectric.buildActivity(SiteRecordListActivity.class, list.getIntent()).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.imv_dot).getVisibility());
        click(list.findViewById(R.id.btn_add));
        form = form(next());
        base = form.findViewById(R.id.rcv_base_required);
        // column takes tv_value for picked rows and edt_value for typed ones, so one string covers
        // all five restored values.
        assertEquals("芙蓉区|北郊消纳场|开福区三一大道1号|" + day(1) + "~" + day(200) + "|建筑垃圾",
                column(base, R.id.tv_value, R.id.edt_value));

        click(form.findViewById(R.id.btn_submit));
        // Submission goes through the backend asynchronously; the form finishes only after the
        // success reply.
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit empties the stored earth draft.
        assertEquals("", SpValueUtils.getSiteRecordDraft("site_record_draft_type_earth", form));
        JsonObject saved = record("北郊消纳场");
        // The picked district, waste type and fence reach the saved record as these fields, read
        // together in one assert.
        assertEquals("430102 2 1 113.01,28.20;113.02,28.20;113.02,28.21", saved.getAsJsonObject("site").get("areaCode")
                .getAsString() + " " + saved.get("disposalType").getAsString() + " "
                + saved.getAsJsonObject("site").get("status").getAsInt() + " "
                + saved.getAsJsonObject("site").get("coord").getAsString());
        // The first list's bridge still answers getToken, so a fresh session can read type 2: the
        // new record comes first, awaiting review.
        JSONObject session = new JSONObject(ask(list.findViewById(R.id.webView), "getToken", ""));
        assertEquals("北郊消纳场 待审核|东郊消纳场 已通过", records(session, "2"));
    }

    @Test
    public void editingARecordShowsItAndSavesTheChange() throws Exception {
        AddRecordActivity form = fromList("toEdit", "sr-1");
        assertEquals("编辑工地", text(form, R.id.toolbar_title));
        assertEquals("保存", text(form, R.id.btn_submit));
        RecyclerView base = form.findViewById(R.id.rcv_base_required);
        // The record's details arrive asynchronously; waiting on the name field makes sure all
        // rows are filled before the asserts.
        Backend.waitFor(() -> "五一广场综合体工地".equals(text(row(base, 1), R.id.edt_value)));
        assertEquals("芙蓉区|五一广场综合体工地|芙蓉区五一大道388号|2026-11-01~2027-10-31",
                column(base, R.id.tv_value, R.id.edt_value));
        RecyclerView sub = form.findViewById(R.id.rcv_sub_optional);
        // Only the first five sub rows are compared, through their tv_value text.
        assertEquals("房建工地|芙蓉区渣土管理科|长沙顺达运输有限公司|渣土|长沙地铁集团",
                firstRows(sub, R.id.tv_value, 5));

        // Optional row 3 is typed into and is saved as site.principal.
        type(form.findViewById(R.id.rcv_base_optional), 3, "刘刚");
        // A second picture for the land certificate: the add tile opens the album, the picked file is uploaded.
        RecyclerView pictures = row(form.findViewById(R.id.rcv_attach_optional), 0).findViewById(R.id.rcv_attach);
        // Two items: the existing land picture and the add tile at index 1.
        assertEquals(2, pictures.getAdapter().getItemCount());
        click(row(pictures, 1));
        // The file is written before the album result is delivered, so the upload has three bytes
        // to send.
        File picked = new File(form.getCacheDir(), "gate.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // Robolectric starts nothing, so the picked file's URI is returned to the form by hand.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView attachRows = form.findViewById(R.id.rcv_attach_optional);
        // The upload finishes asynchronously; a third item shows that the uploaded picture was
        // added in front of the add tile.
        Backend.waitFor(() -> ((RecyclerView) row(attachRows, 0).findViewById(R.id.rcv_attach)).getAdapter()
                .getItemCount() == 3);
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = record("五一广场综合体工地");
        // The loaded id, organization and company survive the save; status 2 is what this edit
        // saves with the audit setting unset.
        assertEquals("sr-1 刘刚 2 dept-21 org-10", saved.get("id").getAsString() + " "
                + saved.getAsJsonObject("site").get("principal").getAsString() + " "
                + saved.getAsJsonObject("site").get("status").getAsInt() + " "
                + saved.getAsJsonArray("organizationList").get(0).getAsJsonObject().get("organizationId").getAsString()
                + " " + saved.getAsJsonArray("siteCompanyList").get(0).getAsJsonObject().get("companyId").getAsString());
        // Paths are joined with a trailing ';' after each one, the existing picture first and the
        // uploaded one under apps/uploads.
        assertEquals("records/sr-1/land.jpg;apps/uploads/gate.jpg;", saved.getAsJsonArray("attachmentList").get(0)
                .getAsJsonObject().get("attachmentPath").getAsString());
    }

    @Test
    public void declaringARejectedRecordAgainSendsItForReview() throws Exception {
        AddRecordActivity form = fromList("toReAudit", "sr-2");
        assertEquals("重新申报", text(form, R.id.toolbar_title));
        RecyclerView base = form.findViewById(R.id.rcv_base_required);
        // Waits for the rejected record to load before changing settings and submitting.
        Backend.waitFor(() -> "岳麓山南路拆迁工地".equals(text(row(base, 1), R.id.edt_value)));
        // The site needs review before it counts (the construct-audit setting).
        RuntimeEnvironment.getApplication().getSharedPreferences("encrypt_config", Context.MODE_PRIVATE).edit()
                .putBoolean("config_other_construct_audit", true).commit();

        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // With the setting on, the record is saved with status 1, where the edit test without it
        // saved 2.
        assertEquals(1, record("岳麓山南路拆迁工地").getAsJsonObject("site").get("status").getAsInt());
    }

    @Test
    public void theOrganisationPickerDrillsDownAndHandsTheChoiceToTheForm() {
        AddRecordActivity form = addForm();
        RecyclerView sub = form.findViewById(R.id.rcv_sub_optional);
        // Sub row 1 is the organization row that starts the tree picker for a result.
        assertEquals("所属组织", text(row(sub, 1), R.id.tv_key));
        click(row(sub, 1));
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        // The started intent is built into a real OrgTreeActivity, since Robolectric does not
        // launch it.
        OrgTreeActivity tree = Robolectric.buildActivity(OrgTreeActivity.class, open).setup().get();
        RecyclerView orgs = tree.findViewById(R.id.rcv_org);
        RecyclerView route = tree.findViewById(R.id.rcv_route);
        assertEquals("长沙市城市管理局", column(orgs, R.id.tv_name));
        // The root shows its child count in brackets, here its two district bureaus.
        assertEquals("[2]", text(row(orgs, 0), R.id.tv_children_count));

        // Tapping a row, not its checkbox, drills into that organization's children.
        click(row(orgs, 0));
        assertEquals("芙蓉区城管执法局|岳麓区城管执法局", column(orgs, R.id.tv_name));
        click(row(orgs, 0));
        assertEquals("芙蓉区渣土管理科|芙蓉区执法一中队", column(orgs, R.id.tv_name));
        // The route begins with a root label, then each level passed through.
        assertEquals("组织架构|长沙市城市管理局|芙蓉区城管执法局", column(route, R.id.tv_name));
        // Checks the second unit under the first district.
        click(row(orgs, 1).findViewById(R.id.cb_check));
        // tv_back climbs one level, back to the two districts.
        click(tree.findViewById(R.id.tv_back));
        click(row(orgs, 1));
        // Checks the first unit under the second district; both ticks are kept across levels, so
        // the count reads two.
        click(row(orgs, 0).findViewById(R.id.cb_check));
        assertEquals("已选择: 2个", text(tree, R.id.tv_count));
        // Tapping route row 0 jumps straight back to the root.
        click(row(route, 0));
        assertEquals("长沙市城市管理局", column(orgs, R.id.tv_name));

        click(tree.findViewById(R.id.btn_certain));
        assertTrue(tree.isFinishing());
        // The tree's result is handed to the form by hand, as with the other activities for
        // result.
        shadowOf(form).receiveResult(open, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        // The chosen names are joined by commas in the order they were ticked.
        assertEquals("芙蓉区执法一中队,岳麓区渣土管理科", text(row(sub, 1), R.id.tv_value));
    }

    @Test
    public void editingAnEarthSiteKeepsItsAbbreviationAndCanDropALoadedOrganisation() {
        SiteRecordListActivity list = openList("earthRecord");
        ask(list.findViewById(R.id.webView), "toEdit", "{\"id\":\"sr-3\"}");
        AddRecordActivity form = form(next());
        RecyclerView optional = form.findViewById(R.id.rcv_base_optional);
        // The abbreviation is loaded into optional row 0; the wait ends once it shows.
        Backend.waitFor(() -> "东郊场".equals(text(row(optional, 0), R.id.edt_value)));
        type(optional, 0, "东郊消纳");

        RecyclerView sub = form.findViewById(R.id.rcv_sub_optional);
        // The loaded record already has one organization, shown on the row.
        assertEquals("所属组织 芙蓉区渣土管理科", text(row(sub, 1), R.id.tv_key) + " " + text(row(sub, 1), R.id.tv_value));
        click(row(sub, 1));
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        OrgTreeActivity tree = Robolectric.buildActivity(OrgTreeActivity.class, open).setup().get();
        RecyclerView orgs = tree.findViewById(R.id.rcv_org);
        // Two drills reach the level where the loaded organization sits, and its box starts
        // ticked.
        click(row(orgs, 0));
        click(row(orgs, 0));
        CheckBox loaded = row(orgs, 0).findViewById(R.id.cb_check);
        assertTrue(loaded.isChecked());
        // Unticking it leaves nothing chosen, so the form sends an empty organization list.
        click(loaded);
        assertEquals("已选择: 0个", text(tree, R.id.tv_count));
        click(tree.findViewById(R.id.btn_certain));
        shadowOf(form).receiveResult(open, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());

        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        // The site name is unchanged; only the abbreviation was retyped.
        JsonObject saved = record("东郊消纳场");
        assertEquals("东郊消纳 0", saved.getAsJsonObject("site").get("abbreviation").getAsString() + " "
                + saved.getAsJsonArray("siteOrganizationList").size());
    }

    @Test
    public void aFormWithoutItsRequiredFieldsIsNotSentAndTheServersRefusalIsShown() throws Exception {
        AddRecordActivity form = addForm();
        RecyclerView base = form.findViewById(R.id.rcv_base_required);
        // Record count before any submit, to show the refused attempt adds nothing.
        int before = backend.server.data().getAsJsonArray("siteRecords").size();

        // Validation runs before any request; the first empty required row names itself in the
        // toast.
        click(form.findViewById(R.id.btn_submit));
        assertEquals("管辖区为必填项!", ShadowToast.getTextOfLatestToast());
        click(row(base, 0));
        pick(form, "岳麓区");
        // With district and name set, the next empty required field, the address, is reported.
        type(base, 1, "五一广场综合体工地");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("详细地址为必填项!", ShadowToast.getTextOfLatestToast());
        type(base, 2, "岳麓区桐梓坡路1号");
        click(row(base, 3));
        // Any range passes; days 2 to 3 ahead fill the last required row.
        pickDays(form, 2, 3);
        click(form.findViewById(R.id.btn_submit));
        // The server refuses a name that already exists, and its message is shown as the toast.
        Backend.waitFor(() -> "工地名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, backend.server.data().getAsJsonArray("siteRecords").size());

        // A new name lets the same form submit and finish.
        type(base, 1, "桐梓坡工地");
        click(form.findViewById(R.id.btn_submit));
        Backend.waitFor(form::isFinishing);
        // The chosen district is saved as this area code.
        assertEquals("430104", record("桐梓坡工地").getAsJsonObject("site").get("areaCode").getAsString());
    }

    // ---- steps ----

    /** Logs in as admin, taps the home tile and opens the list screen it starts, its page loaded. */
    private SiteRecordListActivity openList(String tile) {
        // show starts the activity from the intent that tapping the tile produced after logging
        // in.
        SiteRecordListActivity list = show(tapHomeTile(backend, "admin", "Admin@123", tile));
        BridgeWebView web = list.findViewById(R.id.webView);
        // Robolectric's WebView shadow only records loads, so the URL is pushed into history and
        // onPageFinished is fired by hand.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        web.getWebViewClient().onPageFinished(web, web.getUrl());
        return list;
    }

    /** The construction site list's page opens a record with handler toEdit or toReAudit. */
    private AddRecordActivity fromList(String handler, String id) {
        // Always the construction list; the earth tests call openList themselves.
        SiteRecordListActivity list = openList("constructRecord");
        ask(list.findViewById(R.id.webView), handler, "{\"id\":\"" + id + "\"}");
        return form(next());
    }

    /**
     * An empty add form from the construction list, ready once its required rows exist.
     */
    private AddRecordActivity addForm() {
        SiteRecordListActivity list = openList("constructRecord");
        click(list.findViewById(R.id.btn_add));
        return form(next());
    }

    /**
     * Shows the started form and waits until its required adapter has rows, since every step
     * addresses rows by index.
     */
    private static AddRecordActivity form(Intent intent) {
        AddRecordActivity form = show(intent);
        RecyclerView base = form.findViewById(R.id.rcv_base_required);
        Backend.waitFor(() -> base.getAdapter().getItemCount() > 0);
        return form;
    }

    /** A bridge call from the page; returns the handler's answer (null when it sends none). */
    private static String ask(BridgeWebView web, String handler, String data) {
        // Collects every callback answer; dispatch replies through the callback and not by return
        // value.
        List<String> answers = new ArrayList<>();
        web.dispatch(handler, data, answers::add);
        // Runs the main-looper tasks the handler posted so any answer and started activity exist
        // before returning.
        idle();
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** What the list page shows: the records of the type (name and status), read as the page reads them. */
    private static String records(JSONObject session, String type) throws Exception {
        // Asks for page 1 with up to 100 records of the type, enough that the asserted lists come
        // back whole.
        HttpURLConnection c = (HttpURLConnection) new URL(session.getString("baseUrl")
                + "api/siteservice/v2/sites/search/records?type=" + type + "&page=1&size=100").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + session.getString("token"));
        try (InputStream in = c.getInputStream()) {
            // The body is read whole as UTF-8 and the "list" array is mapped to "name statusName"
            // pairs joined by '|'.
            JSONArray rows = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("list");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                out.add(rows.getJSONObject(i).getString("name") + " " + rows.getJSONObject(i).getString("statusName"));
            }
            return String.join("|", out);
        }
    }

    private JsonObject record(String name) {
        // Linear scan of the backend's records; the first whose site.name matches is returned.
        for (var e : backend.server.data().getAsJsonArray("siteRecords")) {
            if (e.getAsJsonObject().getAsJsonObject("site").get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        // Failing as an assertion error makes a record that was not saved fail the test clearly.
        throw new AssertionError("no record " + name);
    }

    /** Picks the item of the open list dialog and confirms it. */
    private static void pick(FragmentActivity screen, String name) {
        // The dialog is shown through a fragment transaction, so it is waited for before being
        // read.
        Backend.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("SelectBottomDialog") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectBottomDialog");
        RecyclerView items = dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.rcv_content);
        // Rows are scanned in order and the first whose name matches is tapped.
        for (int i = 0; ; i++) {
            View item = row(items, i);
            if (((TextView) item.findViewById(com.bradevik.commonlib.R.id.tv_name)).getText().toString().equals(name)) {
                click(item);
                break;
            }
        }
        // Tapping an item only selects it; tv_confirm applies it to the form row.
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.tv_confirm));
    }

    /** Taps the days from and to days from today in the open range calendar and confirms them. */
    private static void pickDays(FragmentActivity screen, int from, int to) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("SelectMultiCalendarDialog");
        CalendarView calendar = dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.calendarView);
        // Each offset becomes a date string, then year, month and day are set on the calendar
        // library's Calendar for clickDay.
        for (int offset : new int[]{from, to}) {
            String[] parts = day(offset).split("-");
            Calendar day = new Calendar();
            day.setYear(Integer.parseInt(parts[0]));
            day.setMonth(Integer.parseInt(parts[1]));
            day.setDay(Integer.parseInt(parts[2]));
            calendar.clickDay(day);
            // Idling after each click lets the calendar register the start before the end.
            idle();
        }
        // Confirming writes the selected range back to the form row.
        click(dialog.getDialog().findViewById(com.bradevik.commonlib.R.id.btn_confirm));
    }

    private static View dialogView(FragmentActivity screen, String tag, int id) {
        // Finds a view inside the dialog of the fragment with this tag, for dialogs that need no
        // waiting.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    private static String day(int offset) {
        // LocalDate.toString gives yyyy-MM-dd, the form the range row shows and the string
        // pickDays splits.
        return LocalDate.now().plusDays(offset).toString();
    }

    private static void type(RecyclerView rows, int position, String text) {
        ((EditText) row(rows, position).findViewById(R.id.edt_value)).setText(text);
    }

    /** The text of each row's first view among ids that it has. */
    private static String column(RecyclerView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            for (int id : ids) {
                if (row.findViewById(id) != null) {
                    out.add(text(row, id));
                    break;
                }
            }
        }
        return String.join("|", out);
    }

    /** The id's text in the first count rows. */
    private static String firstRows(RecyclerView list, int id, int count) {
        // Reads the same id from each of the first count rows, without checking the adapter's
        // size.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(text(row(list, i), id));
        }
        return String.join("|", out);
    }

    private static void idle() {
        // Runs every task queued on the main looper, including ones that other tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
