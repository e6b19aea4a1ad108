package com.bradevik.backeightrounds.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradevik.backeightrounds.pro.R;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import activity.MainActivity;
import testsupport.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Steps the site tests share: the home tiles, the screen an Intent opens, the rows of a list. */
final class Screens {
    private Screens() {
    }

    /** Logs in as admin and clicks the home tile with that name; returns the Intent it started. */
    static Intent tile(Backend backend, String name) {
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        List<?> items = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int position = 0;
        while (!name.equals(((HomeGridItem) items.get(position)).getDescription())) {
            position++;
        }
        click(row(grid, position));
        return next();
    }

    /** Logs in as a user and drops the main screen's Intent, for tests that start at a later screen. */
    static void login(Backend backend, String user, String password) {
        backend.login(user, password);
        next();
    }

    /** The Intent of the next screen started (waits for it). */
    static Intent next() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds, starts and shows the screen the Intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T show(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at a position, once the list has it, scrolled into view. */
    static View row(RecyclerView list, int position) {
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view, then runs what the tap posted (ButterKnife takes clicks again only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of a view in each row of a list (once it has rows). */
    static String column(RecyclerView list, int id) {
        row(list, 0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : "|").append(text(row(list, i), id));
        }
        return out.toString();
    }
}
