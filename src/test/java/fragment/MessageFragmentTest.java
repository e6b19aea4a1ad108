package fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradevik.backeightrounds.pro.R;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import activity.MainActivity;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the message tab of admin, who has 20 messages (newest m-20 is read, m-19 unread). */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;
    private SwipeRecyclerView list;

    /** Logs in, opens the main screen and picks the message tab; returns once the first page shows. */
    private void openMessages() {
        backend.login("admin", "Admin@123");
        main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bnv_navigation)).setSelectedItemId(R.id.item_message);
        list = main.findViewById(R.id.sw_rv);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /** The row at position, scrolled into view. */
    private View row(int position) {
        // No holder while the row is off screen or the list waits for its next layout after a change.
        long end = System.currentTimeMillis() + 10000;
        RecyclerView.ViewHolder holder;
        while ((holder = list.findViewHolderForAdapterPosition(position)) == null) {
            assertTrue("no row " + position, System.currentTimeMillis() < end);
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger drag over the list's refresh layout: dy > 0 pulls down, dy < 0 pulls up. */
    private void drag(int dy) {
        View layout = main.findViewById(R.id.sml_layout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Swipes the row open and taps its menu entry with this title. */
    private void tapSwipeMenu(int position, String title) {
        list.smoothOpenRightMenu(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<View> found = new ArrayList<>();
        row(position).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void listsMessagesPageByPageAndRefreshes() {
        openMessages();
        View first = row(0);
        assertEquals("您有一条待审批的准运证申请（湘A45678）", text(first, R.id.tv_content));
        assertEquals("审批", text(first, R.id.tv_type));
        assertEquals("05-05 11:13", text(first, R.id.tv_date));
        assertEquals(View.GONE, first.findViewById(R.id.iv_point).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_point).getVisibility());

        // Pulling up at the end of the list appends page 2 (the last 5); a second pull finds no more.
        row(14);
        drag(-400);
        Backend.waitFor(() -> rows() == 20);
        assertEquals("车辆湘A12345超速告警", text(row(19), R.id.tv_content));
        drag(-400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, rows());

        // A new message on the server shows on top after pulling down at the top of the list.
        JsonObject message = backend.server.data().getAsJsonArray("messages").get(0).getAsJsonObject().deepCopy();
        message.addProperty("id", "m-new");
        message.addProperty("content", "新的告警消息");
        message.addProperty("createdAt", "2024-05-06 08:00:00");
        // of a type the code table lacks: the row shows with the plain grey label
        message.addProperty("messageType", "9");
        backend.server.data().getAsJsonArray("messages").add(message);
        row(0);
        drag(400);
        Backend.waitFor(() -> text(row(0), R.id.tv_content).equals("新的告警消息"));
        assertEquals(0xFFE5E5E5, ((ColorDrawable) row(0).findViewById(R.id.label).getBackground()).getColor());
        assertEquals(15, rows());
    }

    @Test
    public void swipeMenuMarksReadAndDeletes() {
        openMessages();
        // An unread row offers 标记已读 first.
        tapSwipeMenu(1, "标记已读");
        Backend.waitFor(() -> "标记已读成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> row(1).findViewById(R.id.iv_point).getVisibility() == View.GONE);
        assertEquals("1", status("m-19"));

        // A read row offers only 删除.
        tapSwipeMenu(0, "删除");
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> text(row(0), R.id.tv_content).equals("车辆湘A34567超速告警"));
        assertEquals("", status("m-20"));
    }

    @Test
    public void manageModeDeletesTheTickedMessages() {
        openMessages();
        main.findViewById(R.id.tv_manage).performClick();
        Backend.waitFor(() -> row(0).findViewById(R.id.cb).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_bar).getVisibility());

        main.findViewById(R.id.btn_batch_delete).performClick();
        assertEquals("请先选择消息", ShadowToast.getTextOfLatestToast());

        row(0).findViewById(R.id.cb).performClick();
        row(2).findViewById(R.id.cb).performClick();
        assertEquals("全选  (2)", text(main.getWindow().getDecorView(), R.id.tv_check_count));
        main.findViewById(R.id.btn_batch_delete).performClick();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> text(row(0), R.id.tv_content).equals("车辆湘A34567超速告警"));
        assertEquals(View.GONE, main.findViewById(R.id.bottom_bar).getVisibility());
        assertEquals("", status("m-20"));
        assertEquals("", status("m-18"));
        assertEquals("0", status("m-19"));
    }

    @Test
    public void manageModeOpensBeforeTheCodeTableHasArrived() {
        backend.login("admin", "Admin@123");
        main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView grid = main.findViewById(R.id.rcv_grid);
        Backend.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        // Without the code table (a server error here) the list's adapter is never built.
        backend.server.data().remove("baseTypes");
        ShadowToast.reset();
        ((BottomNavigationView) main.findViewById(R.id.bnv_navigation)).setSelectedItemId(R.id.item_message);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);

        main.findViewById(R.id.tv_manage).performClick();
        assertEquals("全选  (0)", text(main.getWindow().getDecorView(), R.id.tv_check_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_bar).getVisibility());
        main.findViewById(R.id.cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readAllMarksEveryMessageRead() {
        openMessages();
        main.findViewById(R.id.is_all_read).performClick();
        Backend.waitFor(() -> "全部已读成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> row(1).findViewById(R.id.iv_point).getVisibility() == View.GONE);
        for (int i = 0; i < rows(); i++) {
            assertEquals(View.GONE, row(i).findViewById(R.id.iv_point).getVisibility());
        }
    }

    /** The message's status on the server, "" once deleted. */
    private String status(String id) {
        for (int i = 0; i < backend.server.data().getAsJsonArray("messages").size(); i++) {
            JsonObject m = backend.server.data().getAsJsonArray("messages").get(i).getAsJsonObject();
            if (m.get("id").getAsString().equals(id)) {
                return m.get("status").getAsString();
            }
        }
        return "";
    }
}
