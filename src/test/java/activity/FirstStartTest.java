/*
 * Robolectric tests of the first launch with nothing stored, run against the fake Backend rule.
 * The splash opens activation, activation's input button opens the code screen, and a code
 * submitted there is checked by the server. A known code stores the server's API base in the
 * select_serve preferences and opens login. An unknown code keeps the screen open with an error
 * toast. Started screens are read one at a time from the shadow application's queue of started
 * Intents.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.bradevik.backeightrounds.pro.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Job 1: the first start, from the launcher through activation to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void activationCodeStoresTheServerAndOpensLogin() {
        InputCodeActivity input = openInputCode();
        ((EditText) input.findViewById(R.id.edt_code)).setText("CS2024");
        input.findViewById(R.id.btn_confirm).performClick();
        // The lookup answers asynchronously, so the test waits for the screen to finish before it
        // reads the stored address.
        Backend.waitFor(input::isFinishing);

        assertEquals(backend.server.apiBase(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("select_serve", Context.MODE_PRIVATE).getString("SERVE_ADDRESS", null));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownCodeShowsTheFailure() {
        InputCodeActivity input = openInputCode();
        ((EditText) input.findViewById(R.id.edt_code)).setText("XX0000");
        input.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> "获取服务器地址失败".equals(ShadowToast.getTextOfLatestToast()));

        // A rejected code leaves the user on the code screen to try again.
        assertFalse(input.isFinishing());
        assertEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("select_serve", Context.MODE_PRIVATE).getString("SERVE_ADDRESS", ""));
    }

    /** Launcher with nothing stored -> activation screen -> "input code". */
    private InputCodeActivity openInputCode() {
        // setup drives the splash through create, start and resume, which is where it picks the
        // next screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent activate = nextStarted();
        assertEquals(ActivateActivity.class.getName(), activate.getComponent().getClassName());
        ActivateActivity activity = Robolectric.buildActivity(ActivateActivity.class, activate).setup().get();
        activity.findViewById(R.id.btn_input).performClick();
        Intent input = nextStarted();
        assertEquals(InputCodeActivity.class.getName(), input.getComponent().getClassName());
        return Robolectric.buildActivity(InputCodeActivity.class, input).setup().get();
    }

    private static Intent nextStarted() {
        // Peeking lets the wait poll without taking the Intent; the get then removes it, so the
        // next call returns the screen started after it.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
