/*
 * Checks the licence screens for vehicle v-1, reached through the vehicle map's licence button.
 * open() logs in, shows the map for one vehicle and waits for its plate to load. It then clicks
 * btn_license and builds LicenseActivity from the Intent that click started. That screen holds
 * three tab fragments (qualification, transport permit, pass), each with its own card list. card()
 * reduces a card to its number text plus the resource id of its validity icon, so icons are
 * compared as R.mipmap ids. A card click starts a detail screen; detail() builds it and waits for
 * rows, and value() looks a row up by its label.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;

/**
 * Job 7: the licence screens, opened from the vehicle map's btn_license.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    /**
     * Each test gets its own backend; open() logs into it before any screen is built.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void thePlatesCardsAreListedByKindAndAPassOpensItsDetail() {
        LicenseActivity licences = open();
        assertEquals("湘A12345", ((TextView) licences.findViewById(R.id.tv_title)).getText().toString());
        // Tab 0's list loads from the backend after setup, so its count is waited for before any
        // card is read.
        RecyclerView qualified = list(licences, 0);
        Backend.waitFor(() -> qualified.getAdapter().getItemCount() == 2);
        // The expected string is the number text, a space, then the icon's resource id, so this
        // card must show icon_cer_valid and the next icon_cer_past.
        assertEquals("证件编号:HG2024001 " + R.mipmap.icon_cer_valid, card(qualified, 0));
        assertEquals("证件编号:HG2022017 " + R.mipmap.icon_cer_past, card(qualified, 1));

        RecyclerView permits = list(licences, 1);
        Backend.waitFor(() -> permits.getAdapter().getItemCount() == 2);
        assertEquals("证件编号:ZYZ2024-118 " + R.mipmap.icon_cer_valid, card(permits, 0));
        assertEquals("证件编号:ZYZ2023-042 " + R.mipmap.icon_cer_disable, card(permits, 1));

        ((TabLayout) licences.findViewById(R.id.tab_license)).getTabAt(2).select();
        // The pass list is read only after its tab has been selected.
        RecyclerView passes = list(licences, 2);
        Backend.waitFor(() -> passes.getAdapter().getItemCount() == 1);
        // There is a single pass; clicking it must start PassLicenseDetailActivity, which is
        // checked before that screen is built from the Intent.
        Home.show(passes, 0).performClick();
        Intent intent = Home.nextStarted();
        assertEquals(PassLicenseDetailActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView rows = detail(PassLicenseDetailActivity.class, intent);
        assertEquals("湘长通字2024009", value(rows, "通行证编号"));
        assertEquals("芙蓉区东岸工地 → 黑麋峰消纳场", value(rows, "通行路线"));
    }

    @Test
    public void theQualificationAndPermitDetailsShowTheirRecords() {
        LicenseActivity licences = open();
        RecyclerView qualified = list(licences, 0);
        Backend.waitFor(() -> qualified.getAdapter().getItemCount() == 2);
        // The first qualification card, the valid one, opens the qualification detail.
        Home.show(qualified, 0).performClick();
        RecyclerView rows = detail(QualifiedLicenseDetailActivity.class, Home.nextStarted());
        // The label holds full-width spaces, and value() matches labels exactly, so they must stay
        // as written.
        assertEquals("张伟", value(rows, "姓　　名"));
        assertEquals("2024-03-15", value(rows, "采集时间"));
        assertEquals("正常", value(rows, "更新状态"));

        RecyclerView permits = list(licences, 1);
        Backend.waitFor(() -> permits.getAdapter().getItemCount() == 2);
        // Row 1 is the permit shown with the disabled icon, and its detail carries a void time.
        Home.show(permits, 1).performClick();
        rows = detail(TransportLicenseDetailActivity.class, Home.nextStarted());
        assertEquals("五一广场工地", value(rows, "施工地点"));
        assertEquals("2023-06-01 12:00:00", value(rows, "作废时间"));
    }

    /**
     * Used by both tests so each begins from a freshly logged-in map screen.
     */
    private LicenseActivity open() {
        backend.login("admin", "Admin@123");
        ActivityController<VehicleMapActivity> mapScreen = Robolectric.buildActivity(VehicleMapActivity.class,
                new Intent().putExtra("vehicleIds", "v-1")).setup();
        VehicleMapActivity map = mapScreen.get();
        TextView plate = map.findViewById(R.id.tv_license_number_new);
        // The plate arrives from the backend, so waiting for it means the vehicle is on the card
        // before the licence button is pressed.
        Backend.waitFor(() -> "湘A12345".equals(plate.getText().toString()));
        map.findViewById(R.id.btn_license).performClick();
        Intent intent = Home.nextStarted();
        // Pausing and stopping the map puts it in the state it would be in once the licence screen
        // covers it.
        mapScreen.pause().stop();
        // The licence Intent names one vehicle under the singular key "vehicleId".
        assertEquals("v-1", intent.getStringExtra("vehicleId"));
        return Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();
    }

    /** The card list of a tab (0 qualification, 1 transport permit, 2 pass). */
    private static RecyclerView list(LicenseActivity licences, int tab) {
        // get(tab) relies on the fragment list holding all three tabs in tab order, so it waits
        // until three fragments exist.
        Backend.waitFor(() -> licences.getSupportFragmentManager().getFragments().size() == 3);
        return licences.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.rcv_certificate);
    }

    /** A card as "number validity-icon". */
    private static String card(RecyclerView cards, int position) {
        // Home.show scrolls and lays out the list so the card at this position has a view.
        View card = Home.show(cards, position);
        ImageView valid = card.findViewById(R.id.image_valid);
        // getCreatedFromResId gives the resource the icon drawable was loaded from, which makes
        // the icon comparable as an int.
        return ((TextView) card.findViewById(R.id.txt_code)).getText() + " "
                + shadowOf(valid.getDrawable()).getCreatedFromResId();
    }

    /** The rows of a licence detail screen once they have arrived. */
    private static RecyclerView detail(Class<? extends android.app.Activity> screen, Intent intent) {
        // All three detail screens keep their rows under R.id.recyclerview, which is why one
        // helper serves them.
        RecyclerView rows = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.recyclerview);
        // Rows come from the backend after setup, so at least one must be present before value()
        // scans them.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    /**
     * Scans every row in adapter order, laying each out with Home.show, and returns the first
     * row's value whose label equals name.
     */
    private static String value(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = Home.show(rows, i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.txt_value)).getText().toString();
            }
        }
        // No matching label gives null, so the caller's assertEquals fails showing null instead of
        // throwing.
        return null;
    }
}
