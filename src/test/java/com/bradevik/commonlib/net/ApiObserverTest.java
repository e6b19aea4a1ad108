/*
 * Checks how ApiObserver routes the answer of a real multipart upload to its callbacks. A local
 * HttpServer on a free port plays the upload endpoint. It replies with whatever status and body
 * the test put in the volatile fields, and records the Authorization and Sign headers it received.
 * setUp points the app's stored server address at that port and stores a token and a sign value,
 * which the request built by ApiFactory is expected to carry. Each test sets status and answer,
 * then calls upload, which runs the Rx chain and pumps the main looper until one callback has
 * stored its result.
 */
package com.bradevik.commonlib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bradevik.commonlib.bean.UploadPicRespBean;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    /**
     * A new server is created before each test and stopped in tearDown; its port is chosen by the
     * OS.
     */
    private HttpServer server;
    /**
     * These four fields cross threads. The test thread writes status and answer before uploading,
     * and the server's handler thread reads them and writes authorization and sign, which the test
     * thread then asserts on; volatile makes those writes visible across threads.
     */
    private volatile int status;
    private volatile String answer;
    private volatile String authorization;
    private volatile String sign;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which setUp reads back through getAddress() to
        // build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only requests under this path get the canned reply. The base URL stored below ends in
        // /api/, so the service's relative path must resolve to exactly this.
        server.createContext("/api/gpsservice/v1/attachment/multiUpload", exchange -> {
            // The headers are captured before the reply is sent, so they are already set by the
            // time the observer sees the answer and the test asserts on them.
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            sign = exchange.getRequestHeaders().getFirst("Sign");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length must be the byte count, not answer.length(): "服务器繁忙" is 5 chars but 15
            // UTF-8 bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        // The activity serves as the Context for the preferences and for the observer, which the
        // conflict test shows can raise a toast.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit rather than apply writes synchronously, so the address, token and sign are in
        // place before any upload reads them.
        activity.getSharedPreferences("select_serve", Context.MODE_PRIVATE).edit()
                .putString("SERVE_ADDRESS", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
                .commit();
        activity.getSharedPreferences("Login_user", Context.MODE_PRIVATE).edit()
                .putString("TOKEN", "tok-1").commit();
        activity.getSharedPreferences("encrypt_config", Context.MODE_PRIVATE).edit()
                .putString("config_sign", "sign-1").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Uploads one picture as the app does; returns what reached the observer: a bean list, or "firstPsw:"/"error:" text. */
    private Object upload() throws InterruptedException {
        // The key's embedded quotes close the part name and add a filename attribute once it is
        // written inside the part header's name="..." value.
        Map<String, RequestBody> parts = Collections.singletonMap("files\";filename=\"a.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        // Stays null until a callback stores the outcome; the polling loop below stops on the
        // first non-null value.
        AtomicReference<Object> result = new AtomicReference<>();
        // Results are delivered through the main looper, which Robolectric only runs when idled,
        // hence the loop below.
        ApiFactory.createService(CommonApiService.class, activity).multiUpload(parts)
                .compose(new ApplyUiTransTransformer<List<UploadPicRespBean>>())
                .subscribe(new ApiObserver<List<UploadPicRespBean>>(activity) {
                    @Override
                    protected void _onNext(List<UploadPicRespBean> beans) {
                        result.set(beans);
                    }

                    @Override
                    protected void firstPswError(String message) {
                        result.set("firstPsw:" + message);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Calling super keeps the base class's error handling, which the conflict
                        // test relies on to show the message as a toast.
                        super._onError(message);
                        result.set("error:" + message);
                    }
                });
        // A 10-second cap makes a route that never calls back fail on the assertNotNull message
        // instead of hanging the test.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Idling runs the main-thread tasks queued so far, including the observer callbacks;
            // the sleep gives the network thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer reached the observer", result.get());
        return result.get();
    }

    @Test
    public void goodAnswerReachesOnNextWithHeaders() throws Exception {
        status = 200;
        // A JSON array with one object maps to a one-element bean list.
        answer = "[{\"attachmentPath\":\"a/b.jpg\"}]";

        @SuppressWarnings("unchecked")
        List<UploadPicRespBean> beans = (List<UploadPicRespBean>) upload();

        assertEquals(1, beans.size());
        assertEquals("a/b.jpg", beans.get(0).getAttachmentPath());
        // The stored TOKEN is expected back with a "Bearer " prefix, while config_sign is expected
        // in the Sign header unchanged.
        assertEquals("Bearer tok-1", authorization);
        assertEquals("sign-1", sign);
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        status = 500;
        // For a non-2xx reply, the body's message field is expected to become the _onError text.
        answer = "{\"message\":\"服务器繁忙\"}";
        assertEquals("error:服务器繁忙", upload());
    }

    @Test
    public void conflictAnswerGoesToFirstPswErrorOrToast() throws Exception {
        // A 409 is split by its code field. Code "10" must reach firstPswError and show no toast.
        // Another code, here "11", must reach _onError and show its message as a toast. Only these
        // two codes are checked.
        status = 409;
        answer = "{\"code\":\"10\",\"message\":\"请修改初始密码\"}";
        assertEquals("firstPsw:请修改初始密码", upload());
        // Null here means no toast has been shown in this test so far.
        assertNull(ShadowToast.getTextOfLatestToast());

        answer = "{\"code\":\"11\",\"message\":\"xyz\"}";
        assertEquals("error:xyz", upload());
        assertEquals("xyz", ShadowToast.getTextOfLatestToast());
    }
}
