/*
 * Checks two home-screen entries against the test backend: the progress-management tile and the
 * scrolling notice line. Each test reaches its target screen by clicking a view on the home grid.
 * It takes the Intent that click started from Home.nextStarted and builds the target activity from
 * that Intent with Robolectric. It then reads views off the built screen. The notice test also
 * fetches the page the WebView was told to load, because Robolectric's WebView never fetches it.
 */
package com.bradevik.csl.backeightrounds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;

/** Jobs 8 and 9: the progress-management tile and the home notice. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    /**
     * Gives each test its own backend; Home's helpers log into it, and the notice test derives the
     * page address from its server's API base.
     */
    @Rule
    public Backend backend = new Backend();

    /** Its two tiles lead (through ARouter) to duties and daily reports; their own tests follow them. */
    @Test
    public void progressManagementShowsItsTwoTiles() {
        // Home.tap logs in, finds the tile whose menu code is "progressManage", clicks it and
        // returns the Intent that click started, so this builds the screen the click actually
        // asked for.
        ProgressManageActivity progress = Robolectric.buildActivity(ProgressManageActivity.class,
                Home.tap(backend, "progressManage")).setup().get();
        RecyclerView tiles = progress.findViewById(R.id.rcv);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // Home.show scrolls and lays the list out first, since a row that has not been bound has
        // no view holder to read.
        assertEquals("排班任务", name(Home.show(tiles, 0)));
        assertEquals("日报备", name(Home.show(tiles, 1)));
    }

    @Test
    public void theNoticeLineOpensTheNoticePage() throws Exception {
        // The notice line sits in the grid's row 0, and its marquee title arrives from the backend
        // after the first layout, so the click waits until that exact title is shown.
        RecyclerView grid = Home.grid(backend);
        Backend.waitFor(() -> "关于开展渣土运输车辆专项整治的通知".equals(
                ((TextView) Home.show(grid, 0).findViewById(R.id.tv_marquee)).getText().toString()));
        Home.show(grid, 0).findViewById(R.id.layout_notice).performClick();
        Intent intent = Home.nextStarted();
        assertEquals(HomeNoticeActivity.class.getName(), intent.getComponent().getClassName());
        HomeNoticeActivity notice = Robolectric.buildActivity(HomeNoticeActivity.class, intent).setup().get();
        WebView page = notice.findViewById(R.id.web_view);
        // The expected address swaps "/api/" for "/upload_files/" in the API base and appends
        // notice/n-1.html; a base ending in /api/ thus yields .../upload_files/notice/n-1.html.
        assertEquals(backend.server.apiBase().replace("/api/", "/upload_files/") + "notice/n-1.html",
                shadowOf(page).getLastLoadedUrl());
        // The WebView fetches nothing under Robolectric; the address it loads answers with the notice page.
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            // The body is decoded as UTF-8 so the Chinese heading can be matched as text.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>关于开展渣土运输车辆专项整治的通知</h3>"));
        }
    }

    /**
     * Reads the tv_name label of a progress tile.
     */
    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.tv_name)).getText().toString();
    }
}
