/*
 * Robolectric tests of where the splash screen goes on a later start. With a stored session it
 * refreshes the token and opens the main screen. If the refresh token is unknown, it logs in again
 * with the stored account instead. If that login fails too, it shows the server's message and
 * opens login. With only an activated server and no session, it opens login. Each test sets up
 * state through the fake Backend and edits the Login_user preferences before the restart.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Job 3: starting again with a stored session, and where the splash goes without one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loggedInStartRefreshesTheTokenAndOpensTheMainScreen() {
        backend.login("admin", "Admin@123");
        String token = session().getString("TOKEN", "");

        assertEquals(MainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        // A different TOKEN shows the splash fetched a new token rather than reusing the stored
        // one.
        assertNotEquals(token, session().getString("TOKEN", ""));
    }

    @Test
    public void unknownRefreshTokenLogsInAgainWithTheStoredAccount() {
        backend.login("admin", "Admin@123");
        // commit writes synchronously, so the splash started next reads the altered value.
        session().edit().putString("refresh_token", "unknown").commit();

        assertEquals(MainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        assertNotEquals("unknown", session().getString("refresh_token", ""));
    }

    @Test
    public void storedAccountThatNoLongerLogsInShowsWhyAndOpensLogin() {
        backend.login("admin", "Admin@123");
        // Both the refresh token and the stored password are now wrong, so neither way back in can
        // succeed.
        session().edit().putString("refresh_token", "unknown").putString("PassWord", "Changed@1").commit();

        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activatedButNotLoggedInOpensLogin() {
        backend.activate();

        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    /** Starts the launcher screen and returns the screen it opens once it finishes. */
    private static Intent startFromLauncher() {
        // Draining the queue drops the screens started by the setup login, so the Intent returned
        // is the one the splash started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Forget the screens started before.
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.waitFor(splash::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login_user", Context.MODE_PRIVATE);
    }
}
