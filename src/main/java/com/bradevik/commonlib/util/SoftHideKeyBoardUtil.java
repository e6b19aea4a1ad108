/*
 * Makes content fit above the soft keyboard where adjustResize does nothing. assistActivity builds
 * an instance that hooks a global layout listener on the content view's first child. On each
 * layout pass whose visible-frame bottom has changed, it makes that child end at the visible area
 * or sets it back to MATCH_PARENT. The instance is reachable only through that listener.
 */
package com.bradevik.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Keeps input fields visible above the soft keyboard in full-screen (immersive) activities, where
 * adjustResize has no effect: the content view is shrunk to the height the keyboard leaves free.
 */
public class SoftHideKeyBoardUtil {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Bottom of the visible frame at the last resize; starting at 0 means the first layout pass
     * always runs.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    /**
     * Hides the soft keyboard shown for the given view.
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // With no child to resize, no listener is added and the instance does nothing.
        if (mChildOfContent == null) {
            frameLayoutParams = null;
            return;
        }
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skips the extra layout passes that requestLayout itself triggers once the new height has
        // been applied.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // Treats a loss of over a quarter of the root height as the keyboard: with root 2000 and
        // visible bottom 1200, the difference 800 exceeds 500, so the child's height becomes 1200
        // minus its parent's top on screen.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // The keyboard is up: end the content where the visible area ends.
            int[] location = new int[2];
            ((View) mChildOfContent.getParent()).getLocationOnScreen(location);
            frameLayoutParams.height = usableHeightNow - location[1];
        } else {
            frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
