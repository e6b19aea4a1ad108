/*
 * Robolectric tests of the login screen against the fake Backend. The right password opens the
 * main screen, whose grid lists the user's menus after the summary tile. A wrong password keeps
 * the screen and shows the server's message. A first-login account is led through the password
 * reset and back to a filled-in login screen. The change-city link clears the stored server and
 * returns to activation. Each test starts activated but logged out through openLogin, and reads
 * started screens one at a time from the shadow application.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.csl.backeightrounds.activity.ResetPswActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** Job 2: logging in on the login screen (and job 6's "change city" there). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loginOpensTheMainScreenWithTheUsersMenus() {
        LoginActivity login = typeAndLogin(openLogin(), "admin", "Admin@123");
        // The login answers asynchronously; the screen finishes only after the server replies, so
        // the main screen's Intent is read after this wait.
        Backend.waitFor(login::isFinishing);

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rcv_grid);
        // The vehicle summary fills the first screen: the menus follow it.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // Only laid-out rows have view holders, so the tile is scrolled into place and then polled
        // until its text can be read.
        grid.scrollToPosition(1);
        Backend.waitFor(() -> tileText(grid, 1) != null);
        assertEquals("区域查车", tileText(grid, 1));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = typeAndLogin(openLogin(), "admin", "wrong");
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // getNextStartedActivity returns null when nothing was started, which shows that the
        // failed login opened no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void firstLoginResetsThePasswordAndTheNewOneLogsIn() {
        ResetPswActivity reset = openResetFromFirstLogin();
        submitReset(reset, "Init@123", "New_1234");
        // The reset screen finishes once the server accepts the change; only then is the login
        // screen it opened looked for.
        Backend.waitFor(reset::isFinishing);

        Intent loginAgain = nextStarted();
        assertEquals(LoginActivity.class.getName(), loginAgain.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginAgain).setup().get();
        // The login screen comes back filled with the account and its new password.
        assertEquals("newuser", ((EditText) login.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("New_1234", ((EditText) login.findViewById(R.id.edt_psw)).getText().toString());
        // Logging in again with the prefilled fields must now reach the main screen, with no reset
        // prompt in between.
        login.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetWithAWrongOldPasswordShowsTheServersMessageAndStays() {
        ResetPswActivity reset = openResetFromFirstLogin();
        submitReset(reset, "Wrong@123", "New_1234");
        // Waiting for this exact text, rather than for any toast, makes the check depend on the
        // server's rejection of the old password.
        Backend.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(reset.isFinishing());
    }

    @Test
    public void changeCityClearsTheServerAndGoesBackToActivation() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_change_city).performClick();

        // There is no wait here because the link finishes the screen within the click itself.
        assertTrue(login.isFinishing());
        assertEquals(ActivateActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", RuntimeEnvironment.getApplication()
                .getSharedPreferences("select_serve", Context.MODE_PRIVATE).getString("SERVE_ADDRESS", ""));
    }

    private LoginActivity openLogin() {
        // The server address is set up before the screen is built, so login has a backend to call;
        // the screen gets no Intent extras.
        backend.activate();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A first-login account logs in, and its user takes the reset offered. */
    private ResetPswActivity openResetFromFirstLogin() {
        typeAndLogin(openLogin(), "newuser", "Init@123");
        // The loading dialog shows first; the reset prompt follows the answer.
        Backend.waitFor(() -> resetPrompt() != null);
        resetPrompt().performClick();

        Intent reset = nextStarted();
        assertEquals(ResetPswActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen learns which account to change only from this userName extra.
        assertEquals("newuser", reset.getStringExtra("userName"));
        return Robolectric.buildActivity(ResetPswActivity.class, reset).setup().get();
    }

    private static View resetPrompt() {
        // getLatestDialog is the most recently shown dialog. While that is still the loading
        // dialog it has no tv_reset, so the result stays null and the caller's wait keeps polling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(R.id.tv_reset);
    }

    private static void submitReset(ResetPswActivity reset, String oldPassword, String newPassword) {
        ((EditText) reset.findViewById(R.id.edt_original_edit)).setText(oldPassword);
        ((EditText) reset.findViewById(R.id.edt_new_edit)).setText(newPassword);
        ((EditText) reset.findViewById(R.id.edt_confirm_edit)).setText(newPassword);
        // The same new password fills both the new and confirm fields, so the two always match.
        reset.findViewById(R.id.btn_confirm).performClick();
    }

    private static LoginActivity typeAndLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The same screen is returned, so callers can wait on it and check it after the tap.
        return login;
    }

    /** The name on the grid's tile at a position (0 is the vehicle summary), or null while it is not shown. */
    private static String tileText(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // A null at either step means the row is not laid out yet, and the caller keeps polling.
        View name = holder == null ? null : holder.itemView.findViewById(R.id.tv_home_grid);
        return name == null ? null : ((TextView) name).getText().toString();
    }

    private static Intent nextStarted() {
        // The wait peeks without taking the Intent, and the get removes it, so each call yields
        // the next screen in start order.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
