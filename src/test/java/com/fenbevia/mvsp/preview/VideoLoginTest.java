package com.fenbevia.mvsp.preview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenbevia.mvsp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device login through the video proxy. Kept apart from LiveVideoTest so that the
 * video screen here is the first of its process, as after a fresh start of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLoginTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void anOfflineTerminalOrAnUnreachableProxyFailsTheLoginAndTheScreenStillCloses() throws IOException {
        backend.login("admin", "Admin@123");
        // 湘A12345's terminal goes offline: the proxy refuses it.
        backend.server.data().getAsJsonArray("vehicles").get(0).getAsJsonObject().addProperty("vehicleState", 1);
        MediaActivity media = openVideo();
        assertEquals("连接设备失败", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) media.findViewById(R.id.rcv_video)).getAdapter());
        media.findViewById(R.id.imv_back).performClick();
        Backend.waitFor(media::isFinishing);

        // Back online, but the saved video address names a port where nothing listens.
        backend.server.data().getAsJsonArray("vehicles").get(0).getAsJsonObject().addProperty("vehicleState", 2);
        int deadPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            deadPort = socket.getLocalPort();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("select_serve", Context.MODE_PRIVATE).edit()
                .putString("SERVE_ADDRESS_VIDEO", "127.0.0.1:" + deadPort).commit();
        openVideo();
        assertEquals("连接设备失败", ShadowToast.getTextOfLatestToast());
    }

    /** The route the vehicle screens' video buttons take, for 湘A12345; returns once the login answered. */
    private static MediaActivity openVideo() {
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ARouter.getInstance().build("/tool_video/activity").withString("deviceName", "湘A12345")
                .withString("simCardNum", "14700000001").withString("titles", "前视,后视")
                .withString("channels", "1,2").navigation();
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return media;
    }
}
