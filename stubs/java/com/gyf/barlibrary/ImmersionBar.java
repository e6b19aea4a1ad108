// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served by any registry here): only the members this
// project calls, written from its callers.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lays the window out under a transparent status bar. init() applies the settings: dark status bar
 * text (or, where the system cannot draw it, a status bar darkened by the given alpha), and the title
 * bar view pushed down by the status bar's height (once per view).
 */
public class ImmersionBar {

    /** Title bars already pushed down. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private final Fragment fragment;
    private View titleBar;
    private int titleBarId;
    private boolean darkFont;
    private float darkAlpha;
    private int barColor = Color.TRANSPARENT;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    /**
     * dark: dark status bar text; alpha: how far the status bar is darkened where dark text is not
     * possible (0 to 1).
     */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkAlpha = alpha;
        return this;
    }

    /**
     * The status bar's colour (a colour resource), alpha its opacity (0 to 1).
     */
    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        int color = activity.getResources().getColor(colorRes);
        barColor = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int color = barColor;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = Color.argb((int) (darkAlpha * 255), 0, 0, 0);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);

        View bar = titleBar;
        if (bar == null && titleBarId != 0) {
            View root = fragment != null ? fragment.getView() : null;
            bar = root != null ? root.findViewById(titleBarId) : null;
            if (bar == null) {
                bar = activity.findViewById(titleBarId);
            }
        }
        if (bar != null && !PADDED.containsKey(bar)) {
            PADDED.put(bar, Boolean.TRUE);
            int height = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += height;
                bar.setLayoutParams(params);
            }
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(),
                    bar.getPaddingBottom());
        }
    }

    public void destroy() {
        titleBar = null;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
