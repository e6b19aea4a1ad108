package com.bradevik.csl.backeightrounds.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bradevik.csl.backeightrounds.R;
import com.bradevik.csl.backeightrounds.bean.viewModel.HomeGridItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import activity.MainActivity;
import adapter.HomeGridAdapter;
import testsupport.Backend;

/** Where the vehicle jobs start: the home grid after logging in as admin. */
final class Home {
    private Home() {
    }

    /** Logs in, opens the main screen and returns its home grid once the menus are in. */
    static RecyclerView grid(Backend backend) {
        backend.login("admin", "Admin@123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        return grid;
    }

    /** Taps the tile with this menu code and returns the Intent it started. */
    static Intent tap(Backend backend, String menuCode) {
        RecyclerView grid = grid(backend);
        List<HomeGridItem> items = ((HomeGridAdapter) grid.getAdapter()).getData();
        int position = 0;
        while (!menuCode.equals(items.get(position).getMenuCode())) {
            position++;
        }
        show(grid, position).performClick();
        return nextStarted();
    }

    /** The row view at an adapter position, scrolled into view and laid out. */
    static View show(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into a search box and presses the keyboard's action key (the one its layout asks for). */
    static void typeAndPressEnter(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
