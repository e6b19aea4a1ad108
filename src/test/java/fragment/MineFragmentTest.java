/*
 * Robolectric tests of the mine tab for admin against the stub backend. openMine logs in through
 * the Backend rule, builds the main screen from the Intent the login screen started and selects
 * the mine tab. One test checks the user fields, then changes the password on the screen that the
 * tab opens and confirms the change on the server. The other test changes account and checks that
 * it logs out to the login screen.
 */
package fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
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

import activity.LoginActivity;
import activity.MainActivity;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the mine tab of admin (org 长沙市城市管理局, area 长沙市). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Starts the stub server before each test and stops it after; the assertions read its users
     * and devices afterwards.
     */
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in, opens the main screen and picks the mine tab. */
    private MainActivity openMine() {
        // login returns only after the main screen was started, so the next started Intent is the
        // main screen's.
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_navigation)).setSelectedItemId(R.id.item_mine);
        return main;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndChangesThePassword() {
        MainActivity main = openMine();
        // The title view's id comes from another module's R class, not from the app's own R.
        assertEquals("我的", text(main, com.fenbevia.mvsp.R.id.tv_title));
        assertEquals("admin", text(main, R.id.tv_user_name));
        assertEquals("长沙市", text(main, R.id.tv_adcode_name));
        assertEquals("当前版本 3.0.20", text(main, R.id.tv_version_name));

        main.findViewById(R.id.cons_modify_psw).performClick();
        // The click on the password row starts ResetPswActivity; building it from that Intent runs
        // it as the app would.
        ResetPswActivity reset = Robolectric.buildActivity(ResetPswActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.edt_original_edit)).setText("Admin@123");
        ((EditText) reset.findViewById(R.id.edt_new_edit)).setText("Admin_456");
        ((EditText) reset.findViewById(R.id.edt_confirm_edit)).setText("Admin_456");
        // The confirm request is answered on another thread; waitFor runs the looper until the
        // reset screen finishes, then the later checks run.
        reset.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(reset::isFinishing);

        // Back to login, the main screen closed, and the server holds the new password.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The password change closes the main screen as well as the reset screen.
        assertTrue(main.isFinishing());
        // Reads the first entry of the stub's users, which is admin's record here.
        assertEquals("Admin_456", backend.server.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .get("password").getAsString());
    }

    @Test
    public void changeAccountLogsOutToLogin() {
        MainActivity main = openMine();
        main.findViewById(R.id.cons_change_account).performClick();
        Backend.waitFor(main::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Compares all the flags exactly, so any other flag on the Intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Logging out must leave the Login_user preferences empty.
        assertTrue(app.getSharedPreferences("Login_user", Context.MODE_PRIVATE).getAll().isEmpty());
        // The push device the login registered is released on the server.
        assertEquals(0, backend.server.data().getAsJsonArray("devices").size());
    }
}
