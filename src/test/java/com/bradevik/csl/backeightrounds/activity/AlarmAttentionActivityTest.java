/*
 * Drives the alarm attention settings, reached from MainActivity's Mine tab, against the server
 * and login that the Backend rule provides. Each tab page holds level lists of alarm types whose
 * rows carry an attention switch and a subscribe switch, plus a save button; the screen also opens
 * a time-window dialog edited with hour and minute wheels. Tests flip switches or wheels, save and
 * wait for the success toast, then open the screen again from the same MainActivity to read back
 * what was stored. rows renders each list as "name attention/subscribe" and window renders the
 * dialog as "start~end", which is what the assertions compare.
 */
package com.bradevik.csl.backeightrounds.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.bradevik.backeightrounds.pro.R;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import activity.MainActivity;
import testsupport.Backend;

import static com.bradevik.csl.backeightrounds.activity.Screens.click;
import static com.bradevik.csl.backeightrounds.activity.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm attention settings (Mine tab, cons_alarm_attention), on a phone-sized screen: the four
 * level lists of a tab share its height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AlarmAttentionActivityTest {
    /**
     * A new instance per test, as JUnit rules run around each test method, so changes made by one
     * test do not carry over.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void chosenTypesAndTimeWindowAreSavedAndShownOnReopening() {
        MainActivity main = mainAs("admin", "Admin@123");
        AlarmAttentionActivity settings = open(main);
        assertEquals("[车辆, 工地, 土场, 停车场, 商砼站]", tabs(settings).toString());
        View vehicles = page(settings, 0);
        assertEquals("[超速 on/on, 限速区超速 on/off]", rows(vehicles, R.id.rcv_level_one).toString());
        assertEquals("[夜间超速 on/off, 分段超速 on/off, 偏离路线 on/off]", rows(vehicles, R.id.rcv_level_two).toString());

        // Turns attention off on the first level-one row, leaving its subscribe switch and the
        // other rows as loaded.
        Home.show(vehicles.findViewById(R.id.rcv_level_one), 0).findViewById(R.id.swc_attention).performClick();
        // Turns subscribe on for the first level-two row.
        Home.show(vehicles.findViewById(R.id.rcv_level_two), 0).findViewById(R.id.swc_subscribe).performClick();
        Dialog time = timeDialog(settings);
        // The window as loaded, before any edit.
        assertEquals("07:00:00~22:00:00", window(time));
        ((WheelView) time.findViewById(R.id.wlv_hour)).selectItem(6);
        // The hour wheel set just before edited the start, row 6 being 06; this tap moves the
        // wheels over to the end time.
        click(time.findViewById(R.id.tv_end));
        ((WheelView) time.findViewById(R.id.wlv_hour)).selectItem(21);
        // Hour row 21 set the end's hour to 21 with minutes and seconds untouched; tv_sure accepts
        // the window before saving.
        click(time.findViewById(R.id.tv_sure));
        // Saving waits for the success toast, so the screen opened next reads the saved state.
        save(vehicles);

        // A second screen from the same MainActivity loads its state afresh.
        AlarmAttentionActivity reopened = open(main);
        View saved = page(reopened, 0);
        assertEquals("[超速 off/on, 限速区超速 on/off]", rows(saved, R.id.rcv_level_one).toString());
        assertEquals("[夜间超速 on/on, 分段超速 on/off, 偏离路线 on/off]", rows(saved, R.id.rcv_level_two).toString());
        assertEquals("06:00:00~21:00:00", window(timeDialog(reopened)));
    }

    @Test
    public void aTypeNoLongerAttendedToLeavesTheAlarmTypeList() {
        MainActivity main = mainAs("admin", "Admin@123");
        View vehicles = page(open(main), 0);
        Home.show(vehicles.findViewById(R.id.rcv_level_one), 0).findViewById(R.id.swc_attention).performClick();
        save(vehicles);

        // The type list is built from the intent that tapping the alarmmessage tile gives.
        AlarmClassifyListActivity classify = Robolectric.buildActivity(AlarmClassifyListActivity.class,
                Home.tap(backend, "alarmmessage")).setup().get();
        RecyclerView types = classify.findViewById(R.id.rcv_alarm);
        // With attention off for the first vehicle type, the type list is expected to settle at
        // two rows.
        Backend.waitFor(() -> types.getChildCount() == 2);
        assertEquals("偏离路线(1) 未密闭运输(3)", Screens.text(types.getChildAt(0), R.id.tv_alarm_type_count) + " "
                + Screens.text(types.getChildAt(1), R.id.tv_alarm_type_count));
    }

    @Test
    public void aStationTabSavesItsOwnTypes() {
        MainActivity main = mainAs("admin", "Admin@123");
        View sites = page(open(main), 1);
        // The site page's level-two list fills later than the vehicle list that open waits for, so
        // it gets its own wait.
        Backend.waitFor(() -> ((RecyclerView) sites.findViewById(R.id.rcv_level_two)).getChildCount() > 0);
        assertEquals("[冲洗不合格 on/off]", rows(sites, R.id.rcv_level_two).toString());
        Home.show(sites.findViewById(R.id.rcv_level_two), 0).findViewById(R.id.swc_subscribe).performClick();
        save(sites);

        View reopened = page(open(main), 1);
        Backend.waitFor(() -> ((RecyclerView) reopened.findViewById(R.id.rcv_level_two)).getChildCount() > 0);
        // Level one on the site page is unchanged, while the subscribe switch flipped before
        // saving now reads on.
        assertEquals("[未冲洗出场 on/on, 车辆未密闭 on/off]", rows(reopened, R.id.rcv_level_one).toString());
        assertEquals("[冲洗不合格 on/on]", rows(reopened, R.id.rcv_level_two).toString());
    }

    @Test
    public void aUserWithoutStationAlarmsHasOnlyTheVehicleTab() {
        AlarmAttentionActivity settings = open(mainAs("shunda", "Shunda@123"));
        assertEquals("[车辆]", tabs(settings).toString());
        // With a single tab the tab strip is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.tl_attention).getVisibility());
    }

    /** Once the end is picked, a wheel changes the end time's own field and keeps its other fields. */
    @Test
    public void theWheelsEditTheEndTimeItselfAfterSwitching() {
        Dialog time = timeDialog(open(mainAs("admin", "Admin@123")));
        click(time.findViewById(R.id.tv_end));
        ((WheelView) time.findViewById(R.id.wlv_minute)).selectItem(30);
        // Minute row 30 sets 22:30:00 on the end, while its hour, its seconds and the start keep
        // their loaded values.
        assertEquals("07:00:00~22:30:00", window(time));
    }

    @Test
    public void withoutTheServerTheTimeWindowOffersTheWholeDay() {
        MainActivity main = mainAs("admin", "Admin@123");
        // The server stops after login, so each load the screen starts fails.
        backend.server.stop();
        click(main.findViewById(R.id.item_mine));
        click(main.findViewById(R.id.cons_alarm_attention));
        // Built with start rather than open, which would wait for vehicle rows that never arrive.
        AlarmAttentionActivity settings = start(AlarmAttentionActivity.class, main);
        // Any toast marks that the failed load has been reported.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With nothing loaded the dialog offers the whole day.
        assertEquals("00:00:00~23:59:59", window(timeDialog(settings)));
        // The vehicle and site tabs stop their spinners once the load has failed.
        Backend.waitFor(() -> page(settings, 0).findViewById(R.id.pb_loading).getVisibility() == View.GONE
                && page(settings, 1).findViewById(R.id.pb_loading).getVisibility() == View.GONE);
    }

    /** A stored window whose end is empty is saved as ending at 23:59:59. */
    @Test
    public void aWindowWithoutAnEndIsSavedAsEndingAtMidnight() {
        // Edits the server's stored data in place before the screen loads it, giving the first
        // alarm config an empty end.
        JsonObject config = backend.server.data().getAsJsonArray("alarmConfigs").get(0).getAsJsonObject();
        config.addProperty("cycleTo", "");
        save(page(open(mainAs("admin", "Admin@123")), 0));
        // Reads the same stored object after the save, so the assertion sees what was written; the
        // start keeps 07:00:00.
        assertEquals("07:00:00~23:59:59", config.get("cycleFrom").getAsString() + "~" + config.get("cycleTo").getAsString());
    }

    private MainActivity mainAs(String user, String password) {
        backend.login(user, password);
        // Built without an intent once the backend holds the login.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Mine tab → 报警关注; the screen once its vehicle tab has loaded. */
    private static AlarmAttentionActivity open(MainActivity main) {
        // Opening the Mine tab first brings cons_alarm_attention onto the screen.
        click(main.findViewById(R.id.item_mine));
        click(main.findViewById(R.id.cons_alarm_attention));
        AlarmAttentionActivity settings = start(AlarmAttentionActivity.class, main);
        // Returns only once the vehicle page's level-one list has rows, so callers can read it
        // straight away.
        Backend.waitFor(() -> ((RecyclerView) page(settings, 0).findViewById(R.id.rcv_level_one)).getChildCount() > 0);
        return settings;
    }

    private static void save(View page) {
        click(page.findViewById(R.id.btn_save));
        // Polls until the success toast is the latest toast.
        Backend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> tabs(AlarmAttentionActivity settings) {
        TabLayout tabLayout = settings.findViewById(R.id.tl_attention);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Tab titles sit in each tab's custom view, not in the tab's own text.
            out.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** The tab's page (all five are kept alive by the pager). */
    private static View page(AlarmAttentionActivity settings, int index) {
        // Fragments are taken by their order in the fragment manager, which these tests rely on to
        // match the tab order.
        return settings.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** Each row of a level list as "name attention/subscribe", scrolling through the list. */
    private static List<String> rows(View page, int listId) {
        RecyclerView list = page.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Home.show(list, i);
            out.add(((TextView) row.findViewById(R.id.tv_alarm_type)).getText() + " "
                    + onOff(row.findViewById(R.id.swc_attention)) + "/" + onOff(row.findViewById(R.id.swc_subscribe)));
        }
        return out;
    }

    private static String onOff(Switch s) {
        return s.isChecked() ? "on" : "off";
    }

    private static Dialog timeDialog(AlarmAttentionActivity settings) {
        // Tapping the time icon opens the window dialog, which is then the newest dialog.
        click(settings.findViewById(R.id.imv_time));
        return ShadowDialog.getLatestDialog();
    }

    private static String window(Dialog time) {
        // For the loaded window this gives "07:00:00~22:00:00".
        return ((TextView) time.findViewById(R.id.tv_start)).getText() + "~" + ((TextView) time.findViewById(R.id.tv_end)).getText();
    }
}
