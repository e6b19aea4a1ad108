package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import activity.MainActivity;
import adapter.HomeGridAdapter;

import static org.robolectric.Shadows.shadowOf;

/** Steps the job tests share: the screen an Intent opens, the rows of a list, texts and taps. */
public final class Screens {
    private Screens() {
    }

    /** The Intent of the next screen started (waits for it). */
    public static Intent next() {
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds, starts and shows the screen the Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at a position, once the list has it, scrolled into view (the window laid out if that did not bind it). */
    public static View row(RecyclerView list, int position) {
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (list.findViewHolderForAdapterPosition(position) == null) {
            layout(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at a position of a list scrolled to it and laid out on its own at 1080x1920 (no waiting). */
    public static View show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Measures and lays out the view's window at 1080x1920. */
    public static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The id's text in every row, joined with "|" (waits for the first row). */
    public static String column(RecyclerView list, int id) {
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), id));
        }
        return String.join("|", out);
    }

    /** The id's text in the first count rows, joined with "|". */
    public static String column(RecyclerView list, int id, int count) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(text(row(list, i), id));
        }
        return String.join("|", out);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps a view, then runs what the tap posted (ButterKnife takes clicks again only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens a popup menu and picks the item with this id, as a tap on it would. */
    public static void pickMenuItem(View anchor, int itemId) {
        anchor.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /** Logs in, opens the main screen, taps the home tile with this menu code and returns the Intent it started. */
    public static Intent tapHomeTile(Backend backend, String user, String password, String menuCode) {
        backend.login(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        RecyclerView grid = main.findViewById(com.bradevik.backeightrounds.pro.R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        List<HomeGridItem> items = ((HomeGridAdapter) grid.getAdapter()).getData();
        int position = 0;
        while (!menuCode.equals(items.get(position).getMenuCode())) {
            position++;
        }
        click(row(grid, position));
        return next();
    }
}
