package com.bradevik.csl.backeightrounds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the alarm tests do as a user: tap, follow to the next screen, read texts. */
final class Screens {
    private Screens() {
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen the activity started last. */
    static <T extends Activity> T start(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of those views, space separated. */
    static String text(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() == 0 ? "" : " ").append(((TextView) view.findViewById(id)).getText());
        }
        return out.toString();
    }
}
