/*
 * Robolectric test that a 401 answer on a home reload ends the session. After a real login the
 * fake server's tokens are expired, and a pull-to-refresh makes the main screen reload. The screen
 * must then finish with the expiry toast, leave the Login_user preferences empty and start login
 * next.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bradevik.backeightrounds.pro.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Job 7: a 401 answer ends the session and takes the user back to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void expiredTokenOnHomeReloadGoesBackToLogin() {
        backend.login("admin", "Admin@123");
        Application app = RuntimeEnvironment.getApplication();
        // backend.login leaves the main screen's Intent queued; it is taken here to build that
        // screen.
        Intent main = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rcv_grid);
        // Waiting for the menus shows the first requests succeeded before the token is expired.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);

        backend.server.expireTokens();
        ((SmartRefreshLayout) activity.findViewById(R.id.smrl_main)).autoRefresh();
        Backend.waitFor(activity::isFinishing);

        assertEquals("登录过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("Login_user", Context.MODE_PRIVATE).getAll().isEmpty());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
