/*
 * Tests FloatInputDialogActivity, a screen opened through the static openFloatInput helpers that
 * shows a title, a hinted text field and OK/cancel buttons, and hands the typed text to a
 * callback. Each test calls openFloatInput with the application context, which records a started
 * Intent. started() takes that Intent and builds the activity from it, as the system would. The
 * callback is submitted::add, so the list shows what was handed back and how many times.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bradevik.commonlib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FloatInputDialogActivityTest {

    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> submitted = new ArrayList<>();

    /** Builds the activity from the Intent openFloatInput started, as the system would. */
    private FloatInputDialogActivity started() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity takes the oldest recorded Intent off the shadow's queue, so each
        // openFloatInput call is matched by one started() call.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Guards that the helper launched this activity and not some other screen.
        assertEquals(FloatInputDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FloatInputDialogActivity.class, intent).setup().get();
    }

    private static void click(FloatInputDialogActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets anything the click posted, such as a toast or finish, take effect before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedCommentIsHandedBackOnOk() {
        // The short form takes title, hint and callback.
        FloatInputDialogActivity.openFloatInput(RuntimeEnvironment.getApplication(),
                "备注", "请输入备注", submitted::add);
        FloatInputDialogActivity activity = started();

        assertEquals("备注", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        EditText input = activity.findViewById(R.id.edit_input);
        assertEquals("请输入备注", input.getHint().toString());
        input.setText("车辆已离场");
        click(activity, R.id.txt_ok);

        assertEquals(1, submitted.size());
        assertEquals("车辆已离场", submitted.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requiredCommentMustNotBeEmpty() {
        FloatInputDialogActivity.openFloatInput(RuntimeEnvironment.getApplication(),
                "1", "驳回", "请输入驳回理由", "请填写驳回理由", submitted::add);
        FloatInputDialogActivity activity = started();

        click(activity, R.id.txt_ok);
        assertEquals("请填写驳回理由", ShadowToast.getTextOfLatestToast());
        assertTrue(submitted.isEmpty());
        // An empty OK must neither call back nor close the screen, so the user can still type.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edit_input)).setText("资料不全");
        click(activity, R.id.txt_ok);
        assertEquals(1, submitted.size());
        assertEquals("资料不全", submitted.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okAfterAProcessRestartClosesTheScreen() {
        FloatInputDialogActivity.openFloatInput(RuntimeEnvironment.getApplication(),
                "备注", "请输入备注", submitted::add);
        // A new process starts with no callback set.
        FloatInputDialogActivity.mEditCallback = null;
        // The static callback is cleared after openFloatInput but before the activity exists; OK
        // must then still finish the screen instead of failing.
        FloatInputDialogActivity activity = started();

        ((EditText) activity.findViewById(R.id.edit_input)).setText("车辆已离场");
        click(activity, R.id.txt_ok);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesWithoutAnswer() {
        FloatInputDialogActivity.openFloatInput(RuntimeEnvironment.getApplication(),
                "备注", "请输入备注", submitted::add);
        FloatInputDialogActivity activity = started();

        ((EditText) activity.findViewById(R.id.edit_input)).setText("不提交");
        // Cancel must close the screen and discard the typed text without calling back.
        click(activity, R.id.txt_cancel);

        assertTrue(submitted.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
