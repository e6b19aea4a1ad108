/*
 * Exercises the video screen MediaActivity, reached from the site map, the vehicle map or an
 * ARouter route, together with its full-screen MediaLandActivity. Helpers wait on background work
 * through Backend.waitFor and run the main looper forward, because tiles open their streams on a
 * delay and clicks post work. next pops the next Intent the application started, so login first
 * drops the main screen's Intent. Tests that open the vehicle map keep its controller in
 * vehicleMap so that the @After method can stop its reload thread. Screens run at a fixed 360 by
 * 640 dp size.
 */
package com.fenbevia.mvsp.preview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradevik.backeightrounds.site.view.SiteFacilitiesActivity;
import com.bradevik.backeightrounds.site.view.SiteMapActivity;
import com.bradevik.csl.backeightrounds.activity.VehicleMapActivity;
import com.fenbevia.mvsp.R;
import com.fenbevia.mvsp.net.NetDevice;
import com.fenbevia.mvsp.view.VideoSurfaceView;
import com.symetia.netstream.STNetStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live video from the site map and the vehicle map, its full screen, and the tile rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LiveVideoTest {
    @Rule
    public Backend backend = new Backend();

    private ActivityController<VehicleMapActivity> vehicleMap;

    /** Stops the vehicle map, which otherwise reloads its vehicles every 15 s on a thread of its own. */
    @After
    public void stopTheMap() {
        if (vehicleMap != null) {
            vehicleMap.pause().stop();
        }
    }

    @Test
    public void theSiteMapsVideoShowsATilePerChannelEachPlaying() {
        login();
        SiteFacilitiesActivity facilities = Robolectric.buildActivity(SiteFacilitiesActivity.class,
                new Intent().putExtra("id", "s-101").putExtra("type", 1)).setup().get();
        // Selects the first facility row of site s-101 and then presses the monitor button. Each
        // later screen is built from the Intent the previous one started.
        tile(facilities.findViewById(com.bradevik.backeightrounds.pro.R.id.recyclerView), 0).performClick();
        click(facilities.findViewById(com.bradevik.backeightrounds.pro.R.id.btn_monitor));
        SiteMapActivity map = Robolectric.buildActivity(SiteMapActivity.class, next()).setup().get();
        click(map.findViewById(com.bradevik.backeightrounds.pro.R.id.btn_video));

        MediaActivity media = media(next());
        // The header shows the selected facility's name, and the two tiles carry the channel
        // titles, joined as titles() builds them.
        assertEquals("东门冲洗设备", text(media.findViewById(R.id.txt_lpno)));
        RecyclerView grid = media.findViewById(R.id.rcv_video);
        assertEquals("前门|洗车槽", titles(grid));
        // Both tiles must show the green circle mark, which this test takes as the sign that a
        // tile is playing.
        for (int i = 0; i < 2; i++) {
            assertEquals(R.drawable.circle_green,
                    shadowOf(tile(grid, i).findViewById(R.id.image_mark).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void aTileGoesFullScreenWithSoundAndCapturesThenLeavingClosesTheVideo() {
        MediaActivity media = media(fromVehicleMap("v-1"));
        // Taps the surface of the second tile. The full-screen Intent is read from the media
        // screen's own shadow, because that screen started it.
        click(tile(media.findViewById(R.id.rcv_video), 1).findViewById(R.id.videoSurfaceView));
        Intent intent = shadowOf(media).getNextStartedActivity();
        // Landscape comes from the started component's manifest entry, not from the Intent.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, orientation(intent));
        MediaLandActivity land = Robolectric.buildActivity(MediaLandActivity.class, intent).setup().get();
        // Robolectric creates no real surface, so the surface callbacks are fired by hand before
        // the full-screen stream is read.
        surfaceCreated(land.findViewById(R.id.videoSurfaceView));
        STNetStream stream = MediaManages.getInstance().getLandSTNetStream();
        // Full screen turns sound on, and leaving it must turn sound off again on the same stream
        // object.
        assertTrue(stream.isSoundOn());

        click(land.findViewById(R.id.image_capture));
        // The capture reports through a toast once the file is saved, so the test waits for it.
        // The toast text after the fixed prefix is the file path.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("截图成功，保存在"));
        File picture = new File(toast.substring("截图成功，保存在".length()));
        // The picture must land in the preview folder and decode as a bitmap.
        assertTrue(picture.getParent().endsWith("智慧渣土1/preview"));
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));

        // The toolbar's back control is found by its content description.
        ArrayList<View> back = new ArrayList<>();
        ((Toolbar) land.findViewById(R.id.toolbar)).findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(back.get(0));
        assertTrue(land.isFinishing());
        assertFalse(stream.isSoundOn());

        // Closing the video screen finishes it asynchronously, so the test waits before checking
        // that the stream closed and the device logged out.
        click(media.findViewById(R.id.imv_back));
        Backend.waitFor(media::isFinishing);
        assertFalse(stream.isOpen());
        assertFalse(NetDevice.getInstance().isLogin());
    }

    @Test
    public void tilesFollowTheChannelListAndFullScreenShowsTheTappedOne() {
        login();
        // More channels than titles: the third tile has no title and shows device channel 4.
        ARouter.getInstance().build("/tool_video/activity").withString("deviceName", "湘A12345")
                .withString("simCardNum", "14700000001").withString("titles", "前,后")
                .withString("channels", "1,2,4").navigation();
        // Tiles are built from the channels list, and titles are matched to them by position.
        MediaActivity media = media(next());
        RecyclerView grid = media.findViewById(R.id.rcv_video);
        assertEquals("前|后|", titles(grid));

        // Tapping the third tile's surface opens it full screen.
        click(tile(grid, 2).findViewById(R.id.videoSurfaceView));
        MediaLandActivity land = Robolectric.buildActivity(MediaLandActivity.class,
                shadowOf(media).getNextStartedActivity()).setup().get();
        click(land.findViewById(R.id.image_capture));
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The file name starts with CH4_ because the third tile carries device channel 4, not its
        // position 3. getName drops the toast's prefix along with the directory.
        assertTrue(new File(ShadowToast.getTextOfLatestToast()).getName().startsWith("CH4_"));
    }

    @Test
    public void aVehicleWithoutVideoChannelsOpensNoVideo() {
        login();
        // v-2 is a vehicle without video channels in the backend data. Waiting for its plate means
        // its details loaded before the button is pressed.
        vehicleMap = Robolectric.buildActivity(VehicleMapActivity.class, new Intent().putExtra("vehicleIds", "v-2")).setup();
        Backend.waitFor(() -> "湘A23456".equals(text(vehicleMap.get().findViewById(
                com.bradevik.csl.backeightrounds.R.id.tv_license_number_new))));
        click(vehicleMap.get().findViewById(com.bradevik.csl.backeightrounds.R.id.cons_video));
        assertEquals("该车辆未配置视频通道", ShadowToast.getTextOfLatestToast());
        // The button may only toast; the application's queue of started screens must stay empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Logs in as admin and drops the main screen's Intent. */
    private void login() {
        backend.login("admin", "Admin@123");
        // Popping the main screen's Intent makes later next() calls return the screen under test.
        next();
    }

    /** The vehicle map of one vehicle, once it shows it; presses 视频 and returns the Intent that started. */
    private Intent fromVehicleMap(String vehicleId) {
        login();
        vehicleMap = Robolectric.buildActivity(VehicleMapActivity.class, new Intent().putExtra("vehicleIds", vehicleId)).setup();
        View video = vehicleMap.get().findViewById(com.bradevik.csl.backeightrounds.R.id.cons_video);
        // Waiting for any plate text ensures the vehicle loaded before the video button is
        // pressed.
        Backend.waitFor(() -> !text(vehicleMap.get().findViewById(
                com.bradevik.csl.backeightrounds.R.id.tv_license_number_new)).isEmpty());
        click(video);
        return next();
    }

    /** Starts the video screen and waits until the device logged in and the tiles opened their streams. */
    private static MediaActivity media(Intent intent) {
        // Fails early if the Intent leads anywhere but the video screen.
        assertEquals(MediaActivity.class.getName(), intent.getComponent().getClassName());
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        RecyclerView grid = media.findViewById(R.id.rcv_video);
        // The grid's adapter is set only after the device login answers, hence the wait.
        Backend.waitFor(() -> grid.getAdapter() != null);
        // Each tile opens its stream 60 ms after it is bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return media;
    }

    /** What the window system does once the view's surface exists: tells the view's callbacks. */
    private static void surfaceCreated(VideoSurfaceView view) {
        SurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Every callback the view registered on its fake holder is called with that holder.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * Reads the orientation from the activity's manifest info. A lookup failure becomes an
     * unchecked exception, so tests need no throws clause.
     */
    private static int orientation(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).screenOrientation;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent next() {
        // Peeking waits without consuming; only then is the Intent popped, so each call returns
        // the next unread start in order.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View tile(RecyclerView list, int position) {
        // Waits until the adapter holds the position, then scrolls to it and lets layout run,
        // since a view holder exists only for laid-out positions.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String titles(RecyclerView grid) {
        // Joins every tile's title with a bar and no separator before the first. Three tiles with
        // an empty last title therefore give 前|后|.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : "|").append(text(tile(grid, i).findViewById(R.id.txt_title)));
        }
        return out.toString();
    }

    /** Taps a view, then runs what the tap posted (ButterKnife takes clicks again only after that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
