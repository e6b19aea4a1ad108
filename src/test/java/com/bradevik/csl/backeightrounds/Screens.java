package com.bradevik.csl.backeightrounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Steps the issue-6 job tests share: the home screen after login, rows of lists, starting what a tap started. */
public final class Screens {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Screens() {
    }

    /** Logs in and returns the home grid (tiles loaded). */
    public static RecyclerView home(Backend backend, String user, String password) {
        STARTED.clear();
        backend.login(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        return grid;
    }

    /** The home tile named name (null: the summary header). */
    public static View tile(RecyclerView grid, String name) {
        List<HomeGridItem> items = ((HomeGridAdapter) grid.getAdapter()).getData();
        int position = 0;
        while (name != null && !name.equals(items.get(position).getDescription())) {
            position++;
        }
        return row(grid, position);
    }

    /** Builds the activity the intent names, as the system would after startActivity. */
    public static Activity start(Intent intent) {
        try {
            ActivityController<?> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            STARTED.add(screen);
            return (Activity) screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screens start() opened, newest first (stops their timers and threads). */
    public static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            STARTED.get(i).pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The next activity the given one started, built. */
    public static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The list's row at position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in the newest shown window holding one (popups are windows of their own), or null. */
    public static <T extends View> T shown(int id) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            T view = windows.get(i).findViewById(id);
            if (view != null && windows.get(i).isShown()) {
                return view;
            }
        }
        return null;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
