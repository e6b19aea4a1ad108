package testsupport;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.bradevik.backeightrounds.pro.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import activity.LoginActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in for one test: started before it on a free port (activation on 30000), stopped after. */
public class Backend extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = StubServer.start(0, 30000);
        // ARouter initialises once per JVM and keeps the first test's application, through which
        // navigation() without a context starts activities; point it at this test's application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        // ButterKnife turns clicks back on in a posted task; run it before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** What activation stores: the API and file bases and the video proxy (host:port) the stand-in hands out. */
    public void activate() {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("select_serve", Context.MODE_PRIVATE).edit()
                .putString("SERVE_ADDRESS", server.apiBase())
                .putString("SERVE_ADDRESS_WEB", server.apiBase().replace("/api/", "/upload_files/"))
                .putString("SERVE_ADDRESS_VIDEO", "127.0.0.1:" + server.port()).commit();
    }

    /** Activates, then logs in on the login screen as a user would; returns once the main screen was started. */
    public void login(String user, String password) {
        activate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
