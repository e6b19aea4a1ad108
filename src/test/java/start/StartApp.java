/*
 * Runs the app from its launcher activity against a stub backend and walks its screens until the
 * main screen opens. Each screen is filled and clicked the way a user would, and each one is saved
 * as a PNG. The main screen's first three tabs are then shown and saved in turn. shot numbers the
 * files in the order they are taken, so a directory listing keeps that order.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;

import com.bradevik.backeightrounds.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;
import testsupport.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start the app"): starts the backend stand-in, runs the app from its launcher
 * as the host would, activates with code CS2024, logs in as admin, shows the main screen's tabs, and saves
 * a PNG of each screen into target/screens/. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Relative path, so the files land under the directory the run is started from.
     */
    private final File dir = new File("target/screens");
    /**
     * Incremented before each save, so the first file gets 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Port 0 picks a free port, and 30000 is the activation port; the finally block stops the
        // server even if a screen fails.
        StubServer server = StubServer.start(0, 30000);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Resolves the launcher activity from the manifest; setClassName then makes the Intent
            // explicit, so show can read its component.
            String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
            launch.setClassName(app, launcher);
            Activity screen = show(launch);
            // A screen with no known button is saved, and then the code waits for it to start the
            // next screen by itself; if none starts within 10 s, waitFor fails.
            while (!(screen instanceof activity.MainActivity)) {
                int button = 0;
                if (screen instanceof activity.ActivateActivity) {
                    button = R.id.btn_input;
                } else if (screen instanceof activity.InputCodeActivity) {
                    type(screen, R.id.edt_code, "CS2024");
                    button = R.id.btn_confirm;
                } else if (screen instanceof activity.LoginActivity) {
                    type(screen, R.id.edt_username, "admin");
                    type(screen, R.id.edt_psw, "Admin@123");
                    button = R.id.btn_login;
                }
                save(screen, "");
                if (button != 0) {
                    screen.findViewById(button).performClick();
                }
                // peekNextStartedActivity leaves the Intent in place, and getNextStartedActivity
                // then takes it.
                Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
                screen = show(shadowOf(app).getNextStartedActivity());
            }
            BottomNavigationView tabs = screen.findViewById(R.id.bnv_navigation);
            // Names match menu positions 0 to 2, so the tab menu needs at least three items.
            String[] names = {"home", "message", "mine"};
            for (int i = 0; i < names.length; i++) {
                tabs.setSelectedItemId(tabs.getMenu().getItem(i).getItemId());
                settle();
                save(screen, "-" + names[i]);
            }
        } finally {
            server.stop();
        }
    }

    /** Builds the screen the Intent opens and lets its network answers arrive. */
    private Activity show(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper for a second, so answers from the stand-in reach the screen. */
    private static void settle() {
        // waitFor idles the looper every 10 ms until a second has passed, well inside its 10 s
        // timeout.
        long end = System.currentTimeMillis() + 1000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
    }

    private void save(Activity screen, String suffix) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, which the screen qualifiers of this
        // class set.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        // For example, with shot at 6, MainActivity and suffix "-home", the file is
        // 07-MainActivity-home.png.
        File file = new File(dir, String.format("%02d-%s%s.png", ++shot, screen.getClass().getSimpleName(), suffix));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
